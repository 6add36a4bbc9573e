/*
 * Feeds a RecyclerView with one card per course module. Each row's icon and action buttons are
 * chosen from the module's type string, its assessment, pre-assessment and feedback flags, its
 * completion status and, for classroom modules, its training request status. onBindViewHolder
 * takes one of two paths depending on whether SessionStore.ORG_NAME equals "ssfb" ignoring case.
 * Only the other path checks the app's files directory and the shared
 * StaticValues.downloadingFiles map to choose between a download button, launch and delete
 * buttons, or a progress area. ModuleHolder looks up its child views once and turns each tap into
 * an OnItemClickListener call carrying the module at the holder's current adapter position. The
 * listener is read at tap time, so setOnItemClickListener can be called before or after rows
 * exist.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.MediaFile;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

/**
 * Holds the module list by reference and reads it on every bind, count and tap, so list changes
 * reach the rows only after the adapter is notified. Each row's view type and item id both equal
 * its position.
 */
public class AdapterModules extends RecyclerView.Adapter<AdapterModules.ModuleHolder> {
    /**
     * Used for drawable lookups and, wrapped in a ContextWrapper, for finding the files directory
     * where downloaded module content is checked.
     */
    private Context mContext;
    /**
     * Only its course id is used here, as the prefix of each downloaded module's local file name,
     * for example "12_7.zip" for course 12 and module 7.
     */
    private ModelCourseDetails modelCourseDetails;
    /**
     * Rows map one to one onto this list, and every click handler indexes it directly with the
     * holder's adapter position.
     */
    private List<ModelCourseModules> courseModulesList;
    /**
     * Null until setOnItemClickListener is called; every click handler checks for null, so taps
     * made before then do nothing.
     */
    private OnItemClickListener mListener;

    /**
     * Constructs a {@link AdapterModules}.
     *
     * @param mContext             used to get drawable resources and the files directory.
     * @param modelCourseDetails   course the modules belong to.
     * @param courseModulesList    contains all course modules elements.
     */
    public AdapterModules(Context mContext, ModelCourseDetails modelCourseDetails,
                          List<ModelCourseModules> courseModulesList) {
        // Arguments are stored as given, with no null checks. A null list fails in getItemCount. A
        // null course details object fails only when a downloadable module is bound in the
        // non-ssfb path, where the outer catch logs it.
        this.mContext = mContext;
        this.modelCourseDetails = modelCourseDetails;
        this.courseModulesList = courseModulesList;
    }

