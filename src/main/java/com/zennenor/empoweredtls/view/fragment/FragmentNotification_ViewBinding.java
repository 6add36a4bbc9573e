/*
 * Binds and clears the four view fields of FragmentNotification. The constructor looks up each
 * view by id in the inflated source view and assigns it to the matching field. unbind nulls those
 * fields and can run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentNotification_ViewBinding implements Unbinder {
  private FragmentNotification target;

  @UiThread
  public FragmentNotification_ViewBinding(FragmentNotification target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FragmentNotification target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotifications = null;
    target.mNoNotification = null;
    target.progressBarNotification = null;
    target.toolbar = null;
  }
}
