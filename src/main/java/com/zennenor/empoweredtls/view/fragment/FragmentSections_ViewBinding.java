/*
 * Connects the sections fragment's tab strip, pager and container fields to views found by id
 * under source, and clears them on unbind. The constructor stores the three views cast to their
 * classes. unbind nulls them and forgets target. The binding can be unbound only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentSections_ViewBinding implements Unbinder {
  private FragmentSections target;

  public FragmentSections_ViewBinding(FragmentSections target, View source) {
    this.target = target;

    // A lookup throws if the id is missing or the view has a different class, naming the quoted
    // field in the error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSectionContainer = Utils.findRequiredViewAsType(source, R.id.sectionContainer, "field 'mSectionContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FragmentSections target = this.target;
    // Repeated unbind calls fail here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSectionContainer = null;
  }
}