    /**
     * Return a new ViewHolder for the RecyclerView.
     */
    @Override
    public ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout for this RecyclerView's item-row.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_module, parent, false);
        // Inflation uses the parent for layout params without attaching the view, because
        // RecyclerView attaches it itself. The holder then finds its child views and installs
        // every click listener once, at creation rather than on each bind.
        return new ModuleHolder(view);
    }

    /**
     * Bind data in UI.
     *
     * @param holder   this is a view holder to get each item view.
     * @param position this is position of a item view.
     */
    @Override
    public void onBindViewHolder(ModuleHolder holder, int position) {
        // Everything below runs inside one try. A null type, path, zip path or training status, or
        // an exception from the decrypting call, stops binding at that point and is only logged.
        // Views already set keep their new values and the rest keep what they had before.
        try {
            ModelCourseModules modules = courseModulesList.get(position);
            // Set module title.
            holder.title.setText(modules.getModuleName());

            // Set module description.
            holder.description.setText(modules.getDescription());

            // Chooses between two binding paths by the static organisation name. The ssfb path
            // never makes the download or delete buttons visible. The other path shows them
            // according to whether the module's content is already stored locally.
            if (SessionStore.ORG_NAME.equalsIgnoreCase("ssfb")) {

                // Types are compared ignoring case, so "Video" and "VIDEO" get the same icon. Any
                // type not listed, including SCORM and nonSCORM, falls through to the package
                // icon.
                if (modules.getModuleType().equalsIgnoreCase("assessment")) {
                    // Set assessment icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_assessment));
                } else if (modules.getModuleType().equalsIgnoreCase("classroom")) {
                    // Set class-room icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_classroom));
                } else if (modules.getModuleType().equalsIgnoreCase("youtube")) {
                    // Set YouTube icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_youtube));
                } else if (modules.getModuleType().equalsIgnoreCase("externallink")) {
                    // Set external link icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_external_link));
                } else if (modules.getModuleType().equalsIgnoreCase("document")) {
                    // Set Document icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_doc));
                } else if (modules.getModuleType().equalsIgnoreCase("webinar")) {
                    // Set Webinar icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_video_icon));
                } else if (modules.getModuleType().equalsIgnoreCase("video")) {
                    // Set Video Icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_video));
                } else if (modules.getModuleType().equalsIgnoreCase("audio")) {
                    // Set Audio Icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_audio));
                } else {
                    // Set Package icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_ic_elearning));
                }

                // If the module type is SCORM that time we show a buttons.
                if (modules.getModuleType().equalsIgnoreCase("SCORM")) {
                    // For SCORM, online launch is shown and the feedback and assessment buttons
                    // get disabled backgrounds. These are only starting values: the flag checks
                    // further down replace both backgrounds and may hide the buttons again.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setVisibility(View.VISIBLE);
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setVisibility(View.VISIBLE);
                    // Hide download, delete and launch buttons.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnLaunch.setVisibility(View.GONE);
                }

                // If the module type is non-SCORM that time we show a buttons.
                if (modules.getModuleType().equalsIgnoreCase("nonSCORM")) {
                    // This if starts a chain separate from the SCORM check above. A SCORM module
                    // matches none of its branches, so its buttons stay as the previous block set
                    // them.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setVisibility(View.VISIBLE);
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setVisibility(View.VISIBLE);
                    // Hide download, delete and launch buttons.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnLaunch.setVisibility(View.GONE);
                } else if (modules.getModuleType().equalsIgnoreCase("AUDIO")
                        || modules.getModuleType().equalsIgnoreCase("VIDEO")) {
                    // Unlike the other branches, audio and video do not change feedback or
                    // assessment visibility here. Only their backgrounds change before the flag
                    // checks below decide them.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    // Hide download, delete and launch buttons.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnLaunch.setVisibility(View.GONE);
                } else if (modules.getModuleType().equalsIgnoreCase("Document")) {
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setVisibility(View.VISIBLE);
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setVisibility(View.VISIBLE);

                    // Document rows in this path always get online launch, whatever the file type.
                    // The other path decides this from the file's MIME type.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    // Hide download, delete and launch buttons.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnLaunch.setVisibility(View.GONE);
                } else if (modules.getModuleType().equalsIgnoreCase("externallink")) {
                    // External links get the same button set as SCORM. Of the types in this chain,
                    // only this one can later reach the launch-enabled case in the
                    // non-downloadable block below.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setVisibility(View.VISIBLE);
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setVisibility(View.VISIBLE);
                    // Hide download, delete and launch buttons.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnLaunch.setVisibility(View.GONE);
                }

                // If the assessment is available that time we show the data.
                if (modules.isAssessment()) {
                    // Set assessment button enabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_enabled));
                    // Enabling restores the enabled background and clickability but does not make
                    // the button visible. Visibility comes from the type branch above, the
                    // inflated layout or an earlier bind of this holder.
                    holder.btnAssessment.setEnabled(true);
                } else {
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setEnabled(false);
                    // With no assessment, the button is disabled and also set GONE, overriding the
                    // VISIBLE set by the type branch above, so it takes no space in the button
                    // row.
                    holder.btnAssessment.setVisibility(View.GONE);
                }

                // If the pre-assessment is available that time we show the data.
                if (modules.isPreAssessment()) {
                    // Set pre-assessment button enabled.
                    holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_enabled));
                    // No type branch touches the pre-assessment button. When the flag is set, the
                    // button's visibility is whatever the inflated layout or an earlier bind of
                    // this holder left.
                    holder.btnPreAssessment.setEnabled(true);
                } else {
                    // Set pre-assessment button disabled.
                    holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_disabled));
                    holder.btnPreAssessment.setEnabled(false);
                    holder.btnPreAssessment.setVisibility(View.GONE);
                }

                // If feedback enabled that time we show the data.
                if (modules.isFeedback()) {
                    // Set feedback button enabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_enabled));
                    holder.btnFeedback.setEnabled(true);
                } else {
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setEnabled(false);
                    // As with assessment, a disabled feedback button is also removed from the
                    // layout, undoing the VISIBLE set by the SCORM, nonSCORM, document and
                    // external link branches.
                    holder.btnFeedback.setVisibility(View.GONE);
                }

                // The completed tick shows only for a status equal to "completed" ignoring case; a
                // null or any other status hides it. Every row that reaches this point therefore
                // sets the tick one way or the other.
                if (modules.getStatus() != null) {
                    if (modules.getStatus().equalsIgnoreCase("completed")) {
                        holder.contentCompleted.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentCompleted.setVisibility(View.GONE);
                    }
                } else {
                    holder.contentCompleted.setVisibility(View.GONE);
                }

                // Only content that cannot be downloaded gets its launch options set here.
                if (!((modules.getModuleType().equalsIgnoreCase("SCORM") && modules.getZipPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("nonSCORM")
                                && modules.getZipPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Document")
                                && modules.getPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Video")
                                && modules.getPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Audio")
                                && modules.getPath().length() > 0))) {
                    // These four types are launched directly. The button gets the enabled
                    // background and becomes clickable, but its visibility is not changed here.
                    if (modules.getModuleType().equalsIgnoreCase("YouTube") ||
                            modules.getModuleType().equalsIgnoreCase("ExternalLink") ||
                            modules.getModuleType().equalsIgnoreCase("Assessment") ||
                            modules.getModuleType().equalsIgnoreCase("Classroom")) {
                        // Show launch option.
                        holder.btnLaunch.setEnabled(true);
                        holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_enabled));
                    } else {
                        // Hide launch option.
                        holder.btnLaunch.setEnabled(false);
                        // Any other type reaching here, such as a downloadable type whose path is
                        // empty, has launch disabled and hidden.
                        holder.btnLaunch.setVisibility(View.GONE);
                        holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                    }

                    // Hide download option.
                    holder.btnDownload.setEnabled(false);
                    // Download and delete are always disabled and hidden for these rows. The
                    // progress area is hidden and the button row shown, so the row presents its
                    // buttons rather than a download indicator.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                    // Hide delete option.
                    holder.btnDelete.setEnabled(false);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                    // Hide progress bar.
                    holder.progressLayut.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }

                // Schedule and venue rows appear only for classroom modules whose training request
                // status is Registered or Approved, ignoring case; every other module hides all
                // three layouts. A null training status on a classroom module throws and is caught
                // by the outer handler.
                if (modules.getModuleType().equalsIgnoreCase("Classroom")) {
                    if (modules.getTrainingRequestStatus().equalsIgnoreCase("Registered")
                            || modules.getTrainingRequestStatus().equalsIgnoreCase("Approved")) {
                        // Date and time are each built as "start - end". The dates go through
                        // CommonFunctions.getDate, while the times are shown as received.
                        holder.scheduleCode.setText(modules.getScheduleCode());
                        holder.scheduleDate.setText(CommonFunctions.getDate(modules.getStartDate()));
                        holder.scheduleDate.append(" - ");
                        holder.scheduleDate.append(CommonFunctions.getDate(modules.getEndDate()));

                        holder.scheduleTime.setText(modules.getStartTime());
                        holder.scheduleTime.append(" - ");
                        holder.scheduleTime.append(modules.getEndTime());

                        // Venue text is the address, a space, the place name, a comma and a space,
                        // then the city, giving "<address> <place>, <city>".
                        holder.venueDetails.setText(modules.getAddress());
                        holder.venueDetails.append(" ");
                        holder.venueDetails.append(modules.getPlaceName());
                        holder.venueDetails.append(", ");
                        holder.venueDetails.append(modules.getCity());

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
            } else {
                // Same icon rules as the ssfb path, plus an explicit Microlearning case that uses
                // the same package icon as the fallback.
                if (modules.getModuleType().equalsIgnoreCase("assessment")) {
                    // Set assessment icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_assessment));
                } else if (modules.getModuleType().equalsIgnoreCase("classroom")) {
                    // Set class-room icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_classroom));
                } else if (modules.getModuleType().equalsIgnoreCase("youtube")) {
                    // Set YouTube icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_youtube));
                } else if (modules.getModuleType().equalsIgnoreCase("externallink")) {
                    // Set external link icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_external_link));
                } else if (modules.getModuleType().equalsIgnoreCase("document")) {
                    // Set Document icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_doc));
                } else if (modules.getModuleType().equalsIgnoreCase("webinar")) {
                    // Set Webinar icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_video_icon));
                } else if (modules.getModuleType().equalsIgnoreCase("video")) {
                    // Set Video Icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_video));
                } else if (modules.getModuleType().equalsIgnoreCase("audio")) {
                    // Set Audio Icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_audio));
                } else if (modules.getModuleType().equalsIgnoreCase("Microlearning")) {
                    // Set Microlearning icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_ic_elearning));
                } else {
                    // Set Package icon.
                    holder.contentImage.setImageDrawable(ContextCompat.getDrawable(mContext,
                            R.mipmap.content_ic_elearning));
                }

                // If the module type is SCORM that time we show a buttons.
                if (modules.getModuleType().equalsIgnoreCase("SCORM")) {
                    // In this path the type checks decide only the visibility of online launch.
                    // Feedback, assessment and the local launch, download and delete buttons are
                    // set further down.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                }

                // If the module type is non-SCORM that time we show a buttons.
                if (modules.getModuleType().equalsIgnoreCase("nonSCORM")) {
                    // For types other than SCORM, nonSCORM, audio, video and document, the online
                    // launch button keeps whatever visibility it already had.
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                } else if (modules.getModuleType().equalsIgnoreCase("AUDIO")
                        || modules.getModuleType().equalsIgnoreCase("VIDEO")) {
                    holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                } else if (modules.getModuleType().equalsIgnoreCase("Document")) {
                    // The MIME type is guessed from the file name extension in the decrypted module
                    // path. Documents get online launch only when that type maps to an image, video
                    // or audio file; any other document hides it.
                    String mimeType = URLConnection.guessContentTypeFromName(DataSecurity.DecryptServerResponce(modules.getPath()));
                    if (MediaFile.isImageFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                        holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    } else if (MediaFile.isVideoFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                        holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    } else if (MediaFile.isAudioFileType(MediaFile.getFileTypeForMimeType(mimeType))) {
                        holder.btnOnlineLaunch.setVisibility(View.VISIBLE);
                    } else {
                        holder.btnOnlineLaunch.setVisibility(View.GONE);
                    }
                }

                // If the assessment is available that time we show the data.
                if (modules.isAssessment()) {
                    // Set assessment button enabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_enabled));
                    holder.btnAssessment.setEnabled(true);
                } else {
                    // Set assessment button disabled.
                    holder.btnAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.assessment_disabled));
                    holder.btnAssessment.setEnabled(false);
                    // In this path, hiding is the only visibility change for assessment: no type
                    // branch shows the button, so when enabled it relies on the layout or an
                    // earlier bind of this holder.
                    holder.btnAssessment.setVisibility(View.GONE);
                }

                // If the pre-assessment is available that time we show the data.
                if (modules.isPreAssessment()) {
                    // Set pre-assessment button enabled.
                    holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_enabled));
                    holder.btnPreAssessment.setEnabled(true);
                } else {
                    // Set pre-assessment button disabled.
                    holder.btnPreAssessment.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.preassessment_disabled));
                    holder.btnPreAssessment.setEnabled(false);
                    // A disabled pre-assessment button is also removed from the layout, so the
                    // button row closes up around it.
                    holder.btnPreAssessment.setVisibility(View.GONE);
                }

                // If feedback enabled that time we show the data.
                if (modules.isFeedback()) {
                    // Set feedback button enabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_enabled));
                    holder.btnFeedback.setEnabled(true);
                } else {
                    // Set feedback button disabled.
                    holder.btnFeedback.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.feedback_disabled));
                    holder.btnFeedback.setEnabled(false);
                    // Same rule as assessment: a disabled feedback button is also set GONE.
                    holder.btnFeedback.setVisibility(View.GONE);
                }

                // Same completed-tick rule as the ssfb path.
                if (modules.getStatus() != null) {
                    if (modules.getStatus().equalsIgnoreCase("completed")) {
                        holder.contentCompleted.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentCompleted.setVisibility(View.GONE);
                    }
                } else {
                    holder.contentCompleted.setVisibility(View.GONE);
                }

                // The same downloadable test as the ssfb path, here not negated. Downloadable rows
                // go on to the in-progress and local-file checks; all other rows go to the
                // direct-launch branch at the end.
                if ((modules.getModuleType().equalsIgnoreCase("SCORM") && modules.getZipPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("nonSCORM")
                                && modules.getZipPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Document")
                                && modules.getPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Video")
                                && modules.getPath().length() > 0) ||
                        (modules.getModuleType().equalsIgnoreCase("Audio")
                                && modules.getPath().length() > 0)) {
                    // Defaults to not downloading when the shared map is null or has no entry for
                    // this module id.
                    boolean isDownload = false;
                    if (StaticValues.downloadingFiles != null && StaticValues.downloadingFiles.containsKey(modules.getModuleId())) {
                        // The stored Boolean is unboxed. A true value sends the row to the
                        // progress-only state below instead of the local file check.
                        isDownload = StaticValues.downloadingFiles.get(modules.getModuleId());
                    }

                    if (!isDownload) {
                        String fileName;
                        // Local folder where downloaded content is stored.
                        ContextWrapper cw = new ContextWrapper(mContext);
                        // getFilesDir is the app's private internal files directory. Content of
                        // every downloadable type, SCORM packages included, is looked up in its
                        // "Document" subfolder.
                        File files = cw.getFilesDir();
                        File filesFolder = new File(files, "Document");

                        // SCORM and nonSCORM take their name from the zip path, and the other
                        // downloadable types from the path; only the extension of that name
                        // survives below.
                        if (modules.getModuleType().equalsIgnoreCase("nonSCORM") ||
                                modules.getModuleType().equalsIgnoreCase("SCORM")) {
                            String zipPath = null;
                            try {
                                zipPath = DataSecurity.DecryptServerResponce(modules.getZipPath());
                            } catch (Exception e) {
                                // If the call throws, the name becomes "NA". It has no slash and
                                // no dot, so the local file name gets no extension.
                                zipPath = "NA";
                                e.printStackTrace();
                            }
                            // With no slash, lastIndexOf returns -1 and substring starts at 0,
                            // keeping the whole string. For "packs/intro.zip" the slash is at 5
                            // and the name becomes "intro.zip".
                            int lastIndex = zipPath.lastIndexOf("/");
                            int length = zipPath.length();
                            fileName = zipPath.substring(lastIndex + 1, length);

                        } else {
                            try {
                                // Same last-segment rule for document, video and audio paths:
                                // "media/talk.mp3" has its slash at 5 and gives "talk.mp3".
                                fileName = DataSecurity.DecryptServerResponce(modules.getPath());
                                int lastIndex = fileName.lastIndexOf("/");
                                int length = fileName.length();
                                fileName = fileName.substring(lastIndex + 1, length);
                            } catch (Exception e) {
                                fileName = "NA";
                                e.printStackTrace();
                            }
                        }
                        // The local name is the course id, an underscore, the module id and the
                        // extension with its dot. For course 12, module 7 and "intro.zip" it is
                        // "12_7.zip"; "archive.tar.gz" gives "12_7.gz"; "NA" gives "12_7".
                        int dotIndex = fileName.lastIndexOf(".");
                        String extension = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                        fileName = modelCourseDetails.getCourseId() + "_" + modules.getModuleId() + extension;

                        // Only a file at exactly this folder and name switches the row to launch
                        // and delete. Content saved under any other name leaves the download
                        // button showing.
                        File localFile = new File(filesFolder, fileName);
                        // Check this content is already available or not.
                        if (localFile.exists()) {
                            // Show launch option.
                            holder.btnLaunch.setEnabled(true);
                            holder.btnLaunch.setVisibility(View.VISIBLE);
                            holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_enabled));
                            // Hide download option.
                            holder.btnDownload.setEnabled(false);
                            holder.btnDownload.setVisibility(View.GONE);
                            holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                            // Show delete option.
                            holder.btnDelete.setEnabled(true);
                            holder.btnDelete.setVisibility(View.VISIBLE);
                            holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_enabled));
                            // Hide progress bar.
                            holder.progressLayut.setVisibility(View.GONE);
                            // With the file present, launch and delete are shown and download is
                            // hidden, so the row offers no way to download the same content again.
                            holder.buttonLayout.setVisibility(View.VISIBLE);
                        } else {
                            // Hide launch option.
                            holder.btnLaunch.setEnabled(false);
                            holder.btnLaunch.setVisibility(View.GONE);
                            holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                            // show download option.
                            holder.btnDownload.setEnabled(true);
                            holder.btnDownload.setVisibility(View.VISIBLE);
                            holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_enabled));
                            // Hide delete option.
                            holder.btnDelete.setEnabled(false);
                            holder.btnDelete.setVisibility(View.GONE);
                            holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                            // Hide progress bar.
                            holder.progressLayut.setVisibility(View.GONE);
                            // With no file and no download running, download is the only local
                            // action, and the progress area stays hidden.
                            holder.buttonLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Hide launch option.
                        holder.btnLaunch.setEnabled(false);
                        // While the shared map marks this module as downloading, all three local
                        // actions are hidden and the button row is swapped for the progress area.
                        // The row leaves this state only when it is bound again after the map
                        // entry changes.
                        holder.btnLaunch.setVisibility(View.GONE);
                        holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                        // Hide download option.
                        holder.btnDownload.setEnabled(false);
                        holder.btnDownload.setVisibility(View.GONE);
                        holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                        // Hide delete option.
                        holder.btnDelete.setEnabled(false);
                        holder.btnDelete.setVisibility(View.GONE);
                        holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                        // Show progress bar.
                        holder.progressLayut.setVisibility(View.VISIBLE);
                        holder.buttonLayout.setVisibility(View.GONE);
                    }
                } else {
                    // In this path Microlearning is also launched directly, unlike in the ssfb
                    // path.
                    if (modules.getModuleType().equalsIgnoreCase("YouTube") ||
                            modules.getModuleType().equalsIgnoreCase("ExternalLink") ||
                            modules.getModuleType().equalsIgnoreCase("Assessment") ||
                            modules.getModuleType().equalsIgnoreCase("Classroom") ||
                            modules.getModuleType().equalsIgnoreCase("Microlearning")) {
                        // Show launch option.
                        holder.btnLaunch.setEnabled(true);
                        holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_enabled));
                    } else {
                        // Hide launch option.
                        holder.btnLaunch.setEnabled(false);
                        // Other non-downloadable types, including downloadable types with an empty
                        // path, have launch disabled and hidden.
                        holder.btnLaunch.setVisibility(View.GONE);
                        holder.btnLaunch.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.launch_disabled));
                    }

                    // Hide download option.
                    holder.btnDownload.setEnabled(false);
                    // As in the ssfb path, these rows never show download or delete, and the
                    // button row replaces any progress area a previous bind left.
                    holder.btnDownload.setVisibility(View.GONE);
                    holder.btnDownload.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.download_disabled));
                    // Hide delete option.
                    holder.btnDelete.setEnabled(false);
                    holder.btnDelete.setVisibility(View.GONE);
                    holder.btnDelete.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.mipmap.delete_disabled));
                    // Hide progress bar.
                    holder.progressLayut.setVisibility(View.GONE);
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }

                // Same classroom schedule and venue rule as the ssfb path; the two copies are
                // separate, so a change to one does not reach the other.
                if (modules.getModuleType().equalsIgnoreCase("Classroom")) {
                    if (modules.getTrainingRequestStatus().equalsIgnoreCase("Registered")
                            || modules.getTrainingRequestStatus().equalsIgnoreCase("Approved")) {
                        holder.scheduleCode.setText(modules.getScheduleCode());
                        holder.scheduleDate.setText(CommonFunctions.getDate(modules.getStartDate()));
                        holder.scheduleDate.append(" - ");
                        holder.scheduleDate.append(CommonFunctions.getDate(modules.getEndDate()));

                        holder.scheduleTime.setText(modules.getStartTime());
                        holder.scheduleTime.append(" - ");
                        holder.scheduleTime.append(modules.getEndTime());
                        holder.venueDetails.setText(modules.getAddress());
                        holder.venueDetails.append(" ");
                        holder.venueDetails.append(modules.getPlaceName());
                        holder.venueDetails.append(", ");
                        holder.venueDetails.append(modules.getCity());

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
            }
        } catch (Exception e) {
            // Errors are logged through LogPrint.errorStack rather than rethrown. A bad module
            // leaves its own row partly bound but does not stop other rows from binding.
            LogPrint.errorStack(e);
        }
    }

    /**
     * Returns the size of the list.
     *
     * @return size of the list.
     */
    @Override
    public int getItemCount() {
        // The size is read from the list on each call, so it tracks the list's current contents; a
        // null list throws here.
        return courseModulesList.size();
    }


    /**
     * Interface of {@link OnItemClickListener}.
     */
    public interface OnItemClickListener {
        /**
         * This method received the click from launch view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onLaunchItemClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from online launch view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onLineLaunchItemClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from download view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onDownloadItemClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from delete view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onDeleteItemClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from pre-assessment view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onPreAssessmentClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from assessment view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onAssessmentClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from feedback view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onFeedbackClick(ModelCourseModules moduleDetails, int position);

        /**
         * This method received the click from the card view.
         *
         * @param moduleDetails modules details that are configured to this view.
         * @param position      position of item.
         */
        void onCardClick(ModelCourseModules moduleDetails, int position);
    }

    /**
     * This method is used to set listener to the list.
     *
     * @param itemClickListener {@link OnItemClickListener} is a listener of the list.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        // Replaces any earlier listener. Passing null turns every tap off, because each handler
        // checks for null before calling.
        mListener = itemClickListener;
    }

    /**
     * Return view id.
     *
     * @param position This is view position.
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot rather than to a module once items move.
        return position;
    }

    /**
     * Return view type.
     *
     * @param position This is view position.
     */
    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so RecyclerView reuses a holder only for the
        // position it was created for. Any view state a bind leaves unchanged, such as a button's
        // visibility, carries over only between binds of that same position.
        return position;
    }

    /**
     * View holder for a single course module row.
     */
    class ModuleHolder extends RecyclerView.ViewHolder {
        private TextView title, description;
        private AppCompatTextView btnLaunch, btnOnlineLaunch, btnDownload, btnDelete, btnPreAssessment;
        private AppCompatTextView btnAssessment, btnFeedback, downloadProgressText;
        private ProgressBar downloadProgress;
        private AppCompatImageView contentImage, contentCompleted;
        /**
         * progressLayut and buttonLayout are used as alternatives: binding shows the progress area
         * while a download runs and the button row otherwise.
         */
        private LinearLayout progressLayut, buttonLayout, scheduleCodeLayout;
        private LinearLayout scheduleDetailsLayout, venueLayout;
        private AppCompatTextView scheduleCode, scheduleTime, venueDetails, scheduleDate;
        private CardView cardCourseModule;

        /**
         * Child views are looked up once here, so each bind only sets values on the cached
         * references.
         */
        private ModuleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textTitle);
            description = itemView.findViewById(R.id.textDescription);
            btnLaunch = itemView.findViewById(R.id.btnLaunch);
            btnOnlineLaunch = itemView.findViewById(R.id.btnOnlineLaunch);
            btnDownload = itemView.findViewById(R.id.btnDownload);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnPreAssessment = itemView.findViewById(R.id.btnPreAssessment);
            btnAssessment = itemView.findViewById(R.id.btnAssessment);
            btnFeedback = itemView.findViewById(R.id.btnFeedback);
            contentCompleted = itemView.findViewById(R.id.contentCompleted);
            progressLayut = itemView.findViewById(R.id.progressLayut);
            buttonLayout = itemView.findViewById(R.id.buttonLayout);
            scheduleCodeLayout = itemView.findViewById(R.id.scheduleCodeLayout);
            scheduleDetailsLayout = itemView.findViewById(R.id.scheduleDetailsLayout);
            venueLayout = itemView.findViewById(R.id.venueLayout);
            scheduleCode = itemView.findViewById(R.id.scheduleCode);
            scheduleTime = itemView.findViewById(R.id.scheduleTime);
            venueDetails = itemView.findViewById(R.id.venueDetails);
            scheduleDate = itemView.findViewById(R.id.scheduleDate);
            contentImage = itemView.findViewById(R.id.contentImage);
            cardCourseModule = itemView.findViewById(R.id.cardCourseModule);

            btnLaunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION, which is -1, when the holder is not
                    // tied to a position, for example while it is being removed. The check drops
                    // such taps rather than indexing the list with -1.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // The module is read from the list at tap time rather than captured at
                        // bind time, so the listener receives whatever item currently occupies
                        // that slot.
                        mListener.onLaunchItemClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnOnlineLaunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Online launch taps go to onLineLaunchItemClick with the same position
                        // and null guard as the other buttons.
                        mListener.onLineLaunchItemClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Download taps are only forwarded. Nothing in this adapter writes
                        // StaticValues.downloadingFiles or changes the row; its state changes only
                        // on the next bind.
                        mListener.onDownloadItemClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Delete is made visible only when the local file exists, but this handler
                        // does not check for the file itself.
                        mListener.onDeleteItemClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnPreAssessment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // A disabled view does not deliver clicks, so this fires only when binding
                        // enabled the button because isPreAssessment was true.
                        mListener.onPreAssessmentClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnAssessment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Likewise, assessment taps arrive only when binding enabled the button
                        // because isAssessment was true.
                        mListener.onAssessmentClick(courseModulesList.get(position), position);
                    }
                }
            });

            btnFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Feedback taps arrive only when binding enabled the button because
                        // isFeedback was true.
                        mListener.onFeedbackClick(courseModulesList.get(position), position);
                    }
                }
            });

            cardCourseModule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        ModelCourseModules moduleDetails = courseModulesList.get(position);
                        // Card taps are forwarded only for classroom modules, matched ignoring
                        // case; taps on any other card are ignored. A null module type throws
                        // inside this handler, outside the bind's try.
                        if (moduleDetails.getModuleType().equalsIgnoreCase("classroom")) {
                            mListener.onCardClick(courseModulesList.get(position), position);
                        }
                    }
                }
            });
        }
    }
}
