package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentMySupervisor;
import com.zennenor.empoweredtls.view.fragment.FragmentMyTeam;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows the user's team and supervisor in two tabs.
 */

public class MyTeamActivity extends ActivityBase {

    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife resolves the fields from the decor view, so binding must follow
        // setContentView or the required lookups fail.
        setContentView(R.layout.activity_my_team);
        ButterKnife.bind(this);

        //screen capture not allowed
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();
        // Enable the Up button
        try {
            // Any exception here, including a missing action bar, is only logged and the screen
            // opens without the Up arrow.
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        try {
            userName.setText(SessionStore.modelUserDetails.getUserName());
            userEmail.setText(DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getEmailId()));
        } catch (Exception e) {
        }

        // A picture is requested only for a non-null, non-empty path; otherwise the view keeps the
        // image set in the layout.
        if (SessionStore.modelUserDetails.getProfilePictureFullPath() != null &&
                SessionStore.modelUserDetails.getProfilePictureFullPath().length() > 0) {
            // The gray profile image shows while loading and stays if the load fails.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.profile_gray)
                    .placeholder(R.mipmap.profile_gray);
            Glide
                    .with(this)
                    .applyDefaultRequestOptions(options)
                    .load(SessionStore.modelUserDetails.getProfilePictureFullPath())
                    .into(userProfileImage);
        }


        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(this.getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // These two listeners keep tab and page selection in step both ways. The tabs come from
        // the layout, not the adapter, so their count and order must match getItem and getCount.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = new FragmentMyTeam();
            // Position 0 is the team tab and 1 the supervisor tab, in the layout's tab order. Any
            // other position falls back to the team fragment, though getCount only allows 0 and 1.
            if (position == 0) {
                fragment = new FragmentMyTeam();
            } else if (position == 1) {
                fragment = new FragmentMySupervisor();
            }
            return fragment;
        }

        /**
         * This must equal the number of tabs in the layout, or a tab would have no page.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

    }
}
