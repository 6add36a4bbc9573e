/*
 * Binds a list of course details into catalogue cards and asks the host for more data as the list
 * nears its end. The constructor attaches a scroll listener that calls the load-more listener
 * once, then holds a loading flag until setLoaded is called. Each bind fills in the code, title,
 * type, rounded rating, an expiry badge and a Glide thumbnail. It then picks which enroll and
 * request buttons show, from the catalogue flag and the enrolment mode passed in. Card, enroll and
 * request taps go to one click listener with the course at the tapped position.
 */
package com.zennenor.empoweredtls.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;

import java.util.List;

/**
 * Uses the generic ViewHolder type, so onBindViewHolder checks the holder's class before casting.
 */
public class AdapterAvailableCourses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ModelCourseDetails> courseDetailsList;
    private OnItemClickListener mListener;
    /**
     * Compared case-insensitively with "true" in setEnrollRequestConfigView; any other value hides
     * both button groups, and it must be non-null when a row binds.
     */
    private String isCatalogueShow;
    /**
     * Set when a load-more request fires and cleared only by setLoaded, so one request is sent per
     * page until the caller reports it done.
     */
    private boolean loading;
    /**
     * visibleThreshold is how many rows before the end a load is triggered; the other two values
     * are recomputed on every scroll event.
     */
    private int visibleThreshold = 5, lastVisibleItem, totalItemCount;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Its value picks one of four button layouts; when it is null, catalogue rows keep whatever
     * enroll and request visibility they already had.
     */
    private CourseEnrollModule courseEnrollModule;

    public AdapterAvailableCourses(Context mContext, List<ModelCourseDetails> list,
                                   RecyclerView recyclerView, String isCatalogueShow,
                                   CourseEnrollModule courseEnrollModule) {
        this.mContext = mContext;
        this.courseDetailsList = list;
        this.isCatalogueShow = isCatalogueShow;
        this.courseEnrollModule = courseEnrollModule;

        // The scroll listener is attached only if the list is non-empty at construction and the
        // layout manager is a LinearLayoutManager (or a subclass such as GridLayoutManager);
        // otherwise load-more never fires for this adapter.
        if (list.size() > 0) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // With 20 items and the last visible position at 15, 20 <= 15 + 5 triggers
                        // a load; at position 14 it does not. The check runs on any scroll event,
                        // including upward ones, once the condition holds.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so setLoaded is still
                            // needed before another trigger can happen.
                            loading = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * The host must call this after appending a page; otherwise no further load-more calls happen.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row is a MyViewHolder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avilable_courses, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            ModelCourseDetails model = courseDetailsList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.courseCode.setText(model.getCode());
            myViewHolder.courseTitle.setText(model.getTitle());
            setCourseType(myViewHolder.courseType, model.getCourseType());
            // Math.round turns the float rating into a whole number, so 3.6 shows as 4 stars and
            // 3.4 as 3.
            myViewHolder.ratingValue.setRating(Math.round(model.getCourseRating()));

            int completionPeriodDays = model.getCompletionPeriodDays();
            // -1 hides the badge, values below -1 show "Expired" on a solid colour, and 0 and up
            // show a countdown: 1 gives "Will Expire in 1 Day" and 3 gives "Will Expire in 3
            // Days".
            if (completionPeriodDays == -1) {
                myViewHolder.btnCompletionDays.setVisibility(GONE);
            } else if (completionPeriodDays < -1) {
                // Both status branches produce the same badge.
                if (model.getStatus().equalsIgnoreCase("NotStarted")) {
                    myViewHolder.btnCompletionDays.setVisibility(VISIBLE);
                    myViewHolder.btnCompletionDays.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.test3)));
                    myViewHolder.btnCompletionDays.setText("Expired");
                } else {
                    myViewHolder.btnCompletionDays.setVisibility(VISIBLE);
                    myViewHolder.btnCompletionDays.setBackground(new ColorDrawable(mContext.getResources().getColor(R.color.test3)));
                    myViewHolder.btnCompletionDays.setText("Expired");
                }
            } else if (completionPeriodDays > -1) {
                myViewHolder.btnCompletionDays.setVisibility(VISIBLE);
                // Restores the layout's original background, because a recycled holder may still
                // carry the solid colour set for an expired course.
                myViewHolder.btnCompletionDays.setBackground(myViewHolder.completionDaysBackground);
                if (completionPeriodDays == 0) {
                    myViewHolder.btnCompletionDays.setText("Expiring Today");
                } else if (completionPeriodDays == 1) {
                    myViewHolder.btnCompletionDays.setText("Will Expire in " + completionPeriodDays + " Day");
                } else {
                    myViewHolder.btnCompletionDays.setText("Will Expire in " + completionPeriodDays + " Days");
                }
            }

            // The same default image serves as the placeholder while loading and as the fallback
            // if the load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_image_square_ratio)
                    .placeholder(R.mipmap.default_image_square_ratio);
            // An empty path skips Glide and sets the default image directly.
            if (model.getThumbnailPath().length() > 0) {
                Glide.with(mContext)
                        .load(model.getThumbnailPath())
                        .apply(options)
                        .into(myViewHolder.thumbnail);
            } else {
                myViewHolder.thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.default_image_square_ratio));
            }

            // Runs after the rest of the bind, so in the modes it handles the button visibility is
            // recomputed from the model, replacing any change made by an earlier enroll tap on
            // this recycled holder.
            setEnrollRequestConfigView(model, myViewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }

    /**
     * Holds the row views; the listeners are set once here and read the row's current adapter
     * position at tap time, so they follow the holder through recycling.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView courseCode, courseTitle, courseType;
        RatingBar ratingValue;
        ImageView thumbnail;
        private AppCompatTextView txtProgress;
        private AppCompatImageView share;
        private CardView cardCourseItem;

        AppCompatButton enroll, enrolled, request, requested, btnCompletionDays;
        /**
         * Captured once at creation, before any bind replaces it, so the countdown badge can get
         * its original drawable back.
         */
        Drawable completionDaysBackground;
        RelativeLayout enrollLayout, requestLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardCourseItem = itemView.findViewById(R.id.cardCourseDetails);
            courseCode = itemView.findViewById(R.id.codeValue);
            courseTitle = itemView.findViewById(R.id.courseTitle);
            courseType = itemView.findViewById(R.id.courseType);
            ratingValue = itemView.findViewById(R.id.ratingValue);
            thumbnail = itemView.findViewById(R.id.courseImage);
            enroll = itemView.findViewById(R.id.enrollButton);
            enrolled = itemView.findViewById(R.id.enrolledButton);
            request = itemView.findViewById(R.id.requestButton);
            requested = itemView.findViewById(R.id.requestedButton);
            btnCompletionDays = itemView.findViewById(R.id.btn_completion_days);
            completionDaysBackground = btnCompletionDays.getBackground();
            enrollLayout = itemView.findViewById(R.id.enrollLayout);
            requestLayout = itemView.findViewById(R.id.requestLayout);

            txtProgress = itemView.findViewById(R.id.progressText);

            cardCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns -1 when the holder has no current position, such
                    // as during removal; those taps are dropped, as are all taps made before
                    // setClickListener is called.
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });

            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // After notifying the listener, the row switches to the enrolled state
                        // locally without waiting for any result; the next bind recomputes it from
                        // the model.
                        mListener.onEnrollClick(courseDetailsList.get(position), position, thumbnail);
                        enrollLayout.setVisibility(VISIBLE);
                        enrolled.setVisibility(VISIBLE);
                        enroll.setVisibility(GONE);
                    }
                }
            });

            request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        // Unlike enroll, a request tap changes no visibility here; the row shows
                        // the requested button only after the model changes and the row is bound
                        // again.
                        mListener.onRequestClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private void setCourseType(TextView courseType, String type) {
        // Matched in lower case, and "assessment" and "certification" share one label. A type not
        // listed leaves the text unchanged, so a recycled row keeps the type text from the course
        // it showed before.
        switch (type.toLowerCase()) {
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
     * Each callback gets the tapped course, its adapter position and the row's thumbnail view.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails courseDetails, int position, View imageView);

        void onEnrollClick(ModelCourseDetails courseDetails, int position, View imageView);

        void onRequestClick(ModelCourseDetails courseDetails, int position, View imageView);
    }

    /**
     * Affects only rows bound afterwards; rows already on screen change once they are rebound.
     */
    public void updateCatalogueFlag(String flagValue) {
        isCatalogueShow = flagValue;
    }

    private void setEnrollRequestConfigView(@NonNull ModelCourseDetails model, @NonNull MyViewHolder holder) {
        // Outside catalogue mode, both button groups are hidden whatever the enrolment mode is.
        if (isCatalogueShow.equalsIgnoreCase("true")) {
            // In SelfEnroll mode only the enroll group shows: "enrolled" when the course is
            // already applicable, otherwise the enroll button. The request buttons are left alone
            // because their whole group is hidden.
            if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("SelfEnroll")) {
                holder.enrollLayout.setVisibility(VISIBLE);
                holder.requestLayout.setVisibility(GONE);
                if (model.isCourseApplicable()) {
                    holder.enroll.setVisibility(GONE);
                    holder.enrolled.setVisibility(VISIBLE);
                } else {
                    holder.enroll.setVisibility(VISIBLE);
                    holder.enrolled.setVisibility(GONE);
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("TrainingApproval")) {
                // In TrainingApproval mode, an applicable course or an approval status of
                // "Enrolled" shows enrolled, "Requested" shows the requested button, and any other
                // status offers the request button.
                if (model.isCourseApplicable()) {
                    holder.enrollLayout.setVisibility(VISIBLE);
                    holder.requestLayout.setVisibility(GONE);
                    holder.enroll.setVisibility(GONE);
                    holder.enrolled.setVisibility(VISIBLE);
                    holder.request.setVisibility(GONE);
                    holder.requested.setVisibility(GONE);
                } else {
                    if (model.getCourseApprovalStatus().equalsIgnoreCase("Enrolled")) {
                        holder.enrollLayout.setVisibility(VISIBLE);
                        holder.enrolled.setVisibility(VISIBLE);
                        holder.enroll.setVisibility(GONE);
                        holder.requestLayout.setVisibility(GONE);
                        holder.request.setVisibility(GONE);
                        holder.requested.setVisibility(GONE);
                    } else if (model.getCourseApprovalStatus().equalsIgnoreCase("Requested")) {
                        holder.enrollLayout.setVisibility(GONE);
                        holder.enrolled.setVisibility(GONE);
                        holder.enroll.setVisibility(GONE);
                        holder.requestLayout.setVisibility(VISIBLE);
                        holder.request.setVisibility(GONE);
                        holder.requested.setVisibility(VISIBLE);
                    } else {
                        holder.enrollLayout.setVisibility(GONE);
                        holder.requestLayout.setVisibility(VISIBLE);
                        holder.enroll.setVisibility(GONE);
                        holder.enrolled.setVisibility(GONE);
                        holder.request.setVisibility(VISIBLE);
                        holder.requested.setVisibility(GONE);
                    }
                }
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("DirectAccess")) {
                // DirectAccess hides every enroll and request control.
                holder.enrollLayout.setVisibility(GONE);
                holder.requestLayout.setVisibility(GONE);
                holder.enroll.setVisibility(GONE);
                holder.enrolled.setVisibility(GONE);
                holder.request.setVisibility(GONE);
                holder.requested.setVisibility(GONE);
            } else if (courseEnrollModule != null && courseEnrollModule.getValue().equalsIgnoreCase("NoAccess")) {
                holder.requestLayout.setVisibility(GONE);
                holder.request.setVisibility(GONE);
                holder.requested.setVisibility(GONE);
                if (model.isCourseApplicable()) {
                    holder.enrollLayout.setVisibility(VISIBLE);
                    holder.enrolled.setVisibility(VISIBLE);
                    holder.enroll.setVisibility(GONE);
                } else {
                    holder.enrollLayout.setVisibility(GONE);
                    holder.enroll.setVisibility(GONE);
                    holder.enrolled.setVisibility(GONE);
                }
            }
        } else {
            holder.enrollLayout.setVisibility(GONE);
            holder.requestLayout.setVisibility(GONE);
        }
    }
}
