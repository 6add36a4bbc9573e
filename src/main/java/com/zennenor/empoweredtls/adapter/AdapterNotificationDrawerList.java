/*
 * Shows a fixed array of strings as rows of the spinner_text layout, one row per element, with the
 * element itself as the item and its index as the id.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.R;

public class AdapterNotificationDrawerList extends BaseAdapter{
    private Context mContext;
    private LayoutInflater inflater;

    private String[] items;

    // Constructor
    public AdapterNotificationDrawerList(Context c, String[] items){
        this.items = items;
        mContext = c;
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return items.length;
    }
    @Override
    public Object getItem(int position) {
        return items[position];
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays tied to an element only while the array is not
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and the passed convertView is not reused, so each
        // call costs a layout inflation.
        convertView = inflater.inflate(R.layout.spinner_text, parent, false);
        AppCompatTextView name = (AppCompatTextView) convertView.findViewById(R.id.text1);
        name.setText(items[position]);
        return convertView;
    }
}
