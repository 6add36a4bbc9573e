/*
 * Shows job responsibilities: for each one, its description, additional details, the user who
 * updated it, and the update date. The date is changed from the stored "yyyy-MM-dd HH:mm:ss" shape
 * to "MMM dd, yyyy" by CommonFunctions. Only taps on the details text reach the single optional
 * listener, which gets the item and its adapter position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.List;

public class AdapterJobResponsibilities extends RecyclerView.Adapter<AdapterJobResponsibilities.MyViewHolder> {
    private Context mContext;

    private List<ModelJobResponsibilities> jobResponsibilitiesList;

    /**
     * The list is stored by reference, so item changes must be followed by a notify call on this
     * adapter.
     */
    public AdapterJobResponsibilities(Context context, List<ModelJobResponsibilities> jobResponsibilitiesList) {
        this.mContext = context;
        this.jobResponsibilitiesList = jobResponsibilitiesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_job_responsibilities, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelJobResponsibilities jobResponsibilities = jobResponsibilitiesList.get(position);

        holder.jobResponsibility.setText(jobResponsibilities.getJobDescription());
        holder.jobResponsibilityDetails.setText(jobResponsibilities.getAdditionalDescription());
        holder.updatedBy.setText(jobResponsibilities.getUser());

        String strCurrentDate = jobResponsibilities.getModifiedDate();

        // The patterns describe the stored shape, for example "2020-01-01 13:47:36", and the shown
        // shape, for example "Jan 01, 2020".
        String formattedDate = CommonFunctions.getDateFromDiffFormat(strCurrentDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.updatedDate.setText(formattedDate);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView jobResponsibility;
        public AppCompatTextView jobResponsibilityDetails;
        public AppCompatTextView updatedDateText;
        public AppCompatTextView updatedBy;
        public AppCompatTextView updatedDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            jobResponsibility = itemView.findViewById(R.id.jobResponsibility);
            jobResponsibilityDetails = itemView.findViewById(R.id.jobResponsibilityDetails);

            updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);

            // Only the details text is clickable. The row's other views do not forward taps.
            jobResponsibilityDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the row is mid-removal or not yet laid out, so the
                    // tap is dropped.
                    int currentPosition = getAdapterPosition();
                    if (mListener != null && currentPosition >= 0) {
                        mListener.onItemClick(jobResponsibilitiesList.get(currentPosition), currentPosition);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModelJobResponsibilities model, int position);
    }

    /**
     * The holder reads this field at tap time, so setting it after the holders exist still works.
     */
    private OnItemClickListener mListener;

    /**
     * Passing null stops further callbacks.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return jobResponsibilitiesList.size();
    }
}
