/*
 * Binds and releases the five view fields of TopicsListDialog. ButterKnife.bind(this) in the
 * dialog's onCreate finds this class by name and runs its two-argument constructor with the decor
 * view, where each field is looked up by id and cast to its declared type. unbind nulls the same
 * fields and must be called at most once.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.chip.ChipGroup;

public class TopicsListDialog_ViewBinding implements Unbinder {
  private TopicsListDialog target;

  @UiThread
  public TopicsListDialog_ViewBinding(TopicsListDialog target) {
    // Resolves the views from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicsListDialog_ViewBinding(TopicsListDialog target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // inflated layout or its view is of a different type.
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.topicProgress, "field 'progressBar'", ProgressBar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnCloseTopics, "field 'btnClose'", LinearLayout.class);
    target.textModuleName = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'textModuleName'", AppCompatTextView.class);
    target.textNoTopicsForNow = Utils.findRequiredViewAsType(source, R.id.textNoTopicsAvailable, "field 'textNoTopicsForNow'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsListDialog target = this.target;
    // Guards against a repeated unbind, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipGroup = null;
    target.progressBar = null;
    target.btnClose = null;
    target.textModuleName = null;
    target.textNoTopicsForNow = null;
  }
}
