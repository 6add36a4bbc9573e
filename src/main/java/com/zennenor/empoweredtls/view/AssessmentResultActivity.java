/*
 * Shows the result of a finished assessment: marks and percentage, a pass or fail panel, and which
 * of the back-to-course, retake and review-answers buttons are offered. onCreate reads the outcome
 * and identifiers from the launching intent's extras and wires the buttons. When online, it also
 * asks the course service whether answer review is allowed. The reply, or a failure treated as
 * "no", is stored in isReviewApplicable, and only then does updateView apply visibilities and
 * texts, so updateView depends on that field being set first. Offline, only a no-connection dialog
 * is shown.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentResultActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.passLayout)
    LinearLayout mPassLayout;
    @BindView(R.id.failLayout)
    LinearLayout mFailLayout;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.totalMarks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.percentage)
    AppCompatTextView mPercentage;
    @BindView(R.id.buttonBackToCourse)
    AppCompatButton mButtonBackToCourse;
    @BindView(R.id.buttonRetake)
    AppCompatButton mButtonRetake;
    @BindView(R.id.buttonReviewAnswer)
    AppCompatButton mButtonReviewAnswer;
    @BindView(R.id.failResultText)
    AppCompatTextView mFailResultText;
    @BindView(R.id.passResultText)
    AppCompatTextView mPassResultText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Outcome string, compared without regard to case against "passed" and "failed"; any other
     * value leaves the pass and fail panels as the layout defines them.
     */
    String assessmentResult;
    String postAssessmentStatus;
    float marksObtained;
    /**
     * Divisor for the percentage computed in updateView.
     */
    int totalMarks;
    /**
     * Set only by the review request's callbacks and compared without regard to case to "yes" to
     * decide whether the review-answers button is shown.
     */
    String isReviewApplicable;
    /**
     * For a failed non-adaptive assessment, attempts above zero offers a retake; zero or less
     * shows the final fail text instead.
     */
    int attempts, newattempts;
    boolean isAdaptive = false;
    private APIInterface courseBaseAPIService;
    private String access_token;

    /**
     * Passed on as strings to the review screen; each is "0" when absent from the extras.
     */
    String courseID, ModuleID, assessmentConfigurationID;
    private boolean isPreAssessment;
    private boolean isContentAssessment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Token type and token are joined with one space. This reads the static login response, so
        // it must already be populated when the screen opens.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        setSupportActionBar(toolbar);
        final ActionBar supportActionBar = getSupportActionBar();

        // If getSupportActionBar returns null, the resulting exception is caught and logged; the
        // screen keeps running without the up arrow.
        try {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        //Get values from previous activity
        if (getIntent().getExtras().containsKey("assessmentResult")) {
            // A missing result is treated as "failed", exactly like an actual failure.
            assessmentResult = getIntent().getExtras().getString("assessmentResult");
        } else {
            assessmentResult = "failed";
        }

        // Each extra from here on falls back to a default when its key is absent: zero for
        // numbers, false for flags and "0" for the identifiers. A partial intent therefore still
        // opens the screen.
        if (getIntent().getExtras().containsKey("postAssessmentStatus")) {
            postAssessmentStatus = getIntent().getExtras().getString("postAssessmentStatus");
        } else {
            postAssessmentStatus = "incomplete";
        }

        if (getIntent().getExtras().containsKey("marksObtained")) {
            marksObtained = getIntent().getExtras().getFloat("marksObtained");
        } else {
            marksObtained = 0;
        }

        if (getIntent().getExtras().containsKey("totalMarks")) {
            totalMarks = getIntent().getExtras().getInt("totalMarks");
        } else {
            totalMarks = 0;
        }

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

        if(getIntent().getExtras().containsKey("IsAdaptive")) {
            isAdaptive = getIntent().getExtras().getBoolean("IsAdaptive");
        } else {
            isAdaptive = false;
        }

        if (getIntent().getExtras().containsKey("courseID")) {
            courseID = getIntent().getExtras().getString("courseID");

        } else {
            courseID = "0";
        }

        if (getIntent().getExtras().containsKey("ModuleID")) {
            ModuleID = getIntent().getExtras().getString("ModuleID");

        } else {
            ModuleID = "0";
        }

        if (getIntent().getExtras().containsKey("assessmentConfigurationID")) {
            assessmentConfigurationID = getIntent().getExtras().getString("assessmentConfigurationID");

        } else {
            assessmentConfigurationID = "0";
        }

        if (getIntent().getExtras().containsKey("IsPreAssessment")) {
            isPreAssessment = getIntent().getExtras().getBoolean("IsPreAssessment");
        } else {
            isPreAssessment = false;
        }

        if (getIntent().getExtras().containsKey("IsContentAssessment")) {
            isContentAssessment = getIntent().getExtras().getBoolean("IsContentAssessment");
        } else {
            isContentAssessment = false;
        }

        // NavUtils.navigateUpTo returns to CourseDetailsNewActivity with the activities above it
        // cleared, and finish closes this screen.
        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent upIntent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentResultActivity.this, upIntent);
                finish();
            }
        });

        // Retake only closes this screen, so whichever activity launched it comes back into view.
        mButtonRetake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Forwards the identifiers and flags the review screen needs, then finishes, so going back
        // from the review does not return here.
        mButtonReviewAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AssessmentResultActivity.this, AssessmentReviewActivity.class);

                i.putExtra("courseID", courseID);
                i.putExtra("ModuleID", ModuleID);
                i.putExtra("assessmentConfigurationID", assessmentConfigurationID);
                i.putExtra("IsPreAssessment", isPreAssessment);
                i.putExtra("IsContentAssessment", isContentAssessment);
                i.putExtra("isAdaptive", isAdaptive);
                startActivity(i);
                finish();
            }
        });

        // Only the online path ever reaches updateView. Offline, the progress bar and the layout's
        // initial visibilities stay as they are, and the user sees just the dialog.
        if (Connectivity.isConnected(AssessmentResultActivity.this)) {
            isReviewApplicable();
        } else {
            final ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(AssessmentResultActivity.this, alertModel);

            // Wrap-content size and a transparent window background let the dialog's own layout
            // define its visible shape.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

    /**
     * Must run after the extras and isReviewApplicable are set. Adaptive assessments never offer a
     * retake. A passed non-adaptive one offers review according to the server flag. A failed one
     * with attempts left offers a retake but hides review. A failed one with none left offers
     * review according to the flag and shows the final fail text.
     */
    public void updateView() {

        if (isAdaptive) {
            //if adaptive assessment
            mButtonRetake.setVisibility(View.GONE);

            if (isReviewApplicable.equalsIgnoreCase("yes")) {
                mButtonReviewAnswer.setVisibility(View.VISIBLE);
            } else {
                mButtonReviewAnswer.setVisibility(View.GONE);

            }
            if (assessmentResult.equalsIgnoreCase("passed")) {
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);
            } else if (assessmentResult.equalsIgnoreCase("failed")) {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                mFailResultText.setText(R.string.adaptive_fails);
            }

        } else {

            if (assessmentResult.equalsIgnoreCase("passed")) {

                if (isReviewApplicable.equalsIgnoreCase("yes")) {
                    mButtonReviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    mButtonReviewAnswer.setVisibility(View.GONE);
                }

                mButtonRetake.setVisibility(View.GONE);
                mPassLayout.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);
                mPassResultText.setText(R.string.adaptive_passed);
            } else {
                // For example, attempts 2 with result "failed" shows the retake button and the
                // assessment_failed text, while attempts 0 shows assessment_fail_result and no
                // retake.
                if (attempts > 0) {
                    //display button
                    mButtonRetake.setVisibility(View.VISIBLE);
                    mButtonReviewAnswer.setVisibility(View.GONE);

                    if (assessmentResult.equalsIgnoreCase("passed")) {
                        mPassLayout.setVisibility(View.VISIBLE);
                        mFailLayout.setVisibility(View.GONE);
                        mPassResultText.setText(R.string.adaptive_passed);

                    } else if (assessmentResult.equalsIgnoreCase("failed")) {
                        mPassLayout.setVisibility(View.GONE);
                        mFailLayout.setVisibility(View.VISIBLE);
                        mFailResultText.setText(R.string.assessment_failed);
                    }
                } else {
                    mButtonRetake.setVisibility(View.GONE);

                    if (isReviewApplicable.equalsIgnoreCase("yes")) {
                        mButtonReviewAnswer.setVisibility(View.VISIBLE);
                    } else {
                        mButtonReviewAnswer.setVisibility(View.GONE);
                    }

                    if (assessmentResult.equalsIgnoreCase("passed")) {
                        mPassLayout.setVisibility(View.VISIBLE);
                        mFailLayout.setVisibility(View.GONE);
                        mPassResultText.setText(R.string.adaptive_passed);
                    } else if (assessmentResult.equalsIgnoreCase("failed")) {
                        mPassLayout.setVisibility(View.GONE);
                        mFailLayout.setVisibility(View.VISIBLE);
                        mFailResultText.setText(R.string.assessment_fail_result);
                    }
                }
            }
        }
        mObtainedMarks.setText(String.valueOf(marksObtained));
        mTotalMarks.setText(String.valueOf(totalMarks));
        // Float arithmetic: 7.5 of 10 gives 75.0, and 2 of 3 gives 66.666664.
        float percentage = marksObtained * 100 / totalMarks;
        // Show at most five characters of the percentage
        String percentageText = String.valueOf(percentage);
        // Truncates rather than rounds: "66.666664" becomes "66.66", while "75.0", shorter than
        // five characters, is shown whole.
        mPercentage.setText(percentageText.substring(0, Math.min(5, percentageText.length())));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes the activity. The up navigation after it sends the
        // user to CourseDetailsNewActivity rather than to the screen that launched this one.
        super.onBackPressed();
        Intent upIntent = new Intent(this, CourseDetailsNewActivity.class);

        NavUtils.navigateUpTo(this, upIntent);
        finish();
    }

    private void isReviewApplicable(){

        // The request runs asynchronously; on Android, Retrofit delivers the callbacks on the main
        // thread, so they can update views directly.
        Call<String> mCall = courseBaseAPIService.isAssessmentReview(access_token);
        mCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Hidden first, so the spinner disappears even if updateView then throws.
                    mProgressBar.setVisibility(View.GONE);
                    // A null body hides the progress bar and treats review as not
                    // allowed, so the pass or fail layout is still shown.
                    if (response.body() != null) {
                        // The raw body string is stored as is; only a reply equal to "yes",
                        // ignoring case, enables review.
                        isReviewApplicable = response.body();
                        updateView();
                    } else {
                        isReviewApplicable = "no";
                        updateView();
                    }
                } catch (Exception ex) {
                    // Exceptions thrown while updating views are logged, and the screen stays as
                    // far as the update got.
                    LogPrint.errorStack(ex);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {

                    mProgressBar.setVisibility(View.GONE);
                    // A network or conversion failure is treated like a "no" reply, so the result
                    // is still shown, just without review answers.
                    isReviewApplicable = "no";
                    updateView();
                    // The toast appends the throwable's message, which reads "null" when the
                    // throwable carries none.
                    Toast.makeText(AssessmentResultActivity.this, "fail :" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    LogPrint.errorStack((Exception) t);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

}
