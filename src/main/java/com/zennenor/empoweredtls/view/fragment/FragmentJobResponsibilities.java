/*
 * Shows the signed-in user's job responsibilities as a vertical list inside ActivityMyProfile.
 * onCreateView inflates and binds the layout, builds the API client and the auth header, and sets
 * the action bar title. It then either starts one asynchronous request or shows the no-internet
 * text. When the reply arrives, the callback switches the screen to the list if it holds at least
 * one item, and to the empty-state text otherwise. Tapping a row whose additional description is
 * 250 or more characters long opens a dialog with the full text.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterJobResponsibilities;
import com.zennenor.empoweredtls.model.ModelJobResponsibilities;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentJobResponsibilities extends Fragment {
    @BindView(R.id.recyclerJobResponsibility)
    RecyclerView mRecyclerJobResponsibility;
    @BindView(R.id.noJobResponsibility)
    AppCompatTextView mNoJobResponsibility;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    /**
     * Authorization header value sent with the request, built once in onCreateView.
     */
    private String access_token;

    private APIInterface userBaseAPIService;

    AdapterJobResponsibilities adapterJobResponsibilities;

    /**
     * Root of the inflated layout. It is returned to the framework and is the source the bound
     * views are looked up in.
     */
    View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_job_responsibilities, container, false);

        // Binding has to happen before any @BindView field below is touched, or those fields are
        // still null.
        ButterKnife.bind(this, rootView);

        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // The header is the token type, a space and the access token, so type "T" and token "x"
        // give "T x". SessionStore.modelLoginResponse must already hold the login reply when this
        // runs.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.jobResponsibilities));
        // Offline, no request is made. The no-internet text replaces the list, the empty-state
        // text and the progress bar.
        if (Connectivity.isConnected(getActivity()))
            getJobResponsibilities();
        else {
            mRecyclerJobResponsibility.setVisibility(View.GONE);
            mNoJobResponsibility.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void getJobResponsibilities() {
        // enqueue sends the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, which is why the visibility changes below can run
        // directly.
        userBaseAPIService.getJobResponsibilities(access_token).enqueue(new Callback<List<ModelJobResponsibilities>>() {
            @Override
            public void onResponse(@NonNull Call<List<ModelJobResponsibilities>> call, @NonNull Response<List<ModelJobResponsibilities>> response) {
                try {
                    // A null body, as Retrofit returns for a non-2xx status, and an empty list
                    // both end in failScreen. Only a list with one or more items reaches
                    // successScreen.
                    if (response.body() != null) {
                        if (response.body().size() > 0)
                            successScreen(response.body());
                        else
                            failScreen();
                    } else
                        failScreen();
                } catch (Exception e) {
                    // Any exception raised while checking the body or building the list also falls
                    // back to the empty-state text.
                    failScreen();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ModelJobResponsibilities>> call, @NonNull Throwable t) {
                try {
                    // A transport or conversion failure shows the same empty-state text as an
                    // empty reply, not the no-internet text.
                    failScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Empty state: only the "no job responsibility" text stays visible, and the list, spinner and
     * no-internet text are hidden.
     */
    private void failScreen() {
        mRecyclerJobResponsibility.setVisibility(View.GONE);
        mNoJobResponsibility.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void successScreen(List<ModelJobResponsibilities> body) {
        // A fresh vertical layout manager and adapter are created on each call, replacing any
        // earlier ones on the RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerJobResponsibility.setLayoutManager(layoutManager);

        adapterJobResponsibilities = new AdapterJobResponsibilities(getActivity(), body);
        mRecyclerJobResponsibility.setAdapter(adapterJobResponsibilities);
        adapterJobResponsibilities.setClickListener(new AdapterJobResponsibilities.OnItemClickListener() {
            @Override
            public void onItemClick(ModelJobResponsibilities modelJobResponsibilities, int position) {
                // Only long descriptions open a dialog: one of 300 characters does, one of 249
                // does nothing. The dialog has no buttons, so setCancelable(true) is what lets
                // back close it.
                if (modelJobResponsibilities.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(modelJobResponsibilities.getAdditionalDescription());
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
        // After the list is attached, it becomes the only visible view among the four.
        mRecyclerJobResponsibility.setVisibility(View.VISIBLE);
        mNoJobResponsibility.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }
}
