/*
 * Shows one course's details: a header with title, type, image and description, four action
 * buttons, progress and credit figures, and two expandable lists of sections and modules. The
 * header is filled from the launching intent's extras, or, when the intent carries
 * "isNotification", from the server response instead. getCourseModules fetches the course through
 * Retrofit from onCreate (notification launch only) and from onResume while connected. Its
 * response sets modelCourseDetails, the enable flags and both AdapterSections. The click handlers
 * and the public deleteModule, downloadModule and launchModule methods all read
 * modelCourseDetails, which stays null until the first successful response. The download receiver
 * is registered on the application context in onResume and unregistered in onDestroy.
 */
package com.zennenor.empoweredtls.view;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterSections;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.DownloadFileFromApi;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.NonScrollExpandableListView;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that binds its views with ButterKnife, keeps the course last fetched from the server,
 * and routes module actions to other screens or to file operations in the app's private files
 * directory.
 */
public class CourseDetailsActivity extends AppCompatActivity  {

    /**
     * Public, unlike the other bound views; it is also the shared element for every scene
     * transition into AssessmentDetailsActivity, paired with its own ViewCompat transition name.
     */
    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;

    @BindView(R.id.courseCode)
    AppCompatTextView mCourseCode;

    @BindView(R.id.courseTitleText)
    AppCompatTextView mCourseTitle;

