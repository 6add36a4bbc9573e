package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelProfileValues;

import java.util.List;

/**
 * Shows profile fields as key and value rows in a RecyclerView, filled from the list passed to the
 * constructor. The adapter is declared with the raw ViewHolder type, so onBindViewHolder casts
 * each holder back to this class's ViewHolder, the only type onCreateViewHolder makes.
 */
public class AdapterProfileFields extends RecyclerView.Adapter {

    /*
    variable declaration
    */

    List<ModelProfileValues> profileValuesList;
    Context mContext;

    /*
    parameterised constructor for initializing variabes
     */

    public AdapterProfileFields(Context context, List<ModelProfileValues> values) {
        this.profileValuesList = values;
        this.mContext = context;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ModelProfileValues model = profileValuesList.get(position);

        // The cast holds for every holder this adapter creates, because onCreateViewHolder returns
        // only this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.fieldKey.setText(model.getKey());
        viewHolder.fieldValue.setText(model.getValue());

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the stored context rather than the parent's. The parent supplies layout
        // params, but attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_profile_field, parent, false);

        return new ViewHolder(view);
    }

    /*
    view holder for profile values list
    create view from layout
     */

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView fieldKey, fieldValue;

        public ViewHolder(View itemView) {
            super(itemView);

            fieldKey = itemView.findViewById(R.id.fieldKey);
            fieldValue = itemView.findViewById(R.id.fieldValue);

        }
    }

    @Override
    public int getItemCount() {
        return profileValuesList.size();
    }

}
