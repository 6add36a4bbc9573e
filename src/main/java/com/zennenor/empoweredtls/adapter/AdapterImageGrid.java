/*
 * Fills a grid of media-library items and reports image taps to a listener. An mp3 entry gets a
 * fixed audio icon, and every other entry gets a remote image loaded with Glide. The address for
 * that image is the base URL of the client from ServiceClass with the item's file path appended. A
 * play overlay is shown for mp3 and mp4 items and hidden otherwise. The listener is registered
 * through setMyClickListener and looked up on each tap.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMediaLibraryImage;
import com.zennenor.empoweredtls.service.ServiceClass;

import java.util.List;

public class AdapterImageGrid extends RecyclerView.Adapter<AdapterImageGrid.MyViewHolder> {
    private Context mContext;
    private List<ModelMediaLibraryImage> modelMediaLibraryImages;
    /**
     * Null until setMyClickListener is called; while it is null, taps on images are ignored.
     */
    MyItemClickListener mListenr;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        AppCompatImageView mPlayAudioVideo;

        public MyViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.imageGrid);
            mPlayAudioVideo = itemView.findViewById(R.id.img_play_video);


            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time so a recycled holder reports its current item; a value
                    // below zero means there is no bound position, and it is skipped.
                    int pos = getAdapterPosition();

                    if (mListenr != null) {

                        if (pos >= 0) {
                            mListenr.onMyItemClick(modelMediaLibraryImages.get(pos), pos);
                        }

                    }


                }

            });


        }
    }


    public AdapterImageGrid(List<ModelMediaLibraryImage> modelMediaLibraryImages, Context mContext) {
        this.modelMediaLibraryImages = modelMediaLibraryImages;
        this.mContext = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ModelMediaLibraryImage current = modelMediaLibraryImages.get(position);
        // A null entry leaves the holder showing whatever it displayed for its previous item.
        if (current != null) {

            // The placeholder shows while a load is pending and also replaces the image if the
            // load fails.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder);

            String fileType = current.getFileType();
            // The comparison ignores case, so MP3 and Mp4 match too; any other type, including an
            // empty one, falls to the image branch.
            if (fileType.equalsIgnoreCase("mp3")) {
                holder.mPlayAudioVideo.setVisibility(View.VISIBLE);
                // Cancels any Glide load still pending on this recycled view so it cannot later
                // overwrite the audio icon set next.
                Glide.with(mContext).clear(holder.mImageView);
                holder.mImageView.setImageResource(R.mipmap.ic_audio_media);

            } else if (fileType.equalsIgnoreCase("mp4")) {
                holder.mPlayAudioVideo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + current.getFilePath())
                        .apply(requestOptions)
                        .into(holder.mImageView);
            } else {
                holder.mPlayAudioVideo.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + current.getFilePath())
                        .apply(requestOptions)
                        .into(holder.mImageView);
            }


        }

    }

    @Override
    public int getItemCount() {
        return modelMediaLibraryImages.size();
    }

    public void setMyClickListener(AdapterImageGrid.MyItemClickListener listenr) {
        mListenr = listenr;
    }

    public interface MyItemClickListener {
        void onMyItemClick(ModelMediaLibraryImage modelMediaLibraryImage, int position);
    }


}
