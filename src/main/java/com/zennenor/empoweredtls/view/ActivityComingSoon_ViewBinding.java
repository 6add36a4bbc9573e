/*
 * Looks up ActivityComingSoon's single image view by id, assigns it to commingSoonImg, and clears
 * it on unbind. A second unbind throws IllegalStateException. The one-argument form searches the
 * window's decor view, so the layout must already be set.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ActivityComingSoon_ViewBinding implements Unbinder {
  private ActivityComingSoon target;

  public ActivityComingSoon_ViewBinding(ActivityComingSoon target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityComingSoon_ViewBinding(ActivityComingSoon target, View source) {
    this.target = target;

    target.commingSoonImg = Utils.findRequiredViewAsType(source, R.id.image_coming_soon, "field 'commingSoonImg'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ActivityComingSoon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commingSoonImg = null;
  }
}
