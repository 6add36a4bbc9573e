/*
 * Shows quiz titles in a RecyclerView, one card per quiz from the list given to the constructor.
 * Only a tap on the card view, not the whole row, is passed with the quiz and its position to the
 * CardClickInterface set through setMyCardClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelQuizCorner;

import java.util.List;

public class AdapterQuizCorner extends RecyclerView.Adapter<AdapterQuizCorner.MyViewHolder> {

    Context context;
    CardClickInterface cardClickInterface;
    List<ModelQuizCorner> modelQuizCornerList;

    private final static int itemHolderType = 101;
    private final static int adHolderType = 102;

    public AdapterQuizCorner(Context context, List<ModelQuizCorner> modelQuizCornerList) {
        this.context = context;
        this.modelQuizCornerList = modelQuizCornerList;
    }


    @Override
    public int getItemCount() {
        return modelQuizCornerList.size();
    }

    /**
     * The view type is ignored, so every row is inflated from the same quiz item layout.
     */
    @Override
    public AdapterQuizCorner.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_list, parent, false);
        AdapterQuizCorner.MyViewHolder myViewHolder = new AdapterQuizCorner.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelQuizCorner modelQuizCorner = modelQuizCornerList.get(position);
        holder.mQuizTitle.setText(modelQuizCorner.getQuizTitle());
    }



    class MyViewHolder extends RecyclerView.ViewHolder {

        CardView mQuizCard;
        AppCompatTextView mQuizTitle;

        public MyViewHolder(@NonNull View v) {
            super(v);
            mQuizCard = v.findViewById(R.id.cardQuizTitle);
            mQuizTitle = v.findViewById(R.id.quizTitle);
            // The listener is attached once, when the holder is created, rather than on each bind.
            // It reads the position at tap time, so it follows the row after items move.
            mQuizCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (cardClickInterface != null){
                        cardClickInterface.cardClick(modelQuizCornerList.get(position), position);
                    }
                }
            });
        }
    }

    public interface CardClickInterface {
        void cardClick(ModelQuizCorner modelQuizCorner, int position);
    }

    /**
     * Passing null turns card clicks off, since the click handler checks for null first.
     */
    public void setMyCardClickListener(CardClickInterface cardClickListener) {
        this.cardClickInterface = cardClickListener;
    }

}
