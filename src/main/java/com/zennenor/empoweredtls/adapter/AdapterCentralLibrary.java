/*
 * Binds library books into cards that show the name, language, author and a cover image loaded
 * with Glide. The cover URL is the base URL of a Retrofit client from ServiceClass joined with the
 * book's image path. Shared request options give a placeholder while loading and a fallback image
 * on error. Tapping a card passes the book and its position to the registered click listener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCentralLibrary;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.util.List;

public class AdapterCentralLibrary extends RecyclerView.Adapter<AdapterCentralLibrary.MyViewHolder> {
    /**
     * Null until setClickListener is called, so taps made before then are ignored.
     */
    private OnItemClickListener mListener = null;

    List<ModelCentralLibrary> modelCentralLibraryList;
    private RequestOptions rOptions;
    Context mContext;

    public AdapterCentralLibrary(List<ModelCentralLibrary> modelCentralLibraryList, Context context) {
        this.modelCentralLibraryList = modelCentralLibraryList;
        mContext = context;
        // Built once and reused for every row's image request.
        rOptions = new RequestOptions();
        rOptions.error(R.mipmap.central_library_default);
        rOptions.placeholder(R.mipmap.placeholder);
    }

    @NonNull
    @Override
    public AdapterCentralLibrary.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_central_library, parent, false);
        AdapterCentralLibrary.MyViewHolder holder = new AdapterCentralLibrary.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterCentralLibrary.MyViewHolder holder, int position) {
        ModelCentralLibrary modelCentralLibrary = modelCentralLibraryList.get(position);

        // A null entry skips all setting, so the recycled row keeps showing what it displayed
        // before.
        if (modelCentralLibrary != null) {
            holder.mCentralLibraryTitle.setText(modelCentralLibrary.getBookName());
            holder.mLanguage.setText(modelCentralLibrary.getLanguage());
            holder.mAuthor.setText(modelCentralLibrary.getAuthor());
            // This only logs the position; the image load below runs whether or not the path is
            // empty.
            if (modelCentralLibrary.getBookImage() != null && modelCentralLibrary.getBookImage().length() > 0){
                LogPrint.d("Position : ", String.valueOf(position));
            }

            // The URL is plain string concatenation of baseUrl() and the stored path, with no
            // separator added between them.
            Glide.with(mContext)
                    .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + modelCentralLibrary.getBookImage())
                    .apply(rOptions)
                    .into(holder.mCentralLibraryImage);
        }
    }

    @Override
    public int getItemCount() {
        return modelCentralLibraryList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView mCentralLibraryCard;
        AppCompatImageView mCentralLibraryImage;
        AppCompatTextView mCentralLibraryTitle,mAuthor,mLanguage;

        public MyViewHolder(View itemview) {
            super(itemview);
            mCentralLibraryCard = itemView.findViewById(R.id.centralLibraryCard);
            mCentralLibraryImage = itemView.findViewById(R.id.centralLibraryImage);
            mCentralLibraryTitle = itemView.findViewById(R.id.centralLibraryTitle);
            mAuthor = itemView.findViewById(R.id.author);
            mLanguage = itemView.findViewById(R.id.language);

            // The listener is set on the whole item view; the card has no listener of its own
            // here.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // A position of -1 means the holder has no current adapter position, for
                    // example during removal, so the tap is dropped.
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick(modelCentralLibraryList.get(position), position);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ModelCentralLibrary modelCentralLibrary, int position);
    }

    /**
     * Can be called before or after rows are bound, because each holder reads mListener at tap
     * time.
     */
    public void setClickListener(AdapterCentralLibrary.OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
