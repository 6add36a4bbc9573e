/*
 * Shows help contacts: tapping the phone number places a call directly, and tapping the email text
 * opens a mail app. The CALL_PHONE permission is requested at creation. The phone view stays
 * disabled until the grant arrives in onRequestPermissionsResult, and dialPhoneCall checks the
 * permission again before each call. Back and the toolbar arrow both leave the screen.
 */
package com.zennenor.empoweredtls.view;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.LogPrint;

public class ActivityHelp extends ActivityBase {

    @BindView(R.id.phoneno)
    AppCompatTextView phoneno;
    @BindView(R.id.emialidtxt)
    AppCompatTextView emialidtxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Pairs the permission request with its result in onRequestPermissionsResult; any value works
     * as long as both places use this constant.
     */
    private static final int MAKE_CALL_PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the catch logs that case.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {

            LogPrint.errorStack(e);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        phoneno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhoneCall();
            }
        });
        // If permission is already granted, the number is enabled at once. Otherwise it is
        // disabled and the system dialog appears, and a denial leaves it disabled.
        if (checkPermission(Manifest.permission.CALL_PHONE)) {
            phoneno.setEnabled(true);
        } else {
            phoneno.setEnabled(false);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    MAKE_CALL_PERMISSION_REQUEST_CODE);
        }

        emialidtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A mailto view intent lets the user pick a mail app; the catch below covers
                    // devices that have none.
                    Intent emailintent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "support@helpdesk.example"));

                    startActivity(emailintent);
                } catch (ActivityNotFoundException e) {
                    // no app can handle mailto links; nothing to do
                }
            }
        });
    }

    private void dialPhoneCall() {
        // The number dialed is whatever text the view shows; empty text gives a toast instead of a
        // call.
        String phoneNum = phoneno.getText().toString();
        if (!TextUtils.isEmpty(phoneNum)) {
            // Checked again because ACTION_CALL starts the call without a dialer screen and needs
            // CALL_PHONE at that moment.
            if (checkPermission(Manifest.permission.CALL_PHONE)) {
                String dial = "tel:" + phoneNum;
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(dial)));
            } else {
                Toast.makeText(this, "Permission Call Phone denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Enter a phone number", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MAKE_CALL_PERMISSION_REQUEST_CODE:
                // An empty grantResults means the request was interrupted; only an explicit grant
                // of the first permission enables the number.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    phoneno.setEnabled(true);
                    Toast.makeText(this, "You can call the number by clicking on the button", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
