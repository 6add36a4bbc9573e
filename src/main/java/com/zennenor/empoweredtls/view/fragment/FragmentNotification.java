/*
 * Fetches the user's notifications from a Retrofit service and shows them in a list, or shows an
 * empty-state text instead. onCreate builds the API client, the authorization header from the
 * stored login session, and reads "notificationCount" from the arguments. onCreateView inflates
 * the layout and binds the views through ButterKnife. onActivityCreated then starts the request,
 * so the views exist before the asynchronous callback hides the progress bar and picks between the
 * adapter and the empty text.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterNotificationsList;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentNotification extends Fragment {
    @BindView(R.id.listNotifications)
    ListView mListNotifications;
    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    List<ModelNotification> notificationList;
    APIInterface notificationAPIService;
    View rootView;
    private String access_token;
    private int notificationCount = 0;

    private static final String TAG = "FragmentNotification";

    public FragmentNotification() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
            // The header is the token type and access token joined by one space, for example
            // "Bearer abc123"; if reading the session throws, the error is logged and access_token
            // stays null.
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
            // Defaults to 0 when the key is absent; a missing arguments bundle throws here and is
            // caught and logged below.
            notificationCount = getArguments().getInt("notificationCount", 0);

        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        // Fills the @BindView fields from the inflated layout; getNotification relies on these
        // being set.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views are available when the request starts.
        getNotification();
    }

    private void getNotification() {
        progressBarNotification.setVisibility(View.VISIBLE);
        // Sends the header with the fixed arguments 1 and 100; enqueue returns at once and the
        // callback runs later.
        Call<List<ModelNotification>> notificationListCall = notificationAPIService.getNotification(access_token, 1, 100);
        notificationListCall.enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {

                try {
                    progressBarNotification.setVisibility(View.GONE);
                    // Only HTTP 200 with a non-empty body fills the list; any other status code,
                    // or an empty list, shows the "no notification" text instead.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            notificationList = response.body();
                            AdapterNotificationsList adapterNotificationsList = new AdapterNotificationsList(getActivity(),notificationList);
                            mListNotifications.setAdapter(adapterNotificationsList);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoNotification.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body, only hides
                    // the progress bar and leaves the list unchanged.
                    progressBarNotification.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                try {
                    // On a network failure only the spinner is hidden, and the empty-state text
                    // keeps whatever visibility the layout gave it.
                    progressBarNotification.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

}
