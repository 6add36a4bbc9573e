/*
 * Shows the signed-in user's profile screen: the profile picture, name, decrypted email, last
 * login time and reward points, with a FragmentMyProfile placed in the container below. Loading is
 * a chain of Retrofit callbacks. refreshData checks connectivity, then getProfileDetails stores
 * the profile and starts two requests, for settings and for reward points. Only a successful
 * settings response draws the header and adds the fragment. Every request sends the one
 * Authorization value built in onCreate from the session's login response. Tapping the picture
 * opens a ProfilePictureDialog, and image-pick and permission results are passed back into it;
 * closing it reloads the screen.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.ProfilePictureDialog;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.model.ModelSettings;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentMyProfile;
import com.loopj.android.http.AsyncHttpClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyProfile extends ActivityBase {
    /**
     * Compared in onActivityResult to recognise the result of a gallery image pick.
     */
    public static final int PICK_IMAGE_REQUEST = 101;
    /**
     * Compared in onRequestPermissionsResult; when granted, the open dialog's camera button is
     * clicked again.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 102;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    public ActionBar actionbar;
    @BindView(R.id.userProfileImage)
    CircleImageView userProfileImage;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.rewardpoints)
    AppCompatTextView rewardPoints;
    @BindView(R.id.lastLogin)
    AppCompatTextView lastLogin;
    @BindView(R.id.userEmail)
    AppCompatTextView userEmail;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    /**
     * The most recently opened picture dialog, replaced on every tap; the result callbacks use it
     * only while it is still showing.
     */
    ProfilePictureDialog profilePictureDialog;
    /**
     * Uri of the last image returned to onActivityResult.
     */
    public Uri filePath;
    /**
     * userProfileNewBitmap is set only when a picked image arrives while the dialog is showing.
     */
    public Bitmap userProfileBitmap, userProfileNewBitmap;
    Bitmap bitmap;
    /**
     * Authorization header value "<token_type> <access_token>", for example "Bearer xyz". It stays
     * null if the session has no login response, because that exception is only printed.
     */
    private String access_token;
    @BindView(R.id.pictureLayout)
    RelativeLayout mPictureLayout;
    @BindView(R.id.cameraIcon)
    AppCompatImageView mCameraIcon;
    private ProgressDialog progressDialog;
    /**
     * Null until the first successful getProfileDetails response; a dialog opened before then
     * receives null.
     */
    private ModelProfile modelProfile;

    /**
     * Returns the last profile loaded by getProfileDetails, or null before one arrives.
     */
    public ModelProfile getModelProfile() {
        return modelProfile;
    }

    /**
     * Settings from the last successful getSettings response; each refresh replaces it.
     */
    private List<ModelSettings> modelSettingsList;

    public List<ModelSettings> getModelSettingsList() {
        return modelSettingsList;
    }

    public APIInterface userBaseAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings while the global
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading");
        setSupportActionBar(toolbar);
        actionbar = getSupportActionBar();
        //Enabling action bar back button
        try {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        actionbar.setTitle(getResources().getString(R.string.profile));
        // Created before refreshData at the end of onCreate, which needs this service and the
        // token below.
        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        try {
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picture and the camera icon both open a new full-screen, transparent dialog with the
        // current profile. Dismissing it reloads all data, so a changed picture is fetched again.
        userProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profilePictureDialog = new ProfilePictureDialog(ActivityMyProfile.this, modelProfile);
                profilePictureDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                profilePictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                profilePictureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshData();
                    }
                });
                profilePictureDialog.show();
            }
        });
        mCameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profilePictureDialog = new ProfilePictureDialog(ActivityMyProfile.this, modelProfile);
                profilePictureDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                profilePictureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                profilePictureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshData();
                    }
                });
                profilePictureDialog.show();
            }
        });
        // onResume also calls refreshData, so on a fresh start the requests are sent twice: once
        // from onCreate and once from onResume.
        refreshData();
    }

    /**
     * Shows the spinner, then fetches the point total as an integer. Only a non-null body with
     * HTTP 200 updates the text; for example, a body of 120 shows "120". Any other response shows
     * a server-error toast. A network failure only hides the spinner and leaves the previous text
     * in place.
     */
    private void getRewardPointsUser() {
        mProgressBar.setVisibility(View.VISIBLE);
        Call<Integer> userCall = userBaseAPIService.getRewardPointUser(access_token);
        userCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        String rewardPoint = String.valueOf(response.body());
                        rewardPoints.setText(rewardPoint);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * When offline, no request is made: the spinner is hidden and the no-internet message is
     * shown. When online, both messages are cleared and the load chain starts. The spinner is
     * turned on later, by getRewardPointsUser.
     */
    private void refreshData() {
        if (Connectivity.isConnected(this)) {
            mNoInternet.setVisibility(View.GONE);
            mNoData.setVisibility(View.GONE);
            getProfileDetails();
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On success, stores the profile and then sends the settings and reward-points requests side
     * by side, so they can finish in either order. A null body, which Retrofit gives for a non-2xx
     * status, or a network failure shows the no-data message.
     */
    public void getProfileDetails() {
        Call<ModelProfile> userCall = userBaseAPIService.getUserDetails(access_token);
        userCall.enqueue(new Callback<ModelProfile>() {
            @Override
            public void onResponse(Call<ModelProfile> call, Response<ModelProfile> response) {
                try {
                    if (response.body() != null) {
                        // Must be stored before getSettings is called, because setUserView reads
                        // it once the settings arrive.
                        modelProfile = response.body();
                        getSettings();
                        getRewardPointsUser();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ModelProfile> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoData.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only this request's success calls setUserView. If it fails, the no-data message shows and
     * the header stays empty, even though the profile itself loaded.
     */
    public void getSettings() {
        Call<List<ModelSettings>> userCall = userBaseAPIService.getUserSetting(access_token, 1, 50);
        userCall.enqueue(new Callback<List<ModelSettings>>() {
            @Override
            public void onResponse(Call<List<ModelSettings>> call, Response<List<ModelSettings>> response) {
                try {
                    if (response.body() != null) {
                        modelSettingsList = response.body();
                        setUserView();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelSettings>> call, Throwable t) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    mNoData.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Hides the spinner and loads the picture from the profile-picture endpoint with the
     * Authorization header. It then fills the name, email and last-login text, and puts a new
     * FragmentMyProfile in the container. The inner try lets the fragment still be added if
     * filling the text fields fails.
     */
    private void setUserView() {
        try {
            mProgressBar.setVisibility(View.GONE);
            RequestOptions requestOptions = new RequestOptions().error(R.mipmap.profile_white).placeholder(R.mipmap.profile_white);
            // Two requests go to the same URL. This one hands a raw bitmap to a custom target that
            // sets the view. The next one loads through Glide's view target, with profile_white as
            // the placeholder and error image. Both skip the disk and memory caches, so the
            // picture is downloaded fresh on every refresh.
            Glide.with(this).asBitmap().load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                    new LazyHeaders.Builder().addHeader("Authorization", access_token).build())).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            userProfileImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }
                    });
            Glide.with(this).applyDefaultRequestOptions(requestOptions).load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                    new LazyHeaders.Builder().addHeader("Authorization", access_token).build())).
                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(userProfileImage);
            // A failure here, such as missing session user details or a decryption error, is only
            // printed.
            try {
                userName.setText(modelProfile.getUserName());
                String emailId = DataSecurity.DecryptServerResponce(modelProfile.getEmailId());
                userEmail.setText(emailId);
                // The last-login time comes from the session's user details, not from the profile
                // just fetched.
                String Last_Login_Date_Time = String.format(getResources().getString(R.string.last_login),
                        SessionStore.modelUserDetails.getLastLoggedInTime());
                lastLogin.setText(Last_Login_Date_Time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
            // Runs on every successful refresh, so each refresh adds another back-stack entry
            // named "PROFILE".
            fragmentTransaction.replace(R.id.profileFragment, new FragmentMyProfile());
            fragmentTransaction.addToBackStack("PROFILE");
            fragmentTransaction.commit();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Sends system back through the same rule as the toolbar arrow; the default back handling is
     * not called.
     */
    @Override
    public void onBackPressed() {
        goBackToPrevious();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBackToPrevious();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks only at the name of the top back-stack entry. The listed profile sub-screen names pop
     * one level, back to the screen beneath. "PROFILE", any other non-null name, or an empty stack
     * closes the activity. For example, "REWARD_POINTS" on top pops, while "PROFILE" on top
     * finishes the activity.
     */
    private void goBackToPrevious() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            int backstackCount = getSupportFragmentManager().getBackStackEntryCount();
            String backStageName = getSupportFragmentManager().getBackStackEntryAt(backstackCount - 1).getName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            FragmentMyProfile fragmentMyProfile = new FragmentMyProfile();
            switch (backStageName) {
                case "PROFILE_ACCOUNT_INFO":
                case "PROFILE_CHANGE_PASS":
                case "PROFILE_KEY_RESULT":
                case "PROFILE_JOB_AID":
                case "PROFILE_JOB_RESPONSIBILITIES":
                case "REWARD_POINTS":
                    getSupportFragmentManager().popBackStack();
                    break;
                case "PROFILE":
                    finish();
                    break;
                default:
                    finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Reloads whenever the screen comes back to the foreground, for example after the gallery
     * closes; refreshData runs before super.onResume.
     */
    @Override
    protected void onResume() {
        refreshData();
        super.onResume();
    }

    /**
     * Acts only on a successful pick that carries a content Uri. The full-size bitmap is always
     * decoded, but it is shown in the dialog's preview, and kept as userProfileNewBitmap, only if
     * the dialog is still showing. A decode IOException is printed and nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            filePath = data.getData();

            try {
                bitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), filePath);
                //Setting image to ImageView
                if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                    profilePictureDialog.mUserProfileImage.setImageBitmap(bitmap);
                    userProfileNewBitmap = bitmap;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the first grant result. If it is granted and the dialog is open, the dialog's
     * camera button is clicked again so its action runs with the permission now held. A denial or
     * any other request code does nothing, and super is not called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (profilePictureDialog != null && profilePictureDialog.isShowing()) {
                        profilePictureDialog.mBtnCamera.performClick();
                    }
                }
        }
    }

    public void uploadPic(ModelPictureUpload modelPictureUpload) {
        AsyncHttpClient clientImage = new AsyncHttpClient();
    }
}
