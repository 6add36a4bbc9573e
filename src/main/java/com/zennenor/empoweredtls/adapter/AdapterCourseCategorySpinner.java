/*
 * Feeds course category names to a Spinner-style AdapterView, inflating spinner_text for each row
 * and showing the category's name in its text1 view. getItem returns the ModelCourseCategory
 * itself, so a selection handler can cast it back, and item IDs are simply positions.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseCategory;

import java.util.List;

public class AdapterCourseCategorySpinner extends BaseAdapter {
    private List<ModelCourseCategory> courseCategoryList;
    private Context mContext;
    private LayoutInflater inflater;

    public AdapterCourseCategorySpinner(Context context,
                                        List<ModelCourseCategory> courseCategoryList) {
        this.courseCategoryList = courseCategoryList;
        mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.courseCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.courseCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row. BaseAdapter's drop-down view also comes from this
        // method, so the closed spinner and its open list show the same layout.
        final View view = inflater.inflate(R.layout.spinner_text, parent, false);
        // Locate the TextView in spinner_text.xml
        AppCompatTextView textTitle = view.findViewById(R.id.text1);

        textTitle.setText(courseCategoryList.get(position).getName());
        return view;
    }
}
