/*
 * Shows the schedules of one ILT course, passed in by ILTCourseList, and lets the user open an
 * attendance dialog for a schedule. onCreate sets up the window and toolbar, reads the schedule
 * list and course detail from the intent, and calls setScreen, which fills the list or shows the
 * empty-state text without any network request. Tapping a schedule opens AttendanceScheduleDialog
 * when the camera permission is held; otherwise an explanation dialog leads to the system
 * permission request. onRequestPermissionsResult then either prompts the user to scan or shows the
 * explanation again, so a schedule opens only on a later tap.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterILTSchedules;
import com.zennenor.empoweredtls.dialog.AttendanceScheduleDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.ArrayList;
import java.util.Objects;

public class ILTScheduleList extends ActivityBase {

    /**
     * Ties each camera request to the matching case in onRequestPermissionsResult; both request
     * sites pass it.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 101;

    @BindView(R.id.recycleILTSchedules)
    RecyclerView mRecycleILTSchedules;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.noILTSchedules)
    AppCompatTextView mNoILTSchedules;

    APIInterface courseBaseAPIService;
    /**
     * Built as token type, a space, then access token, the same way as in ILTCourseList.
     */
    String access_token;

    /**
     * Starts empty but is replaced in onCreate by the list passed under ListSchedules.
     */
    ArrayList<ModelSchedule> scheduleArrayList = new ArrayList<>();
    private AdapterILTSchedules adapterILTSchedules;
    /**
     * Course the schedules belong to; it is passed with every tapped schedule to the attendance
     * dialog.
     */
    ModelScheduleDetails modelScheduleDetails;
    /**
     * Holds the most recently opened attendance dialog; each permitted tap replaces it with a new
     * instance.
     */
    AttendanceScheduleDialog attendanceScheduleDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iltschedule_list);
        // Runs after setContentView so the annotated views exist.
        ButterKnife.bind(this);
        // When enabled globally, FLAG_SECURE keeps this window out of screenshots.
        if (StaticValues.IS_SCREENSHOT_DISABLED)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white);
        toolbar.setNavigationIcon(drawable);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        // A null action bar throws here; the exception is logged and the up indicator is skipped.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e) {
            LogPrint.errorStack(e);
        }

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        access_token = SessionStore.modelLoginResponse.getToken_type()+" "+SessionStore.modelLoginResponse.getAccess_token();

        // Keys must match those written by ILTCourseList; the casts rely on the sender putting an
        // ArrayList of ModelSchedule and a ModelScheduleDetails.
        scheduleArrayList = (ArrayList<ModelSchedule>) getIntent().getSerializableExtra("ListSchedules");
        modelScheduleDetails = (ModelScheduleDetails) getIntent().getSerializableExtra("ModuleDetail");

        // The data is already in hand from the intent, so the list is built at once.
        setScreen();
    }

    private void setScreen(){
        // Hidden straight away, since nothing is loaded over the network on this screen.
        mProgressBar.setVisibility(View.GONE);
        // An empty list shows the no-schedules text and attaches no adapter.
        if(scheduleArrayList.size() > 0) {

            mNoILTSchedules.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            adapterILTSchedules = new AdapterILTSchedules(this, scheduleArrayList);
            mRecycleILTSchedules.setLayoutManager(layoutManager);
            mRecycleILTSchedules.setAdapter(adapterILTSchedules);
            adapterILTSchedules.setClickListener(new AdapterILTSchedules.OnItemClickListener() {
                @Override
                public void onItemClick(ModelSchedule content, int position) {
                    // Permission is checked on each tap, so a grant given since the last tap, or a
                    // revoke in settings, takes effect at once.
                    if (isCameraAccessEnabled()){
                        // The dialog receives both the tapped schedule and the course it belongs
                        // to.
                        attendanceScheduleDialog = new AttendanceScheduleDialog(ILTScheduleList.this, content, modelScheduleDetails);
                        // The dialog fills the screen over a fully transparent window
                        // background.
                        attendanceScheduleDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        attendanceScheduleDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        attendanceScheduleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                attendanceScheduleDialog.dismiss();
                            }
                        });
                        attendanceScheduleDialog.show();
                    }else{

                        //SETTING THE ALERT DIALOG.
                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        // Without the permission, an OK/Cancel dialog explains the need first; OK
                        // starts the system request and Cancel just closes the dialog.
                        modelAlertDialog.setSuccess(true);
                        modelAlertDialog.setInfo(true);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.cameraPermission));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(true);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                        //SHOWING THE DIALOG.
                        CustomAlertDialog alertDialog = new CustomAlertDialog(ILTScheduleList.this, modelAlertDialog);
                        Objects.requireNonNull(alertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Dismissing with back or an outside touch behaves like Cancel: no
                        // permission is requested.
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(true);

                        alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                alertDialog.dismiss();
                                // The answer arrives later in onRequestPermissionsResult under
                                // MY_CAMERA_REQUEST_CODE; the tapped schedule is not kept, so the
                                // user must tap again after granting.
                                ActivityCompat.requestPermissions(ILTScheduleList.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        MY_CAMERA_REQUEST_CODE);
                            }
                        });
                        alertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                            @Override
                            public void onClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            });
        }else
            mNoILTSchedules.setVisibility(View.VISIBLE);
    }

    /**
     * Reports whether the camera permission is granted right now; PERMISSION_GRANTED gives true
     * and any other result, such as PERMISSION_DENIED, gives false.
     */
    private boolean isCameraAccessEnabled(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Handles only the camera request code; results for any other code fall out of the switch with
     * no effect.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_CAMERA_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //SETTING THE ALERT DIALOG.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    // Granted: a single-button info dialog tells the user to scan; it does not
                    // open an attendance dialog by itself.
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.scanNowTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.scanNow));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(false);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                    //SHOWING THE DIALOG.
                    CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
                    Objects.requireNonNull(alertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    //SETTING THE ALERT DIALOG.
                    ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                    // Denied or cancelled: the same OK/Cancel explanation as in setScreen is
                    // shown, and OK asks again, so the cycle repeats until the user grants or
                    // cancels.
                    modelAlertDialog.setSuccess(true);
                    modelAlertDialog.setInfo(true);
                    modelAlertDialog.setAlertTitle(getResources().getString(R.string.cameraPermissionTitle));
                    modelAlertDialog.setAlertMsg(getResources().getString(R.string.cameraPermission));
                    modelAlertDialog.setPositiveEnabled(true);
                    modelAlertDialog.setNegativeEnabled(true);
                    modelAlertDialog.setNeutralEnabled(false);
                    modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

                    //SHOWING THE DIALOG.
                    CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
                    Objects.requireNonNull(alertDialog.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                            ActivityCompat.requestPermissions(ILTScheduleList.this, new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                        }
                    });
                    alertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
                        @Override
                        public void onClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
                return;
            }
        }
    }
}
