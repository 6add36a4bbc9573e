/*
 * Binds course details to dashboard RecyclerView rows from item_course. Every row holds two cards:
 * a content card with title and thumbnail, and a see-all card. The model's isMoreLayout flag picks
 * which card is visible, so one list can mix course entries with a see-all entry. Taps on either
 * card call the same listener with the course, its position and the thumbnail view, and the
 * handler tells the cases apart by the model.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;

import java.util.List;

public class AdapterCourseDashboard extends RecyclerView.Adapter<AdapterCourseDashboard.MyViewHolder> {
    private Context mContext;
    private List<ModelCourseDetails> courseDetailsList;
    private OnItemClickListener mListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        /**
         * Both cards live in every row and only their visibility changes between bindings, so a
         * recycled row can switch from one kind to the other.
         */
        CardView cardContent, cardSeeall;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            thumbnail = view.findViewById(R.id.courseImage);
            cardContent = view.findViewById(R.id.cardContent);
            cardSeeall = view.findViewById(R.id.cardSeeAll);

            // Tap handlers are set once per holder, not per bind, and look up the position at tap
            // time, so they stay correct after recycling.
            cardContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });

            // Sends the same callback as the content card, so the listener has to check
            // isMoreLayout on the item to know a see-all card was tapped.
            cardSeeall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseDetailsList.get(position), position, thumbnail);
                    }
                }
            });
        }
    }

    public AdapterCourseDashboard(Context mContext, List<ModelCourseDetails> courseDetailsList) {
        this.mContext = mContext;
        this.courseDetailsList = courseDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseDetails ModelCourseDetails = courseDetailsList.get(position);

        // Both visibilities are set in each branch because the holder may last have shown the
        // other kind of card.
        if (ModelCourseDetails.isMoreLayout()) {
            holder.cardContent.setVisibility(View.GONE);
            holder.cardSeeall.setVisibility(View.VISIBLE);
        } else {
            holder.cardContent.setVisibility(View.VISIBLE);
            holder.cardSeeall.setVisibility(View.GONE);
            // Title and thumbnail are set only for content rows; a see-all row keeps whatever its
            // hidden card held before.
            holder.title.setText(ModelCourseDetails.getTitle());

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_course_image)
                    .placeholder(R.mipmap.default_course_image);

            // An empty path starts no Glide request, so the default image is set directly in that
            // case.
            if (ModelCourseDetails.getThumbnailPath().length() > 0) {
                // loading course thumbnail using Glide library
                Glide.with(mContext).load(ModelCourseDetails.getThumbnailPath()).apply(options).into(holder.thumbnail);
            } else {
                Glide.with(mContext).clear(holder.thumbnail);
                // Clearing cancels a request left from a previous course in this reused row, so it
                // cannot overwrite the default image later.
                holder.thumbnail.setImageResource(R.mipmap.default_course_image);
            }
        }
    }

    @Override
    public int getItemCount() {
        return courseDetailsList.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ModelCourseDetails ModelCourseDetails, int position, View view);
    }
}
