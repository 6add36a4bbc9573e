/*
 * Lists course subcategory names in RecyclerView rows from subcategory_item, with one TextView per
 * row. The inner holder reads the adapter's list and listener fields when a row is tapped. A
 * listener set later through setClickListener therefore applies to rows already shown. The
 * listener type is AdapterCourseSubcategory's interface, letting one handler serve both
 * subcategory adapters.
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

public class AdapterCourseSubcategories extends RecyclerView.Adapter<AdapterCourseSubcategories.MyViewHolder> {
    private Context mContext;
    private List<ModelCourseSubcategory> courseSubcategoryList;
    /**
     * Stays null until setClickListener runs, and taps in the meantime do nothing.
     */
    private AdapterCourseSubcategory.OnItemClickListener mListener = null;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView subcategoryName;

        public MyViewHolder(View view) {
            super(view);
            subcategoryName = view.findViewById(R.id.subcategoryName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 comes back when the holder is not tied to a current item, such as during
                    // removal, and the check keeps get from being called with it.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(courseSubcategoryList.get(position), position);
                    }
                }
            });
        }
    }

    public AdapterCourseSubcategories(Context mContext, List<ModelCourseSubcategory> courseSubcategoryList) {
        this.mContext = mContext;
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
        // Only the name is bound, so a recycled row keeps nothing visible from its previous item.
        holder.subcategoryName.setText(ModelCourseSubcategory.getName());
    }

    @Override
    public int getItemCount() {
        return courseSubcategoryList.size();
    }

    public void setClickListener(AdapterCourseSubcategory.OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(ModelCourseSubcategory courseSubcategory, int position);
    }
}
