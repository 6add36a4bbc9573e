/*
 * Binds SurveyActivity's progress bar, empty label, toolbar and survey list to their views by id,
 * and unbind sets them back to null. unbind works only once; a second call throws because the
 * target is already cleared.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class SurveyActivity_ViewBinding implements Unbinder {
  private SurveyActivity target;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must contain
    // all four views.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoSurvey = Utils.findRequiredViewAsType(source, R.id.noSurvey, "field 'mNoSurvey'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerSurveyList = Utils.findRequiredViewAsType(source, R.id.recyclerSurveyList, "field 'mRecyclerSurveyList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoSurvey = null;
    target.toolbar = null;
    target.mRecyclerSurveyList = null;
  }
}
