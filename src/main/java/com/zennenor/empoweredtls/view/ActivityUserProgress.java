/*
 * Shows the signed-in user's course progress as a pie chart of in-progress, completed and
 * not-started counts fetched from the course service. onCreate binds the views, sets up the
 * toolbar, and builds the Retrofit service, the spinner dialog and the authorization header. It
 * then either requests progress at once or, when offline, shows an alert whose OK button swaps in
 * a dashboard fragment. getUserProgress runs at start and on every tap of the sync button. Its
 * callback passes a non-null body to setChart; a null body or an exception shows a toast and swaps
 * in the dashboard fragment. The chart stays hidden until setChart gives it at least one slice.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.ConfigurationClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentHomePage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The suppression covers the ProgressDialog use, which the platform marks deprecated.
 */
@SuppressWarnings({"deprecation"})
public class ActivityUserProgress extends ActivityBase {

    // Sync button; each tap sends a fresh progress request through getUserProgress.
    @BindView(R.id.syncData)
    AppCompatImageButton
            imgButtonSyncChart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
    // Retrofit client for the course base URL, created in onCreate before any request is made.
    private APIInterface
            courseBaseService;
    // Authorization header value sent with each progress request, built once in onCreate.
    private String access_token;
    // Shared spinner that getUserProgress shows; each callback path dismisses it, and setChart
    // dismisses it again.
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_progress);
        // Binding must follow setContentView so the views exist; the toolbar, chart and sync
        // button fields are null until then.
        ButterKnife.bind(this);

        /*To block the user from taking a screenshot, screen sharing or screen recording*/
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            // FLAG_SECURE marks the window content as secure, so the system leaves it out of
            // screenshots and shows it only on secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        toolbar.setNavigationIcon(ContextCompat.getDrawable(ActivityUserProgress.this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the exception that follows is only logged, and the
        // screen still loads without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }

        //Creating the Retrofit service
        courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);


        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Fetching data...");

        // Hidden until setChart has at least one slice, so an empty or failed load never shows a
        // blank chart.
        mPieChart.setVisibility(View.GONE);


        // Joins type and token with one space, e.g. type T and token K give "T K"; it reads the
        // static login response, so a login must have happened first.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // With no connection no request is made, and the alert is the only feedback.
        if (Connectivity.isConnected(ActivityUserProgress.this)) {
            // API call
            getUserProgress();

        } else {
            // To show the dialog No Internet Connection
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();

            // An error-style alert: only the positive button is enabled, labelled OK.
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
            // Sized to its content with a transparent window background, so only the dialog's own
            // content is visible.
            customAlertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlertDialog.setCancelable(true);
            customAlertDialog.setCanceledOnTouchOutside(true);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    // Design number 2 swaps in FragmentDashboardDesign2 under back-stack name
                    // "DASHBOARD_2", and any other value swaps in FragmentHomePage under "HOME";
                    // the dialog is dismissed only after the commit.
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container,
                            (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    } else {
                        fragmentTransaction.addToBackStack("HOME");
                    }
                    fragmentTransaction.commit();
                    customAlertDialog.dismiss();
                }
            });
            customAlertDialog.show();
        }

        imgButtonSyncChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserProgress();
            }
        });
    }

    /*To fetch userprogress data using the retrofit*/
    private void getUserProgress() {
        try {
            // The spinner is shown before the request is queued and stays up until a callback
            // dismisses it.
            progressDialog.show();
            // get refreshed status of user
            courseBaseService.getRefreshedChartStatus(access_token).enqueue(new Callback<ModelUserProgress>() {
                // Retrofit delivers Android callbacks on the main thread, so the views and
                // fragments can be changed here directly.
                @Override
                public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                    try {
                        progressDialog.dismiss();
                        // Retrofit leaves the body null for a non-2xx response, so a null body
                        // counts as a failed load.
                        if (response.body() != null) {
                            setChart(response.body());
                        } else {
                            Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                            // Same dashboard choice and back-stack naming as the offline alert.
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.container,
                                    (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                            if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                                fragmentTransaction.addToBackStack("DASHBOARD_2");
                            } else {
                                fragmentTransaction.addToBackStack("HOME");
                            }
                            fragmentTransaction.commit();
                        }

                    } catch (Exception e) {
                        // Catches failures from setChart or the fragment swap; the spinner is
                        // dismissed again so it cannot stay up, then the same toast and dashboard
                        // swap run.
                        progressDialog.dismiss();
                        LogPrint.errorStack(e);
                        Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container,
                                (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2) {
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                        } else {
                            fragmentTransaction.addToBackStack("HOME");
                        }
                        fragmentTransaction.commit();
                    }
                }

                @Override
                public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                    // A network or parse failure only shows a toast; the screen and any chart
                    // already drawn stay as they are, and the sync button can retry.
                    progressDialog.dismiss();
                    Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Exception e) {
            // Catches only errors raised while showing the spinner or queuing the call; later
            // failures arrive through the callback.
            LogPrint.errorStack(e);
        }
    }

    /*setChart assigns the progress values to the pie chart*/
    private void setChart(ModelUserProgress body) {
        progressDialog.dismiss();
        ArrayList<PieEntry> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        // Only positive counts get a slice, and each slice's color is added in the same step, so
        // entries and colors stay aligned by index. Example: in progress 0, completed 3 and not
        // started 2 give entries [3, 2] with the completed and not-started colors, in that order.
        if (body.getInprogressCount() > 0) {
            yValues.add(new PieEntry(body.getInprogressCount()));
            colors.add(Color.rgb(255, 206, 69));
        }
        if (body.getCompletedCount() > 0) {
            yValues.add(new PieEntry(body.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }
        if (body.getNotStartedCount() > 0) {
            yValues.add(new PieEntry(body.getNotStartedCount()));
            colors.add(Color.rgb(221, 79, 67));
        }

        // The label is empty because the legend is turned off below.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        PieData pieData = new PieData(pieDataSet);

        //To set colors for the chart
        pieDataSet.setColors(colors);
        // Null removes the chart's default description text.
        mPieChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mPieChart.setData(pieData);
        mPieChart.getLegend().setEnabled(false);
        // Runs a 1000 ms animation along the Y axis each time data is set, including after each
        // sync.
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);

        // To show chart or no records according to the value of chart
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }

    }
}
