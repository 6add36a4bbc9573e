/*
 * Shows the profile menu. onCreateView inflates the layout, binds the six cards and the QR icon
 * through ButterKnife, and registers this fragment as the click listener for each card. A card
 * click swaps a new child screen into the profileFragment container and puts it on the back stack,
 * so pressing back returns to this menu. The host must be ActivityMyProfile, because both the
 * profile model and the action bar come from it.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.dialog.QRCodeDialog;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

public class FragmentMyProfile extends Fragment implements View.OnClickListener {

    @BindView(R.id.cardAccountInformation)
    CardView cardAccountInformation;
    @BindView(R.id.cardChangePassword)
    CardView cardChangePassword;
    @BindView(R.id.cardJobResponsibilities)
    CardView cardJobResponsibilities;
    @BindView(R.id.cardJobGuide)
    CardView cardJobGuide;
    @BindView(R.id.cardKeyResultArea)
    CardView cardKeyResultArea;
    @BindView(R.id.rewardpoints)
    CardView cardrewardpoints;

    @BindView(R.id.qrCodeIcon)
    RelativeLayout mQRCodeIcon;
    /**
     * Taken from the host activity in onCreateView and handed to the QR dialog on each click; null
     * until onCreateView has run.
     */
    private ModelProfile modelProfile;
    View rootView;
    /**
     * Set from the decrypted session user role in onCreateView; stays empty when decryption
     * throws, since that exception is only logged.
     */
    private String userRole="";

    public FragmentMyProfile() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_new, container, false);
        // Must come right after inflation: every @BindView field is null until this call, and the
        // lines below dereference them.
        ButterKnife.bind(this, rootView);

        // For the "ssfb" organisation, compared ignoring case, the key result card is hidden with
        // INVISIBLE, so it still keeps its place in the layout.
        if (SessionStore.ORG_NAME.equalsIgnoreCase("ssfb")) {
            cardKeyResultArea.setVisibility(View.INVISIBLE);
        }
        try {
            userRole = DataSecurity.DecryptServerResponce(SessionStore.modelUserDetails.getUserRole());
        }
        catch (Exception ex){
            LogPrint.errorStack(ex);
        }


        cardAccountInformation.setOnClickListener(this);
        cardChangePassword.setOnClickListener(this);
        cardJobResponsibilities.setOnClickListener(this);
        cardJobGuide.setOnClickListener(this);
        cardKeyResultArea.setOnClickListener(this);
        cardrewardpoints.setOnClickListener(this);

        // The cast throws ClassCastException if this fragment is attached to any other activity;
        // the title line below has the same precondition.
        modelProfile = ((ActivityMyProfile) getActivity()).getModelProfile();

        ((ActivityMyProfile) getActivity()).actionbar.setTitle(getResources().getString(R.string.profile));
        mQRCodeIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                QRCodeDialog customQRCodeDialog = new QRCodeDialog(getActivity(),modelProfile);
                // Size and transparent background are set before show so the dialog fills the
                // screen with no window frame.
                customQRCodeDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                customQRCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customQRCodeDialog.show();
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each of the six cards registered above has its own case that picks the next screen and
        // its back-stack name; any other view id falls to default, which pushes a fresh copy of
        // this menu.
        switch (v.getId()) {
            case R.id.cardAccountInformation:
                fragment = new FragmentProfile();
                fragmentTransaction.addToBackStack("PROFILE_ACCOUNT_INFO");
                break;
            case R.id.cardChangePassword:
                fragment = new FragmentChangePassword();
                fragmentTransaction.addToBackStack("PROFILE_CHANGE_PASS");
                break;
            case R.id.cardJobResponsibilities:
                fragment = new FragmentJobResponsibilities();
                fragmentTransaction.addToBackStack("PROFILE_JOB_RESPONSIBILITIES");
                break;
            case R.id.cardJobGuide:
                fragment = new FragmentJobAid();
                fragmentTransaction.addToBackStack("PROFILE_JOB_AID");
                break;
            case R.id.cardKeyResultArea:
                fragment = new FragmentKeyResultAreas();
                fragmentTransaction.addToBackStack("PROFILE_KEY_RESULT");
                break;
            case R.id.rewardpoints:
                fragment = new FragmentRewardPoints();
                fragmentTransaction.addToBackStack("REWARD_POINTS");
                break;
            default:
                fragment = new FragmentMyProfile();
                fragmentTransaction.addToBackStack("PROFILE");
                break;
        }
        // Custom animations apply only to operations added after this call, so it must stay before
        // replace.
        fragmentTransaction.setCustomAnimations(R.anim.tran_right_in, R.anim.tran_right_out);
        // Because the transaction is on the back stack, back pops the new screen and restores this
        // menu in the same container.
        fragmentTransaction.replace(R.id.profileFragment, fragment);
        fragmentTransaction.commit();

    }
}
