/*
 * Shows the modules that sit directly under the course in a RecyclerView and turns each row action
 * into a download, delete, offline or online launch, assessment, feedback check or topic list.
 * Most actions first pass isUnlocked, so the course pre-assessment, the prerequisite and the
 * module pre-assessment are checked in a fixed order. onCreateView reads the host's course model,
 * registers two receivers, and builds the Retrofit service and auth header that sendCompletion and
 * isFeedbackSubmitted later use. A refresh broadcast swaps in the host's current model and
 * rebuilds the adapter, so modelCourseDetails is shared state that the click handlers read at
 * click time.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Modules tab of CourseDetailsNewActivity: the modules that sit directly under the course
 * (getModulesList), with the same gates and actions FragmentDynamicSection applies to a section's
 * modules. These modules belong to no section, so they are stored offline with section id 0. The
 * host must be CourseDetailsNewActivity; its modelCourseDetails is read again on every
 * "value_changed_refresh" broadcast.
 */
public class FragmentModules extends Fragment {

    /**
     * Inflated layout that ButterKnife binds the two views below into.
     */
    View rootView;
    @BindView(R.id.recyclerModuleList)
    RecyclerView mRecyclerModuleList;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Cast from getActivity() in onCreateView, so any other host throws ClassCastException there.
     */
    CourseDetailsNewActivity courseDetailsActivity;
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Replaced by myDataChangeReceiver; handlers read this field when clicked, so they always see
     * the latest course model.
     */
    ModelCourseDetails modelCourseDetails;
    AdapterModules adapterModules;
    TopicsListDialog topicsListDialog;
    /**
     * Stays null if building the client in onCreateView throws, and the list is still shown.
     */
    APIInterface courseBaseAPIService;
    /**
     * Formed as token type, a space, then the token, e.g. "Bearer abc"; sent as the auth header on
     * every request here.
     */
    String access_token;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_modules, container, false);
        ButterKnife.bind(this, rootView);
        // Every later Intent and receiver call goes through this host reference.
        courseDetailsActivity = (CourseDetailsNewActivity) getActivity();
        // Must be read before setList, which takes its modules from it.
        modelCourseDetails = courseDetailsActivity.modelCourseDetails;
        crudOperationsCourse = new CRUDOperationsCourse(getContext());
        // Undone in onDestroyView.
        courseDetailsActivity.registerReceiver(myDataChangeReceiver, new IntentFilter(StaticValues.VALUE_REFRESH));
        // Download broadcasts reach myFileChangeReceiver, which only redraws rows.
        courseDetailsActivity.registerReceiver(myFileChangeReceiver, new IntentFilter(StaticValues.DOWNLOAD_BROADCAST));
        // A failure here is only logged; the requests that need the service or token fail later.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // SessionStore.modelLoginResponse is static; if no login is stored, the exception is
            // caught below.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // setList also hides the progress bar once the adapter is in place.
        setList(modelCourseDetails.getModulesList());
        return rootView;
    }

    /**
     * Builds a new adapter with the click handlers. Each action first passes the gates of
     * isUnlocked, in FragmentDynamicSection's order.
     */
    private void setList(List<ModelCourseModules> moduleList) {
        // The adapter gets the host's model rather than the field; both point to the same object
        // after onCreateView and after each refresh.
        adapterModules = new AdapterModules(courseDetailsActivity, courseDetailsActivity.modelCourseDetails, moduleList);
        // Vertical and not reversed, so rows keep the order of the modules list.
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(courseDetailsActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerModuleList.setLayoutManager(linearLayoutManager);
        mRecyclerModuleList.setAdapter(adapterModules);

        // A fresh listener is attached each time setList rebuilds the adapter, replacing the old
        // adapter and its listener.
        adapterModules.setOnItemClickListener(new AdapterModules.OnItemClickListener() {
            @Override
            public void onDeleteItemClick(ModelCourseModules module, int position) {
                deleteModule(module);
            }

            @Override
            public void onDownloadItemClick(ModelCourseModules module, int position) {
                // downloadModule returns true on every path, so the row redraws after any attempt
                // that passed the gates, even one that only showed an alert.
                if (isUnlocked(module, true) && downloadModule(module)) {
                    adapterModules.notifyItemChanged(position);
                }
            }

            @Override
            public void onLaunchItemClick(ModelCourseModules module, int position) {
                if (isUnlocked(module, true)) {
                    launchModule(module);
                }
            }

            @Override
            public void onLineLaunchItemClick(ModelCourseModules module, int position) {
                if (isUnlocked(module, true)) {
                    // Streaming needs a connection; the no-connection alert is not cancelable, so
                    // only OK closes it.
                    if (Connectivity.isConnected(courseDetailsActivity)) {
                        try {
                            onlineLaunch(module);
                        } catch (Exception e) {
                            LogPrint.errorStack(e);
                        }
                    } else {
                        showAlert(getResources().getString(R.string.noConnection), getResources().getString(R.string.noInternet), false, false, false);
                    }
                }
            }

            @Override
            public void onPreAssessmentClick(ModelCourseModules module, int position) {
                // The module pre-assessment gate is skipped here because it is the assessment
                // being opened.
                if (isUnlocked(module, false)) {
                    openAssessment(module, true, false);
                }
            }

            @Override
            public void onAssessmentClick(ModelCourseModules module, int position) {
                if (isUnlocked(module, true)) {
                    // The post-assessment opens only once the module content is complete;
                    // otherwise an alert explains why.
                    if (CommonFunctions.isModuleCompleted(module)) {
                        openAssessment(module, false, false);
                    } else {
                        showAlert(getResources().getString(R.string.incompleteTitle), getResources().getString(R.string.completeModuleContent));
                    }
                }
            }

            @Override
            public void onFeedbackClick(ModelCourseModules module, int position) {
                // Connectivity comes first, because the last step asks the server.
                if (!Connectivity.isConnected(courseDetailsActivity)) {
                    showAlert(getResources().getString(R.string.noConnection), getResources().getString(R.string.noInternet), false, false, false);
                } else if (isUnlocked(module, true)) {
                    if (!CommonFunctions.isModuleCompleted(module)) {
                        showAlert(getResources().getString(R.string.incompleteTitle), getResources().getString(R.string.completeModuleContent));
                    } else if (!CommonFunctions.isModulePostAssessmentCompleted(module)) {
                        showAlert(getResources().getString(R.string.incompleteTitle), getString(R.string.complete_moduleAssessment));
                    } else if (CommonFunctions.isModuleFeedbackCompleted(module)) {
                        showAlert(getResources().getString(R.string.completeTitle), getResources().getString(R.string.module_feedback_completed), true, false, true);
                    } else {
                        // Ids travel as strings and are parsed back to int in isFeedbackSubmitted;
                        // the feedback id is only forwarded to FeedbackActivity.
                        isFeedbackSubmitted(String.valueOf(modelCourseDetails.getCourseId()), String.valueOf(module.getFeedbackId()), String.valueOf(module.getModuleId()));
                    }
                }
            }

            @Override
            public void onCardClick(ModelCourseModules module, int position) {
                // A new dialog is built on every click and the field keeps only the latest one.
                topicsListDialog = new TopicsListDialog((CourseDetailsNewActivity) getActivity(), module);
                // Full screen with a transparent window background, so the dialog's own layout
                // draws the frame.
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
        // Nothing in this class shows the progress bar again after the first list is set.
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Course pre-assessment, then prerequisite, then (when asked) the module pre-assessment. The
     * first gate that fails shows its message and the result is false.
     */
    private boolean isUnlocked(ModelCourseModules module, boolean checkModulePreAssessment) {
        // The first failing gate returns at once, so the user sees a single alert; e.g. with the
        // course pre-assessment open, the prerequisite is not checked at all.
        if (!CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
            showAlert(getResources().getString(R.string.incompleteTitle), getResources().getString(R.string.completePreAssessment));
            return false;
        }
        if (!CommonFunctions.isPreRequisiteCompleted(modelCourseDetails, module)) {
            // The prerequisite course name is appended after a space so the message names what is
            // missing.
            showAlert(getResources().getString(R.string.incompleteTitle), getString(R.string.complete_prerequisite) + " " + CommonFunctions.getPrerequisiteCourseName(modelCourseDetails, module));
            return false;
        }
        // Only onPreAssessmentClick passes false, letting the module pre-assessment itself be
        // opened.
        if (checkModulePreAssessment && !CommonFunctions.isModulePreAssessmentCompleted(module)) {
            showAlert(getResources().getString(R.string.incompleteTitle), getResources().getString(R.string.completeModulePreAssessment));
            return false;
        }
        return true;
    }

    /**
     * Ids go as strings, as AssessmentDetailsActivity reads them.
     */
    private void openAssessment(ModelCourseModules module, boolean isPreAssessment, boolean isContentAssessment) {
        Intent intent = new Intent(courseDetailsActivity, AssessmentDetailsActivity.class);
        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
        intent.putExtra("isPreAssessment", isPreAssessment);
        intent.putExtra("isContentAssessment", isContentAssessment);
        // Adaptive learning is always off for assessments opened from this list.
        intent.putExtra("isAdaptiveLearning", false);
        intent.putExtra("moduleId", String.valueOf(module.getModuleId()));
        // A null or empty thumbnail path leaves the extra out instead of sending an empty value.
        if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0)
            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
        startActivity(intent);
    }

    private void showAlert(String title, String message) {
        // Short form: plain alert, neither success nor info, and the user may cancel it.
        showAlert(title, message, false, false, true);
    }

    /**
     * cancelable drives both the back button and touches outside, so false forces the OK button.
     */
    private void showAlert(String title, String message, boolean success, boolean info, boolean cancelable) {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(success);
        modelAlertDialog.setInfo(info);
        modelAlertDialog.setAlertTitle(title);
        modelAlertDialog.setAlertMsg(message);
        // One OK button only; negative and neutral stay hidden.
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        // Built on getActivity(), so the fragment must still be attached when an alert is shown.
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        customAlertDialog.setCancelable(cancelable);
        customAlertDialog.setCanceledOnTouchOutside(cancelable);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Confirmation for removing a downloaded module; only Yes deletes.
     */
    public void deleteModule(final ModelCourseModules module) {
        // Success and info flags with Yes and No buttons give the confirm style rather than an
        // error.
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
        // Back or an outside touch closes the dialog without deleting, the same as No.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Dismiss comes first so the dialog is gone before the file work runs.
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
     * Removes filesDir/Document/<courseId>_<moduleId><extension> (and, for a module with a zip
     * path, its unpacked directory) and the module's offline rows.
     */
    private void deleteCourse(ModelCourseModules moduleData) {
        try {
            // A non-empty zip path means the downloaded file is the zip; a null zip path throws
            // and the catch skips the whole delete.
            boolean isZip = moduleData.getZipPath().length() > 0;
            String separated = DataSecurity.DecryptServerResponce(isZip ? moduleData.getZipPath() : moduleData.getPath());
            // Example: a decrypted path ending "/pack/m1.zip" gives "m1.zip" and type ".zip"; for
            // course 12, module 5 the file is Document/12_5.zip and the directory Document/12_5.
            String fileName = separated.substring(separated.lastIndexOf("/") + 1);
            // A name with no dot makes lastIndexOf return -1 and substring throw, so nothing is
            // deleted and only the log records it.
            String type = fileName.substring(fileName.lastIndexOf("."));
            File dir = new File(new ContextWrapper(courseDetailsActivity).getFilesDir(), "Document");
            String localName = modelCourseDetails.getCourseId() + "_" + moduleData.getModuleId();
            // The boolean result is ignored, so an already missing file is not an error.
            new File(dir + "/" + localName + type).delete();
            if (isZip) {
                CommonFunctions.deleteDirectory(new File(dir + "/" + localName));
            }
            // Offline rows are removed under section id 0, matching how course-level modules are
            // stored.
            crudOperationsCourse.deleteModuleAndData(modelCourseDetails.getCourseId(), moduleData.getModuleId(), 0);
            // Redraws every row so the download and delete icons reflect the removed file.
            if (adapterModules != null)
                adapterModules.notifyDataSetChanged();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Opens a module by its type, as FragmentDynamicSection.launchModule does.
     */
    public void launchModule(ModelCourseModules modelCourseModules) {
        try {
            // Lower-casing makes type matching case-insensitive; a null type throws and is caught
            // below.
            switch (modelCourseModules.getModuleType().toLowerCase()) {
                // SCORM opens the player without isOnLinePlay, so it plays from the downloaded
                // package.
                case "scorm":
                    Intent intent = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
                    intent.putExtra("ModelCourseModules", modelCourseModules);
                    intent.putExtra("courseID", modelCourseDetails.getCourseId());
                    intent.putExtra("ModulePath", modelCourseModules.getZipPath());
                    intent.putExtra("ModulePathOnline", modelCourseModules.getPath());
                    intent.putExtra("ModuleID", modelCourseModules.getModuleId());
                    startActivity(intent);
                    return;
                // break leaves the switch and falls to the online player code below; every other
                // case returns.
                case "nonscorm":
                    break;
                case "video":
                case "audio":
                case "document":
                    // The completion is posted right after opening, without waiting for the user
                    // to finish the content.
                    CommonFunctions.OpenDocument(courseDetailsActivity, modelCourseModules, null, modelCourseDetails.getCourseId(), modelCourseDetails);
                    sendCompletion(modelCourseModules);
                    return;
                case "youtube":
                    String videoId = modelCourseModules.getYoutubeVideoId();
                    try {
                        // Tries the YouTube app scheme first; if no app handles it,
                        // ActivityNotFoundException falls back to the web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)));
                    } catch (ActivityNotFoundException ex) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
                    }
                    sendCompletion(modelCourseModules);
                    return;
                case "externallink":
                    // The stored path is encrypted and must be decrypted before it can be parsed
                    // as a link.
                    String url = DataSecurity.DecryptServerResponce(modelCourseModules.getPath());
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    sendCompletion(modelCourseModules);
                    return;
                case "assessment":
                    // Opened as a content assessment; no completion is posted here.
                    openAssessment(modelCourseModules, false, true);
                    return;
                case "microlearning":
                    CommonFunctions.OpenAuthoredModule(courseDetailsActivity, modelCourseModules);
                    sendCompletion(modelCourseModules);
                    return;
                case "classroom":
                    // Classroom modules open their own screen and post no completion from here.
                    Intent intentClassroom = new Intent(courseDetailsActivity, ILTCourseActivity.class);
                    intentClassroom.putExtra("ModuleTitle", modelCourseModules.getModuleName());
                    intentClassroom.putExtra("ModuleDescription", modelCourseModules.getDescription());
                    intentClassroom.putExtra("CourseID", modelCourseDetails.getCourseId());
                    intentClassroom.putExtra("ModuleID", modelCourseModules.getModuleId());
                    startActivity(intentClassroom);
                    return;
                default:
                    // Any unknown type does nothing and shows no message.
                    return;
            }

            // nonscorm continues here and opens the player in online mode
            Intent intentOnline = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
            intentOnline.putExtra("ModelCourseModules", modelCourseModules);
            intentOnline.putExtra("courseID", modelCourseDetails.getCourseId());
            intentOnline.putExtra("ModulePath", modelCourseModules.getZipPath());
            intentOnline.putExtra("ModulePathOnline", modelCourseModules.getPath());
            intentOnline.putExtra("ModuleID", modelCourseModules.getModuleId());
            // The only difference from the SCORM extras above is this flag, which makes the player
            // use the online path.
            intentOnline.putExtra("isOnLinePlay", true);
            startActivity(intentOnline);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Streams a module without downloading it: SCORM in the player with isOnLinePlay, video in
     * VideoOpenerActivity, audio and images (a document's type comes from its file name) in
     * OpenMediaActivity, then posts the completion.
     */
    private void onlineLaunch(ModelCourseModules module) throws Exception {
        // Same extras as the offline SCORM launch plus isOnLinePlay.
        if (module.getModuleType().equalsIgnoreCase("SCORM")) {
            Intent intent = new Intent(courseDetailsActivity, CoursePlayerActivity.class);
            intent.putExtra("ModelCourseModules", module);
            intent.putExtra("courseID", modelCourseDetails.getCourseId());
            intent.putExtra("ModulePath", module.getZipPath());
            intent.putExtra("ModulePathOnline", module.getPath());
            intent.putExtra("ModuleID", module.getModuleId());
            intent.putExtra("isOnLinePlay", true);
            startActivity(intent);
            return;
        }
        String onLinePath = DataSecurity.DecryptServerResponce(module.getPath());
        // Lower-cased so the comparisons below are case-sensitive on a known form.
        String type = module.getModuleType().toLowerCase();
        if (type.equals("document")) {
            // The MIME type is guessed from the file name's extension, e.g. a name ending ".png"
            // gives "image/png", which maps to an image type.
            int fileTypes = MediaFile.getFileTypeForMimeType(URLConnection.guessContentTypeFromName(onLinePath));
            // Checked in the order image, video, audio; a type none of them matches becomes empty.
            type = MediaFile.isImageFileType(fileTypes) ? "image" : MediaFile.isVideoFileType(fileTypes) ? "video" : MediaFile.isAudioFileType(fileTypes) ? "audio" : "";
            if (type.isEmpty()) {
                // An unrecognised document type shows a toast and posts no completion.
                Toast.makeText(courseDetailsActivity, R.string.not_valid, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // OpenMediaActivity is the default; video replaces it below with VideoOpenerActivity.
        Intent i = new Intent(getActivity(), OpenMediaActivity.class);
        if (type.equals("video")) {
            i = new Intent(getActivity(), VideoOpenerActivity.class);
            // Only the video screen gets NEW_TASK and CLEAR_TOP and the course id.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("courseID", modelCourseDetails.getCourseId());
        }
        if (type.equals("video") || type.equals("audio") || type.equals("image")) {
            i.putExtra("Module", module);
            i.putExtra("IsOnline", true);
            i.putExtra("Type", type);
            i.putExtra("OnLinePath", onLinePath);
        }
        startActivity(i);
        // Posted as soon as the screen is started, not when playback ends.
        sendCompletion(module);
    }

    /**
     * Starts downloading into filesDir/Document/<courseId>_<moduleId><extension>; SCORM and
     * nonSCORM from the zip path, others from the plain path. Returns true on every path.
     */
    public boolean downloadModule(ModelCourseModules modelCourseModule) {
        // The no-connection alert cannot be dismissed by back or an outside touch.
        if (!Connectivity.isConnected(courseDetailsActivity)) {
            showAlert(getResources().getString(R.string.noConnection), getResources().getString(R.string.noInternet), false, false, false);
            return true;
        }
        String downloadPath = "";
        try {
            // Packaged types download the zip; every other type downloads its single file.
            if (modelCourseModule.getModuleType().equalsIgnoreCase("SCORM") || modelCourseModule.getModuleType().equalsIgnoreCase("nonSCORM"))
                downloadPath = DataSecurity.DecryptServerResponce(modelCourseModule.getZipPath());
            else
                downloadPath = DataSecurity.DecryptServerResponce(modelCourseModule.getPath());
        } catch (Exception e) {
            // On a decrypt failure downloadPath stays empty, so the dot check below returns
            // without downloading.
            LogPrint.errorStack(e);
        }
        File directory = new ContextWrapper(courseDetailsActivity).getFilesDir();
        // Keeps the text after the last slash, e.g. ".../files/intro.mp4" gives "intro.mp4".
        String filename = downloadPath.substring(downloadPath.lastIndexOf("/") + 1);
        File docsPath = new File(directory, "Document");
        // Creates the Document folder before any download so the target path exists.
        if (!docsPath.exists()) {
            docsPath.mkdirs();
        }
        // A name without an extension starts no download and shows no message.
        if (filename.lastIndexOf(".") < 0)
            return true;
        String type = filename.substring(filename.lastIndexOf("."));
        // Example: course 12, module 5 with "intro.mp4" gives filesDir/Document/12_5.mp4, the same
        // name deleteCourse removes.
        String fileToDownlod = directory + "/Document/" + modelCourseDetails.getCourseId() + "_" + modelCourseModule.getModuleId() + type;
        // When the download preference check fails, a warning alert is shown instead of
        // downloading.
        if (CommonFunctions.isDownloadPreferablePermits((AppCompatActivity) getActivity())) {
            // No section: the module is stored offline with section id 0.
            DownloadFileFromApi downloadFileFromApi = new DownloadFileFromApi(getActivity(), fileToDownlod, null, modelCourseModule, modelCourseDetails, modelCourseDetails.getCourseId(), modelCourseModule.getModuleType());
            // Connectivity is checked again just before starting, as it was earlier in this
            // method.
            if (Connectivity.isConnected(getActivity())) {
                downloadFileFromApi.downloadFile();
            }
        } else {
            showAlert(getResources().getString(R.string.warningTitle), getResources().getString(R.string.download_preference_permit_message), true, true, true);
        }
        return true;
    }

    private void sendCompletion(ModelCourseModules modelCourseModules) {
        ModelContentCompletion modelContentCompletion = null;
        try {
            // The body holds the encrypted text of the course id followed by "completed", e.g.
            // course 12 encrypts "12completed"; if encryption throws, the model stays null.
            modelContentCompletion = new ModelContentCompletion(modelCourseDetails.getCourseId(), modelCourseModules.getModuleId(), DataSecurity.EncryptServerBody(modelCourseDetails.getCourseId() + "completed"), "");
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Uses the service and token built in onCreateView; the request runs asynchronously.
        courseBaseAPIService.postContentCompletion(access_token, modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                // Status handling for the response is left to CommonFunctions.checkStatusCode.
                new CommonFunctions<ModelContentCompletion>().checkStatusCode(response, courseDetailsActivity);
            }

            // A failed request is dropped without any message to the user.
            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {

            }
        });
    }

    /**
     * Feedback already given shows a toast; otherwise FeedbackActivity opens.
     */
    private void isFeedbackSubmitted(final String courseID, final String feedbackID, final String moduleID) {
        // The id strings were built with String.valueOf from ints, so parseInt gets them back
        // unchanged.
        courseBaseAPIService.isFeedbackSubmitted(access_token, Integer.parseInt(courseID), Integer.parseInt(moduleID)).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    // A null body throws here and is caught, so neither the toast nor the feedback
                    // screen appears.
                    if (Objects.requireNonNull(response.body()).booleanValue()) {
                        Toast.makeText(courseDetailsActivity, getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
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

            // A network failure shows nothing, so the feedback button appears to do nothing.
            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Both receivers were registered in onCreateView on the same activity, so each is
        // unregistered exactly once per view.
        courseDetailsActivity.unregisterReceiver(myFileChangeReceiver);
        courseDetailsActivity.unregisterReceiver(myDataChangeReceiver);
        // The superclass runs after the receivers are removed, so no broadcast reaches a torn-down
        // view.
        super.onDestroyView();
    }

    /**
     * A finished or cancelled download only redraws the rows.
     */
    private final BroadcastReceiver myFileChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The adapter is null until the first setList, so an early broadcast is ignored.
                if (adapterModules != null)
                    adapterModules.notifyDataSetChanged();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };

    /**
     * The host fetched the course again: re-read its modules and rebuild the adapter.
     */
    private final BroadcastReceiver myDataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The host's model is re-read because the refresh replaced that object; the old
                // one no longer holds current data.
                modelCourseDetails = courseDetailsActivity.modelCourseDetails;
                // Rebuilds the adapter and click listener around the fresh modules list.
                setList(modelCourseDetails.getModulesList());
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };
}
