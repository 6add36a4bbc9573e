/*
 * Builds a course filter dialog for AllCoursesActivity around a shared ModelURLVars object:
 * setFilterView copies that model's category, search, status and catalogue flag into the widgets,
 * and setValues writes the widget choices back into it. Spinner positions are turned into fixed
 * query strings both ways, so the order of entries in each spinner's array is part of the
 * contract. The string "null" stands for "no value" in both search and category. The Go button
 * runs setValues, which changes the passed-in model in place, calls the activity's filterList with
 * it and dismisses the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterCourseCategorySpinner;
import com.zennenor.empoweredtls.adapter.AdapterForSpinner;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.AllCoursesActivity;

import java.util.List;

public class CourseFilterDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.searchBox)
    AppCompatEditText mSearchBox;
    @BindView(R.id.goButton)
    AppCompatButton mGoButton;
    @BindView(R.id.refreshButton)
    AppCompatButton mRefreshButton;
    @BindView(R.id.allCategoriesSpinner)
    AppCompatSpinner mAllCategoriesSpinner;
    @BindView(R.id.statusSpinner)
    AppCompatSpinner mStatusSpinner;
    @BindView(R.id.typeSpinner)
    AppCompatSpinner mTypeSpinner;
    @BindView(R.id.sortBySpinner)
    AppCompatSpinner mSortBySpinner;
    @BindView(R.id.dialogClose)
    AppCompatImageView mDialogClose;

    @BindView(R.id.tabYes)
    AppCompatTextView mTabYes;
    @BindView(R.id.tabNo)
    AppCompatTextView mTabNo;

    /**
     * Category spinner positions index straight into this list, so the adapter and setValues must
     * see the same order.
     */
    private List<ModelCourseCategory> modelCourseCategoryList;
    /**
     * Shared filter state: setFilterView only reads it (except for the catalogue flag), and
     * setValues changes this same instance rather than a copy.
     */
    private ModelURLVars modelURLVarsFilter;
    private String[] statusArray;
    private String[] typeArray;
    private String[] sortArray;
    private AllCoursesActivity coursesActivity;
    private AdapterForSpinner statusArrayAdapter, typeArrayAdapter, sortArrayAdapter;
    private AdapterCourseCategorySpinner allCategoriesAdapter;
    private String userRole;

    @BindView(R.id.layoutToggleShowinCatelogue)
    RelativeLayout layoutShowinCatelogue;

    /**
     * Pending catalogue choice, "true" or "false". Set by setFilterView and the Yes/No tabs, and
     * copied into the model only when Go runs setValues.
     */
    String currentCatalogVal;

    /**
     * The context must be an AllCoursesActivity, because it is cast here and later used for
     * resources, drawables and the filterList callback.
     */
    public CourseFilterDialog(Context context, ModelURLVars modelURLVarsFilter, List<ModelCourseCategory> modelCourseCategoryList) {
        super(context);
        this.coursesActivity = (AllCoursesActivity) context;
        this.modelURLVarsFilter = modelURLVarsFilter;
        this.modelCourseCategoryList = modelCourseCategoryList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_dialog);
        // Binding has to follow setContentView so the annotated views exist in the dialog's
        // window.
        ButterKnife.bind(this);
        try {

            // Roles "AU" and "SOU" (any case) hide the catalogue toggle. If decrypting or reading
            // the role throws, the exception is printed and the toggle stays visible.
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
            if (userRole.equalsIgnoreCase("AU") || userRole.equalsIgnoreCase("SOU")) {
                layoutShowinCatelogue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entry order in these arrays must match the position-to-string tables in setFilterView
        // and setValues.
        statusArray = coursesActivity.getResources().getStringArray(R.array.courseStatusArray);
        statusArrayAdapter = new AdapterForSpinner(coursesActivity, statusArray);
        mStatusSpinner.setAdapter(statusArrayAdapter);

        typeArray = coursesActivity.getResources().getStringArray(R.array.courseTypeArray);
        typeArrayAdapter = new AdapterForSpinner(coursesActivity, typeArray);
        mTypeSpinner.setAdapter(typeArrayAdapter);

        sortArray = coursesActivity.getResources().getStringArray(R.array.sortByArray);
        sortArrayAdapter = new AdapterForSpinner(coursesActivity, sortArray);
        mSortBySpinner.setAdapter(sortArrayAdapter);

        allCategoriesAdapter = new AdapterCourseCategorySpinner(coursesActivity, modelCourseCategoryList);
        mAllCategoriesSpinner.setAdapter(allCategoriesAdapter);

        mDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseFilterDialog.this.dismiss();
            }
        });

        // Runs after every adapter is attached, because it selects spinner positions that only
        // exist once the adapters are in place.
        setFilterView();

        mGoButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);

        mTabNo.setOnClickListener(this);
        mTabYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Go applies the filter and closes the dialog; Refresh re-applies the model's category,
        // search, status and catalogue values to the widgets, leaving type and sort as they are.
        switch (v.getId()) {
            case R.id.goButton:
                setValues();
                break;
            case R.id.refreshButton:
                setFilterView();
                break;
            case R.id.tabNo:
                // A tab tap only swaps the highlight and records currentCatalogVal; the model does
                // not change until Go is pressed.
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
                currentCatalogVal = "false";
                break;

            case R.id.tabYes:
                mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
                mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
                currentCatalogVal = "true";
                break;
        }
    }

    private void setFilterView() {
        // "null" (any case) means no category; any other value must parse as an int, or parseInt
        // throws.
        if (!modelURLVarsFilter.getFinalCategory().equalsIgnoreCase("null")) {
            // A probe with only the id filled in and the other fields empty. contains and indexOf
            // find the matching entry through ModelCourseCategory's equals; if nothing matches,
            // the selection is left unchanged.
            ModelCourseCategory modelCourseCategory = new ModelCourseCategory(Integer.parseInt(modelURLVarsFilter.getFinalCategory()), "", "", "");
            if (modelCourseCategoryList.contains(modelCourseCategory)) {
                int position = modelCourseCategoryList.indexOf(modelCourseCategory);
                mAllCategoriesSpinner.setSelection(position);
            }
        }

        // The search box is filled only for real text, so an empty or "null" search leaves
        // whatever the box already holds.
        if (modelURLVarsFilter.getSearch().length() > 0 && !modelURLVarsFilter.getSearch().equalsIgnoreCase("null")) {
            mSearchBox.setText(modelURLVarsFilter.getSearch());
        }

        // Status strings map to positions 3, 2 and 1, the reverse of setValues; any other value
        // selects position 0.
        if (modelURLVarsFilter.getStatus().equalsIgnoreCase("completed")) {
            mStatusSpinner.setSelection(3);
        } else if (modelURLVarsFilter.getStatus().equalsIgnoreCase("notstarted")) {
            mStatusSpinner.setSelection(2);
        } else if (modelURLVarsFilter.getStatus().equalsIgnoreCase("inprogress")) {
            mStatusSpinner.setSelection(1);
        } else {
            mStatusSpinner.setSelection(0);
        }

        // Any value other than "true" is normalised to "false" in both the field and the model.
        // For example "TRUE" keeps Yes highlighted and stores "true".
        currentCatalogVal = modelURLVarsFilter.getIsShowCatalogue();
        if (currentCatalogVal.equalsIgnoreCase("true")) {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
            modelURLVarsFilter.setIsShowCatalogue("true");
        } else {
            mTabNo.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_selected));
            mTabYes.setBackgroundDrawable(ContextCompat.getDrawable(coursesActivity, R.drawable.catalouge_y_n_not_selected));
            modelURLVarsFilter.setIsShowCatalogue("false");
            currentCatalogVal = "false";
        }

    }

    /**
     * Turns the current widget state into query values on the shared model and hands it to the
     * activity.
     */
    private void setValues() {
        // Goes back to the first page whenever the filter changes.
        modelURLVarsFilter.setIndex(1);

        String searchText = mSearchBox.getText().toString().trim();
        // Text is trimmed, so input of only spaces becomes the "null" sentinel.
        if (searchText.length() > 0) {
            modelURLVarsFilter.setSearch(searchText);
        } else {
            modelURLVarsFilter.setSearch("null");
        }

        ModelCourseCategory modelCourseCategory;
        int categoryPosition = mAllCategoriesSpinner.getSelectedItemPosition();

        // Position 0 means no category filter; any other position reads the id from the list entry
        // at that same index.
        if (categoryPosition == 0) {
            modelURLVarsFilter.setFinalCategory("null");
        } else {
            modelCourseCategory = modelCourseCategoryList.get(categoryPosition);
            modelURLVarsFilter.setFinalCategory(String.valueOf(modelCourseCategory.getId()));
        }

        int statusPosition = mStatusSpinner.getSelectedItemPosition();
        // Position 0 writes nothing, so the model keeps whatever status it already had. For
        // example, position 2 becomes "notstarted".
        if (statusPosition != 0) {
            if (statusPosition == 3) {
                modelURLVarsFilter.setStatus("completed");
            } else if (statusPosition == 2) {
                modelURLVarsFilter.setStatus("notstarted");
            } else if (statusPosition == 1) {
                modelURLVarsFilter.setStatus("inprogress");
            }
        }

        int typePosition = mTypeSpinner.getSelectedItemPosition();
        // Type works the same way: position 0 leaves the course type unchanged, and 1 to 5 map to
        // elearning, Webinar, Classroom, Certification and Blended. For example, position 4
        // becomes "Certification".
        if (typePosition != 0) {
            if (typePosition == 5) {
                modelURLVarsFilter.setCourseType("Blended");
            } else if (typePosition == 4) {
                modelURLVarsFilter.setCourseType("Certification");
            } else if (typePosition == 3) {
                modelURLVarsFilter.setCourseType("Classroom");
            } else if (typePosition == 2) {
                modelURLVarsFilter.setCourseType("Webinar");
            } else if (typePosition == 1) {
                modelURLVarsFilter.setCourseType("elearning");
            }
        }

        int sortPosition = mSortBySpinner.getSelectedItemPosition();
        // Unlike status and type, position 0 here sets "recently"; positions 0 to 6 each set a
        // sort key, and any higher position leaves the existing one.
        if (sortPosition == 6) {
            modelURLVarsFilter.setSortBy("trending");
        } else if (sortPosition == 5) {
            modelURLVarsFilter.setSortBy("expiringsoon");
        } else if (sortPosition == 4) {
            modelURLVarsFilter.setSortBy("z-a");
        } else if (sortPosition == 3) {
            modelURLVarsFilter.setSortBy("a-z");
        } else if (sortPosition == 2) {
            modelURLVarsFilter.setSortBy("new");
        } else if (sortPosition == 1) {
            modelURLVarsFilter.setSortBy("toprated");
        } else if (sortPosition == 0) {
            modelURLVarsFilter.setSortBy("recently");
        }

        // Only "false" (any case) turns the catalogue off; any other pending value is sent as
        // "true".
        if (currentCatalogVal.equalsIgnoreCase("false")) {
            modelURLVarsFilter.setIsShowCatalogue("false");
        } else {
            modelURLVarsFilter.setIsShowCatalogue("true");
        }

        // Paging restarts at index 1 with 10 items per page, and the subcategory is cleared to
        // "null" on every apply.
        modelURLVarsFilter.setIndex(1);
        modelURLVarsFilter.setPageSize(10);
        modelURLVarsFilter.setFinalSubcategory("null");

        // The activity receives the same instance this dialog has just changed, and the dialog
        // closes right after the call.
        coursesActivity.filterList(modelURLVarsFilter);
        CourseFilterDialog.this.dismiss();
    }

}
