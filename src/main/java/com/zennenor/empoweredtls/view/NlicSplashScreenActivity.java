/*
 * Shows a splash layout whose continue button opens HomePageActivity and closes this screen. When
 * the device is offline, the home screen starts in a new task and the existing task is cleared.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.service.Connectivity;

public class NlicSplashScreenActivity extends AppCompatActivity
{

    @BindView(R.id.continueLayout)
    LinearLayout mContinueLayout;
    @BindView(R.id.continueBtn)
    AppCompatButton mContinueBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlic_splash);
        ButterKnife.bind(this);

        // An empty listener makes the layout clickable, so it takes taps itself and does nothing
        // with them.
        mContinueLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //Do nothing...
            }
        });
        mContinueBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent nextIntent = new Intent(NlicSplashScreenActivity.this, HomePageActivity.class);
                // When online, the home screen is added on top of the current task with default
                // flags.
                if (Connectivity.isConnected(NlicSplashScreenActivity.this))
                {
                    //Do nothing
                }
                else
                {
                    // Clearing the task means back from the home screen cannot return to earlier
                    // screens.
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(nextIntent);
                // Finishing keeps the splash screen off the back stack in both cases.
                finish();
            }
        });
    }

    /**
     * Repeats the continue button's steps; its public single-View signature is the form an XML
     * onClick attribute needs.
     */
    public void continueTohomePage(View view)
    {
        Intent nextIntent = new Intent(NlicSplashScreenActivity.this, HomePageActivity.class);
        if (Connectivity.isConnected(NlicSplashScreenActivity.this))
        {
            //Do nothing
        }
        else
        {
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(nextIntent);
        finish();
    }
}
