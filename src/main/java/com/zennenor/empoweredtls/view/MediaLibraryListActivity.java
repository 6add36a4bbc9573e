/*
 * Shows the signed-in user's media library albums as a vertical list, and opens an album's images
 * when a row is tapped. onCreate binds the views, sets up the toolbar, builds the authorization
 * header from the session login response and creates the API client. It then either calls
 * getMediaLibraryList or, when Connectivity reports no connection, shows an alert with only an OK
 * button. getMediaLibraryList enqueues the request, and its callback hides the progress bar and
 * either fills the RecyclerView or shows the no-media text. The header and client fields must be
 * set before that request is made.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterMediaLibraryList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMediaLibrary;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaLibraryListActivity extends ActivityBase {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noMedia)
    AppCompatTextView mNoMedia;
    private String access_token;
    private DividerItemDecoration itemDecorator;
    private AdapterMediaLibraryList adapterMediaLibraryList;
    /**
     * Holds the body of the last successful response; the adapter is built from the same list.
     */
    private List<ModelMediaLibrary> mediaLibraryList;
    private APIInterface gadgetBaseAPIService;

    @BindView(R.id.recyclerMediaList)
    RecyclerView mRecyclerMediaList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_library_list);
        // Binding must run right after setContentView and before the toolbar or list views are
        // touched, because those fields stay null until then.
        ButterKnife.bind(MediaLibraryListActivity.this);
        // While StaticValues enables it, FLAG_SECURE keeps the window's content out of screenshots
        // and off non-secure displays.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the try turns that into a logged stack trace
        // instead of a crash, and the toolbar is left without its back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        try {
            // The header value is the token type, a space, then the token, so type "Bearer" and
            // token "abc" give "Bearer abc". If the session holds no login response, the exception
            // is logged and both fields stay null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Without a connection no request is made, and the dialog is the only feedback; OK, back
        // or a touch outside closes it.
        if (Connectivity.isConnected(MediaLibraryListActivity.this)) {
            // Exceptions from building or enqueueing the call are already handled inside
            // getMediaLibraryList, so this catch only drops anything that escapes it.
            try {
                getMediaLibraryList();
            } catch (Exception ignored) {
            }

        } else {

            // Describes a failure alert, neither success nor info, with a single positive button
            // labelled OK.
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(MediaLibraryListActivity.this, modelAlertDialog);
            // WRAP_CONTENT for width and height sizes the dialog to its content. The
            // transparent background leaves only the dialog's own layout visible.
            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                }
            });

            customAlertDialog.show();
        }

    }

    /**
     * Requests every album with the access token as header and handles the result asynchronously.
     * Any exception while building or enqueueing the call lands in the catch, for example a
     * NullPointerException when the API client was not created in onCreate. That catch hides the
     * progress bar and shows the no-media text, the same end state as onFailure.
     */
    private void getMediaLibraryList() {
        try {
            gadgetBaseAPIService.getAllMediaLibraryList(access_token).enqueue(new Callback<List<ModelMediaLibrary>>() {
                @Override
                public void onResponse(Call<List<ModelMediaLibrary>> call, Response<List<ModelMediaLibrary>> response) {
                    mProgressBar.setVisibility(View.GONE);
                    // A missing body, such as a 204 reply or an error status for which Retrofit
                    // leaves body() null, is treated like an empty library.
                    if (response == null || response.body() == null) {
                        mNoMedia.setVisibility(View.VISIBLE);
                        return;
                    }
                    mediaLibraryList = response.body();
                    // An empty list shows the message and leaves the RecyclerView without an
                    // adapter.
                    if (mediaLibraryList.isEmpty()) {
                        mNoMedia.setVisibility(View.VISIBLE);
                    } else {
                        // The divider, layout manager and adapter are created once per successful
                        // non-empty response; the divider uses R.drawable.divider.
                        itemDecorator = new DividerItemDecoration(MediaLibraryListActivity.this, DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(MediaLibraryListActivity.this, R.drawable.divider));
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MediaLibraryListActivity.this, LinearLayoutManager.VERTICAL, false);
                        adapterMediaLibraryList = new AdapterMediaLibraryList(MediaLibraryListActivity.this, response.body());
                        mRecyclerMediaList.setLayoutManager(mLayoutManager);
                        mRecyclerMediaList.addItemDecoration(itemDecorator);
                        mRecyclerMediaList.setAdapter(adapterMediaLibraryList);
                        if (adapterMediaLibraryList != null) {
                            adapterMediaLibraryList.setMyClickListener(new AdapterMediaLibraryList.MyItemClickListener() {
                                @Override
                                public void onMyItemClick(ModelMediaLibrary modelMediaLibrary, int position) {
                                    // The tapped album's id goes under the extra key "ALBUM_ID" in
                                    // the intent that starts MediaLibraryImageActivity.
                                    Intent intent = new Intent(MediaLibraryListActivity.this, MediaLibraryImageActivity.class);
                                    intent.putExtra("ALBUM_ID", modelMediaLibrary.getId());
                                    MediaLibraryListActivity.this.startActivity(intent);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<ModelMediaLibrary>> call, Throwable t) {
                    // A network or parsing failure ends like an empty library: spinner hidden,
                    // no-media text shown.
                    mProgressBar.setVisibility(View.GONE);
                    mNoMedia.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            LogPrint.errorStack(e);
            mProgressBar.setVisibility(View.GONE);
            mNoMedia.setVisibility(View.VISIBLE);
        }
    }
}
