/*
 * Connects a LeadershipFilterDialog to its seven views and releases them. The one-argument
 * constructor searches the dialog window's decor view; ButterKnife.bind in onCreate runs after
 * setContentView, so the views already exist. Each lookup throws with the quoted field name if its
 * id is missing or the view has another type, so a layout that drops one of these ids breaks
 * dialog creation.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class LeadershipFilterDialog_ViewBinding implements Unbinder {
  private LeadershipFilterDialog target;

  public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeadershipFilterDialog_ViewBinding(LeadershipFilterDialog target, View source) {
    this.target = target;

    target.mDialogClose = Utils.findRequiredViewAsType(source, R.id.dialogLeaderClose, "field 'mDialogClose'", AppCompatImageView.class);
    target.leaderFilterAttributeSpinner = Utils.findRequiredViewAsType(source, R.id.leaderattributesSpinner, "field 'leaderFilterAttributeSpinner'", Spinner.class);
    target.btnIncrementRank = Utils.findRequiredViewAsType(source, R.id.btn_increment_rank, "field 'btnIncrementRank'", Button.class);
    target.btnDecrementRank = Utils.findRequiredViewAsType(source, R.id.btn_decrement_rank, "field 'btnDecrementRank'", Button.class);
    target.editRankValue = Utils.findRequiredViewAsType(source, R.id.edit_rank_value, "field 'editRankValue'", AppCompatEditText.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.button_reset, "field 'btnReset'", Button.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.button_go, "field 'btnGo'", Button.class);
  }

  @Override
  public void unbind() {
    LeadershipFilterDialog target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than run twice.
    // Clearing the fields stops the dialog from holding view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogClose = null;
    target.leaderFilterAttributeSpinner = null;
    target.btnIncrementRank = null;
    target.btnDecrementRank = null;
    target.editRankValue = null;
    target.btnReset = null;
    target.btnGo = null;
  }
}
