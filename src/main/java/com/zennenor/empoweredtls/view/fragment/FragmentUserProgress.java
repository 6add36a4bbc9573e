/*
 * Fetches the signed-in user's course progress from the server and draws it as a pie chart of
 * in-progress, completed and not-started counts. onCreateView binds the views and builds the
 * Retrofit service and the authorization string from the stored login response. It shows the
 * spinner, then either starts the request or, when offline, shows a blocking alert. A non-null
 * response body goes to setChart; an empty body, an exception or a network failure shows a toast
 * and swaps the container back to the dashboard. The dashboard is chosen by
 * ConfigurationClass.DASHBOARD_DESIGN_NUMBER: 2 picks FragmentDashboardDesign2 with back-stack
 * name "DASHBOARD_2", and any other value picks FragmentHomePage with "HOME".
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentUserProgress extends Fragment {

    /**
     * Authorization value sent with the progress request: token type, a space, then the access
     * token. It is set in onCreateView before getUserProgress runs.
     */
    private String access_token;
    /**
     * Created in onCreateView; getUserProgress relies on it being set first.
     */
    private APIInterface courseBaseService;
    View rootView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;


    public FragmentUserProgress() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_user_progress, container, false);
        // Must run before mProgressBar or mPieChart are touched, since both stay null until bound.
        ButterKnife.bind(this, rootView);

        courseBaseService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        mProgressBar.setVisibility(View.VISIBLE);
        // The chart stays hidden until setChart knows whether there is anything to draw.
        mPieChart.setVisibility(View.GONE);

        // For example, token type "Bearer" and token "abc" give "Bearer abc".
        // SessionStore.modelLoginResponse must already be set, or this line throws a
        // NullPointerException.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        if (Connectivity.isConnected(getActivity())) {
            getUserProgress();

        }
        else {
            // Error-style alert with only the positive button enabled.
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
            // Back and outside touches cannot close the dialog, so OK is the only way out, and it
            // always leaves this screen.
            customAlertDialog.setCancelable(false);
            customAlertDialog.setCanceledOnTouchOutside(false);
            customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Same dashboard choice as the failure paths in getUserProgress, so every exit
                    // lands on the same screen.
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2)
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    else
                        fragmentTransaction.addToBackStack("HOME");
                    fragmentTransaction.commit();
                    // Dismissed only after the transaction is committed.
                    customAlertDialog.dismiss();
                }
            });

            customAlertDialog.show();
        }
        return rootView;
    }

    private void getUserProgress() {
        // The callback runs later, after onCreateView has returned. The fragment may be detached
        // by then, and getActivity() then returns null.
        courseBaseService.getUserProgress(access_token).enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {

                try {

                    // Retrofit gives a null body for non-2xx responses as well as for an empty
                    // successful one, so both end up on the fallback path.
                    if (response.body() != null) {
                        setChart(response.body());
                    } else {

                        Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                        if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2)
                            fragmentTransaction.addToBackStack("DASHBOARD_2");
                        else
                            fragmentTransaction.addToBackStack("HOME");
                        fragmentTransaction.commit();
                    }

                } catch (Exception e) {
                    // Any exception from setChart or from the else-branch navigation lands here.
                    // The null check stops a detached fragment from showing a toast or starting a
                    // transaction.
                    LogPrint.errorStack(e);
                    if (getActivity() == null)
                        return;
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2)
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    else
                        fragmentTransaction.addToBackStack("HOME");
                    fragmentTransaction.commit();
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                // The try block keeps an exception here, for example from a detached activity,
                // from escaping the callback; it is only logged.
                try {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2 ? new FragmentDashboardDesign2() : new FragmentHomePage());
                    if (ConfigurationClass.DASHBOARD_DESIGN_NUMBER == 2)
                        fragmentTransaction.addToBackStack("DASHBOARD_2");
                    else
                        fragmentTransaction.addToBackStack("HOME");
                    fragmentTransaction.commit();

                } catch (Exception e) {
                    LogPrint.errorStack(e);
                }
            }
        });
    }

    /**
     * Adds a slice only for counts above zero, so zero categories leave no empty wedge. For
     * example, in-progress 3, completed 0 and not-started 2 give entries [3, 2] with amber and
     * red, sized 3/5 and 2/5.
     */
    private void setChart(ModelUserProgress modelUserProgresses) {
        mProgressBar.setVisibility(View.GONE);
        ArrayList<PieEntry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();

        // Each color is added together with its entry, keeping the two lists index-aligned so
        // slice i gets colors[i]. Adding an entry without its color would shift the later colors.
        if (modelUserProgresses.getInprogressCount() > 0) {
            entries.add(new PieEntry(modelUserProgresses.getInprogressCount()));
            colors.add(Color.rgb(255, 206, 69));
        }
        if (modelUserProgresses.getCompletedCount() > 0) {
            entries.add(new PieEntry(modelUserProgresses.getCompletedCount()));
            colors.add(Color.rgb(19, 158, 91));
        }
        if (modelUserProgresses.getNotStartedCount() > 0) {
            entries.add(new PieEntry(modelUserProgresses.getNotStartedCount()));
            colors.add(Color.rgb(221, 79, 67));
        }

        // Empty label, since the legend is turned off below.
        PieDataSet pieDataSet = new PieDataSet(entries, "");

        PieData data = new PieData(pieDataSet);
        pieDataSet.setColors(colors);

        // Null removes the chart's description text.
        mPieChart.setDescription(null);
        data.setValueTextSize(14f);
        data.setValueTextColor(Color.BLACK);

        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(Color.TRANSPARENT);

        // If all three counts are zero, the data set has no entries and isEmpty() is true. The
        // chart stays hidden and, with the spinner already gone, the screen is left blank.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else
            mPieChart.setVisibility(View.VISIBLE);
    }
}
