/*
 * Shows course categories in RecyclerView rows from item_course_category, setting each row's name
 * and loading its image with Glide. default_course_image serves as placeholder, error image and
 * empty-path image. Taps on a whole row go through the inner holder, which reads the adapter's
 * list and listener fields at tap time. The holder passes the category and its position to
 * OnItemClickListener. This nested OnItemClickListener is also the type that
 * AdapterCourseCategories accepts.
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

public class AdapterCourseCategory extends RecyclerView.Adapter<AdapterCourseCategory.MyViewHolder> {
    private Context mContext;
    private List<ModelCourseCategory> courseCategoryList;
    /**
     * Null until setClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mListener = null;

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
                    // A holder that is not bound to a current item reports -1 here, and the check
                    // keeps such taps from reaching the list.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseCategoryList.get(position), position);
                    }
                }
            });
        }
    }

    public AdapterCourseCategory(Context mContext, List<ModelCourseCategory> courseCategoryList) {
        this.mContext = mContext;
        this.courseCategoryList = courseCategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_category, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Runs each time a recycled holder is reused, so every view it touches must be set on both
        // branches below, not only on one.
        ModelCourseCategory ModelCourseCategory = courseCategoryList.get(position);
        holder.title.setText(ModelCourseCategory.getName());

        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);

        // Only a non-null, non-empty path starts a request. Otherwise any earlier request is cleared
        // and the default image is shown.
        if (ModelCourseCategory.getImagePath() != null && ModelCourseCategory.getImagePath().length() > 0) {
            // loading category image using Glide library
            Glide.with(mContext).load(ModelCourseCategory.getImagePath()).apply(options).into(holder.categoryImage);
        } else {
            Glide.with(mContext).clear(holder.categoryImage);
            // The clear stops an earlier load for a previous item from finishing into this reused
            // view after the default image is set.
            holder.categoryImage.setImageResource(R.mipmap.default_course_image);
        }
    }

    @Override
    public int getItemCount() {
        return courseCategoryList.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ModelCourseCategory courseCategory, int position);
    }
}
