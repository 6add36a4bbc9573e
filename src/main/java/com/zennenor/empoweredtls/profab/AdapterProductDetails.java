/*
 * RecyclerView adapter that shows a list of strings, one per row, each in the
 * custom_product_details layout.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;

import java.util.ArrayList;

public class AdapterProductDetails extends RecyclerView.Adapter<AdapterProductDetails.MyViewHolder> {
    /**
     * This is the caller's list itself, not a copy; row count and texts follow it, so changes show
     * only after a notify call on the adapter.
     */
    ArrayList<String> arrayList;
    Context context;

    public AdapterProductDetails(Context context , ArrayList<String> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public AdapterProductDetails.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_product_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        if (position % 2 == 0) {

            holder.customParentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));

        }else {

            holder.customParentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));

        }

        // The row text is the string at the adapter position, so positions 0 to size-1 map
        // straight onto list indexes.
        holder.productDetailsText.setText(arrayList.get(position));

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productDetailsText;
        public RelativeLayout customParentLayout;
        /**
         * Looks up both views once per holder so binding does not search the layout again on every
         * scroll.
         */
        public MyViewHolder(View view) {
            super(view);
            productDetailsText = (TextView) view.findViewById(R.id.productDetailsText);
            customParentLayout = (RelativeLayout) view.findViewById(R.id.customParentLay);
        }
    }
}
