/*
 * Shows the user's reward entries in a list. onCreateView inflates the layout, binds the views,
 * builds the API client and the authorization value from the session's login response, and then
 * asks the server how many reward entries there are. When that count arrives with status 200, a
 * connectivity check decides the next step: either request the entries, passing 1 and the count,
 * or show a dialog whose OK button closes the activity. The list response fills the shared list
 * and sets up the RecyclerView, or shows a toast; a failure of either request hides the progress
 * bar and shows a load-failed toast.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterRewardList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRewardList;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentRewardPoints extends Fragment {

    private static final String TAG = "FragmentRewardPoints";
    /**
     * Retrofit service built from the course base URL client in onCreateView, before either
     * request is made.
     */
    APIInterface courseBaseService;
    AdapterRewardList adapterReward;
    /**
     * Value sent as the first argument of both calls: the token type, a space, then the token. For
     * example, type "Bearer" with token "abc" gives "Bearer abc".
     */
    String access_token;
    View rootView;

    @BindView(R.id.recyclerViewlist)
    RecyclerView recyclerview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Backing list handed to the adapter; filled by addAll from a successful list response.
     */
    private ArrayList<ModelRewardList> modelRewardListArrayList = new ArrayList<>();
    /**
     * Entry count from the first response. It is passed on as the last argument of the list
     * request.
     */
    int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reward_pointlist, container, false);
        // Must run after inflation and before any callback touches recyclerview or progressBar.
        ButterKnife.bind(this, rootView);

        // If building the client or reading the session token throws, the exception is only
        // logged, and the count request below is still attempted.
        try {
            courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = (SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token());
        } catch (Exception exception) {
            LogPrint.e(TAG, "Exception" + exception.toString());
        }
        //Calling Get Rewards Count Api
        getRewardPointsCounts();

        // Returns at once; both requests complete later on their callbacks, with the progress bar
        // showing until then.
        return rootView;
    }

    /**
     * First of two chained asynchronous requests; only a successful count leads to the list
     * request.
     */
    private void getRewardPointsCounts() {
        Call<Integer> call = courseBaseService.getRewardCount(access_token);
        call.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    // The list request runs only for a non-null body with HTTP 200. Any other
                    // response stops here with the progress bar still showing.
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            count = response.body();
                            // Connectivity is checked after the count has arrived, so losing the
                            // connection between the two requests leads to the dialog instead of
                            // the second call.
                            if (Connectivity.isConnected(getActivity())) {
                                //Calling Get Rewards List Api from count
                                getRewardPointsList(count);
                            } else {
                                showNoNetworkDialog();
                            }
                        }
                    }
                }
                catch (Exception exception){
                    // Exceptions here are only logged, and the progress bar stays visible.
                    LogPrint.errorStack(exception);
                }
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                LogPrint.e(TAG, "Exception" + t.toString());
                // Hides the spinner, but shows the toast only while attached, since getActivity
                // returns null after the fragment detaches.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the entries and renders them. The callback is delivered on the main thread, so it
     * may touch views directly.
     */
    private void getRewardPointsList(int count) {
        ModelRewardList modelRewardList = new ModelRewardList();
        Call<List<ModelRewardList>> call = courseBaseService.getRewardPoints(access_token, 1, count);
        call.enqueue(new Callback<List<ModelRewardList>>() {
            @Override
            public void onResponse(Call<List<ModelRewardList>> call, Response<List<ModelRewardList>> response) {
                // Hidden before the try, so every outcome of this response, including an
                // exception, leaves it hidden.
                progressBar.setVisibility(View.GONE);
                try {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    if (response != null) {
                        // Three outcomes: status 200 with entries fills the list; an empty body
                        // shows a no-data toast; anything else shows the load-failed toast and
                        // finishes the activity. For a non-200 status Retrofit gives a null body,
                        // so body().size() throws and the catch below takes that path.
                        if (response.code() == 200 && response.body().size() > 0) {
                            modelRewardListArrayList.addAll(response.body());
                            // The layout manager, adapter and divider are attached only on the
                            // success path, so the RecyclerView stays empty otherwise.
                            recyclerview.setLayoutManager(linearLayoutManager);
                            adapterReward = new AdapterRewardList(getContext(), modelRewardListArrayList);
                            DividerItemDecoration divider = new DividerItemDecoration(getActivity(),
                                    DividerItemDecoration.VERTICAL);
                            // Replaces the decoration's default divider with the app's divider
                            // drawable.
                            divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
                            recyclerview.setAdapter(adapterReward);
                            recyclerview.addItemDecoration(divider);
                        }
                        else if (response.body().size() == 0) {

                            Toast.makeText(getActivity(), "No data to Display",
                                    Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                                    Toast.LENGTH_SHORT).show();
                            // Finishing the host activity closes the whole screen, not just this
                            // fragment.
                            getActivity().finish();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // When detached there is no activity to toast on or finish, so the handler
                    // just returns.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
            @Override
            public void onFailure(Call<List<ModelRewardList>> call, Throwable t) {
                LogPrint.e(TAG, "Exception" + t.toString());
                // Same failure handling as the count request: hide the spinner, and toast only if
                // still attached.
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Builds an error-style alert with only the positive button enabled. The dialog cannot be
     * cancelled by back or by an outside touch, so OK is the only way out, and it also finishes
     * the host activity.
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
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
        // The window is sized to wrap its content and given a transparent background, so only the
        // dialog's own layout is drawn.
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
}
