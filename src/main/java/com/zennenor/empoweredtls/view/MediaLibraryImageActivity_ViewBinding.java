/*
 * Binds five views of the media album screen by id into MediaLibraryImageActivity's fields: the
 * toolbar, album spinner, pager, progress bar and thumbnail list. unbind sets them back to null.
 * Binding must follow setContentView so the ids resolve, and each missing or mistyped view throws
 * IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class MediaLibraryImageActivity_ViewBinding implements Unbinder {
  private MediaLibraryImageActivity target;

  public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target) {
    // Searches the whole window's decor view, so views anywhere in the activity are found.
    this(target, target.getWindow().getDecorView());
  }

  public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.albumSpinner, "field 'mAlbumSpinner'", Spinner.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaLibraryImageActivity target = this.target;
    // unbind works only once; afterwards target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mAlbumSpinner = null;
    target.mPager = null;
    target.mProgressBar = null;
    target.mRecycleImageGridList = null;
  }
}
