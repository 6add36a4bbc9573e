/*
 * Binds the home page fragment's category and course-status lists, their headings and spinners,
 * and the subcategory panel views to views under a root view, and clears all of them on unbind.
 * The constructor must find every id or it throws. Unbind clears the target first and so may run
 * only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentHomePage_ViewBinding implements Unbinder {
  private FragmentHomePage target;

  /**
   * Lists, headings and spinners come in four matching sets, for category, started, not started
   * and completed, and each is found by its own id. A wrong view type for any id throws just as a
   * missing id does.
   */
  public FragmentHomePage_ViewBinding(FragmentHomePage target, View source) {
    this.target = target;

    target.allCategoriesRecycler = Utils.findRequiredViewAsType(source, R.id.allCategoriesRecycler, "field 'allCategoriesRecycler'", RecyclerView.class);
    target.startedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.startedCourseRecycler, "field 'startedCourseRecycler'", RecyclerView.class);
    target.notStartedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.notStartedCourseRecycler, "field 'notStartedCourseRecycler'", RecyclerView.class);
    target.completedCourseRecycler = Utils.findRequiredViewAsType(source, R.id.completedCourseRecycler, "field 'completedCourseRecycler'", RecyclerView.class);
    target.textCategory = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'textCategory'", AppCompatTextView.class);
    target.textStarted = Utils.findRequiredViewAsType(source, R.id.textStarted, "field 'textStarted'", AppCompatTextView.class);
    target.textNotStarted = Utils.findRequiredViewAsType(source, R.id.textNotStarted, "field 'textNotStarted'", AppCompatTextView.class);
    target.textCompleted = Utils.findRequiredViewAsType(source, R.id.textCompleted, "field 'textCompleted'", AppCompatTextView.class);
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressCategory, "field 'progressCategory'", ProgressBar.class);
    target.progressStarted = Utils.findRequiredViewAsType(source, R.id.progressStarted, "field 'progressStarted'", ProgressBar.class);
    target.progressNotStarted = Utils.findRequiredViewAsType(source, R.id.progressNotStarted, "field 'progressNotStarted'", ProgressBar.class);
    target.progressCompleted = Utils.findRequiredViewAsType(source, R.id.progressCompleted, "field 'progressCompleted'", ProgressBar.class);
    // Field names differ from the ids here and for recyclerSubcategory, so changing either side
    // means updating this file too.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    // Looked up without a type check, so viewBack may be any View; only its presence is required.
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentHomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw at the null check instead of nulling
    // the fields again.
    this.target = null;

    // This list must mirror the constructor, all eighteen fields, so that no view reference
    // outlives unbind.
    target.allCategoriesRecycler = null;
    target.startedCourseRecycler = null;
    target.notStartedCourseRecycler = null;
    target.completedCourseRecycler = null;
    target.textCategory = null;
    target.textStarted = null;
    target.textNotStarted = null;
    target.textCompleted = null;
    target.progressCategory = null;
    target.progressStarted = null;
    target.progressNotStarted = null;
    target.progressCompleted = null;
    target.categoryName = null;
    target.btnClose = null;
    target.progressBar = null;
    target.recyclerSubcategory = null;
    target.viewBack = null;
    target.subCategoryLayout = null;
  }
}
