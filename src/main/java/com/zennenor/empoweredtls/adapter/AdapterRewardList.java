/*
 * Lists reward entries in a RecyclerView, each row with a formatted date and the points earned.
 * Each row's details button opens a full-screen RewardPointsdetailsDialog for that entry.
 * CommonFunctions builds both dates from the stored reward date: one form for the row text, and
 * another form passed to the dialog.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.RewardPointsdetailsDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.utils.CommonFunctions;

import java.util.ArrayList;

public class AdapterRewardList extends RecyclerView.Adapter<AdapterRewardList.DataHold> {
    private Context context;
    private ArrayList<ModelRewardList> rewardListArrayList;
    /**
     * Overwritten on every bind, so it holds the most recently bound entry rather than the one the
     * user taps. For that reason the click handler uses the per-bind local date instead of this
     * field.
     */
    private ModelRewardList modelReward;
    /**
     * Holds the dialog opened most recently; each tap on a details button creates a new one.
     */
    private RewardPointsdetailsDialog viewPositionDialog;

    public AdapterRewardList(Context context, ArrayList<ModelRewardList> rewardListArrayList) {
        this.context = context;
        this.rewardListArrayList = rewardListArrayList;
    }

    @NonNull
    @Override
    public DataHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reward_list, parent, false);
        return new DataHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHold holder, int position) {
        modelReward = rewardListArrayList.get(position);

        String sdate = modelReward.getRewardDate();
        String date = CommonFunctions.getRewardDate(sdate);
        holder.txtDate.setText(date);

        // Converting to text matters if the value is an int, since setText(int) would treat it as
        // a string resource id.
        String earnedPoint = String.valueOf(modelReward.getEarnedPoint());

        holder.txtearnedpoints.setText(earnedPoint);

        // Final and local, so each listener captures the date of the row it was bound for.
        final String rewardDatenew = CommonFunctions.getDateYear(modelReward.getRewardDate());

        // Set on every bind, replacing the previous listener, so a recycled button opens the
        // dialog for its current entry.
        holder.buttondetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPositionDialog = new RewardPointsdetailsDialog(context, rewardDatenew);
                // The window is stretched to match the parent in both directions and given a
                // transparent background. This makes the dialog fill the screen, with only its own
                // layout visible.
                viewPositionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                viewPositionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                viewPositionDialog.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return rewardListArrayList.size();
    }

    public class DataHold extends RecyclerView.ViewHolder {
        AppCompatTextView txtDate;
        AppCompatTextView txtearnedpoints;
        AppCompatButton buttondetails;


        public DataHold(@NonNull View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.dateText);
            txtearnedpoints = itemView.findViewById(R.id.earnedPointText);
            buttondetails = itemView.findViewById(R.id.details);


        }
    }

}
