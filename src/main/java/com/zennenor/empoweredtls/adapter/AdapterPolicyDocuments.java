/*
 * Lists policy documents in a RecyclerView, each row showing the document's description and its
 * modified date rewritten as month name, day and year. getDate builds that text from the leading
 * yyyy-MM-dd part of the stored date string. A tap on a row passes the document at that position
 * to the listener set with setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelPolicyDocuments;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.text.DateFormatSymbols;
import java.util.List;

public class AdapterPolicyDocuments extends RecyclerView.Adapter<AdapterPolicyDocuments.MyViewHolder> {

    private List<ModelPolicyDocuments> modelPolicyDocumentsList;
    Context context;

    private OnItemClickListener mListener = null;
    public AdapterPolicyDocuments(List<ModelPolicyDocuments> modelPolicyDocumentsList, Context context) {
        this.modelPolicyDocumentsList = modelPolicyDocumentsList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_policy_documents, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterPolicyDocuments.MyViewHolder holder, int position) {
        ModelPolicyDocuments model = modelPolicyDocumentsList.get(position);

        // A null entry leaves the row's views untouched, so a recycled row would keep the text it
        // showed before.
        if (model != null) {
            holder.mPolicyDescription.setText(model.getPolicyDescription());
            // A missing date clears the field, so a recycled row does not keep another document's
            // date.
            if (model.getModifiedDate() != null)
                holder.mUpdateDate.setText(getDate(model.getModifiedDate()));
            else
                holder.mUpdateDate.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return modelPolicyDocumentsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView mPolicyCard;
        AppCompatImageView mPolicyImage;
        AppCompatTextView mPolicyDescription, mLastUpdate, mUpdateDate;
        AppCompatButton btnDeleteDocument, btnDownloadLaunch;

        public MyViewHolder(View v) {
            super(v);

            mPolicyCard = v.findViewById(R.id.policyDocumentsCard);
            mPolicyImage = v.findViewById(R.id.policyImage);
            mPolicyDescription = v.findViewById(R.id.policyDescription);
            mLastUpdate = v.findViewById(R.id.lastUpdateOn);
            mUpdateDate = v.findViewById(R.id.updateDate);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of -1, given while the row is being removed or the data changes
                    // before layout, is skipped rather than used as a list index.
                    int getPositionForItem = getAdapterPosition();
                    if (mListener != null) {
                        if (getPositionForItem >= 0) {
                            mListener.onItemClick(modelPolicyDocumentsList.get(getPositionForItem));
                        }
                    }
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelPolicyDocuments modelPolicyDocuments);
    }

    /**
     * Rewrites a string beginning with yyyy-MM-dd as "Month dd, yyyy", using month names from
     * DateFormatSymbols for the default locale. Example: for "YYYY-03-DD ..." the first ten
     * characters split into "YYYY", "03" and "DD", the month index is 3 - 1 = 2, giving the third
     * month name, and the result reads "March DD, YYYY" in English. If the string is shorter than
     * ten characters, or the month is not a number or falls outside the names array, the error is
     * logged and the text built so far is returned.
     */
    private String getDate(String date) {
        StringBuilder monthDate = new StringBuilder();
        try {
            String datePart = date.substring(0, 10);
            String[] dateParts = datePart.split("-");

            DateFormatSymbols dfs = new DateFormatSymbols();
            String[] listOfMonths = dfs.getMonths();

            // month names are indexed from 0, the date's month from 1
            monthDate.append(listOfMonths[Integer.parseInt(dateParts[1]) - 1]);

            monthDate.append(" ");
            monthDate.append(dateParts[2]);

            monthDate.append(", ");
            monthDate.append(dateParts[0]);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        return monthDate.toString();
    }

}
