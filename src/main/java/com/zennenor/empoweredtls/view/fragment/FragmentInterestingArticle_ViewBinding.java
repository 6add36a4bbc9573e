/*
 * Connects the three view fields of FragmentInterestingArticle to the views with matching ids in
 * the inflated layout, and clears them again on unbind. The constructor throws at once if any of
 * these views is missing or has the wrong type. unbind may run only once per binding.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentInterestingArticle_ViewBinding implements Unbinder {
  private FragmentInterestingArticle target;

  public FragmentInterestingArticle_ViewBinding(FragmentInterestingArticle target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNOInterestingArticle = Utils.findRequiredViewAsType(source, R.id.noInterestingArticle, "field 'mNOInterestingArticle'", AppCompatTextView.class);
    target.mRecycleInterestingArticle = Utils.findRequiredViewAsType(source, R.id.recycleArticleCategories, "field 'mRecycleInterestingArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentInterestingArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails the check above instead of
    // clearing nulls again.
    this.target = null;

    target.mProgressBar = null;
    target.mNOInterestingArticle = null;
    target.mRecycleInterestingArticle = null;
  }
}
