/*
 * Lists one course section's modules in a vertical RecyclerView inside CourseDetailsNewActivity.
 * Each row action is turned into an alert, an activity start or a server call: download, delete,
 * launch with or without a connectivity check, pre-assessment, assessment, feedback and topic
 * list. Most actions first pass a chain of checks on the shared course model: course
 * pre-assessment, then the module's prerequisite, then the module's pre-assessment, and for some
 * actions module completion. The first unmet check shows an alert instead of acting. The course
 * model is read from the host activity and the section from fragment arguments. A
 * value_changed_refresh broadcast re-reads both and rebuilds the adapter, while
 * download_file_refresh only redraws rows. Downloads and deletions compute the same local file
 * name, Document/<courseId>_<moduleId><extension> under the app's files directory.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterModules;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.TopicsListDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.DownloadFileFromApi;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Fragment that must be hosted by CourseDetailsNewActivity, because onCreateView casts
 * getActivity() to that class; any other host throws ClassCastException before the list is built.
 * It also expects arguments with a parcelable under "ModelSection" and an int under
 * "SectionNumber"; without arguments getArguments() returns null and view creation throws.
 */
public class FragmentDynamicSection extends Fragment {


    /**
     * Inflated root of fragment_section_module. ButterKnife binds the annotated view fields
     * against it, so those fields are null until onCreateView has called bind.
     */
    View rootView;
    @BindView(R.id.sectionTitle)
    AppCompatTextView mSectionTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerModuleList)
    RecyclerView mRecyclerModuleList;
    /**
     * Host activity, cast once in onCreateView. It is also the Context for intents, connectivity
     * checks, toasts and receiver registration.
     */
    CourseDetailsNewActivity courseDetailsActivity;
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Reference to the course model the host exposes in its modelCourseDetails field.
     * myDataChangeReceiver re-reads it from the activity, and every click handler reads this field
     * at call time, so handlers see the newer model after a refresh.
     */
    ModelCourseDetails modelCourseDetails;
    /**
     * Section whose modules are listed. It is set from the arguments at creation and replaced by
     * the section at index sectionNumber after a data-change broadcast. Its sectionId is also
     * passed to deleteModuleAndData.
     */
    ModelSection modelSection;
    /**
     * Index into modelCourseDetails.getSections(). It is used only to find this fragment's section
     * again after a refresh, so it must match the order in which the activity keeps sections.
     */
    private int sectionNumber;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Adapter for the current module list. setList replaces it on each call, and the file receiver
     * and deleteCourse check it for null before notifying.
     */
    AdapterModules adapterModules;

    /**
     * Kept in a field so the dismiss listener created in onCardClick can reach the dialog. Each
     * card click overwrites it with a new dialog.
     */
    TopicsListDialog topicsListDialog;

    /**
     * Retrofit service for course endpoints, used by sendCompletion and isFeedbackSubmitted. If
     * building the client throws in onCreateView, the exception is printed and the field stays
     * null.
     */
    APIInterface courseBaseAPIService;
    /**
     * Authorization header value: token type, one space, then access token. For type "Bearer" and
     * token "xyz" it is "Bearer xyz". It stays null when the session holds no login response.
     */
    String access_token;

    /**
     * The order matters here. ButterKnife.bind must run before setText and setList because both
     * use bound views, and modelCourseDetails must be read from the host before setList attaches
     * the click handlers that read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_section_module, container, false);
        ButterKnife.bind(this, rootView);
        // The parcel is the section as it was when the fragment was created. Later refreshes take
        // the section from the course model instead of re-reading the arguments.
        modelSection = getArguments().getParcelable("ModelSection");
        sectionNumber = getArguments().getInt("SectionNumber");
        // The title comes from the section in the arguments and is not updated by
        // myDataChangeReceiver.
        mSectionTitle.setText(modelSection.getSectionTitle());
        courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        // The same object reference the activity holds. Changes the activity makes to that object
        // show here at once; a newly assigned object is picked up only by myDataChangeReceiver.
        modelCourseDetails = courseDetailsActivity.modelCourseDetails;
        // Database helper used by deleteCourse to remove module rows, built with the fragment's
        // Context.
        crudOperationsCourse = new CRUDOperationsCourse(getContext());
        // Both receivers are registered on the activity, not on a fragment-local context, with the
        // actions value_changed_refresh and download_file_refresh. onDestroyView unregisters both,
        // which keeps register and unregister calls paired for each created view.
        courseDetailsActivity.registerReceiver(myDataChangeReceiver, new IntentFilter("value_changed_refresh"));
        courseDetailsActivity.registerReceiver(myFileChangeReceiver, new IntentFilter("download_file_refresh"));
        try {
            // Failures are printed and swallowed so the list still appears.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // SessionStore.modelLoginResponse is static session state. If it is null, the
            // NullPointerException is caught here and access_token keeps its null value.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setList(modelSection.getModulesList());
        return rootView;
    }

    /**
     * Builds the list. It creates a fresh AdapterModules over moduleList with the host's current
     * course model, attaches it with a vertical, non-reversed LinearLayoutManager, wires the row
     * callbacks and hides the progress bar. It runs at creation and again from
     * myDataChangeReceiver, so each call builds a new adapter and listener instead of updating the
     * old ones; setAdapter replaces whatever adapter the RecyclerView held.
     */
    private void setList(List<ModelCourseModules> moduleList) {
        adapterModules = new AdapterModules(courseDetailsActivity, courseDetailsActivity.modelCourseDetails, moduleList);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(courseDetailsActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerModuleList.setLayoutManager(linearLayoutManager);
        mRecyclerModuleList.setAdapter(adapterModules);

        // One anonymous listener handles every row action. In the gated actions the branches nest
        // so that each failed check has its own alert, and only the innermost branch performs the
        // action.
        adapterModules.setOnItemClickListener(new AdapterModules.OnItemClickListener() {
            @Override
            public void onDeleteItemClick(ModelCourseModules module, int position) {

                deleteModule(module);
            }

            @Override
            public void onDownloadItemClick(ModelCourseModules module, int position) {
                // First gate: the course-level pre-assessment must be complete. Otherwise the
                // outer else shows completePreAssessment.
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    // Second gate: the module's prerequisite, judged by CommonFunctions against
                    // the course model. On failure showPreRequisiteMessage names the prerequisite.
                    if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, module)) {
                        // Third gate: the module's own pre-assessment. On failure an alert shows
                        // completeModulePreAssessment.
                        if (CommonFunctions.isModulePreAssessmentCompleted(module)) {

                            // downloadModule returns true on every path: offline, download
                            // preference refused, path without extension, or download started. So
                            // this row is redrawn after every attempt that passed the gates.
                            boolean addedInToDownloadList = downloadModule(module);
                            if (addedInToDownloadList)
                                adapterModules.notifyItemChanged(position);
                        } else {
                            // Alert for an incomplete module pre-assessment, with success and info
                            // off and only the positive button, labelled ok. The window wraps its
                            // content over a transparent background. Back or an outside touch
                            // cancels it, and OK only dismisses it.
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                        // showPreRequisiteMessage appends the prerequisite module's name to the
                        // message.
                        showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, module));
                    }
                } else {
                    // Same alert layout as the module pre-assessment alert, but with the
                    // course-level completePreAssessment message. It is reached when the first
                    // gate fails.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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

            @Override
            public void onLaunchItemClick(ModelCourseModules modules, int position) {
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modules)) {
                        if (CommonFunctions.isModulePreAssessmentCompleted(modules)) {
                            launchModule(modules);
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                        showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, modules));
                    }
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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

            @Override
            public void onLineLaunchItemClick(ModelCourseModules modules, int position) {

                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modules)) {
                        if (CommonFunctions.isModulePreAssessmentCompleted(modules)) {
                            if (Connectivity.isConnected(courseDetailsActivity)) {

                                try {
                                    onlineLaunch(modules);
                                } catch (Exception e) {
                                    LogPrint.errorStack(e);
                                }
                            } else {
                                // The no-connection alert cannot be cancelled by back or by an
                                // outside touch, so the user must press OK. The gate alerts
                                // elsewhere in this listener allow both.
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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
                                customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                        } else {
                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                            modelAlertDialog.setSuccess(false);
                            modelAlertDialog.setInfo(false);
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                        showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, modules));
                    }
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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

            @Override
            public void onPreAssessmentClick(ModelCourseModules modules, int position) {
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modules)) {
                        Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                        // Course and module ids are put as Strings, not ints. The flags mark a
                        // module pre-assessment, not a content or adaptive one.
                        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                        // ThumbnailPath is added only when the course has a non-null, non-empty
                        // path, so the started activity may find the key absent.
                        if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0)
                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                        startActivity(intent);
                    } else {
                        showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, modules));
                    }
                } else {

                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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

            @Override
            public void onAssessmentClick(ModelCourseModules modules, int position) {
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modules)) {
                        if (CommonFunctions.isModulePreAssessmentCompleted(modules)) {
                            if (CommonFunctions.isModuleCompleted(modules)) {
                                Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                                intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                                intent.putExtra("isPreAssessment", false);
                                intent.putExtra("isContentAssessment", false);
                                intent.putExtra("isAdaptiveLearning", false);
                                intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                                if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0)
                                    intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                startActivity(intent);
                            } else {
                                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                modelAlertDialog.setSuccess(false);
                                modelAlertDialog.setInfo(false);
                                modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            modelAlertDialog.setPositiveEnabled(true);
                            modelAlertDialog.setNegativeEnabled(false);
                            modelAlertDialog.setNeutralEnabled(false);
                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                        showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, modules));
                    }
                } else {
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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

            @Override
            public void onFeedbackClick(ModelCourseModules modules, int position) {
                if (Connectivity.isConnected(courseDetailsActivity)) {
                    if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                        if (CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, modules)) {
                            if (CommonFunctions.isModulePreAssessmentCompleted(modules)) {
                                if (CommonFunctions.isModuleCompleted(modules)) {
                                    if (CommonFunctions.isModulePostAssessmentCompleted(modules)) {
                                        if (CommonFunctions.isModuleFeedbackCompleted(modules)) {
                                            // Feedback already recorded in the module model: a
                                            // success-style alert (setSuccess true, completeTitle)
                                            // instead of an error one.
                                            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                            modelAlertDialog.setSuccess(true);
                                            modelAlertDialog.setInfo(false);
                                            modelAlertDialog.setAlertTitle(getResources().getString(R.string.completeTitle));
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.module_feedback_completed));
                                            modelAlertDialog.setPositiveEnabled(true);
                                            modelAlertDialog.setNegativeEnabled(false);
                                            modelAlertDialog.setNeutralEnabled(false);
                                            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                                        } else {
                                            // Ids are passed as decimal Strings and parsed back to
                                            // int in isFeedbackSubmitted. For course 12, feedback
                                            // 3 and module 5, the arguments are "12", "3", "5", in
                                            // the order course, feedback, module.
                                            isFeedbackSubmitted(String.valueOf(modelCourseDetails.getCourseId()), String.valueOf(modules.getFeedbackId()), String.valueOf(modules.getModuleId()));
                                        }
                                    } else {
                                        // Shown when the module content is complete but the module
                                        // post-assessment is not.
                                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        modelAlertDialog.setSuccess(false);
                                        modelAlertDialog.setInfo(false);
                                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                        modelAlertDialog.setAlertMsg(getString(R.string.complete_moduleAssessment));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                    modelAlertDialog.setPositiveEnabled(true);
                                    modelAlertDialog.setNegativeEnabled(false);
                                    modelAlertDialog.setNeutralEnabled(false);
                                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                                modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                modelAlertDialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                                modelAlertDialog.setPositiveEnabled(true);
                                modelAlertDialog.setNegativeEnabled(false);
                                modelAlertDialog.setNeutralEnabled(false);
                                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
                            showPreRequisiteMessage(CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, modules));
                        }
                    } else {
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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
                    // Connectivity is checked before any gate here, so an offline user sees this
                    // non-cancelable alert even when a gate would also fail.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

            @Override
            public void onCardClick(ModelCourseModules modelCourseModules, final int pos) {

                topicsListDialog = new TopicsListDialog((CourseDetailsNewActivity) getActivity(), modelCourseModules);
                topicsListDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                topicsListDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                topicsListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        topicsListDialog.dismiss();
                    }
                });
                topicsListDialog.show();
            }
        });
        // The progress bar stays visible from inflation until the first adapter and its listener
        // are attached. Later rebuilds set GONE again with no visible change.
        mProgressBar.setVisibility(View.GONE);
    }


    /**
     * Asks for confirmation before deleting. Yes dismisses the dialog and runs deleteCourse on the
     * same module; No only dismisses. The dialog has success and info styling with both buttons
     * enabled. Back or an outside touch cancels it without deleting anything.
     */
    public void deleteModule(final ModelCourseModules module) {
        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.delete));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_y_n));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                deleteCourse(module);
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
     * Removes a module's local copy and its database rows. The decrypted server path supplies only
     * the extension; the local name in both branches is <courseId>_<moduleId><extension> in
     * files/Document, the same name downloadModule writes to. A module with a zip path also loses
     * the directory <courseId>_<moduleId>. Any exception is logged, and the list is then not
     * redrawn.
     */
    private void deleteCourse(ModelCourseModules moduleData) {
        String fileName;
        String fileTitle;
        try {
            // A non-empty zip path selects the archive branch. If getZipPath returns null, this
            // line throws and control goes to the catch.
            if (moduleData.getZipPath().length() > 0) {
                String separated = DataSecurity.DecryptServerResponce(moduleData.getZipPath());
                // Example: the decrypted path ".../content/intro.zip" gives start just after the
                // last "/", fileName "intro.zip" and type ".zip". For course 12 and module 5 the
                // file removed is files/Document/12_5.zip and the directory removed is
                // files/Document/12_5.
                int start = separated.lastIndexOf("/") + 1;
                int end = separated.length();
                fileName = separated.substring(start, end);
                fileTitle = fileName.split("\\.")[0];
                ContextWrapper cw = new ContextWrapper(courseDetailsActivity);
                File filesPath = cw.getFilesDir(); //ANDROID FILE PATH
                File dir = new File(filesPath, "Document");
                // A name with no "." makes lastIndexOf return -1 and substring(-1) throw
                // StringIndexOutOfBoundsException. Control goes to the catch, so neither the file
                // nor the database rows are removed.
                String type = fileName.substring(fileName.lastIndexOf("."));
                File moduleFile = new File(dir + "/" + modelCourseDetails.getCourseId() + "_" + moduleData.getModuleId() + type);
                // The results of delete and deleteDirectory are not checked. A file that is
                // already gone makes delete return false, and the database delete still runs.
                boolean deleted = moduleFile.delete();
                boolean deletedir = CommonFunctions.deleteDirectory(new File(dir + "/" + modelCourseDetails.getCourseId() + "_" + moduleData.getModuleId()));
                // Database rows are removed after the files, keyed by the course, module and
                // section ids from the models, not from the path.
                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), moduleData.getModuleId(), modelSection.getSectionId());
            } else {

                // This branch derives the extension from getPath instead of getZipPath and deletes
                // only the single file, with no directory.
                String separated = DataSecurity.DecryptServerResponce(moduleData.getPath());
                int start = separated.lastIndexOf("/") + 1;
                int end = separated.length();
                fileName = separated.substring(start, end);
                fileTitle = fileName.split("\\.")[0];
                ContextWrapper cw = new ContextWrapper(courseDetailsActivity);
                File filesPath = cw.getFilesDir();
                File dir = new File(filesPath, "Document");
                String type = fileName.substring(fileName.lastIndexOf("."));
                File moduleFile = new File(dir + "/" + modelCourseDetails.getCourseId() + "_" + moduleData.getModuleId() + type);
                boolean deleted = moduleFile.delete();
                crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), moduleData.getModuleId(), modelSection.getSectionId());


            }
            // Redraws every row so the module's state reflects the removal. It is skipped when no
            // adapter exists yet.
            if (adapterModules != null)
                adapterModules.notifyDataSetChanged();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Opens a module according to its type, compared case-insensitively after toLowerCase. Only
     * nonscorm leaves the switch with break; every other case returns, and unknown types
     * do nothing. Any exception, including a null module type, is logged and nothing more is
     * opened.
     */
    public void launchModule(ModelCourseModules modelCourseModules) {
        try {
            // The case labels must be written in lower case to match the lowered type.
            switch (modelCourseModules.getModuleType().toLowerCase()) {
                case "scorm":
                    // SCORM opens the course player with both the zip path and the online path and
                    // without isOnLinePlay, unlike the nonscorm start after the switch.
                    Intent intent = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
                    intent.putExtra("ModelCourseModules", modelCourseModules);
                    intent.putExtra("courseID", modelCourseDetails.getCourseId());
                    intent.putExtra("ModulePath", modelCourseModules.getZipPath());
                    intent.putExtra("ModulePathOnline", modelCourseModules.getPath());
                    intent.putExtra("ModuleID", modelCourseModules.getModuleId());
                    startActivity(intent);
                    return;
                case "nonscorm":
                    break;
                case "video":
                case "audio":
                case "document":
                    // Video, audio and document share one handler, with null as the third
                    // argument. Completion is posted as soon as the open call returns, not after
                    // the user finishes viewing.
                    CommonFunctions.OpenDocument(courseDetailsActivity, modelCourseModules, null, modelCourseDetails.getCourseId(), modelCourseDetails);
                    sendCompletion(modelCourseModules);
                    return;
                case "youtube":
                    String videoId = modelCourseModules.getYoutubeVideoId();
                    // The vnd.youtube scheme targets an installed app. When no activity handles
                    // it, ActivityNotFoundException switches to the web watch URL with the same
                    // id. If that also has no handler, the exception reaches the outer catch and
                    // no completion is posted.
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        startActivity(webIntent);
                    }
                    sendCompletion(modelCourseModules);
                    return;
                case "externallink":
                    // The stored path is encrypted, and the decrypted string is used unchanged as
                    // the browser URL. A decrypt failure goes to the outer catch before the
                    // browser starts.
                    String url = DataSecurity.DecryptServerResponce(modelCourseModules.getPath());
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(launchBrowser);
                    sendCompletion(modelCourseModules);
                    return;
                case "assessment":
                    Intent intentAssessment = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
                    intentAssessment.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                    intentAssessment.putExtra("isPreAssessment", false);
                    // isContentAssessment true marks an assessment-type module, as opposed to the
                    // pre- and post-assessment starts in the click handlers, which set it false.
                    intentAssessment.putExtra("isContentAssessment", true);
                    intentAssessment.putExtra("isAdaptiveLearning", false);
                    intentAssessment.putExtra("moduleId", String.valueOf(modelCourseModules.getModuleId()));
                    // Whether ThumbnailPath is added depends on the host activity's own launch
                    // extras, not on the course model as in onPreAssessmentClick. The value still
                    // comes from the course model.
                    if (courseDetailsActivity.getIntent().getExtras().containsKey("ThumbnailPath"))
                        intentAssessment.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());

                    startActivity(intentAssessment);
                    return;
                case "microlearning":
                    // Microlearning modules open through CommonFunctions and count as completed as
                    // soon as they are opened.
                    CommonFunctions.OpenAuthoredModule(courseDetailsActivity, modelCourseModules);
                    sendCompletion(modelCourseModules);
                    return;
                case "classroom":
                    // Classroom modules pass title, description and both ids to ILTCourseActivity.
                    // No completion is posted from this branch.
                    Intent intentClassroom = new Intent(courseDetailsActivity, ILTCourseActivity.class);
                    intentClassroom.putExtra("ModuleTitle", modelCourseModules.getModuleName());
                    intentClassroom.putExtra("ModuleDescription", modelCourseModules.getDescription());
                    intentClassroom.putExtra("CourseID", modelCourseDetails.getCourseId());
                    intentClassroom.putExtra("ModuleID", modelCourseModules.getModuleId());
                    startActivity(intentClassroom);
                    return;
                default:
                    return;
            }

            // nonscorm modules continue here and open the player in online mode
            Intent intentOnline = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
            intentOnline.putExtra("ModelCourseModules", modelCourseModules);
            intentOnline.putExtra("courseID", modelCourseDetails.getCourseId());
            intentOnline.putExtra("ModulePath", modelCourseModules.getZipPath());
            intentOnline.putExtra("ModulePathOnline", modelCourseModules.getPath());
            intentOnline.putExtra("ModuleID", modelCourseModules.getModuleId());
            intentOnline.putExtra("isOnLinePlay", true);
            startActivity(intentOnline);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Posts a completion record for a module. The third constructor argument is the encrypted text
     * of the course id followed by "completed", for example "12completed" for course 12, and the
     * fourth is an empty string. The call is asynchronous, so the caller continues before the
     * server answers.
     */
    private void sendCompletion(ModelCourseModules modelCourseModules) {
        ModelContentCompletion modelContentCompletion = null;

        try {
            modelContentCompletion = new ModelContentCompletion(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), DataSecurity.EncryptServerBody(modelCourseDetails.getCourseId() + "completed"), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the header and service prepared in onCreateView.
        Call<ModelContentCompletion> call = courseBaseAPIService.postContentCompletion(access_token, modelContentCompletion);
        call.enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                // Every HTTP response, successful or not, goes to checkStatusCode together with
                // the host activity.
                new CommonFunctions<ModelContentCompletion>().checkStatusCode(response, courseDetailsActivity);
            }

            // Network failures are dropped: no retry, log or message.
            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {

            }
        });

    }


    /**
     * Asks the server whether this module's feedback already exists, then shows a toast or opens
     * FeedbackActivity. Only the course and module ids are sent to the server; feedbackID is
     * passed only to FeedbackActivity. The ids must be decimal integers, because Integer.parseInt
     * throws NumberFormatException before any call is made.
     */
    private void isFeedbackSubmitted(final String courseID, final String feedbackID, final String moduleID) {
        Call<Boolean> modelFeedbackCall = courseBaseAPIService.isFeedbackSubmitted(access_token, Integer.parseInt(courseID), Integer.parseInt(moduleID));
        modelFeedbackCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // Retrofit leaves the body null for error statuses, so requireNonNull throws.
                    // The catch logs it, and neither a toast nor the feedback screen appears.
                    if (Objects.requireNonNull(response.body()).booleanValue()) {
                        // True means the server already holds feedback even though the module
                        // model said otherwise. Only a short toast is shown.
                        Toast.makeText(courseDetailsActivity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
                        // All three ids are passed as Strings under courseID, feedbackId and
                        // moduleId.
                        Intent i = new Intent(courseDetailsActivity, FeedbackActivity.class);
                        i.putExtra("courseID", courseID);
                        i.putExtra("feedbackId", feedbackID);
                        i.putExtra("moduleId", moduleID);
                        startActivity(i);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }

            }

            // A network failure shows the no-connection message.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                Toast.makeText(courseDetailsActivity, courseDetailsActivity.getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        courseDetailsActivity.unregisterReceiver(myFileChangeReceiver);
        courseDetailsActivity.unregisterReceiver(myDataChangeReceiver);
        super.onDestroyView();
    }

    /**
     * Starts a download of a module's file into files/Document under the name
     * <courseId>_<moduleId><extension>, the name deleteCourse removes. When offline it shows a
     * non-cancelable alert; when the download preference forbids it, a warning. The method returns
     * true on every path.
     */
    public boolean downloadModule(ModelCourseModules modelCourseModule) {
        if (Connectivity.isConnected(courseDetailsActivity)) {
            ContextWrapper cw = new ContextWrapper(courseDetailsActivity);
            String downloadPath = "";
            String filename = "";
            int start = 0;
            int end = 0;
            try {
                // SCORM and nonSCORM modules, compared ignoring case, download their zip path; all
                // other types download their plain path. If decryption throws, downloadPath stays
                // empty.
                if (modelCourseModule.getModuleType().equalsIgnoreCase("SCORM") || modelCourseModule.getModuleType().equalsIgnoreCase("nonSCORM"))
                    downloadPath = DataSecurity.DecryptServerResponce(modelCourseModule.getZipPath());
                else
                    downloadPath = DataSecurity.DecryptServerResponce(modelCourseModule.getPath());

            } catch (Exception e) {
                LogPrint.errorStack(e);
            }

            File directory = cw.getFilesDir();
            start = 0;
            end = downloadPath.length();
            // Example: ".../files/intro module.zip" puts start just after the last "/", so
            // onlinePath and filename are "intro module.zip" and type is ".zip". For course 12 and
            // module 5, fileToDownlod ends in /Document/12_5.zip.
            start = downloadPath.lastIndexOf("/") + 1;
            String onlinePath = downloadPath.substring(start, end);
            filename = downloadPath.substring(start, end);
            File docsPath = new File(directory, "Document");
            // The Document folder is created on demand, and the result of mkdirs is not checked.
            if (!docsPath.exists()) {
                boolean wasSuccessful = docsPath.mkdirs();
            }
            // The last path segment must contain ".". An empty path or one without an extension
            // starts no download.
            if (filename.lastIndexOf(".") < 0)
                return true;
            String type = filename.substring(filename.lastIndexOf("."));

            String fileToDownlod = directory + "/Document/" + modelCourseDetails.getCourseId() + "_" + modelCourseModule.getModuleId() + type;
            try {
                // URLEncoder encodes spaces as "+", and the replaceAll below turns them into
                // "%20": "intro module.zip" becomes "intro+module.zip" and then
                // "intro%20module.zip". UTF-8 is a charset every Java platform must support, so
                // this catch is not expected to run.
                onlinePath = URLEncoder.encode(onlinePath, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String url = onlinePath.replaceAll("\\+", "%20");
            // getActivity() is cast to AppCompatActivity for the download preference check.
            boolean isDownloadPreferPermitted = CommonFunctions.isDownloadPreferablePermits((AppCompatActivity) getActivity());
            if (isDownloadPreferPermitted) {
                // DownloadFileFromApi gets the local target path, the section, module and course
                // models, the course id and the module type. Connectivity is checked a second time
                // right before downloadFile runs.
                DownloadFileFromApi downloadFileFromApi = new DownloadFileFromApi(getActivity(), fileToDownlod, modelSection, modelCourseModule, modelCourseDetails, modelCourseDetails.getCourseId(), modelCourseModule.getModuleType());
                if (Connectivity.isConnected(getActivity())) {
                    downloadFileFromApi.downloadFile();
                }
            } else {
                // Warning shown when the download preference does not permit a download. It can be
                // cancelled, and nothing is downloaded.
                ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                modelAlertDialog.setSuccess(true);
                modelAlertDialog.setInfo(true);
                modelAlertDialog.setAlertTitle(getResources().getString(R.string.warningTitle));
                modelAlertDialog.setAlertMsg(getResources().getString(R.string.download_preference_permit_message));
                modelAlertDialog.setPositiveEnabled(true);
                modelAlertDialog.setNegativeEnabled(false);
                modelAlertDialog.setNeutralEnabled(false);
                modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
                customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
            // Offline at entry: a non-cancelable alert is shown, and no path is decrypted and no
            // folder is created.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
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
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
        return true;
    }

    /**
     * Handles download_file_refresh by redrawing rows from the list the adapter already holds,
     * without reloading course data. As a final field it is created with the fragment, so the
     * instance registered in onCreateView is the same one unregistered in onDestroyView.
     */
    private final BroadcastReceiver myFileChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (adapterModules != null)
                    adapterModules.notifyDataSetChanged();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };

    /**
     * Handles value_changed_refresh. It takes the host's current course model, picks the section
     * at sectionNumber and rebuilds the adapter through setList; for sectionNumber 2 this is
     * getSections().get(2), the third section. An out-of-range index or an element that is not a
     * ModelSection throws, the catch logs it, and the old list stays.
     */
    private final BroadcastReceiver myDataChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                modelCourseDetails = courseDetailsActivity.modelCourseDetails;
                modelSection = (ModelSection) modelCourseDetails.getSections().get(sectionNumber);
                // Cleared before setList assigns a new adapter. If the AdapterModules constructor
                // throws, the field stays null, and the null checks in the file receiver and
                // deleteCourse skip notifying.
                adapterModules = null;
                setList(modelSection.getModulesList());
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };


    /**
     * Opens a module from its online path. SCORM opens the course player with isOnLinePlay true
     * and posts no completion. Audio, video and supported documents go to OpenMediaActivity or
     * VideoOpenerActivity with the decrypted path, then completion is posted. Exceptions go to the
     * caller, which logs them.
     */
    private void onlineLaunch(ModelCourseModules module) throws Exception {
        if (module.getModuleType().equalsIgnoreCase("SCORM")) {
            Intent intent = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
            intent.putExtra("ModelCourseModules", module);
            intent.putExtra("courseID", modelCourseDetails.getCourseId());
            intent.putExtra("ModulePath", module.getZipPath());
            intent.putExtra("ModulePathOnline", module.getPath());
            intent.putExtra("ModuleID", module.getModuleId());
            intent.putExtra("isOnLinePlay", true);
            startActivity(intent);
        } else {
            // OpenMediaActivity is the default target; the video branches replace this intent with
            // one for VideoOpenerActivity.
            Intent i = new Intent(getActivity(), OpenMediaActivity.class);
            if (module.getModuleType().equalsIgnoreCase("AUDIO")) {
                i.putExtra("Module", module);
                i.putExtra("IsOnline", true);
                i.putExtra("Type", "audio");
                // Module carries the whole parcelable module, IsOnline is true, Type is the
                // lowercase media kind, and OnLinePath is the decrypted path.
                i.putExtra("OnLinePath", DataSecurity.DecryptServerResponce(module.getPath()));
            } else if (module.getModuleType().equalsIgnoreCase("Video")) {

                i = new Intent(getActivity(), VideoOpenerActivity.class);
                // NEW_TASK with CLEAR_TOP is set only on video intents, and only video intents
                // also carry courseID.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("Module", module);
                i.putExtra("IsOnline", true);
                i.putExtra("Type", "video");
                i.putExtra("OnLinePath", DataSecurity.DecryptServerResponce(module.getPath()));
                i.putExtra("courseID", modelCourseDetails.getCourseId());
            } else if (module.getModuleType().equalsIgnoreCase("Document")) {
                String onlinePath = null;
                try {
                    onlinePath = DataSecurity.DecryptServerResponce(module.getPath());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Documents are classified by the MIME type guessed from the file name in the
                // decrypted path, for example "image/png" for a name ending in ".png". MediaFile
                // maps it to a type code, and its image, video and audio checks pick the target.
                String fileType = URLConnection.guessContentTypeFromName(onlinePath);
                int fileTypes = MediaFile.getFileTypeForMimeType(fileType);
                if (MediaFile.isImageFileType(fileTypes)) {
                    i.putExtra("Module", module);
                    i.putExtra("IsOnline", true);
                    i.putExtra("Type", "image");
                    i.putExtra("OnLinePath", DataSecurity.DecryptServerResponce(module.getPath()));

                } else if (MediaFile.isVideoFileType(fileTypes)) {
                    i = new Intent(getActivity(), VideoOpenerActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("Module", module);
                    i.putExtra("IsOnline", true);
                    i.putExtra("Type", "video");
                    i.putExtra("OnLinePath", DataSecurity.DecryptServerResponce(module.getPath()));
                    i.putExtra("courseID", modelCourseDetails.getCourseId());
                } else if (MediaFile.isAudioFileType(fileTypes)) {
                    i.putExtra("Module", module);
                    i.putExtra("IsOnline", true);
                    i.putExtra("Type", "audio");
                    i.putExtra("OnLinePath", DataSecurity.DecryptServerResponce(module.getPath()));

                } else {
                    // A document that is not image, video or audio gets only a toast. No activity
                    // starts and no completion is posted.
                    Toast.makeText(courseDetailsActivity, R.string.not_valid, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Every other non-SCORM type reaches this point. A type that is not audio, video or
            // document starts OpenMediaActivity with no extras.
            startActivity(i);
            // Completion is posted right after startActivity, before the user has viewed anything.
            sendCompletion(module);
        }
    }


    /**
     * Error-style alert for an unmet prerequisite. The message is the complete_prerequisite text,
     * a space and courseName; a null name is concatenated as the text "null". Back or an outside
     * touch cancels it, and OK only dismisses it.
     */
    private void showPreRequisiteMessage(String courseName) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
        modelAlertDialog.setAlertMsg(getString(R.string.complete_prerequisite) + " " + courseName);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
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
