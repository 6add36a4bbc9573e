/*
 * Binds the dashboard fragment's greeting, name, leaderboard, empty-data text and four card fields
 * to views under a root view, and clears them on unbind, which may run only once.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class FragmentHDFCDashboard_ViewBinding implements Unbinder {
  private FragmentHDFCDashboard target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if its id is missing or of
   * another type. The fragment_hdfc_dashboard layout that the fragment inflates must therefore
   * hold all nine ids.
   */
  public FragmentHDFCDashboard_ViewBinding(FragmentHDFCDashboard target, View source) {
    this.target = target;

    target.textDayWishing = Utils.findRequiredViewAsType(source, R.id.textDayWishes, "field 'textDayWishing'", AppCompatTextView.class);
    // Layout ids are matched exactly as spelled, including where they differ from the field names,
    // as here and for the catalogue card below.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textUserNAme, "field 'textUserName'", AppCompatTextView.class);
    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardLearningPath = Utils.findRequiredViewAsType(source, R.id.cardLearningPath, "field 'cardLearningPath'", CardView.class);
    target.cardAlternativeLearning = Utils.findRequiredViewAsType(source, R.id.cardAlternativeLearning, "field 'cardAlternativeLearning'", CardView.class);
    target.cardOpinionPoll = Utils.findRequiredViewAsType(source, R.id.cardOpinionPoll, "field 'cardOpinionPoll'", CardView.class);
    target.cardCatalogue = Utils.findRequiredViewAsType(source, R.id.cardCatelogue, "field 'cardCatalogue'", CardView.class);
  }

  @Override
  public void unbind() {
    FragmentHDFCDashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeat unbind throw at the check above.
    this.target = null;

    // This list must mirror the constructor so that no view reference outlives unbind.
    target.textDayWishing = null;
    target.textUserName = null;
    target.recyclerLeaderboard = null;
    target.progressBar = null;
    target.textNoLeaderboardData = null;
    target.cardLearningPath = null;
    target.cardAlternativeLearning = null;
    target.cardOpinionPoll = null;
    target.cardCatalogue = null;
  }
}
