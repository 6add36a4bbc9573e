/*
 * Finds the four views a FragmentKeyResultAreas uses in its inflated layout and writes them into
 * the fragment's fields. unbind nulls those fields and drops the fragment again. Construction is
 * expected on the UI thread after inflation, and unbind may be called only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentKeyResultAreas_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null marks a binding that is already cleared.
   */
  private FragmentKeyResultAreas target;

  @UiThread
  public FragmentKeyResultAreas_ViewBinding(FragmentKeyResultAreas target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view there has the wrong type.
    target.mRecyclerKeyResult = Utils.findRequiredViewAsType(source, R.id.recyclerKeyResult, "field 'mRecyclerKeyResult'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoKeyResult = Utils.findRequiredViewAsType(source, R.id.noKeyResult, "field 'mNoKeyResult'", AppCompatTextView.class);
    target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentKeyResultAreas target = this.target;
    // Because the field is nulled right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerKeyResult = null;
    target.mProgressBar = null;
    target.mNoKeyResult = null;
    target.mNoInternet = null;
  }
}
