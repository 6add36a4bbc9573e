/*
 * Fills the activity's view fields by finding each id in a view tree and casting it to the field's
 * type, and sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root. unbind works only once: it clears target first, so a second
 * call throws IllegalStateException.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMyProfile_ViewBinding implements Unbinder {
    private ActivityMyProfile target;

    /**
     * Searches the whole window, so it must run after setContentView, as onCreate does before
     * binding.
     */
    public ActivityMyProfile_ViewBinding(ActivityMyProfile target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityMyProfile_ViewBinding(ActivityMyProfile target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.userProfileImage = Utils.findRequiredViewAsType(source, R.id.userProfileImage, "field 'userProfileImage'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", AppCompatTextView.class);
        // The layout id is spelled rewardpoints, but the field it fills is rewardPoints.
        target.rewardPoints = Utils.findRequiredViewAsType(source, R.id.rewardpoints, "field 'rewardPoints'", AppCompatTextView.class);
        target.lastLogin = Utils.findRequiredViewAsType(source, R.id.lastLogin, "field 'lastLogin'", AppCompatTextView.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoInternet = Utils.findRequiredViewAsType(source, R.id.noInternet, "field 'mNoInternet'", AppCompatTextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.mPictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'mPictureLayout'", RelativeLayout.class);
        target.mCameraIcon = Utils.findRequiredViewAsType(source, R.id.cameraIcon, "field 'mCameraIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        ActivityMyProfile target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any later code that uses them throws
        // NullPointerException.
        target.toolbar = null;
        target.userProfileImage = null;
        target.userName = null;
        target.rewardPoints = null;
        target.lastLogin = null;
        target.userEmail = null;
        target.mProgressBar = null;
        target.mNoInternet = null;
        target.mNoData = null;
        target.mPictureLayout = null;
        target.mCameraIcon = null;
    }
}
