/*
 * Binds a list of course categories to RecyclerView rows inflated from list_item_course_category.
 * Each row shows the category name and an image loaded with Glide. The list and the click listener
 * are fields that the inner view holder reads at tap time, so a listener set through
 * setClickListener after rows exist still applies to them. A tap reports the tapped category and
 * its adapter position. The listener type comes from AdapterCourseCategory, so one handler can
 * serve both category adapters.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseCategory;

import java.util.List;

public class AdapterCourseCategories extends RecyclerView.Adapter<AdapterCourseCategories.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference as passed in, and every bind and tap indexes into it, so its size has to
     * match what the RecyclerView was last told.
     */
    private List<ModelCourseCategory> courseCategoryList;
    private AdapterCourseCategory.OnItemClickListener mListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public AppCompatImageView categoryImage;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textTitle);
            categoryImage = view.findViewById(R.id.categoryImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives -1 (NO_POSITION) while the holder is being removed
                    // or updates are pending, hence the check before indexing the list.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseCategoryList.get(position), position);
                    }
                }
            });
        }
    }

    public AdapterCourseCategories(Context mContext, List<ModelCourseCategory> courseCategoryList) {
        this.mContext = mContext;
        this.courseCategoryList = courseCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_course_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseCategory ModelCourseCategory = courseCategoryList.get(position);
        holder.title.setText(ModelCourseCategory.getName());

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_image_square_ratio)
                .placeholder(R.mipmap.default_image_square_ratio);

        // With a null or empty path no image is loaded; any earlier request on this row is cleared
        // and the placeholder image is set directly.
        if (ModelCourseCategory.getImagePath() != null && ModelCourseCategory.getImagePath().length() > 0) {
            // loading category image using Glide library
            Glide.with(mContext).load(ModelCourseCategory.getImagePath()).apply(options).into(holder.categoryImage);
        } else {
            Glide.with(mContext).clear(holder.categoryImage);
            // Clearing first cancels a Glide request started when this recycled row showed another
            // category, so a late result cannot replace the default image.
            holder.categoryImage.setImageResource(R.mipmap.default_image_square_ratio);
        }
    }

    @Override
    public int getItemCount() {
        return courseCategoryList.size();
    }

    public void setClickListener(AdapterCourseCategory.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ModelCourseCategory courseCategory, int position);
    }
}
