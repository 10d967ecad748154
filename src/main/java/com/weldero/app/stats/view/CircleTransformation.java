/*
 * Turns an image Picasso loads into a 200x200 circular bitmap. The source is scaled so its longer
 * side is 200 pixels and then painted through a shader into a filled circle. A ring is drawn on
 * top when the stroke width is positive. key() folds the stroke width and color into the cache
 * key, and the source is recycled once the output exists.
 */
package com.weldero.app.stats.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {

	private int mStrokeWidth;
	private final int MAX_WIDTH = 200;
	private final int MAX_HEIGHT = 200;
	private final int CIRCLE_CENTER = MAX_WIDTH / 2;

	private static final String TRANSFORMATION_KEY = "circle";

	public CircleTransformation(int strokeWidth) {
		this.mStrokeWidth = strokeWidth;
	}

	@Override
	public Bitmap transform(Bitmap source) {
		int newWidth;
		int newHeight;

		int width = source.getWidth();
		int height = source.getHeight();

		// Example: 400x300 gives 200x150. 300x600 takes the else branch and gives 100x200, and a
		// square also lands there, as 200x200.
		if (source.getWidth() > source.getHeight()) {
			newWidth = MAX_WIDTH;
			double ratioSrcBitmap = (double) source.getHeight() / (double) source.getWidth();
			newHeight = (int) (newWidth * ratioSrcBitmap);
		}
		else
		{
			newHeight = MAX_HEIGHT;
			double ratioSrcBitmap = (double) source.getWidth() / (double) source.getHeight();
			newWidth = (int) (newHeight * ratioSrcBitmap);
		}

		Bitmap bitmap = Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
		
		// CLAMP repeats the bitmap's edge pixels past its bounds, so a 200x150 image fills circle
		// rows 150 to 199 with copies of its last row.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);

		Bitmap output = Bitmap.createBitmap(MAX_WIDTH, MAX_HEIGHT, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		canvas.drawCircle(CIRCLE_CENTER, CIRCLE_CENTER, (MAX_WIDTH / 2), paint);

		if (shouldDrawStroke()) {
			Paint strokePaint = new Paint();
			strokePaint.setAntiAlias(true);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeWidth(mStrokeWidth);

			if (mStrokeColor != null) {
				strokePaint.setColor(mStrokeColor);
			}
			else
			{
				strokePaint.setARGB(255, 186, 186, 186);
			}

			int radius = (MAX_WIDTH / 2) - 1;
			canvas.drawCircle(CIRCLE_CENTER, CIRCLE_CENTER, radius, strokePaint);
		}

		// Picasso expects the source to be recycled when a different bitmap is returned.
		if (source != output) {
			source.recycle();
		}
		return output;
	}

	@Override
	public String key() {
		// Picasso's cache key for this transformation, distinct for each stroke width and color.
		return TRANSFORMATION_KEY + "(stroke=" + mStrokeWidth + ",color=" + mStrokeColor + ")";
	}

	private boolean shouldDrawStroke() {
		return mStrokeWidth > 0;
	}

	private Integer mStrokeColor;

	public void setStrokeColor(Integer color) {
		this.mStrokeColor = color;
	}
}
