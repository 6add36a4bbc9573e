/*
 * Shows a dialog listing reward point details for the value passed as rewardDat. onCreate inflates
 * and binds the layout and builds the Retrofit service and auth header from the stored login. It
 * then either fetches the list or, when offline, shows a no-network alert. A 200 reply with a body
 * fills the RecyclerView through AdapterViewpointDetails, or shows the empty text for an empty
 * list. A network failure shows the alert only if this dialog is still on screen, and the close
 * area just dismisses the dialog.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterViewpointDetails;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelRewardPointDetails;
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

public class RewardPointsdetailsDialog extends Dialog {

    /**
     * Value sent with the details request. It starts empty, but the constructor always overwrites
     * it.
     */
    private String rewardDat = "";
    private APIInterface userApiService;
    private Context context;
    private String access_token;
    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;
    private AdapterViewpointDetails adapterViewpointDetails;
    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;
    @BindView(R.id.txtnoposition)
    TextView txtnoposition;


    /**
     * The context is cast to ActivityMyProfile, so any other context throws ClassCastException.
     * The field still stores it as a plain Context.
     */
    public RewardPointsdetailsDialog(Context context, String rewardDat) {
        super(context);
        this.context = (ActivityMyProfile) context;
        this.rewardDat = rewardDat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_reward_points_details_dialog);
        ButterKnife.bind(this);
        // Setup errors are only logged, so the dialog still opens even if the service or token
        // stays unset.
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // The request starts from onCreate, so it fires each time the dialog is created, before
        // the close listener is set.
        if (Connectivity.isConnected(getContext())) {
            getRewardpointsDeails();
         } else {
            showNoNetworkDialog();
        }



       layoutCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardPointsdetailsDialog.this.dismiss();
            }
        });

    }

    private void getRewardpointsDeails() {
        try {
            userApiService.getRewardPointsDetails(access_token, rewardDat).enqueue(new Callback<List<ModelRewardPointDetails>>() {
                @Override
                public void onResponse(Call<List<ModelRewardPointDetails>> call, Response<List<ModelRewardPointDetails>> response) {
                    try {

                        // Any other status, or a null body, leaves the views as inflated, with
                        // neither the list nor the empty text changed.
                        if (response.code() == 200 && response.body() !=null){
                            // A list of size 0 shows the no-position text and hides the list;
                            // otherwise the list is shown and the text hidden.
                            if ( response.body().size() == 0){
                                txtnoposition.setVisibility(View.VISIBLE);
                                (RewardPointsdetailsDialog.this).usersPositionList.setVisibility(View.GONE);
                            }else {
                                txtnoposition.setVisibility(View.GONE);
                                (RewardPointsdetailsDialog.this).usersPositionList.setVisibility(View.VISIBLE);
                                // A fresh vertical layout manager and adapter are built for each
                                // response, wrapping the returned list.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                                adapterViewpointDetails = new AdapterViewpointDetails(getContext(), response.body());
                                (RewardPointsdetailsDialog.this).usersPositionList.setLayoutManager(layoutManager);
                                (RewardPointsdetailsDialog.this).usersPositionList.setAdapter(adapterViewpointDetails);
                            }

                        }
                    } catch (Exception e) {
                        // Exceptions while filling the views are logged under the tag
                        // "Constraints" and otherwise ignored.
                        LogPrint.e("Constraints", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelRewardPointDetails>> call, Throwable t) {
                    LogPrint.e("Constraints", "Failure--> " + t.toString());
                    // The alert appears only while this dialog is showing, so a failure after
                    // close does not open it over another screen.
                    if (isShowing()) {
                        showNoNetworkDialog();
                    }
                }
            });
        } catch (Exception ignored) {

        }
    }


    /**
     * Single-button no-connection alert built from getContext(). Unlike the rating dialog's
     * version, OK only closes the alert and leaves this dialog open.
     */
    private void showNoNetworkDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getContext().getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getContext().getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getContext().getResources().getString(R.string.ok));
        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext(), modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }


}
