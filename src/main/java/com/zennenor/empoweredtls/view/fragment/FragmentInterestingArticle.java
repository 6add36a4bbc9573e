/*
 * Shows a grid of interesting articles fetched from the server and opens a topics screen for the
 * one the user taps. onCreateView binds the views and builds the authorization header from the
 * stored login session along with the Retrofit service. It then either requests the list or, with
 * no network, shows a dialog whose OK button finishes the host activity. The request runs
 * asynchronously; its callback sizes the grid to the screen width, installs the adapter and wires
 * item clicks to a fragment transaction that passes the article id in a bundle under ARTICLE_ID.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterInterestingArticle;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticle;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInterestingArticle extends Fragment {
    private static final String TAG = "FragmentInterestingArticle";
    View rootView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.noInterestingArticle)
    AppCompatTextView mNOInterestingArticle;

    @BindView(R.id.recycleArticleCategories)
    RecyclerView mRecycleInterestingArticle;

    /**
     * Stays null if building the header or the Retrofit service throws in onCreateView, in which
     * case getArticleList returns without making a request.
     */
    private APIInterface gadgetBaseAPIService;
    private String access_token;
    AdapterInterestingArticle adapterInterestingArticle;

    /**
     * Bundle key for the chosen article id; protected, so classes in this package and subclasses
     * can use the same key.
     */
    protected final static String ARTICLE_ID = "articleId";

    public FragmentInterestingArticle() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_article_categories, container, false);

        // Binding has to come before any use of the annotated views; it fills mProgressBar,
        // mNOInterestingArticle and mRecycleInterestingArticle from rootView.
        ButterKnife.bind(FragmentInterestingArticle.this, rootView);

        ((InterestingArticleActivity)getActivity()).setToolbarTitle(getResources().getString(R.string.interestingArticleTitle));

        try{
            // The header is the token type and the token joined by one space, e.g. "Bearer
            // abc123". Any exception here, for instance when no login response is stored, is
            // logged and leaves the service unset.
            access_token = SessionStore.modelLoginResponse.getToken_type() +" "+ SessionStore.modelLoginResponse.getAccess_token();

            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);

        }catch(Exception e){
            LogPrint.errorStack(e);
        }

        // Connectivity is checked only once, at view creation; without a network no request is
        // made.
        if (Connectivity.isConnected(getActivity())) {

            getArticleList();

        } else {
            showNoNetworkDialog();
        }

        return rootView;
    }


    //API for the interesting article list
    private void getArticleList(){

        if (gadgetBaseAPIService == null) {
            return;
        }

        // The spinner stays visible until a response or a failure arrives, and both callbacks hide
        // it.
        mProgressBar.setVisibility(View.VISIBLE);

        Call<List<ModelInterestingArticle>> call = gadgetBaseAPIService.getInterestingArticleList(access_token);

        // Retrofit on Android runs enqueued calls off the main thread and delivers the callbacks
        // back on it, so the views can be touched directly inside them.
        call.enqueue(new Callback<List<ModelInterestingArticle>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticle>> call, final Response<List<ModelInterestingArticle>> response) {

                // Exceptions thrown while filling the grid are logged and dropped rather than
                // propagated.
                try{
                    mProgressBar.setVisibility(View.GONE);

                    if (response != null) {

                        // A non-empty list fills the grid; an empty one shows the no-article text
                        // instead.
                        if (response.body().size() > 0) {

                            // The column count comes from the screen width in dp; see
                            // calculateNoOfColumns.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), calculateNoOfColumns(getActivity()), GridLayoutManager.VERTICAL, false);

                            mRecycleInterestingArticle.setLayoutManager(gridLayoutManager);

                            adapterInterestingArticle = new AdapterInterestingArticle(response.body(), getActivity());

                            mRecycleInterestingArticle.setAdapter(adapterInterestingArticle);

                            if(adapterInterestingArticle != null){
                                adapterInterestingArticle.setClickListener(new AdapterInterestingArticle.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticle obj, int position) {

                                        // The article is looked up in the response list by the
                                        // clicked position rather than taken from obj.
                                        ModelInterestingArticle modelInterestingArticle = response.body().get(position);

                                        int articleId = modelInterestingArticle.getId();
                                        launchArticleTopicsFragment(articleId);

                                    }
                                });
                            }

                        } else {
                            mNOInterestingArticle.setVisibility(View.VISIBLE);
                        }

                    }

                }catch (Exception exception){
                    LogPrint.e(TAG,"Exception--> "+exception.toString());
                }

            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticle>> call, Throwable t) {
                // On failure only the spinner is hidden; no message or empty-state text is shown.
                mProgressBar.setVisibility(View.GONE);
            }

        });

    }

    //Launching the fragment to display the topic and description of interesting article
    private void launchArticleTopicsFragment(int articleId) {
        Bundle bundle = new Bundle();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        FragmentArticleTopics articleTopics = new FragmentArticleTopics();
        //Adding animation
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter, R.anim.fragment_slide_exit);
        // Replaces whatever occupies the interestingArticleFrag container, and the addToBackStack
        // call below lets Back return to this list.
        fragmentTransaction.replace(R.id.interestingArticleFrag, articleTopics);
        bundle.putInt(ARTICLE_ID, articleId);
        // The arguments are attached before commit, so the new fragment has the article id when it
        // is created.
        articleTopics.setArguments(bundle);
        //Adding tag to recognize the current fragment
        fragmentTransaction.addToBackStack("INTERESTING_ARTICLE");
        fragmentTransaction.commit();
    }

    /**
     * Converts the width to dp, divides by 180 dp per column and truncates. A 1080 px screen at
     * density 3.0 is 360 dp, giving 2 columns; a 1440 px screen at density 2.0 is 720 dp, giving
     * 4.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int scalingFactor = 180; // You can vary the value held by the scalingFactor
        // variable. The smaller it is the more no. of columns you can display.
        int columnCount = (int) (dpWidth / scalingFactor);
        return columnCount;
    }

    //Custom Dialog
    private void showNoNetworkDialog() {

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

        // Only the positive button is enabled, labelled with the OK string; the success and info
        // flags are both off.
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);

        // Wrap-content size and a transparent window background let the dialog's own layout define
        // its shape.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Confirming closes the whole host activity, not just this fragment, so the user
                // leaves the article screen.
                getActivity().finish();
            }
        });

        customAlertDialog.show();
    }

}
