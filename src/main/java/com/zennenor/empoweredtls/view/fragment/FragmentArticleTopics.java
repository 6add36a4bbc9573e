/*
 * Shows the topics of one interesting article in a searchable list. onCreateView inflates and
 * binds the views, then builds the API client and the authorization header. Android runs
 * onActivityCreated after that, and it reads the article id from the arguments and either loads
 * the full topic list or shows a no-network dialog. A tap on the search field's right-hand icon
 * searches with the typed text, or reloads the full list when the text is empty. Both asynchronous
 * requests share the progress bar, list, empty-state text and adapter. Tapping a topic replaces
 * the container with an article description fragment.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterArticleTopics;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelInterestingArticleTopics;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.InterestingArticleActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to get and display the Interesting article topics
 *
 */
public class FragmentArticleTopics extends Fragment {
    private static final String TAG = "FragmentArticleTopics";
    /**
     * Status codes checked only by the search callback; the plain list load decides by the body
     * alone.
     */
    private static final int SUCCESS_RESPONSE = 200;
    private static final int NO_CONTENT_RESPONSE = 204;
    /**
     * Keys under which launchArticle stores the chosen topic and its description in the
     * description fragment's arguments.
     */
    protected static final String ARTICLE_TOPIC_NAME = "articleTopicName";
    protected static final String ARTICLE_DESCRIPTION = "articleDesc";

    /**
     * These four views are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.progressBar)ProgressBar mProgressBar;
    @BindView(R.id.recycleArticleTopic) RecyclerView mArticleTopics;
    @BindView(R.id.editSearchArticleTopic) AppCompatEditText editSearchArticleTopic;
    @BindView(R.id.noArticleTopic)AppCompatTextView txtNoArticleTopic;
    View rootView;
    private APIInterface gadgetBaseAPIService;
    private String access_token;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int articleID;
    /**
     * A new adapter is built on every successful load or search, and the click listener is
     * attached to it each time.
     */
    AdapterArticleTopics adapterArticleTopics;

