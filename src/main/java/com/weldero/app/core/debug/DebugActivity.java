/*
 * Debug screen that shows one map pin image. It reuses the connection-edit layout and adds a
 * wrap-content ImageView to the root content view. Picasso then loads a pin URL built from a
 * sample photo and applies a PinTransformation before showing the result. Login state changes are
 * not acted on; onLoginStateChange just returns false.
 */
package com.weldero.app.core.debug;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weldero.app.R;
import com.weldero.app.core.SrFragmentActivity;
import com.weldero.app.map.util.PinTransformation;
import com.weldero.app.map.util.UserPinUrlBuilder;
import com.weldero.app.util.SrPicassoUtil;
import com.weldero.data.model.DbLoginModel;

public class DebugActivity extends SrFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connection_edit);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        ImageView imageView = new ImageView(this);

        getRootContentView().addView(imageView, layoutParams);

        String url = new UserPinUrlBuilder(this)
                .photo("https://photos.example/profile/sample_photo.jpg")
                .buildUrl();

        // The transformation runs on the downloaded bitmap before it is placed in the ImageView.
        SrPicassoUtil.getPicasso().load(url).transform(new PinTransformation(this, false)).into(imageView);
    }

    @Override
    public boolean onLoginStateChange(DbLoginModel loginModel) {
        return false;
    }
}
