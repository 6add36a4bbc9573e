/*
 * Lists offline courses in a RecyclerView. Each row shows the code, localized course type, title,
 * description and an image. Tapping a row hands its CourseInfo to the listener set through
 * setOnCourseClickListener. getCourseType turns known raw type keys into string resources, and
 * images load from the stored path through Glide or fall back to a default picture.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.offline.models.CourseInfo;

import java.util.List;

public class AdapterOfflineCourseList extends RecyclerView.Adapter<AdapterOfflineCourseList.ViewHolder> {
    private List<CourseInfo> courseInfoList;
    Context mContext;
    private ClickListener listener;

    /**
     * Finds the row widgets once and wires the row click. The position is looked up at click time,
     * not bind time, so a moved row reports its current item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView codeValue,courseTypeValue,courseTitle,courseDescription;
        AppCompatImageView courseImage;
        public ViewHolder(View view) {
            super(view);
            codeValue = (AppCompatTextView) view.findViewById(R.id.codeValue);
            courseTypeValue = (AppCompatTextView) view.findViewById(R.id.courseTypeValue);
            courseTitle = (AppCompatTextView) view.findViewById(R.id.courseTitle);
            courseDescription = (AppCompatTextView) view.findViewById(R.id.courseDescription);
            courseImage = (AppCompatImageView) view.findViewById(R.id.courseImage);

            // Define click listener for the ViewHolder's View.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION while the row is being removed or its
                    // position is pending; such clicks are dropped instead of indexing the list
                    // with -1.
                    if (listener != null && position != RecyclerView.NO_POSITION){
                        listener.courseClick(courseInfoList.get(position));
                    }
                }
            });
        }
    }

    public AdapterOfflineCourseList(Context mContext, List<CourseInfo> courseInfoList) {
        this.mContext = mContext;
        this.courseInfoList = courseInfoList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_offline_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CourseInfo courseInfo = courseInfoList.get(position);
        holder.codeValue.setText(courseInfo.getCourseCode());
        holder.courseTypeValue.setText(getCourseType(courseInfo.getCourseType()));
        holder.courseTitle.setText(courseInfo.getCourseTitle());
        holder.courseDescription.setText(courseInfo.getCourseDescription());
        // An empty image path starts no Glide load, so the default image is shown instead.
        RequestOptions rOptions = new RequestOptions().error(R.mipmap.default_course_image).placeholder(R.mipmap.default_course_image);
        // getCourseImage must be non-null; any non-empty string is handed to Glide as the image
        // source.
        if(courseInfo.getCourseImage().length() > 0){
            Glide.with(mContext).load(courseInfo.getCourseImage()).apply(rOptions).into(holder.courseImage);
        } else {
            // Clearing first cancels a load started when this recycled holder showed another
            // course, which could otherwise replace the default image when it finishes.
            Glide.with(mContext).clear(holder.courseImage);
            holder.courseImage.setImageResource(R.mipmap.default_course_image);
        }
    }

    public void setOnCourseClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface ClickListener {
        void courseClick(CourseInfo courseInfo);
    }

    /**
     * Matches the lower-cased key against known types and returns the localized label; an unknown
     * key comes back unchanged in its original case. For example, "Webinar" yields the webinar
     * string while "Workshop" stays "Workshop". courseType must be non-null.
     */
    private String getCourseType(String courseType){
        switch (courseType.toLowerCase()) {
            case "elearning":
                courseType = mContext.getResources().getString(R.string.elearning);
                break;
            case "webinar":
                courseType = mContext.getResources().getString(R.string.webinar);
                break;
            case "classroom":
                courseType = mContext.getResources().getString(R.string.classroom);
                break;
            case "assessment":
                courseType = mContext.getResources().getString(R.string.assessment);
                break;
            case "certification":
                courseType = mContext.getResources().getString(R.string.assessment);
                break;
            case "blended":
                courseType = mContext.getResources().getString(R.string.blended);
                break;
        }
        return courseType;
    }

    @Override
    public int getItemCount() {
        return courseInfoList.size();
    }




}
