/*
 * Binds news items to RecyclerView rows that show only the headline. Each row is inflated from
 * item_news_update and wrapped in a MyViewHolder that caches its views.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;

import java.util.List;

public class AdapterNewsUpdate extends RecyclerView.Adapter<AdapterNewsUpdate.MyViewHolder> {
    List<ModelNewsUpdate> modelNewsUpdates;
    Context mContext;


    /**
     * Looks up the card and title views once per row, so binding only has to set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mNewsTitle;
        CardView mCardNewsTitle;
        public MyViewHolder(View view) {
            super(view);
            mCardNewsTitle = (CardView)view.findViewById(R.id.cardNewsTitle);
            mNewsTitle = (AppCompatTextView) view.findViewById(R.id.newsTitle);
        }
    }
    public AdapterNewsUpdate(List<ModelNewsUpdate> modelNewsUpdates, Context mContext) {
        this.modelNewsUpdates = modelNewsUpdates;
        this.mContext = mContext;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_update, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry leaves the title untouched, so a recycled row keeps the headline it last
        // showed.
        ModelNewsUpdate modelNewsUpdate = modelNewsUpdates.get(position);
        if(modelNewsUpdate != null){
            holder.mNewsTitle.setText(modelNewsUpdate.getHeadline());
        }
    }
    @Override
    public int getItemCount() {
        // Reads the list size live; changes to the list reach the RecyclerView only after the
        // caller notifies the adapter.
        return modelNewsUpdates.size();
    }
}
