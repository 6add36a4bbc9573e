/*
 * ViewPager adapter that builds one page per media item and picks what the page shows from the
 * item's file type. png, jpg and jpeg, in any case, load into a zoomable image through Glide. mp3
 * shows an audio panel with a play button, and every other type shows a video view with a play
 * button. Media URLs are the base URL of ServiceClass's Retrofit client followed by the item's
 * file path. Play taps go to a PlayVideoClickListener, which must be set with
 * setPlayVideoClickListener before any play button is tapped.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.ortiz.touchview.TouchImageView;

import java.util.List;

public class SlidingImage_Adapter extends PagerAdapter {
    private List<ModelMediaLibraryImage> modelMediaLibraryImages;
    private LayoutInflater inflater;
    private Context mContext;
    private RequestOptions rOptions;
    /**
     * Receives play taps from audio and video pages. It stays null until setPlayVideoClickListener
     * is called.
     */
    PlayVideoClickListener playMediaClickListener;
    private MediaController mediacontroller;
    private MediaPlayer audioPlayer;
    public SlidingImage_Adapter(Context context, List<ModelMediaLibraryImage> modelMediaLibraryImage) {
        this.mContext = context;
        this.modelMediaLibraryImages = modelMediaLibraryImage;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return modelMediaLibraryImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        final ModelMediaLibraryImage modelMediaLibraryImage = modelMediaLibraryImages.get(position);
        final TouchImageView imageView = imageLayout.findViewById(R.id.image);
        final VideoView videoView = imageLayout.findViewById(R.id.mediaVideo);
        final RelativeLayout audioLayout = imageLayout.findViewById(R.id.audioLayout);
        final AppCompatImageView btnPlayPause = imageLayout.findViewById(R.id.btnPlayPause);
        final AppCompatImageView btnReplay = imageLayout.findViewById(R.id.btnReplay);
        final AppCompatImageView playVideoImg = imageLayout.findViewById(R.id.img_play_video);
        final AppCompatImageView playAudioImg = imageLayout.findViewById(R.id.img_play_audio);
        // The options are rebuilt for every page and show the placeholder mipmap both while the
        // image loads and when the load fails.
        rOptions = new RequestOptions();
        rOptions = rOptions.error(R.mipmap.placeholder);
        rOptions = rOptions.placeholder(R.mipmap.placeholder);
        // The comparisons below call equalsIgnoreCase on the file type, so a null type throws.
        // "JPG" and "jpg" both reach the image branch.
        String fileType = modelMediaLibraryImage.getFileType();
        if (fileType.equalsIgnoreCase("png") || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg")) {
            // The image branch hides the video view, the audio panel and both play icons, leaving
            // only the zoomable image.
            videoView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            playVideoImg.setVisibility(View.GONE);
            playAudioImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelMediaLibraryImage.getFilePath()).apply(rOptions).into(imageView);
        } else if (fileType.equalsIgnoreCase("mp3")) {
            // For mp3, only the audio panel and its play icon are shown. A tap hands the item to
            // the listener, which does the playing.
            videoView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.VISIBLE);
            playVideoImg.setVisibility(View.GONE);
            playAudioImg.setVisibility(View.VISIBLE);
            playAudioImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playMediaClickListener.onPlayAudioClick(modelMediaLibraryImage);
                }
            });

        } else {
            // Any type that is not one of the three image extensions or mp3 is treated as video,
            // for example "mp4" or an unknown extension.
            imageView.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            playAudioImg.setVisibility(View.GONE);
            playVideoImg.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            playVideoImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The video path is set only when the user taps, so a page does not load video
                    // until then. seekTo(5) moves 5 milliseconds into the clip before the listener
                    // is told.
                    videoView.setVideoPath(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelMediaLibraryImage.getFilePath());
                    videoView.seekTo(5);
                    playMediaClickListener.onPlayVideoClick(modelMediaLibraryImage);
                }
            });
        }
        // The page is added at index 0 of the container. The same view is returned as the page key
        // that isViewFromObject compares against.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Page keys are the page views themselves, so a page matches only its own view.
        return view.equals(object);
    }

    /**
     * restoreState ignores what it is given and saveState returns null, so no adapter state
     * survives a save and restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
    public void setPlayVideoClickListener(PlayVideoClickListener listener) {
        this.playMediaClickListener = listener;
    }
    /**
     * Callback for play taps, in which audio and video each pass on the tapped item.
     */
    public interface PlayVideoClickListener {

        void onPlayVideoClick(ModelMediaLibraryImage modelMediaLibraryImage);

        void onPlayAudioClick(ModelMediaLibraryImage modelMediaLibraryImage);

    }
}
