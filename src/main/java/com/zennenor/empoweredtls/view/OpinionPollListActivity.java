/*
 * Shows the signed-in user's opinion polls and opens a tapped poll in OpinionPollActivity.
 * onCreate binds the views and sets up the toolbar. It also builds the authorization value and the
 * API service from the stored login response. onResume then either fetches the polls or, with no
 * connection, shows a dialog whose OK button closes the screen. The fetch runs asynchronously. Its
 * callback rebuilds the divider, layout manager and adapter on every success, and shows the
 * empty-state text when the result is empty, missing or failed.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.zennenor.empoweredtls.adapter.AdapterOpinionPollList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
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

public class OpinionPollListActivity extends ActivityBase
{
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList;

    /**
     * Token type and access token joined by one space; for example, type "T" and token "x" give "T
     * x".
     */
    private String access_token;
    private APIInterface gadgetBaseAPIService;
    /**
     * The last list received; it is replaced on each successful fetch.
     */
    private List<ModelOpinionPoll> opinionPollList;
    private AdapterOpinionPollList adapterOpinionPollList;
    /**
     * Kept so the previous divider can be removed before a new one is added. Without this, each
     * resume would stack another divider on the list.
     */
    private DividerItemDecoration itemDecorator;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_list_poll);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
        // the static switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar returns null, the exception is caught and logged instead of
        // crashing the screen.
        try
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
        catch (Exception ex)
        {
            LogPrint.errorStack(ex);
        }

        // Requires that a login has already filled SessionStore.modelLoginResponse; if it is null,
        // this line throws and onCreate fails.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        gadgetBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The fetch runs on every resume, so coming back from a poll reloads the list with current
        // completion states.
        if (Connectivity.isConnected(this))
        {
            getOpinionPolls();
        }
        else
        {
            showNoNetworkDialog();
        }
    }

    private void getOpinionPolls() {
        Call<List<ModelOpinionPoll>> call = gadgetBaseAPIService.getAllPolls(access_token);
        call.enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {
                mProgressBar.setVisibility(View.GONE);
                // Retrofit leaves the body null for non-success HTTP responses, so those show the
                // empty-state text the same way an empty list does.
                if (response.body() != null) {
                    opinionPollList = response.body();
                    if (opinionPollList.isEmpty()) {
                        mNoPolls.setVisibility(View.VISIBLE);
                    } else {
                        mNoPolls.setVisibility(View.GONE);
                        if (itemDecorator != null) {
                            mRecyclerPollList.removeItemDecoration(itemDecorator);
                        }
                        // A new divider, layout manager and adapter are built for each response,
                        // which replaces whatever the previous resume displayed.
                        itemDecorator = new DividerItemDecoration(OpinionPollListActivity.this, DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(OpinionPollListActivity.this, R.drawable.divider));

                        LinearLayoutManager layoutManager = new LinearLayoutManager(OpinionPollListActivity.this, RecyclerView.VERTICAL, false);

                        // Passes response.body(), which is the same list just stored in
                        // opinionPollList.
                        adapterOpinionPollList = new AdapterOpinionPollList(OpinionPollListActivity.this, response.body());
                        mRecyclerPollList.setLayoutManager(layoutManager);
                        mRecyclerPollList.addItemDecoration(itemDecorator);
                        mRecyclerPollList.setAdapter(adapterOpinionPollList);

                        if (adapterOpinionPollList != null) {
                            // Set after the adapter is attached, because each fetch creates a
                            // fresh adapter that needs its own listener.
                            adapterOpinionPollList.setClickListener(new AdapterOpinionPollList.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelOpinionPoll modelOpinionPoll, int position) {
                                    Intent intent = new Intent(OpinionPollListActivity.this, OpinionPollActivity.class);

                                    // isCompleted is true only when the completion status equals
                                    // "Completed" ignoring case. For example, "COMPLETED" gives
                                    // true, while null or "Pending" gives false.
                                    if (modelOpinionPoll.getCompletionStatus()!=null) {
                                        if (modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("Completed")) {
                                            intent.putExtra("isCompleted", true);
                                        } else {
                                            intent.putExtra("isCompleted", false);
                                        }
                                    } else {
                                        intent.putExtra("isCompleted", false);
                                    }

                                    // This putExtra call compiles only because ModelOpinionPoll is
                                    // Parcelable or Serializable, so the poll itself is handed to
                                    // the next screen.
                                    intent.putExtra("modelOpinionPoll", modelOpinionPoll);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }else {
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {
                // A network or conversion failure shows the same empty-state text as an empty
                // list.
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds an error-style alert that shows only a positive button.
     */
    private void showNoNetworkDialog()
    {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(OpinionPollListActivity.this, modelAlertDialog);
        // Wrap-content size and a transparent window background, so only the dialog's own layout
        // is drawn.
        customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or an outside tap only dismisses the dialog and leaves this screen open. OK also
        // finishes the activity.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener()
        {
            @Override
            public void onClick()
            {
                customAlertDialog.dismiss();
                OpinionPollListActivity.this.finish();
            }
        });
        customAlertDialog.show();
    }
}
