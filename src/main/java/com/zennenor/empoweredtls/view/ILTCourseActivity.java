/*
 * Shows one module's training schedules and lets the user either request a schedule or, once a
 * registered schedule exists, say whether they are available for it. onCreate reads the module and
 * course ids from the intent, builds the auth header and, when online, calls getScheduleDetails.
 * That call stores its reply in modelITLSchedule and hands it to setView, which shows either the
 * registered-schedule card or the list of schedules. Both buttons build a ModelPostAvailability
 * and send it through postAvailability; a non-zero reply runs getScheduleDetails again, so setView
 * redraws from fresh data. The isRequested and isRejected flags, which setView fills, decide
 * whether the request button does anything.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterSchedules;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.utils.StaticValues;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.moduleDescription)
    AppCompatTextView mModuleDescription;
    @BindView(R.id.progressSchedules)
    ProgressBar mProgressSchedules;
    @BindView(R.id.listSchedules)
    NonScrollListView mListSchedules;
    @BindView(R.id.cardApproved)
    CardView mCardApproved;
    @BindView(R.id.academy)
    AppCompatTextView mAcademy;
    @BindView(R.id.scheduleCode)
    AppCompatTextView mScheduleCode;
    @BindView(R.id.scheduleTime)
    AppCompatTextView mScheduleTime;
    @BindView(R.id.scheduleDate)
    AppCompatTextView mScheduleDate;
    @BindView(R.id.venueDetails)
    AppCompatTextView mVenueDetails;
    @BindView(R.id.availabilityGroup)
    RadioGroup mAvailabilityGroup;
    @BindView(R.id.radioAvailable)
    AppCompatRadioButton mRadioAvailable;
    @BindView(R.id.radioNotAvailable)
    AppCompatRadioButton mRadioNotAvailable;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the request
     * button.
     */
    @BindView(R.id.buttonRequest)
    public AppCompatButton mButtonRequest;
    @BindView(R.id.availabilityConfirmationLayout)
    LinearLayout mAvailabilityConfirmationLayout;
    @BindView(R.id.availabilityConfirmation)
    AppCompatTextView mAvailabilityConfirmation;

    /**
     * When the intent lacks the matching extra, the texts fall back to the string "0" and the ids
     * fall back to 0.
     */
    String moduleTitleText, moduleDescriptionText;
    int courseID, moduleID;
    /**
     * The request button sends only while this is non-zero; this class reads it but never assigns
     * it, so it stays 0 until set from outside.
     */
    public int selectedID = 0;
    private APIInterface courseBaseAPIService;
    private String access_token;
    /**
     * Holds the last successful schedule reply; it is null until the first one arrives, and the
     * submit handler dereferences it.
     */
    private ModelILTSchedule modelITLSchedule;
    private AdapterSchedules adapterSchedules;
    /**
     * setView only ever sets these flags to true, in its list branch, and nothing here resets
     * them, so they persist across reloads of the same screen.
     */
    public boolean isRequested = false, isRejected = false, isWaiting = false;
    /**
     * Each id keeps the last schedule in the list whose status matched, so with two "Requested"
     * entries requestedID is the later one.
     */
    public int requestedID, rejectedID, waitingID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_course);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        // FLAG_SECURE blocks screenshots of this window and hides its content in the recent-apps
        // preview.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the setup is wrapped and any failure is only
        // logged; the screen still opens without the back arrow.
        try{
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            LogPrint.errorStack(e);
        }

        courseBaseAPIService = ServiceClass.courseBaseUrlRetrofitClient().create(APIInterface.class);
        // The header joins token type and token with one space, so a type "Bearer" and a token
        // "abc" give "Bearer abc"; it assumes a login response is already stored in SessionStore.
        access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle, even when it lacks these keys.
        if(getIntent().getExtras().containsKey("ModuleTitle"))
            moduleTitleText = getIntent().getStringExtra("ModuleTitle");
        else
            moduleTitleText = "0";

        if(getIntent().getExtras().containsKey("ModuleDescription"))
            moduleDescriptionText = getIntent().getStringExtra("ModuleDescription");
        else
            moduleDescriptionText = "0";

        // Both ids are sent unchanged to the schedule and availability calls, so a missing extra
        // sends 0 to the server.
        if(getIntent().getExtras().containsKey("CourseID"))
            courseID = getIntent().getIntExtra("CourseID", 0);
        else
            courseID = 0;

        if(getIntent().getExtras().containsKey("ModuleID"))
            moduleID = getIntent().getIntExtra("ModuleID", 0);
        else
            moduleID = 0;

        mModuleTitle.setText(moduleTitleText);
        mModuleDescription.setText(moduleDescriptionText);

        // Offline, no request is made, the progress bar keeps spinning, and only the dialog below
        // is shown.
        if(Connectivity.isConnected(ILTCourseActivity.this)){
            getScheduleDetails();
        }else{
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog customDialogClass = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
            customDialogClass.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside tap only closes the dialog and leaves an empty screen open; only
            // the OK button finishes the activity.
            customDialogClass.setCancelable(true);
            customDialogClass.setCanceledOnTouchOutside(true);
            customDialogClass.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                @Override
                public void onClick() {
                    customDialogClass.dismiss();
                    finish();
                }
            });
            customDialogClass.show();
        }

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One of the two radio buttons must be checked first; otherwise only a toast asks
                // the user to pick an option.
                if(mRadioAvailable.isChecked() || mRadioNotAvailable.isChecked()){
                    if(Connectivity.isConnected(ILTCourseActivity.this)){
                        ModelPostAvailability modelPostAvailability = new ModelPostAvailability();
                        modelPostAvailability.setCourseID(courseID);
                        modelPostAvailability.setModuleID(moduleID);
                        // Uses the registered schedule's id, so this handler needs a loaded reply
                        // whose registered detail is non-null.
                        modelPostAvailability.setScheduleID(modelITLSchedule.getRequestScheduleDetailsForRegistered().getId());
                        // These two strings are the same values setView compares against, so a
                        // successful post followed by a reload shows the matching confirmation.
                        modelPostAvailability.setTrainingRequesStatus(mRadioAvailable.isChecked() ?
                                "Availability" : "Unavailability");
                        // The reason is always sent as an empty string from both buttons.
                        modelPostAvailability.setReason("");
                        postAvailability(modelPostAvailability);
                    }else{
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customDialogClass = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
                        customDialogClass.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialogClass.setCancelable(true);
                        customDialogClass.setCanceledOnTouchOutside(true);
                        customDialogClass.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customDialogClass.dismiss();
                                finish();
                            }
                        });
                        customDialogClass.show();
                    }
                }else{
                    Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
                }
            }
        });

        mButtonRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends nothing if any schedule is already "Requested" or "Rejected", or if no
                // schedule id was chosen; such a tap does nothing at all.
                if(!isRejected && !isRequested && selectedID != 0){
                    if(Connectivity.isConnected(ILTCourseActivity.this)){
                        ModelPostAvailability modelPostAvailability = new ModelPostAvailability();
                        modelPostAvailability.setCourseID(courseID);
                        modelPostAvailability.setModuleID(moduleID);
                        modelPostAvailability.setScheduleID(selectedID);
                        // A successful request sets this status on the chosen schedule, and after
                        // the reload setView finds it and hides the request button.
                        modelPostAvailability.setTrainingRequesStatus("Requested");
                        modelPostAvailability.setReason("");
                        postAvailability(modelPostAvailability);
                    }else{
                        final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                        modelAlertDialog.setSuccess(false);
                        modelAlertDialog.setInfo(false);
                        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                        modelAlertDialog.setPositiveEnabled(true);
                        modelAlertDialog.setNegativeEnabled(false);
                        modelAlertDialog.setNeutralEnabled(false);
                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog customDialogClass = new CustomAlertDialog(ILTCourseActivity.this, modelAlertDialog);
                        customDialogClass.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customDialogClass.setCancelable(true);
                        customDialogClass.setCanceledOnTouchOutside(true);
                        customDialogClass.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
                            @Override
                            public void onClick() {
                                customDialogClass.dismiss();
                                finish();
                            }
                        });
                        customDialogClass.show();
                    }
                }
            }
        });
    }


    /**
     * Runs asynchronously; Retrofit on Android delivers the callbacks on the main thread, which is
     * why they can touch views directly.
     */
    private void getScheduleDetails() {
        Call<ModelILTSchedule> scheduleDetailsCall = courseBaseAPIService.getScheduleDetails(access_token, moduleID, courseID);
        scheduleDetailsCall.enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                // A null body, for example an HTTP error, hides nothing and shows nothing, so the
                // progress bar keeps spinning.
                if (response.body() != null) {
                    modelITLSchedule = response.body();
                    boolean isApproved;
                    // A non-null registered detail means a schedule has been assigned; setView
                    // then shows the single-schedule card instead of the list.
                    if(modelITLSchedule.getRequestScheduleDetailsForRegistered() != null){
                        isApproved = true;
                    }else{
                        isApproved = false;
                    }
                    mProgressSchedules.setVisibility(View.GONE);
                    setView(isApproved);

                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                // A network or parse failure hides the progress bar and shows a load-failed toast,
                // leaving the previous view as it was.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used by both buttons; the server returns an integer, and its value alone decides success.
     */
    private void postAvailability(ModelPostAvailability modelPostAvailability) {
        Call<Integer> responseCall = courseBaseAPIService.postAvailability(
                access_token, modelPostAvailability);
        responseCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                // A null body shows the failure message.
                if(response.body() != null) {
                    if (response.body() != null) {
                        // Zero counts as a failure and any other value as success, for example a
                        // reply of 1 reloads the screen.
                        if(response.body() != 0){
                            // Reloading reruns setView, which swaps the radio group for the
                            // confirmation text or hides the request button.
                            getScheduleDetails();
                        }else{
                            Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // On failure nothing is reloaded, so the radio or request choice stays on screen
                // and can be sent again.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Expects modelITLSchedule to be set; isApproved picks the registered card or the list, and
     * the final check runs after either branch.
     */
    private void setView(boolean isApproved) {
        if(isApproved){
            ModelRequestScheduleDetailsForRegistered modelITLScheduleApproved = modelITLSchedule.getRequestScheduleDetailsForRegistered();
            mScheduleCode.setText(modelITLScheduleApproved.getScheduleCode());
            mAcademy.setText(modelITLScheduleApproved.getAcademyAgencyName());
            mScheduleTime.setText(modelITLScheduleApproved.getStartTime());
            // The time line is start, " - ", end, so "09:00" and "17:00" give "09:00 - 17:00".
            mScheduleTime.append(" - ");
            mScheduleTime.append(modelITLScheduleApproved.getEndTime());
            // Dates come in as "yyyy-MM-dd HH:mm:ss" and are shown as "MMM dd yyyy", with the
            // start and end joined the same way as the times.
            mScheduleDate.setText(CommonFunctions.getDateFromDiffFormat(
                    modelITLScheduleApproved.getStartDate(), "yyyy-MM-dd HH:mm:ss",
                    "MMM dd yyyy"));
            mScheduleDate.append(" - ");
            mScheduleDate.append(CommonFunctions.getDateFromDiffFormat(
                    modelITLScheduleApproved.getEndDate(), "yyyy-MM-dd HH:mm:ss",
                    "MMM dd yyyy"));
            mVenueDetails.setText(modelITLScheduleApproved.getPostalAddress());
            // The comparison ignores case, so "availability" also matches; any other status, such
            // as "Requested", falls to the last branch and shows the radio group.
            if(modelITLScheduleApproved.getTrainingRequesStatus().equalsIgnoreCase("Unavailability")){
                mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                mAvailabilityGroup.setVisibility(View.GONE);
                mButtonSubmit.setVisibility(View.GONE);
            }else if(modelITLScheduleApproved.getTrainingRequesStatus().equalsIgnoreCase("Availability")){
                mAvailabilityConfirmation.setText(getResources().getString(R.string.available));
                mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                mAvailabilityGroup.setVisibility(View.GONE);
                mButtonSubmit.setVisibility(View.GONE);
            }else{
                // The confirmation text is set here even though its layout is hidden; only the
                // radio group and submit button are visible.
                mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                mAvailabilityGroup.setVisibility(View.VISIBLE);
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
            // Showing the card hides the list, and the list branch does the reverse, so only one
            // of them is ever visible.
            mCardApproved.setVisibility(View.VISIBLE);
            mListSchedules.setVisibility(View.GONE);
        }else{
            // The loop records statuses for the request button; statuses other than "Requested",
            // "Rejected" and "Waiting" are left out.
            List<ModelRequestScheduleDetails> modelITLSchedules = modelITLSchedule.getRequestScheduleDetailsList();
            for(ModelRequestScheduleDetails modelRequestScheduleDetails : modelITLSchedules){
                if(modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Requested")){
                    isRequested = true;
                    requestedID = modelRequestScheduleDetails.getId();
                }else if(modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Rejected")){
                    isRejected = true;
                    rejectedID = modelRequestScheduleDetails.getId();
                }else if(modelRequestScheduleDetails.getTrainingRequesStatus().equalsIgnoreCase("Waiting")){
                    isWaiting = true;
                    waitingID = modelRequestScheduleDetails.getId();
                }
            }
            // A new adapter is built on each call, so a reload after a post fully replaces the
            // list rows.
            adapterSchedules = new AdapterSchedules(ILTCourseActivity.this, modelITLSchedules);
            mListSchedules.setAdapter(adapterSchedules);
            mCardApproved.setVisibility(View.GONE);
            mListSchedules.setVisibility(View.VISIBLE);
        }

        // This only hides the button and never shows it again; in the card branch the flags keep
        // whatever values an earlier list render left.
        if(isRequested || isRejected){
            mButtonRequest.setVisibility(View.GONE);
        }

    }
}
