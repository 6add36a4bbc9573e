/*
 * Assigns ActivityHelp's phone text, email text and toolbar from the layout by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set. A missing id fails in findRequiredViewAsType, and a second unbind throws
 * IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ActivityHelp_ViewBinding implements Unbinder {
  private ActivityHelp target;

  public ActivityHelp_ViewBinding(ActivityHelp target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityHelp_ViewBinding(ActivityHelp target, View source) {
    this.target = target;

    target.phoneno = Utils.findRequiredViewAsType(source, R.id.phoneno, "field 'phoneno'", AppCompatTextView.class);
    target.emialidtxt = Utils.findRequiredViewAsType(source, R.id.emialidtxt, "field 'emialidtxt'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ActivityHelp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneno = null;
    target.emialidtxt = null;
    target.toolbar = null;
  }
}
