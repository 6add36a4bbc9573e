/*
 * Connects CentralLibraryActivity's annotated view fields to the views in its layout, and clears
 * them again. The one-argument constructor uses the activity window's decor view as the root for
 * the lookups. Each lookup is required, so a missing id or a view of the wrong type fails at
 * binding rather than later. unbind nulls every field and may be called only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class CentralLibraryActivity_ViewBinding implements Unbinder {
  private CentralLibraryActivity target;

  public CentralLibraryActivity_ViewBinding(CentralLibraryActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public CentralLibraryActivity_ViewBinding(CentralLibraryActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoCentralLibrary = Utils.findRequiredViewAsType(source, R.id.noCentralLibrary, "field 'mNoCentralLibrary'", AppCompatTextView.class);
    target.mRecycleCentralLibrary = Utils.findRequiredViewAsType(source, R.id.recycleCentralLibrary, "field 'mRecycleCentralLibrary'", RecyclerView.class);
    target.spinnerLibraryBookNames = Utils.findRequiredViewAsType(source, R.id.spinnerSelectLibraryBook, "field 'spinnerLibraryBookNames'", AppCompatSpinner.class);
    target.mEditSearchBook = Utils.findRequiredViewAsType(source, R.id.searchCentralBook, "field 'mEditSearchBook'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CentralLibraryActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks these bindings as used before the fields are nulled.
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoCentralLibrary = null;
    target.mRecycleCentralLibrary = null;
    target.spinnerLibraryBookNames = null;
    target.mEditSearchBook = null;
  }
}
