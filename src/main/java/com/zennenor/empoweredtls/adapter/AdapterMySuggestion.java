/*
 * Lists suggestions as cards showing status, contextual business area and detailed description.
 * Each value is placed into a string resource template and rendered with Html.fromHtml, so markup
 * in the template or in the value shows as styled text. Tapping a card passes the suggestion and
 * its position to the listener set with setMyClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMySuggestion;

import java.util.List;

public class AdapterMySuggestion extends RecyclerView.Adapter<AdapterMySuggestion.MyViewHolder> {
    private List<ModelMySuggestion> modelMySuggestionList;
    private myClickListener mListener;
    Context mContext;

    public AdapterMySuggestion(List<ModelMySuggestion> modelMySuggestionList, Context mContext) {
        this.modelMySuggestionList = modelMySuggestionList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_suggestion, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder mViewHolder, int i) {
        ModelMySuggestion modelMySuggestion = modelMySuggestionList.get(i);
        // A null entry still takes a row but is left unbound, so a recycled card keeps the texts
        // of whatever suggestion it showed before.
        if (modelMySuggestion != null) {

            // getString fills the template's format argument with the model value before parsing,
            // so any markup inside the value itself is interpreted too.
            String sStatus = mContext.getResources().getString(R.string.suggestion_status, modelMySuggestion.getStatus());
            String sAreaBusiness = mContext.getResources().getString(R.string.contextual_area_of_business, modelMySuggestion.getContextualAreaofBusiness());
            String sInitiatives = mContext.getResources().getString(R.string.detail_description, modelMySuggestion.getDetailedDescription());
            Spanned businessAreaHtml = Html.fromHtml(sAreaBusiness);
            Spanned sPAInitiatives = Html.fromHtml(sInitiatives);
            Spanned sPAStatus = Html.fromHtml(sStatus);
            mViewHolder.mDetailedDescription.setText(sPAInitiatives);
            mViewHolder.mStatus.setText(sPAStatus);
            mViewHolder.mBusinessArea.setText(businessAreaHtml);

        }
    }

    @Override
    public int getItemCount() {
        return modelMySuggestionList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mBusinessArea;
        AppCompatTextView mDetailedDescription;
        AppCompatTextView mStatus;
        CardView mMySuggestionCard;

        public MyViewHolder(View itemView) {
            super(itemView);
            mBusinessArea = itemView.findViewById(R.id.businessArea);
            mDetailedDescription = itemView.findViewById(R.id.detailedDescription);
            mStatus = itemView.findViewById(R.id.status);
            mMySuggestionCard = itemView.findViewById(R.id.mySuggestionCard);
            // The listener sits on the card rather than the row root, so only taps inside the
            // card's bounds register.
            mMySuggestionCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position means the row is detached from the adapter's current
                    // data, so the tap is ignored.
                    int position = getAdapterPosition();
                    if (position >= 0) {
                        if (mListener != null) {

                            mListener.myItemClick(modelMySuggestionList.get(position), position);
                        }
                    }
                }
            });

        }
    }

    /**
     * Can be set at any time: a tap reads mListener when it happens, so a listener set after
     * binding still receives clicks.
     */
    public void setMyClickListener(myClickListener myItemListener) {
        this.mListener = myItemListener;
    }

    public interface myClickListener {
        void myItemClick(ModelMySuggestion suggestionList, int position);
    }
}
