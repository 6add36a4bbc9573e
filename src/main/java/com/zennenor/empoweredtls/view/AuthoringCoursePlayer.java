/*
 * Shows authored course content one page at a time in a WebView, fetching each page from the
 * course service by authoring id and page number. onCreate builds the auth header from
 * SessionStore and reads the page count and authoring id from the intent extras. If the device is
 * connected, it then requests page 1. The prev and next buttons request the neighbouring page. The
 * response callback loads the returned HTML and only then moves currentPageIndex. updateUi enables
 * or disables the buttons by comparing currentPageIndex with totalPageCount.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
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

public class AuthoringCoursePlayer extends ActivityBase {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.buttonPrev)
    AppCompatButton btnPrev;
    @BindView(R.id.buttonnext)
    AppCompatButton btnNext;
    @BindView(R.id.authProgressbar)
    ProgressBar authProgress;
    APIInterface courseBaseAPIService;
    /**
     * Both this field and authId keep 0 when the intent has no extras or reading them throws, so
     * the first request then asks for authoring id 0.
     */
    private int totalPageCount=0;
    private int authId=0;
    /**
     * This is 1-based and starts at 1. After that it changes only when a page loads successfully,
     * so it tracks the last page actually shown.
     */
    private int currentPageIndex=1;
    String access_token;
    ModuleAuthoringDetails AuthoringDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aothoring_course_player);
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and screen recording of this window while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        try{
            // This builds a value like the token type, a space and the token. If
            // modelLoginResponse is null, the exception is caught below and access_token stays
            // null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            if(getIntent().getExtras()!=null) {
                // The extras are cast and unboxed to int. A missing or non-integer value throws,
                // which skips the remaining reads and leaves the defaults in place.
                totalPageCount = (int) getIntent().getExtras().get("pageCount");
                authId = (int) getIntent().getExtras().get("authoringId");
                LogPrint.e("AuthAct", "--> " + totalPageCount + "--> " + authId);

            }
        }catch(Exception e){
            LogPrint.errorStack(e);
        }

        // When offline, no request is made, so the WebView stays empty.
        if(Connectivity.isConnected(this)) {
            getDetailByAuthoringId(authId, currentPageIndex, 1);
        } else {
            Toast.makeText(AuthoringCoursePlayer.this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
        }

        setVibViewSettings();

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On page 1 this click only disables prev. updateUi re-enables it whenever
                // totalPageCount is not 1.
                if (currentPageIndex==1){
                    btnPrev.setEnabled(false);
                }else {
                    getDetailByAuthoringId(authId,currentPageIndex-1,1);
                    // This runs at once with the old index, before the reply arrives. The callback
                    // calls updateUi again after the index has moved.
                    updateUi();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound check here. Next is kept off by updateUi: with
                // totalPageCount 3 and page 3 loaded, 3 equals 3, so next is disabled.
                getDetailByAuthoringId(authId,currentPageIndex+1,1);
                updateUi();
            }
        });
    }

    /**
     * Sets up the WebView for the fetched HTML: JavaScript and DOM storage on, file and file-URL
     * access off, caching off, media allowed to autoplay.
     */
    private void setVibViewSettings() {
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.NORMAL);
        // With LOAD_NO_CACHE, resources are always fetched from the network rather than the cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.requestFocus(View.FOCUS_DOWN);
        // Returning true from shouldOverrideUrlLoading stops the WebView from following link
        // navigations, so the loaded page stays in place.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }
    @Override
    public boolean isFinishing() {
        return super.isFinishing();

    }

    /**
     * The currentPageIndex parameter shadows the field. The field takes its value in onResponse
     * only once the page is loaded, not after a non-200 reply, an exception or onFailure.
     */
    private void getDetailByAuthoringId(int authId, int currentPageIndex, int pageOffset) {
        // The progress bar is hidden again in both onResponse and onFailure.
        authProgress.setVisibility(View.VISIBLE);

        // Every call site passes pageOffset 1.
        courseBaseAPIService.getAuthoringDetail(access_token,authId,currentPageIndex,pageOffset)
                .enqueue(new Callback<List<ModuleAuthoringDetails>>() {
                    @Override
                    public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                        try {
                            authProgress.setVisibility(View.GONE);
                            if (response.body() != null && response.code() == 200) {
                                List<ModuleAuthoringDetails> AuthoringModel = response.body();
                                // Only the first element is used. An empty list throws, the
                                // exception is caught, and the page index is left as it was.
                                AuthoringDetails = AuthoringModel.get(0);
                                // With a null base URL, relative links in the content have no
                                // origin to resolve against.
                                mWebView.loadDataWithBaseURL(null, AuthoringDetails.getContent(), "text/html", "UTF-8", null);
                                AuthoringCoursePlayer.this.currentPageIndex=currentPageIndex;
                            }else {
                                Toast.makeText(AuthoringCoursePlayer.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        }catch (Exception e){
                            LogPrint.errorStack(e);
                        }
                        // This runs after both success and error replies, so the buttons always
                        // reflect the current index.
                        updateUi();
                    }

                    @Override
                    public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {
                        // A network failure hides the progress bar without a message and leaves
                        // the index unchanged.
                        authProgress.setVisibility(View.GONE);
                    }
                });
    }

    private void updateUi() {
        // Prev is disabled only for a single-page course. On page 1 of a longer course it stays
        // enabled here.
        if (totalPageCount==1){
            btnPrev.setEnabled(false);
        }else {
            btnPrev.setEnabled(true);
        }

        // Example: with totalPageCount 5, next is enabled on pages 1 to 4 and disabled on page 5.
        // If totalPageCount is 0, next is never disabled by this check.
        if (currentPageIndex==totalPageCount){
            btnNext.setEnabled(false);
        }else {
            btnNext.setEnabled(true);
        }
    }

}
