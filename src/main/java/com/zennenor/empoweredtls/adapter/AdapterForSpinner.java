/*
 * Supplies a fixed array of strings to a Spinner-style AdapterView, one row per element. Each row
 * is a fresh spinner_text view whose text1 shows the string. getItem returns the string, and the
 * item ID is the position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.R;

public class AdapterForSpinner extends BaseAdapter {
    private String[] value;
    private Context mContext;
    private LayoutInflater inflater;

    public AdapterForSpinner(Context context, String[] values) {
        // The array is kept as passed, so changing its elements changes what later rows show,
        // while its length fixes getCount.
        this.value = values;
        mContext = context;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.value.length;
    }

    @Override
    public Object getItem(int position) {
        return this.value[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.spinner_text, parent, false);
        AppCompatTextView textTitle = view.findViewById(R.id.text1);
        textTitle.setText(value[position]);
        return view;
    }
}
