/*
 * Binds the rating dialog's views. Each required id is looked up under the root (by default the
 * window's decor view), checked against its expected type and stored in the dialog's field, and
 * unbind clears them. Binding has to happen after the layout is set, otherwise a lookup throws.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class RatingAndReviewDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; it becomes null once unbound.
   */
  private RatingAndReviewDialog target;

  public RatingAndReviewDialog_ViewBinding(RatingAndReviewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RatingAndReviewDialog_ViewBinding(RatingAndReviewDialog target, View source) {
    this.target = target;

    target.textCourseName = Utils.findRequiredViewAsType(source, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    // Ids and field names differ here and below, e.g. edit_comment_review fills editReviewComment,
    // so layout renames must track the ids.
    target.editReviewComment = Utils.findRequiredViewAsType(source, R.id.edit_comment_review, "field 'editReviewComment'", AppCompatEditText.class);
    target.btnSubmitReview = Utils.findRequiredViewAsType(source, R.id.btn_submit_review, "field 'btnSubmitReview'", AppCompatButton.class);
    target.layoutReview = Utils.findRequiredViewAsType(source, R.id.layout_review, "field 'layoutReview'", LinearLayout.class);
    target.layoutSuccess = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'layoutSuccess'", LinearLayout.class);
    target.closeReview = Utils.findRequiredViewAsType(source, R.id.btnCloseReview, "field 'closeReview'", LinearLayout.class);
    target.textRatingCount = Utils.findRequiredViewAsType(source, R.id.textRatingCount, "field 'textRatingCount'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RatingAndReviewDialog target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog holding its views after unbinding.
    target.textCourseName = null;
    target.ratingBar = null;
    target.editReviewComment = null;
    target.btnSubmitReview = null;
    target.layoutReview = null;
    target.layoutSuccess = null;
    target.closeReview = null;
    target.textRatingCount = null;
  }
}
