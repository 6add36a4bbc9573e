/*
 * Builds a tabbed pager with one page per course section for the host CourseDetailsNewActivity.
 * onCreateView reads the host's course details and then calls setupViewPager. For each section,
 * setupViewPager creates a FragmentDynamicSection carrying that section and its index, and adds a
 * tab titled with the section text and a 1-based number. fragmentList, fragmentTitleList and
 * numberOfTabs are shared with SectionsPagerAdapter, which serves pages from them. Two listeners
 * keep the selected tab and the current page in step.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentSections extends Fragment {
    CourseDetailsNewActivity courseDetailsActivity;
    ModelCourseDetails modelCourseDetails;
    ArrayList<Fragment> fragmentList;
    ArrayList<String> fragmentTitleList;
    List<ModelSection> modelSectionList;
    View rootView;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.sectionContainer)
    FrameLayout mSectionContainer;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * Counts the pages appended in setupViewPager; it equals the size of both lists and is the
     * pager's page count.
     */
    private int numberOfTabs;

    /**
     * The lists are created here, so they exist before setupViewPager clears and fills them.
     */
    public FragmentSections() {
        numberOfTabs = 0;
        fragmentList = new ArrayList<Fragment>();
        fragmentTitleList = new ArrayList<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_section, container, false);
        ButterKnife.bind(this, rootView);

        try {
            // The host must be a CourseDetailsNewActivity; its modelCourseDetails supplies the
            // sections. A failed cast or lookup is printed and leaves these fields unset.
            courseDetailsActivity=(CourseDetailsNewActivity)getActivity();
            modelCourseDetails=courseDetailsActivity.modelCourseDetails;
            modelSectionList=modelCourseDetails.getSections();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        setupViewPager(mViewPager);
        return rootView;
    }

    private void setupViewPager(ViewPager viewPager)
    {
        LayoutInflater layoutInflater;
        layoutInflater = (LayoutInflater) courseDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lists and the counter are reset before the loop, so pages come only from the current
        // modelSectionList.
        fragmentList.clear();
        fragmentTitleList.clear();
        numberOfTabs = 0;

        try
        {
            // For three sections, this yields pages with SectionNumber 0, 1 and 2, titled with the
            // section text followed by 1, 2 and 3. If the loop throws partway, the pages built so
            // far stay and numberOfTabs still matches them.
            for (int i=0;i<modelSectionList.size();i++)
            {
                ModelSection modelSection = modelSectionList.get(i);
                Fragment fragmentSection = new FragmentDynamicSection();

                Bundle bundleSection = new Bundle();
                bundleSection.putParcelable("ModelSection",modelSection);
                // The stored index is 0-based, while the visible title below is 1-based.
                bundleSection.putInt("SectionNumber",i);
                fragmentSection.setArguments(bundleSection);

                // Custom tab view: white background, with the text colour taken from
                // colorCourseDetailsTabBackground.
                AppCompatTextView textAppCompatTextView=new AppCompatTextView(courseDetailsActivity);
                textAppCompatTextView.setText(getResources().getString(R.string.sectionTitleText)+" "+(i+1));
                textAppCompatTextView.setTextColor(ContextCompat.getColor(courseDetailsActivity,R.color.colorCourseDetailsTabBackground));
                textAppCompatTextView.setBackgroundColor(Color.WHITE);
                // Tabs are added in the same order as the fragments, so tab i corresponds to page
                // i, which the two listeners below rely on.
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(textAppCompatTextView));

                fragmentList.add(fragmentSection);
                fragmentTitleList.add(getResources().getString(R.string.sectionTitleText)+" "+(i+1));
                numberOfTabs++;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // Pages are managed by this fragment's child fragment manager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive; pages further away are destroyed,
        // and their state is saved by the state adapter.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Moves the tab indicator when the page changes; the next line does the reverse, selecting
        // the page when a tab is picked.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
    }

    /**
     * Pager adapter with its own private lists, filled through addFrag; its page count is the size
     * of its fragment list.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter
    {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position)
        {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title)
        {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Serves pages straight from the outer fragment's lists. Its count comes from numberOfTabs, so
     * the lists and the counter must change together before the pager reads them.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter
    {
        public SectionsPagerAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            // Uses the counter rather than a list size; setupViewPager keeps the two equal.
            return numberOfTabs;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return fragmentTitleList.get(position);
        }
    }
}
