/*
 * Shows the basic part of the profile screen. When its view is created, it takes the profile from
 * the host activity and writes the role, the user id, and the decrypted mobile number and email
 * into the bound views. It also offers a language spinner whose only choice is English.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelProfile;
import com.zennenor.empoweredtls.utils.DataSecurity;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.view.ActivityMyProfile;

import java.util.ArrayList;

public class FragmentMyBasicInfo extends Fragment {
    @BindView(R.id.userRole)
    AppCompatTextView mUserRole;
    @BindView(R.id.userID)
    AppCompatTextView mEmployeeCode;
    @BindView(R.id.spinnerLanguage)
    AppCompatSpinner mSpinnerLanguage;
    @BindView(R.id.mobileNumber)
    AppCompatEditText mMobileNumber;
    @BindView(R.id.emailId)
    AppCompatTextView mEmailId;
    View rootView;
    private ModelProfile modelProfile;

    public FragmentMyBasicInfo() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_basic_info, container, false);
        ButterKnife.bind(this, rootView);
        // This requires an ActivityMyProfile host, and the profile must be read before setUserView
        // uses it.
        modelProfile = ((ActivityMyProfile) getActivity()).getModelProfile();
        setUserView();

        return rootView;
    }

    private void setUserView() {
        try {
            // String.valueOf turns a null field into the text "null" instead of throwing.
            mUserRole.setText(String.valueOf(modelProfile.getUserRole()));
            // These steps run in order inside one try, so an exception while decrypting the mobile
            // number leaves the mobile number, user id and email unset; the error is only logged.
            mMobileNumber.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getMobileNumber())));
            mEmployeeCode.setText(String.valueOf(modelProfile.getUserId()));
            mEmailId.setText(DataSecurity.DecryptServerResponce(String.valueOf(modelProfile.getEmailId())));
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
        // Built outside the try, so the language spinner is set up even when the profile fields
        // fail.
        ArrayList<String> languageList = new ArrayList<>();
        languageList.add("English");
        ArrayAdapter<String> dataAdapterLanguage = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, languageList);
        mSpinnerLanguage.setAdapter(dataAdapterLanguage);
    }
}
