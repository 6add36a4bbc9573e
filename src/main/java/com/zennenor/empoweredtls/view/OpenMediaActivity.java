/*
 * Displays one media item, which is an image, audio, video or PDF, chosen by the "Type" intent
 * extra and read either from a remote path or from a file in the app's private "Document" folder.
 * onCreate reads the extras, resolves secureFile when the item is not online, then calls the one
 * setup method for that type, which shows its own view. Audio uses a separate MediaPlayer driven
 * by play/pause and replay buttons; onPause stops it and onDestroy releases it. Video plays in a
 * VideoView with a buffering spinner, and PDFs load through a document viewer page in a WebView.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class OpenMediaActivity extends AppCompatActivity {

    @BindView(R.id.imageType)
    TouchImageView mImageType;

    @BindView(R.id.videoView)
    VideoView mVideoView;

    @BindView(R.id.audioName)
    AppCompatTextView mAudioName;

    @BindView(R.id.btnPlayPause)
    AppCompatImageView mPlayPause;
    @BindView(R.id.layoutAudioImg)
    LinearLayout audioLayoutImg;

    @BindView(R.id.btnReplay)
    AppCompatImageView mReplay;

    @BindView(R.id.audioLayout)
    RelativeLayout mAudioLayout;

    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;

    @BindView(R.id.pdfwebView)
    WebView pdfViewer;

    private MediaController mediacontroller;

    /**
     * Created only by setAudioView, so it is null for every other type; onPause and onDestroy
     * check for that.
     */
    private MediaPlayer audioPlayer;
    private MediaPlayer videoPlayer;

    /**
     * Stays false unless the "IsOnline" extra says otherwise; when false, image, audio and video
     * are read from secureFile.
     */
    private boolean isOnLine = false;
    /**
     * Set by setSecureFilePath only for items that are not online, and left null if that method
     * fails.
     */
    private File secureFile;
    private String localFileName;

    AlertDialog.Builder builder;
    /**
     * type must be present: onCreate lowercases it and onPause compares it, and both throw if the
     * "Type" extra is missing.
     */
    String moduleName, type, modulePath;
    private String OnLineFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        builder = new AlertDialog.Builder(this);

        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        type = getIntent().getStringExtra("Type");

        if (getIntent().hasExtra("IsOnline")) {
            isOnLine = getIntent().getBooleanExtra("IsOnline", false);
        }

        if (getIntent().hasExtra("OnLinePath")) {
            OnLineFilePath = getIntent().getStringExtra("OnLinePath");
        }

        if (getIntent().hasExtra("FileName")) {
            localFileName = getIntent().getStringExtra("FileName");
        }

        // Must run before the switch, since the offline branches of the setup methods read
        // secureFile.
        if (!isOnLine)
            setSecureFilePath();


        // Matching is case-insensitive, so "Image" and "IMAGE" both reach the image case; PDFs
        // need the full MIME type "application/pdf" while the other types are plain words.
        String fileType = type.toLowerCase();
        switch (fileType) {
            case "image":
                setImageView();
                break;

            case "audio":
                setAudioView();
                break;

            case "video":
                setVideoView();
                break;

            case "application/pdf":
                setPDFView();
                break;

            // An unknown type only shows a toast; every view keeps its layout default visibility.
            default:
                Toast.makeText(this, getResources().getString(R.string.not_valid), Toast.LENGTH_SHORT).show();
        }
    }

    // Initialize video view
    private void setVideoView() {
        // The spinner stays up until the player reports it is prepared.
        mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mAudioLayout.setVisibility(View.GONE);

        mediacontroller = new MediaController(this);
        mediacontroller.setAnchorView(mVideoView);

        mVideoView.setMediaController(mediacontroller);
        // An online path goes straight to setVideoPath, while a local file is passed as a Uri
        // parsed from its absolute path.
        if (isOnLine){
            mVideoView.setVideoPath(OnLineFilePath);
        }else {
            mVideoView.setVideoURI(Uri.parse(secureFile.getAbsolutePath()));
        }

        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mVideoPlayerProgressBar.setVisibility(View.GONE);
                // The buffering listener can only be attached here, because this is where
                // VideoView hands over its underlying MediaPlayer.
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        int currentPosition = mp.getCurrentPosition();
                        int total = mp.getDuration();

                        // Playback position as a whole percentage of duration: 30,000 ms played of
                        // 120,000 ms gives 25, compared below with the buffered percent.
                        int current = (currentPosition * 100) / total;

                        // While paused, the spinner shows only when playback sits exactly at the
                        // buffered point and buffering is not done, e.g. both at 25. While
                        // playing, it shows once playback reaches or passes the buffered point,
                        // e.g. current 40 against percent 35.
                        if (!mp.isPlaying()) {
                            if (current == percent && percent != 100) {
                                mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            } else {
                                mVideoPlayerProgressBar.setVisibility(View.GONE);
                            }
                        } else if (mp.isPlaying() && current >= percent) {
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                        } else {
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        // Calling start before preparation finishes is allowed; VideoView begins playback once the
        // source is prepared.
        mVideoView.start();

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(getApplicationContext(), "Video over", Toast.LENGTH_SHORT).show();

            }
        });
        // Returning false after logging leaves the error to VideoView's own default handling.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                LogPrint.d("API123", "What " + what + " extra " + extra);
                return false;
            }
        });
    }

    // Initialize audio view
    private void setAudioView() {
        builder = new AlertDialog.Builder(this);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioName.setText(moduleName);
        // prepare blocks until the source is ready, which for an online path includes fetching
        // over the network on the main thread.
        audioPlayer = new MediaPlayer();
        try {
            if (isOnLine)
                audioPlayer.setDataSource(OnLineFilePath);
            else
                audioPlayer.setDataSource(secureFile.getAbsolutePath());
            audioPlayer.prepare();
            audioPlayer.start();

        } catch (Exception e) {
            LogPrint.errorStack(e);
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The icon shows the action that a tap would undo: pause while playing, play
                    // while paused.
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this,
                                R.drawable.ic_play));
                    } else {
                        audioPlayer.start();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this,
                                R.drawable.ic_pause));

                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                    Toast.makeText(OpenMediaActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // stop then reset returns the player to its idle state, the only state that
                    // accepts setDataSource again; prepare must follow before start. Only
                    // IOException is caught here, so an IllegalStateException from the player
                    // escapes.
                    audioPlayer.stop();
                    audioPlayer.reset();
                    if (isOnLine)
                        audioPlayer.setDataSource(OnLineFilePath);
                    else
                        audioPlayer.setDataSource(secureFile.getAbsolutePath());
                    audioPlayer.prepare();
                    audioPlayer.start();
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this,
                            R.drawable.ic_pause));
                } catch (IOException e) {
                    LogPrint.errorStack(e);
                    Toast.makeText(OpenMediaActivity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // After completion, a tap on play calls start, which MediaPlayer begins again from the
        // start of the track.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this,
                        R.drawable.ic_play));
            }
        });
    }

    // initialize image view
    private void setImageView() {
        mImageType.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);

        if (isOnLine) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder);

            Glide.with(this)
                    .load(OnLineFilePath)
                    .apply(requestOptions)
                    .into(mImageType);
        } else {
            // A missing file leaves the image view empty; decodeFile returns null for a file it
            // cannot decode.
            if (secureFile.exists()){
                Bitmap bitmap = BitmapFactory.decodeFile(secureFile.getAbsolutePath());
                mImageType.setImageBitmap(bitmap);
            }
        }
    }

    // set secure file paths
    private void setSecureFilePath() {
        try {
            ContextWrapper contextWrapper = new ContextWrapper(this);
            File directory = contextWrapper.getFilesDir();
            // The folder sits in the app's private files directory and is created on first use.
            File dirImages = new File(directory, "Document");

            if (!dirImages.exists()) {
                dirImages.mkdirs();
            }
            // modulePath must be non-null; a missing "ModulePath" extra throws here, is caught
            // below and leaves secureFile null.
            String[] splitUrl = modulePath.split("/");

            // String concatenation turns a missing "FileName" extra into the literal name "null",
            // giving a path like files/Document/null.
            secureFile = new File(dirImages + "/" + localFileName);

        } catch (Exception e) {
            LogPrint.errorStack(e);
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    // set pdf view
    private void setPDFView() {
        mVideoPlayerProgressBar.setVisibility(View.GONE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        // Removing the audio children is permanent for this activity instance.
        mAudioLayout.removeAllViews();
        audioLayoutImg.removeAllViews();
        pdfViewer.setVisibility(View.VISIBLE);
        try {
            // The viewer page needs JavaScript to render the document.
            pdfViewer.getSettings().setJavaScriptEnabled(true);
            pdfViewer.getSettings().setPluginState(WebSettings.PluginState.ON);
            pdfViewer.setWebViewClient(new Callback());
            // This always loads OnLineFilePath, whatever isOnLine is. Uri.encode escapes the file
            // URL so its own query characters become part of the url parameter, e.g. "a?b=1"
            // becomes "a%3Fb%3D1".
            pdfViewer.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(OnLineFilePath));
        } catch (Exception e) {
            LogPrint.errorStack(e);
            LogPrint.errorStack(e);
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        // Audio is stopped when the screen pauses, so it does not keep playing in the
        // background, and released at destroy. Video is left to VideoView.
        if (type.equalsIgnoreCase("audio")) {
            try {
                if (audioPlayer != null)
                    audioPlayer.stop();
            } catch (Exception e) {
                LogPrint.errorStack(e);
                Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // release frees the player's native resources; after it the player object cannot be used
        // again.
        if (audioPlayer != null)
            audioPlayer.release();
        super.onDestroy();
    }

    // Keeps page navigation inside the WebView
    private class Callback extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return (false);
        }

    }

}
