/*
 * Shows one user's profile: the user id and role come from the starting intent, and the profile is
 * fetched by that id from the user service. onCreate binds views, builds the service and token,
 * reads the extras, and sets up the toolbar. It then calls getUserByID, or, when offline, shows an
 * alert that closes the screen. getUserByID shows a blocking progress dialog, posts the id, and on
 * success stores the profile, fills the header, and only then attaches a three-tab ViewPager. Its
 * fragments are created after modelProfile holds the response. Failures show a toast, and only a
 * null body also closes the screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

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
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelProfileRequest;
import com.zennenor.empoweredtls.model.ModelProfileValues;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentAdditionInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentBasicInformation;
import com.zennenor.empoweredtls.view.fragment.FragmentLearningStatus;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamUserActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;
    @BindView(R.id.userProfileImage)
    CircleImageView mUserProfileImage;
    /**
     * Created only after a profile arrives, so it stays null while the request is pending or if it
     * fails.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private APIInterface userBaseService;
    private String access_token;
    /**
     * Filled from the "UserID" and "UserRole" extras in onCreate, each defaulting to an empty
     * string when missing. ID is sent in the profile request and copied onto the profile, and
     * UserRole is handed to the first tab.
     */
    public String ID, UserRole;
    /**
     * Created anew on each getUserByID call, and dismissed in both callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Set only by a successful response, so it is null until then.
     */
    public ModelProfile modelProfile;
    public List<ModelSettings> modelSettingsList = new ArrayList<>();
    public List<ModelProfileValues> modelProfileValuesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_details);

        // Binding View...........................................
        ButterKnife.bind(this);

        // Checking For Screenshot Disabled.................................................
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Initializing Services...........................................................
        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // Same "type token" form as the other screens, e.g. "Bearer abc".
        // SessionStore.modelLoginResponse must already be set before this activity starts.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // Getting Values from previous activity............................
        ID = getIntent().getExtras().getString("UserID", "");
        UserRole = getIntent().getExtras().getString("UserRole", "");


        // Initializing Toolbar..................................
        setSupportActionBar(toolbar);

        // Show Back button...................................................
        ActionBar actionBar = getSupportActionBar();
        // Any failure here, such as a null action bar, is logged and the screen continues without
        // the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception ex) {
            LogPrint.errorStack(ex);
        }

        // The profile is fetched once, from onCreate only; there is no reload in onResume.
        if (Connectivity.isConnected(TeamUserActivity.this))
            getUserByID();
        else {
            // Setting Alert Values....................
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            // Same one-button offline alert as the to-do screen, with OK dismissing it and closing
            // this screen.
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            // Defining Alert..................................................
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(TeamUserActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);

            // Handling OK button click event...............................................
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    finish();
                }
            });

            // Showing Alert to user...................
            customAlertDialog.show();
        }
    }

    private void getUserByID() {

        // The progress dialog cannot be cancelled, so the user waits for the callback, which
        // dismisses it in every branch.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setMessage(getResources().getString(R.string.please_wait));
        progressDialog.setCancelable(false);
        progressDialog.show();

        ModelProfileRequest modelProfileRequest = new ModelProfileRequest();
        // The request body carries only the user id read from the intent.
        modelProfileRequest.setID(ID);

        Call<ModelProfile> profileCall = userBaseService.getUserByID(access_token, modelProfileRequest);
        profileCall.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body() != null) {

                        modelProfile = response.body();
                        // The requested id is copied onto the profile before anything else reads
                        // it.
                        modelProfile.setUserId(ID);
                        // getUserName() must be non-null. Otherwise the catch below logs the error
                        // and shows a message, and the screen stays open without tabs.
                        mUserName.setText(modelProfile.getUserName().toUpperCase());


                        // The gray profile image is applied as the default placeholder and error
                        // image for this Glide request.
                        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);
                        Glide.with(TeamUserActivity.this).
                                applyDefaultRequestOptions(requestOptions).
                                load("").into(mUserProfileImage);

                        // The adapter gets the support fragment manager, so the tab fragments live
                        // in this activity's fragment manager.
                        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
                        mViewPager = (ViewPager) findViewById(R.id.container);
                        mViewPager.setAdapter(mSectionsPagerAdapter);
                        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                        // Linking both ways keeps the tabs and pages in step: swiping moves the
                        // selected tab, and tapping a tab moves the pager.
                        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));


                    } else {
                        // A response without a body, including any non-2xx code, closes the screen
                        // after the toast.
                        Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (Exception e) {
                    // The dialog is dismissed here as well, because the exception may occur after
                    // the dismiss above.
                    progressDialog.dismiss();
                    LogPrint.errorStack(e);
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                // Network and conversion failures only show a toast; the screen stays open without
                // tabs. Any exception raised here is ignored.
                try {
                    progressDialog.dismiss();
                    Toast.makeText(TeamUserActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception re) {
                }
            }
        });
    }


    // Fragment Pager Adapter For Tabs...........................................
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Being a non-static inner class, the adapter reads the activity's UserRole field when it
         * builds the first tab.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This default instance is replaced for positions 0 to 2. Since getCount returns 3,
            // those are the only positions the pager asks for.
            Fragment fragment = new FragmentBasicInformation();
            if (position == 0) {
                // Only the first tab gets arguments: a bundle whose "UserRole" value is the role
                // from the intent.
                fragment = new FragmentBasicInformation();
                Bundle bundle = new Bundle();
                bundle.putString("UserRole", UserRole);
                fragment.setArguments(bundle);
            } else if (position == 1)
                fragment = new FragmentAdditionInformation();
            else if (position == 2)
                fragment = new FragmentLearningStatus();

            // FragmentPagerAdapter calls getItem only when no fragment for that position exists
            // yet in the fragment manager; after that, the existing fragment is reused.
            return fragment;
        }

        @Override
        public int getCount() {
            // The fixed count of 3 must match the positions handled in getItem and the tabs in the
            // layout.
            return 3;
        }
    }
}
