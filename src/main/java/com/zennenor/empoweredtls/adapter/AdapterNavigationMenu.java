/*
 * Feeds a navigation menu list, one row for each menu entry, where each row holds two copies of
 * the name. The row whose menu ID matches the host activity's selectedMenuID shows the selected
 * copy and its highlight layout, and every other row shows the plain copy. Views are inflated once
 * per recycled row and found again through a Holder stored in the row's tag.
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
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.view.HDFCDashboardActivity;
import com.zennenor.empoweredtls.view.HomePageActivity;

import java.util.List;

public class AdapterNavigationMenu extends BaseAdapter {
    private List<ModelMenu> modelMenuList;
    private Context mContext;
    private LayoutInflater inflater;


    public AdapterNavigationMenu(Context mContext, List<ModelMenu> modelMenuList) {
        this.mContext = mContext;
        this.modelMenuList = modelMenuList;
        inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return modelMenuList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getItemId, which returns the position, this returns the ModelMenu itself.
        return modelMenuList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder = new Holder();
        // On reuse the newly made Holder is replaced by the one from the tag, which already points
        // at this row's views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_menu, viewGroup, false);
            holder.itemSelectedLayout = convertView.findViewById(R.id.menuNameSelectedLayout);
            holder.menuText = convertView.findViewById(R.id.menuName);
            holder.menuTextSelected = convertView.findViewById(R.id.menuNameSelected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ModelMenu modelMenu = modelMenuList.get(i);
        // Both text views get the name on every bind, so switching their visibility is enough to
        // show the row as selected or not.
        holder.menuTextSelected.setText(modelMenu.getMenuName());
        holder.menuText.setText(modelMenu.getMenuName());
        // The context is an HDFCDashboardActivity or a HomePageActivity. selectedMenuID is read on
        // every bind, so the highlight moves only when the list is redrawn.
        int selectedMenuID = mContext instanceof HDFCDashboardActivity ? ((HDFCDashboardActivity) mContext).selectedMenuID : ((HomePageActivity) mContext).selectedMenuID;
        // All three visibilities are set in both branches, so a recycled row that was selected
        // before cannot keep its highlight.
        if (modelMenu.getMenuID() == selectedMenuID) {
            holder.menuTextSelected.setVisibility(View.VISIBLE);
            holder.menuText.setVisibility(View.GONE);
            holder.itemSelectedLayout.setVisibility(View.VISIBLE);
        } else {
            holder.menuTextSelected.setVisibility(View.GONE);
            holder.menuText.setVisibility(View.VISIBLE);
            holder.itemSelectedLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class Holder {
        AppCompatTextView menuText;
        AppCompatTextView menuTextSelected;
        LinearLayout itemSelectedLayout;

    }
}
