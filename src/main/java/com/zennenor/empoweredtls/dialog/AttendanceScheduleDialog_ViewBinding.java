/*
 * Binds views for AttendanceScheduleDialog with ButterKnife. The constructor looks up the four
 * annotated views by ID in the given root, or in the dialog window's decor view, and assigns them
 * to the dialog's fields. findRequiredViewAsType throws if a view is missing or has another type.
 * unbind sets those fields to null and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class AttendanceScheduleDialog_ViewBinding implements Unbinder {
  private AttendanceScheduleDialog target;

  public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target) {
    // The decor view is the root of the dialog's window, so this must be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceScheduleDialog_ViewBinding(AttendanceScheduleDialog target, View source) {
    this.target = target;

    target.mBtnCancelMarkAteendance = Utils.findRequiredViewAsType(source, R.id.btnCancelAttendance, "field 'mBtnCancelMarkAteendance'", AppCompatButton.class);
    target.mBtnScanForAttendance = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'mBtnScanForAttendance'", AppCompatButton.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressAttendance, "field 'mProgressBar'", ProgressBar.class);
    target.mAttendanceDaysList = Utils.findRequiredViewAsType(source, R.id.attendanceDaysList, "field 'mAttendanceDaysList'", ListView.class);
  }

  @Override
  public void unbind() {
    AttendanceScheduleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancelMarkAteendance = null;
    target.mBtnScanForAttendance = null;
    target.mProgressBar = null;
    target.mAttendanceDaysList = null;
  }
}
