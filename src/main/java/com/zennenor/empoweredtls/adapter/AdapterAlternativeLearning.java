/*
 * Backs a grid with six fixed items, each pairing a colour-named label with the same clock icon,
 * all added once in the constructor. Count, item and id lookups read that list by index.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zennenor.empoweredtls.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterAlternativeLearning extends BaseAdapter {
    private final List<GridItem> gridItemList = new ArrayList<>();
    /**
     * Created once from the constructor's context.
     */
    private final LayoutInflater mInflater;

    public AdapterAlternativeLearning(Context context) {
        mInflater = LayoutInflater.from(context);

        // Lets add some grid item data
        gridItemList.add(new GridItem("Red", R.mipmap.clock_icon));
        gridItemList.add(new GridItem("Magenta",R.mipmap.clock_icon));
        gridItemList.add(new GridItem("Dark Gray",R.mipmap.clock_icon));
        gridItemList.add(new GridItem("Gray",R.mipmap.clock_icon));
        gridItemList.add(new GridItem("Green",R.mipmap.clock_icon));
        gridItemList.add(new GridItem("Cyan",R.mipmap.clock_icon));
    }

    @Override
    public int getCount() {
        return gridItemList.size();
    }

    @Override
    public GridItem getItem(int i) {
        return gridItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The drawable resource id serves as the item id; all six items share one icon, so all six
        // ids are equal.
        return gridItemList.get(i).drawableId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return view;

    }

    /**
     * Immutable pair of a display name and a drawable resource id.
     */
    private static class GridItem {
        public final String name;
        public final int drawableId;

        GridItem(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }
    }
}
