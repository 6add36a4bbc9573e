/*
 * Shows a list of ILT course entries fetched from the course service and opens the schedules of a
 * tapped course. onCreate binds the views and toolbar, builds the Retrofit service and the
 * authorization header from the session, then either calls getILTCourseList or, when offline,
 * shows an alert whose OK closes the screen. The asynchronous response hides the progress bar and
 * then either fills the list through setScreen or shows the empty-state text; failures show a
 * server-error toast. Tapping a course hands its schedules and the course itself to
 * ILTScheduleList as intent extras.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterILTCourseDetail;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseList extends ActivityBase {
    @BindView(R.id.recycleILTCourses)
    RecyclerView mRecycleILTCourses;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.noILTCourse)
    AppCompatTextView mNoILTCourse;

    APIInterface courseBaseAPIService;
    /**
     * Authorization value built as token type, a space, then access token; for example, type
     * Bearer and token abc give "Bearer abc".
     */
    String access_token;
    private AdapterILTCourseDetail adapterILTCourseDetail;
    /**
     * Holds the page returned by the service; it is set only when that page is non-empty, just
     * before setScreen reads it.
     */
    private List<ModelScheduleDetails> scheduleDetailsList;

    /**
     * Page number and page size sent with the request; the screen requests page 1 with 10 items
     * once, and no code here advances index.
     */
    int index = 1, pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedule_list);
        // Must follow setContentView so the annotated views exist to be looked up.
        ButterKnife.bind(this);
        // When the global flag is set, FLAG_SECURE keeps this window out of screenshots.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white);
        toolbar.setNavigationIcon(drawable);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null; the resulting exception is logged and the screen
        // continues without the up indicator.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e) {
            LogPrint.errorStack(e);
        }

        // A failure here, such as a session with no login response, is only logged and leaves the
        // service and token unset.
        try {
            courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();
        }catch (Exception e){
            LogPrint.errorStack(e);
        }

        // The request is sent only when a connection is detected; otherwise the user sees a
        // one-button alert instead of the list.
        if (Connectivity.isConnected(this))
            getILTCourseList();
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

            //SHOWING THE DIALOG.
            CustomAlertDialog alertDialog = new CustomAlertDialog(ILTCourseList.this, modelAlertDialog);
            Objects.requireNonNull(alertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            // Cancelling with back or an outside touch only dismisses the alert and leaves this
            // screen open; only OK also finishes the activity.
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Sends one request with the stored token; Retrofit on Android delivers the callback on the
     * main thread, so the views can be changed directly.
     */
    private void getILTCourseList(){
        courseBaseAPIService.getILTSchedules(access_token,index,pageSize).enqueue(new Callback<List<ModelScheduleDetails>>() {
            @Override
            public void onResponse(Call<List<ModelScheduleDetails>> call, Response<List<ModelScheduleDetails>> response) {
                try{
                    // Hidden for every response, whatever its status, before the result is shown.
                    mProgressBar.setVisibility(View.GONE);
                    if(response.code() == 200){
                        // A 200 with an empty list is treated like a 204: the empty-state text
                        // appears and setScreen is not called.
                        if(response.body().size() > 0){
                            mNoILTCourse.setVisibility(View.GONE);
                            scheduleDetailsList = response.body();
                            setScreen();
                        }
                        else
                            mNoILTCourse.setVisibility(View.VISIBLE);
                    }
                    else if(response.code() == 204)
                        mNoILTCourse.setVisibility(View.VISIBLE);
                    else
                        Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    // Any exception while handling the response shows the error and closes the
                    // screen, unlike other non-200 codes, which leave it open.
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelScheduleDetails>> call, Throwable t) {
                try {
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }catch (Exception e){
                    Toast.makeText(ILTCourseList.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Attaches a new vertical layout manager and adapter over scheduleDetailsList; it runs once
     * per successful load.
     */
    private void setScreen(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapterILTCourseDetail = new AdapterILTCourseDetail(this, scheduleDetailsList);
        mRecycleILTCourses.setLayoutManager(layoutManager);
        mRecycleILTCourses.setAdapter(adapterILTCourseDetail);
        adapterILTCourseDetail.setClickListener(new AdapterILTCourseDetail.OnItemClickListener() {
            @Override
            public void onItemClick(ModelScheduleDetails content, int position) {
                Intent intent = new Intent(ILTCourseList.this, ILTScheduleList.class);
                // The schedules are copied into an ArrayList so they travel as a Serializable
                // extra; ILTScheduleList reads both extras back under these same keys.
                intent.putExtra("ListSchedules",new ArrayList<>(content.getScheduleDetails()));
                intent.putExtra("ModuleDetail",content);
                startActivity(intent);
            }
        });
    }
}
