/*
 * Fills the activity's view fields straight from the layout when constructed and empties them
 * again in unbind. The target field both links to the activity and marks whether the bindings are
 * still live, so unbind can succeed only once for each instance.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

/**
 * Binds the toolbar and the six option layouts of ActivityAlternativeLearningPath and clears them
 * on unbind.
 */
public class ActivityAlternativeLearningPath_ViewBinding implements Unbinder {
  /**
   * Becomes null on the first unbind, so a second call finds null and throws.
   */
  private ActivityAlternativeLearningPath target;

  /**
   * Uses the decor view, so setContentView must already have run.
   */
  public ActivityAlternativeLearningPath_ViewBinding(ActivityAlternativeLearningPath target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is searched under source, so any hierarchy that contains these ids can be bound, not
   * only the activity's window.
   */
  public ActivityAlternativeLearningPath_ViewBinding(ActivityAlternativeLearningPath target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from activity_alternative_learning_path or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutGamification = Utils.findRequiredViewAsType(source, R.id.layoutGamification, "field 'layoutGamification'", RelativeLayout.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layoutVideo, "field 'layoutVideo'", RelativeLayout.class);
    target.layoutRadio = Utils.findRequiredViewAsType(source, R.id.layoutRadio, "field 'layoutRadio'", RelativeLayout.class);
    target.layoutWebinar = Utils.findRequiredViewAsType(source, R.id.layoutWebinar, "field 'layoutWebinar'", RelativeLayout.class);
    target.layoutOpinionPoll = Utils.findRequiredViewAsType(source, R.id.layoutOpinionPoll, "field 'layoutOpinionPoll'", RelativeLayout.class);
    target.layoutMediaLibrary = Utils.findRequiredViewAsType(source, R.id.layoutMediaLibrary, "field 'layoutMediaLibrary'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityAlternativeLearningPath target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so an unbound instance keeps no reference to the activity.
    this.target = null;

    // After this, touching any of the seven views through the activity gives a
    // NullPointerException.
    target.toolbar = null;
    target.layoutGamification = null;
    target.layoutVideo = null;
    target.layoutRadio = null;
    target.layoutWebinar = null;
    target.layoutOpinionPoll = null;
    target.layoutMediaLibrary = null;
  }
}
