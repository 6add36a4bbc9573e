/*
 * Lets the user choose one date of a course schedule and then opens the QR code scanner to mark
 * attendance for that date. onCreate binds the views with ButterKnife and builds the API client
 * and the authorization header. It then either requests the date list or, when offline, shows an
 * alert whose OK button finishes the host screen. The asynchronous response fills calenderList and
 * an AdapterOptions whose radio buttons track a single selected position. The Scan button reads
 * that selection back through getSelectedItem and passes the date, with both schedule models, to
 * QRCodeScanActivity; it will not go on until a date is chosen.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAttendanceCalender;
import com.zennenor.empoweredtls.model.ModelILTInfo;
import com.zennenor.empoweredtls.model.ModelSchedule;
import com.zennenor.empoweredtls.model.ModelScheduleDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.Connectivity;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.QRCodeScanActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This custom dialog shows the date options on which the attendance can be marked of a particular course
 */
public class AttendanceScheduleDialog extends Dialog {

    /**
     * Host screen, used as the context, to start the scanner and to be finished from the
     * no-network alert.
     */
    ILTScheduleList mContext;
    private APIInterface userApiService;
    /**
     * Authorization header value in the form "token_type access_token", built once in onCreate.
     */
    private String access_token;
    /**
     * Stays null until a non-empty date list arrives, and launchScanner treats null as no
     * selection.
     */
    private AdapterOptions adapterDayOptions;
    /**
     * The list last returned by the server. The adapter holds this same list, and getSelectedItem
     * reads from it.
     */
    List<ModelAttendanceCalender> calenderList;
    private ModelSchedule modelSchedule;
    ModelScheduleDetails modelScheduleDetails;

    @BindView(R.id.progressAttendance)
    ProgressBar mProgressBar;
    @BindView(R.id.btnCancelAttendance)
    AppCompatButton mBtnCancelMarkAteendance;
    @BindView(R.id.btnScan)
    AppCompatButton mBtnScanForAttendance;
    @BindView(R.id.attendanceDaysList)
    ListView mAttendanceDaysList;

    public AttendanceScheduleDialog(ILTScheduleList mContext, ModelSchedule modelSchedule,
                                    ModelScheduleDetails modelScheduleDetails) {
        super(mContext);
        this.mContext = mContext;
        this.modelSchedule = modelSchedule;
        this.modelScheduleDetails = modelScheduleDetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_schedule_list_dialog);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        // If reading the session or setting up the client throws, the error is only logged and the
        // fields stay null.
        try {
            userApiService = ServiceClass.userBaseUrlRetrofitClient().create(APIInterface.class);
            access_token = SessionStore.modelLoginResponse.getToken_type() + " " + SessionStore.modelLoginResponse.getAccess_token();
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        if (Connectivity.isConnected(mContext)) {
            getAttendanceDaysList();
        } else {
            showNoNetworkDialog();
        }
        // Sets single choice mode on the ListView, but the selection that counts is the one the
        // adapter's radio buttons keep.
        mAttendanceDaysList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        setListener();
    }

