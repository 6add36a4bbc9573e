/*
 * Plays a single YouTube video whose ID arrives in the launching intent under the key
 * "youTubeVideoId". onCreate binds the player view, reads the ID, applies the screenshot block,
 * and registers a listener that loads the video once the player reports ready. onDestroy releases
 * the player.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ActivityYouTubePlayer extends ActivityBase {

    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;

    /**
     * Read in onCreate before the listener is added, so the value is in place when onReady fires.
     */
    private String youTubeVideoid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_tube_player);

        ButterKnife.bind(this);

            /*To get the video id from the intent*/
        Intent intent = getIntent();
        if (intent != null) {
            youTubeVideoid = intent.getStringExtra("youTubeVideoId");
        }

        /*To block the user from taking a screenshot, screen sharing or screen recording*/
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE keeps the playing video out of screenshots and non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        /*Initializing the youtube player*/
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // Starts playback from 0 seconds.
                youTubePlayer.loadVideo(youTubeVideoid, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown so its resources are freed.
        youTubePlayerView.release();
        super.onDestroy();
    }
}
