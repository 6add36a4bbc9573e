/*
 * ButterKnife view binding for ActivityLearningPath. The constructor looks up the container,
 * toolbar, tab layout and pager by id in the activity's decor view and writes them into the
 * activity's fields. unbind clears those fields and the stored target. A second unbind call throws
 * because the target is already null.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityLearningPath_ViewBinding implements Unbinder {
  private ActivityLearningPath target;

  public ActivityLearningPath_ViewBinding(ActivityLearningPath target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLearningPath_ViewBinding(ActivityLearningPath target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type, so the activity cannot start with any of these fields null.
    target.container = Utils.findRequiredViewAsType(source, R.id.learningPathContainer, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutLearningPath, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.learningPathPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityLearningPath target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
