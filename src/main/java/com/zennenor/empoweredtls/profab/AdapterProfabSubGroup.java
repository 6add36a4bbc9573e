/*
 * Binds a map of sub-group models to RecyclerView rows, showing each name and, on a tap, opening
 * the products list for that sub-group. onCreateViewHolder inflates a row, and MyViewHolder finds
 * its text and frame views once. onBindViewHolder fills the text and attaches the tap handler. The
 * tapped sub-group ID goes to two places: the SUBGROUPID argument that FragmentProfabProducts
 * reads when it builds its view, and the static ProfabValues.ProfabSubGroupID.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;

import java.util.HashMap;

public class AdapterProfabSubGroup extends RecyclerView.Adapter<AdapterProfabSubGroup.MyViewHolder> {

    HashMap<Integer, ProfSubGroupModel> profSubGroupModelHashMap = new HashMap<Integer, ProfSubGroupModel>();
    Context context;

    public AdapterProfabSubGroup(Context context, HashMap<Integer, ProfSubGroupModel> profSubGroupModelHashMap) {
        this.context = context;
        this.profSubGroupModelHashMap = profSubGroupModelHashMap;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_profab_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Looks the model up by map key rather than by order, so the map must hold keys 0 to
        // size-1. A missing key returns null, and the next line then throws. The model is final so
        // the click listener can capture it.
        final ProfSubGroupModel profSubGroupModel = profSubGroupModelHashMap.get(position);
        holder.subGroupTtile.setText(profSubGroupModel.getProductsGroupName());
        holder.subGroupFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires that the adapter was built with an Activity. The replace
                // targets content_profab_frame in that activity's layout. It is added to the back
                // stack under PROFABPRODUCT, so Back returns to this list.
                FragmentTransaction fragmentTransaction = ((Activity) context).getFragmentManager().beginTransaction();
                Fragment fragment = new FragmentProfabProducts();
                Bundle bundle = new Bundle();
                bundle.putInt("SUBGROUPID", profSubGroupModel.getProductsGroupID());
                fragment.setArguments(bundle);
                fragmentTransaction.setCustomAnimations(R.animator.slide_in_up, R.animator.slide_in_up);
                fragmentTransaction.replace(R.id.content_profab_frame, fragment);
                fragmentTransaction.addToBackStack("PROFABPRODUCT");
                fragmentTransaction.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                fragmentTransaction.commit();
                ProfabValues.ProfabSubGroupID = profSubGroupModel.getProductsGroupID();
            }
        });
    }

    @Override
    public int getItemCount() {
        return profSubGroupModelHashMap.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView subGroupTtile;
        FrameLayout subGroupFrame;

        public MyViewHolder(View itemView) {
            super(itemView);
            subGroupTtile = (TextView) itemView.findViewById(R.id.profabText);
            subGroupFrame = (FrameLayout) itemView.findViewById(R.id.custom_item);
        }
    }

}
