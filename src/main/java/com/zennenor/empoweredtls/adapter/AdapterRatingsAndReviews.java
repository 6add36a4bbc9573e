/*
 * Lists reviews in a RecyclerView, each row with the reviewer's name, the date text, the comment
 * and a star rating. The reviews come from a rating-and-review master object passed to the
 * constructor. The list reference is read from that object once, at construction, and the adapter
 * keeps that reference for getItemCount and binding.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.model.ModelReviews;

import java.util.List;

public class AdapterRatingsAndReviews extends RecyclerView.Adapter<AdapterRatingsAndReviews.MyViewHolder> {

    private List<ModelReviews> modelReviewsList;
    private Context context;
    private ModelRatingNReviewMaster ratingNReviewMaster;

    public AdapterRatingsAndReviews(Context context, ModelRatingNReviewMaster model) {
        this.context = context;
        this.ratingNReviewMaster = model;
        // Taken once here; a list the master object returns later is not seen by this adapter.
        modelReviewsList = ratingNReviewMaster.getModelReviewsList();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reviews_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelReviews model = modelReviewsList.get(position);
        holder.reviewerName.setText(model.getUseName());
        // The date is shown exactly as the model holds it, with no reformatting.
        holder.reviewDate.setText(model.getDate());
        holder.reviewComment.setText(model.getReviewText());
        // intValue drops the fraction, so a rating of 3.7 shows as 3 full stars and half stars
        // never appear.
        holder.ratingBar.setRating(model.getReviewRating().intValue());
    }

    @Override
    public int getItemCount() {
        return modelReviewsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView reviewerName, reviewDate, reviewComment;
        RatingBar ratingBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewerName = itemView.findViewById(R.id.textReviewerName);
            reviewDate = itemView.findViewById(R.id.textReviewDate);
            reviewComment = itemView.findViewById(R.id.textReviewComment);
            ratingBar = itemView.findViewById(R.id.reviewRatingBar);

        }
    }
}
