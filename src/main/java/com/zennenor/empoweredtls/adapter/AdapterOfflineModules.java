/*
 * Lists offline modules in a RecyclerView. Each row shows a title and description, plus a section
 * header when the module has a section. Each row has play and delete areas whose clicks pass the
 * module and its current adapter position to an OnItemClickListener registered through
 * setOnItemClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.offline.models.ModuleInfo;

import java.util.List;

public class AdapterOfflineModules extends RecyclerView.Adapter<AdapterOfflineModules.ModuleHolder> {

    private List<ModuleInfo> moduleInfoList;
    private OnItemClickListener mListener;
    private Context mContext;

    public AdapterOfflineModules(Context mContext ,List<ModuleInfo> moduleInfoList ){
        this.mContext = mContext;
        this.moduleInfoList = moduleInfoList;
    }

    @Override
    public AdapterOfflineModules.ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offline_model_section, parent, false);
        return new ModuleHolder(v);
    }

    @Override
    public void onBindViewHolder(AdapterOfflineModules.ModuleHolder holder, int position) {
        ModuleInfo moduleInfo = moduleInfoList.get(position);
        holder.moduleTitle.setText(moduleInfo.getModuleTitle());
        holder.moduleDescription.setText(moduleInfo.getModuleDescription());
        // A section ID of 0 means no section, so the header is hidden. Because visibility is set
        // in both branches, a recycled row never keeps an old header.
        if (moduleInfo.getSectionID() != 0){
            holder.sectionTitleLayout.setVisibility(View.VISIBLE);
            holder.sectionTitle.setText(moduleInfo.getSectionName());
        } else {
            holder.sectionTitleLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return moduleInfoList.size();
    }

    class ModuleHolder extends RecyclerView.ViewHolder {
        AppCompatTextView moduleTitle, moduleDescription, sectionTitle;
        /**
         * playLayout and deleteLayout are only used to attach the click listeners in the
         * constructor.
         */
        RelativeLayout sectionTitleLayout, playLayout, deleteLayout;

        private ModuleHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.sectionTitle);
            moduleTitle = itemView.findViewById(R.id.moduleTitle);
            moduleDescription = itemView.findViewById(R.id.moduleDescription);
            sectionTitleLayout = itemView.findViewById(R.id.SectionTitleLayout);
            playLayout = itemView.findViewById(R.id.playLayout);
            deleteLayout = itemView.findViewById(R.id.deleteLayout);


            playLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects inserts and removals
                    // since binding. The check against 0 drops clicks while it is NO_POSITION
                    // (-1).
                    int position = getAdapterPosition();

                    if (mListener != null && position >= 0) {

                        mListener.onLaunchItemClick(moduleInfoList.get(position), position);
                    }
                }
            });

            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();

                    if (mListener != null && position >= 0) {
                        // Delete reports the same module-and-position pair as play; removing the
                        // row from the list and notifying the adapter is left to the listener.
                        mListener.onDeleteItemClick(moduleInfoList.get(position), position);
                    }
                }
            });

        }
    }

    /**
     * Both callbacks receive the module at the clicked row and its adapter position at click time.
     */
    public interface OnItemClickListener{
        void onDeleteItemClick(ModuleInfo moduleInfo, int Position);
        void onLaunchItemClick(ModuleInfo moduleInfo, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }


}
