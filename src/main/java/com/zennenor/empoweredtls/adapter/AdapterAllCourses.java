/*
 * Shows course records as cards in a RecyclerView, filling each row's code, title, type label,
 * rating, status-driven progress, completion details and a Glide-loaded thumbnail. If the list is
 * non-empty at construction and the RecyclerView uses a LinearLayoutManager, a scroll listener
 * asks the OnLoadMoreListener for more data as the user nears the end. The loading flag then
 * blocks further requests until the caller invokes setLoaded. The isCatalogueShow string,
 * changeable through updateCatalogueFlag, decides whether progress and completion views appear.
 * Taps on a card or its enroll and request buttons go to the OnItemClickListener with the item and
 * its adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.util.List;

public class AdapterAllCourses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    private OnItemClickListener mListener;
    private List<ModelCourseDetails> courseDetailsList;
    private CourseEnrollModule courseEnrollModule;
    /**
     * Both values are refreshed on each scroll callback and read only inside it.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set when a load-more request fires and cleared only by setLoaded; while it is set, scrolling
     * triggers no further request.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * How close to the end loading starts: with 20 items, a request fires once the last visible
     * position reaches 15, since 20 <= 15 + 5.
     */
    private int visibleThreshold = 5;
    private Context mContext;
    private String isCatalogueShow;

    public AdapterAllCourses(Context mContext, List<ModelCourseDetails> courseDetailsList, RecyclerView recyclerView, String isCatalogueShow, CourseEnrollModule courseEnrollModule) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
        this.isCatalogueShow = isCatalogueShow;

        this.courseEnrollModule = courseEnrollModule;
        // The scroll listener is attached only here, so an adapter built with an empty list or a
        // non-linear layout manager never requests more pages.
        if (courseDetailsList.size() > 0) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);


                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // The flag is set after onLoadMore returns, so setLoaded has to be called
                        // later, once the new page has arrived, to re-arm this trigger.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });
            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_all_courses layout; attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_courses, parent, false);


        return new MyViewHolder(view);

    }

    /**
     * Re-arms the scroll trigger; call it after appending the next page to the list.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.onLoadMoreListener = loadMoreListener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            // The position indexes courseDetailsList directly, so the list must match what the
            // adapter was last notified about.
            ModelCourseDetails courseDetails = courseDetailsList.get(position);
            ((MyViewHolder) holder).courseCode.setText(courseDetails.getCode());
            ((MyViewHolder) holder).courseTitle.setText(courseDetails.getTitle());
            setCourseType(((MyViewHolder) holder).courseType, courseDetails.getCourseType());
            ((MyViewHolder) holder).ratingValue.setRating(courseDetails.getCourseRating());
            // Both detail rows are shown first and then hidden unless the status is "completed"; a
            // null status or null assessment field throws inside this block, and the catch hides
            // both rows.
            try {

                ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.VISIBLE);
                if (courseDetails.getStatus().equalsIgnoreCase("completed")) {
                    ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).txtCompletionDate.setText(": " + CommonFunctions.getDateNew(courseDetails.getCourseCompleteDate()));
                    // "--" marks a missing value and is shown as NA; any other percentage gets a %
                    // appended, so "85" is displayed as ":  85%".
                    if (courseDetails.getAssessmentPercentage().equalsIgnoreCase("--"))
                        ((MyViewHolder) holder).txtpercentageText.setText(": " + " " + "NA");
                    else
                        ((MyViewHolder) holder).txtpercentageText.setText(": " + " " + courseDetails.getAssessmentPercentage() + "%");
                    if (courseDetails.getAssessmentResult().equalsIgnoreCase("--"))
                        ((MyViewHolder) holder).txtResult.setText(": " + " " + "NA");
                    else
                        ((MyViewHolder) holder).txtResult.setText(" : " + " " + courseDetails.getAssessmentResult());

                } else {
                    ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.GONE);
                    ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.GONE);
                }


            } catch (Exception e) {
                ((MyViewHolder) holder).linearLayoutpercentage.setVisibility(View.GONE);
                ((MyViewHolder) holder).linearLayoutdate.setVisibility(View.GONE);
            }
            // Progress is a fixed value per status: 50 for "inprogress", 100 for "completed", and
            // 0 with "Not started" for any other or a null status.
            if (courseDetails.getStatus() != null) {

                if (courseDetails.getStatus().equalsIgnoreCase("inprogress")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(50);
                    ((MyViewHolder) holder).txtProgress.setText("In Progress");

                } else if (courseDetails.getStatus().equalsIgnoreCase("completed")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(100);
                    ((MyViewHolder) holder).txtProgress.setText("Completed");
                } else {
                    ((MyViewHolder) holder).courseProgress.setProgress(0);
                    ((MyViewHolder) holder).txtProgress.setText("Not started");

                }

            } else {
                ((MyViewHolder) holder).courseProgress.setProgress(0);
                ((MyViewHolder) holder).txtProgress.setText("Not started");
            }

            // The same default image serves as placeholder while loading and as the fallback if
            // the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_image_square_ratio)
                    .placeholder(R.mipmap.default_image_square_ratio);

            // An empty path skips Glide and shows the default image directly.
            if (courseDetails.getThumbnailPath().length() > 0) {
                Glide.with(mContext).load(courseDetails.getThumbnailPath()).apply(requestOptions).into(((MyViewHolder) holder).thumbnail);

            } else {
                ((MyViewHolder) holder).thumbnail.setImageDrawable(mContext.getDrawable(R.mipmap.default_image_square_ratio));

            }

            // Runs on every bind because recycled holders keep the visibility states of the item
            // they showed before.
            setEnrollRequestConfigView(courseDetails, ((MyViewHolder) holder));

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {

        return courseDetailsList.size();

    }

    public void setClickListener(AdapterAllCourses.OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    /**
     * Each callback receives the course item, its adapter position and the row's thumbnail
     * ImageView.
     */
    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails data, int position, View mImage);

        void onEnrollClick(ModelCourseDetails contact, int position, View mImage);

        void onRequestClick(ModelCourseDetails contact, int position, View mImage);
    }

    /**
     * Catalogue mode also hides the progress bar and the completion text; in both modes the enroll
     * and request layouts are hidden on every bind.
     */
    private void setEnrollRequestConfigView(ModelCourseDetails courseDetails, MyViewHolder holder) {

        if (isCatalogueShow.equalsIgnoreCase("true")) {
            holder.courseProgress.setVisibility(View.GONE);
            holder.courseCompletiondate.setVisibility(View.GONE);
            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);



        } else {
            holder.courseProgress.setVisibility(View.VISIBLE);
            holder.courseCompletiondate.setVisibility(View.VISIBLE);
            holder.enrollLayout.setVisibility(View.GONE);
            holder.requestLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Matching uses the lower-cased type, and "assessment" and "certification" share one label; an
     * unmatched type leaves the text as it was, which on a recycled row is the previous item's
     * label.
     */
    private void setCourseType(TextView viewHolder, String type) {
        switch (type.toLowerCase()) {
            case "elearning":
                viewHolder.setText(mContext.getResources().getString(R.string.elearning));
                break;
            case "webinar":
                viewHolder.setText(mContext.getResources().getString(R.string.webinar));
                break;
            case "classroom":
                viewHolder.setText(mContext.getResources().getString(R.string.classroom));
                break;
            case "assessment":
            case "certification":
                viewHolder.setText(mContext.getResources().getString(R.string.assessment));
                break;
            case "blended":
                viewHolder.setText(mContext.getResources().getString(R.string.blended));
                break;
        }
    }

    /**
     * Only rows bound after this call use the new value; rows already on screen change once they
     * are rebound.
     */
    public void updateCatalogueFlag(String isCatalogueShow) {
        this.isCatalogueShow = isCatalogueShow;
    }

    /**
     * Looks up each row view once and wires click handlers that resolve the current item through
     * getAdapterPosition at click time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView courseCode;
        public TextView courseTitle;
        public TextView courseType;
        public ProgressBar courseProgress;
        ImageView thumbnail;
        RatingBar ratingValue;
        AppCompatButton enroll, request, enrolled, requested,btnCompletionDays;
        RelativeLayout enrollLayout, requestLayout;
        private CardView cardCourseItem;
        private AppCompatTextView txtProgress;
        private LinearLayout linearLayoutdate;
        private LinearLayout linearLayoutpercentage;
        private AppCompatTextView txtCompletionDate;
        private AppCompatTextView txtpercentageText;
        private AppCompatTextView txtResult;
        private AppCompatTextView courseCompletiondate;


        public MyViewHolder(View view) {
            super(view);
            cardCourseItem = view.findViewById(R.id.cardCourseDetails);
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
            txtCompletionDate = view.findViewById(R.id.courseCompletiondateText);
            txtpercentageText=view.findViewById(R.id.percentageText);
            txtResult=view.findViewById(R.id.result);
            linearLayoutdate = view.findViewById(R.id.lineardate);
            linearLayoutpercentage=view.findViewById(R.id.linear);
            // This and txtProgress both refer to the progressText view, so hiding it in catalogue
            // mode hides the status text as well.
            courseCompletiondate=view.findViewById(R.id.progressText);

            btnCompletionDays = view.findViewById(R.id.btn_completion_days);
            cardCourseItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 while the row is being removed or is not yet
                    // laid out, and the check below ignores such clicks.
                    int position = getAdapterPosition();
                    // Any exception from the list lookup or the listener is logged and does not
                    // propagate.
                    try {
                        if ((mListener != null) && (position >= 0)) {
                            mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                        }
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }
            });

            enroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if ((mListener != null) && (position >= 0)) {
                        mListener.onEnrollClick(courseDetailsList.get(position), position, thumbnail);
                        // After the listener is told, the row swaps the enroll button for the
                        // enrolled one; the next bind hides enrollLayout again.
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
                    // Unlike enroll, a request click changes no views here.
                    if ((mListener != null) && (position >= 0)) {
                        mListener.onRequestClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });
        }
    }

    /**
     * Holds one progress bar, which onBindViewHolder sets to indeterminate for any holder that is
     * not a MyViewHolder.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

}
