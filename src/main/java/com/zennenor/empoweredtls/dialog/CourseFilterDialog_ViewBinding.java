/*
 * Connects CourseFilterDialog's annotated view fields to views found by id, then clears them
 * again. The one-argument constructor searches the dialog window's decor view, so it needs the
 * content view to be set first. Each lookup is required and typed, and unbind nulls every field
 * and can run only once.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
  private CourseFilterDialog target;

  @UiThread
  public CourseFilterDialog_ViewBinding(CourseFilterDialog target) {
    // The decor view holds whatever setContentView installed, so lookups made before that would
    // not find the layout's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseFilterDialog_ViewBinding(CourseFilterDialog target, View source) {
    this.target = target;

    // The field name string labels the error thrown when the id is missing or the view has a
    // different type.
    target.mSearchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'mSearchBox'", AppCompatEditText.class);
    target.mGoButton = Utils.findRequiredViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", AppCompatButton.class);
    target.mAllCategoriesSpinner = Utils.findRequiredViewAsType(source, R.id.allCategoriesSpinner, "field 'mAllCategoriesSpinner'", AppCompatSpinner.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.statusSpinner, "field 'mStatusSpinner'", AppCompatSpinner.class);
    target.mTypeSpinner = Utils.findRequiredViewAsType(source, R.id.typeSpinner, "field 'mTypeSpinner'", AppCompatSpinner.class);
    target.mSortBySpinner = Utils.findRequiredViewAsType(source, R.id.sortBySpinner, "field 'mSortBySpinner'", AppCompatSpinner.class);
    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.mTabYes = Utils.findRequiredViewAsType(source, R.id.tabYes, "field 'mTabYes'", AppCompatTextView.class);
    target.mTabNo = Utils.findRequiredViewAsType(source, R.id.tabNo, "field 'mTabNo'", AppCompatTextView.class);
    target.layoutShowinCatelogue = Utils.findRequiredViewAsType(source, R.id.layoutToggleShowinCatelogue, "field 'layoutShowinCatelogue'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterDialog target = this.target;
    // A second unbind throws, because target is cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBox = null;
    target.mGoButton = null;
    target.mRefreshButton = null;
    target.mAllCategoriesSpinner = null;
    target.mStatusSpinner = null;
    target.mTypeSpinner = null;
    target.mSortBySpinner = null;
    target.mDialogClose = null;
    target.mTabYes = null;
    target.mTabNo = null;
    target.layoutShowinCatelogue = null;
  }
}
