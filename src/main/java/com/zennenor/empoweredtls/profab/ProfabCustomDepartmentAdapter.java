/*
 * Backs a plain one-line list with either department or designation rows, chosen once by the
 * isDepartment flag. Every accessor reads only the filtered list for that mode. Filtering builds a
 * new list off the UI thread from the full list, and publishResults swaps it into the public
 * filtered field and notifies the view. An empty query swaps the full list itself back in.
 */
package com.zennenor.empoweredtls.profab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the FragmentProfab pickers: departments when isDepartment is true, designations
 * otherwise (the other list is passed as null). The search box narrows it with getFilter(); the
 * rows shown, and so the clicked positions, are those of the public filtered lists.
 */
public class ProfabCustomDepartmentAdapter extends BaseAdapter implements Filterable {

    /**
     * The full lists are never changed here, and each filter pass starts from them.
     */
    private ArrayList<ProfabDepartmentModel> profabDepartmentModelList;
    private ArrayList<ProfabDesignationModel> profabDesignationModelList;
    /**
     * Reassigned by publishResults, so a reference taken earlier can point to an older result.
     */
    public List<ProfabDepartmentModel> profabDepartmentModelListFiltered;
    public List<ProfabDesignationModel> profabDesignationModelListFiltered;
    private Activity context;
    /**
     * Fixed for the adapter's life. The list not in use may be null, so every method branches on
     * this flag before touching a list.
     */
    private boolean isDepartment;

    /**
     * The lists are held, not copied, so rows added to them later show up while no search text is
     * entered.
     */
    public ProfabCustomDepartmentAdapter(ArrayList<ProfabDepartmentModel> profabDepartmentModelList,
                                         ArrayList<ProfabDesignationModel> profabDesignationModelList,
                                         Activity context, boolean isDepartment) {
        this.profabDepartmentModelList = profabDepartmentModelList;
        this.profabDesignationModelList = profabDesignationModelList;
        // At first the filtered fields alias the full lists, so the unfiltered view holds the same
        // list objects.
        this.profabDepartmentModelListFiltered = profabDepartmentModelList;
        this.profabDesignationModelListFiltered = profabDesignationModelList;
        this.context = context;
        this.isDepartment = isDepartment;
    }

    @Override
    public int getCount() {
        // In department mode the designation list is never read, which is why it may be null.
        return isDepartment ? profabDepartmentModelListFiltered.size() : profabDesignationModelListFiltered.size();
    }

    @Override
    public Object getItem(int position) {
        return isDepartment ? profabDepartmentModelListFiltered.get(position) : profabDesignationModelListFiltered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only their text is reset, which is all that this row type
        // shows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textName = (TextView) convertView.findViewById(android.R.id.text1);
        if (isDepartment) {
            textName.setText(profabDepartmentModelListFiltered.get(position).getDepartmentName());
        } else {
            textName.setText(profabDesignationModelListFiltered.get(position).getDesignationName());
        }
        return convertView;
    }

    /**
     * Keeps the rows whose name contains the search text, ignoring case. Empty text shows every
     * row again.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on a worker thread, so it only reads the full lists and builds new ones; the
            // adapter's fields change later on the UI thread in publishResults.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lower-cased once with the default locale, the same rule applied to the names
                // below, and a null query counts as empty.
                String search = constraint == null ? "" : constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                if (isDepartment) {
                    // With no query the full list itself is returned, not a copy.
                    List<ProfabDepartmentModel> filtered = profabDepartmentModelList;
                    if (search.length() > 0) {
                        filtered = new ArrayList<>();
                        for (ProfabDepartmentModel model : profabDepartmentModelList) {
                            // A row with a null name never matches a non-empty query. The query
                            // "Sal" becomes "sal" and keeps "Sales" and "Resale" but not
                            // "Service".
                            if (model.getDepartmentName() != null && model.getDepartmentName().toLowerCase().contains(search)) {
                                filtered.add(model);
                            }
                        }
                    }
                    filterResults.values = filtered;
                    filterResults.count = filtered.size();
                } else {
                    List<ProfabDesignationModel> filtered = profabDesignationModelList;
                    if (search.length() > 0) {
                        filtered = new ArrayList<>();
                        for (ProfabDesignationModel model : profabDesignationModelList) {
                            if (model.getDesignationName() != null && model.getDesignationName().toLowerCase().contains(search)) {
                                filtered.add(model);
                            }
                        }
                    }
                    filterResults.values = filtered;
                    filterResults.count = filtered.size();
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (isDepartment) {
                    // values always holds a List of the current mode's type, as built above, so
                    // this cast holds.
                    profabDepartmentModelListFiltered = (List<ProfabDepartmentModel>) results.values;
                } else {
                    profabDesignationModelListFiltered = (List<ProfabDesignationModel>) results.values;
                }
                // getCount reads the new filtered list's size, so the row count follows the number
                // of matches.
                notifyDataSetChanged();
            }
        };
    }
}
