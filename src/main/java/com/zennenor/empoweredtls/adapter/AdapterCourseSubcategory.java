/*
 * Shows course subcategory names in RecyclerView rows inflated from subcategory_item. Row taps go
 * to the nested OnItemClickListener with the subcategory and its position. The click handler lives
 * in the holder and reads the adapter's list and listener fields at tap time, so it stays correct
 * as holders are recycled. AdapterCourseSubcategories uses the same listener type.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseSubcategory;

import java.util.List;

public class AdapterCourseSubcategory extends RecyclerView.Adapter<AdapterCourseSubcategory.MyViewHolder> {
    private Context mContext;
    private List<ModelCourseSubcategory> courseSubcategoryList;
    private OnItemClickListener mListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView subcategoryName;

        public MyViewHolder(View view) {
            super(view);
            subcategoryName = view.findViewById(R.id.subcategoryName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the holder has no current item, so such taps are
                    // dropped rather than used to index the list.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseSubcategoryList.get(position), position);
                    }
                }
            });
        }
    }

    public AdapterCourseSubcategory(Context mContext, List<ModelCourseSubcategory> courseSubcategoryList) {
        this.mContext = mContext;
        // The caller's list is kept as given and getItemCount and each bind read it live, so after
        // changing it the caller has to notify the adapter.
        this.courseSubcategoryList = courseSubcategoryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subcategory_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelCourseSubcategory ModelCourseSubcategory = courseSubcategoryList.get(position);
        holder.subcategoryName.setText(ModelCourseSubcategory.getName());
    }

    @Override
    public int getItemCount() {
        return courseSubcategoryList.size();
    }

    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ModelCourseSubcategory courseSubcategory, int position);
    }
}
