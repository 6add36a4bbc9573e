/*
 * Binds each ModelProductContent in a SparseArray to an inflated row that shows its text, and
 * gives the row a click handler that hands the item's file path to the system as an ACTION_VIEW
 * intent. Rows are looked up by a key equal to the adapter position, and the item count is the
 * array's size, so keys and positions must line up. The context supplies the row colour and starts
 * the viewer activity.
 */
package com.zennenor.empoweredtls.profab;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;

/**
 * Rows of the Content tab: the text of each content item. Tapping a row opens the item's file
 * address with whatever app views it.
 */
public class AdapterContent extends RecyclerView.Adapter<AdapterContent.MyViewHolder> {
    /**
     * Held by reference, so changes made to the array after construction show up only after the
     * adapter is notified.
     */
    SparseArray<ModelProductContent> modelProductContentSparseArray;
    Context context;

    /**
     * Keys must run 0 to n-1, since rows are read by position.
     */
    public AdapterContent(Context context, SparseArray<ModelProductContent> modelProductContentSparseArray) {
        this.modelProductContentSparseArray = modelProductContentSparseArray;
        this.context = context;
    }

    @Override
    public AdapterContent.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_product_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With keys 0, 1 and 3 the count is 3, but position 2 gets null here, which is why the
        // keys must run without gaps.
        final ModelProductContent modelProductContent = modelProductContentSparseArray.get(position);

        // The background is set on every bind, so a recycled row never keeps a colour set
        // elsewhere.
        holder.customParentLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryWhite));
        holder.productDetailsText.setText(modelProductContent.getContents());

        holder.customParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a file does nothing. With no app to view the file, the error is
                // only logged.
                if (modelProductContent.getFilePath() != null && modelProductContent.getFilePath().length() > 0) {
                    try {
                        // Uri.parse does not validate the string; when no installed app handles
                        // the address, startActivity throws ActivityNotFoundException, and the
                        // catch below takes it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(modelProductContent.getFilePath()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogPrint.errorStack(e);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This counts entries, not the highest key plus one.
        return modelProductContentSparseArray.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView productDetailsText;
        public RelativeLayout customParentLayout;

        public MyViewHolder(View view) {
            super(view);
            productDetailsText = (TextView) view.findViewById(R.id.productDetailsText);
            customParentLayout = (RelativeLayout) view.findViewById(R.id.customParentLay);
        }
    }
}
