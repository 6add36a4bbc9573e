/*
 * Lists the available languages by display name and marks the one whose code matches the settings
 * screen's current selection. A tap anywhere on a row reports that language and its position to an
 * optional listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.view.ActivitySetting;

import java.util.List;

public class AdapterLanguageList extends RecyclerView.Adapter<AdapterLanguageList.MyViewHolder> {
    private Context mContext;
    private List<ModelLanguage> modelLanguageList;

    /**
     * The context must be an ActivitySetting, because binding casts it to read the current
     * selection.
     */
    public AdapterLanguageList(Context context, List<ModelLanguage> languageList) {
        this.mContext = context;
        this.modelLanguageList = languageList;
    }

    @Override
    public AdapterLanguageList.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_language, parent, false);

        return new AdapterLanguageList.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelLanguage language = modelLanguageList.get(position);
        holder.languageTitle.setText(language.getLanguageDisplayName());
        // The selection is read from the activity on every bind and compared with the code,
        // ignoring case. After the activity changes languageSelected, the adapter must be notified
        // so the check mark moves. Both branches set the visibility, so recycled rows lose a stale
        // mark.
        if (((ActivitySetting) mContext).languageSelected.equalsIgnoreCase(language.getLanguageCode())) {
            holder.selectedLanguage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedLanguage.setVisibility(View.GONE);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView languageTitle;

        public AppCompatImageView selectedLanguage;

        public MyViewHolder(View itemView) {
            super(itemView);
            languageTitle = itemView.findViewById(R.id.languageTitle);
            selectedLanguage = itemView.findViewById(R.id.isSelected);

            // The whole row is clickable, not only the title.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of -1 means the row is being removed or re-laid out, so the tap
                    // is dropped.
                    int currentPosition = getAdapterPosition();
                    if (mListener != null && currentPosition >= 0) {
                        mListener.onItemClick(modelLanguageList.get(currentPosition), currentPosition);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModelLanguage model, int position);
    }

    /**
     * While this is null, taps do nothing.
     */
    private OnItemClickListener mListener = null;

    public void setClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return modelLanguageList.size();
    }
}
