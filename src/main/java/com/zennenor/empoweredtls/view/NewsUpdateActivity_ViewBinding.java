/*
 * Connects NewsUpdateActivity's annotated fields to views in its layout and routes clicks on the
 * search image and both arrow images to the matching activity methods. unbind reverses every
 * assignment and listener, and it may run once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.google.android.material.appbar.AppBarLayout;

public class NewsUpdateActivity_ViewBinding implements Unbinder {
  private NewsUpdateActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View newsSearchImageView;

  private View rightPagerView;

  private View leftPagerView;

  public NewsUpdateActivity_ViewBinding(NewsUpdateActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewsUpdateActivity_ViewBinding(final NewsUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoNews = Utils.findRequiredViewAsType(source, R.id.noNews, "field 'mNoNews'", AppCompatTextView.class);
    target.mRecycleNews = Utils.findRequiredViewAsType(source, R.id.recycleNewsList, "field 'mRecycleNews'", RecyclerView.class);
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.newsViewPager, "field 'vp'", ViewPagerCustomDuration.class);
    // The lookup and the cast are separate here because the same view also gets a listener and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.newsSearchImage, "field 'mNewsSearchImage' and method 'click'");
    target.mNewsSearchImage = Utils.castView(view, R.id.newsSearchImage, "field 'mNewsSearchImage'", AppCompatImageView.class);
    newsSearchImageView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mNewsSearch = Utils.findRequiredViewAsType(source, R.id.newsSearch, "field 'mNewsSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.rightPagerImage, "field 'mRightPagerImage' and method 'onRightArrowClick'");
    target.mRightPagerImage = Utils.castView(view, R.id.rightPagerImage, "field 'mRightPagerImage'", AppCompatImageView.class);
    rightPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightArrowClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftPagerImage, "field 'mLeftPagerImage' and method 'onLeftArrowClick'");
    target.mLeftPagerImage = Utils.castView(view, R.id.leftPagerImage, "field 'mLeftPagerImage'", AppCompatImageView.class);
    leftPagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftArrowClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsUpdateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoNews = null;
    target.mRecycleNews = null;
    target.mParentLayout = null;
    target.vp = null;
    target.mNewsSearchImage = null;
    target.mNewsSearch = null;
    target.mRightPagerImage = null;
    target.mLeftPagerImage = null;

    // Removing listeners stops the views from keeping references to the activity after unbind.
    newsSearchImageView.setOnClickListener(null);
    newsSearchImageView = null;
    rightPagerView.setOnClickListener(null);
    rightPagerView = null;
    leftPagerView.setOnClickListener(null);
    leftPagerView = null;
  }
}
