/*
 * Shows one survey subject per ModelSurvey in a RecyclerView and passes row taps to a listener set
 * with setClickListener. Each holder attaches its click handler once, when it is created, and
 * reads the adapter position at tap time. This keeps the handler correct after the holder is
 * rebound to another item.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelSurvey;

import java.util.List;

public class AdapterSurveyList extends RecyclerView.Adapter<AdapterSurveyList.MyViewHolder> {

    private Context mContext;
    private List<ModelSurvey> modelSurveyList;
    /**
     * Stays null until setClickListener is called. Taps are ignored while it is null.
     */
    private OnItemClickListener mListener = null;

    public AdapterSurveyList(Context context, List<ModelSurvey> survey) {
        this.mContext = context;
        this.modelSurveyList = survey;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelSurvey item, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView surveySubject;

        public MyViewHolder(View view) {
            super(view);
            surveySubject = (AppCompatTextView) view.findViewById(R.id.surveySubject);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition returns a negative NO_POSITION when the holder has no
                    // current adapter position, such as after its item was removed. Such taps are
                    // dropped instead of indexing the list.
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(modelSurveyList.get(position), position);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.survey_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the caller's list directly, so it must still match the last count reported to the
        // RecyclerView.
        ModelSurvey modelSurvey = modelSurveyList.get(position);
        holder.surveySubject.setText(modelSurvey.getSurveySubject());
    }

    @Override
    public int getItemCount() {
        return modelSurveyList.size();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }
}
