/*
 * Drives an expandable list of a course's sections, where each group is a ModelSection and each
 * child is one ModelCourseModules row. The constructor either uses the course's own sections or
 * wraps the course's flat module list in a single group. getChildView sets each row's buttons from
 * the module's flags, its type, the shared StaticValues.downloadingFiles map and whether its
 * downloaded file exists in the app's files directory. The click handlers check the course and
 * module progress rules from CommonFunctions before calling back into the hosting
 * CourseDetailsActivity or opening the assessment screen. The feedback button also asks the
 * server, through isFeedbackSubmitted, before it opens FeedbackActivity.
 */
package com.zennenor.empoweredtls.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.CourseDetailsActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterSections extends BaseExpandableListAdapter {

    /**
     * The host context inflates rows, supplies resources and starts activities. The click handlers
     * cast it to CourseDetailsActivity, so the adapter must be created with that activity for
     * those buttons to work.
     */
    private Context mContext;
    /**
     * The groups of the list. Group and child positions index straight into this list and each
     * section's module list.
     */
    private List<ModelSection> modelSectionList;
    /**
     * The course shown here. Its id names the downloaded files and is sent as an extra, its
     * thumbnail path goes to the assessment screen, and it is checked for course-level
     * pre-assessment completion.
     */
    private ModelCourseDetails modelCourseDetails;
    private boolean isSection;
    /**
     * Retrofit service built on the course base URL. It is used only for the feedback-submitted
     * check.
     */
    private APIInterface courseBaseAPIService;
    /**
     * Authorization header value, made of the token type and the access token joined by one space.
     * For example, type "Bearer" and token "abc" give "Bearer abc".
     */
    private String access_token;

    /**
     * Builds the group list from the course. If isSection is true, the course's sections are used
     * as they are. Otherwise a single group is made that holds every module. The login in
     * SessionStore must already be set when this runs, because the header value is read from it
     * here.
     */
    public AdapterSections(Context context, ModelCourseDetails modelCourseDetails, boolean isSection) {
        mContext = context;
        this.modelCourseDetails = modelCourseDetails;

        if (isSection) {
            modelSectionList = modelCourseDetails.getSections();
        } else {
            modelSectionList = new ArrayList<>();
            // One section built with the label "Modules" and the course's full module list, so the
            // list shows exactly one group in this mode.
            ModelSection modelSection = new ModelSection(1,"Modules",
                    "",1,modelCourseDetails.getModulesList());
            modelSectionList.add(modelSection);
        }

        // A new service instance is created for each adapter, so its token is fixed at
        // construction. A later login change will not reach an adapter that already exists.
        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
    }

    /**
     * Uses the same two-level lookup as getChildView. A position outside either list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.modelSectionList.get(groupPosition).getModulesList().get(childPosititon);
    }

    /**
     * The id is only the position inside the group, so ids repeat across groups. hasStableIds
     * returns false so that the list does not rely on them.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one module row. The assessment, pre-assessment and feedback buttons follow the
     * module's flags. The completed icon follows its status. Launch, download and delete follow
     * the module type and the download state. The classroom schedule is shown only for confirmed
     * registrations. Every branch sets every state it touches, because a recycled row still
     * carries the previous module's settings.
     */
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ModuleHolder holder;
        // The view-holder pattern. Views are looked up once, when a row is first inflated, and
        // later binds reuse the references stored in the tag.
        if (convertView == null) {
            holder = new ModuleHolder();

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the inflater does not apply the layout_* attributes on the root
            // of item_module. The list then gives the row its own default layout params.
            convertView = layoutInflater.inflate(R.layout.item_module, null);

            holder.title = convertView.findViewById(R.id.textTitle);
            holder.description = convertView.findViewById(R.id.textDescription);
            holder.btnLaunch = convertView.findViewById(R.id.btnLaunch);
            holder.btnDownload = convertView.findViewById(R.id.btnDownload);
            holder.btnDelete = convertView.findViewById(R.id.btnDelete);
            holder.btnPreAssessment = convertView.findViewById(R.id.btnPreAssessment);
            holder.btnAssessment = convertView.findViewById(R.id.btnAssessment);
            holder.btnFeedback = convertView.findViewById(R.id.btnFeedback);
            holder.downloadProgressText = convertView.findViewById(R.id.downloadProgressText);
            holder.contentCompleted = convertView.findViewById(R.id.contentCompleted);
            holder.downloadProgress = convertView.findViewById(R.id.downloadProgress);
            holder.progressLayut = convertView.findViewById(R.id.progressLayut);
            holder.buttonLayout = convertView.findViewById(R.id.buttonLayout);
            holder.scheduleCodeLayout = convertView.findViewById(R.id.scheduleCodeLayout);
            holder.scheduleDetailsLayout = convertView.findViewById(R.id.scheduleDetailsLayout);
            holder.venueLayout = convertView.findViewById(R.id.venueLayout);
            holder.scheduleCode = convertView.findViewById(R.id.scheduleCode);
            holder.scheduleTime = convertView.findViewById(R.id.scheduleTime);
            holder.venueDetails = convertView.findViewById(R.id.venueDetails);
            holder.scheduleDate = convertView.findViewById(R.id.scheduleDate);

            convertView.setTag(holder);
        } else {
            holder = (ModuleHolder) convertView.getTag();
        }

        // The item is cast because getModulesList is read here as holding ModelCourseModules rows.
        // getChild returns the same object.
        final ModelCourseModules modelCourseModules = (ModelCourseModules) this.modelSectionList.get(groupPosition).getModulesList().get(childPosition);

        holder.title.setText(modelCourseModules.getModuleName());
        holder.description.setText(modelCourseModules.getDescription());

        // The enabled state and the background are changed together, so a disabled button also
        // looks disabled. The same pairing is used for every button below.
        if (modelCourseModules.isAssessment()) {
            holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_enabled));
            holder.btnAssessment.setEnabled(true);
        } else {
            holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
            holder.btnAssessment.setEnabled(false);
        }

        if (modelCourseModules.isPreAssessment()) {
            holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_enabled));
            holder.btnPreAssessment.setEnabled(true);
        } else {
            holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_disabled));
            holder.btnPreAssessment.setEnabled(false);
        }

        if (modelCourseModules.isFeedback()) {
            holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_enabled));
            holder.btnFeedback.setEnabled(true);
        } else {
            holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
            holder.btnFeedback.setEnabled(false);
        }

        // A null status is treated the same as any status other than "completed", which is
        // compared without regard to case. Both cases hide the tick.
        if (modelCourseModules.getStatus() != null) {
            if (modelCourseModules.getStatus().equalsIgnoreCase("completed")) {
                holder.contentCompleted.setVisibility(View.VISIBLE);
            } else {
                holder.contentCompleted.setVisibility(View.GONE);
            }
        } else {
            holder.contentCompleted.setVisibility(View.GONE);
        }

        // Downloadable types need a non-empty stored path: the zip path for SCORM and the plain
        // path for Document, Video and Audio. The length is tested on the encrypted value, so a
        // path that later fails to decrypt still comes in here. It gives an empty file name and a
        // local name with no extension.
        if ((modelCourseModules.getModuleType().equalsIgnoreCase("SCORM") && modelCourseModules.getZipPath().length() > 0) ||
                (modelCourseModules.getModuleType().equalsIgnoreCase("Document") && modelCourseModules.getPath().length() > 0) ||
                (modelCourseModules.getModuleType().equalsIgnoreCase("Video") && modelCourseModules.getPath().length() > 0) ||
                (modelCourseModules.getModuleType().equalsIgnoreCase("Audio") && modelCourseModules.getPath().length() > 0)) {

            // true unless this module is currently being downloaded
            boolean isFileAvailable;
            // downloadingFiles maps a module id to a Boolean, where true means a download is
            // running. An entry of false, or no entry, counts as available. So does a null map.
            if (StaticValues.downloadingFiles != null && StaticValues.downloadingFiles.containsKey(modelCourseModules.getModuleId())) {
                isFileAvailable = !StaticValues.downloadingFiles.get(modelCourseModules.getModuleId());
            } else {
                isFileAvailable = true;
            }

            if (isFileAvailable) {
                // getFilesDir gives app-private internal storage. Every downloadable type, SCORM
                // included, is looked up in the same "Document" subfolder.
                ContextWrapper newWrapper = new ContextWrapper(mContext);
                File downloadDirectory = newWrapper.getFilesDir();
                File directory = new File(downloadDirectory, "Document");

                String fileName;
                if (modelCourseModules.getModuleType().equalsIgnoreCase("SCORM")) {
                    String zipPath = decrypted(modelCourseModules.getZipPath());
                    int stringLength = zipPath.length();
                    // The server's name is the last segment of the decrypted path. For example,
                    // "content/course7/lesson.zip" gives "lesson.zip". With no slash, lastIndexOf
                    // returns -1, so the +1 makes it start at 0 and the whole string is kept.
                    fileName = zipPath.substring(zipPath.lastIndexOf("/") + 1, stringLength);
                } else {
                    // The same last-segment rule as for SCORM, applied to the plain path.
                    String path = decrypted(modelCourseModules.getPath());
                    int stringLength = path.length();
                    fileName = path.substring(path.lastIndexOf("/") + 1, stringLength);
                }

                // Availability is decided only by the file existing under
                // filesDir/Document/<courseId>_<moduleId><extension>, the name the download is
                // saved under; only the extension comes from the server's name.
                int dotIndex = fileName.lastIndexOf(".");
                // Example: course 12, module 5, server name "intro.mp4". dotIndex is 5, so the
                // extension is ".mp4" and the file checked is "12_5.mp4". For "pack.tar.gz" only
                // ".gz" is kept, because lastIndexOf finds the final dot.
                File file = new File(directory, modelCourseDetails.getCourseId() + "_" + modelCourseModules.getModuleId() + (dotIndex >= 0 ? fileName.substring(dotIndex) : ""));

                // Already downloaded: launch and delete are enabled, and download is disabled so
                // the same file is not fetched twice.
                if (file.exists()) {
                    holder.btnLaunch.setEnabled(true);
                    holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_enabled));

                    holder.btnDownload.setEnabled(false);
                    holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));

                    holder.btnDelete.setEnabled(true);
                    holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_enabled));

                    holder.progressLayut.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    // Not on the device and not downloading: only download is enabled.
                    holder.btnLaunch.setEnabled(false);
                    holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));

                    holder.btnDownload.setEnabled(true);
                    holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_enabled));

                    holder.btnDelete.setEnabled(false);
                    holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));

                    holder.progressLayut.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Download in progress: all three actions are disabled, and the progress area
                // replaces the button row until a later bind finds the download finished.
                holder.btnLaunch.setEnabled(false);
                holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));

                holder.btnDownload.setEnabled(false);
                holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));

                holder.btnDelete.setEnabled(false);
                holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));

                holder.progressLayut.setVisibility(View.VISIBLE);
                holder.buttonLayout.setVisibility(View.GONE);
            }
        } else if (modelCourseModules.getModuleType().equalsIgnoreCase("YouTube") ||
                modelCourseModules.getModuleType().equalsIgnoreCase("ExternalLink") ||
                modelCourseModules.getModuleType().equalsIgnoreCase("Assessment") ||
                modelCourseModules.getModuleType().equalsIgnoreCase("Classroom")) {
            // These types have no local file, so launch is always enabled and there is nothing to
            // download or delete.
            holder.btnLaunch.setEnabled(true);
            holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_enabled));

            holder.btnDownload.setEnabled(false);
            holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));

            holder.btnDelete.setEnabled(false);
            holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));

            holder.progressLayut.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            // Any other type, or a downloadable type with an empty stored path, gets all three
            // actions disabled while the buttons stay visible.
            holder.btnLaunch.setEnabled(false);
            holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));

            holder.btnDownload.setEnabled(false);
            holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));

            holder.btnDelete.setEnabled(false);
            holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));

            holder.progressLayut.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
        }

        // The schedule and venue appear only for Classroom modules whose training request is
        // "Registered" or "Approved", compared without regard to case. Every other case hides all
        // three layouts, so a recycled row does not show stale details.
        if (modelCourseModules.getModuleType().equalsIgnoreCase("Classroom")) {

            if (modelCourseModules.getTrainingRequestStatus().equalsIgnoreCase("Registered")
                    || modelCourseModules.getTrainingRequestStatus().equalsIgnoreCase("Approved")) {

                holder.scheduleCode.setText(modelCourseModules.getScheduleCode());
                // CommonFunctions.getDate formats each end of the range. setText followed by
                // append builds a single "start - end" string in the view.
                holder.scheduleDate.setText(CommonFunctions.getDate(modelCourseModules.getStartDate()));
                holder.scheduleDate.append(" - ");
                holder.scheduleDate.append(CommonFunctions.getDate(modelCourseModules.getEndDate()));
                holder.scheduleTime.setText(modelCourseModules.getStartTime());
                holder.scheduleTime.append(" - ");
                holder.scheduleTime.append(modelCourseModules.getEndTime());
                // The venue reads as "<address> <placeName>, <city>", built with setText and then
                // append.
                holder.venueDetails.setText(modelCourseModules.getAddress());
                holder.venueDetails.append(" ");
                holder.venueDetails.append(modelCourseModules.getPlaceName());
                holder.venueDetails.append(", ");
                holder.venueDetails.append(modelCourseModules.getCity());

                holder.scheduleCodeLayout.setVisibility(View.VISIBLE);
                holder.scheduleDetailsLayout.setVisibility(View.VISIBLE);
                holder.venueLayout.setVisibility(View.VISIBLE);
            } else {
                holder.scheduleCodeLayout.setVisibility(View.GONE);
                holder.scheduleDetailsLayout.setVisibility(View.GONE);
                holder.venueLayout.setVisibility(View.GONE);
            }
        } else {
            holder.scheduleCodeLayout.setVisibility(View.GONE);
            holder.scheduleDetailsLayout.setVisibility(View.GONE);
            holder.venueLayout.setVisibility(View.GONE);
        }

        // The listeners are set again on every bind. Each handler captures the final
        // modelCourseModules of this bind, so a recycled row acts on the module it now shows.
        holder.btnLaunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Launch needs the course-level pre-assessment first and then the module's own
                // pre-assessment. Failing either check shows a one-button dialog. Passing both
                // hands the module to CourseDetailsActivity.launchModule.
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {
                    if (CommonFunctions.isModulePreAssessmentCompleted(modelCourseModules)) {
                        ((CourseDetailsActivity) mContext).launchModule(modelCourseModules);
                    } else {
                        // A plain dialog whose only button dismisses it. The same shape is used
                        // for every blocked action below.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.completeModulePreAssessment));
                        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getString(R.string.completePreAssessment));
                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // downloadModule reports whether a download was started. Only then is the whole
                // list re-bound, so this row can move to its in-progress state. A false result
                // leaves the row unchanged.
                if (((CourseDetailsActivity) mContext).downloadModule(modelCourseModules)) {
                    notifyDataSetChanged();
                }
            }
        });

        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CourseDetailsActivity) mContext).deleteModule(modelCourseModules);
            }
        });

        holder.btnPreAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pre-assessment order: the course pre-assessment must be done. Then a module
                // whose pre-assessment is already complete gets an information dialog, and
                // otherwise the assessment screen opens in pre-assessment mode.
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {

                    if (CommonFunctions.isModulePreAssessmentCompleted(modelCourseModules)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.preassessment_completed_module));
                        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // The ids are sent as strings through String.valueOf. The three flags
                        // choose the mode, and here only isPreAssessment is true.
                        Intent intent = new Intent(mContext, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        intent.putExtra("moduleId", String.valueOf(modelCourseModules.getModuleId()));
                        // The thumbnail extra is added only when the path is non-null and
                        // non-empty. Otherwise the extra is left out.
                        if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0) {
                            intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                        }
                        // A shared-element transition from the activity's mCourseImage, using that
                        // view's own transition name. It needs mContext to be
                        // CourseDetailsActivity.
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation((CourseDetailsActivity) mContext, ((CourseDetailsActivity) mContext).mCourseImage, ViewCompat.getTransitionName(((CourseDetailsActivity) mContext).mCourseImage));
                        mContext.startActivity(intent, options.toBundle());
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getString(R.string.completePreAssessment));
                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        holder.btnAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Post-assessment order: course pre-assessment, then module pre-assessment, then
                // module content completed, then post-assessment not yet done. Each failed check
                // shows its own message and stops.
                if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {

                    if (CommonFunctions.isModulePreAssessmentCompleted(modelCourseModules)) {
                        if (CommonFunctions.isModuleCompleted(modelCourseModules)) {

                            if (CommonFunctions.isModulePostAssessmentCompleted(modelCourseModules)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage(mContext.getResources().getString(R.string.assessment_completed));
                                builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                // The same screen as the pre-assessment button, opened with
                                // isPreAssessment set to false for the module's post-assessment.
                                Intent intent = new Intent(mContext, AssessmentDetailsActivity.class);
                                intent.putExtra("CourseId", String.valueOf(modelCourseDetails.getCourseId()));
                                intent.putExtra("isPreAssessment", false);
                                intent.putExtra("isContentAssessment", false);
                                intent.putExtra("isAdaptiveLearning", false);
                                intent.putExtra("moduleId", String.valueOf(modelCourseModules.getModuleId()));
                                if (modelCourseDetails.getThumbnailPath() != null && modelCourseDetails.getThumbnailPath().length() > 0) {
                                    intent.putExtra("ThumbnailPath", modelCourseDetails.getThumbnailPath());
                                }
                                ActivityOptionsCompat options = ActivityOptionsCompat.
                                        makeSceneTransitionAnimation((CourseDetailsActivity) mContext, ((CourseDetailsActivity) mContext).mCourseImage, ViewCompat.getTransitionName(((CourseDetailsActivity) mContext).mCourseImage));
                                mContext.startActivity(intent, options.toBundle());
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage(mContext.getResources().getString(R.string.completeModuleContent));
                            builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.completeModulePreAssessment));
                        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage(mContext.getResources().getString(R.string.completePreAssessment));
                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

        holder.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Feedback first needs a connection, because the final step asks the server. It
                // then follows the same course, module pre-assessment and content checks as the
                // assessment button.
                if (Connectivity.isConnected(mContext)) {

                    if (CommonFunctions.isCoursePreAssessmentCompleted(modelCourseDetails)) {

                        if (CommonFunctions.isModulePreAssessmentCompleted(modelCourseModules)) {
                            if (CommonFunctions.isModuleCompleted(modelCourseModules)) {

                                // The local completion flag is checked before any network call.
                                // Only when it is unset does isFeedbackSubmitted ask the server.
                                if (CommonFunctions.isModuleFeedbackCompleted(modelCourseModules)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    builder.setMessage(mContext.getResources().getString(R.string.module_feedback_completed));
                                    builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                } else {
                                    // The ids are passed as strings and parsed back to ints for
                                    // the request. The feedback id is only forwarded to
                                    // FeedbackActivity and is not sent to the server.
                                    isFeedbackSubmitted(String.valueOf(modelCourseDetails.getCourseId()),
                                            String.valueOf(modelCourseModules.getFeedbackId()), String.valueOf(modelCourseModules.getModuleId()));
                                }

                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage(mContext.getResources().getString(R.string.completeModuleContent));
                                builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage(mContext.getResources().getString(R.string.completeModulePreAssessment));
                            builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(mContext.getResources().getString(R.string.completePreAssessment));
                        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                } else {
                    // Offline is reported with the app's CustomAlertDialog rather than
                    // AlertDialog. It is set up as a failure alert with only a positive button.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    modelAlertDialog.setSuccess(false);
                    modelAlertDialog.setInfo(false);
                    modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.noConnection));
                    modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.noInternet));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, modelAlertDialog);
                    // The window is sized to its content and given a transparent background, so
                    // only the dialog's own layout is drawn.
                    customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);
                    // The positive button just dismisses the dialog. Touching outside it or
                    // pressing back also closes it.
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

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The number of rows under a group is the size of that section's module list.
        return this.modelSectionList.get(groupPosition).getModulesList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.modelSectionList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // In module-list mode this is always 1.
        return this.modelSectionList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position, for the same reason as getChildId.
        return groupPosition;
    }

    /**
     * Binds a section header. The title comes from the section, and the icon shows ic_remove while
     * expanded and ic_add while collapsed, so it is set again on every bind.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        final SectionHolder holder;
        if (convertView == null) {
            holder = new SectionHolder();

            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_section, null);

            holder.imageExpIcon = convertView.findViewById(R.id.imageExpIcon);
            holder.sectionTitle = convertView.findViewById(R.id.sectionTitle);

            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }

        ModelSection modelSection = this.modelSectionList.get(groupPosition);

        holder.sectionTitle.setText(modelSection.getSectionTitle());
        if (isExpanded) {
            holder.imageExpIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_remove));
        } else {
            holder.imageExpIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_add));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // false because group and child ids are only positions and do not follow items when the
        // data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row accepts a selection, but the row's own buttons do all of its work.
        return true;
    }

    /**
     * Holds the header views so recycled group views skip findViewById.
     */
    private class SectionHolder {
        TextView sectionTitle;
        ImageView imageExpIcon;
    }

    /**
     * Holds every view that getChildView reads or writes for one module row. One instance is kept
     * in each row's tag.
     */
    private class ModuleHolder {
        TextView title, description;
        AppCompatTextView btnLaunch;
        AppCompatTextView btnDownload;
        AppCompatTextView btnDelete;
        AppCompatTextView btnPreAssessment;
        AppCompatTextView btnAssessment;
        AppCompatTextView btnFeedback;
        AppCompatTextView scheduleCode, scheduleDate, scheduleTime, venueDetails;
        AppCompatImageView contentCompleted;
        ProgressBar downloadProgress;
        AppCompatTextView downloadProgressText;
        LinearLayout progressLayut, buttonLayout;
        LinearLayout scheduleCodeLayout,  scheduleDetailsLayout, venueLayout;
    }
    
    /**
     * Asks the server whether this module's feedback was already sent, then opens FeedbackActivity
     * only if it was not. The call is asynchronous, and Retrofit on Android delivers the callbacks
     * on the main thread, which is where the Toast and startActivity run.
     */
    private void isFeedbackSubmitted(final String courseID, final String feedbackID, final String moduleID) {

        // The course and module ids are parsed back from the strings built by the caller. Those
        // strings come from String.valueOf on numbers, so parsing succeeds.
        courseBaseAPIService.isFeedbackSubmitted(access_token, Integer.parseInt(courseID), Integer.parseInt(moduleID)).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {

                try {

                    // A true body means feedback already exists, which is shown as a short toast.
                    // For a non-2xx response Retrofit leaves the body null, so unboxing it throws.
                    // The catch then only logs the error and nothing is shown.
                    if (response.body()) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.feedback_completed), Toast.LENGTH_SHORT).show();
                    } else {
                        // The extra keys here are "courseID", "feedbackId" and "moduleId", unlike
                        // the "CourseId" key used for the assessment screen.
                        Intent intent = new Intent(mContext, FeedbackActivity.class);
                        intent.putExtra("courseID", courseID);
                        intent.putExtra("feedbackId", feedbackID);
                        intent.putExtra("moduleId", moduleID);

                        mContext.startActivity(intent);
                    }

                } catch (Exception ex) {
                    LogPrint.errorStack(ex);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Any failure of the call, such as a network error, gets the same no-internet
                // toast.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Module paths come encrypted from the server; "" when one can't be decrypted. */
    private static String decrypted(String path) {
        // Any exception from the decryptor is swallowed and becomes "". The caller's substring
        // step then yields "", and the file is looked up by the course and module ids with no
        // extension.
        try {
            return DataSecurity.DecryptServerResponce(path);
        } catch (Exception e) {
            return "";
        }
    }
}
