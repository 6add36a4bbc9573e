package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zennenor.empoweredtls.utils.StaticValues;

/**
 * Base of the signed-in screens. It blocks screen capture while StaticValues says so, opens the
 * "offlinePreference" file that holds "isOnlineLogin" and "isDocumentTypeCourse", and makes the
 * toolbar's up arrow act as Back.
 */
public abstract class ActivityBase extends AppCompatActivity {

    /**
     * The "offlinePreference" file. Logout clears it after a successful server call.
     */
    protected SharedPreferences sharedpreferences;
    protected SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass inflates anything, so no frame of the screen can be captured.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        sharedpreferences = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    /**
     * Reached when the up arrow is not consumed by the subclass's onOptionsItemSelected. It goes
     * back one screen, through the subclass's own onBackPressed where it has one.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
