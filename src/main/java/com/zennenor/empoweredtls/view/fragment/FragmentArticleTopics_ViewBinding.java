/*
 * Connects the progress bar, topic list, search field and empty-state text of a
 * FragmentArticleTopics to views inside its root view. The constructor throws if any of the four
 * ids is missing or of the wrong type. unbind releases the same fields; a second call finds the
 * target already cleared and throws.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentArticleTopics_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentArticleTopics target;

  public FragmentArticleTopics_ViewBinding(FragmentArticleTopics target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mArticleTopics = Utils.findRequiredViewAsType(source, R.id.recycleArticleTopic, "field 'mArticleTopics'", RecyclerView.class);
    target.editSearchArticleTopic = Utils.findRequiredViewAsType(source, R.id.editSearchArticleTopic, "field 'editSearchArticleTopic'", AppCompatEditText.class);
    target.txtNoArticleTopic = Utils.findRequiredViewAsType(source, R.id.noArticleTopic, "field 'txtNoArticleTopic'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentArticleTopics target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails fast instead of touching the fragment
    // again.
    this.target = null;

    target.mProgressBar = null;
    target.mArticleTopics = null;
    target.editSearchArticleTopic = null;
    target.txtNoArticleTopic = null;
  }
}
