/*
 * Fills the home page activity's view fields from its layout, including a notification list with
 * its title bar, close button and empty-state text, and later clears them. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor
 * assigns each field the view found under its id, cast to that field's type. unbind() may run
 * once; it releases the activity and nulls the same fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.empoweredtls.R;
import com.google.android.material.navigation.NavigationView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views, or null once unbind() has run.
   */
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Requires the content view to be set already, since every lookup searches the whole window
    // from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Any missing id or type mismatch throws at once, with the field's name in the message.
    // Binding therefore either fills every field or stops at the first absent view.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    // Here the navigation_home and navigation_profile ids fill fields of the same names.
    target.navigation_home = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigation_home'", LinearLayout.class);
    target.navigation_profile = Utils.findRequiredViewAsType(source, R.id.navigation_profile, "field 'navigation_profile'", LinearLayout.class);
    target.navigation_survey = Utils.findRequiredViewAsType(source, R.id.navigation_survey, "field 'navigation_survey'", LinearLayout.class);
    // As in the dashboard binding, navigation_discussion takes the view with the
    // navigation_progress id.
    target.navigation_discussion = Utils.findRequiredViewAsType(source, R.id.navigation_progress, "field 'navigation_discussion'", LinearLayout.class);
    target.navigation_poll = Utils.findRequiredViewAsType(source, R.id.navigation_poll, "field 'navigation_poll'", LinearLayout.class);
    target.navigation_explore = Utils.findRequiredViewAsType(source, R.id.navigation_explore, "field 'navigation_explore'", LinearLayout.class);
    target.navigation_mycourses = Utils.findRequiredViewAsType(source, R.id.navigation_mycourses, "field 'navigation_mycourses'", LinearLayout.class);
    target.navigation_history = Utils.findRequiredViewAsType(source, R.id.navigation_history, "field 'navigation_history'", LinearLayout.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", AppCompatImageView.class);
    target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'", Toolbar.class);
    // The notification dialog's views are looked up in the same window as the rest, so the layout
    // must contain them even before any dialog is shown.
    target.mNotificationTitleDialog = Utils.findRequiredViewAsType(source, R.id.titleDialog, "field 'mNotificationTitleDialog'", RelativeLayout.class);
    target.mNotificationCloseDialog = Utils.findRequiredViewAsType(source, R.id.closeDialog, "field 'mNotificationCloseDialog'", AppCompatImageView.class);
    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
    target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.orgLogo, "field 'orgLogo'", AppCompatImageView.class);
    target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'", ListView.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // Guards against unbinding twice, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is nulled here, so code that runs after unbinding sees
    // null rather than a stale view.
    target.container = null;
    target.toolbar = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.navigation_home = null;
    target.navigation_profile = null;
    target.navigation_survey = null;
    target.navigation_discussion = null;
    target.navigation_poll = null;
    target.navigation_explore = null;
    target.navigation_mycourses = null;
    target.navigation_history = null;
    target.menuIcon = null;
    target.searchtollbar = null;
    target.mNotificationTitleDialog = null;
    target.mNotificationCloseDialog = null;
    target.mListNotifications = null;
    target.mNoNotification = null;
    target.orgLogo = null;
    target.mListMenuItem = null;
  }
}
