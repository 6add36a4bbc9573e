/*
 * Shows a pager of news items loaded from the server, with search, arrow-image paging and taps
 * that open an item's image or video. onCreate builds the auth header and Retrofit service and
 * hides the content layout. It then either loads the full list or shows a no-network dialog whose
 * OK button closes the screen. The full load and a search each replace the shared list and
 * adapter, then call setNewsClickListeners so taps reach OpenMediaActivity. The arrow handlers
 * move currentPage within NUM_PAGES, which only the full-list load sets.
 */
package com.zennenor.empoweredtls.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterNews;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelNewsUpdate;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.utils.ViewPagerCustomDuration;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsUpdateActivity extends ActivityBase {

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noNews)
    AppCompatTextView mNoNews;
    @BindView(R.id.recycleNewsList)
    RecyclerView mRecycleNews;
    @BindView(R.id.parentLayout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.newsViewPager)
    ViewPagerCustomDuration vp;
    @BindView(R.id.newsSearchImage)
    AppCompatImageView mNewsSearchImage;
    @BindView(R.id.newsSearch)
    AppCompatEditText mNewsSearch;
    @BindView(R.id.rightPagerImage)
    AppCompatImageView mRightPagerImage;
    @BindView(R.id.leftPagerImage)
    AppCompatImageView mLeftPagerImage;

    /**
     * Built in onCreate inside a try; if building throws it stays null, and the later enqueue
     * calls then throw inside their own try blocks, where the error is logged.
     */
    private APIInterface gadgetBaseAPIService;

    /**
     * Token type and access token joined by one space, e.g. "Bearer abc123". Both the list call
     * and the search call send it as their first argument.
     */
    private String access_token;

    AdapterNews slidingNewsAdapter;

    /**
     * Holds whichever list arrived last, from the full load or from a search.
     */
    List<ModelNewsUpdate> modelNewsUpdatesList;

    /**
     * Page count used to wrap the right arrow. It stays 0 until a non-empty full list arrives.
     */
    private int NUM_PAGES;
    /**
     * Index the arrow handlers move and pass to the pager; starts at 0.
     */
    private int currentPage;

    private RequestOptions rOptions;

    boolean isImageAvailable = false;
    boolean isVideoAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_update);
        ButterKnife.bind(this);

        // FLAG_SECURE makes the system block screenshots and blank this window in the recent-apps
        // view.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        // A missing login session throws here. The error is only logged, so the screen still opens
        // with a null token or service.
        try {
            if (actionbar != null) {
                actionbar.setDisplayHomeAsUpEnabled(true);
                actionbar.setDisplayShowTitleEnabled(true);
                actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            }

            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // Kept hidden until a non-empty list arrives, so an offline or failed start shows no empty
        // pager.
        mParentLayout.setVisibility(View.GONE);

        if (Connectivity.isConnected(NewsUpdateActivity.this)) {
            getNewsUpdateList();
        } else {
            showNoNetworkDialog();
        }
    }

    @OnClick(R.id.newsSearchImage)
    void click(View v) {
        // Trimming makes a whitespace-only query count as empty, so it shows a toast instead of
        // calling the server.
        String query = mNewsSearch.getText().toString().trim();
        if (query.length() > 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            searchNews(query);
        } else {
            Toast.makeText(this, R.string.enter_valid_text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Right arrow handler. currentPage wraps to 0 after the last page.
     */
    @OnClick(R.id.rightPagerImage)
    void onRightArrowClick(View v) {
        int id = v.getId();
        if (id == R.id.rightPagerImage) {
            // With NUM_PAGES 3, currentPage 2 goes to 0 and 1 goes to 2. Before any list loads,
            // NUM_PAGES is 0, so 0 >= -1 holds and the index stays at 0.
            if (currentPage >= NUM_PAGES - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            vp.setCurrentItem(currentPage, true);
        }
    }

    @OnClick(R.id.leftPagerImage)
    void onLeftArrowClick(View v) {
        int id = v.getId();
        if (id == R.id.leftPagerImage) {
            // The left arrow does not wrap. At 0 it just re-selects page 0, and otherwise it steps
            // back one, e.g. 2 becomes 1.
            if (currentPage == 0) {
                vp.setCurrentItem(currentPage, true);
            } else {
                vp.setCurrentItem(--currentPage, true);
            }
        }
    }

    private void getNewsUpdateList() {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            Call<List<ModelNewsUpdate>> listCall = gadgetBaseAPIService.getNewsUpdateList(access_token);
            listCall.enqueue(new Callback<List<ModelNewsUpdate>>() {
                @Override
                public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                    // Hidden before the body is read, so the spinner goes away even if handling
                    // below throws.
                    mProgressBar.setVisibility(View.GONE);
                    try {

                        // Retrofit gives a null body for unsuccessful HTTP responses. Those land
                        // in the server-error dialog, whose OK button also closes the screen.
                        if (response != null && response.body() != null) {

                            modelNewsUpdatesList = response.body();

                            if (!modelNewsUpdatesList.isEmpty()) {
                                mParentLayout.setVisibility(View.VISIBLE);
                                slidingNewsAdapter = new AdapterNews(response.body(), NewsUpdateActivity.this);
                                vp.setScrollDurationFactor(2);
                                vp.setAdapter(slidingNewsAdapter);
                                // Starts a fresh adapter on its first item, in line with
                                // currentPage's initial 0.
                                vp.setCurrentItem(0, true);

                                // Listeners go on the adapter instance just created. An adapter
                                // built without this call would ignore taps.
                                setNewsClickListeners();

                                // Five items give NUM_PAGES 5, so the right arrow cycles through
                                // pages 0 to 4.
                                NUM_PAGES = modelNewsUpdatesList.size();

                            } else {
                                mParentLayout.setVisibility(View.GONE);
                                mNoNews.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AlertDialog.Builder serverErrorBuilder = new AlertDialog.Builder(NewsUpdateActivity.this);
                            serverErrorBuilder.setMessage(getString(R.string.server_error));
                            serverErrorBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                            serverErrorBuilder.show();
                        }

                    } catch (Exception e) {
                        LogPrint.e("Tag", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                    // A network failure only hides the spinner. No message is shown and the
                    // content layout stays hidden.
                    mProgressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Video taps open the media viewer with the server base URL in front of the item's relative
     * path, e.g. BASE_URL + "news/a.mp4"; image taps take the same route with the image path and
     * the "image" type flag. Set on every adapter the pager gets, the full list's and a search's.
     */
    private void setNewsClickListeners() {
        slidingNewsAdapter.setClickListener(new AdapterNews.MyClickListener() {
            @Override
            public void myClick(ModelNewsUpdate modelNewsUpdate, int position) {
                // A tap that passes a null item is ignored.
                if (modelNewsUpdate != null) {
                    Intent intentOM = new Intent(NewsUpdateActivity.this, OpenMediaActivity.class);
                    intentOM.putExtra("IsOnline", true);
                    intentOM.putExtra("OnLinePath", ServiceClass.BASE_URL + modelNewsUpdate.getVideoPath());
                    intentOM.putExtra("Type", "video");
                    startActivity(intentOM);
                }
            }
        });

        slidingNewsAdapter.setImageClickListener(new AdapterNews.MyImageClickListener() {
            @Override
            public void myClick(ModelNewsUpdate modelNewsUpdate, int position) {
                if (modelNewsUpdate != null) {
                    Intent intentOM = new Intent(NewsUpdateActivity.this, OpenMediaActivity.class);
                    intentOM.putExtra("IsOnline", true);
                    intentOM.putExtra("OnLinePath", ServiceClass.BASE_URL + modelNewsUpdate.getImagePath());
                    intentOM.putExtra("Type", "image");
                    startActivity(intentOM);
                }
            }
        });
    }

    private void searchNews(String newText) {
        try {
            mProgressBar.setVisibility(View.VISIBLE);

            Call<List<ModelNewsUpdate>> listCall = gadgetBaseAPIService.searchNews(access_token, newText);
            listCall.enqueue(new Callback<List<ModelNewsUpdate>>() {
                @Override
                public void onResponse(Call<List<ModelNewsUpdate>> call, Response<List<ModelNewsUpdate>> response) {
                    try {
                        mProgressBar.setVisibility(View.GONE);
                        // A null body is ignored without a message. An empty result keeps the
                        // pager showing what it had and only shows a toast.
                        if (response.body() != null) {
                            modelNewsUpdatesList = response.body();
                            if (modelNewsUpdatesList.isEmpty()) {
                                Toast.makeText(NewsUpdateActivity.this, R.string.search_not_matched, Toast.LENGTH_SHORT).show();
                            } else {
                                mParentLayout.setVisibility(View.VISIBLE);

                                // The keyboard is hidden only when results exist, so the user can
                                // edit a query that matched nothing.
                                CommonFunctions.hideKeyboard(NewsUpdateActivity.this);

                                slidingNewsAdapter = new AdapterNews(response.body(), NewsUpdateActivity.this);
                                vp.setScrollDurationFactor(2);
                                vp.setAdapter(slidingNewsAdapter);
                                setNewsClickListeners();
                            }
                        }
                    } catch (Exception e) {
                        // An exception while handling the result is not logged; the spinner is
                        // just hidden.
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelNewsUpdate>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    private void showNoNetworkDialog() {
        // Configures a failure-style dialog with only a positive OK button enabled.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(NewsUpdateActivity.this, modelAlertDialog);
        // Wrap-content size and a transparent window background leave only the dialog's own layout
        // visible.
        customAlertDialog.getWindow().setLayout(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelling by back press or an outside tap closes only the dialog. Only OK finishes the
        // activity, so cancelling leaves a screen with its content hidden.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                finish();
            }
        });
        customAlertDialog.show();
    }
}
