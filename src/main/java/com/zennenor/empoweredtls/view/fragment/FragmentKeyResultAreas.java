/*
 * Shows the signed-in user's key result areas as a vertical list inside ActivityMyProfile.
 * onCreateView binds the layout, prepares the API client and auth header, titles the action bar,
 * and then either fires one asynchronous request or shows the no-internet text. The callback
 * switches the screen to the list for a non-empty reply and to the "no key result" text for
 * anything else. Rows with an additional description of 250 or more characters open a dialog
 * showing it in full.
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
import com.zennenor.empoweredtls.adapter.AdapterKeyResultAreas;
import com.zennenor.empoweredtls.model.ModelKeyResultArea;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentKeyResultAreas extends Fragment {
    @BindView(R.id.recyclerKeyResult)
    RecyclerView mRecyclerKeyResult;
    @BindView(R.id.noKeyResult)
    AppCompatTextView mNoKeyResult;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noInternet)
    AppCompatTextView mNoInternet;
    /**
     * Header value for the request, combining the token type and token from the stored login
     * reply.
     */
    private String access_token;

    private APIInterface userBaseAPIService;

    AdapterKeyResultAreas adapterKeyResultAreas;

    /**
     * Inflated root view. The bound views are found inside it, and it is returned as the
     * fragment's view.
     */
    View rootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_key_result, container, false);

        // Must precede every use of the @BindView fields.
        ButterKnife.bind(this, rootView);

        userBaseAPIService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        // For token type "T" and token "x" this yields "T x". This line needs
        // SessionStore.modelLoginResponse to be set before the fragment is created.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.keyResultArea));
        // Without a connection the request is skipped, and only the no-internet text is left
        // visible.
        if (Connectivity.isConnected(getActivity()))
            getKeyResultAreas();
        else {
            mRecyclerKeyResult.setVisibility(View.GONE);
            mNoKeyResult.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mNoInternet.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    private void getKeyResultAreas() {
        // The callback runs on the main thread under Retrofit's default Android executor, so it
        // can change view visibility directly.
        userBaseAPIService.getKeyResultAreas(access_token).enqueue(new Callback<List<ModelKeyResultArea>>() {
            @Override
            public void onResponse(@NonNull Call<List<ModelKeyResultArea>> call, @NonNull Response<List<ModelKeyResultArea>> response) {
                try {
                    // Both a null body (for example from a non-2xx status) and an empty list lead
                    // to failScreen. A list of one or more items leads to successScreen.
                    if (response.body() != null) {
                        if (response.body().size() > 0)
                            successScreen(response.body());
                        else
                            failScreen();
                    } else
                        failScreen();
                } catch (Exception e) {
                    // Exceptions while inspecting the reply or filling the list also end on the
                    // empty-state text.
                    failScreen();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ModelKeyResultArea>> call, @NonNull Throwable t) {
                try {
                    // A failed call shows the empty-state text rather than the no-internet text.
                    // Errors from that switch are only logged.
                    failScreen();
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Empty state: the "no key result" text is the only one of the four views left visible.
     */
    private void failScreen() {
        mRecyclerKeyResult.setVisibility(View.GONE);
        mNoKeyResult.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }

    private void successScreen(List<ModelKeyResultArea> body) {
        // Each successful reply gets a new layout manager and adapter, which replace any set
        // before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerKeyResult.setLayoutManager(layoutManager);

        adapterKeyResultAreas = new AdapterKeyResultAreas(getActivity(), body);
        mRecyclerKeyResult.setAdapter(adapterKeyResultAreas);
        adapterKeyResultAreas.setClickListener(new AdapterKeyResultAreas.OnItemClickListener() {
            @Override
            public void onItemClick(ModelKeyResultArea modelKeyResultArea, int position) {
                // The threshold is inclusive: a description of 250 characters opens the dialog,
                // one of 249 does not. With no buttons on the dialog, cancelable lets back dismiss
                // it.
                if (modelKeyResultArea.getAdditionalDescription().length() >= 250) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                    dialog.setMessage(modelKeyResultArea.getAdditionalDescription());
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
        // Switches to the list as the sole visible view once it is populated.
        mRecyclerKeyResult.setVisibility(View.VISIBLE);
        mNoKeyResult.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mNoInternet.setVisibility(View.GONE);
    }
}
