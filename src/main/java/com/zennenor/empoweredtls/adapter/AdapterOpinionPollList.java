/*
 * Shows a list of opinion polls in a RecyclerView, one row per poll with its question text and an
 * icon for its completion status. Rows are inflated from the poll item layout and filled from the
 * list given to the constructor. A tap on a row is passed, with the poll and its position, to the
 * listener set through setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;

import java.util.List;

public class AdapterOpinionPollList extends RecyclerView.Adapter<AdapterOpinionPollList.MyViewHolder> {

    /**
     * Held by reference, so getItemCount, binding and click lookups all see the caller's later
     * changes to this list, once the adapter is notified of them.
     */
    private List<ModelOpinionPoll> modelOpinionPollList;
    private Context mContext;
    private OnItemClickListener mListener = null;

    public AdapterOpinionPollList(Context context, List<ModelOpinionPoll> modelOpinionPollList) {
        this.mContext = context;
        this.modelOpinionPollList = modelOpinionPollList;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterOpinionPollList.MyViewHolder holder, int position) {

        ModelOpinionPoll model = modelOpinionPollList.get(position);
        holder.opinionPollQuestion.setText(model.getQuestion());
        // Only a status equal to "completed", ignoring case, gets the completed icon; a null
        // status or any other text shows the pending icon. Every branch sets an image, so a
        // recycled row never keeps the icon of the poll it showed before.
        if (model.getCompletionStatus() != null) {
            if (model.getCompletionStatus().equalsIgnoreCase("completed"))
                holder.completionStatusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_completed));
            else
                holder.completionStatusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_pending));
        } else
            holder.completionStatusImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_pending));

    }

    @Override
    public int getItemCount() {
        return modelOpinionPollList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView opinionPollQuestion;
        public AppCompatImageView completionStatusImage;

        public MyViewHolder(View v) {
            super(v);

            opinionPollQuestion = v.findViewById(R.id.opinionPollQuestion);
            completionStatusImage = v.findViewById(R.id.completionStatusImage);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 when the row has been removed or the data
                    // changed before the next layout; the check below drops such taps instead of
                    // indexing the list with -1.
                    int getPositionForItem = getAdapterPosition();
                    if (mListener != null) {
                        if (getPositionForItem >= 0) {
                            mListener.onItemClick(modelOpinionPollList.get(getPositionForItem), getPositionForItem);
                        }
                    }
                }
            });
        }
    }

    /**
     * Passing null turns clicks off, since onClick checks the listener for null before calling it.
     */
    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelOpinionPoll model, int position);
    }

}
