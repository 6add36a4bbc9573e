/*
 * Shows a placeholder image for a feature that is not ready yet, choosing between a webinar image
 * and a virtual-library image from the launching intent. The choice is made once, in onCreate,
 * from the fromVirtualLib extra.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.Objects;

public class ActivityComingSoon extends AppCompatActivity {

    @BindView(R.id.image_coming_soon)
    AppCompatImageView commingSoonImg;
    /**
     * Image selector; it starts empty and is set from the intent before the image is chosen.
     */
    String fromWebinar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coming_soon);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Missing extras, or extras lacking the key, select the webinar
                // image.
                if (intent.getExtras() != null && intent.getExtras().containsKey("fromVirtualLib")) {
                    // The extra's value decides the image: "webinar" in any letter case picks the
                    // webinar image, and any other text picks the virtual-library image.
                    fromWebinar = intent.getStringExtra("fromVirtualLib");
                } else {
                    fromWebinar = "webinar";
                }
            } catch (Exception e) {
                LogPrint.e("Tag", "Exception--> " + e.toString());
            }
        }
        // Screenshots and screen capture are blocked only while the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        try {
            if (fromWebinar.equalsIgnoreCase("webinar")) {
                commingSoonImg.setBackgroundResource(R.mipmap.webinar_soon);
            } else {
                commingSoonImg.setBackgroundResource(R.mipmap.virtual_coming_soon);
            }
        } catch (Exception e) {
            LogPrint.e("Tag", "Exception--> " + e.toString());
        }
    }
}
