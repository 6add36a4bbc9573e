/*
 * Shows a user's courses in a RecyclerView and asks for more when scrolling nears the end. A null
 * list entry is drawn as a spinner row and a non-null one as a course row. The constructor adds a
 * scroll listener only when the layout manager is a LinearLayoutManager. That listener fires
 * onLoadMore once the last visible position comes within visibleThreshold of the item count. It
 * then sets loading, which blocks further calls until setLoaded clears it. onBindViewHolder fills
 * course rows, with "-" for missing dates and a default image for missing thumbnails.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.List;

public class AdapterUserCourses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;
    private OnLoadMoreListener onLoadMoreListener;
    private List<ModelUserCourse> modelUserCourseList;
    private Context mContext;

    /**
     * True after a load request fires and until setLoaded is called. It starts out false.
     */
    private boolean loading;
    /**
     * How many positions from the end the last visible item must come before a load is requested.
     */
    private int visibleThreshold = 10;
    private int lastVisibleItem, totalItemCount;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView codeValue, courseType, courseTitle,
                statusValue, startDateValue, completionDateValue;
        public AppCompatImageView courseImage;

        public MyViewHolder(View view) {
            super(view);
            codeValue = (AppCompatTextView) view.findViewById(R.id.codeValue);
            courseType = (AppCompatTextView) view.findViewById(R.id.courseType);
            courseTitle = (AppCompatTextView) view.findViewById(R.id.courseTitle);
            statusValue = (AppCompatTextView) view.findViewById(R.id.statusValue);
            startDateValue = (AppCompatTextView) view.findViewById(R.id.startDateValue);
            completionDateValue = (AppCompatTextView) view.findViewById(R.id.completionDateValue);
            courseImage = (AppCompatImageView) view.findViewById(R.id.courseImage);
        }
    }

    public AdapterUserCourses(Context context, List<ModelUserCourse> modelUserCourseList, RecyclerView recyclerView) {
        this.mContext = context;
        this.modelUserCourseList = modelUserCourseList;

        // If the layout manager is null or not a LinearLayoutManager, no scroll listener is added
        // and onLoadMore never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Both counts are read fresh on every scroll event and stored in fields.
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // Request the next page once the end of the list comes within the threshold
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                        // loading is set even when no listener is registered, so a listener set
                        // later gets no call until setLoaded runs.
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }

                        loading = true;
                    }
                }
            });
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        }
    }

    /**
     * The owner must call this after handling onLoadMore, or no further load requests will ever
     * fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress row, so the list may hold nulls as spinner
        // placeholders.
        return modelUserCourseList.get(position) != null ? VIEW_ITEM : VIEW_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Course rows come from VIEW_ITEM and spinner rows from every other type value.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_details, parent, false);
            viewHolder = new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_progress, parent, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class comes from onCreateViewHolder and decides whether this is a course
        // row or a spinner row.
        if (holder instanceof MyViewHolder) {
            ModelUserCourse modelUserCourse = modelUserCourseList.get(position);
            MyViewHolder myViewHolder = (MyViewHolder) holder;

            myViewHolder.codeValue.setText(modelUserCourse.getCode());
            myViewHolder.courseTitle.setText(modelUserCourse.getTitle());

            // getStatus must not be null. "NotStarted" in any case is shown as "Not Started", and
            // every other status is shown as received.
            if (modelUserCourse.getStatus().equalsIgnoreCase("NotStarted")) {
                myViewHolder.statusValue.setText("Not Started");
            } else {
                myViewHolder.statusValue.setText(modelUserCourse.getStatus());
            }
            setCourseType(myViewHolder.courseType, modelUserCourse.getCourseType());

            // The default square image is shown while Glide loads and again if the load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.default_image_square_ratio)
                    .placeholder(R.mipmap.default_image_square_ratio);

            // A non-empty path is loaded through Glide and an empty one sets the default image
            // directly. A null path first cancels any Glide request still bound to this recycled
            // view, so a late result cannot replace the default image.
            if (modelUserCourse.getThumbnailPath() != null) {
                if (modelUserCourse.getThumbnailPath().length() > 0) {
                    Glide.with(mContext).load(modelUserCourse.getThumbnailPath())
                            .apply(requestOptions).into(myViewHolder.courseImage);
                } else {
                    myViewHolder.courseImage.setImageResource(R.mipmap.default_image_square_ratio);
                }
            } else {
                Glide.with(mContext).clear(myViewHolder.courseImage);
                myViewHolder.courseImage.setImageResource(R.mipmap.default_image_square_ratio);
            }

            // A null or empty start date shows "-". Otherwise the date is passed to
            // CommonFunctions.getDateFromDiffFormat with input pattern "yyyy-MM-dd HH:mm:ss" and
            // output pattern "MMM dd yyyy".
            if (modelUserCourse.getCourseStartDate() != null) {
                if (modelUserCourse.getCourseStartDate().length() > 0) {
                    String courseStartDate = CommonFunctions.getDateFromDiffFormat(modelUserCourse.getCourseStartDate(),
                            "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                    myViewHolder.startDateValue.setText(courseStartDate);
                } else {
                    myViewHolder.startDateValue.setText("-");
                }
            } else {
                myViewHolder.startDateValue.setText("-");
            }

            // The completion date follows the same rule as the start date, including "-" when it
            // is null or empty.
            if (modelUserCourse.getCourseCompleteDate() != null) {
                if (modelUserCourse.getCourseCompleteDate().length() > 0) {
                    String completionDate = CommonFunctions.getDateFromDiffFormat(modelUserCourse.getCourseCompleteDate(),
                            "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
                    myViewHolder.completionDateValue.setText(completionDate);
                } else {
                    myViewHolder.completionDateValue.setText("-");
                }
            } else {
                myViewHolder.completionDateValue.setText("-");
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        // Counts null placeholder entries as well, since each one takes a spinner row.
        return modelUserCourseList.size();
    }

    /**
     * The type is lowercased before matching, so it must not be null. An unmatched type leaves the
     * view's text as it was.
     */
    private void setCourseType(TextView textView, String type) {
        switch (type.toLowerCase()) {
            case "elearning":
                textView.setText(mContext.getResources().getString(R.string.elearning));
                break;
            case "webinar":
                textView.setText(mContext.getResources().getString(R.string.webinar));
                break;
            case "classroom":
                textView.setText(mContext.getResources().getString(R.string.classroom));
                break;
            case "assessment":
            // "assessment" and "certification" share one label.
            case "certification":
                textView.setText(mContext.getResources().getString(R.string.assessment));
                break;
            case "blended":
                textView.setText(mContext.getResources().getString(R.string.blended));
                break;
        }
    }
}
