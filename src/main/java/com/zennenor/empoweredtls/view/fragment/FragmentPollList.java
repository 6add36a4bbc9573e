/*
 * Shows the signed-in user's opinion polls in a scrolling list and opens a selected poll. When its
 * view is created, the fragment inflates and binds the layout, builds the API client and the
 * authorization header from the stored login response, then either requests the polls or, if
 * offline, shows a blocking dialog that sends the user back to the dashboard. The request runs
 * asynchronously. Its callback hides the progress bar and then shows either a no-polls message or
 * a list whose item clicks replace the container with FragmentOpinionPoll.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPollList extends Fragment {

    /**
     * These fields are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.noPolls)
    AppCompatTextView mNoPolls;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerPollList)
    RecyclerView mRecyclerPollList;

    View rootView;
    private APIInterface gadgetBaseAPIService;
    /**
     * Authorization header value built as token type, a space, then the access token; for example
     * "Bearer" and "abc" give "Bearer abc".
     */
    private String access_token;
    /**
     * Assigned from the response but not read elsewhere in this class; the adapter receives
     * response.body() directly.
     */
    private List<ModelOpinionPoll> opinionPollList;
    private DividerItemDecoration itemDecorator;
    private AdapterOpinionPollList adapterOpinionPollList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_poll_list, container, false);
        // Binding must happen before getOpinionPolls, because its callback writes to mProgressBar,
        // mNoPolls and mRecyclerPollList.
        ButterKnife.bind(this, rootView);
        this.gadgetBaseAPIService = ServiceClass.gadgetBaseUrlRetrofitClient().create(APIInterface.class);
        // SessionStore.modelLoginResponse must already be non-null when this view is created, or
        // this line throws a NullPointerException.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        if (Connectivity.isConnected(getContext())) {
            getOpinionPolls();
        } else {
            // Configures an error-style alert with only the positive button enabled, so OK is the
            // only action offered.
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

            customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside touches cannot close the dialog, so leaving always goes
            // through the OK handler below.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // A design number of 2 selects FragmentDashboardDesign2; any other value
                    // selects FragmentHomePage, and the back-stack name below follows the same
                    // choice.
                    Fragment homeFragment = ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage();
                    ft.replace(R.id.container, homeFragment);
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                        ft.addToBackStack("DASHBOARD_2");
                    } else {
                        ft.addToBackStack("HOME");
                    }
                    ft.commit();
                    // The dialog is dismissed only after the replacement transaction is committed.
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        // The view is returned at once; the list is filled later when the network callback
        // arrives.
        return rootView;
    }

    /**
     * Enqueues the request so it does not block; Retrofit on Android delivers onResponse and
     * onFailure on the main thread, where touching views is allowed.
     */
    private void getOpinionPolls() {
        gadgetBaseAPIService.getAllPolls(access_token).enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {
                // Hidden before the context check so the spinner stops in every response case.
                mProgressBar.setVisibility(View.GONE);
                // A null context means the fragment is no longer attached; the code stops before
                // creating drawables, layout managers or adapters that need it.
                if (getContext() == null) {
                    return;
                }
                // Retrofit gives a null body for unsuccessful HTTP statuses, and that case falls
                // to the no-polls message below, like an empty list.
                if (response.body() != null) {
                    opinionPollList = response.body();
                    // With an empty list only the message is shown, and the RecyclerView gets no
                    // adapter.
                    if (opinionPollList.isEmpty()) {
                        mNoPolls.setVisibility(View.VISIBLE);
                    } else {
                        opinionPollList = response.body();
                        // Draws a divider between rows of the vertical list using the app's
                        // divider drawable.
                        itemDecorator = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                        itemDecorator.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                        adapterOpinionPollList = new AdapterOpinionPollList(getActivity(), response.body());
                        mRecyclerPollList.setLayoutManager(linearLayoutManager);
                        mRecyclerPollList.addItemDecoration(itemDecorator);
                        mRecyclerPollList.setAdapter(adapterOpinionPollList);

                        if (adapterOpinionPollList != null) {
                            // The click listener is set right after the adapter is attached. Each
                            // tap builds a new FragmentOpinionPoll from the tapped poll.
                            adapterOpinionPollList.setClickListener(new AdapterOpinionPollList.OnItemClickListener() {
                                @Override
                                public void onItemClick(ModelOpinionPoll modelOpinionPoll, int position) {
                                    FragmentManager fm = getActivity().getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    Fragment fragmentOpinionPoll = new FragmentOpinionPoll();
                                    Bundle bundle = new Bundle();
                                    // isCompleted is true only when the status equals "completed"
                                    // ignoring case. For example, "COMPLETED" gives true, while
                                    // "pending" or a null status gives false.
                                    if (modelOpinionPoll.getCompletionStatus() != null) {
                                        if (modelOpinionPoll.getCompletionStatus().equalsIgnoreCase("completed")) {
                                            bundle.putBoolean("isCompleted", true);
                                        } else {
                                            bundle.putBoolean("isCompleted", false);
                                        }
                                    } else {
                                        bundle.putBoolean("isCompleted", false);
                                    }
                                    // The poll is passed as a Parcelable under "modelOpinionPoll",
                                    // next to the "isCompleted" flag; the receiving fragment reads
                                    // both keys.
                                    bundle.putParcelable("modelOpinionPoll", modelOpinionPoll);
                                    fragmentOpinionPoll.setArguments(bundle);
                                    ft.replace(R.id.container, fragmentOpinionPoll);
                                    // Adding the transaction to the back stack lets Back return to
                                    // this list. Going back re-runs onCreateView, which requests
                                    // the polls again.
                                    ft.addToBackStack("OPINION_POLL");
                                    ft.commit();
                                }
                            });
                        }
                    }
                } else {
                    mNoPolls.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                mNoPolls.setVisibility(View.VISIBLE);
            }
        });
    }
}
