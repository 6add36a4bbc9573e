/*
 * Shows a message dialog built from a ModelDashboardConfiguration: a heading, an optional profile
 * picture and an HTML body in a web view. onCreate sets the layout, binds the views and configures
 * the web view, then fills the views from the model. With a null model nothing is filled and the
 * close button gets no listener. Closing through that button sets StaticValues.isCeoMesssageShown
 * before dismissing; the caller must call show.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelDashboardConfiguration;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageFromCEODialogue extends Dialog {

    private Context mContext;


    @BindView(R.id.messageHeading)
    AppCompatTextView mMessageHeading;


    @BindView(R.id.ceoProfileImage)
    CircleImageView mCeoProfileImage;

    @BindView(R.id.ceoMessage)
    WebView mCeoMessage;

    @BindView(R.id.btnClose)
    LinearLayout mBtnClose;

    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.view2)
    View view2;

    /**
     * May be null; the constructor stores it and only onCreate reads it.
     */
    private ModelDashboardConfiguration ceoMessageModel;

    public MessageFromCEODialogue(Context context, ModelDashboardConfiguration ceoMessageModel) {

        super(context);

        mContext = context;

        this.ceoMessageModel = ceoMessageModel;

      }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_from_ceo_dialogue_layout);

        // bind view
        ButterKnife.bind(this);

         // Errors while setting up the web view are logged, and the dialog goes on to fill its
         // content.
         try {

            setUpWebView(mCeoMessage);

        } catch (Exception e) {

            LogPrint.errorStack(e);
        }

        // Fill in the data if it is not null
        if (ceoMessageModel!=null){


            mMessageHeading.setText(ceoMessageModel.getCeoMessageHeading());

            if (ceoMessageModel != null) {

                // Setting the heading
               mMessageHeading.setText(ceoMessageModel.getCeoMessageHeading());

                // A picture path is appended to ServiceClass.BASE_URL, so it must be relative to
                // that base. Glide shows the gray profile image while loading and when the load
                // fails. view2 is not changed in this branch, so it keeps its visibility from the
                // layout.
                if (ceoMessageModel.getCeoProfilePicture() != null && ceoMessageModel.getCeoProfilePicture().length() > 0) {

                    view1.setVisibility(View.VISIBLE);

                    mCeoProfileImage.setVisibility(View.VISIBLE);

                    RequestOptions options = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);

                    Glide.with(this.getContext()).applyDefaultRequestOptions(options).load(ServiceClass.BASE_URL + ceoMessageModel.getCeoProfilePicture()).into(mCeoProfileImage);

                } else {

                    // Without a picture, view1, view2 and the image are set to GONE, so they take
                    // no space in the layout.
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    mCeoProfileImage.setVisibility(View.GONE);
                }

                // Web view message
                if (ceoMessageModel.getCeoMessageDescription().length() > 0) {

                    // The HTML string is loaded directly as UTF-8 with no base URL, so relative
                    // links in it have nothing to resolve against. An empty description leaves the
                    // web view without content.
                    mCeoMessage.loadDataWithBaseURL(null, ceoMessageModel.getCeoMessageDescription(), "text/html", "UTF-8", null);
                }


                // The dialog is shown by the caller

           } else {

                StaticValues.isCeoMesssageShown = true;
                this.dismiss();
            }


            // Setting event, onClick on close button
            mBtnClose.setOnClickListener(new View.OnClickListener() {
                // Only this click sets the flag. Dismissing the dialog any other way, such as with
                // the back key, leaves the flag unchanged.
                @Override
                public void onClick(View v) {

                    // Setting the static value when the message is shown
                    StaticValues.isCeoMesssageShown = true;

                    // Closing dialog
                    dismiss();
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        
    }


    /**
     * The settings are applied in order, so later calls win: wide view port ends false and
     * overview mode ends true. In the final state JavaScript and DOM storage are on, and pinch
     * zoom works without on-screen controls. File access is off, and media can play without a user
     * gesture. The default font size is 50, the layout is single-column and the initial scale is
     * 70 percent.
     */
    private void setUpWebView (WebView mWebView) throws Exception {

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);//Enable DOM Storage Feature

        // Enable Zoom in web view
        webSettings.setBuiltInZoomControls(true);

        // Enable Java script in web view
        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);


        /**
         *  below settings support  HTML data
         */

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setDisplayZoomControls(false);


        webSettings.setUseWideViewPort(false);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultFontSize(50);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setInitialScale(70);


    }


}
