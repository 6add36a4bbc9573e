/*
 * Drives the media library from sign-in to an album's audio player, using the shared AppHost
 * helpers and ActivitySocialTest's row clicks. Along the way it checks the album's file count, the
 * pager's selected page, and the player's online path and play/pause icon.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.AppTest;
import com.zennenor.empoweredtls.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MediaLibraryImageActivityTest extends AppTest {

    /** The album chosen in the list opens with its own files; its audio plays from the server. */
    @Test
    public void chosenAlbumShowsItsFiles() throws Exception {
        // Robolectric's MediaPlayer shadow needs media info for a source before it can prepare it.
        // Every source gets a 60-second duration with no preparation delay, so the player reaches
        // playback without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Activity dashboard = AppHost.signIn("E1002", "Learn@2024", "ent", false);
        Activity learning = AppHost.click(dashboard, R.id.cardAlternativeLearning);
        Activity albums = AppHost.click(learning, R.id.layoutMediaLibrary);
        assertTrue(AppHost.visibleTexts(albums).contains("Sports Day"));

        // Row index 1 is the second album in the list; the assertion below expects it to hold
        // three files.
        Activity album = ActivitySocialTest.clickRow(albums, albums.findViewById(R.id.recyclerMediaList), 1);
        assertEquals(MediaLibraryImageActivity.class, album.getClass());
        assertEquals(3, ((RecyclerView) album.findViewById(R.id.recycleImageGridList)).getAdapter().getItemCount());

        // Tapping the third file (index 2) opens the pager on that same page, so getCurrentItem
        // must be 2.
        ActivitySocialTest.clickRow(album, album.findViewById(R.id.recycleImageGridList), 2);
        ViewPager pager = album.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        View audio = null;
        // ViewPager keeps neighbouring pages as children too, so the loop keeps the last child
        // whose play-audio button is visible. If none shows it, audio stays null and the tap below
        // fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View play = pager.getChildAt(i).findViewById(R.id.img_play_audio);
            audio = play.getVisibility() == View.VISIBLE ? play : audio;
        }
        Activity player = AppHost.tap(album, audio);
        assertEquals(OpenMediaActivity.class, player.getClass());
        assertTrue(player.getIntent().getStringExtra("OnLinePath").endsWith("files/library/album-sports-day-anthem.mp3"));
        // The audio plays as it opens; its Pause can be tapped at once and pauses it.
        ImageView playPause = player.findViewById(R.id.btnPlayPause);
        AppHost.tap(player, playPause);
        // getCreatedFromResId reports the resource the drawable was inflated from, so icons are
        // compared by resource id rather than by pixels.
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getDrawable()).getCreatedFromResId());
    }
}
