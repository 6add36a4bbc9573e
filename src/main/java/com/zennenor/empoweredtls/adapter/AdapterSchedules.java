/*
 * Feeds rows of schedule details to a list view, reading and writing the status flags, IDs and
 * request button held on the ILTCourseActivity it is built with. getView reuses a recycled row
 * through a holder kept in the view tag and fills the text fields from the model at that position.
 * It then picks which status icon shows. If isRejected, isRequested or isWaiting is set, only the
 * row whose ID matches the matching activity ID gets a label and icon. Otherwise each row shows
 * the pending icon, or the requested icon on the row matching selectedID. Tapping a pending icon
 * writes selectedID back to the activity and redraws every row.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.view.ILTCourseActivity;

import java.util.List;

public class AdapterSchedules extends BaseAdapter {

    /**
     * Shared mutable state. The flags and IDs are read on every bind, and selectedID and
     * mButtonRequest are written by the row click listener.
     */
    private ILTCourseActivity mActivity;
    private LayoutInflater inflater;

    /**
     * Held by reference, so getCount, getItem and getView all see whatever the caller has put in
     * this list at the time of the call.
     */
    private List<ModelRequestScheduleDetails> requestScheduleDetailsList;

    public AdapterSchedules(Context activity, List<ModelRequestScheduleDetails> list) {
        // The cast throws ClassCastException if the context passed in is not an ILTCourseActivity.
        this.mActivity = (ILTCourseActivity) activity;
        this.requestScheduleDetailsList = list;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return requestScheduleDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        return requestScheduleDetailsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs follow list order rather than the model's
        // own getId.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder is allocated on every call but replaced by the tagged one when a recycled
        // row is passed in.
        MyHolder myHolder = new MyHolder();

        View rowView = convertView;

        // Only a freshly inflated row runs the findViewById lookups. The holder saved with setTag
        // lets recycled rows skip them.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.item_schedules, parent, false);
            myHolder.mAcademy = rowView.findViewById(R.id.academy);
            myHolder.mRequestedText = rowView.findViewById(R.id.requestedText);
            myHolder.mScheduleCode = rowView.findViewById(R.id.scheduleCode);
            myHolder.mScheduleTime = rowView.findViewById(R.id.scheduleTime);
            myHolder.mScheduleDate = rowView.findViewById(R.id.scheduleDate);
            myHolder.mVenueDetails = rowView.findViewById(R.id.venueDetails);
            myHolder.mRadioRequested = rowView.findViewById(R.id.radioRequested);
            myHolder.mRadioPending = rowView.findViewById(R.id.radioPending);
            myHolder.mRadioRejected = rowView.findViewById(R.id.radioRejected);
            myHolder.mRadioWaiting = rowView.findViewById(R.id.radioWaiting);
            rowView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) rowView.getTag();
        }

        final ModelRequestScheduleDetails modelRequestScheduleDetails = requestScheduleDetailsList.get(position);

        myHolder.mAcademy.setText(modelRequestScheduleDetails.getAcademyAgencyName());
        myHolder.mScheduleCode.setText(modelRequestScheduleDetails.getScheduleCode());
        // setText clears text left on a recycled row, and the two appends then build "start -
        // end".
        myHolder.mScheduleTime.setText(modelRequestScheduleDetails.getStartTime());
        myHolder.mScheduleTime.append(" - ");
        myHolder.mScheduleTime.append(modelRequestScheduleDetails.getEndTime());
        // Both dates go through CommonFunctions.getDateFromDiffFormat with input pattern
        // "yyyy-MM-dd HH:mm:ss" and output pattern "MMM dd yyyy". The two results are joined with
        // " - " in the same way as the time range.
        myHolder.mScheduleDate.setText(CommonFunctions.getDateFromDiffFormat(modelRequestScheduleDetails.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
        myHolder.mScheduleDate.append(" - ");
        myHolder.mScheduleDate.append(CommonFunctions.getDateFromDiffFormat(modelRequestScheduleDetails.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
        myHolder.mVenueDetails.setText(modelRequestScheduleDetails.getPostalAddress());

        // Any of the three flags switches the list into status display and hides the pending icon
        // on every row. If several flags are set, rejected wins over requested, and requested wins
        // over waiting.
        if (mActivity.isRejected ||
                mActivity.isRequested || mActivity.isWaiting) {
            myHolder.mRadioPending.setVisibility(View.GONE);

            if (mActivity.isRejected) {
                // Only the row whose ID equals rejectedID shows the label and rejected icon. Each
                // branch sets every status view's visibility, so a recycled row never keeps icons
                // from the row it showed before.
                if (mActivity.rejectedID == modelRequestScheduleDetails.getId()) {
                    myHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.rejected));
                    myHolder.mRequestedText.setVisibility(View.VISIBLE);
                    myHolder.mRadioRejected.setVisibility(View.VISIBLE);
                    myHolder.mRadioRequested.setVisibility(View.GONE);
                    myHolder.mRadioWaiting.setVisibility(View.GONE);
                } else {
                    myHolder.mRequestedText.setVisibility(View.GONE);
                    myHolder.mRadioRejected.setVisibility(View.GONE);
                    myHolder.mRadioRequested.setVisibility(View.GONE);
                    myHolder.mRadioWaiting.setVisibility(View.GONE);
                }
            } else if (mActivity.isRequested) {
                // Same pattern as the rejected case, keyed on requestedID and showing the
                // requested icon.
                if (mActivity.requestedID == modelRequestScheduleDetails.getId()) {
                    myHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.requested));
                    myHolder.mRequestedText.setVisibility(View.VISIBLE);
                    myHolder.mRadioRejected.setVisibility(View.GONE);
                    myHolder.mRadioRequested.setVisibility(View.VISIBLE);
                    myHolder.mRadioWaiting.setVisibility(View.GONE);
                } else {
                    myHolder.mRequestedText.setVisibility(View.GONE);
                    myHolder.mRadioRejected.setVisibility(View.GONE);
                    myHolder.mRadioRequested.setVisibility(View.GONE);
                    myHolder.mRadioWaiting.setVisibility(View.GONE);
                }
            } else {
                // Reached only when isWaiting is the sole set flag. The row matching waitingID
                // shows the waiting icon.
                if (mActivity.waitingID == modelRequestScheduleDetails.getId()) {
                    myHolder.mRequestedText.setText(mActivity.getResources().getString(R.string.waiting));
                    myHolder.mRequestedText.setVisibility(View.VISIBLE);
                    myHolder.mRadioRejected.setVisibility(View.GONE);
                    myHolder.mRadioRequested.setVisibility(View.GONE);
                    myHolder.mRadioWaiting.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mRequestedText.setVisibility(View.GONE);
                    myHolder.mRadioRejected.setVisibility(View.GONE);
                    myHolder.mRadioRequested.setVisibility(View.GONE);
                    myHolder.mRadioWaiting.setVisibility(View.GONE);
                }
            }
        } else {
            // No flag is set, so every row starts in selection mode with only the pending icon
            // visible.
            myHolder.mRadioRequested.setVisibility(View.GONE);
            myHolder.mRequestedText.setVisibility(View.GONE);
            myHolder.mRadioRejected.setVisibility(View.GONE);
            myHolder.mRadioPending.setVisibility(View.VISIBLE);
            myHolder.mRadioWaiting.setVisibility(View.GONE);
        }

        // Runs in the same no-flag case and overrides the block above for the selected row. For
        // example, with selectedID 7 the row with ID 7 shows the requested icon and every other
        // row shows pending.
        if (!mActivity.isRejected &&
                !mActivity.isRequested && !mActivity.isWaiting) {

            if (mActivity.selectedID == modelRequestScheduleDetails.getId()) {
                myHolder.mRadioPending.setVisibility(View.GONE);
                myHolder.mRadioRequested.setVisibility(View.VISIBLE);
            } else {
                myHolder.mRadioPending.setVisibility(View.VISIBLE);
                myHolder.mRadioRequested.setVisibility(View.GONE);
            }
        }

        // The listener is attached again on every bind, so it captures the model of the row
        // currently shown.
        myHolder.mRadioPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.selectedID = modelRequestScheduleDetails.getId();

                if (!mActivity.isRejected &&
                        !mActivity.isRequested && !mActivity.isWaiting) {
                    // The request button is shown only in selection mode and only for a nonzero
                    // ID. Nothing here hides it again.
                    if (mActivity.selectedID != 0) {
                        mActivity.mButtonRequest.setVisibility(View.VISIBLE);
                    }
                }
                // Redraws all rows so the row selected before falls back to pending and the tapped
                // row shows the requested icon.
                notifyDataSetChanged();
            }
        });

        return rowView;
    }

    /**
     * Caches the row's child views so a recycled row can be bound without looking them up again.
     */
    public class MyHolder {
        private AppCompatTextView mAcademy, mRequestedText;
        private AppCompatTextView mScheduleCode;
        private AppCompatTextView mScheduleTime;
        private AppCompatTextView mScheduleDate;
        private AppCompatTextView mVenueDetails;
        private AppCompatImageView mRadioRequested;
        private AppCompatImageView mRadioPending;
        private AppCompatImageView mRadioRejected;
        private AppCompatImageView mRadioWaiting;
    }
}
