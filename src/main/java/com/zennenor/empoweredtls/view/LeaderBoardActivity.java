/*
 * Shows a leaderboard: a list of top-ranked users fetched from the server, plus a separate card
 * with the signed-in user's own rank. onCreate builds the API service and the authorization
 * header. Only when a connection is present does it create the list and adapter and start both
 * requests; offline, it shows an alert whose OK button closes the screen. The filter dialog
 * reports its choice through goClickListener, which stores the attribute and size in shared fields
 * and repeats the top-ranks request. getLeaderBoard records its latest call in leaderBoardCall so
 * that only the newest response updates the list.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterLeaderBoard;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.LeadershipFilterDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the filter dialog's callback so the dialog can pass the chosen attribute and size
 * back to this activity through goClickListener.
 */
public class LeaderBoardActivity extends ActivityBase implements LeadershipFilterDialog.OnGoClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noLeaderBoardList)
    AppCompatTextView mNoLeaderBoardList;
    @BindView(R.id.recycleLeaderBoardList)
    RecyclerView mRecycleLeaderBoardList;

    @BindView(R.id.profileImage)
    CircleImageView mMyProfileImage;
    @BindView(R.id.rankVal)
    AppCompatTextView mMyRankVal;
    @BindView(R.id.name)
    AppCompatTextView mMyName;
    @BindView(R.id.points)
    AppCompatTextView mMyPoints;
    @BindView(R.id.myRankLayout)
    RelativeLayout mMyRankLayout;

    @BindView(R.id.action_filter_leadership)
    AppCompatImageView mActionFilterLeadership;

    /**
     * Created once in onCreate and shown again on each filter tap rather than being rebuilt.
     */
    LeadershipFilterDialog leadershipFilterDialog;

    /**
     * Retrofit service built on the course base URL client; both leaderboard requests go through
     * it.
     */
    APIInterface userBaseAPIService;
    /**
     * Authorization header value: the session's token type and access token joined by one space,
     * sent with every request here.
     */
    private String access_token;

    /**
     * Null until onCreate finds a connection or goClickListener runs; getLeaderBoard refills it in
     * place and never reassigns it.
     */
    private List<ModelLeaderBoard> leaderBoardList;
    private AdapterLeaderBoard adapterLeaderBoard;
    /**
     * The most recent top-ranks call; onResponse drops responses from any other call.
     */
    private Call<List<ModelLeaderBoard>> leaderBoardCall;

    /**
     * First entry of the my-rank response; set only when that response has at least one entry.
     */
    private ModelLeaderBoard myLeaderBoard;
    /**
     * Rank count sent to the server; starts at 10, is overwritten by the dialog's page size, and
     * is reset to 10 by an unfiltered fetch.
     */
    private int PAGE_SIZE = 10;
    /**
     * Set to true by goClickListener and never set back in this class, so every fetch after the
     * first filter choice is filtered.
     */
    private boolean isFilteredRequest = false;
    /**
     * Column name sent on filtered fetches; empty until the dialog supplies one.
     */
    private String filterAttribute = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays when the
        // app-wide switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the catch logs that failure instead of letting it
        // stop onCreate.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        userBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // Reads the static login response directly, so a session must already be stored when this
        // screen opens; for example, type "Bearer" and token "abc" give "Bearer abc".
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();


        // The click listener opens leadershipFilterDialog, which is assigned just below; a tap
        // cannot be handled before onCreate returns, so the dialog exists by then.
        setListener();

        leadershipFilterDialog = new LeadershipFilterDialog(this);
        leadershipFilterDialog.registerOnGoClickListener(this);

        // Offline, the list and adapter are left unset; goClickListener creates them if a filter
        // is chosen later.
        if (Connectivity.isConnected(this)) {
            leaderBoardList = new ArrayList<>();
            setLeaderboardAdaper();
            getLeaderBoard();
            getMyRank();
        } else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(LeaderBoardActivity.this, modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside touch only dismisses the alert and leaves the empty screen open;
            // OK also finishes the activity.
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    LeaderBoardActivity.this.finish();
                }
            });
            customAlertDialog.show();
        }
    }

    /**
     * Must run after leaderBoardList is assigned, since the adapter is given that list object;
     * later updates go through the same object followed by notifyDataSetChanged.
     */
    private void setLeaderboardAdaper() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycleLeaderBoardList.setLayoutManager(mLayoutManager);
        adapterLeaderBoard = new AdapterLeaderBoard(this, leaderBoardList);
        mRecycleLeaderBoardList.setAdapter(adapterLeaderBoard);
    }

    private void setListener() {
        mActionFilterLeadership.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeaderFilterDialog();

            }
        });
    }

    /**
     * Requests the signed-in user's rank entry with the current PAGE_SIZE (10 when called from
     * onCreate), sending empty strings rather than nulls for column and house code.
     */
    private void getMyRank() {
        ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
        modelLeaderBoardRequest.setRanks(PAGE_SIZE);
        modelLeaderBoardRequest.setConfiguredColumnName("");
        modelLeaderBoardRequest.setHouseCode("");

        // This call is not stored in leaderBoardCall, so its response is never treated as stale.
        Call<List<ModelLeaderBoard>> call = userBaseAPIService.getMyRank(access_token, modelLeaderBoardRequest);
        call.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    // A null or empty body hides the rank card; only the first entry is shown.
                    if (response.body() != null) {
                        if (response.body().size() > 0) {
                            mMyRankLayout.setVisibility(View.VISIBLE);

                            myLeaderBoard = response.body().get(0);
                            mMyName.setText(myLeaderBoard.getUserName());
                            mMyRankVal.setText(String.valueOf(myLeaderBoard.getRank()));
                            mMyPoints.setText(String.valueOf(myLeaderBoard.getTotalPoint()));
                            // In the Glide load below, the picture URL is the public base URL with
                            // the entry's profile picture path appended directly, with no
                            // separator added.
                            RequestOptions options = new RequestOptions().error(R.mipmap.profile_gray).placeholder(R.mipmap.profile_gray);
                            // The placeholder and error image are the same, so a failed load still
                            // shows the grey profile image.
                            Glide.with(LeaderBoardActivity.this).load(ServiceClass.getPublicUrl() + myLeaderBoard.getProfilePicture()).apply(options).into(mMyProfileImage);

                        } else {
                            mMyRankLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mMyRankLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // A network failure here closes the whole screen, not just the rank card.
                try {
                    Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    LeaderBoardActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The filtered branch sends the chosen attribute; the unfiltered branch resets PAGE_SIZE to 10
     * first, so a filtered fetch keeps the last size chosen in the dialog.
     */
    private void getLeaderBoard() {

        Call<List<ModelLeaderBoard>> call = null;
        if (isFilteredRequest) {
            ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
            modelLeaderBoardRequest.setRanks(PAGE_SIZE);
            modelLeaderBoardRequest.setConfiguredColumnName(filterAttribute);
            // Both branches send a null house code; only the column name and rank count differ.
            modelLeaderBoardRequest.setHouseCode(null);
            call = userBaseAPIService.getTopRanks(access_token, modelLeaderBoardRequest);
        } else {
            PAGE_SIZE = 10;
            ModelLeaderBoardRequest modelLeaderBoardRequest = new ModelLeaderBoardRequest();
            modelLeaderBoardRequest.setRanks(PAGE_SIZE);
            modelLeaderBoardRequest.setConfiguredColumnName(null);
            modelLeaderBoardRequest.setHouseCode(null);
            call = userBaseAPIService.getTopRanks(access_token, modelLeaderBoardRequest);
        }

        // Shown before enqueueing and hidden only when a non-null body arrives for the latest
        // call.
        mProgressBar.setVisibility(View.VISIBLE);
        // Recorded before enqueue so the callback can compare against it. For example, if
        // unfiltered call A is replaced by filtered call B and A's response arrives later, A's
        // response is ignored instead of overwriting B's rows.
        leaderBoardCall = call;
        call.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                if (call != leaderBoardCall)
                    return;
                try {
                    if (response.body() != null) {
                        mProgressBar.setVisibility(View.GONE);
                        if (response.body().size() > 0) {
                            mRecycleLeaderBoardList.setVisibility(View.VISIBLE);
                            mNoLeaderBoardList.setVisibility(View.GONE);

                            // Cleared and refilled in place so the adapter keeps working on the
                            // same list object.
                            leaderBoardList.clear();
                            leaderBoardList.addAll(response.body());
                            if (adapterLeaderBoard != null)
                                adapterLeaderBoard.notifyDataSetChanged();
                        } else {
                            // On an empty result the previous rows stay in leaderBoardList, but
                            // the list view is hidden behind the no-data text.
                            mRecycleLeaderBoardList.setVisibility(View.GONE);
                            mNoLeaderBoardList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-success HTTP status, is treated
                        // as a server error and closes the screen.
                        Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        LeaderBoardActivity.this.finish();
                    }
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                try {
                    Toast.makeText(LeaderBoardActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    LeaderBoardActivity.this.finish();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Non-cancelable: back presses and outside touches do not close the dialog, and
     * goClickListener dismisses it after a choice.
     */
    private void showLeaderFilterDialog() {

        try {
            leadershipFilterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            leadershipFilterDialog.setCancelable(false);
            leadershipFilterDialog.setCanceledOnTouchOutside(false);
            leadershipFilterDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void goClickListener(String filterAttribute, int pageSize) {
        // Skips dismiss when the activity is finishing or the dialog is already closed.
        if (leadershipFilterDialog.isShowing() && !isFinishing())
            leadershipFilterDialog.dismiss();
        // Covers the offline start, where onCreate skipped creating the list and adapter.
        if (leaderBoardList == null) {
            leaderBoardList = new ArrayList<>();
            setLeaderboardAdaper();
        }
        isFilteredRequest = true;
        // Both fields must be set before getLeaderBoard, which reads them; for example, pageSize
        // 25 and attribute "x" send ranks 25 with column "x".
        PAGE_SIZE = pageSize;
        this.filterAttribute = filterAttribute;
        getLeaderBoard();
    }
}
