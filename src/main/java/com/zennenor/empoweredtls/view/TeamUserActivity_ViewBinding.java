/*
 * Connects TeamUserActivity's four annotated view fields, the toolbar, the name, the email and the
 * profile image, to views found by id under a source view, and clears them on unbind. The
 * one-argument constructor searches from the window's decor view. A second unbind throws because
 * the target has already been cleared.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeamUserActivity_ViewBinding implements Unbinder {
    private TeamUserActivity target;

    public TeamUserActivity_ViewBinding(TeamUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeamUserActivity_ViewBinding(TeamUserActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so
        // activity_user_details must contain all four views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", AppCompatTextView.class);
        target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'mUserEmail'", AppCompatTextView.class);
        target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'mUserProfileImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        TeamUserActivity target = this.target;
        // Clearing the target before the fields makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mUserName = null;
        target.mUserEmail = null;
        target.mUserProfileImage = null;
    }
}
