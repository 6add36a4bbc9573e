/*
 * Connects FragmentlArticleDescription's description text view to the inflated layout and clears
 * the field on unbind.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentlArticleDescription_ViewBinding implements Unbinder {
  private FragmentlArticleDescription target;

  public FragmentlArticleDescription_ViewBinding(FragmentlArticleDescription target, View source) {
    this.target = target;

    // Throws if R.id.articleDescription is absent or is not an AppCompatTextView.
    target.txtArticleDescription = Utils.findRequiredViewAsType(source, R.id.articleDescription, "field 'txtArticleDescription'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FragmentlArticleDescription target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtArticleDescription = null;
  }
}
