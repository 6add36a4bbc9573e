/*
 * Hosts the learner dashboard. On creation it runs integrity checks and inflates the layout. With
 * a stored login, it then loads the user's configuration, which fills the profile header, builds
 * the role-based drawer menu, sets up the bottom bar and shows the dashboard fragment. The drawer,
 * the bottom bar, the toolbar search and the options menu each open other screens by intent.
 * onResume pushes offline learning progress to the server, may fetch the dashboard configuration
 * that can show a CEO message dialog, and refreshes the notification badge. All server calls are
 * asynchronous Retrofit callbacks sharing access_token, the pDialog progress dialog and several
 * SharedPreferences files; logout clears the session and returns to login.
 */
package com.zennenor.empoweredtls.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.zennenor.empoweredtls.database.DatabaseHandler;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.extra.TamperCheck;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.model.ModelExpiredCoursesResponse;
import com.zennenor.empoweredtls.model.ModelMenu;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelOfflineData;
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
import com.zennenor.empoweredtls.utils.CountDrawable;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentHDFCDashboard;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for the bottom bar buttons registered at the end of initScreen.
 */
public class HDFCDashboardActivity extends ActivityBase implements View.OnClickListener {
    /**
     * Created in setMenuList, so it is null until the user configuration has loaded;
     * navigateFromMenu refreshes it after each drawer selection.
     */
    public AdapterNavigationMenu adapterNavigationMenu;
    /**
     * Menu ID of the last drawer entry chosen. It starts at 101, the dashboard entry, and the Help
     * entry (120) leaves it unchanged.
     */
    public int selectedMenuID = 101;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.searchtoolbar)
    Toolbar searchtollbar;
    @BindView(R.id.bottom_nav_home)
    LinearLayout navigation_home;
    @BindView(R.id.navigation_home)
    LinearLayout navigation_lxp_home;
    @BindView(R.id.navigation_profile)
    LinearLayout navigation_lxp_profile;
    @BindView(R.id.bottom_nav_my_courses)
    LinearLayout navigation_my_courses;
    @BindView(R.id.bottom_nav_my_team)
    LinearLayout navigation_my_team;
    @BindView(R.id.bottom_nav_todo)
    LinearLayout navigation_todo;
    @BindView(R.id.bottom_nav_profile)
    LinearLayout navigation_profile;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.list_menu_items)
    ListView mListMenuItem;
    @BindView(R.id.menuIcon)
    AppCompatImageView imgNavigationMenu;
    @BindView(R.id.profilePic)
    CircleImageView profilePic;
    @BindView(R.id.textName)
    AppCompatTextView textUserName;
    ActionBar actionbar;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    /**
     * Starts empty, so the attendance entry denies access until getMobilePermissions replaces it
     * with the server list.
     */
    List<ModelMobilePermissions> modelMobilePermissions = new ArrayList<>();
    /**
     * True for two seconds after a back press; a second press inside that window leaves the app.
     */
    boolean doubleBackToExitPressedOnce = false;
    @BindView(R.id.navigation)
    BottomNavigationView bottomNavigation;
    APIInterface userBaseAPIService;
    APIInterface configurationBaseAPIService;
    APIInterface notificationAPIService;
    @BindView(R.id.navigation_history)
    LinearLayout navigation_history;
    @BindView(R.id.navigation_progress)
    LinearLayout navigation_discussion;
    @BindView(R.id.navigation_survey)
    LinearLayout navigation_survey;
    @BindView(R.id.navigation_poll)
    LinearLayout navigation_poll;
    @BindView(R.id.orgLogo)
    AppCompatImageView orgLogo;
    /**
     * Authorization header value: the token type, a space and the token. For example, type Bearer
     * and token abc give "Bearer abc". It stays empty when there is no login response.
     */
    private String access_token = "";
    private ModelUserDetails modelUserDetails;
    /**
     * Shared by the configuration load, logout and several callbacks that dismiss it. It is null
     * if neither getUserConfiguration nor the logout path has created it.
     */
    private ProgressDialog pDialog;
    /**
     * Last unread count from the server, kept so onCreateOptionsMenu can redraw the badge once the
     * menu exists.
     */
    private int notificationCount = 0;
    private int notificationCountnew;
    /**
     * Decrypted role code from the user configuration. AU and SOU shorten the drawer menu, and ER
     * changes the bottom bar.
     */
    private String userRole = "";
    /**
     * Drawer entries in display order. Item clicks index into it by list position, so it must
     * match what the adapter shows.
     */
    private List<ModelMenu> modelMenuList;
    private MenuItem item_search;
    private Menu search_menu;
    private boolean isDocTypeCourse = false;
    private ModelExpiredCoursesResponse expiredCoursesResponse;
    /**
     * mPref is the file named False, holding the course expiry string and the isMsgFromCeo flag;
     * mpref2 is the userrole file. Logout clears both.
     */
    private SharedPreferences mPref, mPref1, mPref3, mpref2;
    private SharedPreferences.Editor mEdit, mEdit1, mEdit2;
    private ModelOrganizationData modelOrganizationData;
    CRUDOperationsCourse crudOperationsCourse;


    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview when that
        // static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Records the display name of the current locale and the orientation in SessionStore.
        SessionStore.currentAppLang = getResources().getConfiguration().locale.getDisplayName();

        SessionStore.layoutOrientation = getResources().getConfiguration().orientation;

        // Editors are created once here; mEdit is reused later by the expiry and CEO message
        // callbacks.
        mPref = getSharedPreferences("False", Context.MODE_PRIVATE);
        mpref2 = getSharedPreferences("userrole", Context.MODE_PRIVATE);
        mEdit = mPref.edit();
        mEdit1 = mpref2.edit();
        mPref3 = getSharedPreferences("offlineCoursePreference", Context.MODE_PRIVATE);
        mEdit2 = mPref3.edit();


        // The order matters: initScreen creates the API services that getMobilePermissions uses,
        // and setListeners needs the views bound by ButterKnife. Any exception from these steps is
        // swallowed, leaving the screen partly set up.
        try {
            initScreen();
            getMobilePermissions();
            setListeners();
        } catch (Exception e) {

        }
    }

    /**
     * Runs the integrity checks and inflates and binds the layout. It then either starts the user
     * configuration load or sends the user to login when no session exists. It also wires the
     * bottom bar buttons.
     */
    private void initScreen() {

        // Each failed check calls finish(), which only marks the activity to close, so the rest of
        // this method still runs for this instance. A NameNotFoundException from the checks is
        // logged and setup carries on.
        if (StaticValues.IS_SIGN_ENABLE) {
            try {
                TamperCheck tamperCheck = new TamperCheck();
                boolean sign = tamperCheck.validateAppSignature(this);
                boolean debugcheck = tamperCheck.checkDebuggable(this);
                int res = tamperCheck.checkAppSignature(this);

                if (!sign) {
                    finish();
                }

                if (debugcheck) {
                    finish();
                }

                if (res != 0) {
                    finish();
                }

                if (!StaticValues.readyToInit) {
                    finish();
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogPrint.errorStack(e);
            }
        }


        // Placed before setContentView so any locale it applies is already in place when the
        // layout's strings are inflated.
        CommonFunctions.setLocale(this);
        setContentView(R.layout.activity_hdfc_dashboard);
        // Binding must come before any use of the annotated view fields below, starting with
        // setSupportActionBar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The logo resource comes from the session theme; if that lookup fails, the exception is
        // swallowed and the layout's own image stays.
        try {
            orgLogo.setImageDrawable(ContextCompat.getDrawable(this, SessionStore.MODEL_ORG_THEME.getLogo_id()));
        } catch (Exception e) {

        }


        actionbar = getSupportActionBar();
        // Locks the end-side drawer closed so it cannot be swiped open; the start-side menu drawer
        // is opened from the menu icon instead.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
        profilePic = findViewById(R.id.profilePic);
        textUserName = findViewById(R.id.textName);
        // Needs the bound searchtollbar, so it must run after ButterKnife.bind.
        setSearchToolbar();
        if (SessionStore.modelLoginResponse != null) {
            try {
                access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
            // The three services point at different base URLs: one for user calls, one for
            // configuration, one for notifications.
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            configurationBaseAPIService = ServiceClass.configurationBaseUrlRetrofitClient().create(APIInterface.class);
            notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
            // Offline, no configuration is fetched, so the header, drawer menu and dashboard
            // fragment stay empty until the screen is created again.
            if (Connectivity.isConnected(this)) {
                try {
                    getUserConfiguration();
                } catch (Exception e) {

                }
            }
        } else {
            // No login response means no session, so the user is sent to login and this screen
            // closes.
            SessionStore.modelLoginResponse = null;
            Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
            startActivity(i);
            finish();
        }
        // These steps run on both paths, even when the activity is already finishing.
        crudOperationsCourse = new CRUDOperationsCourse(this);
        navigation_home.setOnClickListener(this);
        navigation_my_courses.setOnClickListener(this);
        navigation_my_team.setOnClickListener(this);
        navigation_todo.setOnClickListener(this);
        navigation_profile.setOnClickListener(this);
        navigation_survey.setOnClickListener(this);
    }


    /**
     * Handles the bottom bar. Home swaps a new dashboard fragment into the container, without a
     * back stack entry and without the userName argument that launchDashboardFragment passes.
     * Every other button starts its own activity.
     */
    @Override
    public void onClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.bottom_nav_home:
                FragmentHDFCDashboard fragmentHDFCDashboard = new FragmentHDFCDashboard();
                fragmentTransaction.replace(R.id.container, fragmentHDFCDashboard);
                fragmentTransaction.commit();
                break;
            case R.id.bottom_nav_my_courses:
                Intent myCoursesIntent = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                myCoursesIntent.putExtra("PageTitle", "My courses");
                startActivity(myCoursesIntent);
                break;

            case R.id.bottom_nav_my_team:
                Intent myTeamIntent = new Intent(HDFCDashboardActivity.this, MyTeamActivity.class);
                startActivity(myTeamIntent);
                break;
            case R.id.bottom_nav_todo:
                Intent todoIntent = new Intent(HDFCDashboardActivity.this, TODOListActivity.class);
                startActivity(todoIntent);
                break;
            case R.id.navigation_survey:
                Intent surveyPage = new Intent(HDFCDashboardActivity.this, SurveyActivity.class);
                startActivity(surveyPage);
                break;
            case R.id.bottom_nav_profile:
                Intent intent_profile = new Intent(HDFCDashboardActivity.this, ActivityMyProfile.class);
                startActivity(intent_profile);
                break;
        }
    }

    /**
     * Shows the dashboard fragment with the user's name as its argument and records the
     * transaction on the back stack under HOME. It reads modelUserDetails, so it runs only after a
     * successful configuration response.
     */
    private void launchDashboardFragment() {
        Bundle bundle = new Bundle();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = new FragmentHDFCDashboard();
        bundle.putString("userName", modelUserDetails.getUserName());
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack("HOME");
        fragmentTransaction.commit();

    }

    /**
     * The menu icon opens the start drawer only if it is closed. Item clicks look up the entry by
     * position in modelMenuList, so they rely on setMenuList having run.
     */
    private void setListeners() {
        imgNavigationMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        mListMenuItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                navigateFromMenu(modelMenuList.get(position));
            }
        });
    }


    /**
     * Builds the drawer entries in display order and attaches a fresh adapter. Users whose role is
     * AU or SOU (case ignored) lose five entries: catalogue 118, categorization 119, my team 109,
     * social 115 and ask-trainer 121, leaving 16 of 21. The IDs are not in numeric order;
     * navigateFromMenu dispatches on the ID, not the position.
     */
    private void setMenuList() throws Exception {
        LogPrint.e("HDFCDashboard", "--> " + userRole);
        modelMenuList = new ArrayList<>();
        modelMenuList.add(new ModelMenu(101, getResources().getString(R.string.dashboard)));
        modelMenuList.add(new ModelMenu(102, getResources().getString(R.string.hdfc_menu_learning_path)));
        if (!userRole.equalsIgnoreCase("AU") && !userRole.equalsIgnoreCase("SOU")) {
            modelMenuList.add(new ModelMenu(118, getResources().getString(R.string.browse_catalogue)));
        }
        modelMenuList.add(new ModelMenu(110, getResources().getString(R.string.My_Progress_menu)));
        modelMenuList.add(new ModelMenu(108, getResources().getString(R.string.Not_Started_menu)));
        modelMenuList.add(new ModelMenu(103, getResources().getString(R.string.Continue_learning_menu)));
        modelMenuList.add(new ModelMenu(104, getResources().getString(R.string.My_Learning_history_menu)));
        if (!userRole.equalsIgnoreCase("AU") && !userRole.equalsIgnoreCase("SOU")) {
            modelMenuList.add(new ModelMenu(119, getResources().getString(R.string.categorization_for_hdfc)));

        }

        modelMenuList.add(new ModelMenu(105, getResources().getString(R.string.Gamification_menu)));
        modelMenuList.add(new ModelMenu(106, getResources().getString(R.string.Opinion_Poll_menu)));
        modelMenuList.add(new ModelMenu(107, getResources().getString(R.string.Survey_menu)));
        if (!userRole.equalsIgnoreCase("AU") && !userRole.equalsIgnoreCase("SOU")) {
            modelMenuList.add(new ModelMenu(109, getResources().getString(R.string.My_Team_menu)));
        }
        modelMenuList.add(new ModelMenu(111, getResources().getString(R.string.My_Calender_menu)));
        modelMenuList.add(new ModelMenu(112, getResources().getString(R.string.attendance)));
        modelMenuList.add(new ModelMenu(113, getResources().getString(R.string.Leader_Board_menu)));
        if (!userRole.equalsIgnoreCase("AU") && !userRole.equalsIgnoreCase("SOU")) {

            modelMenuList.add(new ModelMenu(115, getResources().getString(R.string.Social_menuhdfc)));
        }
        modelMenuList.add(new ModelMenu(116, getResources().getString(R.string.My_Suggestion_menu)));
        modelMenuList.add(new ModelMenu(117, getResources().getString(R.string.profab_menu)));
        modelMenuList.add(new ModelMenu(114, getResources().getString(R.string.Settings_menu)));
        modelMenuList.add(new ModelMenu(120, getResources().getString(R.string.Help)));
        if (!userRole.equalsIgnoreCase("AU") && !userRole.equalsIgnoreCase("SOU")) {
            modelMenuList.add(new ModelMenu(121, getResources().getString(R.string.asktrainer)));
        }

        adapterNavigationMenu = new AdapterNavigationMenu(HDFCDashboardActivity.this, modelMenuList);
        mListMenuItem.setAdapter(adapterNavigationMenu);
    }

    /**
     * Dispatches a drawer entry by its menu ID. 101 shows the dashboard fragment in the container
     * and every other ID starts an activity. All but Help record the ID in selectedMenuID and
     * close the drawer. AllCoursesActivity serves several entries, told apart by their status and
     * PageTitle extras.
     */
    private void navigateFromMenu(ModelMenu modelMenu) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (modelMenu.getMenuID()) {
            case 101:
                Bundle bundle = new Bundle();
                selectedMenuID = modelMenu.getMenuID();
                Fragment fragment = new FragmentHDFCDashboard();
                // Uses modelUserDetails, which is set only after a successful configuration load.
                bundle.putString("userName", modelUserDetails.getUserName());
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack("HOME");
                fragmentTransaction.commit();
                mDrawerLayout.closeDrawers();
                break;
            case 102:
                selectedMenuID = modelMenu.getMenuID();
                Intent allCources = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                allCources.putExtra("PageTitle", "My courses");
                startActivity(allCources);
                mDrawerLayout.closeDrawers();
                break;
            case 103:
                selectedMenuID = modelMenu.getMenuID();
                Intent inprogress = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                inprogress.putExtra("status", "inprogress");
                inprogress.putExtra("PageTitle", "Continue learning");
                startActivity(inprogress);
                mDrawerLayout.closeDrawers();
                break;
            case 104:
                selectedMenuID = modelMenu.getMenuID();
                Intent completedIntent = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                completedIntent.putExtra("status", "completed");
                completedIntent.putExtra("PageTitle", "Completed");
                startActivity(completedIntent);
                mDrawerLayout.closeDrawers();
                break;
            case 105:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent gamification = new Intent(HDFCDashboardActivity.this, GamificationActivity.class);
                startActivity(gamification);
                mDrawerLayout.closeDrawers();
                break;
            case 106:
                selectedMenuID = modelMenu.getMenuID();
                Intent opinionPollIntent = new Intent(HDFCDashboardActivity.this, OpinionPollListActivity.class);
                startActivity(opinionPollIntent);
                mDrawerLayout.closeDrawers();
                break;
            case 107:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent surveyIntent = new Intent(HDFCDashboardActivity.this, SurveyActivity.class);
                startActivity(surveyIntent);
                break;
            case 108:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent notstarted = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                notstarted.putExtra("status", "notstarted");
                notstarted.putExtra("PageTitle", "Not started");
                startActivity(notstarted);
                break;
            case 109:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent myTeam = new Intent(HDFCDashboardActivity.this, MyTeamActivity.class);
                startActivity(myTeam);
                break;
            case 110:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent progress = new Intent(HDFCDashboardActivity.this, ActivityUserProgress.class);
                startActivity(progress);
                break;
            case 111:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent calender = new Intent(HDFCDashboardActivity.this, ActivityMyCalender.class);
                startActivity(calender);
                break;
            case 112:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                try {
                    // Scans every permission, so the last one whose code is ilta (case ignored)
                    // decides access. With an empty list, as before getMobilePermissions answers,
                    // the user only sees the toast.
                    boolean isILTAccess = false;
                    for (ModelMobilePermissions permission : modelMobilePermissions) {
                        if (permission.getCode().equalsIgnoreCase("ilta")) {
                            isILTAccess = permission.getAccess();
                        }
                    }
                    if (isILTAccess) {
                        Intent iltCourseListActivity = new Intent(HDFCDashboardActivity.this, ILTCourseList.class);
                        startActivity(iltCourseListActivity);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.e("TAG", "--> Exception--> " + e.getMessage());
                }
                break;
            case 113:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent leaderBoard = new Intent(HDFCDashboardActivity.this, LeaderBoardActivity.class);
                startActivity(leaderBoard);
                break;
            case 114:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent settingsIntent = new Intent(HDFCDashboardActivity.this, ActivitySetting.class);
                startActivity(settingsIntent);
                break;
            case 115:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent socialIntent = new Intent(HDFCDashboardActivity.this, ActivitySocial.class);
                startActivity(socialIntent);
                break;
            case 116:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent suggestionIntent = new Intent(HDFCDashboardActivity.this, MySuggestionActivity.class);
                startActivity(suggestionIntent);
                break;
            case 117:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();
                Intent profabIntent = new Intent(HDFCDashboardActivity.this, ActivityProfab.class);
                startActivity(profabIntent);
                break;
            case 118:
                selectedMenuID = modelMenu.getMenuID();
                Intent cataloig = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                // The status extra here is the four-letter text null, not a null value.
                cataloig.putExtra("status", "null");
                cataloig.putExtra("PageTitle", "catalogue");
                startActivity(cataloig);
                mDrawerLayout.closeDrawers();
                break;
            case 119:
                selectedMenuID = modelMenu.getMenuID();
                Intent categorization = new Intent(HDFCDashboardActivity.this, ActivityCategorization.class);
                startActivity(categorization);
                mDrawerLayout.closeDrawers();
                break;
            case 120:
                // Help starts its screen without touching selectedMenuID or closing the drawer.
                startActivity(new Intent(HDFCDashboardActivity.this, ActivityHelp.class));
                break;
            case 121:
                selectedMenuID = modelMenu.getMenuID();
                mDrawerLayout.closeDrawers();

                // Opens the ask-trainer page through whichever app handles an ACTION_VIEW web
                // link.
                Intent askTrainerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://trainer.example/AskTheTrainer/Login.aspx"));
                startActivity(askTrainerIntent);
                break;

        }
        // Refreshes the drawer rows after selectedMenuID may have changed.
        adapterNavigationMenu.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            String userrole = mpref2.getString("userrole", "");
        } catch (Exception e) {

        }

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.applicant_menu, menu);
        // The notification item is forced visible regardless of its state in the menu resource.
        menu.findItem(R.id.notification).setVisible(true);
        // A count that arrived before the menu existed is shown now.
        setCount(String.valueOf(notificationCount));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.search) {
            // Circular reveal needs Lollipop; older versions just show the search toolbar. Passing
            // 1 and true centres the reveal past one action button and the overflow button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                circleReveal(R.id.searchtoolbar, 1, true, true);
            else
                searchtollbar.setVisibility(View.VISIBLE);
            // Expanding the search item opens its SearchView inside the search toolbar.
            item_search.expandActionView();
            return true;
        } else if (id == R.id.notification) {
            // The notification screen only opens once the server confirms everything is marked
            // read.
            try {
                getMarkedAllCountZero();
            } catch (Exception e) {

            }
            return true;
        } else if (id == R.id.logoff) {
            logoutClicked();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks the server to mark every notification read. A true body resets the badge to 0 and opens
     * the notification list, while false does nothing. A null body fails unboxing and is logged.
     * On network failure it only tries to dismiss pDialog.
     */
    private void getMarkedAllCountZero() {
        notificationAPIService.readAllCount(access_token).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                try {
                    if (response.body()) {
                        notificationCountnew = 0;
                        setCount(String.valueOf(notificationCountnew));
                        Intent notification = new Intent(HDFCDashboardActivity.this, NotificationActivity.class);
                        startActivity(notification);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                try {
                    pDialog.dismiss();
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * Asks for confirmation before logging out. Yes removes every employee row from the local
     * database. Online, it then calls logout behind a progress dialog; offline, it clears the
     * login response and opens login in a new, cleared task. No only closes the dialog. The dialog
     * is shown only while the activity is not finishing.
     */
    private void logoutClicked() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.logout_title));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.logout_msg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(HDFCDashboardActivity.this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                try {
                    customAlertDialog.dismiss();


                    DatabaseHandler databaseHandler = new DatabaseHandler(HDFCDashboardActivity.this);
                    databaseHandler.deleteAllEmployee();


                    if (Connectivity.isConnected(HDFCDashboardActivity.this)) {
                        // Reuses the configuration progress dialog if one exists.
                        if (pDialog == null)
                            pDialog = new ProgressDialog(HDFCDashboardActivity.this, R.style.AppTheme_Dark_Dialog);
                        pDialog.show();
                        logout();
                    } else {
                        SessionStore.modelLoginResponse = null;
                        Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes this and every other activity of the
                        // task, so back cannot return to the dashboard.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }


                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        if (!isFinishing()) {
            customAlertDialog.show();
        }
    }

    /**
     * Ends the session on the server. Any HTTP response clears the login and user details, opens
     * login in a fresh task and empties the False and userrole preference files; a 200 also clears
     * offlinePreference. A network failure only opens login, leaving the session fields and
     * preferences as they are.
     */
    private void logout() {
        userBaseAPIService.logOut(access_token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    pDialog.dismiss();
                    SessionStore.modelLoginResponse = null;
                    SessionStore.modelUserDetails = null;
                    if (response.code() == 200) {
                        SharedPreferences sharedPref = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                        sharedPrefEditor.clear();
                        sharedPrefEditor.apply();
                        Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }


                    // Still runs after finish(), which only schedules closing; commit writes these
                    // changes synchronously.
                    mPref = getSharedPreferences("False", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEdit = mPref.edit();
                    mEdit.clear();
                    mEdit.commit(); // commit changes


                    mpref2 = getSharedPreferences("userrole", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mEdit1 = mpref2.edit();
                    mEdit1.clear();
                    mEdit1.commit();

                } catch (Exception e) {
                    LogPrint.errorStack(e);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Shows a blocking, non-cancelable progress dialog and loads the user details. On success it
     * fills the header, menu and bottom bar, then shows the dashboard. pDialog is created here,
     * or at logout when it does not exist yet.
     */
    private void getUserConfiguration() throws Exception {
        pDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.please_wait));
        pDialog.show();
        // All of the success path runs inside this callback, after the blocking dialog is already
        // showing.
        configurationBaseAPIService.getUserConfiguration(access_token).enqueue(new Callback<ModelUserDetails>() {
            @Override
            public void onResponse(Call<ModelUserDetails> call, Response<ModelUserDetails> response) {
                try {
                    CommonFunctions<ModelUserDetails> commonFunctions = new CommonFunctions<>();
                    commonFunctions.checkStatusCode(response, HDFCDashboardActivity.this);
                    // Checks the raw HTTP status; any other code just closes the progress dialog
                    // and leaves the screen empty.
                    if (response.raw().code() == 200) {

                        modelUserDetails = response.body();
                        SessionStore.modelUserDetails = modelUserDetails;

                        // Refreshes the stored offline user record, but only when one already
                        // exists for this user and organization; none is created here.
                        UserInfo userInfo = new UserInfo();
                        userInfo.setUserName(SessionStore.modelUserDetails.getUserName());
                        userInfo.setUserEmail(SessionStore.modelUserDetails.getEmailId());
                        userInfo.setOrgID(SessionStore.ORG_NAME);
                        userInfo.setUserID(SessionStore.USER_ID);
                        // The role arrives encrypted and is decrypted here, before setMenuList and
                        // the bottom bar setup read userRole.
                        userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
                        CRUDOperationsUser crudOperationsUser = new CRUDOperationsUser(HDFCDashboardActivity.this);
                        if (crudOperationsUser.isUserExist(userInfo.getUserID(), userInfo.getOrgID())) {
                            crudOperationsUser.updateUser(userInfo);
                        }

                        // Glide's disk cache must be cleared off the main thread, hence the
                        // separate thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(HDFCDashboardActivity.this).clearDiskCache();
                            }
                        }).start();


                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.profile_gray)
                                .placeholder(R.mipmap.profile_gray);

                        // The profile picture endpoint needs the Authorization header, so the URL
                        // is wrapped in a GlideUrl. Disk and memory caching are skipped so a
                        // changed picture shows at once. The gray image appears while loading and
                        // on error.
                        Glide.with(HDFCDashboardActivity.this)
                                .applyDefaultRequestOptions(options)
                                .load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                                        new LazyHeaders.Builder()
                                                .addHeader("Authorization", access_token)
                                                .build()))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                                .into(profilePic);

                        textUserName.setText(modelUserDetails.getUserName());


                        // The progress dialog closes before the follow-up steps. setMenuList must
                        // run before drawer clicks can work, and launchDashboardFragment comes
                        // last because it needs modelUserDetails.
                        pDialog.dismiss();
                        getExpirationCourses();
                        setMenuList();

                        // Hides the alternate layout's buttons and shows this screen's own. Role
                        // ER (case ignored) swaps My Team for Survey.
                        navigation_lxp_home.setVisibility(View.GONE);
                        navigation_lxp_profile.setVisibility(View.GONE);
                        navigation_discussion.setVisibility(View.GONE);
                        navigation_poll.setVisibility(View.GONE);
                        navigation_survey.setVisibility(View.GONE);
                        navigation_history.setVisibility(View.GONE);
                        navigation_home.setVisibility(View.VISIBLE);
                        navigation_my_courses.setVisibility(View.VISIBLE);
                        if (userRole.equalsIgnoreCase("ER")) {
                            navigation_my_team.setVisibility(View.GONE);
                            navigation_survey.setVisibility(View.VISIBLE);

                        } else
                            navigation_my_team.setVisibility(View.VISIBLE);

                        navigation_todo.setVisibility(View.VISIBLE);
                        navigation_profile.setVisibility(View.VISIBLE);

                        launchDashboardFragment();


                    } else {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {

                    // Any exception above, a null body included, ends in a server error dialog
                    // whose OK button goes to login.
                    if (pDialog != null && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    ModelAlertDialog modelAlertDialog2 = new ModelAlertDialog();
                    modelAlertDialog2.setSuccess(false);
                    modelAlertDialog2.setInfo(false);
                    modelAlertDialog2.setAlertTitle("");
                    modelAlertDialog2.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog2.setPositiveEnabled(true);
                    modelAlertDialog2.setNegativeEnabled(false);
                    modelAlertDialog2.setNeutralEnabled(false);
                    modelAlertDialog2.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(HDFCDashboardActivity.this, modelAlertDialog2);
                    customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog2.setCancelable(true);
                    customAlertDialog2.setCanceledOnTouchOutside(true);
                    customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog2.dismiss();
                            Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        customAlertDialog2.show();
                    }
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelUserDetails> call, Throwable t) {

                try {
                    // A network failure shows the same server error dialog as a processing error.
                    pDialog.dismiss();
                    ModelAlertDialog modelAlertDialog2 = new ModelAlertDialog();
                    modelAlertDialog2.setSuccess(false);
                    modelAlertDialog2.setInfo(false);
                    modelAlertDialog2.setAlertTitle("");
                    modelAlertDialog2.setAlertMsg(getResources().getString(R.string.server_error));
                    modelAlertDialog2.setPositiveEnabled(true);
                    modelAlertDialog2.setNegativeEnabled(false);
                    modelAlertDialog2.setNeutralEnabled(false);
                    modelAlertDialog2.setTextPositiveBtn(getResources().getString(R.string.ok));
                    final CustomAlertDialog customAlertDialog2 = new CustomAlertDialog(HDFCDashboardActivity.this, modelAlertDialog2);
                    customAlertDialog2.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlertDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlertDialog2.setCancelable(true);
                    customAlertDialog2.setCanceledOnTouchOutside(true);
                    customAlertDialog2.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            customAlertDialog2.dismiss();
                            Intent i = new Intent(HDFCDashboardActivity.this, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                    });
                    if (!isFinishing()) {
                        customAlertDialog2.show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

        });

    }

    /**
     * Fetches whether a course has expired and stores the returned string under the key False, in
     * the file also named False. Non-200 responses and failures are only logged; a null body
     * throws inside the callback and is logged too.
     */
    private void getExpirationCourses() {
        try {
            userBaseAPIService.getIsExpiringCourses(access_token).enqueue(new Callback<ModelExpiredCoursesResponse>() {
                @Override
                public void onResponse(Call<ModelExpiredCoursesResponse> call, Response<ModelExpiredCoursesResponse> response) {
                    try {
                        if (response.code() == 200) {
                            expiredCoursesResponse = response.body();
                            String expired = expiredCoursesResponse.getIsCourseExpired();
                            mEdit.putString("False",
                                    expired);
                            mEdit.commit();
                        }
                    } catch (Exception e) {
                        LogPrint.e("HDFcDashboard", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ModelExpiredCoursesResponse> call, Throwable t) {
                    LogPrint.e("HDFcDashboard", "Failure--> " + t.toString());
                }
            });
        } catch (Exception e) {
            LogPrint.e("HDFCDashboard", "Exception" + e.toString());
        }

    }

    /**
     * Shows a cancelable dialog with the message heading, an optional profile picture and the HTML
     * description in a WebView. The picture loads from BASE_URL plus the picture path. Only the
     * close button sets StaticValues.isCeoMesssageShown; back or an outside tap closes the dialog
     * without setting it. Any exception is logged, and the dialog is then not shown.
     */
    private void showCeoMessage2(ModelDashboardConfiguration object) {
        try {
            final Dialog dialog = new Dialog(HDFCDashboardActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.message_from_ceo_dialogue_layout);
            ButterKnife.bind(this);
            dialog.setCancelable(true);
            AppCompatTextView messageHeading = dialog.findViewById(R.id.messageHeading);
            CircleImageView ceoProfileImage = dialog.findViewById(R.id.ceoProfileImage);
            View view2 = dialog.findViewById(R.id.view2);
            LinearLayout btnClose = dialog.findViewById(R.id.btnClose);
            final WebView ceoMessage = dialog.findViewById(R.id.ceoMessage);

            if (object != null) {

                messageHeading.setText(object.getCeoMessageHeading());
                // A null or empty picture path hides both the picture and the divider view next to
                // it.
                if (object.getCeoProfilePicture() != null && object.getCeoProfilePicture().length() > 0) {
                    view2.setVisibility(View.VISIBLE);
                    ceoProfileImage.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .error(R.mipmap.profile_gray)
                            .placeholder(R.mipmap.profile_gray);
                    Glide.with(HDFCDashboardActivity.this)
                            .applyDefaultRequestOptions(options)
                            .load(ServiceClass.BASE_URL + object.getCeoProfilePicture())
                            .into(ceoProfileImage);
                } else {
                    view2.setVisibility(View.GONE);
                    ceoProfileImage.setVisibility(View.GONE);
                }
            }
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticValues.isCeoMesssageShown = true;
                    dialog.dismiss();
                }
            });
            setUpWebView(ceoMessage);
            // An empty description leaves the WebView blank.
            if (object.getCeoMessageDescription().length() > 0) {
                ceoMessage.loadData(object.getCeoMessageDescription(), "text/html", null);

            }
            dialog.show();

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Later calls override earlier ones. useWideViewPort ends up false and overview mode true.
     * Text defaults to size 50 and the page starts at 70% scale. File and content access stay off.
     */
    private void setUpWebView(WebView webView) throws Exception {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // JavaScript, DOM storage and automatic window opening are on, so scripts inside the
        // message HTML can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(50);
        webView.setInitialScale(70);


    }

    /**
     * Loads the dashboard configuration. Any 200 clears isMsgFromCeo, so onResume stops calling
     * this until logout empties the False file. The CEO message dialog appears only when either
     * show flag is set and the stored userrole is EU or CA (case ignored).
     */
    private void getDashboardConfiguration() {
        userBaseAPIService.getDashboardConfig(access_token).enqueue(new Callback<ModelDashboardConfiguration>() {
            @Override
            public void onResponse(Call<ModelDashboardConfiguration> call, final Response<ModelDashboardConfiguration> response) {
                try {

                    // The flag is cleared before the message check, so one 200 response stops
                    // later fetches even when no dialog is shown.
                    if (response != null && response.code() == 200) {
                        mEdit.putBoolean("isMsgFromCeo", false);
                        mEdit.commit();

                        boolean isCEOShown = response.body().isShowCEOMessageAfterLogin();
                        boolean isCEOShownLanding = response.body().isShowCEOMessageOnLandingPage();
                        // Read from the userrole preference file, not the decrypted userRole
                        // field; it is empty when nothing is stored.
                        String userrole = "";
                        try {
                            userrole = mpref2.getString("userrole", "");
                        } catch (Exception e) {

                        }
                        if (isCEOShown || isCEOShownLanding) {
                            if (userrole.equalsIgnoreCase("EU") || userrole.equalsIgnoreCase("CA")) {
                                // Both branches pass the same heading and description. An empty
                                // picture path is passed as an empty string, so showCeoMessage2
                                // hides the picture. A null path throws here and is logged, and no
                                // dialog appears.
                                if (response.body().getCeoProfilePicture().equalsIgnoreCase("")) {
                                    ModelDashboardConfiguration object = new ModelDashboardConfiguration(response.body().getCeoMessageHeading(), response.body().getCeoMessageDescription(), "");
                                    showCeoMessage2(object);
                                } else {
                                    ModelDashboardConfiguration object = new ModelDashboardConfiguration(response.body().getCeoMessageHeading(), response.body().getCeoMessageDescription(), response.body().getCeoProfilePicture());
                                    showCeoMessage2(object);
                                }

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
                // Skipped if pDialog was never created.
                if (pDialog != null)
                    pDialog.dismiss();
            }
        });
    }


    /**
     * On each return to the screen while online, it syncs offline progress and may fetch the
     * dashboard configuration. The notification count is fetched whether or not the device is
     * online.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recreated each time, before the offline tables are read.
            crudOperationsCourse = new CRUDOperationsCourse(this);
            if (Connectivity.isConnected(this)) {

                // The flag lives in the base class's sharedpreferences, and the field's current
                // value is the default when the key is missing.
                isDocTypeCourse = sharedpreferences.getBoolean("isDocumentTypeCourse", isDocTypeCourse);

                // Sends one completion call per distinct course and module pair; sendCompletion
                // clears the flag once any response arrives.
                if (isDocTypeCourse) {
                    List<ModelOfflineData> items = crudOperationsCourse
                            .getValuesDistinctCourseIdModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);
                    for (ModelOfflineData m : items) {
                        int coureid = m.getCourseId();
                        int module_id = m.getModuleId();
                        sendCompletion(coureid, module_id);
                    }
                }

                // Sends pending values grouped by module, one request per module ID. For example,
                // rows for modules 5 and 9 give two requests.
                List<Integer> items = crudOperationsCourse.getValuesDistinctModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME);
                for (int i : items) {
                    List<CourseValues> courseValues = crudOperationsCourse.getValuesToSendByModuleID(SessionStore.USER_ID, SessionStore.ORG_NAME, i);
                    sendSCORMData(courseValues);
                }
                // Defaults to true, so the first resume with no stored flag, such as after logout
                // empties the file, fetches the configuration.
                if (mPref.getBoolean("isMsgFromCeo", true)) {
                    getDashboardConfiguration();
                }
            }
            getNotificationCount();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Fetches the unread count and draws it on the badge. A 200 with a body also dismisses pDialog
     * when it exists. A null body dismisses it as well, and an error from a missing dialog is
     * caught.
     */
    private void getNotificationCount() {
        notificationAPIService.getNotificationCount(access_token).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            if (pDialog != null) {
                                pDialog.dismiss();
                                pDialog.dismiss();
                            }
                            // Stored so onCreateOptionsMenu can redraw it if the menu is created
                            // after this response.
                            notificationCount = response.body();
                            setCount(String.valueOf(notificationCount));
                            setCount(String.valueOf(notificationCount));
                        }
                    } else {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (pDialog != null && !pDialog.isShowing()) {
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

    /**
     * Draws the count as a badge layer on the notification icon. If the toolbar menu or the item
     * is not there yet, the lookup throws and is logged, so onCreateOptionsMenu draws the count
     * again.
     */
    public void setCount(String count) {
        try {
            LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.notification).getIcon();

            Drawable badge;

            // Reuse drawable if possible
            Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
            if (reuse != null && reuse instanceof CountDrawable) {
                badge = reuse;
            } else {
                badge = new CountDrawable(this);
            }

            ((CountDrawable) badge).setCount(count);
            // mutate gives this icon its own drawable state, so the change does not alter other
            // drawables loaded from the same resource.
            icon.mutate();
            // The icon resource must contain a layer with the ic_group_count ID for the badge to
            // appear.
            icon.setDrawableByLayerId(R.id.ic_group_count, badge);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Back must be pressed twice to leave. The first press shows a hint and opens a two-second
     * window; a second press inside it clears the login response, shows the home screen and
     * finishes. super.onBackPressed is never called, so back presses do not pop fragments off the
     * back stack here.
     */
    @Override
    public void onBackPressed() {
        try {
            if (doubleBackToExitPressedOnce) {
                // With the login response cleared, the next creation of this activity goes through
                // initScreen's login branch.
                SessionStore.modelLoginResponse = null;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.clickBackAgain), Toast.LENGTH_SHORT).show();
            // Resets the flag 2000 ms later. For example, presses at 0 s and 1.5 s exit, while
            // presses at 0 s and 2.5 s only show the hint twice.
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
     * A successful HTTP response marks every row in the batch as sent. An error status or a
     * network failure leaves the rows unsent, so the next onResume picks them up again.
     */
    private void sendSCORMData(final List<CourseValues> courseValues) {
        // Posts the whole batch for one module in a single request; onResume calls this only while
        // connected.
        userBaseAPIService.postBookmarkingDataSync(access_token, courseValues).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                try {
                    if (!response.isSuccessful()) {
                        return;
                    }
                    for (CourseValues courseValue : courseValues) {
                        // Flags each row as sent and writes it back through crudOperationsCourse.
                        courseValue.setIsSent(1);
                        crudOperationsCourse.updateCourseVar(courseValue);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);

                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }


    /**
     * Inflates the search menu into the separate search toolbar and wires the ways it hides: the
     * navigation icon and collapsing the search item. On Lollipop and above these run the hide
     * animation; before that the toolbar is set GONE. A null toolbar is only logged, and
     * initSearchView is then skipped.
     */
    public void setSearchToolbar() {
        if (searchtollbar != null) {
            searchtollbar.inflateMenu(R.menu.menu_search);
            search_menu = searchtollbar.getMenu();
            searchtollbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        circleReveal(R.id.searchtoolbar, 1, true, false);
                    else
                        searchtollbar.setVisibility(View.GONE);
                }
            });

            // item_search is also expanded from onOptionsItemSelected to open the search.
            item_search = search_menu.findItem(R.id.action_filter_search);
            MenuItemCompat.setOnActionExpandListener(item_search,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                circleReveal(R.id.searchtoolbar, 1, true, false);
                            else
                                searchtollbar.setVisibility(View.GONE);
                            return true; // Return true to collapse action view
                        }

                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            return true; // Return true to expand action view
                        }
                    });

            initSearchView();
        } else {
            LogPrint.d("toolbar", "setSearchToolbar: NULL");
        }
    }

    /**
     * Styles the SearchView and turns a submitted query into a course search. It reads
     * search_menu, so it must follow setSearchToolbar.
     */
    public void initSearchView() {
        final SearchView searchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();
        searchView.setSubmitButtonEnabled(false);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_close); //Sets the close button image to the one you want.
// The search text field
        final EditText txtSearch = ((EditText) searchView.findViewById(R.id.search_src_text));
        txtSearch.setHint(getResources().getString(R.string.search_query));
        txtSearch.setHintTextColor(Color.DKGRAY);
        txtSearch.setTextColor(getResources().getColor(R.color.colorPrimary));
// Set the cursor
        AutoCompleteTextView search_text = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        try {
            // If the private field is absent or access is refused, the exception is ignored and
            // the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(search_text, R.drawable.search_cursor); //Sets a custom cursor drawable through reflection
        } catch (Exception e) {
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // On submit, the search bar hides without animation, its text is cleared and
                // AllCoursesActivity opens with the query.
                searchView.clearFocus();
                searchtollbar.setVisibility(View.GONE);
                txtSearch.setText("");
                callSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing does nothing; the search runs only on submit.
                return true;
            }

            public void callSearch(String query) {
                //Do searching
                Intent search = new Intent(HDFCDashboardActivity.this, AllCoursesActivity.class);
                search.putExtra("search", query);
                // The title is the localized prefix, a space and the query in double quotes, so a
                // query of java ends the title with "java".
                search.putExtra("PageTitle", getResources().getString(R.string.results_for) + " \"" + query + "\"");
                startActivity(search);

            }

        });
    }

    /**
     * Runs a 300 ms circular reveal or hide centred near the right end of the view and halfway
     * down. The radius grows from 0 to the centre's x value on show and shrinks back on hide.
     * createCircularReveal needs Lollipop, which every caller checks first.
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        // The view must be visible before a reveal starts, otherwise nothing shows.
        if (isShow)
            myView.setVisibility(View.VISIBLE);

        int width = myView.getWidth();

        // Moves the centre left, past posFromRight action buttons to the middle of the last one,
        // and then past the overflow button. For example, a 1080 px view with a 96 px button width
        // and a 72 px overflow width gives 1080 - (96 - 48) - 72 = 960 for posFromRight 1.
        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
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

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a hide sets INVISIBLE at the end; after a show the view stays visible.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        anim.start();
    }


    /**
     * Reports a course module as completed. The body carries the course ID with completed
     * appended, encrypted, so course 42 encrypts 42completed. If encryption throws, the body stays
     * null and is still sent.
     */
    private void sendCompletion(final int course_id, final int module_id) {
        ModelContentCompletion modelContentCompletion = null;

        try {
            modelContentCompletion = new ModelContentCompletion<>(course_id, module_id, DataSecurity.EncryptServerBody(course_id + "completed"),
                    "");
        } catch (Exception e) {

        }

        userBaseAPIService.postContentCompletion(access_token, modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                try {
                    CommonFunctions<ModelContentCompletion> commonFunctions = new CommonFunctions<>();
                    commonFunctions.checkStatusCode(response, HDFCDashboardActivity.this);

                    // Any response, whatever its status, clears isDocumentTypeCourse through the
                    // base class editor. A network failure leaves the flag set, so the next
                    // onResume sends the completions again.
                    editor.putBoolean("isDocumentTypeCourse", false);
                    editor.commit();

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the feature permissions read by the attendance entry. A 200 replaces the list; other
     * codes and failures keep the current one. It builds its own token the same way initScreen
     * does and needs userBaseAPIService, so it only works when initScreen found a login response.
     */
    private void getMobilePermissions() {
        String access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        userBaseAPIService.getMobilePermissions(access_token).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {

                    if (response.code() == 200) {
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

}
