/*
 * Shows the learning path screen as three course-list tabs over a swipeable pager. onCreate binds
 * the views, sets up the toolbar and the screenshot flag, builds the bearer token and two Retrofit
 * services, then calls setTabs. setTabs adds the tabs and attaches the pager adapter, which builds
 * one course fragment per position. Tab selection and page swipes are linked both ways, so picking
 * a tab moves the pager and swiping moves the tab highlight.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentAssignedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentCompletedCourses;
import com.zennenor.empoweredtls.view.fragment.FragmentInProgressCourses;
import com.google.android.material.tabs.TabLayout;

public class ActivityLearningPath extends ActivityBase implements TabLayout.BaseOnTabSelectedListener {

    public ActionBar actionbar;
    @BindView(R.id.learningPathContainer)
    FrameLayout container;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SectionsPagerAdapterNew sectionsPagerAdapterNew;
    @BindView(R.id.tabLayoutLearningPath)
    TabLayout tabLayout;
    @BindView(R.id.learningPathPager)
    ViewPager mViewPager;
    private String access_token = "";

    APIInterface userBaseAPIService, configurationBaseAPIService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_path);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        // Action bar setup errors are logged rather than thrown, so the screen still goes on to
        // build its tabs.
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception exceptionInActionBar) {
            LogPrint.errorStack(exceptionInActionBar);
        }
        // Disable Screenshot
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
        // Any exception in this block, such as a null login response in SessionStore, is logged
        // and setTabs is skipped, which leaves the screen without tabs or pages.
        try {
            // The header value is the token type and the token joined by one space, for example
            // type "Bearer" and token "abc" give "Bearer abc".
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            configurationBaseAPIService = ServiceClass.configurationBaseUrlRetrofitClient().create(APIInterface.class);
            setTabs();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void setTabs() {
        try {

            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.assigned)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.in_progress)));
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.completed)));
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // The page count is read from the tab layout after the tabs are added, so the pager
            // has exactly one page per tab.
            sectionsPagerAdapterNew = new SectionsPagerAdapterNew(getSupportFragmentManager(), tabLayout.getTabCount());

            mViewPager.setAdapter(sectionsPagerAdapterNew);
            // This activity's onTabSelected and the ViewPagerOnTabSelectedListener added below
            // both move the pager to the chosen tab's position.
            tabLayout.setOnTabSelectedListener(this);
            // A swipe updates the selected tab through this listener, so the tab strip follows the
            // pager.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
            tabLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps pager positions to course fragments. FragmentPagerAdapter keeps created fragments in
     * the fragment manager, so getItem runs only when a position has no fragment yet.
     */
    public class SectionsPagerAdapterNew extends FragmentPagerAdapter {
        private Context myContext;
        int tabCount;

        public SectionsPagerAdapterNew(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int i) {

            switch (i) {
                case 0:
                    return new FragmentAssignedCourses();
                case 1:
                    return new FragmentInProgressCourses();
                case 2:
                    return new FragmentCompletedCourses();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

    }
}
