/*
 * Binds the reward details dialog's list, close area and empty-state text from the root view (by
 * default the window's decor view), and clears them on unbind. Each lookup throws if its id is
 * missing or has another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

public class RewardPointsdetailsDialog_ViewBinding implements Unbinder {
  private RewardPointsdetailsDialog target;

  public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog target, View source) {
    this.target = target;

    target.usersPositionList = Utils.findRequiredViewAsType(source, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
    target.layoutCloseDialog = Utils.findRequiredViewAsType(source, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
    target.txtnoposition = Utils.findRequiredViewAsType(source, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardPointsdetailsDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views.
    target.usersPositionList = null;
    target.layoutCloseDialog = null;
    target.txtnoposition = null;
  }
}
