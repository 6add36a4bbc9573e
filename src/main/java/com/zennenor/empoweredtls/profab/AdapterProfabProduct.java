/*
 * Lists products with name and image; a tap opens ActivityProfabProductDetails for that product,
 * and a long press can show the full name in a dialog. Rows are read from a HashMap keyed by
 * adapter position, and the Intent carries a nested Bundle under "productBundle" whose keys
 * ActivityProfabProductDetails reads back.
 */
package com.zennenor.empoweredtls.profab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;

import java.util.HashMap;

/***
 * Description: Adapter class for products
 */

public class AdapterProfabProduct extends RecyclerView.Adapter<AdapterProfabProduct.MyViewHolder> {

    /**
     * Keys must be 0 to size-1 with no gaps, since getItemCount is the map size and binding looks
     * rows up by position; the constructor replaces this empty map.
     */
    private  HashMap<Integer,ProfProductModel> profProductModelHashMap = new HashMap<>();

    Context context;

    public AdapterProfabProduct(Context context , HashMap<Integer,ProfProductModel> profProductModelHashMap) {
        this.context = context;
        this.profProductModelHashMap = profProductModelHashMap;
    }

    @Override
    public AdapterProfabProduct.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_product_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A missing key gives null, and getProductName on the next line then throws.
        final ProfProductModel profProductModel = profProductModelHashMap.get(position);
        holder.productTtile.setText(profProductModel.getProductName());
        try {
            // Glide shows the square default image while loading and again if the load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_image_square_ratio)
                    .placeholder( R.mipmap.default_image_square_ratio);
            Glide.with(context)
                    .load(profProductModel.getProductImage())
                    .apply(options)
                    .into(holder.productImage);
        }catch (Exception e){
            // Only exceptions thrown while starting the load reach this catch; the row still shows
            // its name.
            e.printStackTrace();
        }

       holder.productFrame.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The keys "productID" and "productName" must match what
               // ActivityProfabProductDetails reads from the "productBundle" extra; a mismatch
               // leaves that screen with ID 0 and a null title.
               Bundle bundleProduct = new Bundle();
               bundleProduct.putInt("productID",profProductModel.getProductID());
               bundleProduct.putString("productName",profProductModel.getProductName());
               Intent intent = new Intent(context, ActivityProfabProductDetails.class);
               intent.putExtra("productBundle",bundleProduct);
               // Uses the adapter's context to start the activity, so the details screen opens on
               // top of this list.
               context.startActivity(intent);
           }
       });

       holder.productFrame.setOnLongClickListener(new View.OnLongClickListener() {
           @Override
           public boolean onLongClick(View v) {
               // Shows the full product name in a dialog, but only for names longer than 5
               // characters after trimming; a 5-letter name gets no dialog. The long press is
               // consumed only when the dialog is shown.
               AlertDialog.Builder builder = new AlertDialog.Builder(context);
               builder.setMessage(profProductModel.getProductName());
               if(profProductModel.getProductName().toString().trim().length()>5){
                   builder.show();
                   return true;
               }
               return  false;
           }
       });
    }

    @Override
    public int getItemCount() {
        return profProductModelHashMap.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView productTtile;
        FrameLayout productFrame;
        ImageView productImage;

        public MyViewHolder(View view) {
            super(view);
            productTtile = (TextView) view.findViewById(R.id.profabText);
            productFrame = (FrameLayout)view.findViewById(R.id.custom_item);
            productImage = (ImageView)view.findViewById(R.id.productImage);
        }
    }
}
