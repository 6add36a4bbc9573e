/*
 * Runs a timed, server-driven multiple-choice assessment. A warning dialog shows first, and only
 * its OK button fetches the question list; a successful fetch renders the first question and
 * starts CountdownTimerService with the duration in milliseconds. The service reports back through
 * a broadcast receiver, registered in onResume and removed in onPause/onStop, which updates the
 * clock or, when time runs out, submits the answers. Answers live as selected flags on option
 * objects held in a map keyed by question id. setupView and the options adapter write that map,
 * and submitAdaptive reads it to build the request sent by postAdaptiveAssessmentSubmit.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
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
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is shared across callbacks: currentQuestionIndex chooses the question that
 * setupView and the adapter read, and the prev/next flags keep that index inside the list.
 */
public class AdaptiveAssessmentActivity extends ActivityBase {
    @BindView(R.id.buttonNext)
    AppCompatImageView mButtonNext;
    @BindView(R.id.buttonPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.listOptions)
    ListView mListOptions;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.questionNumber)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.questionText)
    AppCompatTextView mQuestionText;
    @BindView(R.id.questionTime)
    AppCompatTextView mQuestionTime;
    /**
     * Both flags are written by updateGUI and by onResume: true while countdown ticks arrive,
     * false once the timer service reports it has finished.
     */
    boolean TimeRemains = true;
    boolean timerStarted = false;

    private String assessmentConfigurationID;
    private CountDownTimer timer;
    private String moduleID;
    private String courseID;
    private int attempts;
    private List<ModelAdaptiveQuestion> adaptiveQuestionList;
    /**
     * Maps question id to that question's option list. An entry is added only when setupView first
     * shows the question, so questions never displayed have no entry here.
     */
    private HashMap<Integer, List<ModelAdaptiveOption>> adaptiveQquestionWiseOptions = new HashMap<>();

    private APIInterface courseBaseAPIService;
    private String access_token;
    // Pointer to question being displayed on screen. Index starts from zero.
    private int currentQuestionIndex = 0;
    // Flag for showing whether the previous button in assessment should work or not.
    private boolean isPrevDisabled = false;
    // Flag for showing whether the next button in assessment should work or not.
    private boolean isNextDisabled = false;

    // Duration of the assessment in minutes
    private int duration;
    /**
     * Set only by the warning dialog's cancel button, just before the activity finishes.
     */
    private boolean isCancelled = false;

    /**
     * Each flag is true only when its extra is present and true. isAdaptiveLearning is the one
     * read here, and it stops an expired timer from submitting automatically.
     */
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adaptive_assessment);
        ButterKnife.bind(this);

        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        //region getting assessmentConfigurationID
        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            // Each extra falls back to a default when its key is absent: "0" for the string ids
            // and 0 for attempts and duration. A duration of 0 gives a timer length of 0 ms.
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");
        } else {
            assessmentConfigurationID = "0";
        }
        //endregion

        //region getting courseID
        if (getIntent().getExtras().containsKey("courseID")) {
            courseID = getIntent().getExtras().getString("courseID");
        } else {
            courseID = "0";
        }
        //endregion

        //region getting moduleID
        if (getIntent().getExtras().containsKey("moduleID")) {
            moduleID = getIntent().getExtras().getString("moduleID");
        } else {
            moduleID = "0";
        }
        //endregion

        //region getting attempts
        if (getIntent().getExtras().containsKey("attempts")) {
            attempts = getIntent().getExtras().getInt("attempts");
        } else {
            attempts = 0;
        }
        //endregion

        //region getting duration
        if (getIntent().getExtras().containsKey("duration")) {
            duration = getIntent().getExtras().getInt("duration");
        } else {
            duration = 0;
        }
        //endregion

        CountdownTimerService.isFinished = false;

        //region checking what type of assessment should be displayed
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment")
                && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment")
                && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning")
                && getIntent().getExtras().getBoolean("isAdaptiveLearning");
        //endregion

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Authorization value built as the token type, a space, then the access token. Both API
        // calls in this class send it.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        //region Assessment warning pop up
        ModelAlertDialog assessmentAlert = new ModelAlertDialog();
        assessmentAlert.setSuccess(true);
        assessmentAlert.setInfo(true);
        assessmentAlert.setAlertTitle(getResources().getString(R.string.warningTitle));
        assessmentAlert.setAlertMsg(getResources().getString(R.string.assessment_warning));
        assessmentAlert.setPositiveEnabled(true);
        assessmentAlert.setNegativeEnabled(true);
        assessmentAlert.setNeutralEnabled(false);
        assessmentAlert.setTextPositiveBtn(getResources().getString(R.string.ok));
        assessmentAlert.setTextNegativeBtn(getResources().getString(R.string.cancel));
        // The warning dialog is the gate for the whole assessment. Nothing is fetched and no timer
        // starts until the user confirms, so the clock does not run while the warning is read.
        final CustomAlertDialog assessmentWarning = new CustomAlertDialog(this, assessmentAlert);
        assessmentWarning.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        assessmentWarning.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        assessmentWarning.setCancelable(true);
        assessmentWarning.setCanceledOnTouchOutside(true);
        assessmentWarning.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                assessmentWarning.dismiss();
                // Questions are fetched only when a connection exists. When offline, the dialog's
                // OK navigates up to the parent screen instead of leaving an empty assessment
                // open.
                if (Connectivity.isConnected(AdaptiveAssessmentActivity.this)) {
                    getAdaptiveQuestion();
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                            NavUtils.navigateUpFromSameTask(AdaptiveAssessmentActivity.this);
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        // Cancelling closes the screen before any question request is made or the timer service is
        // started.
        assessmentWarning.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                assessmentWarning.dismiss();
                isCancelled = true;
                finish();
            }
        });
        assessmentWarning.show();
        //endregion

        mButtonPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setupView sets isPrevDisabled at index 0 and isNextDisabled at the last index,
                // so these guards keep currentQuestionIndex within the list. Both flags start
                // false before questions load.
                if (!isPrevDisabled) {
                    currentQuestionIndex--;
                    setupView();
                }
            }
        });
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNextDisabled) {
                    currentQuestionIndex++;
                    setupView();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission asks for confirmation only when online. Offline, an OK-only dialog
                // appears and the answers stay on screen so the user can retry.
                if (Connectivity.isConnected(AdaptiveAssessmentActivity.this)) {
                    ModelAlertDialog submitAssessmentAlert = new ModelAlertDialog();
                    submitAssessmentAlert.setSuccess(true);
                    submitAssessmentAlert.setInfo(true);
                    submitAssessmentAlert.setAlertTitle("");
                    submitAssessmentAlert.setAlertMsg(getResources().getString(R.string.submitAssessmentAlert));
                    submitAssessmentAlert.setPositiveEnabled(true);
                    submitAssessmentAlert.setNegativeEnabled(true);
                    submitAssessmentAlert.setNeutralEnabled(false);
                    submitAssessmentAlert.setTextPositiveBtn(getResources().getString(R.string.yes));
                    submitAssessmentAlert.setTextNegativeBtn(getResources().getString(R.string.no));
                    final CustomAlertDialog submitAssessmentDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, submitAssessmentAlert);
                    submitAssessmentDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    submitAssessmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    submitAssessmentDialog.setCancelable(true);
                    submitAssessmentDialog.setCanceledOnTouchOutside(true);
                    submitAssessmentDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            submitAssessmentDialog.dismiss();
                            // Runs the same submit path that an expired timer uses.
                            submitAdaptive();
                        }
                    });
                    submitAssessmentDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            submitAssessmentDialog.dismiss();
                        }
                    });
                    submitAssessmentDialog.show();
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog alertDialog = new CustomAlertDialog(AdaptiveAssessmentActivity.this, modelAlertDialog);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Renders the question at currentQuestionIndex and sets the nav buttons for its position. If
     * the list is not loaded yet or the index is out of range, the exception is logged and the
     * views keep their previous content.
     */
    private void setupView() {
        try {
            ModelAdaptiveQuestion currentQuestion = adaptiveQuestionList.get(currentQuestionIndex);
            int crtQ = currentQuestionIndex + 1;
            int totalQ = adaptiveQuestionList.size();
            mQuestionNumber.setText(crtQ + "/" + totalQ);
            mQuestionText.setText(currentQuestion.getQuestionText());

            // The options are stored only on the first visit. Later visits reuse the stored list,
            // so selections made earlier survive moving back and forth.
            if (!adaptiveQquestionWiseOptions.containsKey(currentQuestion.getId())) {
                adaptiveQquestionWiseOptions.put(currentQuestion.getId(), currentQuestion.getaPIassessmentOptions());
            }

            // A new adapter is built on every render and bound to the current question's options
            // from the map.
            AdapterOptions adapterOptions = new AdapterOptions(currentQuestion.getId());
            mListOptions.setAdapter(adapterOptions);
            mProgressBar.setVisibility(View.GONE);

            // Example with 5 questions: index 0 disables prev and hides submit, indexes 1 to 3
            // enable both arrows, and index 4 disables next and shows submit. A single question
            // disables both arrows and shows submit straight away. The single-question check comes
            // first because index 0 is also the last index then.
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
        } catch (Exception e) {
            // Any failure here leaves the progress bar and buttons in their prior state.
            LogPrint.errorStack(e);
        }
    }

    /**
     * Builds one submit entry per question, in list order, from the selections stored in the map.
     * The request size always equals the question count.
     */
    private void submitAdaptive() {
        try {
            ModelSubmitAdaptiveAssessment submission = new ModelSubmitAdaptiveAssessment();
            List<ModelSubmitAdaptiveOption> modelSubmitAdaptiveOptionList = new ArrayList<>();

            for (int i = 0; i < adaptiveQuestionList.size(); i++) {
                ModelAdaptiveQuestion modelQuestions = adaptiveQuestionList.get(i);
                ModelSubmitAdaptiveOption modelSubmitAdaptiveOption = new ModelSubmitAdaptiveOption();
                // A question that was never displayed has no map entry. Its submit entry is still
                // added, but with none of its fields set. For example, 3 questions with only the
                // first 2 viewed give 2 filled entries and 1 bare entry.
                if (adaptiveQquestionWiseOptions.containsKey(modelQuestions.getId())) {
                    modelSubmitAdaptiveOption.setReferenceQuestionID(modelQuestions.getId());
                    modelSubmitAdaptiveOption.setOptionType(modelQuestions.getOptionType());
                    modelSubmitAdaptiveOption.setCourseId(modelQuestions.getCourseId());
                    modelSubmitAdaptiveOption.setModuleId(modelQuestions.getModuleId());

                    List<ModelAdaptiveOption> modelAdaptiveOptions = adaptiveQquestionWiseOptions.get(modelQuestions.getId());
                    List<Integer> selectedOptionID = new ArrayList<>();
                    for (int j = 0; j < modelAdaptiveOptions.size(); j++) {
                        ModelAdaptiveOption modelAdaptiveOption = modelAdaptiveOptions.get(j);
                        if (modelAdaptiveOption.isSelected()) {
                            int optionID = modelAdaptiveOption.getAssessmentOptionID();
                            selectedOptionID.add(optionID);
                        }
                    }
                    // Holds the ids of every option flagged selected, in option order: one id for
                    // a single-choice answer, none if untouched.
                    modelSubmitAdaptiveOption.setOptionAnswerId(selectedOptionID);
                }
                modelSubmitAdaptiveOptionList.add(modelSubmitAdaptiveOption);
            }

            submission.setaPIPostQuestionDetails(modelSubmitAdaptiveOptionList);
            LogPrint.e("adaptive submit", "exxex");
            // Failures while building or sending are caught below and only logged.
            postAdaptiveAssessmentSubmit(submission);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Sends the answers under the "objective" section. Only a response with a body opens the
     * result screen and closes this one. A missing body just hides the progress bar and stays
     * here; a failed call also shows the no-internet toast.
     */
    private void postAdaptiveAssessmentSubmit(ModelSubmitAdaptiveAssessment submitAdaptive) {
        // The section is set on the passed object before sending, so every submission from this
        // screen carries it.
        submitAdaptive.setSection("objective");
        courseBaseAPIService.postAdaptiveQuestionOption(access_token, submitAdaptive)
                .enqueue(new Callback<ModelPostAssessmentResponse>() {
                    @Override
                    public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                        mProgressBar.setVisibility(View.GONE);

                        // A response without a body leaves the user on this screen with the
                        // progress bar hidden.
                        if (response.body() != null) {
                            ModelPostAssessmentResponse modelPostAssessmentResponse = response.body();
                            Intent intent = new Intent(AdaptiveAssessmentActivity.this, AssessmentResultActivity.class);

                            intent.putExtra("assessmentResult",
                                    modelPostAssessmentResponse.getAssessmentResult());

                            intent.putExtra("postAssessmentStatus",
                                    modelPostAssessmentResponse.getPostAssessmentStatus());

                            intent.putExtra("marksObtained",
                                    modelPostAssessmentResponse.getMarksObtained());

                            intent.putExtra("totalMarks",
                                    modelPostAssessmentResponse.getTotalMarks());

                            // The result screen receives the attempt count reduced by one; for
                            // example, 3 received here is passed on as 2.
                            intent.putExtra("attempts", attempts - 1);
                            intent.putExtra("IsAdaptive", true);
                            startActivity(intent);
                            // Finishing after starting the result screen takes this screen off the
                            // back stack, so back does not return to a submitted assessment.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                        mProgressBar.setVisibility(View.GONE);
                        Toast.makeText(AdaptiveAssessmentActivity.this,
                                getResources().getString(R.string.noInternet), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void getAdaptiveQuestion() {
        // Only courseID is sent with this request; the module and configuration ids are not used.
        courseBaseAPIService.getAdaptiveQuestion(access_token, courseID)
                .enqueue(new Callback<List<ModelAdaptiveQuestion>>() {
                    @Override
                    public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response) {
                        mProgressBar.setVisibility(View.GONE);
                        if (response != null && response.body() != null) {
                            // The timer starts only after questions arrive, so a failed or empty
                            // response leaves the clock stopped.
                            adaptiveQuestionList = response.body();
                            setupView();

                            // The finished flag is reset before starting the service so onResume
                            // does not treat an earlier run as expired.
                            CountdownTimerService.isFinished = false;
                            Intent intent = new Intent(AdaptiveAssessmentActivity.this, CountdownTimerService.class);
                            // Minutes become milliseconds in int arithmetic: duration 30 gives 30
                            // * 60 * 1000 = 1,800,000.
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
     * Lists the current question's options and edits their selected flags in place. Because the
     * list object comes from the map, submitAdaptive later sees every change made here.
     */
    private class AdapterOptions extends BaseAdapter {

        List<ModelAdaptiveOption> modelAdaptiveOptionsList;

        private LayoutInflater inflater;

        public AdapterOptions(int questionID) {
            // Looks up the list stored by setupView, which always stores it before constructing
            // this adapter.
            this.modelAdaptiveOptionsList = adaptiveQquestionWiseOptions.get(questionID);
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.modelAdaptiveOptionsList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.modelAdaptiveOptionsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id because options carry no stable row id here.
            return position;
        }

        /**
         * Binds one option row. Both a checkbox and a radio button exist in the layout, and the
         * question's option type decides which one is visible.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A fresh holder is only filled when the row is inflated. Recycled rows swap it for
            // the one saved in the view's tag, so findViewById runs once per row view.
            Holder holder = new Holder();
            if (view == null) {
                view = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkOption = (AppCompatCheckBox) view.findViewById(R.id.checkOption);
                holder.radioOption = (AppCompatRadioButton) view.findViewById(R.id.radioOption);
                holder.cardContainer = (CardView) view.findViewById(R.id.cardContainer);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }

            // The option type comes from the question at currentQuestionIndex, which matches this
            // adapter because setupView builds a new adapter each time the index changes.
            final ModelAdaptiveQuestion modelQuestions = adaptiveQuestionList.get(currentQuestionIndex);
            final ModelAdaptiveOption modelOptions = this.modelAdaptiveOptionsList.get(position);

            // "SingleSelection" is compared ignoring case. Any other value, including other
            // spellings, shows checkboxes and allows several answers.
            if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkOption.setVisibility(View.GONE);
                holder.radioOption.setVisibility(View.VISIBLE);
                holder.radioOption.setText(modelOptions.getOptionText());
            } else {
                holder.checkOption.setVisibility(View.VISIBLE);
                holder.radioOption.setVisibility(View.GONE);
                holder.checkOption.setText(modelOptions.getOptionText());
            }
            // Both widgets get the same checked state, so a recycled row shows the right state
            // whichever widget is visible.
            if (modelOptions.isSelected()) {
                holder.checkOption.setChecked(true);
                holder.radioOption.setChecked(true);
            } else {
                holder.checkOption.setChecked(false);
                holder.radioOption.setChecked(false);
            }

            // Listeners are attached again on every bind, capturing this row's position, so a
            // recycled view acts on the option it now shows.
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption tappedOption = modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {

                        // Single choice: the tapped option becomes selected and all others are
                        // cleared. With 4 options and position 2 tapped, the flags end as false,
                        // false, true, false.
                        for (int k = 0; k < modelAdaptiveOptionsList.size(); k++) {
                            ModelAdaptiveOption modelSingleSelectionOption = modelAdaptiveOptionsList.get(k);
                            if (k == position) {
                                modelSingleSelectionOption.setSelected(true);
                            } else {
                                modelSingleSelectionOption.setSelected(false);
                            }
                            // Removing and re-inserting the same object at the same index keeps
                            // the list's order and size unchanged.
                            modelAdaptiveOptionsList.remove(k);
                            modelAdaptiveOptionsList.add(k, modelSingleSelectionOption);
                        }
                    } else {
                        // Multiple choice: only the tapped option toggles, and the other options
                        // keep their state.
                        if (tappedOption.isSelected()) {
                            tappedOption.setSelected(false);
                        } else {
                            tappedOption.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, tappedOption);
                    }
                    // Redraws every row so the old single-choice selection clears visibly along
                    // with the new one appearing.
                    notifyDataSetChanged();
                }
            });
            // Same selection rules as the radio listener, so either widget produces identical
            // state changes.
            holder.checkOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModelAdaptiveOption tappedOption = modelAdaptiveOptionsList.get(position);
                    if (modelQuestions.getOptionType().equalsIgnoreCase("SingleSelection")) {

                        for (int k = 0; k < modelAdaptiveOptionsList.size(); k++) {
                            ModelAdaptiveOption modelSingleSelectionOption = modelAdaptiveOptionsList.get(k);
                            if (k == position) {
                                modelSingleSelectionOption.setSelected(true);
                            } else {
                                modelSingleSelectionOption.setSelected(false);
                            }
                            modelAdaptiveOptionsList.remove(k);
                            modelAdaptiveOptionsList.add(k, modelSingleSelectionOption);
                        }
                    } else {
                        if (tappedOption.isSelected()) {
                            tappedOption.setSelected(false);
                        } else {
                            tappedOption.setSelected(true);
                        }
                        modelAdaptiveOptionsList.remove(position);
                        modelAdaptiveOptionsList.add(position, tappedOption);
                    }

                    notifyDataSetChanged();
                }
            });
            return view;
        }

        private class Holder {
            private CardView cardContainer;
            private AppCompatCheckBox checkOption;
            private AppCompatRadioButton radioOption;

        }
    }

    /**
     * Handles one broadcast from the timer service. An "isFinished" extra marks expiry; any other
     * extras are read as a countdown tick. Intents with no extras are ignored.
     */
    private void updateGUI(Intent intent) {
        if (intent.getExtras() != null) {
            // Expiry is signalled by the key's presence alone; its value is never read.
            if (intent.hasExtra("isFinished")) {
                Toast toast = Toast.makeText(this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                TimeRemains = false;
                timerStarted = false;

                // When time runs out, answers are submitted automatically unless this is adaptive
                // learning, where the screen stays open.
                if (!isAdaptiveLearning) {
                    submitAdaptive();
                }

            } else {
                // A tick without a "countdown" value reads as 0 and displays 00:00:00.
                long millis = intent.getLongExtra("countdown", 0);
                // Formats remaining milliseconds as hours, minutes and seconds. Example: 3,723,000
                // ms is 1 hour, 62 total minutes % 60 = 2, and 3723 total seconds % 60 = 3, giving
                // 01:02:03.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(hms);
                TimeRemains = true;
                timerStarted = true;
            }
        }
    }

    /**
     * Created with the activity so the same instance can be registered and unregistered across
     * resume and pause cycles.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };

    /**
     * Each return to the foreground either listens for timer updates again or, if the service
     * finished while the screen was away, handles expiry the same way updateGUI does.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isFinished is a static flag on the service. It is reset in onCreate and again when the
        // timer starts, so a fresh screen always registers.
        if (!CountdownTimerService.isFinished) {
            // From API 26 the three-argument form is used with the not-exported flag, so only this
            // app's broadcasts reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(br, new IntentFilter("com.zennenor.hdfcsec.countdown_br"),
                        RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(br, new IntentFilter("com.zennenor.hdfcsec.countdown_br"));
            }
        } else {
            // This branch repeats updateGUI's expiry handling, because the finish broadcast may
            // have been sent while the receiver was unregistered.
            Toast toast = Toast.makeText(this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            TimeRemains = false;
            timerStarted = false;

            if (!isAdaptiveLearning) {
                submitAdaptive();
            }
        }
    }

    /**
     * No ticks are delivered while the screen is not in the foreground; the timer service itself
     * keeps counting.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            // unregisterReceiver throws if the receiver is not registered, which happens when the
            // finished branch of onResume skipped registration.
            unregisterReceiver(br);
        } catch (Exception e) {
            // Receiver Not Register
        }

    }

    /**
     * onPause has normally unregistered the receiver already, so this second call usually throws
     * and is ignored.
     */
    @Override
    public void onStop() {
        try {
            unregisterReceiver(br);
        } catch (Exception e) {
            // Receiver Not Registered
        }
        super.onStop();
    }

    /**
     * Stopping the service here means destroying the screen also ends the countdown; a later
     * assessment starts its own timer.
     */
    @Override
    public void onDestroy() {
        try {
            // Any failure while stopping the service is ignored so the destroy continues.
            stopService(new Intent(this, CountdownTimerService.class));
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
