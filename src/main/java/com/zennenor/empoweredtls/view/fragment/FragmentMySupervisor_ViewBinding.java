/*
 * Connects FragmentMySupervisor's six @BindView fields to views found by id in the inflated
 * supervisor layout, and clears them in unbind. ButterKnife.bind(this, rootView) builds it, so
 * binding must happen before any field is used, and unbind can run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMySupervisor_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null to mark the bindings as cleared.
   */
  private FragmentMySupervisor target;

  @UiThread
  public FragmentMySupervisor_ViewBinding(FragmentMySupervisor target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws during binding with the quoted field name
    // in the message; the CircleImageView and the text views must match the views in the layout.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layoutSupervisor = Utils.findRequiredViewAsType(source, R.id.layoutSupervisor, "field 'layoutSupervisor'", LinearLayout.class);
    target.noSupervisors = Utils.findRequiredViewAsType(source, R.id.noSupervisors, "field 'noSupervisors'", AppCompatTextView.class);
    target.imageProfileSupervisor = Utils.findRequiredViewAsType(source, R.id.imageProfileSupervisor, "field 'imageProfileSupervisor'", CircleImageView.class);
    target.userNameSupervisor = Utils.findRequiredViewAsType(source, R.id.userNameSupervisor, "field 'userNameSupervisor'", AppCompatTextView.class);
    target.userRoleSupervisor = Utils.findRequiredViewAsType(source, R.id.userRoleSupervisor, "field 'userRoleSupervisor'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMySupervisor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the check above.
    this.target = null;

    target.progressBar = null;
    target.layoutSupervisor = null;
    target.noSupervisors = null;
    target.imageProfileSupervisor = null;
    target.userNameSupervisor = null;
    target.userRoleSupervisor = null;
  }
}
