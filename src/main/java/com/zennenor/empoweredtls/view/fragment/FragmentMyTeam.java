/*
 * Fetches the signed-in user's team and shows it as a two-column grid. onCreateView binds the
 * views and builds the API client and the authorisation header from the session. It then either
 * starts the request or, when offline, shows a blocking dialog that finishes the activity. The
 * callback fills the grid with an adapter that reports taps back to this fragment, or shows the
 * empty-team text for an empty list. Tapping a member starts TeamUserActivity with that member's
 * id and role.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterMyTeam;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.TeamUserActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's ItemListener so that each tap on a grid item arrives at onItemClick.
 */
public class FragmentMyTeam extends Fragment implements AdapterMyTeam.ItemListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.recyclerMyTeam)
    RecyclerView recyclerMyTeam;
    @BindView(R.id.noTeam)
    AppCompatTextView noTeam;

    View rootView;
    APIInterface userBaseService;
    /**
     * Token type, a space, then the token, e.g. "Bearer abc"; built in onCreateView before
     * getMyTeam uses it.
     */
    private String access_token;
    /**
     * The last list received with a non-null body, which is also the list the current adapter
     * shows.
     */
    List<ModelMyTeam> myTeamList;

    public FragmentMyTeam() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);

        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // The request runs only when connected; offline, the non-cancelable dialog below is the
        // only exit and it closes the activity.
        if (Connectivity.isConnected(getActivity()))
            getMyTeam();
        else {
            ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customAlertDialog.dismiss();
                    getActivity().finish();
                }
            });
            customAlertDialog.show();
        }
        return rootView;
    }

    private void getMyTeam() {
        // Asynchronous; Retrofit on Android calls back on the main thread, so the callback can
        // change the views.
        Call<List<ModelMyTeam>> call = userBaseService.getMyTeam(access_token);
        call.enqueue(new Callback<List<ModelMyTeam>>() {
            @Override
            public void onResponse(Call<List<ModelMyTeam>> call, Response<List<ModelMyTeam>> response) {
                // Hidden for every response.
                progressBar.setVisibility(View.GONE);
                try {
                    // Retrofit gives a null body for 204 and for unsuccessful responses. A 204
                    // changes neither the list nor the noTeam message; an error status (e.g. an
                    // expired token) ends as a failure does, while the fragment is attached.
                    if (response.body() != null) {
                        myTeamList = response.body();
                        // A non-empty list gets a new adapter on each reply, while an empty list
                        // keeps any adapter already set and shows the noTeam text.
                        if (myTeamList.size() > 0) {
                            // Passing this fragment as the listener routes item taps to
                            // onItemClick.
                            AdapterMyTeam adapterMyTeam = new AdapterMyTeam(getActivity(), myTeamList, FragmentMyTeam.this);
                            recyclerMyTeam.setAdapter(adapterMyTeam);
                            // Two columns filled row by row: five members take three rows, and the
                            // last row holds one item.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                            recyclerMyTeam.setLayoutManager(gridLayoutManager);
                            noTeam.setVisibility(View.GONE);
                        } else {
                            noTeam.setVisibility(View.VISIBLE);
                        }
                    } else if (!response.isSuccessful() && getActivity() != null) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    // Reached when updating the views throws; it shows the same error and closes
                    // the activity.
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelMyTeam>> call, Throwable t) {
                // Runs for connection errors and for bodies that could not be converted to the
                // list type.
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onItemClick(ModelMyTeam modelMyTeam) {
        Intent intent = new Intent(getActivity(), TeamUserActivity.class);
        // The extras go under the keys "UserID" and "UserRole", and the role value comes from
        // getChangedUserRole.
        intent.putExtra("UserID", modelMyTeam.getUserId());
        intent.putExtra("UserRole", modelMyTeam.getChangedUserRole());
        startActivity(intent);
    }
}
