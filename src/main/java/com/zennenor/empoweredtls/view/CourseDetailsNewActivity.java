/*
 * Shows one course's details in a tab pager, fetching the course content from the server and
 * deciding from the response which tabs exist. When a connection is available, onCreate reads the
 * course extras, builds the Retrofit service and token, and makes the first fetch. A successful
 * first fetch calls setTabs, which adds a details tab and, for an applicable course, a modules tab
 * and a sections tab when each has content. onResume fetches again but only broadcasts
 * value_changed_refresh, while a receiver that is live between onResume and onPause refetches and
 * rebuilds the tabs. The fetch callback, setTabs and the pager adapter share modelCourseDetails,
 * isCourseApplicable, numberOfTabs and isModuleAttached.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.empoweredtls.view.fragment.FragmentModules;
import com.zennenor.empoweredtls.view.fragment.FragmentSections;
import com.google.android.material.tabs.TabLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailsNewActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager mViewPager;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.courseNotAvailable)
    AppCompatTextView mCourseNotAvailable;
    @BindView(R.id.courseContainer)
    FrameLayout courseContainer;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Comes from the string extra CourseID on the notification path and from the int extra
     * CourseId otherwise, and is sent with each course request.
     */
    private int courseId;
    public boolean isPreAssessmentEnabled;
    public boolean isFeedbackEnabled;
    public boolean isAssessmentEnabled;
    public boolean isCertificateEnabled;
    public boolean isAdaptiveLearning;
    /**
     * Set only when the launching intent carries an isNotification extra; only the key's presence
     * is checked, not its value.
     */
    public boolean isNotification;

    /**
     * Re-read from the courseApplicabilityPreference store at the start of every fetch; when it is
     * false, setTabs adds no tabs, hides the tab strip and leaves a single details page.
     */
    public boolean isCourseApplicable = false;
    public boolean isAssignmentEnabled = false;

    /**
     * Replaced by each successful response body and read by setTabs, onDestroy and
     * navigateToCourseDetails; a failed fetch keeps the previous value.
     */
    public ModelCourseDetails modelCourseDetails;
    APIInterface courseBaseAPIService;

    String access_token;
    /**
     * Page count returned by the adapter: 1 for details, plus one for a non-empty modules list and
     * one for non-empty sections, so 1 to 3. setTabs resets it to 1 before counting.
     */
    int numberOfTabs = 1;
    /**
     * Filled only on the non-notification path; on the notification path they keep these empty
     * defaults.
     */
    private String thumbnail = "", courseCode = "", courseType = "", courseTitle = "", courseDescription = "";
    public String courseConfigType = "";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * isModuleAttached tells the adapter whether page 1 holds modules or sections; setTabs clears
     * both flags and then sets them again.
     */
    private boolean isModuleAttached = false, isSectionAttached = false;
    public boolean isEnteredFromCourseLibrary = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots and screen recording of this window while the app-wide
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so a failure here is logged and the screen still
        // loads without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            LogPrint.errorStack(e);
        }

        sharedpreferences = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        try {
            // A failure here, such as no login response in SessionStore, is logged and leaves the
            // service and token unset for the fetch below.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            // Joins the token type and the token with one space; this string is the first argument
            // of every course request here.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Notification launches carry only the course id, as a string that parseInt converts;
        // other launches carry the full course metadata with an int id.
        if (getIntent().getExtras().containsKey("isNotification")) {
            isNotification = true;
            courseId = Integer.parseInt(getIntent().getExtras().getString("CourseID"));
        } else {
            if (getIntent().getExtras().containsKey("ThumbnailPath")) {
                thumbnail = getIntent().getExtras().getString("ThumbnailPath");
            }
            courseCode = getIntent().getExtras().getString("CourseCode");
            courseTitle = getIntent().getExtras().getString("CourseTitle");
            courseDescription = getIntent().getExtras().getString("CourseDescription");
            courseId = getIntent().getExtras().getInt("CourseId");
            courseType = getIntent().getExtras().getString("CourseType");
            courseConfigType = getIntent().getExtras().getString("CourseConfigType");
            isEnteredFromCourseLibrary = getIntent().getBooleanExtra("isEnteredFromCourseLibrary",false);
        }

        // With no connection nothing is fetched here, and setTabs is not reached from onCreate at
        // all, because the fetch in onResume only broadcasts.
        if (Connectivity.isConnected(CourseDetailsNewActivity.this)) {
            // Removes any tabs already present and starts from an empty model before the load.
            if (tabLayout.getTabCount() > 0) {
                tabLayout.removeAllTabs();
                modelCourseDetails = new ModelCourseDetails<>();
            }
            mProgressBar.setVisibility(View.VISIBLE);
            try {
                // With isRefresh false, a successful response builds the tabs; onResume then
                // follows with a second request of its own.
                getCourseModules(false);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    }

    /**
     * Adds tabs in order details, modules, sections. Each call first clears the tabs, listeners,
     * flags and numberOfTabs from any earlier call.
     */
    private void setTabs() {
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        mViewPager.clearOnPageChangeListeners();
        numberOfTabs = 1;
        isModuleAttached = false;
        isSectionAttached = false;
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //Adding Tabs
        View customLayout = inflate.inflate(R.layout.tab_view_parent, null, false);
        // The details tab view is always inflated, but it is only added when the course is
        // applicable.
        AppCompatTextView tabText = customLayout.findViewById(R.id.tabText);
        tabText.setText(getResources().getString(R.string.courseDetailsText));

        // A course that is not applicable gets no tabs, numberOfTabs stays 1 and the strip is
        // hidden below, so the pager shows only the details page.
        if (isCourseApplicable) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(customLayout));

            // Tabs are added in a fixed order, so with no modules the sections tab lands at
            // position 1; the adapter uses isModuleAttached to tell these cases apart.
            if (modelCourseDetails.getModulesList().size() > 0) {
                isModuleAttached = true;
                View moduleCustomLayout = inflate.inflate(R.layout.tab_view_parent, null, false);
                AppCompatTextView moduleTabText = moduleCustomLayout.findViewById(R.id.tabText);
                moduleTabText.setText(getResources().getString(R.string.modulesText));
                tabLayout.addTab(tabLayout.newTab().setCustomView(moduleCustomLayout));

                numberOfTabs++;
            }
            if (modelCourseDetails.getSections().size() > 0) {
                isSectionAttached = true;
                View sectionCustomLayout = inflate.inflate(R.layout.tab_view_parent, null, false);
                AppCompatTextView sectionTabText = sectionCustomLayout.findViewById(R.id.tabText);
                sectionTabText.setText(getResources().getString(R.string.sectionText));
                tabLayout.addTab(tabLayout.newTab().setCustomView(sectionCustomLayout));

                numberOfTabs++;
            }
        }
        mSectionsPagerAdapter = new CourseDetailsNewActivity.SectionsPagerAdapter(getSupportFragmentManager());
        // Keeps one page on each side alive, so with three tabs all pages stay in memory while the
        // middle one is shown.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // These two listeners keep tab selection and pager position in step; both were cleared at
        // the top so that repeated calls do not stack duplicates.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        mProgressBar.setVisibility(View.GONE);
        if(isCourseApplicable) {
            tabLayout.setVisibility(View.VISIBLE);
        }
        else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        // The progress bar shows before the request, and the callback hides it on both success and
        // failure.
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            // The service and token are rebuilt from SessionStore on every resume, so the request
            // uses the current session.
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            // Registered here and unregistered in onPause, so the receiver only reacts while the
            // activity is resumed.
            registerReceiver(courseApplicableReceiver,new IntentFilter("CourseApplicableReceiver"));
            // With isRefresh true, the existing tabs stay and the new data is only announced.
            getCourseModules(true);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        super.onResume();
    }

    /**
     * Returns as soon as the request is queued, and results arrive only in the callback. Callers
     * wrap it because a missing service fails here before anything is queued.
     */
    private void getCourseModules(boolean isRefresh) throws Exception {
        // A stored flag wins when present; otherwise the current field value is kept, which is
        // false until some value has been stored.
        isCourseApplicable = sharedpreferences.getBoolean("isCourseApplicable",isCourseApplicable);
        Call<ModelCourseDetails> call = courseBaseAPIService.getCourseModules(access_token, courseId);
        // Retrofit on Android delivers these callbacks on the main thread, which is why views are
        // updated directly.
        call.enqueue(new Callback<ModelCourseDetails>() {
            @Override
            public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    new CommonFunctions<ModelCourseDetails>().checkStatusCode(response, CourseDetailsNewActivity.this);
                    // Only an HTTP 200 with a parsed body counts; a 204 or a 404, for example,
                    // shows the not-available text and leaves modelCourseDetails unchanged.
                    if (response.body() != null && response.raw().code() == 200) {
                        modelCourseDetails = response.body();
                        mCourseNotAvailable.setVisibility(View.GONE);
                        // The first load and loads started by the receiver rebuild the tabs;
                        // refreshes on resume broadcast value_changed_refresh instead, so the
                        // pages already on screen stay in place.
                        if(!isRefresh){
                            setTabs();
                        }else{
                            Intent intent = new Intent("value_changed_refresh");
                            sendBroadcast(intent);
                        }
                    } else {
                        mCourseNotAvailable.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }


    /**
     * Shows the details in courseContainer instead of the pager, passing the model to
     * FragmentCourseDetails as the Parcelable argument courseDetails.
     */
    private void navigateToCourseDetails(ModelCourseDetails modelCourseDetails) {
        Bundle bundle = new Bundle();
        Fragment fragment = new FragmentCourseDetails();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        bundle.putParcelable("courseDetails", modelCourseDetails);
        fragment.setArguments(bundle);
        transaction.replace(R.id.courseContainer,fragment);
        transaction.commit();
    }

    /**
     * Maps pager positions to new fragments using the flags set by setTabs; getCount returns
     * numberOfTabs, so positions past it are never requested.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Trace: with modules and sections both present, positions 0, 1 and 2 give details,
            // modules and sections. With sections only, 0 gives details and 1 gives sections,
            // because isModuleAttached is false. Any other position falls back to details.
            if (position == 0) {
                return new FragmentCourseDetails();
            } else if (position == 1 && isModuleAttached && isCourseApplicable) {
                return new FragmentModules();
            } else if (position == 1 || (position == 2 && isCourseApplicable)) {
                return new FragmentSections();
            } else {
                return new FragmentCourseDetails();
            }
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // The catch absorbs the IllegalArgumentException thrown when onResume failed before it
            // registered the receiver.
            unregisterReceiver(courseApplicableReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Broadcasts course_list_refresh with the last fetched ProgressStatus; nothing is sent if
        // no fetch succeeded or the status is null.
        Intent intent = new Intent("course_list_refresh");
        if (modelCourseDetails != null && modelCourseDetails.getStatus() != null) {
            intent.putExtra("ProgressStatus", modelCourseDetails.getStatus());
            sendBroadcast(intent);
        }
        super.onDestroy();
    }

    /**
     * Reacts to the CourseApplicableReceiver action by reloading with isRefresh false, so
     * isCourseApplicable is re-read and the tab set is rebuilt. For example, the modules and
     * sections tabs appear once applicability turns true.
     */
    private BroadcastReceiver courseApplicableReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                getCourseModules(false);
            } catch (Exception e) {
                LogPrint.errorStack(e);
            }
        }
    };
}
