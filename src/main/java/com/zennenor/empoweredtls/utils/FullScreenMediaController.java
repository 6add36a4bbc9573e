/*
 * Extends the platform MediaController with an extra image button that asks a listener to enter or
 * leave full screen. The mode is fixed at construction: both the icon and the flag passed to the
 * listener come from it. The controller never changes it, so showing the other state takes a
 * controller built with the other flag.
 */
package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.zennenor.empoweredtls.R;

public class FullScreenMediaController extends MediaController {

    FullscreenVideo mFullscreenVideoListner;
    private ImageButton fullScreen;
    private boolean isFullScreen;

    public FullScreenMediaController(Context context, FullscreenVideo mFullscreenVideoListner, Boolean isFullScreenFlag) {
        super(context);
        isFullScreen = isFullScreenFlag;
        this.mFullscreenVideoListner = mFullscreenVideoListner;
    }

    /**
     * Receives true when the controller was built in full-screen mode, false otherwise.
     */
    public interface FullscreenVideo {

        public void fullScreenImgClick(Boolean flag);
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // The button is created after super.setAnchorView and added to this controller at the
        // right edge. Each call adds another button, and the 80 margin is in pixels.
        fullScreen = new ImageButton(super.getContext());

        FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
                , FrameLayout.LayoutParams.WRAP_CONTENT);
        frameParam.gravity = Gravity.RIGHT;
        frameParam.rightMargin = 80;//customize as per proper alignment
        addView(fullScreen, frameParam);

        if (isFullScreen) {
            fullScreen.setImageResource(R.drawable.ic_fullscreen_exit);
            isFullScreen = true;
        } else {
            fullScreen.setImageResource(R.drawable.ic_fullscreen);
            isFullScreen = false;
        }

        fullScreen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isFullScreen) {
                    mFullscreenVideoListner.fullScreenImgClick(true);
                } else {
                    mFullscreenVideoListner.fullScreenImgClick(false);
                }
            }
        });

    }


}