    @BindView(R.id.courseDescription)
    AppCompatTextView mCourseDescription;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.courseType)
    AppCompatTextView mCourseType;

    /**
     * Receives adapterModules, built with the flag false, once a response holds at least one
     * module.
     */
    @BindView(R.id.expandableModulesList)
    NonScrollExpandableListView mExpandableModulesList;

    /**
     * Its icon and isPreAssessmentEnabled change together in the response handler; the click
     * handler reads only the flag.
     */
    @BindView(R.id.buttonPreAssessment)
    AppCompatImageView mButtonPreAssessment;

    /**
     * Holds the action buttons and is made visible only after a non-null course response.
     */
    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayout;

    /**
     * Its icon is swapped between enabled and disabled art according to
     * modelCourseDetails.isFeedback().
     */
    @BindView(R.id.buttonFeedback)
    AppCompatImageView mButtonFeedback;

    @BindView(R.id.buttonAssessment)
    AppCompatImageView mButtonAssessment;

    /**
     * Only its icon changes with isCertificateIssued(); no click listener is attached in this
     * class.
     */
    @BindView(R.id.buttonCertificate)
    AppCompatImageView mButtonCertificate;

    /**
     * Set straight from getProgressPercentage(), so it shares that value's range with the status
     * label below it.
     */
    @BindView(R.id.courseProgress)
    ProgressBar mCourseProgress;

    @BindView(R.id.courseProgressText)
    AppCompatTextView mCourseProgressText;

    @BindView(R.id.courseTypeImage)
    AppCompatImageView mCourseTypeImage;

    @BindView(R.id.sectionText)
    AppCompatTextView mSectionText;

    /**
     * Holds getCompletionPeriodDays() as plain text and is seen only while its parent
     * mCompletionPeriod is visible, that is when the day count is positive.
     */
    @BindView(R.id.daysLeft)
    AppCompatTextView mDaysLeft;

    @BindView(R.id.completionPeriod)
    RelativeLayout mCompletionPeriod;

    /**
     * Shows getCourseCreditPoints() converted with String.valueOf, with no formatting.
     */
    @BindView(R.id.pointsVal)
    AppCompatTextView mPointsVal;

    /**
     * Opens DiscussionActivity with the course id; it needs only courseId, so it works before any
     * response arrives.
     */
    @BindView(R.id.discussionForum) AppCompatImageView mDiscussionForum;

    /**
     * Visible only while getDuration() is positive; durationVal then holds that number as text.
     */
    @BindView(R.id.courseDuration) RelativeLayout mCourseDuration;

    @BindView(R.id.durationVal) AppCompatTextView mDurationVal;


    /**
     * Receives adapterSections, built with the flag true, and is labelled by mSectionText only
     * when sections exist.
     */
    @BindView(R.id.expandableSectionList)
    NonScrollExpandableListView mExpandableSectionList;

    @BindView(R.id.courseCreditLayout)
    RelativeLayout mCourseProgressLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Retrofit interface created in onCreate; all three server calls (course fetch, completion
     * post, feedback check) go through it, so it must exist before getCourseModules runs.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Authorization value built from the login session as token type, a space, then the token, for
     * example "Bearer abc" for type Bearer and token abc.
     */
    private String access_token;
    /**
     * Adapter for the module list; it stays null until a response holds modules, which is why the
     * receiver and deleteCourse check it for null.
     */
    private AdapterSections adapterModules;
    /**
     * Adapter for the section list, built with the flag true and null until a response holds
     * sections.
     */
    private AdapterSections adapterSections;
    /**
     * Latest course fetched from the server; null before the first response and replaced on each
     * later one. Button clicks and module actions dereference it.
     */
    private ModelCourseDetails modelCourseDetails;
    /**
     * Taken from the int extra "CourseId" on a normal launch, or parsed from the string extra
     * "CourseID" on a notification launch.
     */
    private int courseId;
    /**
     * Stays empty when the launching intent has no "ThumbnailPath" extra. On a notification launch
     * it is later replaced by the server's thumbnail path.
     */
    private String thumbnail="";
    private String courseCode="";
    private String courseType="";
    private String courseTitle="";
    private String courseDescription="";

    /**
     * These four flags are false until a response sets them, so taps on the gated buttons before
     * the course loads do nothing.
     */
    boolean isPreAssessmentEnabled;
    boolean isFeedbackEnabled;
    boolean isCertificateEnabled;
    boolean isAssessmentEnabled;

    /**
     * True when the activity was opened with the "isNotification" extra; it makes each response
     * also rewrite the header fields and call setView.
     */
    boolean isNotification = false;

    /**
     * Wires views, the API client and the session token, then fills the header either now from
     * extras or later from the server. Finally it attaches the click handlers, which are inert
     * until the flags are set.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Any exception from the action bar setup is only logged, so the rest of onCreate still
        // runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            LogPrint.errorStack(e);

        }

        // The spinner stays visible until a course response arrives or the request fails.
        mProgressBar.setVisibility(View.VISIBLE);

        // Must come before any getCourseModules call, including the immediate one on the
        // notification path below.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token= SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();
        // getExtras() is dereferenced directly, so this screen needs extras on every launch. The
        // key "isNotification" alone chooses the mode; its value is not read.
        if (getIntent().getExtras().containsKey("isNotification")){
            isNotification = true;
            // The id arrives as a string in this mode; a non-numeric value makes parseInt throw
            // NumberFormatException here.
            courseId = Integer.parseInt(getIntent().getExtras().getString("CourseID"));
            // The header stays empty until this response arrives, because setView is called from
            // the response handler in this mode. onResume also fetches once the activity resumes,
            // so a second response can follow and overwrite the first.
            getCourseModules();
        }else {

            // When the extra is absent, thumbnail keeps its empty default and is also left out of
            // the intents for the pre-assessment and content assessment.
            if (getIntent().getExtras().containsKey("ThumbnailPath")){
                thumbnail = getIntent().getExtras().getString("ThumbnailPath");
            }
            courseCode = getIntent().getExtras().getString("CourseCode");
            courseTitle = getIntent().getExtras().getString("CourseTitle");
            courseDescription = getIntent().getExtras().getString("CourseDescription");
            // Read as an int here, unlike the string "CourseID" of the notification mode.
            courseId = getIntent().getExtras().getInt("CourseId");
            courseType = getIntent().getExtras().getString("CourseType");

            // Fills the header from the extras at once. Buttons and lists still wait for the
            // server response.
            setView();

        }


        // Gate chain for the course assessment. The pre-assessment must be completed, then all
        // modules. If the post-assessment is already completed, an info dialog says so; otherwise
        // the assessment opens. Each failed step shows its own info dialog, for example a learner
        // with modules left sees the completeCourse message.
        mButtonAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set only from modelCourseDetails.isAssessment() in the response; while false,
                // the tap is ignored without any message.
                if (isAssessmentEnabled) {

                    if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                        if (CommonFunctions.isAllModuleCompleted(modelCourseDetails)) {
                            if (CommonFunctions.isCoursePostAssessmentCompleted(modelCourseDetails)){
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(true);
                                modelAlertDialog.setInfo(true);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.assessment_completed));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                        modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                            else {
                                // With isPreAssessment and isContentAssessment both false,
                                // AssessmentDetailsActivity is asked for the course's own final
                                // assessment. The course id is sent as a string.
                                Intent assessmentActivity = new Intent(CourseDetailsActivity.this, AssessmentDetailsActivity.class);
                                assessmentActivity.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                                assessmentActivity.putExtra("isPreAssessment", false);
                                assessmentActivity.putExtra("isContentAssessment", false);
                                assessmentActivity.putExtra("isAdaptiveLearning", false);
                                // The thumbnail here comes from the fetched model, not from the
                                // extras. It is added only when non-null and non-empty.
                                if (modelCourseDetails.getThumbnailPath()!=null && modelCourseDetails.getThumbnailPath().length()>0)
                                    assessmentActivity.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                // The course image is the shared element, so the screen opens with
                                // a scene transition matched by transition name.
                                ActivityOptionsCompat options =
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(CourseDetailsActivity.this, mCourseImage,
                                                ViewCompat.getTransitionName(mCourseImage));
                                startActivity(assessmentActivity, options.toBundle());
                            }

                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(true);
                            modelAlertDialog.setInfo(true);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                    modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                    } else {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(true);
                        modelAlertDialog.setInfo(true);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
            }
        });

        // A null pre-assessment status opens the assessment directly. Any status other than
        // "completed", in any letter case, also opens it; for example "InProgress" opens and
        // "Completed" shows the preassessment_completed dialog.
        mButtonPreAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPreAssessmentEnabled) {
                    if (modelCourseDetails.getPreAssessmentStatus() != null) {
                        if (modelCourseDetails.getPreAssessmentStatus() != null && !modelCourseDetails.getPreAssessmentStatus().toLowerCase().equalsIgnoreCase("completed")) {
                            Intent assessmentActivity = new Intent(CourseDetailsActivity.this, AssessmentDetailsActivity.class);
                            assessmentActivity.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                            assessmentActivity.putExtra("isPreAssessment", true);
                            assessmentActivity.putExtra("isContentAssessment", false);
                            assessmentActivity.putExtra("isAdaptiveLearning", false);
                            // The thumbnail is forwarded only if the original intent carried
                            // "ThumbnailPath", so a notification launch sends none even after
                            // thumbnail is set from the server.
                            if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                                assessmentActivity.putExtra("ThumbnailPath", thumbnail);
                            }
                            ActivityOptionsCompat options =
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(CourseDetailsActivity.this, mCourseImage,
                                            ViewCompat.getTransitionName(mCourseImage));
                            startActivity(assessmentActivity, options.toBundle());
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(true);
                            modelAlertDialog.setInfo(true);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.preassessment_completed));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                    modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlertDialog.setCancelable(true);
                            customAlertDialog.setCanceledOnTouchOutside(true);

                            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                                @Override
                                public void onClick() {
                                    customAlertDialog.dismiss();
                                }
                            });
                            customAlertDialog.show();                        }

                    } else {
                        Intent assessmentActivity = new Intent(CourseDetailsActivity.this, AssessmentDetailsActivity.class);
                        assessmentActivity.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        assessmentActivity.putExtra("isPreAssessment", true);
                        assessmentActivity.putExtra("isContentAssessment", false);
                        assessmentActivity.putExtra("isAdaptiveLearning", false);
                        if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                            assessmentActivity.putExtra("ThumbnailPath", thumbnail);
                        }
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(CourseDetailsActivity.this, mCourseImage,
                                        ViewCompat.getTransitionName(mCourseImage));
                        startActivity(assessmentActivity, options.toBundle());
                    }


                }
            }
        });

        // Feedback needs a connection first, then the same chain as the assessment plus a
        // completed post-assessment. When feedback is not yet marked complete locally, the server
        // is asked before the form opens; each missing step shows its own dialog.
        mButtonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFeedbackEnabled) {


                    if (Connectivity.isConnected(CourseDetailsActivity.this)) {
                        if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                            if (CommonFunctions.isAllModuleCompleted(modelCourseDetails)) {
                                if (CommonFunctions.isCoursePostAssessmentCompleted(modelCourseDetails)){
                                    if (CommonFunctions.isCourseFeedbackCompleted(modelCourseDetails)){
                                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        modelAlertDialog.setSuccess(true);
                                        modelAlertDialog.setInfo(true);
                                        modelAlertDialog.setAlertTitle("");
                                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.completed_Feedback));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                                modelAlertDialog);
                                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                    else {
                                        // The course id comes from the field set at launch, and
                                        // the feedback id from the fetched model; both are
                                        // converted to strings for the server check and the next
                                        // screen.
                                        isFeedbackSubmitted(String.valueOf(courseId), String.valueOf(modelCourseDetails.getFeedbackId()));
                                    }

                                } else {
                                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                    modelAlertDialog.setSuccess(true);
                                    modelAlertDialog.setInfo(true);
                                    modelAlertDialog.setAlertTitle("");
                                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourseAssessment));
                                    modelAlertDialog.setPositiveEnabled(true);
                                    modelAlertDialog.setNegativeEnabled(false);
                                    modelAlertDialog.setNeutralEnabled(false);
                                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                            modelAlertDialog);
                                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(true);
                                modelAlertDialog.setInfo(true);
                                modelAlertDialog.setAlertTitle("");
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                        modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(true);
                            modelAlertDialog.setInfo(true);
                            modelAlertDialog.setAlertTitle("");
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                    modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    else {

                        // The offline dialog is built with success and info both false and a
                        // title, unlike the untitled info dialogs above.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

            }
        });

        // Sends courseId as an int extra named "CourseID". This listener does not depend on
        // modelCourseDetails.
        mDiscussionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent discussionForum = new Intent(CourseDetailsActivity.this, DiscussionActivity.class);
                discussionForum.putExtra("CourseID", courseId);
                startActivity(discussionForum);
            }
        });


    }

    /**
     * Maps courseType, ignoring case, to an icon and label; "assessment" and "certification" share
     * one pair. Any other value leaves both views as the layout set them. It then loads the image
     * and fills code, title and description.
     */
    private void setView(){
        switch (courseType.toLowerCase()) {
            case "elearning":
                mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_elearning_type));
                mCourseType.setText(getResources().getString(R.string.elearning));
                break;
            case "webinar":
                mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_webinar_type));
                mCourseType.setText(getResources().getString(R.string.webinar));
                break;
            case "classroom":
                mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_classroom_type));
                mCourseType.setText(getResources().getString(R.string.classroom));
                break;
            case "assessment":
            case "certification":
                mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_assessment_type));
                mCourseType.setText(getResources().getString(R.string.assessment));
                break;
            case "blended":
                mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_blended_type));
                mCourseType.setText(getResources().getString(R.string.blended));
                break;
        }

        // The same default image serves as placeholder while loading and as the fallback when
        // Glide fails.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);


        // Loads the current thumbnail, so calling setView again after a notification response
        // replaces the image with the server's one.
        Glide.with(CourseDetailsActivity.this).load(thumbnail)
                .apply(options)
                .into(mCourseImage);

        mCourseCode.setText(courseCode);
        mCourseTitle.setText(courseTitle);
        mCourseDescription.setText(courseDescription);

        // Hides the description when it is empty or is the text "null" in any case; for example
        // "NULL" is hidden too.
        if(courseDescription.length()==0 || courseDescription.equalsIgnoreCase("null")){
            mCourseDescription.setVisibility(View.GONE);
        }

    }

    // Refreshes the lists when a download finishes
    private BroadcastReceiver myFileChangeReceiver = new BroadcastReceiver()
    {
        // Only asks the existing adapters to redraw; either may still be null before the course
        // loads, and any exception is logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (adapterSections != null)
                    adapterSections.notifyDataSetChanged();
                if (adapterModules != null)
                    adapterModules.notifyDataSetChanged();
            }catch (Exception e){
                LogPrint.errorStack(e);
            }

        }
    };

    /**
     * Unregisters from the application context, the same context onResume registers on.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getApplicationContext().unregisterReceiver(myFileChangeReceiver);

    }

    /**
     * Refetches the course on each resume while connected, so status changed in screens launched
     * from here shows on return. Offline, nothing is requested and the current views stay as they
     * are.
     */
    @Override
    protected void onResume() {
        if (Connectivity.isConnected(this)){
            getCourseModules();
        }
        // Registered on the application context for the action "download_file_refresh".
        getApplicationContext().registerReceiver(myFileChangeReceiver, new IntentFilter("download_file_refresh"));

        super.onResume();
    }



    /**
     * Asynchronous fetch of the course by id. A non-null body updates the model, the header
     * (notification mode), the button flags and icons, progress, period, duration and both lists.
     * A null body or a failure only hides the spinner; a failure also shows a toast.
     */
    private  void getCourseModules(){
        courseBaseAPIService.getCourseModules(access_token,courseId)
                .enqueue(new Callback<ModelCourseDetails>() {
                    @Override
                    public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {
                        // The status code is passed to the shared checker on every response,
                        // before the body is looked at.
                        new CommonFunctions().checkStatusCode(response,CourseDetailsActivity.this);

                        // A null body, as with an error status, leaves the earlier model and views
                        // in place and only hides the spinner.
                        if (response.body()!=null){
                            modelCourseDetails = response.body();

                            // In notification mode the header fields come from the server, and
                            // setView is called again on each response.
                            if (isNotification){
                                courseCode = modelCourseDetails.getCourseCode();
                                courseTitle = modelCourseDetails.getCourseTitle();
                                courseDescription = modelCourseDetails.getDescription();
                                courseType = modelCourseDetails.getCourseType();
                                thumbnail = modelCourseDetails.getThumbnailPath();
                                setView();

                            }

                            // Each of the four server flags sets an icon and its matching field
                            // together; the click handlers read only the fields.
                            if (modelCourseDetails.isAssessment()){
                                mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.assessment_enabled));
                                isAssessmentEnabled = true;
                            }else {
                                mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.assessment_disabled));
                                isAssessmentEnabled = false;
                            }

                            if (modelCourseDetails.isPreAssessment()){
                                mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.preassessment_enabled));
                                isPreAssessmentEnabled = true;
                            }else {
                                mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.preassessment_disabled));
                                isPreAssessmentEnabled = false;
                            }

                            if (modelCourseDetails.isFeedback()){
                                mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.feedback_enabled));
                                isFeedbackEnabled = true;
                            }else {
                                mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.feedback_disabled));
                                isFeedbackEnabled = false;
                            }

                            if (modelCourseDetails.isCertificateIssued()){
                                mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.certificate_enabled));
                                isCertificateEnabled = true;
                            }else {
                                mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(CourseDetailsActivity.this,R.mipmap.certificate_disabled));
                                isCertificateEnabled = false;
                            }

                            mPointsVal.setText(String.valueOf(modelCourseDetails.getCourseCreditPoints()));

                            // Label thresholds: 0 or less reads not started, 1 to 99 in progress,
                            // and 100 or more completed. For example 45 gives in_progress and 100
                            // gives completed.
                            mCourseProgress.setProgress(modelCourseDetails.getProgressPercentage());

                            if (modelCourseDetails.getProgressPercentage() > 0 &&
                                    modelCourseDetails.getProgressPercentage() < 100)
                                mCourseProgressText.setText(getResources().getString(R.string.in_progress));
                            else if (modelCourseDetails.getProgressPercentage() <= 0)
                                mCourseProgressText.setText(getResources().getString(R.string.not_started));
                            else
                                mCourseProgressText.setText(getResources().getString(R.string.completed));

                            mButtonLayout.setVisibility(View.VISIBLE);
                            // A positive day count shows the completion period row, for example 5
                            // shows "5". Zero, a negative count or any exception hides it.
                            try {
                                int daysLeft = modelCourseDetails.getCompletionPeriodDays();
                                if (daysLeft > 0) {
                                    mCompletionPeriod.setVisibility(View.VISIBLE);
                                    mDaysLeft.setText(String.valueOf(daysLeft));
                                }
                                else {
                                    mCompletionPeriod.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                LogPrint.errorStack(e);
                                mCompletionPeriod.setVisibility(View.GONE);
                            }


                            try {
                                // Only a positive duration shows the row; the inner check repeats
                                // the outer one, so a duration of 0 takes the outer else and hides
                                // the row.
                                if (modelCourseDetails.getDuration()>0){
                                    int duration = modelCourseDetails.getDuration();
                                    if (duration > 0) {
                                        mCourseDuration.setVisibility(View.VISIBLE);
                                        mDurationVal.setText(String.valueOf(duration));


                                    }
                                    else {
                                        mCourseDuration.setVisibility(View.GONE);
                                    }
                                }
                                else {
                                    mCourseDuration.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                LogPrint.errorStack(e);
                                mCourseDuration.setVisibility(View.GONE);
                            }


                            // Each response builds new adapters from the new model, so the lists
                            // always show the latest fetch. The section label appears only when
                            // sections exist.
                            if (response.body().getSections().size()>0) {
                                adapterSections = new AdapterSections(CourseDetailsActivity.this, modelCourseDetails, true);
                                mExpandableSectionList.setAdapter(adapterSections);
                                mProgressBar.setVisibility(View.GONE);
                                mSectionText.setVisibility(View.VISIBLE);
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                            }
                            // Modules use the same adapter class with the flag false. The spinner
                            // is hidden whichever branch runs.
                            if (response.body().getModulesList().size()>0) {
                                adapterModules = new AdapterSections(CourseDetailsActivity.this, modelCourseDetails, false);
                                mExpandableModulesList.setAdapter(adapterModules);
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.GONE);
                            }

                        }
                        else {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }

                    // Logs the error, hides the spinner and shows loadFailed; any exception while
                    // doing this is only logged.
                    @Override
                    public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                        try {
                            Log.e("ERROR",""+t.toString());
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(CourseDetailsActivity.this, getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }

                    }
                });


    }

    /**
     * Returns true when either storage permission is granted; both are not required.
     */
    private boolean checkPermission() {
        int writePermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return (writePermission == PackageManager.PERMISSION_GRANTED || readPermission == PackageManager.PERMISSION_GRANTED);
    }
    /**
     * Module kept for a permission request so the result callback can run the pending delete,
     * download or launch on it.
     */
    private ModelCourseModules permissionTempModel;
    /**
     * Codes 101, 102 and 103 replay delete, download and launch on permissionTempModel. Each needs
     * the first two results granted, and other codes clear the held module.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    deleteModule(permissionTempModel);

                }
            }
            break;
            case 102: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    downloadModule(permissionTempModel);

                }
            }
            break;
            case 103: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    launchModule(permissionTempModel);

                }
            }
            break;
            default:
                permissionTempModel = null;
                break;
        }
    }

    /**
     * Asks for a yes/no confirmation. Yes runs deleteCourse and then dismisses; No, Back or a tap
     * outside dismisses with nothing deleted.
     */
    public void deleteModule(final ModelCourseModules courseModule){
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle("");
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_y_n));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));


        final CustomAlertDialog customAlertDialog= new CustomAlertDialog(CourseDetailsActivity.this,
                modelAlertDialog);
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {

                deleteCourse(courseModule);
                customAlertDialog.dismiss();
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Removes a module's downloaded files from files/Document. They are stored under the ids, as
     * downloadModule names them: for course 12, module 7 and ".../pkg/abc123.zip" the zip file
     * "12_7.zip" is deleted, and so is its extraction folder "12_7". Any exception, such as a null
     * path, is only logged.
     */
    private  void deleteCourse(ModelCourseModules courseModule){
        try {

            // A non-empty zip path means a packaged module that also has an extracted folder.
            // Otherwise only the single file named after getPath is removed. A null zip path
            // throws here and is caught below.
            if (courseModule.getZipPath().length() > 0) {
                String URL = courseModule.getZipPath();
                int fileNameStartIndex = URL.lastIndexOf("/") + 1;
                int fileNameEnd = URL.length();
                String fileName = URL.substring(fileNameStartIndex, fileNameEnd);
                String[] fileid = fileName.split("\\.");
                String SCORMID = fileid[0];

                ContextWrapper cw = new ContextWrapper(this);
                File directory = cw.getFilesDir();
                File directoryPath = new File(directory, "Document");

                // storedFileName decrypts the path to find the extension, so this name matches the
                // one downloadModule wrote; it also needs modelCourseDetails to be non-null.
                File zipFile = new File(directoryPath + "/" + storedFileName(courseModule, URL));
                // The result is not checked, so a file that was never downloaded is passed over
                // without any message.
                boolean deleted = zipFile.delete();

                // Also remove the folder the SCORM package was extracted into
                File folder = new File(directoryPath + "/" + modelCourseDetails.getCourseId() + "_" + courseModule.getModuleId());
                // The extraction folder is named course id, underscore, module id, with no
                // extension, for example "12_7".
                CommonFunctions.deleteDirectory(folder);

            }
            else {

                // Non-packaged modules keep their file name from getPath; there is no folder to
                // remove.
                String URL = courseModule.getPath();
                int fileNameStartIndex = URL.lastIndexOf("/") + 1;
                int fileNameEnd = URL.length();
                String fileName = URL.substring(fileNameStartIndex, fileNameEnd);
                String[] fileid = fileName.split("\\.");
                String SCORMID = fileid[0];

                ContextWrapper cw = new ContextWrapper(this);
                File directory = cw.getFilesDir();
                File directoryPath = new File(directory, "Document");

                File zipFile = new File(directoryPath + "/" + storedFileName(courseModule, URL));
                boolean deleted = zipFile.delete();



            }
            // Both lists are redrawn so they reflect the removed file; null adapters are skipped.
            if (adapterModules!=null)
                adapterModules.notifyDataSetChanged();
            if (adapterSections!=null)
                adapterSections.notifyDataSetChanged();
        }catch (Exception e){
            LogPrint.errorStack(e);
        }
    }


    /**
     * Builds the name under which downloadModule stores a module: course id, module id and the
     * extension of the decrypted file name.
     */
    private String storedFileName(ModelCourseModules courseModule, String encryptedPath) throws Exception {
        // Decrypts the stored path, keeps the text after the last slash, and adds its extension
        // from the last dot to "courseId_moduleId". For example "…/media/intro.mp4" with course 12
        // and module 7 gives "12_7.mp4". A name with no dot makes substring throw, which
        // deleteCourse catches.
        String url = DataSecurity.DecryptServerResponce(encryptedPath);
        String name = url.substring(url.lastIndexOf("/") + 1);
        return modelCourseDetails.getCourseId() + "_" + courseModule.getModuleId() + name.substring(name.lastIndexOf("."));
    }

    /**
     * Starts a download of one module into files/Document, or shows a dialog saying why it cannot.
     * It returns true on every path, including early exits, so the return value tells nothing
     * about the outcome.
     */
    public boolean downloadModule(ModelCourseModules courseModule){

        if (Connectivity.isConnected(this)) {
            String URL = "";
            String fileName="";
            ContextWrapper cw = new ContextWrapper(this);
            try {
                // The module type is compared ignoring case; "SCORM" modules download their zip
                // package and all others their plain path.
                if (courseModule.getModuleType().equalsIgnoreCase("SCORM")) {
                    // If decryption throws, the error is logged and no download starts.
                    URL = DataSecurity.DecryptServerResponce(courseModule.getZipPath());
                } else {
                    URL = DataSecurity.DecryptServerResponce(courseModule.getPath());
                }
            } catch (Exception e) {
                LogPrint.errorStack(e);
                return true;
            }
            // Splits the decrypted URL at its last slash; the part after it is the file name used
            // for the extension check.
            File directory = cw.getFilesDir();
            int fileNameEnd = URL.length();
            int fileNameStartIndex = URL.lastIndexOf("/") + 1;
            String encodedPath = URL.substring(0, fileNameStartIndex);
            fileName = URL.substring(fileNameStartIndex, fileNameEnd);
            File directoryPath = new File(directory, "Document");
            // Creates files/Document on first use; later downloads find it already there.
            if (!directoryPath.exists())
                directoryPath.mkdirs();

            // The extension is taken from the last dot of the file name; a name with no dot starts
            // no download. For "intro.mp4" this gives ".mp4".
            if (fileName.lastIndexOf(".") < 0)
                return true;
            String extension = fileName.substring(fileName.lastIndexOf("."));
            // Target path built from ids, for example course 12, module 7 and ".mp4" give
            // files/Document/12_7.mp4. deleteCourse and storedFileName rebuild this same name, so
            // the three must change together.
            String strPath = directory+"/Document/"+modelCourseDetails.getCourseId() + "_" +courseModule.getModuleId()+extension;

            try {
                fileName = URLEncoder.encode(fileName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogPrint.errorStack(e);
            }
            fileName = fileName.replaceAll("\\+", "%20");

            // When the download preference check fails, only an info dialog is shown. Connectivity
            // is checked again just before the download starts.
            if (CommonFunctions.isDownloadPreferablePermits(this)) {
                // The downloader gets the target path, the module and the course, together with
                // the course id and module type.
                DownloadFileFromApi downloadFileFromApi = new DownloadFileFromApi(this, strPath, null, courseModule, modelCourseDetails, modelCourseDetails.getCourseId(), courseModule.getModuleType());
                if (Connectivity.isConnected(this)) {
                    downloadFileFromApi.downloadFile();
                }
            } else {
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(true);
                modelAlertDialog.setInfo(true);
                modelAlertDialog.setAlertTitle("");
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.download_preference_permit_message));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                        modelAlertDialog);
                customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        else {

            // Shown when there is no connection at the start: an untitled-style failure dialog
            // with the noInternet message and a single OK button.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                    modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        return true;

    }


    /**
     * Picks the action from the module type, lower-cased: player, document viewer, assessment,
     * external link, the YouTube app or browser, or the classroom screen. Unknown types do
     * nothing, and any exception, such as a null type, is only logged.
     */
    public void launchModule(final ModelCourseModules courseModule){
        try {


            switch (courseModule.getModuleType().toLowerCase()) {
                // Packaged modules open in CoursePlayerActivity with the whole module object and
                // the course id as an int extra "courseID".
                case "scorm":
                    Intent courseActivity = new Intent(CourseDetailsActivity.this, CoursePlayerActivity.class);
                    courseActivity.putExtra("ModelCourseModules", courseModule);
                    courseActivity.putExtra("courseID", modelCourseDetails.getCourseId());
                    startActivity(courseActivity);
                    break;
                // Document, video and audio all open through the shared helper. Completion is
                // posted right after the viewer is asked to open, not after the content is
                // finished.
                case "document":
                    CommonFunctions.OpenDocument(CourseDetailsActivity.this, courseModule, null, modelCourseDetails.getCourseId(),modelCourseDetails);
                    sendCompletion(courseModule);
                    break;
                case "video":
                    CommonFunctions.OpenDocument(CourseDetailsActivity.this, courseModule, null, modelCourseDetails.getCourseId(),modelCourseDetails);
                    sendCompletion(courseModule);
                    break;
                case "audio":
                    CommonFunctions.OpenDocument(CourseDetailsActivity.this, courseModule, null, modelCourseDetails.getCourseId(),modelCourseDetails);
                    sendCompletion(courseModule);
                    break;
                // A content assessment already completed shows the moduleCompleted dialog.
                // Otherwise it opens with isContentAssessment true and the module id as a string.
                case "assessment":
                    if (!CommonFunctions.isModuleCompleted(courseModule)) {
                        Intent assessmentActivity = new Intent(CourseDetailsActivity.this, AssessmentDetailsActivity.class);
                        assessmentActivity.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        assessmentActivity.putExtra("isPreAssessment", false);
                        assessmentActivity.putExtra("isContentAssessment", true);
                        assessmentActivity.putExtra("isAdaptiveLearning", false);
                        assessmentActivity.putExtra("moduleId", String.valueOf(courseModule.getModuleId()));
                        if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                            assessmentActivity.putExtra("ThumbnailPath", thumbnail);
                        }
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(CourseDetailsActivity.this, mCourseImage,
                                        ViewCompat.getTransitionName(mCourseImage));
                        startActivity(assessmentActivity, options.toBundle());
                    } else {


                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(true);
                        modelAlertDialog.setInfo(true);
                        modelAlertDialog.setAlertTitle("");
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.moduleCompleted));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));




                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(CourseDetailsActivity.this,
                                modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                    break;
                // The stored path is used as the URL without decryption. If no app can handle it,
                // startActivity throws, the outer catch logs it and no completion is sent.
                case "externallink":
                    String URL = courseModule.getPath();
                    Intent externalLinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
                    startActivity(externalLinkIntent);
                    sendCompletion(courseModule);
                    break;
                // The app URI is tried first and the browser link on ActivityNotFoundException.
                // Completion is posted after whichever one starts.
                case "youtube":
                    String videoId = courseModule.getYoutubeVideoId();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                    Intent intentBrowser = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                    // Fall back to the browser when the YouTube app is not installed
                    try {
                        this.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        this.startActivity(intentBrowser);
                    }
                    sendCompletion(courseModule);

                    break;

                // Classroom modules open ILTCourseActivity with title, description and both ids;
                // no completion is posted from here.
                case "classroom":
                    Intent iLTCourseActivity = new Intent(CourseDetailsActivity.this, ILTCourseActivity.class);
                    iLTCourseActivity.putExtra("ModuleTitle", courseModule.getModuleName());
                    iLTCourseActivity.putExtra("ModuleDescription", courseModule.getDescription());
                    iLTCourseActivity.putExtra("CourseID", modelCourseDetails.getCourseId());
                    iLTCourseActivity.putExtra("ModuleID", courseModule.getModuleId());
                    startActivity(iLTCourseActivity);
                    break;
            }
        }catch (Exception e){
            LogPrint.errorStack(e);
        }
    }

    /**
     * Builds the completion body from course id, module id and the encrypted text of the course id
     * followed by "completed". For course 12 that text is "12completed" before encryption. An
     * encryption error is logged.
     */
    private void sendCompletion(final ModelCourseModules courseModule){
        ModelContentCompletion modelContentCompletion = null;
        try {
            modelContentCompletion = new ModelContentCompletion<>(modelCourseDetails.getCourseId(),
                    courseModule.getModuleId(),DataSecurity.EncryptServerBody(modelCourseDetails.getCourseId()+"completed"),"");
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Fire and forget: the response is only status-checked and failures are ignored, so the
        // user is not told whether the post went through.
        courseBaseAPIService.postContentCompletion(access_token,modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                new CommonFunctions().checkStatusCode(response,CourseDetailsActivity.this);
            }

            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
            }
        });
    }

    /**
     * Asks the server whether feedback is already submitted before opening the form. This guards
     * against local course data that is out of date. If the call fails, nothing happens. Module 0
     * is the course's own feedback, as FeedbackActivity sends it.
     */
    private void isFeedbackSubmitted(final String courseID, final String feedbackID) {
        // Sends the course id parsed back to an int and module id 0. A true body shows
        // feedback_completed; false opens FeedbackActivity with both ids as string extras.
        courseBaseAPIService.isCourseFeedbackSubmitted(access_token, Integer.parseInt(courseID), 0).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    if (response.body()) {
                        Toast.makeText(CourseDetailsActivity.this, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(CourseDetailsActivity.this, FeedbackActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("feedbackId", feedbackID);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // A failed check shows the noInternet toast and does not open the form.
                Toast.makeText(CourseDetailsActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
