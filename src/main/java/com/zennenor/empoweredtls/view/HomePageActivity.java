/*
 * Runs the signed-in home screen. It themes and binds the layout, puts a dashboard fragment in the
 * container, and wires a left drawer of menu entries, a right drawer of notifications, a bottom
 * bar and a search toolbar; each of these either swaps fragments or starts another activity.
 * onCreate applies the org theme, then initScreen binds views, builds the auth header and creates
 * the three Retrofit services that every network call here uses, so it must run before
 * getMobilePermissions, logout or any notification request. Data flows from SessionStore statics
 * and server replies into fields such as modelMenuList, notificationList and
 * modelMobilePermissions, which click handlers read later. Course values saved offline are posted
 * per module whenever the screen is set up online, and onResume restarts the activity on a locale
 * or orientation change, refreshes the notification badge and fetches the dashboard message while
 * a stored preference flag allows it.
 */
package com.zennenor.empoweredtls.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterNavigationMenu;
import com.zennenor.empoweredtls.adapter.AdapterNotificationsList;
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.model.ModelOrganizationData;
import com.zennenor.empoweredtls.model.ModelUserDetails;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsCourse;
import com.zennenor.empoweredtls.offline.databasefunctions.CRUDOperationsUser;
import com.zennenor.empoweredtls.offline.models.CourseValues;
import com.zennenor.empoweredtls.offline.models.UserInfo;
import com.zennenor.empoweredtls.profab.ActivityProfab;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.CountDrawable;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
import com.zennenor.empoweredtls.view.fragment.FragmentPollList;
import com.zennenor.empoweredtls.view.fragment.FragmentUserProgress;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so one onClick handles the bottom navigation items and the
 * notification drawer's close button; drawer list items, the menu icon and the search toolbar use
 * their own anonymous listeners.
 */
