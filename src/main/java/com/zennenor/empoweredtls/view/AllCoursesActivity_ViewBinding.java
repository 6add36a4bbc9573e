/*
 * Looks up the courses screen's list, progress bar, filter icon, empty-state text, title, toolbar
 * and a dialog container by id, and stores them in that activity's fields. unbind clears all
 * seven, only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AllCoursesActivity_ViewBinding implements Unbinder {
  private AllCoursesActivity target;

  @UiThread
  public AllCoursesActivity_ViewBinding(AllCoursesActivity target) {
    // Requires the content view to be set already, since the lookups search the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCoursesActivity_ViewBinding(AllCoursesActivity target, View source) {
    this.target = target;

    target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mActionFilter = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mActionFilter'", AppCompatImageView.class);
    target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The filterDialog field is bound to the layout id dialog, so the field name and id differ;
    // any change must keep this pairing.
    target.filterDialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'filterDialog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCoursesActivity target = this.target;
    // Throws if called twice; the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerCourses = null;
    target.progressBar = null;
    target.mActionFilter = null;
    target.textNoCourse = null;
    target.textPageTitle = null;
    target.toolbar = null;
    target.filterDialog = null;
  }
}
