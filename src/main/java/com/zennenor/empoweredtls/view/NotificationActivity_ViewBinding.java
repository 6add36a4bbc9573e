/*
 * Fills NotificationActivity's four @BindView fields by looking up their ids in its layout, and
 * sets those fields back to null on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class  NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Without an explicit root, the search covers the activity's whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class, naming
    // the field in the message.
    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotifications = null;
    target.mNoNotification = null;
    target.progressBarNotification = null;
    target.toolbar = null;
  }
}
