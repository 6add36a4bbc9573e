/*
 * Loads and shows the signed-in user's supervisor. onCreateView binds the views and builds the API
 * client and an authorisation header from the session login response. It then either starts the
 * request or, when offline, shows a blocking dialog whose only button closes the activity. The
 * asynchronous callback hides the progress bar and either fills in the supervisor's name, role and
 * photo on a 200 reply or shows the empty message on a 204. Network failures, and exceptions while
 * filling the views, show a toast and finish the activity.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMySuperVisor;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMySupervisor extends Fragment {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layoutSupervisor)
    LinearLayout layoutSupervisor;
    @BindView(R.id.noSupervisors)
    AppCompatTextView noSupervisors;
    @BindView(R.id.imageProfileSupervisor)
    CircleImageView imageProfileSupervisor;
    @BindView(R.id.userNameSupervisor)
    AppCompatTextView userNameSupervisor;
    @BindView(R.id.userRoleSupervisor)
    AppCompatTextView userRoleSupervisor;

    View rootView;
    APIInterface userBaseService;
    /**
     * Token type, a space, then the token: type "Bearer" and token "abc" give "Bearer abc". It is
     * read from SessionStore, so a login response must exist before this fragment is created.
     */
    private String access_token;
    /**
     * The supervisor from the last 200 reply that had a non-null body; null until then.
     */
    ModelMySuperVisor modelMySuperVisor;

    public FragmentMySupervisor() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_supervisor, container, false);
        ButterKnife.bind(this, rootView);

        // Built on every onCreateView before the request starts, so getMySupervisor depends on
        // this line and the header line below having run.
        userBaseService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // The request starts only when connected; offline, nothing is fetched and the dialog below
        // is the only way out.
        if (Connectivity.isConnected(getActivity()))
            getMySupervisor();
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
            // Neither back nor a touch outside dismisses it, so the positive button, which
            // finishes the activity, is the only exit.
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

    private void getMySupervisor() {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the view updates inside them are allowed.
        Call<ModelMySuperVisor> call = userBaseService.getMySupervisor(access_token);
        call.enqueue(new Callback<ModelMySuperVisor>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onResponse(Call<ModelMySuperVisor> call, Response<ModelMySuperVisor> response) {
                // Hidden first, for every status code, before any branch below.
                progressBar.setVisibility(View.GONE);
                try {
                    // Only a 200 with a body and a 204 change the views; any other status changes
                    // nothing but the progress bar.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            modelMySuperVisor = response.body();
                            layoutSupervisor.setVisibility(View.VISIBLE);
                            noSupervisors.setVisibility(View.GONE);
                            userNameSupervisor.setText(modelMySuperVisor.getName());
                            userRoleSupervisor.setText(modelMySuperVisor.getUserRole());
                            // The photo is requested only for a non-null, non-empty path; Glide
                            // shows profile_gray while loading and when the load fails.
                            if (modelMySuperVisor.getProfilePictureFullPath() != null && modelMySuperVisor.getProfilePictureFullPath().length() > 0) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .error(R.mipmap.profile_gray)
                                        .placeholder(R.mipmap.profile_gray);
                                Glide.with(getActivity()).applyDefaultRequestOptions(requestOptions)
                                        .load(modelMySuperVisor.getProfilePictureFullPath()).into(imageProfileSupervisor);
                            }
                            imageProfileSupervisor.setVisibility(View.VISIBLE);
                            userRoleSupervisor.setVisibility(View.VISIBLE);
                            userNameSupervisor.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() == 204) {
                        layoutSupervisor.setVisibility(View.GONE);
                        noSupervisors.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // getResources needs an attached fragment, so with no activity the error is
                    // dropped without a toast.
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ModelMySuperVisor> call, Throwable t) {
                // Runs for connection errors and for replies that could not be converted to
                // ModelMySuperVisor.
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

}
