/*
 * Shows one course's details inside CourseDetailsNewActivity and controls its action buttons
 * (pre-assessment, assessment, feedback, assignment, certificate, adaptive assessment, enroll and
 * request) from the course model and an applicability flag kept in SharedPreferences. onCreateView
 * takes the model from the host activity, runs setButtons and setCourseDetails, registers a
 * receiver for "value_changed_refresh" that re-reads the model and reruns setView, and attaches
 * the click listeners. setButtons writes the enabled flags into the host activity, and the
 * listeners read those flags back, so a click only means something after setButtons has run.
 * Enroll and request go to the course service through Retrofit; a successful enrollment saves the
 * flag, redraws the buttons and broadcasts "CourseApplicableReceiver". onDestroy unregisters the
 * receiver that onCreateView registered.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.AssignmentActivity;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.DiscussionActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that must be hosted by CourseDetailsNewActivity, because it casts getActivity() to that
 * type and shares state with it through the activity's public fields.
 */
public class FragmentCourseDetails extends Fragment {
    /**
     * Extra key under which the course id goes to CertificateActivity; the discussion listener
     * uses the same text "CourseID" as a literal.
     */
    public static String COURSE_ID_KEY = "CourseID";
    View rootView;
    Bundle bundle;
    /**
     * Host activity, set in onCreateView; it owns the current course model, the course config type
     * and the is...Enabled flags that setButtons writes and the listeners read.
     */
    CourseDetailsNewActivity courseDetailsActivity;
    /**
     * Private preference file "courseApplicabilityPreference"; setButtons reads
     * "isCourseApplicable" from it and enrollForCourse writes it through the editor.
     */
    SharedPreferences sharedpreferences;
    /**
     * Retrofit service built on the course base URL; it serves the feedback check, enroll and
     * request calls.
     */
    APIInterface courseBaseAPIService;
    SharedPreferences.Editor editor;
    /**
     * Course being shown. onCreateView and every refresh broadcast replace it with the host
     * activity's model, and every listener reads it at click time, so it always reflects the
     * latest refresh.
     */
    ModelCourseDetails modelCourseDetails;

    /**
     * Authorization value sent with each service call: the token type, one space, then the access
     * token, both from SessionStore's login response. It stays empty if building it throws.
     */
    String access_token = "";

