/*
 * Fills TermsConditionActivity's annotated view fields from views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. Each lookup throws, naming the field, when its id is missing or the view has the
 * wrong type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class TermsConditionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TermsConditionActivity target;

  public TermsConditionActivity_ViewBinding(TermsConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsConditionActivity_ViewBinding(TermsConditionActivity target, View source) {
    this.target = target;

    target.mTermsText = Utils.findRequiredViewAsType(source, R.id.termsText, "field 'mTermsText'", AppCompatTextView.class);
    target.mRadioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'mRadioAccept'", AppCompatRadioButton.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.acceptButton, "field 'mAcceptButton'", AppCompatButton.class);
    target.mDeclineButton = Utils.findRequiredViewAsType(source, R.id.declineButton, "field 'mDeclineButton'", AppCompatButton.class);
    target.mProgressTerms = Utils.findRequiredViewAsType(source, R.id.progressTerms, "field 'mProgressTerms'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TermsConditionActivity target = this.target;
    // A second unbind throws instead of doing nothing, so double cleanup shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mTermsText = null;
    target.mRadioAccept = null;
    target.mAcceptButton = null;
    target.mDeclineButton = null;
    target.mProgressTerms = null;
  }
}
