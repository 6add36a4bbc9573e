/*
 * Shows media albums as cards titled with the album name. A tap on a card passes that album and
 * its adapter position to an optional listener. The list is kept by reference, and its size is
 * read each time the RecyclerView asks.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;

import java.util.List;

public class AdapterMediaLibraryList extends RecyclerView.Adapter<AdapterMediaLibraryList.MyViewHolder> {

    Context context;
    List<ModelMediaLibrary> modelMediaLibraryList;

    public AdapterMediaLibraryList(Context context, List<ModelMediaLibrary> modelMediaLibraryList) {
        this.context = context;
        this.modelMediaLibraryList = modelMediaLibraryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_list, parent, false);
        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mAlbumCard;
        AppCompatTextView mAlbumName;

        /**
         * The card's click listener is attached once per holder. It reads the position when the
         * tap happens.
         */
        public MyViewHolder(View view) {
            super(view);
            mAlbumCard = view.findViewById(R.id.cardMediaTitle);
            mAlbumName = view.findViewById(R.id.mediaTitle);

            mAlbumCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A position of -1, during removal or pending layout, skips the callback, as
                    // does a listener that has not been set.
                    int currentPosition = getAdapterPosition();
                    if (mListenr != null && currentPosition >= 0)
                        mListenr.onMyItemClick(modelMediaLibraryList.get(currentPosition), currentPosition);
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(AdapterMediaLibraryList.MyViewHolder holder, int position) {
        ModelMediaLibrary modelMediaLibrary = modelMediaLibraryList.get(position);
        // A null entry is skipped. The recycled holder then keeps the album name from the row it
        // last showed.
        if (modelMediaLibrary != null) {
            holder.mAlbumName.setText(modelMediaLibrary.getAlbumName());
        }
    }

    @Override
    public int getItemCount() {
        return modelMediaLibraryList.size();
    }

    public interface MyItemClickListener {
        void onMyItemClick(ModelMediaLibrary model, int position);
    }

    /**
     * Set through setMyClickListener, and read by the holder at tap time.
     */
    private MyItemClickListener mListenr = null;

    public void setMyClickListener(MyItemClickListener itemClickListener) {
        this.mListenr = itemClickListener;
    }

}
