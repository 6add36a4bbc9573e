/*
 * Binds and releases the four view fields of UpdateDialog. ButterKnife.bind(this) in the dialog's
 * onCreate finds this class by name and calls the two-argument constructor with the decor view,
 * which looks up each field by id. unbind clears them again and is allowed only once.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Passes the dialog window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming the field if the id is missing or the view's type
    // differs.
    target.updateAvailable = Utils.findRequiredViewAsType(source, R.id.updateAvailable, "field 'updateAvailable'", AppCompatTextView.class);
    target.releaseNote = Utils.findRequiredViewAsType(source, R.id.releaseNote, "field 'releaseNote'", AppCompatTextView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'btnUpgrade'", AppCompatButton.class);
    target.btnDismiss = Utils.findRequiredViewAsType(source, R.id.btnDismiss, "field 'btnDismiss'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    // A repeated unbind fails here once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateAvailable = null;
    target.releaseNote = null;
    target.btnUpgrade = null;
    target.btnDismiss = null;
  }
}
