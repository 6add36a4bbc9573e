/*
 * Shows a paged list of courses in a RecyclerView and asks for more when the user scrolls near the
 * end. A null entry in the list stands for a loading row and gets a progress layout instead of a
 * course card. Once the scroll listener fires onLoadMore it sets loading, and it makes no further
 * request until the caller calls setLoaded. Course rows report taps through an
 * OnItemClickListener, passing the course, its position and its thumbnail view.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;

import java.util.List;

public class AdapterMyCalender extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ModelCourseDetails> courseDetailsList;
    private OnItemClickListener mListener;
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * True from the moment a load-more is triggered until setLoaded is called; it stops repeated
     * triggers while scrolling continues.
     */
    private boolean loading;
    /**
     * How close to the end, in rows, the last visible row may come before more data is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROGRESS = 0;

    public AdapterMyCalender(Context mContext, List<ModelCourseDetails> courseDetailsList, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;

        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the scroll
        // listener; with any other layout manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Worked example: with 20 items and a threshold of 5, a last visible position
                    // of 15 gives 20 <= 20 and triggers, while position 14 gives 20 <= 19 and does
                    // not. loading is set even when no listener is registered, so later triggers
                    // wait for setLoaded.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry yields VIEW_PROGRESS; every other entry is a course row.
        return courseDetailsList.get(i) != null ? VIEW_ITEM : VIEW_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_courses, parent, false);
            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
            vh = new ProgressViewHolder(v);

        }
        return vh;
    }

    /**
     * Must be called after each load-more completes; until then the scroll listener never fires
     * onLoadMore again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // Branching on the holder type keeps the course code away from null entries, which always
        // get a ProgressViewHolder from onCreateViewHolder.
        if (holder instanceof MyViewHolder) {
            ModelCourseDetails course = courseDetailsList.get(i);
            ((MyViewHolder) holder).courseCode.setText(course.getCode());

            ((MyViewHolder) holder).courseTitle.setText(course.getTitle());
            ((MyViewHolder) holder).courseType.setText(course.getCourseType());
            ((MyViewHolder) holder).ratingValue.setRating(course.getCourseRating());
            // Status maps case-insensitively to a fixed progress: "inprogress" gives 50,
            // "completed" gives 100, and anything else or null gives 0. Every branch sets a value,
            // so a recycled row never keeps the previous course's progress.
            if (course.getStatus() != null) {
                if (course.getStatus().equalsIgnoreCase("inprogress")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(50);
                } else if (course.getStatus().equalsIgnoreCase("completed")) {
                    ((MyViewHolder) holder).courseProgress.setProgress(100);
                } else {
                    ((MyViewHolder) holder).courseProgress.setProgress(0);

                }
            } else {
                ((MyViewHolder) holder).courseProgress.setProgress(0);

            }

            // The placeholder image is shown while the thumbnail loads and again if the load
            // fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder);

            // With an empty path no Glide request is made; any earlier load on the row is cleared
            // and the placeholder is shown directly.
            if (course.getThumbnailPath().length() > 0) {
                Glide.with(mContext)
                        .load(course.getThumbnailPath())
                        .apply(options)
                        .into(((MyViewHolder) holder).thumbnail);
            } else {
                Glide.with(mContext).clear(((MyViewHolder) holder).thumbnail);
                ((MyViewHolder) holder).thumbnail.setImageResource(R.mipmap.placeholder);
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView courseCode, courseTitle, courseType;



        public ProgressBar courseProgress;

        RatingBar ratingValue;

        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            courseCode = (TextView) view.findViewById(R.id.codeValue);
            courseTitle = (TextView) view.findViewById(R.id.courseTitle);
            courseType = (TextView) view.findViewById(R.id.courseType);
            courseProgress = (ProgressBar) view.findViewById(R.id.courseProgress);
            ratingValue = (RatingBar) view.findViewById(R.id.ratingValue);
            thumbnail = (ImageView) view.findViewById(R.id.courseImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative (NO_POSITION) while the row is being removed
                    // or the adapter has pending changes, so the tap is dropped then instead of
                    // indexing the list with it.
                    int position = getAdapterPosition();
                    if (mListener != null) {
                        if (position >= 0) {

                            mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                        }
                    }
                }
            });

        }
    }


    public interface OnItemClickListener {
        void onItemClick(ModelCourseDetails mAllCourses, int position, View view);
    }

    public void setClickListener(OnItemClickListener myItemListener) {
        this.mListener = myItemListener;
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }
}
