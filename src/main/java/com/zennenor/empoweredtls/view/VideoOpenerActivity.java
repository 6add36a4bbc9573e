/*
 * Runs a full-screen player for one course module. onCreate reads the module, paths and saved
 * position from the launching Intent, picks either the online URL or a file in the app's private
 * "Document" folder, and hands it to setVideoView, which wires the MediaController, the buffering
 * spinner and the completion handling. Progress goes to the server through sendCompletion:
 * "inprogress" on pause or on a confirmed exit, and "completed" when playback ends.
 * isCompletionSent keeps a later pause from following a completion with another report. onResume
 * offers to resume an in-progress module, and launchResumedVideo turns the stored position text
 * into a seek target.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays a course module video (online or from the secure local folder) in a VideoView
 * and reports the watched position to the server.
 */

public class VideoOpenerActivity extends AppCompatActivity {

    /**
     * Stays null when the Intent has no "courseID" extra; sendCompletion puts it in front of the
     * status text and in the request body.
     */
    private Integer courseId;
    private ModelCourseModules modelCourseModules;
    String access_token;
    APIInterface courseBaseAPIService;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String modulePath, moduleName, type;
    AlertDialog.Builder builder;

    private boolean isOnLine = false;
    private String OnLineFilePath;
    private String localFileName;
    /**
     * Saved position text from the Intent. The empty default tells launchResumedVideo to start
     * from the beginning instead of seeking.
     */
    private String moduleVideoLocation = "";
    private MediaController mediacontroller;
    /**
     * Seek target in milliseconds, derived from moduleVideoLocation by launchResumedVideo.
     */
    private int latestVideoLocation = 0;
    /**
     * Set only for offline playback, by setSecureFilePath; online playback reads OnLineFilePath
     * instead.
     */
    private File secureFile;
    private Integer videoWatchedDuration;
    /**
     * Set to true in the completion listener before finish, so the onPause that follows skips its
     * "inprogress" report.
     */
    private boolean isCompletionSent = false;

    @BindView(R.id.videoView)
    VideoView mVideoView;

    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;

    @BindView(R.id.play_video_button)
    ImageButton mPlayVideoButton;

    @BindView(R.id.img_close_video)
    AppCompatImageButton closeVideoButton;

    @BindView(R.id.layout_header_video)
    RelativeLayout layoutHeaderVideo;

   /**
    * The platform fast-forward button inside the MediaController, looked up after preparation so
    * its click handler can be replaced.
    */
   ImageButton FrdButton;

