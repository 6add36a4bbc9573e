/*
 * Looks up the two password fields of NewPasswordActivity by resource id, stores them in the
 * activity's fields, and nulls them in unbind. The one-argument constructor searches the window's
 * decor view, so the layout must already be set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class NewPasswordActivity_ViewBinding implements Unbinder {
  private NewPasswordActivity target;

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPasswordActivity_ViewBinding(NewPasswordActivity target, View source) {
    this.target = target;

    // A missing view, or one that is not an AppCompatEditText, raises an error naming the quoted
    // field.
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", AppCompatEditText.class);
    target.reTypePassword = Utils.findRequiredViewAsType(source, R.id.reTypePassword, "field 'reTypePassword'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    NewPasswordActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPassword = null;
    target.reTypePassword = null;
  }
}
