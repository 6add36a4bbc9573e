/*
 * Connects the six RelativeLayout fields of a FragmentAlternativeLearning to views inside a root
 * view, and later releases them. The constructor looks each id up under source and throws if a
 * view is absent or of another type. unbind nulls the same six fields.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentAlternativeLearning_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, so a second unbind call throws.
   */
  private FragmentAlternativeLearning target;

  public FragmentAlternativeLearning_ViewBinding(FragmentAlternativeLearning target, View source) {
    this.target = target;

    target.layoutGamification = Utils.findRequiredViewAsType(source, R.id.layoutGamification, "field 'layoutGamification'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", RelativeLayout.class);
    target.layoutRadio = Utils.findRequiredViewAsType(source, R.id.layoutRadio, "field 'layoutRadio'", RelativeLayout.class);
    target.layoutWebinar = Utils.findRequiredViewAsType(source, R.id.layoutWebinar, "field 'layoutWebinar'", RelativeLayout.class);
    target.layoutOpinionPoll = Utils.findRequiredViewAsType(source, R.id.layoutOpinionPoll, "field 'layoutOpinionPoll'", RelativeLayout.class);
    target.layoutMediaLibrary = Utils.findRequiredViewAsType(source, R.id.layoutMediaLibrary, "field 'layoutMediaLibrary'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be nulled
    // through it afterwards.
    FragmentAlternativeLearning target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutGamification = null;
    target.layoutVideo = null;
    target.layoutRadio = null;
    target.layoutWebinar = null;
    target.layoutOpinionPoll = null;
    target.layoutMediaLibrary = null;
  }
}