   /**
    * The platform progress bar inside the MediaController, looked up after preparation so its
    * change listener can be replaced.
    */
   SeekBar seekBarVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_opener);
        // Fills the @BindView fields through VideoOpenerActivity_ViewBinding, so every view used
        // below depends on this running after setContentView.
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED){
            // FLAG_SECURE keeps the window's content out of screenshots and off non-secure
            // displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        layoutHeaderVideo.setVisibility(View.VISIBLE);


        builder = new AlertDialog.Builder(this);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        editor = pref.edit();

        //initialize api client
        try {
            // Builds the Authorization header as token type, a space, then the token. If the
            // session holds no login response, the exception is only logged and both access_token
            // and the API service stay null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }


        modelCourseModules = getIntent().getParcelableExtra("Module");
        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        type = getIntent().getStringExtra("Type");

        // Optional extras keep their field defaults when absent: offline playback, null paths, and
        // an empty saved position.
        if (getIntent().hasExtra("IsOnline")) {
            isOnLine = getIntent().getBooleanExtra("IsOnline", false);
        }
        if (getIntent().hasExtra("OnLinePath")) {
            OnLineFilePath = getIntent().getStringExtra("OnLinePath");
        }

        if (getIntent().hasExtra("FileName")) {
            localFileName = getIntent().getStringExtra("FileName");
        }

        if (getIntent().hasExtra("videoSeekedLocation")) {
            moduleVideoLocation = getIntent().getStringExtra("videoSeekedLocation");
        }


        if (getIntent().hasExtra("courseID")) {
            courseId = getIntent().getIntExtra("courseID", 0);
        }

        // The offline file must be resolved before setVideoView, because that method reads
        // secureFile on the offline path.
        if (!isOnLine) {
            setSecureFilePath();
        }

        mPlayVideoButton.setVisibility(View.GONE);
        // Exceptions thrown while wiring the player are caught here and not logged.
        try {
            setVideoView();
        } catch (Exception e) {
        }

        mPlayVideoButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }
        );

        closeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the close button through the same pause-and-confirm flow as the system
                // back key.
                onBackPressed();
            }
        });
    }


    private void setVideoView() throws Exception {

        // Subclassed so that a back key reaching the controller finishes the activity directly,
        // without the exit dialog that onBackPressed shows.
        mediacontroller = new MediaController(VideoOpenerActivity.this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)

                    finish();
                return super.dispatchKeyEvent(event);
            }
        };

        //Attach the MediaController to the VideoView
        mediacontroller.setAnchorView(mVideoView);
        mVideoView.setMediaController(mediacontroller);

        //Location of Media File
        if (isOnLine) {
            // Online playback streams from the "OnLinePath" URL; offline playback uses the file
            // under the private Document folder.
            mVideoView.setVideoPath(OnLineFilePath);
        } else {
            mVideoView.setVideoURI(Uri.parse(secureFile.getAbsolutePath()));
        }

        mVideoView.requestFocus();


        // Kept as a separate listener and called from the prepared listener set further down,
        // because VideoView holds only one OnPreparedListener at a time.
        final MediaPlayer.OnPreparedListener loaderListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //Hide the loader once the video is prepared
                mVideoPlayerProgressBar.setVisibility(View.GONE);

                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Offline files never wait on the network, so the spinner is simply kept
                        // hidden.
                        if (isOnLine) {
                            int position = mp.getCurrentPosition();
                            int duration = mp.getDuration();
                            // Played share as a whole percent, compared with the buffered percent
                            // the player reports. Example: position 30000 ms of 100000 ms gives
                            // 30, so with percent 30 the playhead has reached the end of the
                            // buffered data.
                            int current = (position * 100) / duration;

                            if (!mp.isPlaying()) {
                                // While paused, the spinner shows only when the playhead sits
                                // exactly at the buffered edge and the stream is not fully
                                // buffered.
                                if ((current == percent) && percent != 100) {

                                    mVideoPlayerProgressBar.setVisibility(View.VISIBLE);

                                } else {
                                    mVideoPlayerProgressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // While playing, the spinner shows once the playhead reaches or
                                // passes the buffered percent, for example 45 played against 40
                                // buffered.
                                if (mp.isPlaying() && (current >= percent)) {
                                    mVideoPlayerProgressBar.setVisibility(View.VISIBLE);

                                } else {
                                    mVideoPlayerProgressBar.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                        }

                    }
                });
            }
        };

        // Called before the listeners below are attached; VideoView holds this start request until
        // preparation finishes.
        mVideoView.start();


        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The current position is used for both halves of the "watched/total" text, and
                // the flag is set before finish so onPause does not report again.
                String videoSeekedTime = getFormedSeekVideoTime(mVideoView.getCurrentPosition());
                String videoWatchedDuration = videoSeekedTime + "/" + videoSeekedTime;

                isCompletionSent = true;
                sendCompletion(modelCourseModules, "completed",videoWatchedDuration);


                Toast.makeText(getApplicationContext(), "Video over", Toast.LENGTH_SHORT).show();
                finish();
            }

        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogPrint.d("API123","What "+what+" extra "+extra);
                // Returning false leaves the error to VideoView's default handling, which shows
                // its error dialog and, after that dialog is dismissed, runs the completion
                // listener above.
                return false;
            }
        });
        // Runs the loader listener above; disables fast-forward and seeking on the controller
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                loaderListener.onPrepared(mp);
                // Finds the controller's fast-forward button by the platform's "ffwd" id and gives
                // it an empty click handler, so tapping it no longer skips ahead.
                int mediac_ffwd_id = getResources().getIdentifier("ffwd", "id", "android");
                FrdButton = (ImageButton) mediacontroller.findViewById(mediac_ffwd_id);
                FrdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // Replacing the controller's own listener means a drag on the bar is never applied
                // to the player. The bar is also disabled as soon as a drag starts or ends.
                int seekbar_id = getResources().getIdentifier("mediacontroller_progress","id","android");
                seekBarVideo = (SeekBar)mediacontroller.findViewById(seekbar_id);
                seekBarVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        seekBar.setEnabled(false);
                    }
                });
            }
        });
    }

    /**
     * Points secureFile at localFileName inside the app's private files directory under
     * "Document", creating the folder first if needed. Any exception leaves secureFile unset.
     */
    private void setSecureFilePath() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getFilesDir();
            File docDir = new File(directory, "Document");
            if (!docDir.exists()) {
                docDir.mkdirs();
            }
            modulePath.split("/");
            secureFile = new File(docDir + "/" + localFileName);
        } catch (Exception e) {
        }
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onBackPressed() {
        // Pauses first so the video does not keep playing behind the confirmation dialog.
        mVideoView.pause();
        showExitAlertDialog();
    }

    @Override
    protected void onPause() {
        // This reports "inprogress" on every pause, unless "completed" has already been sent.
        super.onPause();
        try {
            if (mVideoView != null && !isCompletionSent) {
                // Captures the position before pausing; the same millisecond value is formatted
                // for both halves of the reported pair.
                videoWatchedDuration = mVideoView.getCurrentPosition();

                mVideoView.pause();
                String videoSeekedTime = getFormedSeekVideoTime(videoWatchedDuration);
                String videoDuration = getFormedSeekVideoTime(videoWatchedDuration);
                String videoWatchedDuration = videoSeekedTime + "/" + videoDuration;
                sendCompletion(modelCourseModules, "inprogress", videoWatchedDuration);
            }
        } catch (Exception e) {
            LogPrint.e("TAG", "--> " + e.toString());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate and each return from
            // the background, so the resume dialog can appear more than once. A module without a
            // status ends in the catch and is only logged.
            if (modelCourseModules.getStatus().equalsIgnoreCase("inprogress")) {
                showVideoResumeAlertDialog();
            }
        } catch (Exception e) {
            LogPrint.e("VideoPlayerActivity", "Exception" + e.toString());
        }
    }

    private void sendCompletion(ModelCourseModules modulesData, String status, String videoWatchedDuration) {
        try {
            // Prefixes the course id before encryption. For example, course 7 with "completed"
            // becomes "7completed", which DataSecurity.EncryptServerBody then encodes.
            status = courseId + status;
            String courseStatusEnCode = DataSecurity.EncryptServerBody(status);
            // The body carries the plain course and module ids, the encoded status and the
            // "watched/total" text.
            ModelContentCompletion postData = new ModelContentCompletion(courseId, modulesData.getModuleId(), courseStatusEnCode, videoWatchedDuration);

            courseBaseAPIService.postContentCompletion(access_token, postData).enqueue(new Callback<ModelContentCompletion>() {
                @Override
                public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                    try {
                        // Response status handling is left to CommonFunctions.checkStatusCode.
                        // Network failures reaching onFailure, and exceptions while building the
                        // request, give the user no feedback.
                        new CommonFunctions().checkStatusCode(response, VideoOpenerActivity.this);
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
                }
            });
        } catch (Exception e) {

        }
    }

    private String getFormedSeekVideoTime(Integer videoSeekedLocation) {
        long millis = TimeUnit.MILLISECONDS.toMillis(videoSeekedLocation);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(videoSeekedLocation);
        String videoLocation = seconds + "." + millis;

        return videoLocation;
    }

    /**
     * Asks whether to leave the module. Yes reports progress and closes only when a connection is
     * available, and otherwise closes without reporting; No resumes playback.
     */
    private void showExitAlertDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.exitModule));

        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(VideoOpenerActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                if (Connectivity.isConnected(VideoOpenerActivity.this)) {
                    try {
                        customAlertDialog.dismiss();
                        if (mVideoView != null) {
                            // Records the position before pausing so the "inprogress" report
                            // matches where the user stopped.
                            videoWatchedDuration = mVideoView.getCurrentPosition();
                            mVideoView.pause();
                            String videoSeekedTime = getFormedSeekVideoTime(videoWatchedDuration);
                            String videoDuration = getFormedSeekVideoTime(videoWatchedDuration);
                            String videoWatchedDuration = videoSeekedTime + "/" + videoDuration;
                            sendCompletion(modelCourseModules, "inprogress", videoWatchedDuration);
                            finish();
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }

                } else {
                    // Offline, the activity closes without sending a report from this dialog.
                    customAlertDialog.dismiss();
                    finish();
                }
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Declining the exit resumes playback that onBackPressed paused.
                mVideoView.start();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Seeks to the saved position and starts playback; the part before "/" is read as seconds. For
     * example, "125.5/300" parses to 125.5, is truncated to 125 seconds and becomes a 125000 ms
     * seek.
     */
    private void launchResumedVideo() {
        String videoLocation = "";

        if (!moduleVideoLocation.equalsIgnoreCase("")) {
            if (moduleVideoLocation.contains("/")) {
                int videoLocationId = moduleVideoLocation.indexOf("/");
                float videoTime = 0.0f;
                if (videoLocationId != -1) {
                    videoLocation = moduleVideoLocation.substring(0, videoLocationId);
                    videoTime = Float.parseFloat(videoLocation);
                } else {
                    videoTime = Float.parseFloat(videoLocation);
                }
                latestVideoLocation = (int) TimeUnit.SECONDS.toMillis((long) videoTime);
            } else {
                // Without a "/" the whole text is read as seconds, so "42.9" seeks to 42000 ms.
                float videoTime = Float.parseFloat(moduleVideoLocation);
                latestVideoLocation = (int) TimeUnit.SECONDS.toMillis((long) videoTime);
            }
            mVideoView.seekTo(latestVideoLocation);
            mVideoView.start();
        } else {
            mVideoView.start();
        }
    }

    /**
     * Shown from onResume for modules marked "inprogress". Yes seeks to the saved position when
     * connected and otherwise continues from the current point; No restarts from zero.
     */
    private void showVideoResumeAlertDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));

        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(VideoOpenerActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {

                // The saved position is used only when a connection is available.
                if (Connectivity.isConnected(VideoOpenerActivity.this)) {
                    launchResumedVideo();
                    customAlertDialog.dismiss();

                } else {
                    customAlertDialog.dismiss();
                    mVideoView.start();
                }
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Rewinds explicitly so playback restarts from the beginning whatever the player's
                // current position is.
                mVideoView.seekTo(0);
                mVideoView.start();
            }
        });

        customAlertDialog.show();
    }
}