public class HomePageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the first back press and cleared by a Runnable posted for 2000 ms later; a second
     * press while it is still true leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Drawer menu ID most recently chosen in navigateFromMenu, starting at 101 (home); it is
     * written before adapterNavigationMenu.notifyDataSetChanged() redraws the list.
     */
    public int selectedMenuID = 101;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.navigation_home)
    LinearLayout navigation_home;
    @BindView(R.id.navigation_mycourses)
    LinearLayout navigation_mycourses;
    @BindView(R.id.navigation_profile)
    LinearLayout navigation_profile;
    /**
     * Bound to the navigation_progress view, whose click in onClick shows FragmentUserProgress.
     */
    @BindView(R.id.navigation_progress)
    LinearLayout navigation_discussion;
    /**
     * Clicking this item runs the same mobile-permission check as drawer entry 119 and either
     * opens ILTCourseList or shows a toast.
     */
    @BindView(R.id.navigation_survey)
    LinearLayout navigation_survey;
    @BindView(R.id.list_menu_items)
    ListView mListMenuItem;
    @BindView(R.id.navigation_poll)
    LinearLayout navigation_poll;
    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    @BindView(R.id.listNotifications)
    ListView mListNotifications;
    @BindView(R.id.closeDialog)
    AppCompatImageView mNotificationCloseDialog;
    @BindView(R.id.navigation_history)
    LinearLayout navigation_history;
    @BindView(R.id.navigation_explore)
    LinearLayout navigation_explore;
    /**
     * Shared progress dialog, created and shown in getUserConfiguration or in the logout
     * confirmation and dismissed from several callbacks; it is still null when only onResume's
     * requests have run.
     */
    ProgressDialog pDialog;
    /**
     * Filled only when getNotification receives a non-empty list; the notification item click
     * indexes it by position, so it must stay the list the current adapter shows.
     */
    List<ModelNotification> notificationList;
    /**
     * Created in initScreen only when a login response exists; every request in this class goes
     * through one of these three services.
     */
    APIInterface userBaseAPIService, configurationBaseAPIService, notificationAPIService;
    public AdapterNavigationMenu adapterNavigationMenu;
    private List<ModelMenu> modelMenuList;
    private ModelUserDetails modelUserDetails;
    private ModelOrganizationData modelOrganizationData;
    /**
     * Starts empty, so until getMobilePermissions gets a 200 reply every attendance check finds no
     * access and shows a toast.
     */
    List<ModelMobilePermissions> modelMobilePermissions = new ArrayList<>();
    /**
     * Auth header value: token type, a space, then the access token, e.g. type "T" and token "abc"
     * give "T abc". It is the first argument of each request.
     */
    private String access_token;
    private Menu search_menu;
    @BindView(R.id.searchtoolbar)
    Toolbar searchtollbar;
    private MenuItem item_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menuIcon)
    AppCompatImageView menuIcon;

    @BindView(R.id.container)
    FrameLayout container;
    private View headerView;
    ActionBar actionbar;
    @BindView(R.id.orgLogo)
    AppCompatImageView orgLogo;


    /**
     * Preferences file opened in onCreate; it holds the isMsgFromCeo flag that gates the dashboard
     * request in onResume, and logout clears the whole file.
     */
    private SharedPreferences mPref;
    /**
     * Editor getDashboardConfiguration uses to turn the flag off; it belongs to the file opened in
     * onCreate.
     */
    private SharedPreferences.Editor mEdit;
    CRUDOperationsCourse crudOperationsCourse;
    /**
     * Number of bookmarking sync requests still in flight; raised before each enqueue and lowered
     * in both callbacks, so initScreen skips a new sync round until it is back to 0.
     */
    private int pendingSyncCount;


    CircleImageView profilePic;
    AppCompatTextView textName;
    /**
     * Last positive count from getNotificationCount; getNotification passes it next to 1, so a
     * single request covers that many notifications.
     */
    private int notificationCount;
    @BindView(R.id.titleDialog)
    RelativeLayout mNotificationTitleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything, including super.onCreate, sits in one try, so a failure such as a missing
        // theme in SessionStore is only logged and the activity stays in whatever state it
        // reached.
        try {
            super.onCreate(savedInstanceState);
            // The org theme is applied before initScreen calls setContentView, so the inflated
            // layout and themed drawables use it.
            setTheme(SessionStore.MODEL_ORG_THEME.getTheme_id());
            // The locale display name and orientation are saved here; onResume compares the
            // current configuration with them and restarts the activity when either differs.
            SessionStore.currentAppLang = getResources().getConfiguration().locale.getDisplayName();
            SessionStore.layoutOrientation = getResources().getConfiguration().orientation;

            //-------------------- Preference Initialisation---------------------------------
            mPref = getSharedPreferences("False", Context.MODE_PRIVATE);
            mEdit = mPref.edit();
            initScreen();
            // Runs after initScreen because it uses userBaseAPIService, which initScreen creates;
            // with no login response the exception it raises is logged by the catch below.
            getMobilePermissions();

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The base context's resources take the new configuration before initScreen re-inflates
        // the layout, so resource lookups during the rebuild use it.
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        // A handled configuration change rebuilds the whole screen: views are re-inflated and
        // rebound, the dashboard fragment is replaced again and the services are recreated; online
        // it also refetches the user and may post pending course values again.
        initScreen();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen and runs more than once (onCreate and onConfigurationChanged). Order
     * matters: integrity checks, then locale, then setContentView and binding, then anything that
     * touches bound views, then network work that needs the services.
     */
    private void initScreen() {
        try {
            ///////////  Check TamperApp  ///////////
            if (StaticValues.IS_SIGN_ENABLE) {
                try {
                    TamperCheck tamperCheck = new TamperCheck();
                    boolean isSign = tamperCheck.validateAppSignature(this);
                    boolean isDebug = tamperCheck.checkDebuggable(this);
                    // Any nonzero result from checkAppSignature counts as a failure.
                    int isInstalled = tamperCheck.checkAppSignature(this);

                    if (!isSign) {
                        finish();
                    }
                    if (isDebug) {
                        finish();
                    }
                    if (isInstalled != 0) {
                        finish();
                    }
                    // The activity also closes while StaticValues.readyToInit is false.
                    if (!StaticValues.readyToInit) {
                        finish();
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package entry is only logged and setup carries on.
                    LogPrint.errorStack(e);
                }
            }
            // The locale is set before setContentView so text inflated from the layout uses it.
            CommonFunctions.setLocale(this);
            setContentView(R.layout.activity_home_page);
            // Binding must follow setContentView; on a rebuild it points every @BindView field at
            // the newly inflated views.
            ButterKnife.bind(this);

            // FLAG_SECURE stops screenshots and screen recording of this window when the static
            // switch is on.
            if (StaticValues.IS_SCREENSHOT_DISABLED)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);

            //  ---------------------------- Toolbar Initialization----------------------------------------
            toolbar.setBackgroundColor(ContextCompat.getColor(this, SessionStore.MODEL_ORG_THEME.getColorPrimary_id()));
            // Toolbar color, menu icon and logo all come from resource IDs held in
            // SessionStore.MODEL_ORG_THEME.
            menuIcon.setImageDrawable((ContextCompat.getDrawable(this, SessionStore.MODEL_ORG_THEME.getMenu_icon_id())));

            // With the toolbar as the support action bar, the options menu is inflated into it,
            // which setCount relies on when it looks up the notification item.
            setSupportActionBar(toolbar);
            actionbar = getSupportActionBar();
            orgLogo.setImageDrawable(ContextCompat.getDrawable(this, SessionStore.MODEL_ORG_THEME.getLogo_id()));

            // Both calls use views bound above, so they cannot move before ButterKnife.bind.
            setSearchToolbar();
            setMenuList();
            // Without a stored login response the auth header cannot be built, so the else branch
            // clears the session and opens LoginActivity instead.
            if (SessionStore.modelLoginResponse != null) {
                try {
                    // An exception here leaves access_token null while the services are still
                    // created.
                    access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                            SessionStore.modelLoginResponse.getAccess_token();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
                userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
                configurationBaseAPIService = ServiceClass.configurationBaseUrlRetrofitClient().
                        create(APIInterface.class);
                notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
                // The dashboard fragment chosen by DASHBOARD_DESIGN_NUMBER goes into the container
                // and onto the back stack under DASHBOARD_2 or HOME; navigateFromMenu case 101 and
                // onClick's home item repeat this block.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ?
                        new FragmentDashboardDesign2() : new FragmentHomePage());
                if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                    transaction.addToBackStack("DASHBOARD_2");
                } else {
                    transaction.addToBackStack("HOME");
                }
                transaction.commit();
                // Position maps straight into modelMenuList because setMenuList gave the adapter
                // that same list.
                mListMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        navigateFromMenu(modelMenuList.get(position));
                    }
                });
                // These two views are looked up directly rather than with @BindView;
                // getUserConfiguration writes the picture and name into them.
                profilePic = findViewById(R.id.profilePic);
                textName = findViewById(R.id.textName);
                // Only online does getUserConfiguration start, and with it the profile picture
                // load and the first notification count request.
                if (Connectivity.isConnected(HomePageActivity.this)) {
                    getUserConfiguration();
                }
            } else {
                // Clears the session and sends the user to LoginActivity; this branch leaves the
                // services null.
                SessionStore.modelLoginResponse = null;
                Intent login_intent = new Intent(HomePageActivity.this, LoginActivity.class);
                startActivity(login_intent);
                finish();
            }

            // The right-hand notification drawer cannot be swiped open; DrawerLayout still opens
            // it from code, which the notification menu item does.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
            navigation_home.setOnClickListener(this);
            navigation_profile.setOnClickListener(this);
            navigation_survey.setOnClickListener(this);
            navigation_discussion.setOnClickListener(this);
            navigation_poll.setOnClickListener(this);
            mNotificationCloseDialog.setOnClickListener(this);
            navigation_history.setOnClickListener(this);
            navigation_mycourses.setOnClickListener(this);
            navigation_explore.setOnClickListener(this);


            // Offline taps are ignored; online, the tapped notification is marked read and then
            // opened.
            mListNotifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (Connectivity.isConnected(HomePageActivity.this))
                        readNotification(notificationList.get(position));
                }
            });

            menuIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the left drawer only when it is not already open.
                    if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                        mDrawerLayout.openDrawer(Gravity.START);
                    }
                }
            });

            // Created on every rebuild and used both for the sync below and for marking rows sent
            // in sendSCORMData's callback.
            crudOperationsCourse = new CRUDOperationsCourse(this);

            // Sends one request per distinct module ID that has values waiting for this user and
            // org. This runs on every initScreen, including after configuration changes, unless
            // earlier requests are still pending.
            if (Connectivity.isConnected(this) && pendingSyncCount == 0) {
                List<Integer> listModuleIDs =
                        crudOperationsCourse.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);

                // Example: values waiting for modules 3 and 7 give two requests, and
                // pendingSyncCount goes from 0 to 2, returning to 0 after both callbacks run.
                for (int moduleID : listModuleIDs) {
                    List<CourseValues> courseValuesList = crudOperationsCourse.
                            getValuesToSendByModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME, moduleID);
                    sendSCORMData(courseValuesList);
                }
            }


        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Posts one module's course values and marks each one sent once the server accepts them.
     */
    private void sendSCORMData(final List<CourseValues> courseValuesList) {

        // The count goes up before enqueue and down in whichever callback Retrofit calls, keeping
        // it equal to the number of open requests; on Android these callbacks arrive on the main
        // thread, where initScreen also reads the count.
        pendingSyncCount++;
        userBaseAPIService.postBookmarkingDataSync(access_token, courseValuesList).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Lowered first, before the status check, so a rejected request also frees the
                // next sync round.
                pendingSyncCount--;

                try {

                    // Rows are marked sent (1) only on a successful HTTP reply. Error statuses
                    // and transport failures leave them unsent, and they are picked up again on
                    // the next connected initScreen.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Rows are marked and saved one at a time; if an update throws, the rows after
                    // it stay unsent and go out again in a later round.
                    for (CourseValues courseValues : courseValuesList) {
                        courseValues.setIsSent(1);
                        crudOperationsCourse.updateCourseVar(courseValues);
                    }

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure only lowers the count; the rows stay unsent.
                pendingSyncCount--;
            }
        });
    }

    /**
     * Acts on the tapped drawer entry's ID: 101 swaps the dashboard fragment back in, 119 checks
     * the attendance permission, and each other listed ID starts an activity. The transaction is
     * begun for every entry, but only case 101 commits it; an ID with no case changes nothing
     * except the redraw at the end.
     */
    private void navigateFromMenu(ModelMenu modelMenu) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (modelMenu.getMenuID()) {

            case 101:
                selectedMenuID = modelMenu.getMenuID();
                transaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ?
                        new FragmentDashboardDesign2() : new FragmentHomePage());
                if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                    transaction.addToBackStack("DASHBOARD_2");
                } else {
                    transaction.addToBackStack("HOME");
                }
                transaction.commit();
                mDrawerLayout.closeDrawers();

                break;
            case 102:
                selectedMenuID = modelMenu.getMenuID();
                Intent mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                // AllCoursesActivity takes a page title and an optional status filter; these
                // titles are literal strings, not string resources.
                mycourses_intent.putExtra("PageTitle", "My courses");
                startActivity(mycourses_intent);
                mDrawerLayout.closeDrawers();
                break;
            case 103:
                selectedMenuID = modelMenu.getMenuID();
                mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("status", "inprogress");
                mycourses_intent.putExtra("PageTitle", "Continue learning");
                startActivity(mycourses_intent);
                mDrawerLayout.closeDrawers();
                break;
            case 104:
                selectedMenuID = modelMenu.getMenuID();
                mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("status", "completed");
                mycourses_intent.putExtra("PageTitle", "Completed");
                startActivity(mycourses_intent);
                mDrawerLayout.closeDrawers();
                break;
            case 105:
                selectedMenuID = modelMenu.getMenuID();
                Intent intent=new Intent(HomePageActivity.this, GamificationActivity.class);
                mDrawerLayout.closeDrawers();
                startActivity(intent);
                mDrawerLayout.closeDrawers();
                break;
            case 106:
                selectedMenuID = modelMenu.getMenuID();
                Intent opinion_poll_intent = new Intent(HomePageActivity.this, OpinionPollListActivity.class);
                startActivity(opinion_poll_intent);
                mDrawerLayout.closeDrawers();
                break;
            case 107:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent survey_intent = new Intent(HomePageActivity.this, SurveyActivity.class);
                startActivity(survey_intent);
                break;
            case 108:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("status", "notstarted");
                mycourses_intent.putExtra("PageTitle", "Not started");
                startActivity(mycourses_intent);
                break;
            case 109:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent team_intent = new Intent(HomePageActivity.this, MyTeamActivity.class);
                startActivity(team_intent);
                break;
            case 110:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent user_progress_intent = new Intent(HomePageActivity.this, ActivityUserProgress.class);
                startActivity(user_progress_intent);
                break;
            case 111:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent my_calender_intent = new Intent(HomePageActivity.this, ActivityMyCalender.class);
                startActivity(my_calender_intent);
                break;
            case 112:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent todo_intent = new Intent(HomePageActivity.this, TODOListActivity.class);
                startActivity(todo_intent);
                break;
            case 113:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent leader_board_intent = new Intent(HomePageActivity.this, LeaderBoardActivity.class);
                startActivity(leader_board_intent);
                break;
            case 114:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent intent_settings = new Intent(HomePageActivity.this, ActivitySetting.class);
                startActivity(intent_settings);
                break;
            case 115:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent social_intent = new Intent(HomePageActivity.this, ActivitySocial.class);
                startActivity(social_intent);
                break;
            case 116:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                startActivity(new Intent(HomePageActivity.this, MySuggestionActivity.class));
                break;
            case 117:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent profab_intent = new Intent(HomePageActivity.this, ActivityProfab.class);
                startActivity(profab_intent);
                break;
            case 118:
                selectedMenuID = modelMenu.getMenuID();
                mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                // Here the status extra is the four-letter string "null", not a null value.
                mycourses_intent.putExtra("status", "null");
                mycourses_intent.putExtra("PageTitle", "catalogue");
                startActivity(mycourses_intent);
                mDrawerLayout.closeDrawers();
                break;
            case 119:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                // Scans every permission and keeps the access flag of the last entry whose code
                // equals "ilta" ignoring case; an empty list or no such code leaves it false.
                // Example: entries ILTA true then ilta false give false.
                boolean ILTAccess = false;
                for (ModelMobilePermissions permission : modelMobilePermissions) {
                    if (permission.getCode().equalsIgnoreCase("ilta")) {
                        ILTAccess = permission.getAccess();
                    }
                }
                if (ILTAccess) {
                    Intent iltIntent = new Intent(HomePageActivity.this, ILTCourseList.class);
                    startActivity(iltIntent);
                } else {
                    Toast.makeText(HomePageActivity.this, getResources().getString(R.string.attendance_feature),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Runs after every entry, so the list redraws with the new selectedMenuID.
        adapterNavigationMenu.notifyDataSetChanged();
    }

    /**
     * Builds the drawer entries in display order, which the item click handler relies on. Most
     * orgs get 17 entries; one org name drops 105, 106, 107 and 115 (13 entries) and relabels 118,
     * and another adds 117 (18 entries).
     */
    private void setMenuList() {
        modelMenuList = new ArrayList<>();
        modelMenuList.add(new ModelMenu(101, getResources().getString(R.string.Home_menu)));
        modelMenuList.add(new ModelMenu(102, getResources().getString(R.string.My_Courses_menu)));
        // Comparisons ignore case; if SessionStore.ORG_NAME is null this call throws and
        // initScreen's catch skips the remaining setup.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
            modelMenuList.add(new ModelMenu(118, getString(R.string.course_library_menu)));
        } else {
            modelMenuList.add(new ModelMenu(118, getResources().getString(R.string.Browse_Catalogue_menu)));
        }
        modelMenuList.add(new ModelMenu(110, getResources().getString(R.string.My_Progress_menu)));
        modelMenuList.add(new ModelMenu(108, getResources().getString(R.string.Not_Started_menu)));
        modelMenuList.add(new ModelMenu(103, getResources().getString(R.string.Continue_learning_menu)));
        modelMenuList.add(new ModelMenu(104, getResources().getString(R.string.My_Learning_history_menu)));
        if (!SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
            modelMenuList.add(new ModelMenu(105, getResources().getString(R.string.Gamification_menu)));
        }
        if (!SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
            modelMenuList.add(new ModelMenu(106, getResources().getString(R.string.Opinion_Poll_menu)));
        }
        if (!SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
            modelMenuList.add(new ModelMenu(107, getResources().getString(R.string.Survey_menu)));
        }
        modelMenuList.add(new ModelMenu(109, getResources().getString(R.string.My_Team_menu)));
        modelMenuList.add(new ModelMenu(111, getResources().getString(R.string.My_Calender_menu)));
        modelMenuList.add(new ModelMenu(112, getResources().getString(R.string.TO_DO_menu)));
        modelMenuList.add(new ModelMenu(113, getResources().getString(R.string.Leader_Board_menu)));
        // Attendance (119) is listed for every org; the permission is only checked when it is
        // tapped.
        modelMenuList.add(new ModelMenu(119, getResources().getString(R.string.attendance)));
        if (!SessionStore.ORG_NAME.equalsIgnoreCase("sbig")) {
            modelMenuList.add(new ModelMenu(115, getResources().getString(R.string.Social_menu)));
        }
        if (SessionStore.ORG_NAME.equalsIgnoreCase("asianpaints")) {
            modelMenuList.add(new ModelMenu(117, getResources().getString(R.string.profab_menu)));
        }
        // Settings is always added last.
        modelMenuList.add(new ModelMenu(114, getResources().getString(R.string.Settings_menu)));

        // The adapter receives the same list object that navigateFromMenu indexes.
        adapterNavigationMenu = new AdapterNavigationMenu(this, modelMenuList);
        mListMenuItem.setAdapter(adapterNavigationMenu);
    }

    /**
     * Marks one notification read and then opens it from either callback, so a failed or rejected
     * read still navigates; the Boolean body is ignored.
     */
    private void readNotification(final ModelNotification modelNotification) {
        notificationAPIService.readNotification(access_token, modelNotification.getId()).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                navigateFromNavigation(modelNotification);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                navigateFromNavigation(modelNotification);
            }
        });
    }

    /**
     * Only "Course" and "Survey" with url "myteam" (the team list) lead anywhere. "Quiz" and unknown
     * types do nothing.
     */
    private void navigateFromNavigation(ModelNotification modelNotification) {
        switch (modelNotification.getType()) {
            case "Course":
                Intent intent = new Intent(HomePageActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("isNotification", true);
                // The course ID is the second segment of the url split on "/", e.g. "course/42"
                // gives "42"; the url must contain at least one "/".
                intent.putExtra("CourseID", modelNotification.getUrl().split("/")[1]);
                startActivity(intent);
                break;
            case "Quiz":
                break;
            case "Survey":
                // Matched ignoring case.
                if (modelNotification.getUrl().equalsIgnoreCase("myteam")) {
                    Intent team_intent = new Intent(HomePageActivity.this, MyTeamActivity.class);
                    startActivity(team_intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows a blocking progress dialog and fetches the user's details. On 200 it stores them in
     * SessionStore, refreshes the offline user row, reloads the profile picture, starts the
     * notification count, sets the name and hides the dialog; other codes only hide the dialog. An
     * exception while handling the reply, or a transport failure, shows a server-error alert whose
     * OK button returns to LoginActivity.
     */
    private void getUserConfiguration() throws Exception {
        // pDialog is assigned here, or before logout if still missing. The notification, logout and dashboard callbacks that
        // dismiss it wrap the call in try/catch.
        pDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        // Touch and back cannot dismiss this dialog; only the callbacks close it.
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();

        configurationBaseAPIService.getUserConfiguration(access_token).enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {

                try {
                    CommonFunctions<ModelUserDetails> commonFunctions = new CommonFunctions<>();
                    // Runs on every response before the code is examined, whatever the code is.
                    commonFunctions.checkStatusCode(response, HomePageActivity.this);

                    // Uses the raw HTTP status; only 200 counts as success.
                    switch (response.raw().code()) {
                        case 200:
                            modelUserDetails = response.body();
                            SessionStore.modelUserDetails = modelUserDetails;

                            UserInfo userInfo = new UserInfo();
                            userInfo.setUserName(SessionStore.modelUserDetails.getUserName());
                            userInfo.setUserEmail(SessionStore.modelUserDetails.getEmailId());
                            userInfo.setOrgID(SessionStore.ORG_NAME);
                            userInfo.setUserID(SessionStore.USER_ID);

                            CRUDOperationsUser crudOperationsUser = new CRUDOperationsUser(HomePageActivity.this);
                            // The stored user row is only updated when one already exists for this
                            // user and org; no row is inserted here.
                            if (crudOperationsUser.isUserExist(userInfo.getUserID(), userInfo.getOrgID())) {
                                crudOperationsUser.updateUser(userInfo);
                            }


                            // Glide's disk cache must be cleared off the main thread, hence the
                            // separate thread; the load below also skips both caches, so the
                            // picture is fetched fresh each time.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(HomePageActivity.this).clearDiskCache();
                                }
                            }).start();
                            RequestOptions requestOptions = new RequestOptions()
                                    .error(R.mipmap.profile_gray)
                                    .placeholder(R.mipmap.profile_gray);
                            // The picture URL needs the Authorization header, so it is wrapped in
                            // a GlideUrl with LazyHeaders; the gray profile image shows while
                            // loading and on error.
                            Glide.with(HomePageActivity.this)
                                    .applyDefaultRequestOptions(requestOptions)
                                    .load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                                            new LazyHeaders.Builder().addHeader("Authorization", access_token).build()))
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(profilePic);
                            // Started before this dialog is dismissed; its callbacks may dismiss
                            // the same dialog again, which has no effect once it is hidden.
                            getNotificationCount();

                            textName.setText(modelUserDetails.getUserName());
                            pDialog.dismiss();
                            break;
                        default:
                            pDialog.dismiss();
                            break;
                    }

                } catch (Exception e) {
                    // Guarded because the exception may come before or after the dialog was
                    // hidden.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle("");
                    alertModel.setAlertMsg(getResources().getString(R.string.server_error));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(HomePageActivity.this, alertModel);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            HomePageActivity.this.finish();
                        }

                    });
                    // Showing a dialog on a finishing activity can fail, so it is shown only while
                    // the activity is live.
                    if (!HomePageActivity.this.isFinishing()) {
                        customAlertDialog.show();
                    }
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {
                // A transport failure shows the same server-error alert as an exception in
                // onResponse.
                try {

                    pDialog.dismiss();
                    ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle("");
                    alertModel.setAlertMsg(getResources().getString(R.string.server_error));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog customAlertDialog = new CustomAlertDialog(HomePageActivity.this, alertModel);
                    customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog.setCancelable(true);
                    customAlertDialog.setCanceledOnTouchOutside(true);

                    customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog.dismiss();
                            Intent intent = new Intent(HomePageActivity.this, LoginActivity.class);
                            startActivity(intent);
                            HomePageActivity.this.finish();
                        }

                    });
                    if (!HomePageActivity.this.isFinishing()) {
                        customAlertDialog.show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Fetches the notification count for the badge; called once user details load and again on
     * every onResume. A null body only hides the progress dialog and leaves the badge as it was.
     */
    private void getNotificationCount() {
        notificationAPIService.getNotificationCount(access_token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.body() != null) {
                        // A positive count hides the empty label, sets the badge and fetches the
                        // list. Zero or a negative count shows the empty label and resets the badge.
                        if (response.body() > 0) {
                            mNoNotification.setVisibility(View.GONE);
                            pDialog.dismiss();
                            // Kept for getNotification, which runs next and asks for this many
                            // items.
                            notificationCount = response.body();
                            setCount(String.valueOf(notificationCount));
                            getNotification();
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                            setCount("0");
                        }
                    } else {
                        pDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception, for example a dialog that was never created, only hides the
                    // dialog if one is showing; the badge and list are left unchanged.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    private void markAllAsRead() {
        notificationAPIService.markAllAsRead(access_token, "{\"observe\":\"response\"}").enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    if (response.body() != null)
                        response.body().booleanValue();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the notifications themselves, passing 1 and notificationCount, e.g. a count of 5
     * sends 1 and 5. It runs only after a positive count, and each call replaces the adapter with
     * a fresh one.
     */
    private void getNotification() {
        notificationAPIService.getNotification(access_token, 1, notificationCount).enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                try {
                    // The dialog is hidden first, before the body is checked.
                    pDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            // Stored so item clicks can look up the tapped entry; an empty or null
                            // body keeps the earlier list and adapter and shows the empty label.
                            notificationList = response.body();
                            AdapterNotificationsList adapterNotificationsList = new AdapterNotificationsList(HomePageActivity.this, notificationList);
                            mListNotifications.setAdapter(adapterNotificationsList);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Configuration config = getResources().getConfiguration();
        // Either difference from the values onCreate saved restarts the activity, so it is rebuilt
        // under the new locale or orientation.
        if (!config.locale.getDisplayName().equalsIgnoreCase(SessionStore.currentAppLang)) {
            restartActivity();
        }
        if (config.orientation != SessionStore.layoutOrientation) {
            restartActivity();
        }
        if (Connectivity.isConnected(HomePageActivity.this)) {
            // The flag defaults to true, so the dashboard request runs on the first online resume
            // and again after logout clears the file; a 200 reply turns it off.
            if (mPref.getBoolean("isMsgFromCeo", true)) {
                getDashboardConfiguration();
            }
        }
        // Runs on every resume, online or not, so the badge refreshes each time the screen
        // returns.
        getNotificationCount();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource comes from the org theme; it must contain the logoff, search and
        // notification items handled below, and the notification item's layered icon that setCount
        // edits.
        getMenuInflater().inflate(SessionStore.MODEL_ORG_THEME.getMenu_id(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.logoff:
                logoutClicked();
                return true;
            case R.id.search:
                // The circular reveal needs API 21; older versions simply show the search toolbar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    circleReveal(R.id.searchtoolbar, 1, true, true);
                } else {
                    searchtollbar.setVisibility(View.VISIBLE);
                }
                // Expanding the search item opens its SearchView; collapsing it later hides the
                // toolbar through the expand listener set in setSearchToolbar.
                item_search.expandActionView();
                return true;
            case R.id.notification:
                if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.openDrawer(Gravity.END);
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation. Yes deletes the local employee data, then logs out on the server when
     * online, or clears the session and opens LoginActivity directly when offline; No only closes
     * the dialog.
     */
    private void logoutClicked() {
        ModelAlertDialog alertModel = new ModelAlertDialog();
        alertModel.setSuccess(true);
        alertModel.setInfo(true);
        alertModel.setAlertTitle(getResources().getString(R.string.logout_title));
        alertModel.setAlertMsg(getResources().getString(R.string.logout_msg));
        alertModel.setPositiveEnabled(true);
        alertModel.setNegativeEnabled(true);
        alertModel.setNeutralEnabled(false);
        alertModel.setTextPositiveBtn(getResources().getString(R.string.yes));
        alertModel.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, alertModel);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();

                DatabaseHandler db = new DatabaseHandler(HomePageActivity.this);
                // Local data is removed before the connectivity check, so it goes in both
                // branches.
                db.deleteAllEmployee();

                if (Connectivity.isConnected(HomePageActivity.this)) {
                    // pDialog is still null if getUserConfiguration never ran because the screen
                    // started offline; this one is shown without message text.
                    if (pDialog == null) {
                        pDialog = new ProgressDialog(HomePageActivity.this, R.style.AppTheme_Dark_Dialog);
                        pDialog.setCancelable(false);
                    }
                    pDialog.show();
                    logout();
                } else {
                    SessionStore.modelLoginResponse = null;
                    Intent login_intent = new Intent(HomePageActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK removes this activity and everything below it, so
                    // back cannot return to the home screen.
                    login_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(login_intent);
                    finish();
                }
            }
        });

        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });

        if (!this.isFinishing()) {
            customAlertDialog.show();
        }
    }

    /**
     * Prepares the hidden search toolbar: its navigation icon and the search item's collapse both
     * hide it (animated on API 21+), and initSearchView then styles the SearchView. It runs on
     * every initScreen against the freshly bound toolbar and only logs when the toolbar is
     * missing.
     */
    public void setSearchToolbar() {
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                }
            });
            item_search = search_menu.findItem(R.id.action_filter_search);
            MenuItemCompat.setOnActionExpandListener(item_search, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Returning true lets the item expand.
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    } else {
                        searchtollbar.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
            initSearchView();
        } else {
            Log.d("toolbar", "setSearchToolbar: NULL");
        }


    }

    /**
     * Styles the SearchView's close icon, hint, text colors and cursor, and routes a submitted
     * query to the course list.
     */
    public void initSearchView() {
        final SearchView searchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close);
        final EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHint(getResources().getString(R.string.search));
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.colorPrimary));

        final AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Any exception in the reflective cursor change is swallowed, leaving the default cursor.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor); // Sets a custom cursor drawable via reflection
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting hides the toolbar without the reveal animation and clears the field
                // before opening the results.
                searchView.clearFocus();
                searchtollbar.setVisibility(View.GONE);
                txtSearch.setText("");
                callSearch(query);
                return true;
            }

            public void callSearch(String query) {
                Intent mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("search", query);
                // The title is the results_for string, a space, then the query in double quotes,
                // e.g. query abc ends the title with "abc" in quotes.
                mycourses_intent.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + query + "\"");
                startActivity(mycourses_intent);
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Typing does nothing; a search only starts on submit.
                return true;
            }
        });

    }

    /**
     * Animates the view open from, or closed to, a circle centred at the search button's position.
     * The centre x is the view width less posFromRight button widths plus half a button, and less
     * the overflow width when containsOverflow is set; that same x is the full radius. Example:
     * width 1000, button 96, overflow 72, posFromRight 1 gives 1000 − (96 − 48) − 72 = 880, so the
     * circle grows from 0 to 880 over 300 ms.
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        // The view must be visible before a reveal starts, otherwise nothing is drawn.
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        int width = myView.getWidth();

        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) -
                    (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);

        anim.setDuration(300);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide leaves the view INVISIBLE at the end; a show keeps it visible.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);

                }
            }
        });

        anim.start();
    }

    /**
     * Never calls super, so the back key never pops the fragments this class puts on the back
     * stack; it only runs the press-twice-to-exit logic.
     */
    @Override
    public void onBackPressed() {
        try {
            // Second press within 2000 ms: clears the login response, brings up the launcher home
            // screen and finishes this activity.
            if (doubleBackToExitPressedOnce) {
                SessionStore.modelLoginResponse = null;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.clickBackAgain), Toast.LENGTH_SHORT).show();
            // Handler() binds to the current thread's looper, the main thread here, so the reset
            // runs there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Handles the bottom navigation items and the notification close button. A transaction is
     * begun for every click, but only the poll, home and progress cases commit it; the others
     * start activities or close the drawer.
     */
    @Override
    public void onClick(View v) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();  // Create a FragmentTransaction to begin the transaction and replace the Fragment
        switch (v.getId()) {
            case R.id.navigation_explore: {
                Intent myTeamIntent = new Intent(HomePageActivity.this, MyTeamActivity.class);
                startActivity(myTeamIntent);
                break;
            }
            case R.id.navigation_history: {
                Intent mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("status", "completed");
                mycourses_intent.putExtra("PageTitle", "Completed");
                startActivity(mycourses_intent);
                break;
            }
            case R.id.navigation_poll: {
                transaction.replace(R.id.container, new FragmentPollList());
                transaction.addToBackStack("OPINION_POLL_LIST");
                transaction.commit();
                break;
            }
            case R.id.navigation_profile: {
                Intent profile_intent = new Intent(HomePageActivity.this, ActivityMyProfile.class);
                startActivity(profile_intent);
                break;
            }
            case R.id.navigation_home: {
                transaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ?
                        new FragmentDashboardDesign2() : new FragmentHomePage());
                if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                    transaction.addToBackStack("DASHBOARD_2");
                } else {
                    transaction.addToBackStack("HOME");
                }
                transaction.commit();
                break;
            }
            case R.id.navigation_mycourses: {
                Intent mycourses_intent = new Intent(HomePageActivity.this, AllCoursesActivity.class);
                mycourses_intent.putExtra("PageTitle", "My courses");
                startActivity(mycourses_intent);
                break;
            }
            case R.id.navigation_survey: {
                // Same permission scan as drawer entry 119: the last entry with code "ilta" wins,
                // and no such entry means no access.
                boolean ILTAccess = false;
                for (ModelMobilePermissions permission : modelMobilePermissions) {
                    if (permission.getCode().equalsIgnoreCase("ilta")) {
                        ILTAccess = permission.getAccess();
                    }
                }
                if (ILTAccess) {
                    Intent iltIntent = new Intent(HomePageActivity.this, ILTCourseList.class);
                    startActivity(iltIntent);
                } else {
                    Toast.makeText(HomePageActivity.this, getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.navigation_progress: {
                transaction.replace(R.id.container, new FragmentUserProgress());
                transaction.addToBackStack("USER_PROGRESS");
                transaction.commit();
                break;
            }
            case R.id.closeDialog:
                if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    mDrawerLayout.closeDrawer(Gravity.END);
                }
                break;
        }
    }


    /**
     * Draws the count as a badge on the notification item's icon, which must be a LayerDrawable
     * with an ic_group_count layer. If the options menu is not yet inflated the item is missing,
     * the lookup throws and the exception is only logged.
     */
    public void setCount(String count) {
        try {
            MenuItem notify_menuItem = toolbar.getMenu().findItem(R.id.notification);
            LayerDrawable icon = (LayerDrawable) notify_menuItem.getIcon();
            Drawable badge;
            // Reuse drawable if possible
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
            // A layer that is already a CountDrawable is reused, so repeated calls update one
            // badge instead of adding new ones.
            if (reuse != null && reuse instanceof CountDrawable) {
                badge = reuse;
            } else {
                badge = new CountDrawable(this);
            }
            ((CountDrawable) badge).setCount(count);
            // mutate() gives this icon its own drawable state, so the change does not carry over
            // to other users of the same resource.
            icon.mutate();
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void getOrganizationDetails() {

        configurationBaseAPIService.getOrganizationDetails(access_token).enqueue(new Callback<ModelOrganizationData>() {
            @Override
            public void onResponse(Call<ModelOrganizationData> call, Response<ModelOrganizationData> response) {
                try {

                    CommonFunctions<ModelOrganizationData> commonFunctions = new CommonFunctions<>();
                    commonFunctions.checkStatusCode(response, HomePageActivity.this);

                    switch (response.raw().code()) {
                        case 200:
                            modelOrganizationData = response.body();
                            SessionStore.modelOrganizationData = modelOrganizationData;

                            if (modelOrganizationData.getLogoPath() != null) {
                                if (modelOrganizationData.getLogoPath().length() > 0) {
                                    RequestOptions requestOptions = new RequestOptions()
                                            .error(R.mipmap.enthrall_logo)
                                            .placeholder(R.mipmap.enthrall_logo);
                                    Glide.with(HomePageActivity.this)
                                            .applyDefaultRequestOptions(requestOptions)
                                            .load(modelOrganizationData.getLogoPath()).into(orgLogo);

                                } else {
                                    orgLogo.setImageDrawable((ContextCompat.getDrawable(HomePageActivity.this,
                                            SessionStore.MODEL_ORG_THEME.getLogo_id())));
                                }
                            } else {
                                orgLogo.setImageDrawable((ContextCompat.getDrawable(HomePageActivity.this, SessionStore.MODEL_ORG_THEME.getLogo_id())));
                            }
                            break;
                        default:
                            orgLogo.setImageDrawable((ContextCompat.getDrawable(HomePageActivity.this,
                                    SessionStore.MODEL_ORG_THEME.getLogo_id())));
                            break;
                    }
                } catch (Exception e) {
                    orgLogo.setImageDrawable((ContextCompat.getDrawable(HomePageActivity.this, SessionStore.MODEL_ORG_THEME.getLogo_id())));
                }
            }

            @Override
            public void onFailure(Call<ModelOrganizationData> call, Throwable t) {
                try {
                    LogPrint.e(t.getLocalizedMessage(), t.getMessage());
                    orgLogo.setImageDrawable((ContextCompat.getDrawable(HomePageActivity.this,
                            SessionStore.MODEL_ORG_THEME.getLogo_id())));
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Fetches the user's mobile feature permissions into modelMobilePermissions, which the
     * attendance checks read. It builds its own header from the login response, so it throws when
     * there is none; a non-200 reply or a failure keeps the previous list.
     */
    private void getMobilePermissions() {
        String access_token = SessionStore.modelLoginResponse.getToken_type() + " " +
                SessionStore.modelLoginResponse.getAccess_token();
        userBaseAPIService.getMobilePermissions(access_token).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {

                try {
                    if (response.code() == 200) {
                        // On 200 the list is replaced with the body as returned.
                        modelMobilePermissions = response.body();
                    }

                } catch (Exception e) {

                    LogPrint.errorStack(e);

                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {

                LogPrint.e("TAG", "onFailure--> " + t.toString());
            }
        });
    }

    /**
     * Finishes and relaunches with the same intent, so onCreate runs again and records the new
     * locale and orientation.
     */
    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Ends the server session. Any HTTP reply, 200 or not, clears the login response, opens
     * LoginActivity in a fresh task and wipes the preferences; a transport failure only opens
     * LoginActivity.
     */
    private void logout() {
        userBaseAPIService.logOut(access_token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    pDialog.dismiss();
                    SessionStore.modelLoginResponse = null;
                    switch (response.code()) {
                        case 200:
                        default:
                            Intent login_intent = new Intent(HomePageActivity.this, LoginActivity.class);
                            login_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(login_intent);
                            finish();
                            break;
                    }
                    // Clearing the preferences also resets isMsgFromCeo, so the next login fetches
                    // the dashboard message again; commit() writes synchronously.
                    mPref = getSharedPreferences("False", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mPref.edit();
                    editor.clear();
                    editor.commit();

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                // This path does not clear SessionStore.modelLoginResponse or the preferences.
                Intent login_intent = new Intent(HomePageActivity.this, LoginActivity.class);
                login_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(login_intent);
                finish();
            }
        });

    }

    private void showCeoMessage(ModelDashboardConfiguration body) {
    }

    /**
     * Shows the dashboard message in a cancelable dialog: the heading as text, the picture only
     * when its path is non-empty, and the description as HTML in a WebView. Any exception while
     * building it is logged and no dialog appears.
     */
    private void showCeoMessage2(ModelDashboardConfiguration body) {

        try {

            final Dialog dialog = new Dialog(HomePageActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_from_ceo_dialogue_layout);
            ButterKnife.bind(HomePageActivity.this);
            dialog.setCancelable(true);

            AppCompatTextView ceo_message_heading = dialog.findViewById(R.id.messageHeading);
            CircleImageView ceo_image = dialog.findViewById(R.id.ceoProfileImage);
            View view_line = dialog.findViewById(R.id.view2);
            LinearLayout closeButton = dialog.findViewById(R.id.btnClose);
            WebView ceo_message_text_view = dialog.findViewById(R.id.ceoMessage);

            if (body != null) {
                ceo_message_heading.setText(body.getCeoMessageHeading());
                if (body.getCeoProfilePicture() != null &&
                        body.getCeoProfilePicture().length() > 0) {

                    view_line.setVisibility(View.VISIBLE);
                    ceo_image.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.mipmap.profile_gray)
                            .placeholder(R.mipmap.profile_gray);

                    // The picture is loaded from ServiceClass.BASE_URL followed by the given path,
                    // with the gray profile image while loading and on error.
                    Glide.with(HomePageActivity.this)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(ServiceClass.BASE_URL + body.getCeoProfilePicture()).into(ceo_image);
                } else {
                    view_line.setVisibility(View.GONE);
                    ceo_image.setVisibility(View.GONE);
                }
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the close button sets isCeoMesssageShown; dismissing with back leaves
                    // it unchanged.
                    StaticValues.isCeoMesssageShown = true;
                    dialog.dismiss();
                }
            });

            setUpWebView(ceo_message_text_view);

            String ceoMessageHtml = body.getCeoMessageDescription();
            // Empty HTML is not loaded, leaving the WebView blank.
            if (ceoMessageHtml.length() > 0) {
                ceo_message_text_view.loadData(ceoMessageHtml, "text/html", null);
            }

            dialog.show();

        } catch (Exception e) {

            LogPrint.errorStack(e);

        }
    }


    /**
     * Configures the message WebView. Several settings are written twice and the later value wins,
     * so wide viewport ends false and overview mode true; JavaScript is on, file access is off,
     * the default font size is 50 and the initial scale is 70 percent.
     */
    private void setUpWebView(WebView ceo_message_text_view) throws Exception {

        WebSettings webSettings = ceo_message_text_view.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(50);

        ceo_message_text_view.setInitialScale(70);

    }

    private int getScale() {
        Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = Double.valueOf(new Double(width) / new Double(360));
        val = val * 100d;
        return val.intValue();
    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Fetches the dashboard settings and shows the message dialog when either of its two show
     * flags is set.
     */
    private void getDashboardConfiguration() {
        userBaseAPIService.getDashboardConfig(access_token).enqueue(new Callback<ModelDashboardConfiguration>() {
            @Override
            public void onResponse(Call<ModelDashboardConfiguration> call, Response<ModelDashboardConfiguration> response) {
                try {
                    if (response != null && response.code() == 200) {
                        // The flag is turned off and committed on any 200 reply, before the body
                        // is read, so later resumes skip this request even when no message is
                        // shown.
                        mEdit.putBoolean("isMsgFromCeo", false);
                        mEdit.commit();
                        boolean showCEOMessageAfterLogin = response.body().isShowCEOMessageAfterLogin();
                        boolean showCEOMessageOnLandingPage = response.body().isShowCEOMessageOnLandingPage();

                        if (showCEOMessageAfterLogin || showCEOMessageOnLandingPage) {

                            // A null or empty picture path becomes "", which showCeoMessage2
                            // treats as no picture.
                            if (response.body().getCeoProfilePicture() == null
                                    || response.body().getCeoProfilePicture().equalsIgnoreCase("")) {

                                showCeoMessage2(new ModelDashboardConfiguration(response.body().getCeoMessageHeading(),
                                        response.body().getCeoMessageDescription(), ""));
                            } else {
                                showCeoMessage2(new ModelDashboardConfiguration(response.body().getCeoMessageHeading(),
                                        response.body().getCeoMessageDescription(), response.body().getCeoProfilePicture()));
                            }
                        }

                    }

                } catch (Exception e) {
                    LogPrint.e("HomePageActivity", "Exception--> " + e);
                }
            }

            @Override
            public void onFailure(Call<ModelDashboardConfiguration> call, Throwable t) {
                LogPrint.e("HomePageActivity", "Failure--> " + t.toString());
                // Only the failure path touches the progress dialog.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }
}