    /**
     * Hidden when an enroll response arrives.
     */
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.buttonAssessment)
    AppCompatImageView mButtonAssessment;
    @BindView(R.id.courseDuration)
    RelativeLayout mCourseDuration;
    @BindView(R.id.completionPeriod)
    RelativeLayout mCompletionPeriod;
    @BindView(R.id.courseCreditLayout)
    RelativeLayout mCourseProgressLayout;
    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayout;
    @BindView(R.id.buttonPreAssessment)
    AppCompatImageView mButtonPreAssessment;
    @BindView(R.id.buttonCertificate)
    AppCompatImageView mButtonCertificate;
    @BindView(R.id.buttonFeedback)
    AppCompatImageView mButtonFeedback;
    @BindView(R.id.courseTypeImage)
    AppCompatImageView mCourseTypeImage;
    @BindView(R.id.discussionForum)
    AppCompatImageView mDiscussionForum;
    @BindView(R.id.courseType)
    AppCompatTextView mCourseType;
    @BindView(R.id.durationVal)
    AppCompatTextView mDurationVal;
    @BindView(R.id.courseTitleText)
    AppCompatTextView mCourseTitle;
    @BindView(R.id.courseProgress)
    ProgressBar mCourseProgress;
    @BindView(R.id.courseProgressText)
    AppCompatTextView mCourseProgressText;
    @BindView(R.id.textReview)
    AppCompatTextView textReviews;
    @BindView(R.id.daysLeft)
    AppCompatTextView mDaysLeft;
    @BindView(R.id.pointsVal)
    AppCompatTextView mPointsVal;
    @BindView(R.id.language)
    AppCompatTextView mCourseLanguage;
    @BindView(R.id.courseCode)
    AppCompatTextView mCourseCode;
    @BindView(R.id.courseDescription)
    AppCompatTextView mCourseDescription;
    @BindView(R.id.buttonAdaptiveAssessment)
    AppCompatImageView mButtonAdaptiveAssessment;
    @BindView(R.id.buttonManagerEval)
    AppCompatImageView mManagerEval;
    @BindView(R.id.buttonAssignment)
    AppCompatImageView mButtonAssignment;
    /**
     * Public so the course image can serve as the shared element for the scene transitions into
     * AssessmentDetailsActivity; its transition name is read with ViewCompat at click time.
     */
    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;
    /**
     * Enroll and enrolled buttons share enrollLayout, and request and requested share
     * requestLayout; setEnrollConfigView sets the visibility of all six from the config value, the
     * applicability flag and the approval status.
     */
    @BindView(R.id.enrollButton)
    AppCompatButton enroll;
    @BindView(R.id.enrollLayout)
    RelativeLayout enrollLayout;
    @BindView(R.id.requestLayout)
    RelativeLayout requestLayout;
    @BindView(R.id.requestButton)
    AppCompatButton request;
    @BindView(R.id.requestedButton)
    AppCompatButton requested;
    @BindView(R.id.enrolledButton)
    AppCompatButton enrolled;

    /**
     * Whether the user may take the course; reloaded from preferences at the start of each
     * setButtons call, so enrollment becomes visible as soon as the preference is written.
     */
    private boolean isCourseApplicable = false;
    /**
     * Config type copied from the host activity; setEnrollConfigView matches it, ignoring case,
     * against "SelfEnroll", "TrainingApproval", "DirectAccess" and "NoAccess". Any other value
     * leaves the enroll and request views as the layout set them.
     */
    private String courseConfigValue = "";


    /**
     * Public no-argument constructor, which the Android framework needs to recreate the fragment
     * after a configuration change or process restore.
     */
    public FragmentCourseDetails() {

    }

    // Refreshes the view when the course details change.
    private final BroadcastReceiver myDataChangeReceiver = new BroadcastReceiver() {
        // Runs for each "value_changed_refresh" broadcast that the host activity receives while
        // this fragment is registered.
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            try {
                // Takes the model from the host activity again, since the sender may have replaced
                // the activity's object rather than changed this fragment's reference.
                modelCourseDetails = courseDetailsActivity.modelCourseDetails;
                // setView redraws progress and the optional rows and also reruns setButtons, so
                // the gates follow the new model. Exceptions, such as a null model, are only
                // logged.
                setView();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };

    /**
     * Builds the view and sets up shared state in a fixed order: bind views, take the host
     * activity, open preferences, build the API client and token, take model and config from the
     * activity, draw buttons and details, register the refresh receiver, then attach the
     * listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_course_details, container, false);
        // Must come before any use of the @BindView fields; every later step touches them.
        ButterKnife.bind(this, rootView);
        // A host of any other type throws ClassCastException here, and nothing else in the
        // fragment can run.
        courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        // Any exception in this block, such as a missing login response, is printed and skipped;
        // the steps after it still run, and access_token may stay empty.
        try {
            this.sharedpreferences = getActivity().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            this.editor = this.sharedpreferences.edit();

            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type()
                    + " "
                    + SessionStore.modelLoginResponse.getAccess_token();
            bundle = getArguments();
            if (bundle != null) {
                modelCourseDetails = bundle.getParcelable("courseDetails");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host activity's model is the one all later code reads.
        modelCourseDetails = courseDetailsActivity.modelCourseDetails;
        // Read before setButtons because setButtons may call setEnrollConfigView, which branches
        // on this value.
        courseConfigValue = courseDetailsActivity.courseConfigType;
        try {
            // setButtons runs first; setCourseDetails later calls setView, which runs setButtons
            // once more. If setButtons throws, for example on a null model, setCourseDetails is
            // skipped and only a log entry remains.
            setButtons(modelCourseDetails);
            setCourseDetails(modelCourseDetails);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        //Register event receiver.
        courseDetailsActivity.registerReceiver(myDataChangeReceiver, new IntentFilter("value_changed_refresh"));
        // Final-assessment button: ignored unless setButtons enabled it. It then checks the
        // pre-assessment, then that all modules are complete, and only after both opens
        // AssessmentDetailsActivity; each failed check shows its own OK-only dialog.
        mButtonAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailsActivity.isAssessmentEnabled) {
                    // The pre-assessment check comes first, so a user who has done neither the
                    // pre-assessment nor the modules sees the pre-assessment message.
                    if (!CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {

                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        // Cancelable, including by a touch outside, with a transparent window
                        // background so the dialog's own layout gives the visible shape.
                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                    } else {
                        if (CommonFunctions.isAllModuleCompleted(modelCourseDetails)) {
                            // With all three flags false, AssessmentDetailsActivity treats this as
                            // the course's own assessment; the id is passed as a String, unlike
                            // the certificate and assignment extras.
                            Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                            intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                            intent.putExtra("isPreAssessment", false);
                            intent.putExtra("isContentAssessment", false);
                            intent.putExtra("isAdaptiveLearning", false);
                            // The thumbnail extra is added only when the path is non-null and
                            // non-empty, so "" adds nothing.
                            if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0) {
                                intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                            }
                            // The course image is the shared element, so the transition name it
                            // has here is what the target activity's matching view must use.
                            ActivityOptionsCompat options = ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(courseDetailsActivity, mCourseImage,
                                            ViewCompat.getTransitionName(mCourseImage));
                            startActivity(intent, options.toBundle());
                        } else {
                            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
            }
        });

        // Pre-assessment button: ignored unless setButtons enabled it; when enabled it opens
        // AssessmentDetailsActivity with isPreAssessment true, and needs no connectivity or
        // progress check.
        mButtonPreAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailsActivity.isPreAssessmentEnabled) {
                    if (modelCourseDetails.getPreAssessmentStatus() != null) {
                        Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        // Unlike the assessment button, the thumbnail is added only when the
                        // intent that launched the host activity carried a ThumbnailPath extra;
                        // the value sent is still taken from the model.
                        if (courseDetailsActivity.getIntent().getExtras().containsKey("ThumbnailPath"))
                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(courseDetailsActivity, mCourseImage,
                                        ViewCompat.getTransitionName(mCourseImage));
                        startActivity(intent, options.toBundle());
                    } else {
                        Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        if (courseDetailsActivity.getIntent().getExtras().containsKey("ThumbnailPath"))
                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(courseDetailsActivity, mCourseImage,
                                        ViewCompat.getTransitionName(mCourseImage));
                        startActivity(intent, options.toBundle());
                    }
                }
            }
        });

        // Certificate button: needs a model and a connection, then applies the same condition
        // setButtons uses for the certificate icon. When that condition fails nothing happens,
        // with no message.
        mButtonCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelCourseDetails != null) {
                    if (Connectivity.isConnected(courseDetailsActivity)) {
                        // Trace: certificate issued, status "Completed" and no assessment opens
                        // CertificateActivity; issued, status "completed", assessment true and
                        // assessment status "pending" does nothing. Status checks ignore case.
                        if (modelCourseDetails.isCertificateIssued() && modelCourseDetails.getStatus().equalsIgnoreCase("completed") && ((modelCourseDetails.isAssessment() && modelCourseDetails.getAssessmentStatus().equalsIgnoreCase("completed")) || !modelCourseDetails.isAssessment())) {
                            Intent intent = new Intent(courseDetailsActivity, CertificateActivity.class);
                            intent.putExtra(COURSE_ID_KEY, modelCourseDetails.getCourseId());
                            startActivity(intent);
                        }
                    } else {
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Unlike the progress dialogs, the no-connection dialog can't be cancelled
                        // by back or an outside touch; only its OK button closes it.
                        customAlertDialog.setCancelable(false);
                        customAlertDialog.setCanceledOnTouchOutside(false);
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

        // Feedback button: checks, in order, the enabled flag, connectivity, pre-assessment, all
        // modules and post-assessment; the first check that fails decides which dialog shows.
        mButtonFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!courseDetailsActivity.isFeedbackEnabled) {
                    return;
                } else {
                    if (Connectivity.isConnected(courseDetailsActivity)) {
                        if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                            if (CommonFunctions.isAllModuleCompleted(modelCourseDetails)) {
                                if (CommonFunctions.isCoursePostAssessmentCompleted(modelCourseDetails)) {
                                    // Feedback already marked complete in the local model shows a
                                    // success dialog without calling the server.
                                    if (CommonFunctions.isCourseFeedbackCompleted(modelCourseDetails)) {
                                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        modelAlertDialog.setSuccess(true);
                                        modelAlertDialog.setInfo(false);
                                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.completeTitle));
                                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.completed_Feedback));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                                    } else {
                                        // Otherwise the server decides: isFeedbackSubmitted either
                                        // shows a toast or opens the feedback form.
                                        isFeedbackSubmitted(String.valueOf(modelCourseDetails.getCourseId()), String.valueOf(modelCourseDetails.getFeedbackId()));
                                    }
                                } else {
                                    final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                    modelAlertDialog.setSuccess(false);
                                    modelAlertDialog.setInfo(false);
                                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourseAssessment));
                                    modelAlertDialog.setPositiveEnabled(true);
                                    modelAlertDialog.setNegativeEnabled(false);
                                    modelAlertDialog.setNeutralEnabled(false);
                                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                                final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlertDialog.setCancelable(false);
                        customAlertDialog.setCanceledOnTouchOutside(false);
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

        // Discussion forum has no gate: any click opens DiscussionActivity with the course id
        // under "CourseID" and the title under "CourseName".
        mDiscussionForum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(courseDetailsActivity, DiscussionActivity.class);
                intent.putExtra("CourseID", modelCourseDetails.getCourseId());
                intent.putExtra("CourseName", modelCourseDetails.getCourseTitle());
                startActivity(intent);
            }
        });

        // Adaptive assessment opens only when the model marks the course adaptive. It checks
        // neither connectivity nor applicability, unlike the other assessment buttons.
        mButtonAdaptiveAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelCourseDetails != null) {
                    if (modelCourseDetails.isAdaptiveLearning()) {
                        Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", false);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", true);
                        if (courseDetailsActivity.getIntent().getExtras().containsKey("ThumbnailPath"))
                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(courseDetailsActivity, mCourseImage,
                                        ViewCompat.getTransitionName(mCourseImage));
                        // start the new activity
                        startActivity(intent, options.toBundle());
                    }
                }
            }
        });

        // Assignment button: the same chain as feedback with one more step, the feedback itself
        // must be complete. Every failed progress step shows the same warning from
        // assignmentMessage, and no connection shows noInternetMessage.
        mButtonAssignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDetailsActivity.isAssignmentEnabled) {
                    if (Connectivity.isConnected(courseDetailsActivity)) {
                        if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                            if (CommonFunctions.isAllModuleCompleted(modelCourseDetails)) {
                                if (CommonFunctions.isCoursePostAssessmentCompleted(modelCourseDetails)) {
                                    if (CommonFunctions.isCourseFeedbackCompleted(modelCourseDetails)) {
                                        // The course id goes under "COURSE_CODE", and the
                                        // assignment id comes from the model.
                                        Intent intent = new Intent(getActivity(), AssignmentActivity.class);
                                        intent.putExtra("ASSIGNMENT_ID", modelCourseDetails.getAssignmentId());
                                        intent.putExtra("COURSE_CODE", modelCourseDetails.getCourseId());
                                        startActivity(intent);
                                    } else {
                                        //feedback fail
                                        assignmentMessage();
                                    }
                                } else {
                                    //post assessment fail
                                    assignmentMessage();
                                }

                            } else {
                                //module fail
                                assignmentMessage();
                            }

                        } else {
                            //pre assessment fail
                            assignmentMessage();
                        }
                    } else {
                        noInternetMessage();
                    }
                }
            }
        });

        // Enrolls through the service; the result updates preferences and buttons asynchronously
        // in enrollForCourse.
        enroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enrollForCourse(modelCourseDetails);
            }
        });

        // Requests access through the service; on success requestForCourse switches the request
        // button to its requested state.
        request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForCourse(modelCourseDetails);
            }
        });

        // Opens ratings and reviews with the course id, status and title; any exception, such as a
        // null model, is printed and the click does nothing.
        textReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(getActivity(), ActivityRatingsAndReviews.class);
                    intent.putExtra("courseId", modelCourseDetails.getCourseId());
                    intent.putExtra("courseStatus", modelCourseDetails.getStatus());
                    intent.putExtra("courseTitle",modelCourseDetails.getCourseTitle());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets each button's icon or enabled state and writes the matching flag into the host
     * activity, which the click listeners read. Assessment, pre-assessment, feedback and
     * assignment need both their model flag and isCourseApplicable; certificate and adaptive
     * depend on the model alone. Throws on a null model, and callers catch it.
     */
    private void setButtons(ModelCourseDetails modelCourseDetails) throws Exception {
        // The current field value is the default, so when the preference was never written the
        // flag keeps its last value, false at first.
        isCourseApplicable = sharedpreferences.getBoolean("isCourseApplicable", isCourseApplicable);
        if (modelCourseDetails.isAssessment() && isCourseApplicable) {
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.assessment_enabled));
            courseDetailsActivity.isAssessmentEnabled = true;
        } else {
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.assessment_disabled));
            courseDetailsActivity.isAssessmentEnabled = false;
        }

        if (modelCourseDetails.isPreAssessment() && isCourseApplicable) {
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.preassessment_enabled));
            courseDetailsActivity.isPreAssessmentEnabled = true;
        } else {
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.preassessment_disabled));
            courseDetailsActivity.isPreAssessmentEnabled = false;
        }

        if (modelCourseDetails.isFeedback() && isCourseApplicable) {
            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.feedback_enabled));
            courseDetailsActivity.isFeedbackEnabled = true;
        } else {
            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.feedback_disabled));
            courseDetailsActivity.isFeedbackEnabled = false;
        }

        // Assignment is switched with setEnabled, not a drawable swap, so a disabled button takes
        // no clicks at all, while the other buttons take clicks and check the activity flags.
        if (modelCourseDetails.isAssignment() && isCourseApplicable) {
            mButtonAssignment.setEnabled(true);
            courseDetailsActivity.isAssignmentEnabled = true;
        } else {
            mButtonAssignment.setEnabled(false);
            courseDetailsActivity.isAssignmentEnabled = false;
        }

        // Enroll and request views are only adjusted when SessionStore marks that the course was
        // opened from the catalog.
        if (SessionStore.isEntryFromCatelog) {
            setEnrollConfigView();
        }

        // Trace: issued, status "COMPLETED" and assessment false enables the certificate; issued,
        // status "in progress" disables it whatever the assessment state. The check matches the
        // certificate click listener.
        if (modelCourseDetails.isCertificateIssued() && modelCourseDetails.getStatus().equalsIgnoreCase("completed") && ((modelCourseDetails.isAssessment() && modelCourseDetails.getAssessmentStatus().equalsIgnoreCase("completed")) || !modelCourseDetails.isAssessment())) {
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.certificate_enabled));
            courseDetailsActivity.isCertificateEnabled = true;
        } else {
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.certificate_disabled));
            courseDetailsActivity.isCertificateEnabled = false;
        }

        if (modelCourseDetails.isAdaptiveLearning()) {
            mButtonAdaptiveAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.adaptive_enable));
            courseDetailsActivity.isAdaptiveLearning = true;
        } else {
            mButtonAdaptiveAssessment.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.adaptive_disable));
            courseDetailsActivity.isAdaptiveLearning = false;
        }
        // Shown only when manager evaluation applies and its status is "pending" in any case; this
        // method never hides it, so its hidden state comes from the layout.
        if (modelCourseDetails.isManagerEvaluation() && modelCourseDetails.getManagerEvalStatus().equalsIgnoreCase("pending")) {
            mManagerEval.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the static course fields (image, code, title, description, language, type) and then
     * calls setView for the parts that change with progress. Any exception is logged and the
     * remaining steps are skipped.
     */
    private void setCourseDetails(ModelCourseDetails modelCourseDetails) {
        try {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_course_image)
                    .placeholder(R.mipmap.default_course_image);

            // Glide loads the thumbnail into the course image, showing the default course image
            // while loading and when loading fails.
            Glide.with(this)
                    .load(modelCourseDetails.getThumbnailPath())
                    .apply(requestOptions)
                    .into(mCourseImage);
            mCourseCode.setText(modelCourseDetails.getCourseCode());
            mCourseTitle.setText(modelCourseDetails.getCourseTitle());
            String description = modelCourseDetails.getDescription();
            mCourseDescription.setText(description);
            // TextUtils.isEmpty covers both null and "", so either shows "English".
            if (!TextUtils.isEmpty(modelCourseDetails.getLanguage())) {
                mCourseLanguage.setText(modelCourseDetails.getLanguage());
            } else {
                mCourseLanguage.setText("English");
            }

            // Hides the description when it is empty or is the literal text "null". A null
            // description throws on length(), and the catch then skips the type icon and setView.
            if (description.length() == 0 || description.equalsIgnoreCase("null")) {
                mCourseDescription.setVisibility(View.GONE);
            }
            // Lower-cases the type before matching, so "WEBINAR" and "Webinar" both match.
            // "certification" shares the assessment icon and label, and unknown types leave the
            // layout defaults.
            switch (modelCourseDetails.getCourseType().toLowerCase()) {
                case "elearning":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_elearning_type));
                    mCourseType.setText(getResources().getString(R.string.elearning));
                    break;
                case "webinar":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_webinar_type));
                    mCourseType.setText(getResources().getString(R.string.webinar));
                    break;
                case "classroom":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_classroom_type));
                    mCourseType.setText(getResources().getString(R.string.classroom));
                    break;
                case "assessment":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "certification":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "blended":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(courseDetailsActivity, R.mipmap.ic_blended_type));
                    mCourseType.setText(getResources().getString(R.string.blended));
                    break;
            }
            // Runs last, after the static fields, so progress, optional rows and buttons are drawn
            // from the same model.
            setView();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Asks the server whether feedback was already sent for the course, then either shows a toast
     * or opens the feedback form. Module 0 is the course's own feedback, as FeedbackActivity sends it.
     */
    private void isFeedbackSubmitted(final String courseID, final String feedbackID) {

        // The course id arrives as a String built from the model and is parsed back to int;
        // feedbackID is not sent to the server and only goes on to FeedbackActivity.
        courseBaseAPIService.isCourseFeedbackSubmitted(access_token, Integer.parseInt(courseID), 0).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // Unboxes the Boolean body: true means already submitted, so only a toast
                    // shows; false opens the feedback form. A null body, as on an error response,
                    // throws and is only logged, so nothing appears.
                    if (response.body()) {
                        Toast.makeText(courseDetailsActivity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(courseDetailsActivity, FeedbackActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("feedbackId", feedbackID);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            // A failed call shows the no-internet toast, and the feedback form does not open.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(courseDetailsActivity, courseDetailsActivity.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the enroll call and handles three outcomes: a 200 response, any other response, and a
     * transport failure or synchronous exception; the last two both show the enroll-failed toast
     * and mark the course not applicable.
     */
    private void enrollForCourse(final ModelCourseDetails modelCourseDetails) {
        try {
            courseBaseAPIService.enrollForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {
                    // The progress bar is hidden for any response, success or not, before the
                    // status is checked.
                    progressBar.setVisibility(View.GONE);
                    try {
                        // Only exactly 200 counts as enrolled; any other code, 201 included, takes
                        // the failure branch.
                        if (response.code() == 200) {
                            modelCourseDetails.setCourseApplicable(true);
                            modelCourseDetails.setApplicable(true);
                            // commit() writes synchronously, so setButtons on the next lines reads
                            // true from preferences.
                            editor.putBoolean("isCourseApplicable", true);
                            editor.commit();
                            // Re-reading the now-true flag enables the gated buttons and, for a
                            // catalog entry, replaces the enroll button with the enrolled one.
                            setButtons(modelCourseDetails);
                            // Broadcast with action "CourseApplicableReceiver" so receivers
                            // elsewhere in the app can react to the enrollment.
                            Intent intent = new Intent("CourseApplicableReceiver");
                            getActivity().sendBroadcast(intent);
                        } else {
                            modelCourseDetails.setCourseApplicable(false);
                            Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }


                }

                // Guards on getActivity() because the callback can arrive after the fragment is
                // detached; the model is still marked not applicable.
                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    try {
                        modelCourseDetails.setCourseApplicable(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            modelCourseDetails.setCourseApplicable(false);
            Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a 200 the approval status becomes "Requested" and the requested label replaces the
     * request button; otherwise a toast.
     */
    private void requestForCourse(final ModelCourseDetails modelCourseDetails) {
        // The callbacks check getActivity() before a toast because the response can arrive after
        // the fragment is detached.
        courseBaseAPIService.requestForCourse(access_token, modelCourseDetails.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.code() == 200) {
                    modelCourseDetails.setCourseApprovalStatus("Requested");
                    // With config "TrainingApproval" and the course not yet applicable, the new
                    // status makes setEnrollConfigView show the requested label; other configs
                    // ignore the approval status.
                    setEnrollConfigView();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Draws the progress bar and status text, reruns setButtons, then shows or hides the
     * completion period, duration and credit rows. Throws on a null model or null status, and
     * callers catch it.
     */
    private void setView() throws Exception {

        mCourseProgress.setProgress(modelCourseDetails.getProgressPercentage());
        String status = modelCourseDetails.getStatus();
        // An empty status shows "not started"; any other text, such as "completed", shows as it
        // is.
        if (status.equalsIgnoreCase("")) {
            mCourseProgressText.setText("not started");
        } else
            mCourseProgressText.setText(status);
        // Rerun here so every refresh broadcast also recomputes the button gates and the flags in
        // the host activity.
        setButtons(modelCourseDetails);
        try {
            // Each optional row sits in its own try, so a failure while reading one value hides
            // only that row and the next rows are still drawn.
            if (modelCourseDetails.getCompletionPeriodDays() > 0) {
                int completionPeriod = modelCourseDetails.getCompletionPeriodDays();
                mCompletionPeriod.setVisibility(View.VISIBLE);
                // The number is shown as it is, so 30 days displays "30"; zero or less hides the
                // whole row.
                mDaysLeft.setText(String.valueOf(completionPeriod));
            } else {
                mCompletionPeriod.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
            mCompletionPeriod.setVisibility(View.GONE);
        }
        try {
            if (modelCourseDetails.getDuration() > 0) {
                int courseDuration = modelCourseDetails.getDuration();
                mCourseDuration.setVisibility(View.VISIBLE);
                mDurationVal.setText(String.valueOf(courseDuration));
            } else {
                mCourseDuration.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
            mCourseDuration.setVisibility(View.GONE);
        }
        try {
            // Credit points fill the row bound as courseCreditLayout, for example 5 shows "5";
            // zero or less hides it.
            if (modelCourseDetails.getCourseCreditPoints() > 0) {
                mPointsVal.setText(String.valueOf(modelCourseDetails.getCourseCreditPoints()));
                mCourseProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mCourseProgressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
            mCourseProgressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with the registration in onCreateView on the same activity; unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        //Unregister event receiver.
        courseDetailsActivity.unregisterReceiver(myDataChangeReceiver);
        super.onDestroy();
    }

    /**
     * Non-cancelable no-connection dialog closed only by its OK button; called only by the
     * assignment listener, while the other buttons build the same dialog inline.
     */
    private void noInternetMessage() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Chooses which enroll and request views show. SelfEnroll shows enroll or enrolled;
     * TrainingApproval shows enrolled, requested or request; DirectAccess hides all of them;
     * NoAccess shows enrolled only when applicable. A null or unknown config changes nothing.
     */
    private void setEnrollConfigView() {
        if (courseConfigValue != null) {
            // Trace: "SelfEnroll" with isCourseApplicable false shows enrollLayout with the enroll
            // button; after a 200 enroll response setButtons sets the flag true, and the same
            // branch swaps in the enrolled button.
            if (courseConfigValue.equalsIgnoreCase("SelfEnroll")) {
                enrollLayout.setVisibility(View.VISIBLE);
                requestLayout.setVisibility(View.GONE);
                if (isCourseApplicable) {
                    enroll.setVisibility(View.GONE);
                    enrolled.setVisibility(View.VISIBLE);
                } else {
                    enroll.setVisibility(View.VISIBLE);
                    enrolled.setVisibility(View.GONE);
                }
            } else if (courseConfigValue.equalsIgnoreCase("TrainingApproval")) {
                if (isCourseApplicable) {
                    enrollLayout.setVisibility(View.VISIBLE);
                    requestLayout.setVisibility(View.GONE);
                    enroll.setVisibility(View.GONE);
                    enrolled.setVisibility(View.VISIBLE);
                    request.setVisibility(View.GONE);
                    requested.setVisibility(View.GONE);
                } else {
                    if (modelCourseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolled.setVisibility(View.VISIBLE);
                        enroll.setVisibility(View.GONE);
                        requestLayout.setVisibility(View.GONE);
                        request.setVisibility(View.GONE);
                        requested.setVisibility(View.GONE);
                    } else if (modelCourseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                        enrollLayout.setVisibility(View.GONE);
                        enrolled.setVisibility(View.GONE);
                        enroll.setVisibility(View.GONE);
                        requestLayout.setVisibility(View.VISIBLE);
                        request.setVisibility(View.GONE);
                        requested.setVisibility(View.VISIBLE);
                    } else {
                        enrollLayout.setVisibility(View.GONE);
                        requestLayout.setVisibility(View.VISIBLE);
                        enroll.setVisibility(View.GONE);
                        enrolled.setVisibility(View.GONE);
                        request.setVisibility(View.VISIBLE);
                        requested.setVisibility(View.GONE);
                    }
                }
            } else if (courseConfigValue.equalsIgnoreCase("DirectAccess")) {
                enrollLayout.setVisibility(View.GONE);
                requestLayout.setVisibility(View.GONE);
                enroll.setVisibility(View.GONE);
                enrolled.setVisibility(View.GONE);
                request.setVisibility(View.GONE);
                requested.setVisibility(View.GONE);
            } else if (courseConfigValue.equalsIgnoreCase("NoAccess")) {
                requestLayout.setVisibility(View.GONE);
                request.setVisibility(View.GONE);
                requested.setVisibility(View.GONE);
                if (isCourseApplicable) {
                    enrollLayout.setVisibility(View.VISIBLE);
                    enrolled.setVisibility(View.VISIBLE);
                    enroll.setVisibility(View.GONE);
                } else {
                    enrollLayout.setVisibility(View.GONE);
                    enroll.setVisibility(View.GONE);
                    enrolled.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Warning dialog shown by the assignment listener for any failed progress step
     * (pre-assessment, modules, post-assessment or feedback), all with the same message. It can't
     * be cancelled by back or an outside touch; only OK closes it.
     */
    private void assignmentMessage() {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.warning));
        modelAlertDialog.setAlertMsg(getString(R.string.assignment_fail_message));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(false);
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

}
