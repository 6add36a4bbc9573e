/*
 * Connects each view field of LeaderBoardActivity to the view with the matching id and clears
 * those fields again on unbind. ButterKnife.bind(this) in the activity's onCreate locates and
 * constructs this class by its name after setContentView, so every id can be found in the window's
 * view tree.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderBoardActivity_ViewBinding implements Unbinder {
  private LeaderBoardActivity target;

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type, so the layout must contain all ten ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNoLeaderBoardList = Utils.findRequiredViewAsType(source, R.id.noLeaderBoardList, "field 'mNoLeaderBoardList'", AppCompatTextView.class);
    target.mRecycleLeaderBoardList = Utils.findRequiredViewAsType(source, R.id.recycleLeaderBoardList, "field 'mRecycleLeaderBoardList'", RecyclerView.class);
    target.mMyProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mMyProfileImage'", CircleImageView.class);
    target.mMyRankVal = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'mMyRankVal'", AppCompatTextView.class);
    target.mMyName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mMyName'", AppCompatTextView.class);
    target.mMyPoints = Utils.findRequiredViewAsType(source, R.id.points, "field 'mMyPoints'", AppCompatTextView.class);
    target.mMyRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'mMyRankLayout'", RelativeLayout.class);
    target.mActionFilterLeadership = Utils.findRequiredViewAsType(source, R.id.action_filter_leadership, "field 'mActionFilterLeadership'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind meets null.
    target.toolbar = null;
    target.mProgressBar = null;
    target.mNoLeaderBoardList = null;
    target.mRecycleLeaderBoardList = null;
    target.mMyProfileImage = null;
    target.mMyRankVal = null;
    target.mMyName = null;
    target.mMyPoints = null;
    target.mMyRankLayout = null;
    target.mActionFilterLeadership = null;
  }
}
