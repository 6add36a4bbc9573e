/*
 * Connects the settings screen's fields to views in its layout and later disconnects them. The
 * constructor looks up each view by resource id under a root view and writes it straight into the
 * activity's fields, so those fields must be reachable members of ActivitySetting. unbind reverses
 * this by setting every one of those fields back to null. The two steps form a one-time pair: a
 * binding fills the fields once when built, can be unbound only once, and afterwards holds no
 * reference to the activity.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySetting_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks this binding as used up.
   */
  private ActivitySetting target;

  public ActivitySetting_ViewBinding(ActivitySetting target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set when this runs, or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view is not of the requested
    // class, with the quoted field description in the message. A layout missing any one of these
    // views therefore fails here at bind time instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'", AppBarLayout.class);
    target.englishLayout = Utils.findRequiredViewAsType(source, R.id.englishLayout, "field 'englishLayout'", RelativeLayout.class);
    target.hindiLayout = Utils.findRequiredViewAsType(source, R.id.hindiLayout, "field 'hindiLayout'", RelativeLayout.class);
    target.marathiLayout = Utils.findRequiredViewAsType(source, R.id.marathiLayout, "field 'marathiLayout'", RelativeLayout.class);
    target.arabicLayout = Utils.findRequiredViewAsType(source, R.id.arabicLayout, "field 'arabicLayout'", RelativeLayout.class);
    target.japaneseLayout = Utils.findRequiredViewAsType(source, R.id.japaneseLayout, "field 'japaneseLayout'", RelativeLayout.class);
    target.englishCheck = Utils.findRequiredViewAsType(source, R.id.englishCheck, "field 'englishCheck'", AppCompatImageView.class);
    target.hindiCheck = Utils.findRequiredViewAsType(source, R.id.hindiCheck, "field 'hindiCheck'", AppCompatImageView.class);
    target.marathiCheck = Utils.findRequiredViewAsType(source, R.id.marathiCheck, "field 'marathiCheck'", AppCompatImageView.class);
    target.arabicCheck = Utils.findRequiredViewAsType(source, R.id.arabicCheck, "field 'arabicCheck'", AppCompatImageView.class);
    target.japaneseCheck = Utils.findRequiredViewAsType(source, R.id.japaneseCheck, "field 'japaneseCheck'", AppCompatImageView.class);
    target.clearAllCourses = Utils.findRequiredViewAsType(source, R.id.clearAllCourses, "field 'clearAllCourses'", AppCompatButton.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clearCache, "field 'clearCache'", AppCompatButton.class);
    target.restoreFactory = Utils.findRequiredViewAsType(source, R.id.restoreFactory, "field 'restoreFactory'", AppCompatButton.class);
    target.wifiText = Utils.findRequiredViewAsType(source, R.id.wifiText, "field 'wifiText'", AppCompatTextView.class);
    target.mobileDataText = Utils.findRequiredViewAsType(source, R.id.mobileDataText, "field 'mobileDataText'", AppCompatTextView.class);
    // Ids need not match field names in spelling or case: BothText feeds bothText here,
    // MobileRadio feeds mobileRadio and radioWiFi feeds wifiRadio below. Renaming an id in the
    // layout means editing the matching line.
    target.bothText = Utils.findRequiredViewAsType(source, R.id.BothText, "field 'bothText'", AppCompatTextView.class);
    target.wifiRadio = Utils.findRequiredViewAsType(source, R.id.radioWiFi, "field 'wifiRadio'", AppCompatRadioButton.class);
    target.mobileRadio = Utils.findRequiredViewAsType(source, R.id.MobileRadio, "field 'mobileRadio'", AppCompatRadioButton.class);
    target.bothRadio = Utils.findRequiredViewAsType(source, R.id.radioBoth, "field 'bothRadio'", AppCompatRadioButton.class);
    target.mRecyclerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerLanguage, "field 'mRecyclerLanguage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivitySetting target = this.target;
    // Copying target to a local and then nulling the field means a second call sees null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even while the activity object
    // lives on; any of these fields read after this point is null.
    target.toolbar = null;
    target.appBarLayout = null;
    target.englishLayout = null;
    target.hindiLayout = null;
    target.marathiLayout = null;
    target.arabicLayout = null;
    target.japaneseLayout = null;
    target.englishCheck = null;
    target.hindiCheck = null;
    target.marathiCheck = null;
    target.arabicCheck = null;
    target.japaneseCheck = null;
    target.clearAllCourses = null;
    target.clearCache = null;
    target.restoreFactory = null;
    target.wifiText = null;
    target.mobileDataText = null;
    target.bothText = null;
    target.wifiRadio = null;
    target.mobileRadio = null;
    target.bothRadio = null;
    target.mRecyclerLanguage = null;
  }
}
