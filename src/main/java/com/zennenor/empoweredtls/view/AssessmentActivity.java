/*
 * Runs a timed assessment screen in one of two flows chosen by the isAdaptiveLearning extra: a
 * regular flow built from ModelAssessmentQuestions and an adaptive flow built from
 * ModelAdaptiveQuestion. Once the user accepts a warning dialog and the device is online, the
 * questions are fetched through Retrofit, the question at currentQuestionIndex is drawn by
 * setupView or setupAdaptiveView, and CountdownTimerService is started with the duration in
 * milliseconds. Prev and Next move the shared index and redraw, while option selections live in
 * per-question caches that the list adapters change in place and the submit methods read later.
 * The service reports ticks and expiry through a broadcast that the activity receives between
 * onResume and onPause. Expiry, the Submit button, or Back (which goes through Submit) builds a
 * request and posts it, and a non-null response opens AssessmentResultActivity with the scores.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentActivity extends ActivityBase {

    private static final String TAG = "AssessmentActivity";
    /**
     * Kept as strings because they go unchanged into the fetch call and the result intent. Each is
     * "0" when its extra is absent, and submitNonAdaptive runs Integer.parseInt on all three, so a
     * non-numeric value makes that method log the exception and post nothing.
     */
    private String assessmentConfigurationID, courseID, moduleID;
    private APIInterface courseBaseAPIService;
    /**
     * Null until getAssessmentQuestions gets a non-null body. Only the list that matches the flow
     * is filled; the other stays null for the life of the screen.
     */
    private List<ModelAssessmentQuestions> questionsList;
    private List<ModelAdaptiveQuestion> adaptiveQuestionList;
    /**
     * Authorization value sent with every API call here: the login response's token type and
     * access token joined by a single space, built once in onCreate.
     */
    private String access_token;

    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;

    @BindView(R.id.questionTime)
    AppCompatTextView mQuestionTime;

    @BindView(R.id.imgQuestion)
    AppCompatImageView imageQuestion;

    @BindView(R.id.listOptions)
    ListView mListOptions;

    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;

    /**
     * Read once from the extras and never changed. isAdaptiveLearning picks the fetch, draw and
     * submit path, and all three flags go into the submit request or the result intent.
     */
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;
    /**
     * Passed to AssessmentResultActivity reduced by one, so an incoming 3 arrives there as 2.
     */
    private int attempts;
    private int newattempts;
    /**
     * Assessment length in minutes, turned into milliseconds for CountdownTimerService once
     * questions arrive; 0 when the extra is absent.
     */
    private int duration;

    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;

    @BindView(R.id.layoutMedia)
    RelativeLayout mLayoutMediaContent;

    @BindView(R.id.videoQuestion)
    VideoView mVideoQuestionView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.imgPlayAudioVideo)
    AppCompatImageView mImgPlayAudioVideo;

    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;

    @BindView(R.id.subjectiveassesment)
    AppCompatEditText subjectiveAssessment;

    ModelSubmitAssessmentOptions modelOptions;
    private ArrayList<ModelSubmitAssessmentOptions> modelSubmitAssessmentOptionsArrayList;

    @BindView(R.id.subjectiveAnsTextCountAssessment)
    AppCompatTextView subjectivecountassessment;

    private CountDownTimer timer;

    /**
     * Both flags become false when the time runs out and true on every countdown tick, in
     * updateGUI and in the expired branch of onResume.
     */
    boolean TimeRemains = true;

    boolean timerStarted = false;

    /**
     * ID of the subjective question most recently drawn by setupView, 0 before any. The text
     * watcher marks this ID in noOfAnsweredQues whenever the answer text changes.
     */
    private int subjectiveQuestionID = 0;

    /**
     * Option lists keyed by question ID. An entry is added only the first time setupView shows
     * that question. AdapterOptions changes selection flags in this cached list, and
     * submitNonAdaptive reads them back, so questions never shown have no entry here.
     */
    private HashMap<Integer, List<ModelOptions>> questionWiseOptions = new HashMap<>();

    /**
     * Adaptive counterpart of questionWiseOptions, filled by setupAdaptiveView, changed by
     * AdapterAdaptiveOptions and read by submitAdaptive.
     */
    private HashMap<Integer, List<ModelAdaptiveOption>> adaptiveQquestionWiseOptions = new HashMap<>();

    /**
     * Position in whichever question list is active. Prev and Next change it by one, and the setup
     * views and both adapters' getView read it to find the current question.
     */
    private int currentQuestionIndex = 0;

    /**
     * The prev and next flags are recomputed by each setup view from the index and list size, and
     * the click listeners check them so the index stays inside the list.
     */
    private boolean isPrevDisabled = false, isNextDisabled = false,
            isCancelled = false;

    private String selectedanswer;

    /**
     * Path relative to ServiceClass.BASE_URL, overwritten on every setupView call, even for text
     * questions. The image and play click handlers append it to the base URL, so they open the
     * current question's media.
     */
    private String mediaContentPath = "";

    /**
     * Set true by the TextAudio branch and false by the TextVideo branch; other content types
     * leave the last value. The play button reads it to choose the media type.
     */
    private boolean isAudio = false;

    /**
     * Subjective answer text keyed by question ID. The text watcher writes it, setupView reads it
     * to restore the text on a later visit, and submitNonAdaptive copies it into the request.
     */
    private HashMap<Integer, String> subjectiveAnswersList = new HashMap<>();

    /**
     * Set true for subjectiveQuestionID by the text watcher on each change of the answer text.
     */
    private HashMap<Integer, Boolean> noOfAnsweredQues = new HashMap<>();
    /**
     * Set by onBackPressed so the submit dialog shows the leaving message instead of the normal
     * submit message. Only that dialog's Cancel button clears it.
     */
    private boolean isBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);

        ButterKnife.bind(this);
        // Lets long question text scroll inside its own view instead of being cut off.
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        modelOptions = new ModelSubmitAssessmentOptions();
        modelSubmitAssessmentOptionsArrayList = new ArrayList<>();

        // FLAG_SECURE marks the window as secure, so the system blocks screenshots of this screen
        // and keeps it off non-secure displays.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // Every extra read below assumes the launching intent carries an extras bundle. Without
        // one, getExtras() returns null and onCreate fails here.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");
        } else
            assessmentConfigurationID = "0";

        if (getIntent().getExtras().containsKey("courseID")) {
            courseID = getIntent().getExtras().getString("courseID");
        } else
            courseID = "0";

        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleID = getIntent().getExtras().getString("moduleID");
        } else
            moduleID = "0";

        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }

        if (getIntent().getExtras().containsKey("newattempts")) {
            newattempts = getIntent().getExtras().getInt("newattempts");
        } else {
            newattempts = 0;
        }

        if (getIntent().getExtras().containsKey("duration")) {
            duration = getIntent().getExtras().getInt("duration");
        } else {
            duration = 0;
        }


        // The finished flag is static and outlives earlier runs. onCreate comes before onResume,
        // so clearing it here keeps a true value left by a previous assessment from making
        // onResume submit at once.
        CountdownTimerService.isFinished = false;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // Both halves are needed only for the absent case, which reads as false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment")
                && getIntent().getExtras().getBoolean("isPreAssessment");

        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment")
                && getIntent().getExtras().getBoolean("isContentAssessment");

        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();

        // The warning dialog gates the whole screen. Questions are fetched, and the timer started,
        // only after the user taps OK; Cancel closes the activity.
        ModelAlertDialog modelAlertDialogWarning = new ModelAlertDialog();
        modelAlertDialogWarning.setSuccess(false);
        modelAlertDialogWarning.setInfo(false);
        modelAlertDialogWarning.setAlertTitle(getResources().getString(R.string.warningTitle));
        modelAlertDialogWarning.setAlertMsg(getResources().getString(R.string.assessment_warning));
        modelAlertDialogWarning.setPositiveEnabled(true);
        modelAlertDialogWarning.setNegativeEnabled(true);
        modelAlertDialogWarning.setNeutralEnabled(false);
        modelAlertDialogWarning.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialogWarning.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog dialogWarning = new CustomAlertDialog(this, modelAlertDialogWarning);
        dialogWarning.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWarning.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWarning.setCancelable(true);
        dialogWarning.setCanceledOnTouchOutside(true);
        dialogWarning.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialogWarning.dismiss();
                //If user has internet then,get questions from server
                if (Connectivity.isConnected(AssessmentActivity.this)) {
                    if (isAdaptiveLearning) {
                        getAdaptiveQuestion();
                    } else {
                        getAssessmentQuestions(assessmentConfigurationID);
                    }
                } else {

                    //If user has no internet then,show error
                    ModelAlertDialog modelAlertNoInternet = new ModelAlertDialog();
                    modelAlertNoInternet.setSuccess(false);
                    modelAlertNoInternet.setInfo(false);
                    modelAlertNoInternet.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertNoInternet.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertNoInternet.setPositiveEnabled(true);
                    modelAlertNoInternet.setNegativeEnabled(false);
                    modelAlertNoInternet.setNeutralEnabled(false);
                    modelAlertNoInternet.setTextPositiveBtn(getResources().getString(R.string.ok));

                    CustomAlertDialog dialogNoInternet = new CustomAlertDialog(AssessmentActivity.this, modelAlertNoInternet);
                    dialogNoInternet.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialogNoInternet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogNoInternet.setCancelable(true);
                    dialogNoInternet.setCanceledOnTouchOutside(true);
                    dialogNoInternet.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            dialogNoInternet.dismiss();
                            // Goes to the parent activity declared for this screen, leaving the
                            // assessment without fetching anything.
                            NavUtils.navigateUpFromSameTask(AssessmentActivity.this);
                        }
                    });
                    dialogNoInternet.show();
                }
            }
        });

        // Tracks the subjective answer as the user types. setupView's own setText calls also fire
        // it, so drawing a subjective question stores its restored text, or an empty string for a
        // first visit, under that question's ID.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows the current length over a fixed 500, so 123 characters read "123/500".
                subjectivecountassessment.setText(s.toString().length() + "/500");
                // Needs questionsList loaded and the index on the question being answered. In the
                // regular flow the text box is visible only on subjective questions, so the answer
                // is stored under that question's ID.
                ModelAssessmentQuestions model = questionsList.get(currentQuestionIndex);
                subjectiveAnswersList.put(model.getId(), subjectiveAssessment.getText().toString());
                modelOptions.setSelectedAnswer(subjectiveAssessment.getText().toString());


                modelSubmitAssessmentOptionsArrayList.add(modelOptions);
                noOfAnsweredQues.put(subjectiveQuestionID, true);
            }
        });

        // Cancelling the warning closes the screen before any request or timer starts.
        dialogWarning.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                dialogWarning.dismiss();
                isCancelled = true;
                finish();
            }
        });
        dialogWarning.show();

        // At index 0, isPrevDisabled is true, so the index never goes below 0. The redraw picks
        // the flow's own setup method.
        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrevDisabled) {

                    currentQuestionIndex--;

                    if (isAdaptiveLearning) {
                        setupAdaptiveView();
                    } else {
                        setupView();
                    }
                }
            }
        });

        // On the last question isNextDisabled is true, so the index never passes size minus one.
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isNextDisabled) {
                    currentQuestionIndex++;

                    if (isAdaptiveLearning) {
                        setupAdaptiveView();
                    } else {
                        setupView();
                    }
                }
            }
        });

        // Used both by the Submit button and by Back. When online, a confirmation dialog appears
        // and OK submits through the method for the active flow. When offline, only a
        // no-connection notice appears and nothing is sent. In that case isBackPressed stays as it
        // was.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(AssessmentActivity.this)) {

                    ModelAlertDialog modelAlert = new ModelAlertDialog();
                    modelAlert.setSuccess(true);
                    modelAlert.setInfo(false);
                    modelAlert.setAlertTitle(getResources().getString(R.string.submit));

                    if (isBackPressed) {
                        modelAlert.setAlertMsg(getString(R.string.go_back_from_assessment));
                    } else {
                        modelAlert.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                    }

                    modelAlert.setPositiveEnabled(true);
                    modelAlert.setNegativeEnabled(true);
                    modelAlert.setNeutralEnabled(false);
                    modelAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlert.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    final CustomAlertDialog dialog = new CustomAlertDialog(AssessmentActivity.this, modelAlert);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            // The dialog is dismissed before submitting; the submit methods show
                            // progress and open results once the server answers.
                            dialog.dismiss();

                            if (!isAdaptiveLearning)
                                submitNonAdaptive();
                            else
                                submitAdaptive();
                        }
                    });
                    dialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Clearing the flag here makes a later tap on Submit show the normal
                            // submit message again.
                            isBackPressed = false;
                            dialog.dismiss();

                        }
                    });
                    dialog.show();
                } else {
                    ModelAlertDialog modelAlertNoInternet = new ModelAlertDialog();
                    modelAlertNoInternet.setSuccess(false);
                    modelAlertNoInternet.setInfo(false);
                    modelAlertNoInternet.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertNoInternet.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertNoInternet.setPositiveEnabled(true);
                    modelAlertNoInternet.setNegativeEnabled(false);
                    modelAlertNoInternet.setNeutralEnabled(false);
                    modelAlertNoInternet.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog dialog = new CustomAlertDialog(AssessmentActivity.this, modelAlertNoInternet);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Opens the current question's audio or video in OpenMediaActivity using the full URL.
        // isAudio, set by the last audio or video question drawn, chooses the type. Any exception
        // while building or starting the intent is only logged.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent videoIntent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    videoIntent.putExtra("OnLinePath", ServiceClass.BASE_URL + mediaContentPath);
                    videoIntent.putExtra("IsOnline", true);

                    if (isAudio) {
                        videoIntent.putExtra("Type", "audio");
                    } else {
                        videoIntent.putExtra("Type", "video");
                    }

                    startActivity(videoIntent);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });

        // Tapping the question image opens it full-size in OpenMediaActivity from the same base
        // URL plus mediaContentPath.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                intent.putExtra("OnLinePath", ServiceClass.BASE_URL + mediaContentPath);
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Draws questionsList at currentQuestionIndex. It first resets to a text-with-options layout,
     * then branches on contentType without regard to case, caches the options on first visit,
     * attaches a fresh adapter and sets the navigation state. Any exception, such as an empty or
     * missing list, is logged and the progress bar is hidden.
     */
    private void setupView() {
        try {
            ModelAssessmentQuestions modelQuestions = questionsList.get(currentQuestionIndex);

            // The index is zero-based, so the third of five questions (index 2) shows "3/5".
            int currentQuestionNumber = currentQuestionIndex + 1;
            int totalQuestions = questionsList.size();

            mQuestionNumber.setText(currentQuestionNumber + "/" + totalQuestions);
            String contentType = modelQuestions.getContentType();
            mediaContentPath = modelQuestions.getContentPath();
            // These resets stop the media layout, answer box or hidden option list left by the
            // previous question from showing through; each branch below then turns on only what
            // its type needs.
            mLayoutMediaContent.setVisibility(View.GONE);
            subjectiveAssessment.setVisibility(View.GONE);
            subjectivecountassessment.setVisibility(View.GONE);
            mListOptions.setVisibility(View.VISIBLE);
            // A null or unrecognised contentType falls through to the last else, which shows only
            // the text and keeps the media layout hidden.
            if (contentType != null && contentType.equalsIgnoreCase("objective")) {

                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionText.setText(modelQuestions.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);

            } else if (contentType != null && contentType.equalsIgnoreCase("subjective")) {

                // A subjective question swaps the option list for the text box and counter and
                // records its ID for the text watcher.
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                subjectiveQuestionID = modelQuestions.getId();
                mQuestionText.setText(modelQuestions.getQuestionText());
                // Restores the earlier answer on a revisit. The setText calls also fire the text
                // watcher, which writes the same value back under this ID.
                if (subjectiveAnswersList.containsKey(modelQuestions.getId())) {
                    subjectiveAssessment.setText(subjectiveAnswersList.get(modelQuestions.getId()));
                } else {
                    subjectiveAssessment.setText("");
                }
            } else if (contentType != null && (contentType.equalsIgnoreCase("ImageText") || contentType.equalsIgnoreCase("Image"))) {

                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mQuestionText.setText(modelQuestions.getQuestionText());
                RequestOptions options = new RequestOptions()
                        .error(R.mipmap.ic_audio_media)
                        .placeholder(R.mipmap.placeholder);
                Glide.with(AssessmentActivity.this)
                        .load(ServiceClass.BASE_URL + mediaContentPath)
                        .apply(options)
                        .into(imageQuestion);


            } else if (contentType != null && contentType.equalsIgnoreCase("TextAudio")) {

                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                Glide.with(AssessmentActivity.this)
                        .load(R.mipmap.ic_audio_media)
                        .into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                mQuestionText.setText(modelQuestions.getQuestionText());

            } else if (contentType != null && contentType.equalsIgnoreCase("TextVideo")) {

                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                isAudio = false;
                mQuestionText.setText(modelQuestions.getQuestionText());
                mVideoQuestionView.setVideoPath(ServiceClass.BASE_URL + mediaContentPath);
                mVideoQuestionView.seekTo(5);
            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(currentQuestionNumber + "/" + totalQuestions);
                mQuestionText.setText(modelQuestions.getQuestionText());
            }
            mProgressBar.setVisibility(View.GONE);
            // Cached only on the first visit. Later visits reuse the cached list, which holds the
            // user's earlier selections, instead of the question's own list.
            if (!questionWiseOptions.containsKey(modelQuestions.getId())) {
                questionWiseOptions.put(modelQuestions.getId(), modelQuestions.getOptionsList());
            }

            // A new adapter is built on each draw, bound to this question's cached options through
            // its ID.
            AdapterOptions adapterOptions = new AdapterOptions(modelQuestions.getId());
            mListOptions.setAdapter(adapterOptions);

            // Navigation state for size n. With n = 4: index 0 turns prev off and next on; index 1
            // or 2 turns both on; index 3 turns next off and shows Submit. A single question turns
            // both off and shows Submit at once. INVISIBLE keeps Submit's space in the layout on
            // earlier questions.
            if (questionsList.size() == 1) {
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == 0) {
                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentQuestionIndex == questionsList.size() - 1) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            mProgressBar.setVisibility(View.GONE);
            LogPrint.errorStack(exception);
        }
    }


    /**
     * Binds one question's cached options to list rows. Taps change the selection flags inside
     * that cached list and redraw, so questionWiseOptions is always what submitNonAdaptive sees.
     */
    private class AdapterOptions extends BaseAdapter {
        private LayoutInflater inflater;
        List<ModelOptions> modelOptionsList;

        /**
         * The list is looked up in the cache at construction. setupView puts it there just before,
         * but if the question's own options list was null, getCount fails when the list view lays
         * out.
         */
        public AdapterOptions(int questionID) {
            modelOptionsList = questionWiseOptions.get(questionID);
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the holder pattern: rows are inflated once and their widgets looked up once. A
         * recycled row replaces the freshly built holder with the one stored in its tag.
         */
        @Override
        public View getView(final int position, View v, ViewGroup vg) {
            Holder holder = new Holder();

            if (v == null) {
                v = inflater.inflate(R.layout.item_options, vg, false);
                holder.checkOption = (AppCompatCheckBox) v.findViewById(R.id.checkOption);
                holder.radioOption = (AppCompatRadioButton) v.findViewById(R.id.radioOption);
                holder.cardContainer = (CardView) v.findViewById(R.id.cardContainer);
                holder.imgQuestionOption = (AppCompatImageView) v.findViewById(R.id.imgQueOption);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }

            // A new adapter is made for every question drawn, so the question at the current index
            // is the one whose options this adapter holds.
            final ModelAssessmentQuestions modelQuestions = questionsList.get(currentQuestionIndex);
            final ModelOptions modelOptions = modelOptionsList.get(position);

            // "SingleSelection", compared without regard to case, shows radio buttons; any other
            // option type shows checkboxes.
            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);

                // An option with a content path shows its image instead of text, and the button
                // label is cleared so text from a recycled row does not remain.
                if (modelOptions.getOptionContentPath() != null && !modelOptions.getOptionContentPath().isEmpty()) {
                    holder.imgQuestionOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText("");
                    Glide.with(AssessmentActivity.this)
                            .load(ServiceClass.BASE_URL + modelOptions.getOptionContentPath())
                            .into(holder.imgQuestionOption);
                } else {
                    holder.imgQuestionOption.setVisibility(View.GONE);
                    holder.radioOption.setText(modelOptions.getOptionText());
                }

            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);

                if (modelOptions.getOptionContentPath() != null && !modelOptions.getOptionContentPath().isEmpty()) {
                    holder.imgQuestionOption.setVisibility(View.VISIBLE);
                    holder.radioOption.setText("");
                    holder.checkOption.setText("");
                    Glide.with(AssessmentActivity.this)
                            .load(ServiceClass.BASE_URL + modelOptions.getOptionContentPath())
                            .into(holder.imgQuestionOption);
                } else {
                    holder.imgQuestionOption.setVisibility(View.GONE);
                    holder.checkOption.setText(modelOptions.getOptionText());
                    holder.radioOption.setText(modelOptions.getOptionText());
                }

            }
            // Both widgets get the state, so whichever one is visible shows the option's
            // selection.
            if (modelOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // For single selection the loop clears every option except the tapped one. For
            // example, tapping index 1 of three options leaves false, true, false. Removing and
            // re-adding at the same index keeps the list order unchanged. For multiple selection
            // the tapped option is toggled. notifyDataSetChanged then redraws every row from the
            // updated flags.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions modelOptionsNew = modelOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelOptionsList.size(); i++) {
                            ModelOptions modelOptions = modelOptionsList.get(i);

                            if (i == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }

                            modelOptionsList.remove(i);
                            modelOptionsList.add(i, modelOptions);
                        }
                    } else {
                        if (modelOptionsNew.isSelected()) {
                            modelOptionsNew.setSelected(false);
                        } else {
                            modelOptionsNew.setSelected(true);
                        }

                        modelOptionsList.remove(position);
                        modelOptionsList.add(position, modelOptionsNew);
                    }
                    notifyDataSetChanged();
                }
            });

            // Same selection rules as the radio listener, so the result does not depend on which
            // widget the option type shows.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelOptions modelOptionsNew = modelOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelOptionsList.size(); i++) {
                            ModelOptions modelOptions = modelOptionsList.get(i);

                            if (i == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }

                            modelOptionsList.remove(i);
                            modelOptionsList.add(i, modelOptions);
                        }
                    } else {
                        if (modelOptionsNew.isSelected()) {
                            modelOptionsNew.setSelected(false);
                        } else {
                            modelOptionsNew.setSelected(true);
                        }

                        modelOptionsList.remove(position);
                        modelOptionsList.add(position, modelOptionsNew);
                    }
                    notifyDataSetChanged();
                }
            });

            // Opens the option's own image full-size, built from BASE_URL and that option's
            // content path.
            holder.imgQuestionOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                    intent.putExtra("OnLinePath", ServiceClass.BASE_URL + modelOptions.getOptionContentPath());
                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });

            return v;
        }

        private class Holder {
            private AppCompatTextView subjectiveAnsTextCountAssessment;
            private CardView cardContainer;
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
            private AppCompatImageView imgQuestionOption;
            private AppCompatEditText subjectiveassesment;
        }
    }

    /**
     * Adaptive counterpart of AdapterOptions. It shows option text only, with no option images,
     * and changes the cached lists in adaptiveQquestionWiseOptions that submitAdaptive reads.
     */
    private class AdapterAdaptiveOptions extends BaseAdapter {
        private LayoutInflater inflater;
        List<ModelAdaptiveOption> modelAdaptiveOptionsList;

        public AdapterAdaptiveOptions(int questionID) {
            modelAdaptiveOptionsList = adaptiveQquestionWiseOptions.get(questionID);
            inflater = (LayoutInflater) AssessmentActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return modelAdaptiveOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return modelAdaptiveOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup vg) {
            Holder holder = new Holder();

            if (v == null) {
                v = inflater.inflate(R.layout.item_options, vg, false);
                holder.checkOption = (AppCompatCheckBox) v.findViewById(R.id.checkOption);
                holder.radioOption = (AppCompatRadioButton) v.findViewById(R.id.radioOption);
                holder.cardContainer = (CardView) v.findViewById(R.id.cardContainer);
                v.setTag(holder);
            } else {
                holder = (Holder) v.getTag();
            }
            // Rebuilt with each adaptive redraw, so the current adaptive question owns these
            // options.
            final ModelAdaptiveQuestion modelQuestions = adaptiveQuestionList.get(currentQuestionIndex);
            final ModelAdaptiveOption modelOptions = modelAdaptiveOptionsList.get(position);

            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(modelOptions.getOptionText());
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                holder.checkOption.setText(modelOptions.getOptionText());
            }

            if (modelOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Tapping index 2 of four single-selection options leaves only index 2 selected; in a
            // multiple-selection question the same tap toggles index 2 alone.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption modelOptionsNew = modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption modelOptions = modelAdaptiveOptionsList.get(i);

                            if (i == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }

                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, modelOptions);
                        }
                    } else {
                        if (modelOptionsNew.isSelected()) {
                            modelOptionsNew.setSelected(false);
                        } else {
                            modelOptionsNew.setSelected(true);
                        }

                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, modelOptionsNew);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption modelOptionsNew = modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < modelAdaptiveOptionsList.size(); i++) {
                            ModelAdaptiveOption modelOptions = modelAdaptiveOptionsList.get(i);

                            if (i == position) {
                                modelOptions.setSelected(true);
                            } else {
                                modelOptions.setSelected(false);
                            }

                            modelAdaptiveOptionsList.remove(i);
                            modelAdaptiveOptionsList.add(i, modelOptions);
                        }
                    } else {
                        if (modelOptionsNew.isSelected()) {
                            modelOptionsNew.setSelected(false);
                        } else {
                            modelOptionsNew.setSelected(true);
                        }

                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, modelOptionsNew);
                    }
                    notifyDataSetChanged();
                }
            });

            return v;
        }


        private class Holder {
            private CardView cardContainer;
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;
        }
    }

    /**
     * Adaptive version of setupView. It ignores content type and media and shows only the question
     * text and its options. On an exception it only logs, leaving the progress bar as it was.
     */
    private void setupAdaptiveView() {
        try {
            ModelAdaptiveQuestion modelQuestions = adaptiveQuestionList.get(currentQuestionIndex);

            int currentQuestionNumber = currentQuestionIndex + 1;
            int totalQuestions = adaptiveQuestionList.size();

            mQuestionNumber.setText(currentQuestionNumber + "/" + totalQuestions);

            mQuestionText.setText(modelQuestions.getQuestionText());


            // Cached on the first visit only, so selections made earlier survive Prev and Next.
            if (!adaptiveQquestionWiseOptions.containsKey(modelQuestions.getId())) {
                adaptiveQquestionWiseOptions.put(modelQuestions.getId(), modelQuestions.getaPIassessmentOptions());
            }

            AdapterAdaptiveOptions adapterAdaptiveOptions = new
                    AdapterAdaptiveOptions(modelQuestions.getId());
            mListOptions.setAdapter(adapterAdaptiveOptions);
            mProgressBar.setVisibility(View.GONE);

            // Same navigation table as setupView, applied to adaptiveQuestionList.
            if (adaptiveQuestionList.size() == 1) {
                isPrevDisabled = true;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else if (currentQuestionIndex == 0) {
                isPrevDisabled = true;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_disabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            } else if (currentQuestionIndex == adaptiveQuestionList.size() - 1) {
                isPrevDisabled = false;
                isNextDisabled = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_disabled));
                mButtonSubmit.setVisibility(View.VISIBLE);
            } else {
                isPrevDisabled = false;
                isNextDisabled = false;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_prev_enabled));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_next_enabled));
                mButtonSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            LogPrint.errorStack(exception);
        }
    }


    /**
     * super is not called, so Back never closes the screen directly. It raises the submit
     * confirmation with the leaving message, or the no-connection notice when offline.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        mButtonSubmit.performClick();


    }

    /**
     * Builds one request entry per loaded question, in list order, from the option cache and the
     * subjective answers, then posts it. Reached from the submit dialog, on timer expiry, and from
     * onResume when time already ran out.
     */
    public void submitNonAdaptive() {
        try {
            ModelSubmitAssessment modelSubmitAssessment = new ModelSubmitAssessment();
            // A non-numeric configuration, course or module ID throws here. The catch below logs
            // it and nothing is posted.
            modelSubmitAssessment.setAssessmentSheetConfigID
                    (Integer.parseInt(assessmentConfigurationID));
            modelSubmitAssessment.setCourseID(Integer.parseInt(courseID));
            modelSubmitAssessment.setModuleID(Integer.parseInt(moduleID));
            // Overwritten with "objective" by postAssessmentSubmit before sending.
            modelSubmitAssessment.setSection("");
            modelSubmitAssessment.setPreAssessment(isPreAssessment);
            modelSubmitAssessment.setAdaptiveLearning(isAdaptiveLearning);
            modelSubmitAssessment.setContentAssessment(isContentAssessment);
            modelSubmitAssessment.setEvaluationBySME(false);
            List<ModelSubmitAssessmentOptions> modelSubmitAssessmentOptions = new ArrayList<>();

            for (int i = 0; i < questionsList.size(); i++) {

                ModelAssessmentQuestions modelAssessmentQuestions = questionsList.get(i);
                ModelSubmitAssessmentOptions modelSubmitAssessmentQuestion = new ModelSubmitAssessmentOptions();
                List<Integer> optionIDs = new ArrayList<>();
                // For a shown question, the selected option IDs are gathered in option-list order.
                // With option IDs 11, 12 and 13 and the last two selected, the entry carries [12,
                // 13].
                if (questionWiseOptions.containsKey(modelAssessmentQuestions.getId())) {
                    modelSubmitAssessmentQuestion.setReferenceQuestionID(modelAssessmentQuestions.getId());
                    modelSubmitAssessmentQuestion.setOptionType(modelAssessmentQuestions.getOptionType());
                    List<ModelOptions> modelOptions = questionWiseOptions.get(modelAssessmentQuestions.getId());

                    for (int j = 0; j < modelOptions.size(); j++) {

                        ModelOptions modelOption = modelOptions.get(j);

                        if (modelOption.isSelected()) {
                            optionIDs.add(modelOption.getAssessmentOptionID());
                        }
                    }
                    modelSubmitAssessmentQuestion.setOptionAnswerId(optionIDs);

                    // The subjective answer is found by scanning every stored entry for this
                    // question's ID. With no match, the entry's selected answer is left unset.
                    for (Map.Entry<Integer, String> answerEntry : subjectiveAnswersList.entrySet()) {
                        int key = answerEntry.getKey();
                        String value = answerEntry.getValue();

                        if (key == modelAssessmentQuestions.getId()) {

                            modelSubmitAssessmentQuestion.setSelectedAnswer(value);
                        }
                    }

                } else {
                    modelSubmitAssessmentQuestion.setReferenceQuestionID(modelAssessmentQuestions.getId());
                    modelSubmitAssessmentQuestion.setOptionType(modelAssessmentQuestions.getOptionType());
                    modelSubmitAssessmentQuestion.setOptionAnswerId(optionIDs);

                    for (Map.Entry<Integer, String> answerEntry : subjectiveAnswersList.entrySet()) {
                        int key = answerEntry.getKey();
                        String value = answerEntry.getValue();

                        if (key == modelAssessmentQuestions.getId()) {
                            modelSubmitAssessmentQuestion.setSelectedAnswer(value);
                        }
                    }
                }
                modelSubmitAssessmentOptions.add(modelSubmitAssessmentQuestion);
            }
            modelSubmitAssessment.setaPIPostQuestionDetails(modelSubmitAssessmentOptions);
            LogPrint.e("xex", "exxex");
            postAssessmentSubmit(modelSubmitAssessment);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Builds the adaptive request from adaptiveQuestionList and the adaptive option cache, one
     * entry per question in list order. Course and module IDs come from each question, not from
     * the intent.
     */
    public void submitAdaptive() {
        try {
            ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment = new
                    ModelSubmitAdaptiveAssessment();
            List<ModelSubmitAdaptiveOption> modelSubmitAdaptiveOptions = new ArrayList<>();

            for (int i = 0; i < adaptiveQuestionList.size(); i++) {
                ModelAdaptiveQuestion modelAdaptiveQuestion = adaptiveQuestionList.get(i);
                ModelSubmitAdaptiveOption modelSubmitAdaptiveQuestion = new ModelSubmitAdaptiveOption();

                // As in the regular flow, only displayed questions have cached options. An
                // adaptive question never shown is still added, naming its question, with no
                // option IDs.
                modelSubmitAdaptiveQuestion.setReferenceQuestionID(modelAdaptiveQuestion.getId());
                modelSubmitAdaptiveQuestion.setOptionType(modelAdaptiveQuestion.getOptionType());
                modelSubmitAdaptiveQuestion.setCourseId(modelAdaptiveQuestion.getCourseId());
                modelSubmitAdaptiveQuestion.setModuleId(modelAdaptiveQuestion.getModuleId());
                // The selected option IDs follow the cached list's order, as in the regular flow.
                if (adaptiveQquestionWiseOptions.containsKey(modelAdaptiveQuestion.getId())) {
                    List<ModelAdaptiveOption> modelAdaptiveOptions = adaptiveQquestionWiseOptions.get(modelAdaptiveQuestion.getId());
                    List<Integer> optionIDs = new ArrayList<>();
                    for (int j = 0; j < modelAdaptiveOptions.size(); j++) {

                        ModelAdaptiveOption modelAdaptiveOption = modelAdaptiveOptions.get(j);

                        if (modelAdaptiveOption.isSelected()) {
                            optionIDs.add(modelAdaptiveOption.getAssessmentOptionID());
                        }
                    }
                    modelSubmitAdaptiveQuestion.setOptionAnswerId(optionIDs);
                }
                modelSubmitAdaptiveOptions.add(modelSubmitAdaptiveQuestion);
            }
            modelSubmitAdaptiveAssessment.setaPIPostQuestionDetails(modelSubmitAdaptiveOptions);
            LogPrint.e("adaptive submit", "exxex");
            postAdaptiveAssessmentSubmit(modelSubmitAdaptiveAssessment);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }


    /**
     * Shows progress, forces the section to "objective" and posts asynchronously. A non-null body
     * opens the results and closes this screen. A null body, such as from an unsuccessful HTTP
     * status, shows the error dialog. A network failure only hides the progress bar, so the user
     * can tap Submit again.
     */
    private void postAssessmentSubmit(ModelSubmitAssessment modelSubmitAssessment) {
        mProgressBar.setVisibility(View.VISIBLE);
        modelSubmitAssessment.setSection("objective");
        Call<ModelPostAssessmentResponse> modelPostAssessmentResponseCall =
                courseBaseAPIService.postAssessmentQuestion(access_token,
                        modelSubmitAssessment);
        modelPostAssessmentResponseCall.enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);

                if (response.body() != null) {
                    ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();

                    Intent intent = new Intent(AssessmentActivity.this,
                            com.zennenor.empoweredtls.view.AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                    intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                    // One attempt is counted as used by this submission before the count is handed
                    // to the results screen.
                    intent.putExtra("attempts", attempts - 1);
                    intent.putExtra("IsAdaptive", false);

                    intent.putExtra("courseID", courseID);
                    intent.putExtra("ModuleID", moduleID);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigurationID);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("IsContentAssessment", isContentAssessment);


                    startActivity(intent);

                    // Finishing here keeps Back on the results screen from returning to a
                    // submitted assessment.
                    finish();
                } else {
                    // The error dialog's OK button closes this screen as well.
                    shoeAssesmentSubmitErrorDialog();
                }

            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Adaptive submission posts without first showing the progress bar. A null body or a failure
     * only hides the bar, with no error dialog, so the screen stays as it was.
     */
    private void postAdaptiveAssessmentSubmit(ModelSubmitAdaptiveAssessment modelSubmitAdaptiveAssessment) {
        modelSubmitAdaptiveAssessment.setSection("objective");
        Call<ModelPostAssessmentResponse> modelPostAssessmentResponseCall =
                courseBaseAPIService.postAdaptiveQuestionOption(access_token,
                        modelSubmitAdaptiveAssessment);

        modelPostAssessmentResponseCall.enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();
                    Intent intent = new Intent(AssessmentActivity.this,
                            com.zennenor.empoweredtls.view.AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", modelPostAssessmentResponse.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", modelPostAssessmentResponse.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", modelPostAssessmentResponse.getMarksObtained());
                    intent.putExtra("totalMarks", modelPostAssessmentResponse.getTotalMarks());
                    intent.putExtra("attempts", attempts - 1);
                    intent.putExtra("IsAdaptive", true);

                    intent.putExtra("courseID", courseID);
                    intent.putExtra("ModuleID", moduleID);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigurationID);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("IsContentAssessment", isContentAssessment);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reports a submission the server answered without a body; OK closes the assessment.
     */
    private void shoeAssesmentSubmitErrorDialog() {
        ModelAlertDialog modelAlertError = new ModelAlertDialog();
        modelAlertError.setSuccess(false);
        modelAlertError.setInfo(false);
        modelAlertError.setAlertTitle(getResources().getString(R.string.errorTitle));
        modelAlertError.setAlertMsg(getResources().getString(R.string.msg_unabletosubmitAssement));
        modelAlertError.setPositiveEnabled(true);
        modelAlertError.setNegativeEnabled(false);
        modelAlertError.setNeutralEnabled(false);
        modelAlertError.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog dialogError = new CustomAlertDialog(AssessmentActivity.this, modelAlertError);
        dialogError.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogError.setCancelable(true);
        dialogError.setCanceledOnTouchOutside(true);
        dialogError.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                dialogError.dismiss();
                finish();
            }
        });
        dialogError.show();
    }

    /**
     * Fetches regular questions for the course, module and configuration with the three flags. A
     * non-null body is stored and the question at index 0 is drawn before the timer service
     * starts. An empty list makes setupView log its exception, but the timer still starts. A
     * failure or null body leaves the screen without questions or timer.
     */
    private void getAssessmentQuestions(String assessmentSheetConfigurationID) {
        Call<List<ModelAssessmentQuestions>> callGetAssessment =
                courseBaseAPIService.getAssessmentQuestions(access_token,
                        courseID,
                        moduleID,
                        assessmentSheetConfigurationID,
                        isPreAssessment,
                        isContentAssessment,
                        isAdaptiveLearning);

        callGetAssessment.enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, Response<List<ModelAssessmentQuestions>> response) {
                try {
                    if (response.body() != null) {
                        questionsList = response.body();
                        setupView();
                        CountdownTimerService.isFinished = false;
                        Intent intent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                        // Minutes to milliseconds in int arithmetic: 30 becomes 30 × 60 × 1000 =
                        // 1,800,000. The product fits in an int only up to 35,791 minutes.
                        intent.putExtra("timeInMillis", duration * 60 * 1000);

                        // From Android 8.0 (API 26) background service starts are restricted, so
                        // the timer is started as a foreground service there.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            startForegroundService(intent);
                        } else{
                            startService(intent);
                        }

                    }
                } catch (Exception ex) {
                    LogPrint.errorStack(ex);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches adaptive questions using only the course ID, hides the progress bar and, on a
     * non-null body, draws the first question and starts the timer with startService on every
     * version.
     */
    private void getAdaptiveQuestion() {
        Call<List<ModelAdaptiveQuestion>> callGetAssessment =
                courseBaseAPIService.getAdaptiveQuestion(access_token, courseID);

        callGetAssessment.enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    adaptiveQuestionList = response.body();
                    setupAdaptiveView();
                    CountdownTimerService.isFinished = false;
                    Intent intent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                    intent.putExtra("timeInMillis", duration * 60 * 1000);
                    startService(intent);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Receives the timer service's broadcasts while registered between onResume and onPause; each
     * one is passed to updateGUI.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogPrint.i(TAG, "Service Running");
            updateGUI(intent);
        }
    };


    /**
     * Broadcasts without extras are ignored. If the "isFinished" extra is present, its value is
     * not read: time is treated as used up and the flow's submit method runs without a
     * confirmation dialog. Any other broadcast is a tick that updates the clock.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {

            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;

                if (!isAdaptiveLearning) {
                    submitNonAdaptive();
                } else if (isAdaptiveLearning) {
                    submitAdaptive();
                }
            } else {

                // Remaining milliseconds shown as hours, minutes and seconds. With 3,725,000 ms: 1
                // hour, 62 minutes % 60 = 2, and 3725 seconds % 60 = 5, giving "01:02:05". Hours
                // are not wrapped, so 100 hours prints as "100".
                long millisUntilFinished = intent.getLongExtra("countdown", 0);

                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));

                mQuestionTime.setText(hms);

                LogPrint.i("Countdown Service", "Time Elapsed--> " + hms);

                TimeRemains = true;
                timerStarted = true;

            }
        }
    }

    /**
     * If the timer is still running, the receiver is registered for its countdown action. If the
     * service finished while the screen was away, the user is told the time is up and the answers
     * are submitted at once. The static flag makes this check work even though no broadcast was
     * received in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            //registering our receiver
            if (!CountdownTimerService.isFinished) {
                // The flags overload is called on API 26 and above; RECEIVER_NOT_EXPORTED keeps
                // other apps from sending broadcasts to this receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    registerReceiver(br,
                            new IntentFilter("com.zennenor.hdfcsec.countdown_br"),
                            RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(br, new IntentFilter("com.zennenor.hdfcsec.countdown_br"));
                }
            } else {
                Toast toast = Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;

                if (!isAdaptiveLearning) {
                    submitNonAdaptive();
                } else if (isAdaptiveLearning) {
                    submitAdaptive();
                }
            }
        } catch (Exception ex) {

            LogPrint.errorStack(ex);
        }
    }

    /**
     * Stops tick handling while the screen is not in the foreground. When onResume took the
     * expired branch, the receiver was never registered; unregisterReceiver then throws
     * IllegalArgumentException, which is logged here.
     */
    @Override
    public void onPause() {
        try {
            unregisterReceiver(br);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // Stopping the service here ends the countdown whenever the screen is destroyed,
            // including after finish() following a successful submission or a cancelled warning.
            stopService(new Intent(this, CountdownTimerService.class));
            // br is already unregistered in onPause, so unregisterReceiver throws
            // IllegalArgumentException here, and the surrounding catch absorbs it.
            unregisterReceiver(br);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void runThread() {
    }
}
