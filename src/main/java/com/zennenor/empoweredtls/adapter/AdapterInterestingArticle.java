/*
 * Shows a list of article models in which each row displays only the article's category text. Taps
 * on a row go to the OnItemClickListener along with the model at the holder's current adapter
 * position, once a listener is set.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;

import java.util.List;

/**
 * Adapter For Display Latest Articles
 */
public class AdapterInterestingArticle extends RecyclerView.Adapter<AdapterInterestingArticle.MyViewHolder> {
    /**
     * The adapter keeps the caller's list reference, and both onBindViewHolder and the click
     * handler index into it by position.
     */
    List<ModelInterestingArticle> modelArticlesList;
    Context mContext;

    /**
     * Constructor
     *
     * @param modelArticlesList Article List
     * @param mContext          caller
     */
    public AdapterInterestingArticle(List<ModelInterestingArticle> modelArticlesList, Context mContext) {
        this.modelArticlesList = modelArticlesList;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interesting_article, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Interface for Click
     */
    public interface OnItemClickListener {
        void onItemClick(ModelInterestingArticle model, int position);
    }

    /**
     * Stays null until setClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener mListener = null;

    /**
     * For attaching on click listener
     *
     * @param listener Listener instance
     */
    public void setClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public void onBindViewHolder(AdapterInterestingArticle.MyViewHolder holder, int position) {
        ModelInterestingArticle modelInterestingArticle = modelArticlesList.get(position);

        // A null entry skips binding, so the recycled row keeps the category text from its
        // previous item.
        if (modelInterestingArticle != null) {
            holder.txtArticleCategory.setText(modelInterestingArticle.getCategory());
        }
    }

    @Override
    public int getItemCount() {
        return modelArticlesList.size();
    }

    /**
     * ViewHolder class
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView txtArticleCategory;

        public MyViewHolder(View view) {
            super(view);
            txtArticleCategory = view.findViewById(R.id.articleName);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative adapter position means the holder is not bound to an item, and
                    // the tap is then ignored.
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0)
                        mListener.onItemClick(modelArticlesList.get(position), position);
                }
            });
        }
    }
}
