/*
 * Shows to-do items in a RecyclerView. Each row shows the title, type, reformatted start and end
 * dates, a High or Low priority label and a status icon. Holders attach a click handler once and
 * look up the adapter position when tapped. They then hand the item and position to the listener
 * set with setClickListener. onBindViewHolder sets every field on every bind, so a recycled holder
 * never shows data from the row it held before.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.List;

public class AdapterToDoList extends RecyclerView.Adapter<AdapterToDoList.MyViewHolder> {

    private Context mContext;
    private List<ModelTODOObject> todoObjectList;
    /**
     * Null until setClickListener is called. Taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public AdapterToDoList(Context context, List<ModelTODOObject> todoObjectList) {
        this.mContext = context;
        this.todoObjectList = todoObjectList;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelTODOObject item, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView toDoTitle, startDate, endDate, toDoType, priorityStatus;
        AppCompatImageView statusImage;

        public MyViewHolder(View view) {
            super(view);
            toDoTitle = (AppCompatTextView) view.findViewById(R.id.todoTitle);
            startDate = (AppCompatTextView) view.findViewById(R.id.startDateValue);
            endDate = (AppCompatTextView) view.findViewById(R.id.endDateValue);
            toDoType = (AppCompatTextView) view.findViewById(R.id.todoTag);
            priorityStatus = (AppCompatTextView) view.findViewById(R.id.priorityStatus);
            statusImage = (AppCompatImageView) view.findViewById(R.id.statusImage);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A negative position means the holder has no current adapter position, so the
                    // tap is dropped instead of calling get with a negative index.
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(todoObjectList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todolist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ModelTODOObject modelTodo = todoObjectList.get(position);
        holder.toDoTitle.setText(modelTodo.getTitle());
        holder.toDoType.setText(modelTodo.getType());

        // Both dates pass through CommonFunctions.getDateFromDiffFormat with input pattern
        // "yyyy-MM-dd HH:mm:ss" and an output pattern that adds the weekday name.
        String startDate = CommonFunctions.getDateFromDiffFormat(modelTodo.getScheduleDate(), "yyyy-MM-dd HH:mm:ss", "EEE dd, MMM, yyyy");
        String endDate = CommonFunctions.getDateFromDiffFormat(modelTodo.getEndDate(), "yyyy-MM-dd HH:mm:ss", "EEE dd, MMM,yyyy");
        holder.startDate.setText(startDate);
        holder.endDate.setText(endDate);

        // Priority is a boolean, so only the High and Low strings can appear. Each one is prefixed
        // with a single space.
        if (modelTodo.isPriority()) {
            String priorityText = " " + mContext.getResources().getString(R.string.high);
            holder.priorityStatus.setText(priorityText);
        } else {
            String priorityText = " " + mContext.getResources().getString(R.string.low);
            holder.priorityStatus.setText(priorityText);
        }

        // The status is matched ignoring case. "completed" gives the checked circle and
        // "inprogress" gives the in-progress icon. Any other value, or null, gives the plain
        // circle. The null check comes first because equalsIgnoreCase is called on the status
        // itself.
        if (modelTodo.getStatus() != null) {
            if (modelTodo.getStatus().equalsIgnoreCase("completed")) {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.checked_circle));
            } else if (modelTodo.getStatus().equalsIgnoreCase("inprogress")) {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ic_todo_inprogress));
            } else {
                holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_circle));
            }
        } else {
            holder.statusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_circle));
        }
    }

    @Override
    public int getItemCount() {
        return todoObjectList.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }
}
