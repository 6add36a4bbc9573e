/*
 * Binds ActivityYouTubePlayer's player field to the view with ID youtube_player_view and clears it
 * on unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ActivityYouTubePlayer_ViewBinding implements Unbinder {
    private ActivityYouTubePlayer target;

    public ActivityYouTubePlayer_ViewBinding(ActivityYouTubePlayer target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityYouTubePlayer_ViewBinding(ActivityYouTubePlayer target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a YouTubePlayerView.
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {
        ActivityYouTubePlayer target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youTubePlayerView = null;
    }
}
