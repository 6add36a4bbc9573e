/*
 * Binds and releases the four view fields of SubCategoryDialog. ButterKnife.bind(this) in the
 * dialog's onCreate finds this class by name and runs its two-argument constructor with the
 * dialog's decor view. That constructor looks up each view by id and casts it to the field's type.
 * unbind reverses this by nulling the same fields, and may run only once.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class SubCategoryDialog_ViewBinding implements Unbinder {
  private SubCategoryDialog target;

  @UiThread
  public SubCategoryDialog_ViewBinding(SubCategoryDialog target) {
    // Uses the dialog window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubCategoryDialog_ViewBinding(SubCategoryDialog target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is missing from the layout or the
    // view has another type.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.textCategory, "field 'categoryName'", AppCompatTextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recyclerSubcategory = Utils.findRequiredViewAsType(source, R.id.recycleSubCategory, "field 'recyclerSubcategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubCategoryDialog target = this.target;
    // A second unbind call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
    target.btnClose = null;
    target.progressBar = null;
    target.recyclerSubcategory = null;
  }
}
