/*
 * Shows the signed-in user's profile details on a read-only screen. onCreateView inflates the
 * layout, binds the views, takes the profile object held by the hosting TeamUserActivity and fills
 * the views once in setUpView. Email and mobile number are decrypted before display, and a card
 * whose value is null or empty turns gray instead of showing text. The text in the user ID view
 * comes from the "UserRole" fragment argument, so the fragment needs both that host activity and
 * that argument.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.view.TeamUserActivity;

public class FragmentBasicInformation extends Fragment {

    @BindView(R.id.userID)
    AppCompatTextView mUserID;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.cardUserID)
    CardView mCardUserID;
    @BindView(R.id.userName)
    AppCompatTextView mUserName;
    @BindView(R.id.cardUserName)
    CardView mCardUserName;
    @BindView(R.id.userEmail)
    AppCompatTextView mUserEmail;
    @BindView(R.id.cardEmail)
    CardView mCardEmail;
    @BindView(R.id.mobileNumber)
    AppCompatTextView mMobileNumber;
    @BindView(R.id.cardNumber)
    CardView mCardNumber;
    /**
     * Starts empty; if reading the arguments throws before it is assigned, this empty value is
     * what the ID view shows.
     */
    private String UserRole = "";
    private ModelProfile modelProfile;
    View rootView;

    public FragmentBasicInformation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_basic_info, container, false);
        ButterKnife.bind(this, rootView);

        // The cast needs TeamUserActivity as the host. The views are filled only once, so later
        // changes to the profile appear only when the view is created again.
        modelProfile = (((TeamUserActivity) getActivity()).modelProfile);

        setUpView();

        return rootView;
    }

    private void setUpView() {
        // An exception anywhere in this block, such as a missing arguments bundle or a failed
        // decryption, is logged and the rest of the block is skipped. Cards not reached by then
        // keep their layout defaults, while the name, role and progress bar below are still set.
        try {
            UserRole = getArguments().getString("UserRole");

            // Assign user details if not null, else assign gray color
            if (modelProfile.getEmailId() != null) {
                // An empty string is treated like null, so only a non-empty value is decrypted and
                // shown on a white card.
                if (modelProfile.getEmailId().length() == 0) mCardEmail.setCardBackgroundColor(Color.GRAY);
                else {
                    mCardEmail.setCardBackgroundColor(Color.WHITE);
                    mUserEmail.setText(DataSecurity.DecryptServerResponce(modelProfile.getEmailId()));
                }
            } else mCardEmail.setCardBackgroundColor(Color.GRAY);

            if (modelProfile.getMobileNumber() != null) {
                if (modelProfile.getMobileNumber().length() == 0) mCardNumber.setCardBackgroundColor(Color.GRAY);
                else {
                    mCardNumber.setCardBackgroundColor(Color.WHITE);
                    mMobileNumber.setText(DataSecurity.DecryptServerResponce(modelProfile.getMobileNumber()));
                }
            } else mCardNumber.setCardBackgroundColor(Color.GRAY);
        } catch (Exception e) { LogPrint.errorStack(e); }

        // The user name is shown as stored, without the decryption that email and mobile number go
        // through.
        mUserName.setText(modelProfile.getUserName());
        mUserID.setText(UserRole);

        // Nothing here loads in the background, so the progress bar is hidden as soon as the
        // fields have been set.
        mProgressBar.setVisibility(View.GONE);
    }
}
