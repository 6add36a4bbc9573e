/*
 * Connects PublicationActivity's six annotated view fields to the views in its layout, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches the given view. Binding fails when an id is missing or has another
 * view type, and the "field '...'" text names the field in that error. unbind drops the target
 * first, so a second call throws, then sets each field to null so the activity no longer holds the
 * views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class PublicationActivity_ViewBinding implements Unbinder {
  private PublicationActivity target;

  public PublicationActivity_ViewBinding(PublicationActivity target) {
    // The decor view is the window's root, so this only finds the views after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public PublicationActivity_ViewBinding(PublicationActivity target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoPublication = Utils.findRequiredViewAsType(source, R.id.noPublication, "field 'mNoPublication'", AppCompatTextView.class);
    target.mRecyclePublication = Utils.findRequiredViewAsType(source, R.id.recyclePublication, "field 'mRecyclePublication'", RecyclerView.class);
    target.mEditSearchPublication = Utils.findRequiredViewAsType(source, R.id.searchPublication, "field 'mEditSearchPublication'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    PublicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoPublication = null;
    target.mRecyclePublication = null;
    target.mEditSearchPublication = null;
  }
}
