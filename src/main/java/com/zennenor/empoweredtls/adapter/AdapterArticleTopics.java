/*
 * Lists article topic records and binds each topic's article text to a row. Tapping a row passes
 * that item and its current position to the listener registered through setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;

import java.util.List;

public class AdapterArticleTopics extends RecyclerView.Adapter<AdapterArticleTopics.MyViewHolder>{
    List<ModelInterestingArticleTopics> modelArticlesTopicsList;
    Context mContext;
    /**
     * Starts null, and the row click handler calls it without a check, so setClickListener has to
     * be called before any row can be tapped.
     */
    private OnItemClickListener mListener=null;

    public AdapterArticleTopics(List<ModelInterestingArticleTopics> modelArticlesTopicsList,Context mContext) {
        this.modelArticlesTopicsList = modelArticlesTopicsList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_topics, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        ModelInterestingArticleTopics articleTopics = modelArticlesTopicsList.get(position);
        // A null entry leaves the text unchanged, so a recycled holder still shows the topic it
        // displayed before.
        if (articleTopics != null) {
          holder.txtArticleTopicName.setText(articleTopics.getArticle());
        }

    }


    public interface OnItemClickListener {
        void onItemClick(ModelInterestingArticleTopics data, int position);
    }
    public void setClickListener(AdapterArticleTopics.OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return modelArticlesTopicsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView txtArticleTopicName;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);

            txtArticleTopicName=itemView.findViewById(R.id.articleTopicName);

            // Item and position are resolved when the click happens, so the listener sees the
            // row's current data even after the list shifts.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    mListener.onItemClick(modelArticlesTopicsList.get(getAdapterPosition()), getAdapterPosition());
                }
            });
        }
    }
}
