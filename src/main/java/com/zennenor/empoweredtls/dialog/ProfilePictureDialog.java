/*
 * Shows the user's current picture, lets the user pick a new one and uploads it, sharing the
 * activity's userProfileNewBitmap as the hand-off between the pick and the upload. onCreate binds
 * the views and builds the Authorization header from SessionStore. It then loads the current
 * picture and wires three buttons: pick, upload and close. The pick button starts the gallery
 * through the activity, so the result returns there, not here. Upload runs only once a bitmap is
 * set and the device is online; uploadProfilePicture then posts through the activity's
 * userBaseAPIService.
 */
package com.zennenor.empoweredtls.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelPictureUpload;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog of ActivityMyProfile that shows the user's picture, lets the user pick a new
 * one from the gallery and uploads it. The pick result arrives in the activity, which shows the
 * bitmap in mUserProfileImage and keeps it in userProfileNewBitmap while this dialog is open. The
 * activity refetches the profile when the dialog closes.
 */
public class ProfilePictureDialog extends Dialog {

    /**
     * Public so the activity can place the picked bitmap here and re-click mBtnCamera after the
     * permission is granted.
     */
    public CircleImageView mUserProfileImage;
    public AppCompatImageView mBtnCamera;
    private AppCompatTextView mUserName;
    private AppCompatButton mBtnUpload;
    private AppCompatImageView mBtnClose;
    private ProgressBar mProgressBar;

    private ActivityMyProfile context;
    private ModelProfile modelProfile;
    /**
     * Token type, a space, then the access token, as one header value. It stays null if building
     * it throws, and both the picture load and the upload then send that null.
     */
    private String access_token;

    public ProfilePictureDialog(ActivityMyProfile context, ModelProfile modelProfile) {
        super(context);
        this.context = context;
        this.modelProfile = modelProfile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_picture_dialog);

        // Keeps the picture out of screenshots when the app-wide switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        mUserProfileImage = (CircleImageView) findViewById(R.id.dialogProfileImage);
        mBtnCamera = (AppCompatImageView) findViewById(R.id.btnCamera);
        mUserName = (AppCompatTextView) findViewById(R.id.dialogUserName);
        mBtnUpload = (AppCompatButton) findViewById(R.id.btnUploadPicture);
        mBtnClose = (AppCompatImageView) findViewById(R.id.btnClosePicture);
        mProgressBar = (ProgressBar) findViewById(R.id.progressUpload);

        // The profile is still null when the picture is tapped before the profile has loaded.
        if (modelProfile != null) {
            mUserName.setText(modelProfile.getUserName());
        }

        // A picture picked while an earlier dialog was open is not uploaded from this one.
        context.userProfileNewBitmap = null;

        try {
            // With no stored login response this throws a NullPointerException, which is logged so
            // the dialog still opens.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // The current picture needs the Authorization header, as on the profile screen.
        RequestOptions requestOptions = new RequestOptions().error(R.mipmap.profile_white).placeholder(R.mipmap.profile_white);
        // Disk and memory caches are both skipped, so each opening fetches the server's current
        // picture rather than a copy cached before an upload.
        Glide.with(context).applyDefaultRequestOptions(requestOptions).load(new GlideUrl(ServiceClass.BASE_URL + "/api/v1/user/GetMyProfilePicture",
                new LazyHeaders.Builder().addHeader("Authorization", access_token).build())).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(mUserProfileImage);

        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the storage permission it is requested first. The activity clicks this
                // button again once it is granted.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // PICK_IMAGE_REQUEST is the code the activity's result handler matches to take
                    // the chosen image.
                    context.startActivityForResult(intent, ActivityMyProfile.PICK_IMAGE_REQUEST);
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, ActivityMyProfile.MY_PERMISSIONS_REQUEST_READ_STORAGE);
                }
            }
        });

        mBtnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Since the bitmap is cleared when the dialog opens, this stays null until a pick
                // result arrives while this dialog is showing.
                if (context.userProfileNewBitmap == null) {
                    Toast.makeText(context, R.string.select_profile_picture, Toast.LENGTH_SHORT).show();
                } else if (Connectivity.isConnected(context)) {
                    uploadProfilePicture();
                } else {
                    Toast.makeText(context, R.string.noInternet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sends the picked picture as Base64 PNG text. On 200 the dialog closes, and the activity then
     * loads the new picture.
     */
    private void uploadProfilePicture() {
        ModelPictureUpload modelPictureUpload = new ModelPictureUpload();
        // Encoding runs synchronously on the UI thread before the spinner appears, so a large
        // picture delays the spinner.
        modelPictureUpload.setProfilePicture(CommonFunctions.convertImageToString(context.userProfileNewBitmap));

        mProgressBar.setVisibility(View.VISIBLE);
        // Disabled while the request is in flight so a second tap cannot send a duplicate upload.
        // Both callbacks enable it again.
        mBtnUpload.setEnabled(false);
        context.userBaseAPIService.uploadProfilePicture(access_token, modelPictureUpload).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    mBtnUpload.setEnabled(true);
                    // Only exactly 200 counts as success. Any other code, other 2xx codes
                    // included, shows the server error and keeps the bitmap so the user can tap
                    // upload again.
                    if (response.code() == 200) {
                        Toast.makeText(context, R.string.profile_picture_updated, Toast.LENGTH_SHORT).show();
                        // Cleared before dismiss, so the activity, which refetches the profile on
                        // close, holds no pending picture.
                        context.userProfileNewBitmap = null;
                        dismiss();
                    } else {
                        Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached when no HTTP reply arrives at all, such as when the network is down or
                // the call times out. It gives the same message as a non-200 reply, and the bitmap
                // is kept.
                mProgressBar.setVisibility(View.GONE);
                mBtnUpload.setEnabled(true);
                Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
