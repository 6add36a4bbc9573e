/*
 * Lists product groups and, on a tap, swaps the content_profab_frame fragment for
 * FragmentProfabSubGroup with the tapped group's ID, also storing that ID in ProfabValues for the
 * activity's back handling. Rows are read from a HashMap keyed by adapter position.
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

/***
 * Description: Adapter class for product groups
 */
public class AdapterProfab extends RecyclerView.Adapter<AdapterProfab.MyViewHolder> {

    /**
     * Keys must run 0 to size-1 with no gaps, because getItemCount uses size() and binding looks
     * rows up by position; the constructor replaces this initial empty map.
     */
    HashMap<Integer,ProfabGroupModel> profGroupMap  = new HashMap<>();

    Context context;



    public AdapterProfab(Context context, HashMap<Integer,ProfabGroupModel> profGroupMap) {

        this.profGroupMap = profGroupMap;
        this.context = context;

    }

    @Override
    public AdapterProfab.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_profab_list, parent, false);
        return new AdapterProfab.MyViewHolder(view);
    }




    @Override
    public void onBindViewHolder(AdapterProfab.MyViewHolder holder, int position) {

        // A missing key yields null here, and the next line then throws a NullPointerException.
        final ProfabGroupModel profGroupModel = profGroupMap.get(position);
        holder.groupTtile.setText(profGroupModel.getProductsGroupName());


        holder.groupFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the adapter's context, so it must be an Activity whose framework fragment
                // manager holds content_profab_frame.
                FragmentTransaction ft = ((Activity)context).getFragmentManager().beginTransaction();
                Fragment newFragment = new FragmentProfabSubGroup();

                Bundle bundle = new Bundle();
                bundle.putInt("groupID",profGroupModel.getProductsGroupID());
                newFragment.setArguments(bundle);

                ft.setCustomAnimations(R.animator.slide_in_up, R.animator.slide_in_up);
                ft.replace(R.id.content_profab_frame, newFragment);
                // Added to the back stack under "PROFABSUBGROUP", so popping the stack restores
                // the fragment being replaced.
                ft.addToBackStack("PROFABSUBGROUP");

                ft.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
                ft.commit();

                // ActivityProfab.onBackPressTriggerred reads this static value when it rebuilds an
                // earlier screen from FragmentProfabSubGroup or FragmentProfabProducts.
                ProfabValues.ProfabGroupID= profGroupModel.getProductsGroupID();
            }
        });

    }

    @Override
    public int getItemCount() {
        return profGroupMap.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView groupTtile;
        FrameLayout groupFrame;

        public MyViewHolder(View view) {
            super(view);
            groupTtile = (TextView) view.findViewById(R.id.profabText);
            groupFrame = (FrameLayout)view.findViewById(R.id.custom_item);

        }
    }
}
