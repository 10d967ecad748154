/*
 * Turns images into JPEG bytes at quality 90. encodeUriToByteArray opens a content URI through the
 * content resolver and decodes it at half width and height. It returns null for an image it cannot
 * decode or on an I/O error. parseByteArrayFromBitmap compresses an already decoded bitmap at its
 * full size.
 */
package com.weldero.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageEncoderUtil {

    private static final AndroidLogger Log = AndroidLogger.get(ImageEncoderUtil.class);

    public static byte[] encodeUriToByteArray(Context context, Uri imageUri) {
        Log.d("Encoding image to byte array: %s", imageUri);
        InputStream imageStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            imageStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Example: inSampleSize 2 halves each side, so a 4000x3000 photo decodes to 2000x1500,
            // a quarter of the pixels and memory.
            options.inSampleSize = 2;
            Bitmap image = BitmapFactory.decodeStream(imageStream, null, options);
            if (image == null) {
                Log.d("Can't decode image: %s", imageUri);
                return null;
            }
            Log.d("Bitmap width %d, height %d", image.getWidth(), image.getHeight());
            byteArrayOutputStream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            byte[] imageByteArray = byteArrayOutputStream.toByteArray();
            // Integer division truncates, so an image under 1024 bytes logs as 0 kb.
            Log.d("Byte array size: %d kb", imageByteArray.length / 1024);
            imageStream.close();
            byteArrayOutputStream.close();
            // already closed, nothing left for the finally block
            imageStream = null;
            byteArrayOutputStream = null;
            return imageByteArray;
        } catch (IOException e) {
            Log.w(e, "IoException Encoding image");
            return null;
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    Log.w(e, "Can't close imageStream");
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    Log.w(e, "Can't close byteArrayOutputStream");
                }
            }
        }
    }

    /**
     * Unlike the URI variant, there is no downsampling and no null handling, so a null bitmap
     * throws NullPointerException.
     */
    public static byte[] parseByteArrayFromBitmap(Bitmap image) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        byte[] imageByteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return imageByteArray;
    }
}
