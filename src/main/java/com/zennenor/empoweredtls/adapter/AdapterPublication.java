/*
 * Lists publications in a RecyclerView, each row showing a title, a volume label, the publish date
 * rewritten in a shorter pattern, and a cover image loaded with Glide. The image address is built
 * from the base URL of a Retrofit client followed by the publication's icon path. Errors during
 * binding are caught and logged, so one bad entry does not stop the list from drawing. A tap on a
 * row passes the publication and its position to the listener set through setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelPublication;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;

import java.util.ArrayList;
import java.util.List;

public class AdapterPublication extends RecyclerView.Adapter<AdapterPublication.MyViewHolder> {

    private List<ModelPublication> modelPublicationList;
    private Context mContext;
    /**
     * Rebuilt on every bind and kept in this field. It is applied to each Glide request, with the
     * same placeholder drawable used while loading and on failure.
     */
    private RequestOptions rOptions;

    private OnItemClickListener mListener = null;

    public AdapterPublication(Context context, List<ModelPublication> modelPublicationList) {
        this.mContext = context;
        this.modelPublicationList = modelPublicationList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publication, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterPublication.MyViewHolder holder, int position) {

        ModelPublication model = modelPublicationList.get(position);

        try {
            if (model != null) {

                String strPublicationDate = model.getPublishedDate();
                holder.mPublicationTitle.setText(model.getPublication());
                // Passes the stored pattern "yyyy-MM-dd HH:mm:ss" and the display pattern "MMM dd,
                // yyyy" to CommonFunctions, which produces the row's date text.
                holder.mPublicationDate.setText(CommonFunctions.getDateFromDiffFormat(strPublicationDate, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));

                // R.string.volume is a format string, and the volume number fills its argument.
                String strVolume = mContext.getResources().getString(R.string.volume,model.getVolumeNumber());
                holder.mVolumeNumber.setText(strVolume);

                //load image from api url
                rOptions = new RequestOptions();
                rOptions = rOptions.error(R.mipmap.placeholder);
                rOptions = rOptions.placeholder(R.mipmap.placeholder);

                // The icon check only decides whether the position is logged; the Glide load below
                // runs for every non-null entry.
                if (model.getIcon() != null && model.getIcon().length() > 0) {
                    LogPrint.d("Position : ",String.valueOf(position));
                }
                // The icon path is appended to the base URL's text exactly as stored, with no
                // separator added. Loading into the row's image view lets Glide replace any
                // earlier request on that recycled view.
                Glide.with(mContext).load((ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + model.getIcon()))
                        .apply(rOptions)
                        .into(holder.mPublicationImage);
            }
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    public void filterList(List<String> filterModelList) {
        List<String> filteredModelList = new ArrayList<>();
        for (ModelPublication m : modelPublicationList) {
            filteredModelList.add(m.getPublication());
        }

        notifyDataSetChanged();
    }
    public class PublicationFilter extends Filter{
        public AdapterPublication mAdapter;

        public PublicationFilter(AdapterPublication adapterPublication) {
            super();
           this.mAdapter = adapterPublication;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

        }
    }

    @Override
    public int getItemCount() {
        return modelPublicationList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView mPublicationCard;
        AppCompatImageView mPublicationImage;
        AppCompatTextView mPublicationTitle, mVolumeNumber, mPublicationDate;

        public MyViewHolder(View v) {
            super(v);

            mPublicationCard = v.findViewById(R.id.publicationCard);
            mPublicationImage = v.findViewById(R.id.publicationImage);
            mPublicationTitle = v.findViewById(R.id.publicationTitle);
            mVolumeNumber = v.findViewById(R.id.volumeNo);
            mPublicationDate = v.findViewById(R.id.publicationDate);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips the -1 position that getAdapterPosition gives for a row being removed
                    // or not yet laid out.
                    int getPositionForItem = getAdapterPosition();
                    if (mListener != null) {
                        if (getPositionForItem >= 0) {
                            mListener.onItemClick(modelPublicationList.get(getPositionForItem), getPositionForItem);
                        }
                    }
                }
            });
        }
    }

    public void setClickListener(OnItemClickListener itemClickListener) {
        this.mListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ModelPublication modelPublication, int position);
    }

}
