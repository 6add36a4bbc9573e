/*
 * Connects a CustomAlertDialog to its views and later releases them. The one-argument constructor
 * searches the dialog window's decor view, so the layout must already be set. The two-argument
 * constructor fills six fields by id, and each lookup fails with an exception carrying the quoted
 * field name when a view is missing or has another type. unbind clears the fields again.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  private CustomAlertDialog target;

  public CustomAlertDialog_ViewBinding(CustomAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    this.target = target;

    // titleLayout is looked up by the iconLayout id, not by an id of its own name.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
    target.statusImage = Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", AppCompatImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", AppCompatTextView.class);
    target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialogMsg, "field 'dialogMsg'", AppCompatTextView.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", AppCompatButton.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    CustomAlertDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.statusImage = null;
    target.dialogTitle = null;
    target.dialogMsg = null;
    target.btnNegative = null;
    target.btnPositive = null;
  }
}
