/*
 * Shows a list of schedule details as rows with course code, course title and module title, and
 * passes taps on each row's go button to a listener. The caller supplies the list at construction
 * and may register a listener with setClickListener at any time. The adapter keeps the list by
 * reference, and each click reads both the listener and the list when it happens. Row contents
 * therefore follow whatever the list holds at bind or click time.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class AdapterILTCourseDetail extends RecyclerView.Adapter<AdapterILTCourseDetail.MyViewHolder> {

    private List<ModelScheduleDetails> scheduleDetailsList;
    private Context mContext;
    /**
     * Null until setClickListener is called; while it is null, go-button taps do nothing.
     */
    private AdapterILTCourseDetail.OnItemClickListener mListener = null;

    public interface OnItemClickListener {
        void onItemClick(ModelScheduleDetails scheduleDetails, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView ILTCourseTitle, ILTCourseCode;
        public FloatingActionButton goButton;
        public AppCompatTextView moduleName;

        public MyViewHolder(View view) {
            super(view);
            ILTCourseTitle = view.findViewById(R.id.ILTCourseTitle);
            ILTCourseCode = view.findViewById(R.id.ILTCourseCode);
            moduleName = view.findViewById(R.id.moduleName);
            goButton = view.findViewById(R.id.goButton);

            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is looked up at click time rather than captured at bind time,
                    // so a recycled holder reports its current row. It is -1
                    // (RecyclerView.NO_POSITION) while the holder has no bound position, and the
                    // check below skips that case.
                    int pos = getAdapterPosition();

                    if (mListener != null) {

                        if (pos >= 0) {
                            mListener.onItemClick(scheduleDetailsList.get(pos), pos);
                        }
                    }

                }
            });


        }
    }


    public AdapterILTCourseDetail(Context mContext, List<ModelScheduleDetails> scheduleDetailsList) {
        this.mContext = mContext;
        this.scheduleDetailsList = scheduleDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ilt_course, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelScheduleDetails scheduleDetails = scheduleDetailsList.get(position);
        // String.valueOf gives the text null for a null value instead of failing, and turns the
        // course ID into text whatever its type.
        holder.ILTCourseCode.setText(String.valueOf(scheduleDetails.getCourseID()));
        holder.ILTCourseTitle.setText(String.valueOf(scheduleDetails.getCourseTitle()));
        holder.moduleName.setText(String.valueOf(scheduleDetails.getModuleTitle()));
    }

    @Override
    public int getItemCount() {
        return scheduleDetailsList.size();
    }


    public void setClickListener(AdapterILTCourseDetail.OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }


}
