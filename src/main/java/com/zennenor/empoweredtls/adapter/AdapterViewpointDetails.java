/*
 * RecyclerView adapter that shows one row per reward-point entry, filling each row with the
 * entry's description and its total points as text. onCreateViewHolder inflates the row layout,
 * and the holder looks up its views once; onBindViewHolder then fills them from the list item at
 * the bound position. The list is kept by reference and not copied, so the row count is whatever
 * the caller's list holds when the RecyclerView asks.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.util.List;

public class AdapterViewpointDetails extends RecyclerView.Adapter<AdapterViewpointDetails.MyViewHolder> {
    private Context context;
    private List<ModelRewardPointDetails> modelRewardPointDetailsList;

    public AdapterViewpointDetails(Context context, List<ModelRewardPointDetails> modelRewardPointDetailsList) {
        this.context = context;
        this.modelRewardPointDetailsList = modelRewardPointDetailsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_view_point_details, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            ModelRewardPointDetails modelRewardPointDetails = modelRewardPointDetailsList.get(position);

            // Alternate row backgrounds
            if (position % 2 == 0) {
                // Even positions (0, 2, 4…) get grey and odd positions get white. Both branches
                // set a colour because holders are recycled, so a row would otherwise keep the
                // background of the item it showed before.
                holder.cardView.setBackgroundColor(Color.parseColor("#A8A8A8"));
            } else {
                holder.cardView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            holder.txtDetails.setText(modelRewardPointDetails.getDescription());
            // String.valueOf turns the total into its text form before it is shown.
            String numberOfPoint = String.valueOf(modelRewardPointDetails.getTotalPoint());
            holder.numberOfPoints.setText(numberOfPoint);

        } catch (Exception e) {
            // Any failure while binding, such as a position outside the list or a null item, is
            // logged here. The row is then left as far as binding got.
            LogPrint.errorStack(e);
        }
    }

    @Override
    public int getItemCount() {
        return modelRewardPointDetailsList.size();
    }

    /**
     * Holds one row's three views, which are found once per inflated row so that binding does no
     * view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtDetails, numberOfPoints;
        private CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            txtDetails=view.findViewById(R.id.textDesc);
            numberOfPoints=view.findViewById(R.id.textNoOfPoints);
            cardView=view.findViewById(R.id.cardview);
        }
    }
}
