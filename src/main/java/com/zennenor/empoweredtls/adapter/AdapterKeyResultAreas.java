/*
 * Shows key result areas: for each one, its description, additional details, the user name, and
 * the modified date. The date is reformatted from "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy" through
 * CommonFunctions. A tap on the details text is passed, with the item and its current adapter
 * position, to a listener the host may set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.List;

public class AdapterKeyResultAreas extends RecyclerView.Adapter<AdapterKeyResultAreas.MyViewHolder> {
    private Context mContext;

    private List<ModelKeyResultArea> keyResultAreaList;

    /**
     * The list is kept as passed. getItemCount and the click handler both read it directly.
     */
    public AdapterKeyResultAreas(Context context, List<ModelKeyResultArea> keyResultAreaList) {
        this.mContext = context;
        this.keyResultAreaList = keyResultAreaList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_key_result_area, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelKeyResultArea keyResultArea = keyResultAreaList.get(position);

        holder.keyResultArea.setText(keyResultArea.getKeyResultAreaDescription());
        holder.keyResultAreaDetails.setText(keyResultArea.getAdditionalDescription());
        holder.updatedBy.setText(keyResultArea.getUserName());

        String strCurrentDate = keyResultArea.getModifiedDate();

        // The patterns give the stored shape, for example "2020-01-01 13:47:36", and the displayed
        // shape, for example "Jan 01, 2020".
        String formattedDate = CommonFunctions.getDateFromDiffFormat(strCurrentDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.updatedDate.setText(formattedDate);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView keyResultArea;
        public AppCompatTextView keyResultAreaDetails;
        public AppCompatTextView updatedDateText;
        public AppCompatTextView updatedBy;
        public AppCompatTextView updatedDate;

        public MyViewHolder(View itemView) {
            super(itemView);
            keyResultArea = itemView.findViewById(R.id.keyResultArea);
            keyResultAreaDetails = itemView.findViewById(R.id.keyResultAreaDetails);

            updatedDateText = itemView.findViewById(R.id.updatedDateText);
            updatedBy = itemView.findViewById(R.id.updatedBy);
            updatedDate = itemView.findViewById(R.id.updatedDate);

            // The listener is attached once per holder, and only the details view responds to
            // taps.
            keyResultAreaDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is -1 during removal or pending layout, and that case
                    // skips the callback.
                    int currentPosition = getAdapterPosition();
                    if (mListener != null && currentPosition >= 0) {
                        mListener.onItemClick(keyResultAreaList.get(currentPosition), currentPosition);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModelKeyResultArea model, int position);
    }

    /**
     * The inner holder reads this field when a tap occurs, so it can be set at any time after
     * construction.
     */
    private OnItemClickListener mListener;

    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return keyResultAreaList.size();
    }
}
