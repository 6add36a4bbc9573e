/*
 * Shows the signed-in user's notifications in a list and, when one is tapped, reports it as read
 * to the server and then opens a screen chosen by its type. onCreate sets up the toolbar, builds
 * the Retrofit service and the authorization header from the session's login response, and
 * installs the row click handler. onResume fetches the list whenever the device is connected, so
 * the list refreshes on every return to this screen. getNotification fills notificationList, which
 * the click handler indexes by row position. readNotification hands off to navigateFromNavigation
 * whether the read call succeeds or fails.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterNotificationsList;
import com.zennenor.empoweredtls.model.ModelNotification;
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

public class NotificationActivity extends ActivityBase {

    @BindView(R.id.listNotifications)
    ListView mListNotifications;
    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;
    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Replaced only when a fetch returns at least one item; the click handler reads it by row
     * position, so it must be the same list the adapter shows.
     */
    List<ModelNotification> notificationList;
    APIInterface notificationAPIService;
    /**
     * Built as token type, a space, then the token, e.g. "Bearer abc123", and sent with both the
     * fetch and the read call.
     */
    private String access_token;
    View rootView;
    private int notificationCount = 0;
    private static final String TAG = "FragmentNotification";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_notification);

        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the static
        // switch is on.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null; the exception is only logged so the rest of setup
        // still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The service is created before the token is read, so a session with no login response
        // still leaves the service set but access_token null; the exception is dropped silently.
        try {
            notificationAPIService = ServiceClass.notificationUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type()
                    + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {

        }

        // Clicking a notification marks it as read, then opens the screen for its type
        mListNotifications.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offline taps do nothing and show no message.
                if (Connectivity.isConnected(NotificationActivity.this)) {
                    readNotification(notificationList.get(position));
                }
            }
        });
    }

    // Get notifications from server
    private void getNotification() {
        // Visible progress bar
        progressBarNotification.setVisibility(View.VISIBLE);
        // Retrofit on Android runs these callbacks on the main thread, which is why they can touch
        // views directly.
        notificationAPIService.getNotification(access_token, 1, 100).enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                try {
                    // Hide progress bar
                    progressBarNotification.setVisibility(View.GONE);
                    // Only HTTP 200 with a non-empty body fills the list; any other code or an
                    // empty list shows the empty message. A null body throws and lands in the
                    // catch below, which only hides the progress bar.
                    if (response.code() == 200) {
                        if (response.body().size() > 0) {
                            // Assign all record to list
                            notificationList = response.body();
                            // Set adapter with notification list
                            AdapterNotificationsList adapterNotificationsList = new AdapterNotificationsList
                                    (NotificationActivity.this, notificationList);
                            // A new adapter is set on each fetch, so each resume rebuilds the list
                            // from the server's answer.
                            mListNotifications.setAdapter(adapterNotificationsList);
                            mNoNotification.setVisibility(View.GONE);
                        } else {
                            mNoNotification.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mNoNotification.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Hide progress bar
                    progressBarNotification.setVisibility(View.GONE);
                }
            }

            // On a network failure only the progress bar is hidden; the empty message keeps
            // whatever visibility it had.
            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                try {
                    // Hide progress bar
                    progressBarNotification.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    // Navigate from navigation using type of notification
    private void navigateFromNavigation(ModelNotification modelNotification) {
        // A switch on a String throws NullPointerException if the type is null; a type matching
        // none of the three cases opens nothing, though the read call has already been made.
        switch (modelNotification.getType()) {
            case "Survey":
                // Go to surveyActivity
                startActivity(new Intent(NotificationActivity.this, SurveyActivity.class));
                break;

            case "Course":
                Intent intent = new Intent(NotificationActivity.this, CourseDetailsNewActivity.class);
                intent.putExtra("isNotification", true);
                // The course id is the second path segment: "course/42" splits to ["course",
                // "42"], giving "42". A leading slash shifts it: "/course/42" gives ["", "course",
                // "42"], so index 1 is "course". A url with no slash throws
                // ArrayIndexOutOfBoundsException.
                String[] urlSegments = modelNotification.getUrl().split("/");
                intent.putExtra("CourseID", urlSegments[1]);
                startActivity(intent);
                break;
            case "Quiz":
                // Go to quiz corner
                startActivity(new Intent(NotificationActivity.this, ActivityQuizCorner.class));
                break;
        }
    }

    // Read notification
    private void readNotification(ModelNotification modelNotification) {
        // Both callbacks navigate, so a failed or rejected read still opens the target screen.
        notificationAPIService.readNotification(access_token, modelNotification.getId())
                .enqueue(new retrofit2.Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        // Navigate from navigation
                        navigateFromNavigation(modelNotification);
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        // Navigate from navigation
                        navigateFromNavigation(modelNotification);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Connectivity.isConnected(NotificationActivity.this)) {
            getNotification();
        }
    }
}
