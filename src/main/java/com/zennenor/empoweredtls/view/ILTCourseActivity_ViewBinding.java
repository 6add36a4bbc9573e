/*
 * Fills each bound view field of ILTCourseActivity by finding its id in a source view and checking
 * its type, and clears them all on unbind. The one-argument constructor uses the activity window's
 * decor view, so it works only after the content view is set. A missing view or a view of the
 * wrong type makes the required lookup throw, and the field name in each message identifies which
 * binding failed.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.NonScrollListView;

public class ILTCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private ILTCourseActivity target;

  public ILTCourseActivity_ViewBinding(ILTCourseActivity target) {
    // Looks up views in the whole window, so any view in the content layout or toolbar can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ILTCourseActivity_ViewBinding(ILTCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view cannot be cast to the given
    // class, so a layout change shows up when the screen opens rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'mModuleTitle'", AppCompatTextView.class);
    target.mModuleDescription = Utils.findRequiredViewAsType(source, R.id.moduleDescription, "field 'mModuleDescription'", AppCompatTextView.class);
    target.mProgressSchedules = Utils.findRequiredViewAsType(source, R.id.progressSchedules, "field 'mProgressSchedules'", ProgressBar.class);
    target.mListSchedules = Utils.findRequiredViewAsType(source, R.id.listSchedules, "field 'mListSchedules'", NonScrollListView.class);
    target.mCardApproved = Utils.findRequiredViewAsType(source, R.id.cardApproved, "field 'mCardApproved'", CardView.class);
    target.mAcademy = Utils.findRequiredViewAsType(source, R.id.academy, "field 'mAcademy'", AppCompatTextView.class);
    target.mScheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCode, "field 'mScheduleCode'", AppCompatTextView.class);
    target.mScheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'mScheduleTime'", AppCompatTextView.class);
    target.mScheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'mScheduleDate'", AppCompatTextView.class);
    target.mVenueDetails = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'mVenueDetails'", AppCompatTextView.class);
    target.mAvailabilityGroup = Utils.findRequiredViewAsType(source, R.id.availabilityGroup, "field 'mAvailabilityGroup'", RadioGroup.class);
    target.mRadioAvailable = Utils.findRequiredViewAsType(source, R.id.radioAvailable, "field 'mRadioAvailable'", AppCompatRadioButton.class);
    target.mRadioNotAvailable = Utils.findRequiredViewAsType(source, R.id.radioNotAvailable, "field 'mRadioNotAvailable'", AppCompatRadioButton.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
    target.mButtonRequest = Utils.findRequiredViewAsType(source, R.id.buttonRequest, "field 'mButtonRequest'", AppCompatButton.class);
    target.mAvailabilityConfirmationLayout = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmationLayout, "field 'mAvailabilityConfirmationLayout'", LinearLayout.class);
    target.mAvailabilityConfirmation = Utils.findRequiredViewAsType(source, R.id.availabilityConfirmation, "field 'mAvailabilityConfirmation'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ILTCourseActivity target = this.target;
    // A second unbind is refused with an exception instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first drops this binding's reference to the activity before the
    // fields are released.
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the activity no longer
    // holds its views after unbind.
    target.toolbar = null;
    target.mModuleTitle = null;
    target.mModuleDescription = null;
    target.mProgressSchedules = null;
    target.mListSchedules = null;
    target.mCardApproved = null;
    target.mAcademy = null;
    target.mScheduleCode = null;
    target.mScheduleTime = null;
    target.mScheduleDate = null;
    target.mVenueDetails = null;
    target.mAvailabilityGroup = null;
    target.mRadioAvailable = null;
    target.mRadioNotAvailable = null;
    target.mButtonSubmit = null;
    target.mButtonRequest = null;
    target.mAvailabilityConfirmationLayout = null;
    target.mAvailabilityConfirmation = null;
  }
}