    public FragmentArticleTopics() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstance) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflator.inflate(R.layout.fragment_article_topics, container, false);
        // Must follow the inflate, since the bound views are looked up inside rootView.
        ButterKnife.bind(this, rootView);
        ((InterestingArticleActivity) getActivity()).setToolbarTitle(getResources().getString(R.string.article_names_title));

        // The header value is token type, a space, then the token: type "Bearer" and token "abc"
        // give "Bearer abc". A missing login response is logged here, leaving access_token unset.
        try {
            gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + ' ' +
                    SessionStore.modelLoginResponse.getAccess_token();
        }
        catch (Exception exception){
            LogPrint.errorStack(exception);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without an arguments bundle, articleID keeps its default of 0 and the request is made
        // for that id.
        Bundle bundle = getArguments();
        if(getArguments() != null){
            articleID = bundle.getInt("articleId");
        }
        // Offline, no request is made and the dialog's OK button closes the activity.
        if(Connectivity.isConnected(getActivity())) {
            getArticleTopicsList(articleID);
        }
        else {
            showNoNetworkDialog();
        }
        editSearchArticleTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables, which is ordered left, top, right, bottom, is
                // the right-hand drawable used as the search icon.
                final int DRAWABLE_RIGHT = 2;

                // Reacting only when the finger lifts makes one tap trigger one request.
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Counts the touch as an icon tap when its x lies within the icon's width of
                    // the field's right edge. With a right edge of 1000 and an icon 64 wide, x
                    // from 936 upward qualifies.
                    if(event.getRawX() >= (editSearchArticleTopic.getRight() - editSearchArticleTopic.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        CommonFunctions.hideKeyboard(getActivity());
                        // Empty text is treated as clearing the search and brings back the full
                        // topic list.
                        if(!editSearchArticleTopic.getText().toString().equals("")) {
                            getSearchedArticles(articleID, editSearchArticleTopic.getText().toString());
                        }
                        else {
                            getArticleTopicsList(articleID);
                        }
                        // Consuming the event keeps the field from handling this lift; other
                        // touches return false, so normal editing still works.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    // method to get the Article Topic List
    private void getArticleTopicsList(int articleId) {
        // Hidden again in both onResponse and onFailure.
        mProgressBar.setVisibility(View.VISIBLE);
        //Async call to get the topics of the article
        Call<List<ModelInterestingArticleTopics>> call = gadgetBaseAPIService.getArticleTopics
                (access_token, articleId);
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so they can touch the views directly.
        call.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                // Any exception while updating the views is logged and dropped, leaving the screen
                // as it stood at that moment.
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // For a non-2xx status Retrofit's body() is null, so errors fall into the
                        // same empty-state branch as an empty list.
                        if (response.body() != null && response.body().size() > 0) {
                            // A fresh vertical layout manager is set on each load; the search path
                            // reuses whichever one is already on the recycler view.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                            mArticleTopics.setLayoutManager(linearLayoutManager);
                            adapterArticleTopics = new AdapterArticleTopics(response.body(), getActivity());
                            mArticleTopics.setAdapter(adapterArticleTopics);
                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);
                            if (adapterArticleTopics != null) {
                                adapterArticleTopics.setClickListener(new AdapterArticleTopics.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(ModelInterestingArticleTopics topics, int position) {
                                        // Opens the description screen with the tapped topic's
                                        // article name and description.
                                        launchArticle(topics.getArticle(), topics.getArticleDescription());
                                    }
                                });
                            }
                        }
                        else {
                            // INVISIBLE rather than GONE keeps the list's space in the layout
                            // while the empty-state text shows.
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogPrint.e(TAG, "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                // A network failure only hides the progress bar and logs, so the list keeps
                // whatever it showed before.
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    // method to get the Search Article Topic List
    private void getSearchedArticles(int articleId, String searchString) {
        mProgressBar.setVisibility(View.VISIBLE);
        //Async call to search the topics of the article
        Call<List<ModelInterestingArticleTopics>> call = gadgetBaseAPIService.searchInterestingArticle
                (access_token, articleId, searchString);
        call.enqueue(new Callback<List<ModelInterestingArticleTopics>>() {
            @Override
            public void onResponse(Call<List<ModelInterestingArticleTopics>> call, Response<List<ModelInterestingArticleTopics>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response != null) {
                        // Needs status 200 and at least one item. A 200 with an empty list falls
                        // to the last branch and shows the empty-state text.
                        if(response.code() == SUCCESS_RESPONSE && response.body().size() > 0) {
                            // Swapping in the new adapter drops the old one along with its click
                            // listener, which is why the listener is set again below.
                            adapterArticleTopics = new AdapterArticleTopics(response.body(), getActivity());
                            mArticleTopics.setAdapter(adapterArticleTopics);
                            adapterArticleTopics.setClickListener(new AdapterArticleTopics.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelInterestingArticleTopics topics, int position) {
                                    launchArticle(topics.getArticle(), topics.getArticleDescription());
                                }
                            });
                            txtNoArticleTopic.setVisibility(View.GONE);
                            mArticleTopics.setVisibility(View.VISIBLE);
                        }
                        else if(response.code() == NO_CONTENT_RESPONSE) {
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);
                        }
                        else {
                            mArticleTopics.setVisibility(View.INVISIBLE);
                            txtNoArticleTopic.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogPrint.e(TAG, "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelInterestingArticleTopics>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e(TAG, "Failure--> " + t.toString());
            }
        });
    }

    // method to launch FragmentlArticleDescription page
    private void launchArticle(String topic, String articleDescription) {
        Bundle bundle = new Bundle();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentlArticleDescription fragArticleDescription = new FragmentlArticleDescription();
        // Set before replace, since custom animations apply only to operations added after them in
        // the transaction.
        fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_enter,R.anim.fragment_slide_exit);
        // The description fragment takes over the activity's interestingArticleFrag container.
        fragmentTransaction.replace(R.id.interestingArticleFrag,fragArticleDescription);
        bundle.putString(ARTICLE_TOPIC_NAME,topic);
        bundle.putString(ARTICLE_DESCRIPTION, articleDescription);
        // The arguments must be in place before commit, because the new fragment reads them once
        // it is created.
        fragArticleDescription.setArguments(bundle);
        // Adding to the back stack lets Back return to this topic list instead of leaving the
        // activity.
        fragmentTransaction.addToBackStack("INTERESTING_ARTICLE_TOPICS");
        fragmentTransaction.commit();
    }

    /**
     * Builds a one-button alert that says there is no connection. OK dismisses it and finishes the
     * host activity. Cancelling with Back or an outside touch only closes the dialog and leaves
     * the fragment with no list loaded.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // Wrap-content size and a transparent window background leave only the dialog's own layout
        // visible.
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                // Finishing the activity removes this fragment as well, since nothing can load
                // offline.
                getActivity().finish();
            }
        });
        customAlertDialog.show();
    }
}
