/*
 * Connects FragmentMyTeam's three @BindView fields to views found by id in the team layout, and
 * sets them back to null in unbind, which may run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentMyTeam_ViewBinding implements Unbinder {
  private FragmentMyTeam target;

  @UiThread
  public FragmentMyTeam_ViewBinding(FragmentMyTeam target, View source) {
    this.target = target;

    // Each id must exist in the layout with the given class, or binding throws with the quoted
    // field name.
    target.recyclerMyTeam = Utils.findRequiredViewAsType(source, R.id.recyclerMyTeam, "field 'recyclerMyTeam'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noTeam = Utils.findRequiredViewAsType(source, R.id.noTeam, "field 'noTeam'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyTeam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.recyclerMyTeam = null;
    target.progressBar = null;
    target.noTeam = null;
  }
}
