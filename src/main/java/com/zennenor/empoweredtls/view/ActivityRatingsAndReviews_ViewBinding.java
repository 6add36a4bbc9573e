/*
 * Binds the views of an ActivityRatingsAndReviews screen into that activity's fields, then clears
 * them again. The constructor looks up each view by id under a root view and stores it in the
 * matching field. unbind nulls the same fields and the stored target. The required order is
 * construction, then a single unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class ActivityRatingsAndReviews_ViewBinding implements Unbinder {
  private ActivityRatingsAndReviews target;

  public ActivityRatingsAndReviews_ViewBinding(ActivityRatingsAndReviews target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRatingsAndReviews_ViewBinding(ActivityRatingsAndReviews target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted string names the field in that error.
    target.recyclerReviewsList = Utils.findRequiredViewAsType(source, R.id.recyclerReviewsList, "field 'recyclerReviewsList'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarReviews, "field 'toolbar'", Toolbar.class);
    target.reviewProgressbar = Utils.findRequiredViewAsType(source, R.id.progressReview, "field 'reviewProgressbar'", ProgressBar.class);
    target.btnWriteReview = Utils.findRequiredViewAsType(source, R.id.btnWriteReview, "field 'btnWriteReview'", AppCompatButton.class);
    target.textNoReviews = Utils.findRequiredViewAsType(source, R.id.textNoReviews, "field 'textNoReviews'", AppCompatTextView.class);
    target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.textCourseTitle, "field 'textCourseTitle'", AppCompatTextView.class);
    target.buttonTotalRating = Utils.findRequiredViewAsType(source, R.id.button_total_rating, "field 'buttonTotalRating'", AppCompatButton.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityRatingsAndReviews target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerReviewsList = null;
    target.toolbar = null;
    target.reviewProgressbar = null;
    target.btnWriteReview = null;
    target.textNoReviews = null;
    target.textCourseTitle = null;
    target.buttonTotalRating = null;
    target.layoutHeader = null;
  }
}
