/*
 * Shows one product's details as four swipeable tabs for features, advantages, benefits and
 * content. onCreate reads the product ID and name from the "productBundle" extra that
 * AdapterProfabProduct puts on the launching Intent, sets the name as the toolbar title, then
 * builds the pager; the inner adapter gives every tab fragment the same productID in its
 * arguments. The ID must be read before setupViewPager runs, since addFragment copies the field at
 * that moment.
 */
package com.zennenor.empoweredtls.profab;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivityProfabProductDetails extends AppCompatActivity {

    private TabLayout tabLayout;
    private AppBarLayout appbar;
    private ViewPager viewPager;
    private String productName;
    /**
     * Stays 0, and productName stays null, when the Intent has no "productBundle"; every tab then
     * receives productID 0.
     */
    private int productID;
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab_product_details);
        // Disable Screenshot
        if(StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps
            // preview.
            getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_SECURE,
                    android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }
        Bundle bundleextras = getIntent().getBundleExtra("productBundle");
        if(bundleextras!=null){
           productID =  bundleextras.getInt("productID");
           productName = bundleextras.getString("productName");
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the Toolbar before it becomes the support action bar.
        toolbar.setTitle(productName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryWhite));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager( viewPager);
        appbar = (AppBarLayout) findViewById(R.id.appbar);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Must follow setupViewPager: the tabs are created from the adapter's page count and its
        // getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new Fragment_Features(), getResources().getString(R.string.feature));
        adapter.addFragment(new Fragment_Advantage(), getResources().getString(R.string.advantage));
        adapter.addFragment(new Fragment_Benefits(), getResources().getString(R.string.benefits));
        adapter.addFragment(new Fragment_Content(), getResources().getString(R.string.content));
        viewPager.setAdapter(adapter);
    }

    /**
     * An inner, non-static class, so addFragment can read the enclosing activity's productID.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Each fragment gets a fresh Bundle holding only productID, replacing any arguments it
         * had; both lists grow together, so index i in each describes the same tab.
         */
        public void addFragment(Fragment fragment, String title) {
            Bundle bundle = new Bundle();
            bundle.putInt("productID",productID);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
