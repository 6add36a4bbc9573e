/*
 * Binds the four InterestingArticleActivity fields (app bar, toolbar, back image and title text)
 * to views by id, and unbind clears them. The constructors look up each view under a root and
 * assign it; unbind drops the activity reference first and then nulls the fields, so the activity
 * must not use them afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class InterestingArticleActivity_ViewBinding implements Unbinder {
  private InterestingArticleActivity target;

  @UiThread
  public InterestingArticleActivity_ViewBinding(InterestingArticleActivity target) {
    // Without an explicit root, the decor view covers everything set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestingArticleActivity_ViewBinding(InterestingArticleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the quoted field
    // in the error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // The toolbar field is matched to the toolbarArticle id, not to a view named toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarArticle, "field 'toolbar'", Toolbar.class);
    target.imgArticleBackArrow = Utils.findRequiredViewAsType(source, R.id.imgArticleBack, "field 'imgArticleBackArrow'", AppCompatImageView.class);
    // The lookup uses the id textAricleTitle while the field is textArticleTitle, so a rename must
    // change both.
    target.textArticleTitle = Utils.findRequiredViewAsType(source, R.id.textAricleTitle, "field 'textArticleTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestingArticleActivity target = this.target;
    // Calling unbind twice throws here, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.imgArticleBackArrow = null;
    target.textArticleTitle = null;
  }
}
