/*
 * Shows an assessment's details before it is taken, or the learner's result once it has been
 * passed or failed, and launches AssessmentActivity from the start button. onCreate reads the
 * course, module, flag and thumbnail extras and builds the Retrofit service and authorization
 * header. Each onResume then fetches data: getAdaptiveHeader when adaptive learning is set,
 * otherwise getAssessmentConfigurationID chained into getAssessmentHeader. setView or
 * setAdaptiveView picks one of two panes and fills it through the matching details or result
 * method. A failed fetch shows a toast and closes the screen, while failed start checks show a
 * one-button CustomAlertDialog.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.model.ModelStartAssessment;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentDetailsActivity extends ActivityBase {

    /**
     * Filled by Glide in onCreate from the optional ThumbnailPath extra, with the default course
     * image as placeholder and error image.
     */
    @BindView(R.id.courseImage)
    AppCompatImageView mCourseImage;

    @BindView(R.id.courseTitle)
    AppCompatTextView mCourseTitle;

    @BindView(R.id.passingPercentage)
    AppCompatTextView mPassingPercentage;

    @BindView(R.id.numberOfQues)
    AppCompatTextView mNumberOfQues;

    @BindView(R.id.courseDuration)
    AppCompatTextView mCourseDuration;

    @BindView(R.id.courseAttempts)
    AppCompatTextView mCourseAttempts;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;

    @BindView(R.id.obtainedMarks)
    AppCompatTextView mObtainedMarks;

    @BindView(R.id.totalMarks)
    AppCompatTextView mTotalMarks;

    @BindView(R.id.percentage)
    AppCompatTextView mPercentage;

    /**
     * Its click listener is set again by each setAssessmentDetails or setAdaptiveDetails call, so
     * a press always checks the header from the latest response.
     */
    @BindView(R.id.buttonStart)
    AppCompatButton mButtonStart;

    /**
     * Hidden when moduleId is "0", the default used when no moduleId extra was passed; otherwise
     * it shows the module title from the header.
     */
    @BindView(R.id.moduleLayout)
    LinearLayout mModuleLayout;

    /**
     * Made visible by both details methods at the same moment the progress bar is hidden.
     */
    @BindView(R.id.totalLayout)
    LinearLayout mTotalLayout;

    /**
     * The result methods make exactly one of mPassLayout and mFailLayout visible, chosen by the
     * header status.
     */
    @BindView(R.id.passLayout)
    LinearLayout mPassLayout;

    @BindView(R.id.failLayout)
    LinearLayout mFailLayout;

    /**
     * Its listener is set by both result methods and leads back to the course details screen.
     */
    @BindView(R.id.buttonBackToCourse)
    AppCompatButton mButtonBackToCourse;

    /**
     * Hidden while the details pane is shown and made visible, with a title and colour, on the
     * result pane.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shown only when the assessment header reports negative marking, and hidden otherwise.
     */
    @BindView(R.id.txtIsNegativeAttendance)
    AppCompatTextView textIsNegativeMarking;

    /**
     * mDetail_content and mResult_content are never both visible after a response: setView and
     * setAdaptiveView always show one and hide the other.
     */
    @BindView(R.id.detail_content)
    ConstraintLayout mDetail_content;

    @BindView(R.id.result_content)
    RelativeLayout mResult_content;

    /**
     * Created once in onCreate; all header fetches and startAssessment send their requests through
     * it.
     */
    private APIInterface courseBaseAPIService;
    /**
     * courseId falls back to the literal string "null" and moduleId to "0" when their extras are
     * missing, and thumbnail stays null without a ThumbnailPath extra. access_token is the
     * Authorization value sent with every request.
     */
    private String courseId, moduleId, thumbnail, access_token;
    /**
     * Each flag is true only when its extra is present and true. All three go into the request
     * queries and are forwarded to AssessmentActivity.
     */
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;
    /**
     * assessmentConfigurationID is assigned only by the configuration callback, and only with a
     * non-zero value. newNoOFAttempts is the attempt count chosen by setAssessmentDetails, and it
     * is the value that gates the start button on the non-adaptive path.
     */
    private int assessmentConfigurationID, newNoOFAttempts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, otherwise the bound views do not exist
        // yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_details);
        ButterKnife.bind(this);
        // FLAG_SECURE is applied before any content is shown, so screenshots and recordings of
        // this screen are blocked whenever the static switch is on.
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar returns null or a call throws, the exception is only logged and
        // the screen continues without the up arrow setup.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        //initialize content
        mResult_content.setVisibility(View.GONE);
        // Both panes start hidden so that nothing is shown until a header response decides which
        // pane applies.
        mDetail_content.setVisibility(View.GONE);

        // The launching intent must carry an extras bundle, because every read here calls
        // getExtras() directly.
        if (getIntent().getExtras().containsKey("CourseId")) {
            courseId = getIntent().getExtras().getString("CourseId");
        } else {
            // The fallback is the four-letter string "null", not a null reference, so it is sent
            // as-is in request paths and queries.
            courseId = "null";
        }
        if (getIntent().getExtras().containsKey("moduleId")) {
            moduleId = getIntent().getExtras().getString("moduleId");
        } else {
            // "0" is the value the details methods compare against to hide the module row.
            moduleId = "0";
        }

        // The containsKey check plus getBoolean yields false both when the key is absent and when
        // it maps to false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment") ? true : false;
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment") ? true : false;
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning") ? true : false;
        if (getIntent().getExtras().containsKey("ThumbnailPath")) {
            thumbnail = getIntent().getExtras().getString("ThumbnailPath");
        }
        // The same drawable covers the loading state and a failed load, so the image view is never
        // left empty.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);
        Glide.with(this).load(thumbnail).apply(requestOptions).into(mCourseImage);

        // If client creation throws, the exception is logged and courseBaseAPIService stays unset
        // for the rest of the screen's life.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Read once from the session, so SessionStore.modelLoginResponse must already be set when
        // this screen opens. The header is the token type, a single space, then the access token.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns to the foreground, including after AssessmentActivity
        // closes, so the header is fetched again and the pane choice reflects the newest status
        // and attempt count.
        super.onResume();
        if (Connectivity.isConnected(this)) {
            // The adaptive path uses a single request; the other path needs the configuration ID
            // first and then the header.
            if (isAdaptiveLearning) {
                getAdaptiveHeader();
            } else {
                getAssessmentConfigurationID();
            }
        } else {
            // Offline on resume: the dialog has only a positive button, so the learner can close
            // this screen but cannot retry from here.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            //init Dialog Box
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // Wrap-content sizing and a transparent window background leave only the dialog's own
            // layout visible instead of the default window frame.
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // A back press or a tap outside only dismisses this dialog and leaves the activity
            // open, unlike the OK button.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // OK both dismisses the dialog and finishes the activity, so the learner
                    // returns to the previous screen.
                    customAlertDialog.dismiss();
                    AssessmentDetailsActivity.this.finish();
                }
            });
            customAlertDialog.show();
        }
    }

    private void getAdaptiveHeader() {
        // Retrofit's enqueue delivers these callbacks on the Android main thread, which is why
        // they can update views and show toasts directly.
        courseBaseAPIService.getAdaptiveHeader(access_token, courseId).enqueue(new Callback<ModelAdaptiveHeader>() {
            @Override
            public void onResponse(Call<ModelAdaptiveHeader> call, Response<ModelAdaptiveHeader> response) {
                // An empty body is treated like a failure here: a toast is shown and the screen
                // closes, whereas getAssessmentHeader ignores an empty body.
                if (response.body() != null) {
                    ModelAdaptiveHeader modelAdaptiveHeader = response.body();
                    setAdaptiveView(modelAdaptiveHeader);
                } else {
                    Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ModelAdaptiveHeader> call, Throwable t) {
                //when failed
                LogPrint.e("Error", String.valueOf(t));
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getAssessmentConfigurationID() {
        // The response body is a plain string expected to hold an integer configuration ID.
        courseBaseAPIService.getAssessmentConfigID(access_token, courseId, moduleId, isPreAssessment, isContentAssessment).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A null body or non-numeric text makes parseInt throw NumberFormatException,
                    // which the catch below logs. A body of "42" yields 42.
                    int responseID = Integer.parseInt(response.body());
                    // A zero ID stops the chain: no header request is made and both panes stay
                    // hidden.
                    if (responseID != 0) {
                        assessmentConfigurationID = responseID;
                        // The header request is made only after a non-zero ID has been stored, so
                        // the start button always forwards a real ID on this path.
                        getAssessmentHeader();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                //when failed
                LogPrint.e("Error", String.valueOf(t));
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getAssessmentHeader() {
        // isAdaptiveLearning is sent too, but this method is reached only when that flag is false.
        courseBaseAPIService.getAssessmentHeader(access_token, courseId, moduleId, isPreAssessment, isContentAssessment, isAdaptiveLearning).enqueue(new Callback<ModelAssessmentHeader>() {
            @Override
            public void onResponse(Call<ModelAssessmentHeader> call, Response<ModelAssessmentHeader> response) {
                try {
                    // A null body is ignored silently, leaving both panes hidden; no toast is
                    // shown and the screen does not close.
                    if (response.body() != null) {
                        ModelAssessmentHeader modelAssessmentHeader = response.body();
                        setView(modelAssessmentHeader);
                    }
                } catch (Exception e) {
                    // Any exception thrown while routing or filling views is logged here and does
                    // not crash the callback.
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelAssessmentHeader> call, Throwable t) {
                LogPrint.e("Error", String.valueOf(t));
                Toast.makeText(AssessmentDetailsActivity.this, R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void setAssessmentDetails(final ModelAssessmentHeader modelAssessmentHeader) {
        // The toolbar is hidden so the details pane has the whole screen; the result methods make
        // it visible again.
        toolbar.setVisibility(View.GONE);
        mCourseTitle.setText(modelAssessmentHeader.getCourseTitle());
        // The server value is shown with a percent sign appended, for example 60 becomes "60%".
        mPassingPercentage.setText(modelAssessmentHeader.getPassingPercentage() + "%");
        mNumberOfQues.setText(String.valueOf(modelAssessmentHeader.getNoOfQuestion()));
        mCourseDuration.setText(String.valueOf(modelAssessmentHeader.getDurationInMins()));

        // When the remaining attempt count is 0 the total count is shown and used instead. For
        // example, noOfAttempts 0 and total 3 gives 3, while noOfAttempts 2 and total 3 gives 2.
        int noOfAttempts = modelAssessmentHeader.getNoOfAttempts();
        int totalNoOfAttempts = modelAssessmentHeader.getTotalNumberOfAttempts();
        if (noOfAttempts == 0) {
            mCourseAttempts.setText(String.valueOf(modelAssessmentHeader.getTotalNumberOfAttempts()));
            newNoOFAttempts = totalNoOfAttempts;
        } else {
            mCourseAttempts.setText(String.valueOf(modelAssessmentHeader.getNoOfAttempts()));
            newNoOFAttempts = noOfAttempts;
        }
        if(modelAssessmentHeader.isNegativeMarking()) {
            textIsNegativeMarking.setVisibility(View.VISIBLE);
        } else {
            textIsNegativeMarking.setVisibility(View.GONE);
        }

        // A moduleId of "0" (case-insensitive compare) hides the module row; any other value shows
        // the module title from the header.
        if (moduleId.equalsIgnoreCase("0")) {
            mModuleLayout.setVisibility(View.GONE);
        } else {
            mModuleTitle.setText(modelAssessmentHeader.getModuleTitle());
            mModuleLayout.setVisibility(View.VISIBLE);
        }
        // Hiding the progress bar and showing the totals block together marks the end of loading.
        mProgressBar.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);

        // The header is captured as a final parameter, so this listener checks the values from the
        // response that built it.
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order (connection, question count, duration, attempts),
                // and only the first failing check shows its dialog.
                if (Connectivity.isConnected(AssessmentDetailsActivity.this)) {
                    if (modelAssessmentHeader.getNoOfQuestion() > 0) {
                        if (modelAssessmentHeader.getDurationInMins() > 0) {
                            // newNoOFAttempts is used here rather than the raw header count, so
                            // when the header reports 0 remaining the total count decides whether
                            // the start is allowed.
                            if (newNoOFAttempts > 0) {
                                // IDs are passed as strings, while attempts and duration are
                                // passed as ints; AssessmentActivity reads them under these exact
                                // keys.
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationID));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                intent.putExtra("attempts", newNoOFAttempts);
                                intent.putExtra("duration", modelAssessmentHeader.getDurationInMins());
                                startActivity(intent);
                            } else {
                                // No attempts left: the dialog's OK only dismisses it and the
                                // learner stays on the details pane.
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                //init Dialog Box
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                customAlertDialog.setCancelable(true);
                                customAlertDialog.setCanceledOnTouchOutside(true);
                                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        customAlertDialog.dismiss();
                                    }
                                });
                                customAlertDialog.show();
                            }
                        } else {
                            // Reached when the duration is 0 or less; the dialog explains that
                            // there is no time configured.
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noTime));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            //init Dialog Box
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            customAlertDialog.setCancelable(true);
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        }
                    } else {
                        // Reached when the question count is 0 or less, before duration or
                        // attempts are checked.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestions));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        //init Dialog Box
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    }
                } else {
                    // Offline at click time: unlike the onResume dialog, OK here only dismisses
                    // the dialog and does not close the screen.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    //init Dialog Box
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }

            }
        });
    }

    /**
     * Fills the result pane. setView calls it only with a status of "Passed" or "Failed", so
     * getStatus() is non-null here.
     */
    private void setAssessmentResult(final ModelAssessmentHeader modelAssessmentHeader) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar comes back for the result pane, with the dark primary colour and the
        // progress title.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        // The case-insensitive compare matches the "Passed" and "Failed" spellings tested in
        // setView.
        if (modelAssessmentHeader.getStatus().equalsIgnoreCase("passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
        } else if (modelAssessmentHeader.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
        }
        // Obtained marks can be fractional, but total marks are an int.
        float obtainedMarks = modelAssessmentHeader.getObtainedMarks();
        int totalMarks = modelAssessmentHeader.getTotalMarks();
        mObtainedMarks.setText(String.valueOf(obtainedMarks));
        mTotalMarks.setText(String.valueOf(totalMarks));
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros. For example, 2
        // of 3 gives 66.666664f, shown as "66.67", and 7.5 of 12 gives "62.5".
        DecimalFormat format = new DecimalFormat("#.##");
        String result = format.format(obtainedMarks * 100.0f / totalMarks);
        mPercentage.setText(result);

        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateUpTo returns to CourseDetailsNewActivity, and finish then closes this
                // screen.
                Intent upIntent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, upIntent);
                finish();
            }
        });
    }

    /**
     * Picks the pane from status and remaining attempts. For example, "Failed" with 1 attempt left
     * shows details for a retry, "Failed" with 0 left shows the result, "Passed" always shows the
     * result, and a null or other status shows details.
     */
    private void setView(ModelAssessmentHeader modelAssessmentHeader) {
        // Checked first so that a failed learner with attempts remaining is offered the assessment
        // again rather than the result.
        if ((modelAssessmentHeader.getStatus() != null && modelAssessmentHeader.getNoOfAttempts() > 0 && (modelAssessmentHeader.getStatus().equalsIgnoreCase("Failed")))) {
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            setAssessmentDetails(modelAssessmentHeader);
        } else if ((modelAssessmentHeader.getStatus() != null && modelAssessmentHeader.getNoOfAttempts() > 0 && (modelAssessmentHeader.getStatus().equalsIgnoreCase("Passed")))) {
            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            setAssessmentResult(modelAssessmentHeader);
        } else if (modelAssessmentHeader.getStatus() != null && ((modelAssessmentHeader.getStatus().equalsIgnoreCase("Failed") || modelAssessmentHeader.getStatus().equalsIgnoreCase("Passed")))) {
            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            setAssessmentResult(modelAssessmentHeader);
        } else {
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            setAssessmentDetails(modelAssessmentHeader);
        }
    }

    private void setAdaptiveView(ModelAdaptiveHeader modelAdaptiveHeader) {
        // The adaptive routing ignores attempts: any Passed or Failed status shows the result, and
        // everything else shows details.
        if (modelAdaptiveHeader.getStatus() != null && ((modelAdaptiveHeader.getStatus().equalsIgnoreCase("Failed") || modelAdaptiveHeader.getStatus().equalsIgnoreCase("Passed")))) {
            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            setAdaptiveResult(modelAdaptiveHeader);
        } else {
            mDetail_content.setVisibility(View.VISIBLE);
            mResult_content.setVisibility(View.GONE);
            setAdaptiveDetails(modelAdaptiveHeader);
        }
    }

    /**
     * Mirrors setAssessmentResult for the adaptive header; setAdaptiveView guarantees the status
     * is non-null and is Passed or Failed.
     */
    private void setAdaptiveResult(ModelAdaptiveHeader modelAdaptiveHeader) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        if (modelAdaptiveHeader.getStatus().equalsIgnoreCase("passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
        } else if (modelAdaptiveHeader.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
        }
        float obtainedMarks = modelAdaptiveHeader.getObtainedMarks();
        int totalMarks = modelAdaptiveHeader.getTotalMarks();
        mObtainedMarks.setText(String.valueOf(obtainedMarks));
        mTotalMarks.setText(String.valueOf(totalMarks));
        // The adaptive percentage is rounded up to a whole number instead of formatted to two
        // decimals. For example, 2 of 3 gives 66.666664, which becomes 67, and 7.5 of 12 gives
        // 62.5, which becomes 63.
        int result = (int) Math.ceil(obtainedMarks * 100.0f / totalMarks);
        mPercentage.setText(String.valueOf(result));

        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent upIntent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, upIntent);
                finish();
            }
        });
    }

    private void setAdaptiveDetails(final ModelAdaptiveHeader modelAdaptiveHeader) {
        // Hides the toolbar for the same reason as setAssessmentDetails.
        toolbar.setVisibility(View.GONE);
        mCourseTitle.setText(modelAdaptiveHeader.getCourseTitle());
        mPassingPercentage.setText(modelAdaptiveHeader.getPassingPercentage() + "%");
        // The adaptive model exposes its question count through getNoofQuestion.
        mNumberOfQues.setText(String.valueOf(modelAdaptiveHeader.getNoofQuestion()));
        mCourseDuration.setText(String.valueOf(modelAdaptiveHeader.getDurationInMins()));
        // The remaining attempts are shown as-is, with no fallback to a total count as in
        // setAssessmentDetails.
        mCourseAttempts.setText(String.valueOf(modelAdaptiveHeader.getNoOfAttempts()));
        // Applies the same "0" module rule as the non-adaptive details.
        if (moduleId.equalsIgnoreCase("0")) {
            mModuleLayout.setVisibility(View.GONE);
        } else {
            mModuleTitle.setText(modelAdaptiveHeader.getModuleTitle());
            mModuleLayout.setVisibility(View.VISIBLE);
        }

        mProgressBar.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);

        // Same check order as the non-adaptive start button, but the attempt gate reads the header
        // count directly.
        mButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Connectivity.isConnected(AssessmentDetailsActivity.this)) {
                    if (modelAdaptiveHeader.getNoofQuestion() > 0) {
                        if (modelAdaptiveHeader.getDurationInMins() > 0) {
                            if (modelAdaptiveHeader.getNoOfAttempts() > 0) {
                                Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                // On the adaptive path this class never assigns
                                // assessmentConfigurationID, so the int default 0 is forwarded
                                // here.
                                intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationID));
                                intent.putExtra("isPreAssessment", isPreAssessment);
                                intent.putExtra("isContentAssessment", isContentAssessment);
                                intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                intent.putExtra("moduleID", String.valueOf(moduleId));
                                intent.putExtra("courseID", String.valueOf(courseId));
                                // The forwarded attempts value is the header's own count, which
                                // has already passed the greater-than-zero check above.
                                intent.putExtra("attempts", modelAdaptiveHeader.getNoOfAttempts());
                                intent.putExtra("duration", modelAdaptiveHeader.getDurationInMins());
                                startActivity(intent);
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.noAttempts));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                //init Dialog Box
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                customAlertDialog.setCancelable(true);
                                customAlertDialog.setCanceledOnTouchOutside(true);
                                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                    @Override
                                    public void onClick() {
                                        customAlertDialog.dismiss();
                                    }
                                });
                                customAlertDialog.show();
                            }
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noTime));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            //init Dialog Box
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            customAlertDialog.setCancelable(true);
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        }
                    } else {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noQuestions));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        //init Dialog Box
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    }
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

                    //init Dialog Box
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                        }
                    });
                    customAlertDialog.show();
                }
            }
        });
    }

    /**
     * Sends a start request for the current course, module and configuration, and opens
     * AssessmentActivity only when the server replies "success"; any other outcome shows a
     * start-failure dialog and keeps this screen.
     */
    private void startAssessment(int durationInMin) {

        // courseId and moduleId must parse as integers; parseInt throws NumberFormatException
        // here, before any request is sent, for values such as "null".
        ModelStartAssessment modelStartAssessment = new ModelStartAssessment<Integer>(Integer.parseInt(courseId), Integer.parseInt(moduleId), assessmentConfigurationID, isPreAssessment, isContentAssessment, isAdaptiveLearning);
        courseBaseAPIService.startAssessment(access_token, modelStartAssessment).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.body() != null) {
                        // The reply text is compared case-insensitively, so "Success" and
                        // "SUCCESS" also open the assessment.
                        if (response.body().equalsIgnoreCase("success")) {
                            // This intent carries the duration but no attempts extra, unlike the
                            // intents built by the start buttons.
                            Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                            intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigurationID));
                            intent.putExtra("isPreAssessment", isPreAssessment);
                            intent.putExtra("isContentAssessment", isContentAssessment);
                            intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                            intent.putExtra("moduleID", String.valueOf(moduleId));
                            intent.putExtra("courseID", String.valueOf(courseId));
                            intent.putExtra("duration", durationInMin);
                            startActivity(intent);
                        } else {
                            // A non-empty reply other than "success" shows the start-failure
                            // message; OK only dismisses the dialog.
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.startAssessmentFail));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            //init Dialog Box
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            customAlertDialog.setCancelable(true);
                            customAlertDialog.setCanceledOnTouchOutside(true);
                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();
                        }
                    } else {
                        // A null body shows the same start-failure dialog as an unexpected reply.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.startAssessmentFail));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        //init Dialog Box
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        customAlertDialog.setCancelable(true);
                        customAlertDialog.setCanceledOnTouchOutside(true);
                        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customAlertDialog.dismiss();
                            }
                        });
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    // Exceptions raised while building the intent or the dialog are logged and the
                    // screen stays as it was.
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure shows the start-failure dialog instead of closing the
                // screen, unlike the failures of the three header fetches.
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(false);
                modelAlertDialog.setInfo(false);
                modelAlertDialog.setAlertTitle("");
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.startAssessmentFail));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                //init Dialog Box
                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentDetailsActivity.this, modelAlertDialog);
                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                customAlertDialog.setCancelable(true);
                customAlertDialog.setCanceledOnTouchOutside(true);
                customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        customAlertDialog.dismiss();
                    }
                });
                customAlertDialog.show();
            }
        });
    }
}
