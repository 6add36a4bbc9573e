/*
 * Binds ILTScheduleList's list, progress bar, toolbar and empty-state text to the views with
 * matching ids, and unbind clears them. The constructors store the activity, look up each view
 * under a root and assign it to its field; unbind nulls the activity reference first, so a
 * repeated call is caught, and then nulls each field.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ILTScheduleList_ViewBinding implements Unbinder {
  private ILTScheduleList target;

  @UiThread
  public ILTScheduleList_ViewBinding(ILTScheduleList target) {
    // Uses the window's decor view as the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ILTScheduleList_ViewBinding(ILTScheduleList target, View source) {
    this.target = target;

    // Throws when a view is absent or of another type; the quoted field name appears in that
    // error.
    target.mRecycleILTSchedules = Utils.findRequiredViewAsType(source, R.id.recycleILTSchedules, "field 'mRecycleILTSchedules'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mNoILTSchedules = Utils.findRequiredViewAsType(source, R.id.noILTSchedules, "field 'mNoILTSchedules'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ILTScheduleList target = this.target;
    // Calling unbind twice throws here, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleILTSchedules = null;
    target.mProgressBar = null;
    target.toolbar = null;
    target.mNoILTSchedules = null;
  }
}
