/*
 * Shows a list of schedules as rows with place, schedule code, a start–end time range and venue,
 * and passes taps on each row's mark-attendance button to a listener set through setClickListener.
 * The list is kept by reference from the constructor and read again at bind time and click time.
 * Each holder's click handler finds its current adapter position and hands the matching schedule
 * back.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelEndTimeDetails;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelStartTimeDetails;

import java.util.ArrayList;

public class AdapterILTSchedules extends RecyclerView.Adapter<AdapterILTSchedules.MyViewHolder> {

    private ArrayList<ModelSchedule> scheduleList;
    private Context mContext;
    /**
     * Stays null until setClickListener runs, and taps before that are ignored. The click handler
     * reads this field on every click, so a listener set after the rows exist still takes effect.
     */
    private OnItemClickListener mListener = null;

    public interface OnItemClickListener {
        void onItemClick(ModelSchedule schedule, int position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView placeValue, scheduleCodeValue, scheduleTimeValue,scheduleVenueValue, scheduleDateValue;
        public AppCompatButton btnMarkAttendance;

        public MyViewHolder(View view) {
            super(view);
            placeValue = view.findViewById(R.id.placeValue);
            scheduleCodeValue = view.findViewById(R.id.scheduleCodeValue);
            scheduleTimeValue = view.findViewById(R.id.scheduleTimeValue);
            scheduleVenueValue = view.findViewById(R.id.scheduleVenueValue);
            btnMarkAttendance = view.findViewById(R.id.btnMarkAttendance);

            btnMarkAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returns -1 while the holder is unbound or being removed; the pos >= 0 check
                    // keeps that value out of scheduleList.get.
                    int pos = getAdapterPosition();

                    if (mListener != null) {

                        if (pos >= 0) {
                            mListener.onItemClick(scheduleList.get(pos), pos);
                        }
                    }

                }
            });


        }
    }


    public AdapterILTSchedules(Context mContext, ArrayList<ModelSchedule> scheduleList) {
        this.mContext = mContext;
        this.scheduleList = scheduleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ilt_schedule, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelSchedule schedule = scheduleList.get(position);
        // Both time detail objects are used below without a null check, so each schedule must
        // carry start and end details.
        ModelStartTimeDetails startTimeDetails = schedule.getScheduleStartTimeDetails();
        ModelEndTimeDetails endTimeDetails = schedule.getScheduleEndTimeDetails();
        holder.placeValue.setText(schedule.getPlace());
        holder.scheduleCodeValue.setText(schedule.getScheduleCode());
        // The empty string makes the parts join as text with no separator, so hours 9 and minutes
        // 30 show as 930, and a full row reads like 930 - 1100.
        holder.scheduleTimeValue.setText(startTimeDetails.getHours() + "" + startTimeDetails.getMinutes());
        holder.scheduleTimeValue.append(" - ");
        holder.scheduleTimeValue.append(endTimeDetails.getHours() + "" + endTimeDetails.getMinutes());
        holder.scheduleVenueValue.setText(schedule.getVenue());

    }

    @Override
    public int getItemCount() {
        return scheduleList.size();
    }


    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }
}