    private void setListener() {
        mBtnScanForAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchScanner();
            }
        });

        mBtnCancelMarkAteendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Row clicks only show the position as a toast. The date used for scanning comes from the
        // radio button state in the adapter.
        mAttendanceDaysList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                calenderList.get(position);
                Toast.makeText(mContext, "Selected -> " + position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * It lunches QRCode scan activity on scan button click if date is selected from list
     */
    private void launchScanner() {
        // Empty when the list never loaded or no radio button has been checked.
        String presentDate = adapterDayOptions != null ? adapterDayOptions.getSelectedItem() : "";
        if (presentDate.equals("")) {
            Toast.makeText(mContext, R.string.err_msg_select_attend_date, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog closes first. The chosen date and both schedule models then go to the
            // scan screen as extras under these keys.
            dismiss();
            Intent intent = new Intent(mContext, QRCodeScanActivity.class);
            intent.putExtra("modelScheduleDetails", modelScheduleDetails);
            intent.putExtra("modelSchedule", modelSchedule);
            intent.putExtra("presentDate", presentDate);
            mContext.startActivity(intent);
        }
    }

    /**
     * Fatches date on which attendance can be marked.
     */
    private void getAttendanceDaysList() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Request body: the schedule ID comes from the schedule, the course and module IDs from
        // the details, and the user ID is fixed at 0.
        ModelILTInfo modelILTInfo = new ModelILTInfo();
        modelILTInfo.setScheduleID(modelSchedule.getScheduleID());
        modelILTInfo.setCourseId(modelScheduleDetails.getCourseID());
        modelILTInfo.setModuleId(modelScheduleDetails.getModuleID());
        modelILTInfo.setUserId(0);

        // Runs asynchronously. Retrofit on Android delivers both callbacks on the main thread, so
        // the views can be changed directly.
        userApiService.getAttendanceDetails(access_token, modelILTInfo).enqueue(new Callback<List<ModelAttendanceCalender>>() {
            @Override
            public void onResponse(Call<List<ModelAttendanceCalender>> call, Response<List<ModelAttendanceCalender>> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    // Only a non-empty body creates the adapter. An empty or missing body leaves
                    // the list blank; a toast appears only for code 204, and other codes show
                    // nothing.
                    if (response != null && response.body() != null && response.body().size() > 0) {
                        calenderList = response.body();
                        adapterDayOptions = new AdapterOptions(calenderList);
                        mAttendanceDaysList.setAdapter(adapterDayOptions);
                    } else if (response.code() == 204) {
                        Toast.makeText(mContext, R.string.errorTitle, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any error while filling the list is only logged, and the spinner has already
                    // been hidden.
                    LogPrint.errorStack(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAttendanceCalender>> call, Throwable t) {
                // On a network failure the spinner is hidden and the error is only logged, so the
                // list stays empty.
                mProgressBar.setVisibility(View.GONE);
                LogPrint.e("ILTSchedule", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * This method will show the alert dialog if Internet is not connected
     */
    private void showNoNetworkDialog() {
        // The alert offers only a positive OK button, with no negative or neutral choice.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(mContext.getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(mContext.getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);

        modelAlertDialog.setTextPositiveBtn(mContext.getResources().getString(R.string.ok));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches just close the alert. Only the OK button also finishes the host
        // screen.
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
                mContext.finish();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Custom adapter will show the list of dates as options in a radio button
     */
    public class AdapterOptions extends BaseAdapter {

        List<ModelAttendanceCalender> attendanceCalenderList;
        private LayoutInflater inflater = null;
        /**
         * -1 means nothing is chosen. It is set from a radio button's tag when that button is
         * clicked.
         */
        private int selectedPosition = -1;

        public AdapterOptions(List<ModelAttendanceCalender> attendanceCalenderList) {
            this.attendanceCalenderList = attendanceCalenderList;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return attendanceCalenderList.size();
        }

        @Override
        public Object getItem(int position) {
            return attendanceCalenderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class Holder {
            private RadioButton radioOption;
            private CardView cardContainer;
        }

        /**
         * Together with getItemViewType returning the position, every row gets its own view type,
         * so ListView only hands back a recycled view for the same position. That keeps holiday
         * styling (red card, disabled radio), which the other branch never resets, from showing up
         * on another row. It returns 1 for an empty list because ListView needs at least one type.
         */
        @Override
        public int getViewTypeCount() {
            if (attendanceCalenderList.size() == 0)
                return 1;
            else
                return attendanceCalenderList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When a view is recycled, this fresh holder is replaced by the one stored in the
            // view's tag.
            Holder holder = new Holder();
            View rowView = convertView;
            if (rowView == null) {
                rowView = inflater.inflate(R.layout.item_attendance_days, parent, false);
                holder.radioOption = (RadioButton) rowView.findViewById(R.id.radioOptionAttendanceDay);
                holder.cardContainer = (CardView) rowView.findViewById(R.id.cardContainer);
                rowView.setTag(holder);
            } else {
                holder = (Holder) rowView.getTag();
            }

            ModelAttendanceCalender attendanceCalender = attendanceCalenderList.get(position);

            // here it will check if the attendance date is on any holiday or not
            if (!attendanceCalender.getAttendanceStatus().equalsIgnoreCase("NA")) {
                // Any status other than "NA", compared ignoring case, is shown as a holiday: a red
                // card, "(Holiday)" after the date, and a disabled radio that cannot be selected.
                holder.cardContainer.setCardBackgroundColor(mContext.getResources().getColor(R.color.review_red));
                holder.radioOption.setText(CommonFunctions.getFormattedDate(attendanceCalender.getAttendanceDate()) + " (Holiday)");
                holder.radioOption.setEnabled(false);
            } else {
                holder.radioOption.setText(CommonFunctions.getFormattedDate(attendanceCalender.getAttendanceDate()));
            }

            // Only the row whose position equals selectedPosition is checked, so rebinding clears
            // every other row.
            holder.radioOption.setChecked(position == selectedPosition);
            // The tag stores the row position so that itemCheckChanged can read it.
            holder.radioOption.setTag(position);
            holder.radioOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCheckChanged(v);
                }
            });
            return rowView;
        }

        private void itemCheckChanged(View v) {
            // For example, with row 0 checked, clicking row 2 sets selectedPosition to 2, and
            // notifyDataSetChanged rebinds every row, which unchecks row 0.
            selectedPosition = (Integer) v.getTag();
            notifyDataSetChanged();
        }

        /**
         * It returns selected item from the list
         *
         * @return attendance date
         */
        public String getSelectedItem() {
            // Reads from the outer calenderList, the list this adapter was built with. It returns
            // "" when nothing is chosen, and launchScanner rejects that.
            if (selectedPosition != -1)
                return calenderList.get(selectedPosition).getAttendanceDate();
            else
                return "";
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }
}
