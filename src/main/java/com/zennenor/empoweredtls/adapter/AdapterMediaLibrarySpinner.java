/*
 * Supplies the rows of a spinner of media albums, one row for each entry in the list given at
 * construction, each showing that album's name. A row is inflated only when no recycled view is
 * passed in, and its found views travel with it through a holder kept in the view's tag.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;

import java.util.List;

public class AdapterMediaLibrarySpinner extends BaseAdapter {
    List<ModelMediaLibrary> mediaAlbumList;
    LayoutInflater inflater;
    Context context;


    public AdapterMediaLibrarySpinner(List<ModelMediaLibrary> mediaAlbumList, Context context) {
        this.mediaAlbumList = mediaAlbumList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public int getCount() {
        return mediaAlbumList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the list entry, so a caller reading the selected
        // item gets an Integer index to look up in the album list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // The holder caches the looked-up views so recycled rows skip findViewById; the tag set in
        // the first branch is what the else branch reads back.
        MyViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new MyViewHolder();
            convertView = inflater.inflate(R.layout.item_media_spinner, viewGroup, false);
            mViewHolder.mediaAlbumText = convertView.findViewById(R.id.mediaSpinnerTitle);
            mViewHolder.spinnerCard = convertView.findViewById(R.id.spinnerParent);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        mViewHolder.mediaAlbumText.setText(mediaAlbumList.get(i).getAlbumName());
        return convertView;
    }

    public class MyViewHolder {
        AppCompatTextView mediaAlbumText;
LinearLayout spinnerCard;

    }
}
