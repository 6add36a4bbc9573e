/*
 * Binds ActivityCategorization's view fields to their layout views by id and clears them again on
 * unbind. The one-argument constructor searches from the activity's window decor view, so the
 * content view must already be set. Every lookup is required: Utils.findRequiredViewAsType throws,
 * naming the field, when an id is missing or its view has a different type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ActivityCategorization_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws IllegalStateException.
   */
  private ActivityCategorization target;

  public ActivityCategorization_ViewBinding(ActivityCategorization target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCategorization_ViewBinding(ActivityCategorization target, View source) {
    this.target = target;

    // Each field takes the id listed beside it, for example progressCategory takes
    // progressBarcategories and progressBarcategories takes progressSubcategory.
    target.recyclerCategorization = Utils.findRequiredViewAsType(source, R.id.recyclerCategories, "field 'recyclerCategorization'", RecyclerView.class);
    target.progressCategory = Utils.findRequiredViewAsType(source, R.id.progressBarcategories, "field 'progressCategory'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCategories, "field 'toolbar'", Toolbar.class);
    target.subCategoryLayout = Utils.findRequiredViewAsType(source, R.id.subCategoryLayout, "field 'subCategoryLayout'", RelativeLayout.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategoryDialog, "field 'categoryName'", AppCompatTextView.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
    target.buttonCloseSubCategory = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'buttonCloseSubCategory'", AppCompatImageView.class);
    target.progressBarcategories = Utils.findRequiredViewAsType(source, R.id.progressSubcategory, "field 'progressBarcategories'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityCategorization target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding stops holding the
    // activity even if a later step fails.
    this.target = null;

    target.recyclerCategorization = null;
    target.progressCategory = null;
    target.toolbar = null;
    target.subCategoryLayout = null;
    target.categoryName = null;
    target.recyclerSubcategory = null;
    target.buttonCloseSubCategory = null;
    target.progressBarcategories = null;
  }
}
