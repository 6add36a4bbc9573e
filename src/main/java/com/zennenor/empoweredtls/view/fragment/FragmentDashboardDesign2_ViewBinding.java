/*
 * Wires the dashboard fragment's progress, pie chart, leaderboard, layout and card fields to views
 * found under a given root view, and clears them again on unbind. The constructor does every
 * lookup at once, so each bound field is usable as soon as it returns. Unbind may be called only
 * once; after it, the fragment holds none of these views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentDashboardDesign2_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings were already cleared.
   */
  private FragmentDashboardDesign2 target;

  /**
   * Each lookup searches source by id and casts the view to the given class. ButterKnife's Utils
   * throws an IllegalStateException naming the quoted field if the id is absent or the view has
   * another type, so the layout passed in must contain all nineteen ids.
   */
  public FragmentDashboardDesign2_ViewBinding(FragmentDashboardDesign2 target, View source) {
    this.target = target;

    target.mProgressBarUserProgress = Utils.findRequiredViewAsType(source, R.id.progressBarUserProgress, "field 'mProgressBarUserProgress'", ProgressBar.class);
    target.mUserProgressPieChart = Utils.findRequiredViewAsType(source, R.id.userProgressPieChart, "field 'mUserProgressPieChart'", PieChart.class);
    target.mProgressLeaderBoard = Utils.findRequiredViewAsType(source, R.id.progressLeaderBoard, "field 'mProgressLeaderBoard'", ProgressBar.class);
    target.mRecyclerLeaderBoard = Utils.findRequiredViewAsType(source, R.id.recyclerLeaderBoard, "field 'mRecyclerLeaderBoard'", RecyclerView.class);
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'mLayout2'", LinearLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", LinearLayout.class);
    target.mNoUser = Utils.findRequiredViewAsType(source, R.id.noUser, "field 'mNoUser'", AppCompatTextView.class);

    // The ten cards are bound the same way as the views above; each needs its exact id in the
    // layout.
    target.cardMyTeam = Utils.findRequiredViewAsType(source, R.id.cardMyTeam, "field 'cardMyTeam'", CardView.class);
    target.cardCategorization = Utils.findRequiredViewAsType(source, R.id.cardCategorization, "field 'cardCategorization'", CardView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardAttendance = Utils.findRequiredViewAsType(source, R.id.cardAttendance, "field 'cardAttendance'", CardView.class);
    target.cardSurvey = Utils.findRequiredViewAsType(source, R.id.cardSurvey, "field 'cardSurvey'", CardView.class);
    target.cardSocial = Utils.findRequiredViewAsType(source, R.id.cardSocial, "field 'cardSocial'", CardView.class);
    target.cardLeaderBoard = Utils.findRequiredViewAsType(source, R.id.cardLeaderBoard, "field 'cardLeaderBoard'", CardView.class);
    target.cardCatelogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatelogue'", CardView.class);
    target.cardToDoList = Utils.findRequiredViewAsType(source, R.id.cardToDoList, "field 'cardToDoList'", CardView.class);
    // The field name and the layout id differ here, so renaming either side means changing this
    // line with it.
    target.viewall = Utils.findRequiredViewAsType(source, R.id.viewAllid, "field 'viewall'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference and clears this.target before nulling the fields, so a second call
    // finds null and throws instead of clearing twice.
    FragmentDashboardDesign2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added there must also be added
    // here, or the fragment keeps a reference to the old view.
    target.mProgressBarUserProgress = null;
    target.mUserProgressPieChart = null;
    target.mProgressLeaderBoard = null;
    target.mRecyclerLeaderBoard = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mNoUser = null;
    target.cardMyTeam = null;
    target.cardCategorization = null;
    target.cardMyCourses = null;
    target.cardOpinionPoll = null;
    target.cardAttendance = null;
    target.cardSurvey = null;
    target.cardSocial = null;
    target.cardLeaderBoard = null;
    target.cardCatelogue = null;
    target.cardToDoList = null;
    target.viewall = null;
  }
}
