/*
 * Looks up MyTeamActivity's toolbar, profile image, name and email views by resource id, stores
 * them in the activity's fields, and clears those fields again in unbind. The one-argument
 * constructor searches the activity window's decor view, so it must run after setContentView. A
 * binding can be unbound only once.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // Each lookup searches under source and casts to the given class; the quoted text names the
    // field in the error raised when the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    // Clearing target marks this binding as spent, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userProfileImage = null;
    target.userName = null;
    target.userEmail = null;
  }
}
