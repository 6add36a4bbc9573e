/*
 * Binds a list of course details to dashboard rows. Each row shows the code, title, a type label,
 * the rating, a progress value and status text taken from the status string, a thumbnail loaded
 * with Glide, and enroll and request buttons whose visibility depends on the catalogue flag and
 * the enroll module value. The constructor may attach a scroll listener that asks the
 * OnLoadMoreListener for more data near the end of the list and then sets the loading flag. The
 * caller must call setLoaded after adding the new items so the next request can fire. Taps on a
 * row, the enroll button or the request button go to the OnItemClickListener along with the course
 * at the holder's current adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;

import java.util.List;

/**
 * Adapter For course list on Dashboard
 */
public class AdapterInProgressCourses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference and indexes it by adapter position in both
     * binding and the click handlers.
     */
    private List<ModelCourseDetails> courseDetailsList;
    private Context mContext;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True from a load-more trigger until setLoaded is called; while it is true, scrolling does
     * not trigger again.
     */
    private boolean loading;
    /**
     * Example: with 20 items and last visible index 15, the check 20 <= 15 + 5 holds, so loading
     * starts five rows before the end.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    /**
     * Compared case-insensitively with "true" when binding; any other value hides both button
     * layouts. updateCatalogueFlag changes it, and the change shows on rows bound after that.
     */
    private String isCatalogueShow;
    /**
     * Its value picks one of four button schemes. If it is null or holds another value, the button
     * visibility is left as the recycled holder had it.
     */
    private CourseEnrollModule courseEnrollModule;

    /**
     * Interface for Click
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails course, int position, View thumbnail);
        void onEnrollClick(ModelCourseDetails course, int position, View thumbnail);
        void onRequestClick(ModelCourseDetails course, int position, View thumbnail);
    }

    /**
     * Stays null until setClickListener is called, and every click handler does nothing while it
     * is null.
     */
    private OnItemClickListener mListener = null;

    /**
     * For attaching on click listener
     *
     * @param listener Listener instance
     */
    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Constructor
     *
     * @param mContext          current context
     * @param courseDetailsList List of courses
     * @param recyclerView      recyclerview
     */
    public AdapterInProgressCourses(Context mContext, List<ModelCourseDetails> courseDetailsList, RecyclerView recyclerView, String isCatalogueShow, CourseEnrollModule courseEnrollModule) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
        this.isCatalogueShow = isCatalogueShow;
        this.courseEnrollModule = courseEnrollModule;

        // The scroll listener is only attached when the list already has items and the layout
        // manager is set and is linear at construction time, so an adapter built with an empty
        // list never triggers load-more.
        if (courseDetailsList.size() > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Both values are read again on every scroll event, including small
                            // ones, so the check always uses the current item count.
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached

                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // The flag is set even when no load-more listener is attached,
                                // which blocks later triggers until setLoaded is called.
                                loading = true;
                            }
                        }
                    });
        }
    }

    /**
     * ViewHolder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView courseCode, courseTitle, courseType;
        RatingBar ratingValue;
        public ProgressBar courseProgress;
        private AppCompatImageView share;
        ImageView thumbnail;
        AppCompatButton enroll, enrolled, request, requested;
        RelativeLayout enrollLayout, requestLayout;
        private AppCompatTextView txtProgress;

        public MyViewHolder(View view) {
            super(view);

            courseCode = view.findViewById(R.id.codeValue);
            courseTitle = view.findViewById(R.id.courseTitle);
            courseType = view.findViewById(R.id.courseType);
            courseProgress = view.findViewById(R.id.courseProgress);
            ratingValue = view.findViewById(R.id.ratingValue);
            thumbnail = view.findViewById(R.id.courseImage);
            enroll = view.findViewById(R.id.enrollButton);
            enrolled = view.findViewById(R.id.enrolledButton);
            request = view.findViewById(R.id.requestButton);
            requested = view.findViewById(R.id.requestedButton);
            enrollLayout = view.findViewById(R.id.enrollLayout);
            requestLayout = view.findViewById(R.id.requestLayout);
            txtProgress = view.findViewById(R.id.progressText);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives a negative value when the holder is not bound to an
                    // item, for example during removal, and the check skips the callback then.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0)
                        mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                }
            });

            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onEnrollClick(courseDetailsList.get(position), position, thumbnail);

                        // The row switches to the enrolled state right away, without waiting for
                        // the listener's result. The next rebind recalculates the buttons from the
                        // course data in setEnrollRequestConfigView.
                        enrollLayout.setVisibility(View.VISIBLE);
                        enrolled.setVisibility(View.VISIBLE);
                        enroll.setVisibility(View.GONE);
                    }
                }
            });

            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Unlike enroll, a request tap changes no visibility here, so the
                        // requested state only appears after the data changes and the row is
                        // rebound.
                        mListener.onRequestClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });
        }
    }

    /**
     * Progress ViewHolder class
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Every view type inflates the course item layout, so only MyViewHolder instances are
        // created here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_courses, parent, false);

        return new MyViewHolder(itemView);
    }



    /**
     * For load more item in recyclerview
     */
    public void setLoaded() {
        // Call this once a load-more batch has been added, so that the scroll listener can trigger
        // again.
        loading = false;
    }

    /**
     * Set for load more
     *
     * @param onLoadMoreListener listener
     */
    public void setOnLoadMoreListener(
            OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The else branch casts to ProgressViewHolder, so any holder that is not a MyViewHolder
        // must be a progress holder.
        if (holder instanceof MyViewHolder) {
            ModelCourseDetails courseDetails = courseDetailsList.get(position);
            MyViewHolder myViewHolder = ((MyViewHolder) holder);

            myViewHolder.courseCode.setText(courseDetails.getCode());
            myViewHolder.courseTitle.setText(courseDetails.getTitle());

            setCourseType(myViewHolder.courseType, courseDetails.getCourseType());

            myViewHolder.ratingValue.setRating(courseDetails.getCourseRating());

            // Case-insensitive mapping: "inprogress" gives 50 and in-progress text, "completed"
            // gives 100 and completed text, and any other value or null gives 0 and not-started
            // text.
            if (courseDetails.getStatus() != null) {
                if (courseDetails.getStatus().equalsIgnoreCase("inprogress")) {
                    myViewHolder.courseProgress.setProgress(50);
                    myViewHolder.txtProgress.setText(mContext.getResources().getString(R.string.in_progress));
                } else if (courseDetails.getStatus().equalsIgnoreCase("completed")) {
                    myViewHolder.courseProgress.setProgress(100);
                    myViewHolder.txtProgress.setText(mContext.getResources().getString(R.string.completed));
                } else {
                    myViewHolder.courseProgress.setProgress(0);
                    myViewHolder.txtProgress.setText(mContext.getResources().getString(R.string.not_started));
                }
            } else {
                myViewHolder.courseProgress.setProgress(0);
                myViewHolder.txtProgress.setText(mContext.getResources().getString(R.string.not_started));
            }


            // The same default square image serves as the placeholder while loading and as the
            // fallback when loading fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_image_square_ratio)
                    .placeholder(R.mipmap.default_image_square_ratio);

            // An empty path skips Glide and sets the default image directly.
            if (courseDetails.getThumbnailPath().length() > 0) {
                Glide.with(mContext)
                        .load(courseDetails.getThumbnailPath())
                        .apply(requestOptions)
                        .into(myViewHolder.thumbnail);
            } else {
                myViewHolder.thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.default_image_square_ratio));
            }

            // Runs last, after the text and images are set, and decides which enroll and request
            // buttons the row shows.
            setEnrollRequestConfigView(courseDetails, myViewHolder);

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * The match ignores case because the value is lowercased first. "assessment" and
     * "certification" share one label, and an unmatched type leaves the text from the previous
     * binding in place.
     */
    private void setCourseType(TextView courseType, String courseTypeValue) {

        switch (courseTypeValue.toLowerCase()) {
            case "elearning":
                courseType.setText(mContext.getResources().getString(R.string.elearning));
                break;

            case "webinar":
                courseType.setText(mContext.getResources().getString(R.string.webinar));
                break;

            case "classroom":
                courseType.setText(mContext.getResources().getString(R.string.classroom));
                break;

            case "assessment":
            case "certification":
                courseType.setText(mContext.getResources().getString(R.string.assessment));
                break;

            case "blended":
                courseType.setText(mContext.getResources().getString(R.string.blended));
                break;
        }
    }

    /**
     * Update Catalogue Flag to Display Enroll and Request Button
     *
     * @param catalogue Flag for to hide/show Enroll/Request Button
     */
    public void updateCatalogueFlag(String catalogue) {
        this.isCatalogueShow = catalogue;
    }

    /**
     * The catalogue flag is checked first. Then the module value picks the scheme, and within a
     * scheme isCourseApplicable or the approval status picks between the enrolled, enroll,
     * requested and request states.
     */
    private void setEnrollRequestConfigView(ModelCourseDetails courseDetails, AdapterInProgressCourses.MyViewHolder myViewHolder) {
        if (isCatalogueShow.equalsIgnoreCase("true")) {
            if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                // SelfEnroll always shows the enroll area and hides the request area. An
                // applicable course shows the enrolled button, and any other course shows the
                // enroll button.
                myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                myViewHolder.requestLayout.setVisibility(View.GONE);

                if (courseDetails.isCourseApplicable()) {
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.enroll.setVisibility(View.VISIBLE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                // TrainingApproval: an applicable course shows only the enrolled button. Otherwise
                // the approval status decides between enrolled, requested, or the request button.
                if (courseDetails.isCourseApplicable()) {
                    myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    myViewHolder.requestLayout.setVisibility(View.GONE);

                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);

                    myViewHolder.request.setVisibility(View.GONE);
                    myViewHolder.requested.setVisibility(View.GONE);
                } else {
                    // "Enrolled" and "Requested" are matched ignoring case, and any other status
                    // falls through to showing the request button.
                    if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Enrolled"))
                    {
                        myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                        myViewHolder.enrolled.setVisibility(View.VISIBLE);
                        myViewHolder.enroll.setVisibility(View.GONE);
                        myViewHolder.requestLayout.setVisibility(View.GONE);

                        myViewHolder.request.setVisibility(View.GONE);
                        myViewHolder.requested.setVisibility(View.GONE);
                    }
                    else if (courseDetails.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                        myViewHolder.enrollLayout.setVisibility(View.GONE);
                        myViewHolder.enrolled.setVisibility(View.GONE);
                        myViewHolder.enroll.setVisibility(View.GONE);
                        myViewHolder.requestLayout.setVisibility(View.VISIBLE);

                        myViewHolder.request.setVisibility(View.GONE);
                        myViewHolder.requested.setVisibility(View.VISIBLE);
                    } else
                    {
                        myViewHolder.enrollLayout.setVisibility(View.GONE);
                        myViewHolder.requestLayout.setVisibility(View.VISIBLE);
                        myViewHolder.enroll.setVisibility(View.GONE);
                        myViewHolder.enrolled.setVisibility(View.GONE);

                        myViewHolder.request.setVisibility(View.VISIBLE);
                        myViewHolder.requested.setVisibility(View.GONE);
                    }
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                // DirectAccess hides both areas and all four buttons.
                myViewHolder.enrollLayout.setVisibility(View.GONE);
                myViewHolder.requestLayout.setVisibility(View.GONE);

                myViewHolder.enroll.setVisibility(View.GONE);
                myViewHolder.enrolled.setVisibility(View.GONE);

                myViewHolder.request.setVisibility(View.GONE);
                myViewHolder.requested.setVisibility(View.GONE);
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                // NoAccess never shows the request area. An applicable course shows the enrolled
                // button, and otherwise the enroll area is hidden entirely.
                myViewHolder.requestLayout.setVisibility(View.GONE);

                myViewHolder.request.setVisibility(View.GONE);
                myViewHolder.requested.setVisibility(View.GONE);

                if (courseDetails.isCourseApplicable()) {
                    myViewHolder.enrollLayout.setVisibility(View.VISIBLE);
                    myViewHolder.enrolled.setVisibility(View.VISIBLE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                } else {
                    myViewHolder.enrollLayout.setVisibility(View.GONE);
                    myViewHolder.enroll.setVisibility(View.GONE);
                    myViewHolder.enrolled.setVisibility(View.GONE);
                }
            }
        } else {
            // When the catalogue is off, only the two layouts are hidden; the buttons inside them
            // keep whatever visibility they had.
            myViewHolder.enrollLayout.setVisibility(View.GONE);
            myViewHolder.requestLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the course list, with no extra row added for a loading indicator.
        return courseDetailsList.size();
    }
}
