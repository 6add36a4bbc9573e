/*
 * Fills the dashboard activity's view fields from its layout and later clears them. The
 * one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each field's resource id, casts the view to the field's widget type, and
 * assigns it straight into the activity. unbind() drops the target and nulls every field the
 * constructor set, and it may run only once per binding.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HDFCDashboardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private HDFCDashboardActivity target;

  public HDFCDashboardActivity_ViewBinding(HDFCDashboardActivity target) {
    // Searching from the decor view covers the whole window. Call this only after the activity has
    // set its content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public HDFCDashboardActivity_ViewBinding(HDFCDashboardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type, and the
    // quoted string names the field in that error. The fields are written directly, so they cannot
    // be private in the activity.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.orgLogo, "field 'orgLogo'", AppCompatImageView.class);
    target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'", Toolbar.class);
    target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.imgNavigationMenu = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'imgNavigationMenu'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textUserName'", AppCompatTextView.class);
    // The five bottom_nav_* ids fill the navigation_* fields, while the layout's navigation_home
    // and navigation_profile ids go to navigation_lxp_home and navigation_lxp_profile.
    target.navigation_home = Utils.findRequiredViewAsType(source, R.id.bottom_nav_home, "field 'navigation_home'", LinearLayout.class);
    target.navigation_my_courses = Utils.findRequiredViewAsType(source, R.id.bottom_nav_my_courses, "field 'navigation_my_courses'", LinearLayout.class);
    target.navigation_my_team = Utils.findRequiredViewAsType(source, R.id.bottom_nav_my_team, "field 'navigation_my_team'", LinearLayout.class);
    target.navigation_todo = Utils.findRequiredViewAsType(source, R.id.bottom_nav_todo, "field 'navigation_todo'", LinearLayout.class);
    target.navigation_profile = Utils.findRequiredViewAsType(source, R.id.bottom_nav_profile, "field 'navigation_profile'", LinearLayout.class);
    target.navigation_lxp_home = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigation_lxp_home'", LinearLayout.class);
    target.navigation_lxp_profile = Utils.findRequiredViewAsType(source, R.id.navigation_profile, "field 'navigation_lxp_profile'", LinearLayout.class);
    target.navigation_survey = Utils.findRequiredViewAsType(source, R.id.navigation_survey, "field 'navigation_survey'", LinearLayout.class);
    // The navigation_discussion field is read from the navigation_progress id.
    target.navigation_discussion = Utils.findRequiredViewAsType(source, R.id.navigation_progress, "field 'navigation_discussion'", LinearLayout.class);
    target.navigation_poll = Utils.findRequiredViewAsType(source, R.id.navigation_poll, "field 'navigation_poll'", LinearLayout.class);
    target.navigation_history = Utils.findRequiredViewAsType(source, R.id.navigation_history, "field 'navigation_history'", LinearLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    HDFCDashboardActivity target = this.target;
    // A second call throws here, because the first call already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the nulling below after this binding lets go
    // of it.
    this.target = null;

    // After this, the activity no longer holds its views, and any later read of these fields sees
    // null.
    target.container = null;
    target.toolbar = null;
    target.orgLogo = null;
    target.searchtollbar = null;
    target.mListMenuItem = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.imgNavigationMenu = null;
    target.profilePic = null;
    target.textUserName = null;
    target.navigation_home = null;
    target.navigation_my_courses = null;
    target.navigation_my_team = null;
    target.navigation_todo = null;
    target.navigation_profile = null;
    target.navigation_lxp_home = null;
    target.navigation_lxp_profile = null;
    target.navigation_survey = null;
    target.navigation_discussion = null;
    target.navigation_poll = null;
    target.navigation_history = null;
    target.bottomNavigation = null;
  }
}
