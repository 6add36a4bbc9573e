/*
 * Lets the user pick one of three server names and toggle screen-capture blocking, then saves both
 * choices. onCreate loads the stored values from the "myPreference" preferences into an AllValues
 * holder through GetCustomizations and shows them. The switch and popup-menu listeners change only
 * that holder. Nothing reaches the preferences, ServiceClass.SERVER_ADDRESS or StaticValues until
 * Save calls UpdateCustomizations, which then dismisses the dialog. The close icon dismisses
 * without saving.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.StaticValues;

public class AdminDialog extends Dialog {
    /**
     * Host activity, used for the preferences, as the popup menu's context and for the save toast.
     */
    private Activity activity;
    private Switch isScreenCaptureEnabled;
    private ImageView imgCross;
    /**
     * Holds the pending edits. GetCustomizations creates it, so it is null until onCreate has made
     * that call.
     */
    private AllValues values;
    private TextView selectURL,textURL;
    private Button btnSave;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEdit;
    public AdminDialog(Activity activity) {
        super(activity);
        this.activity=activity;
    }
    /**
     * Indexed by the stored URL index, so the order must match the menu choices: 0 AZURE, 1
     * TESTING, 2 DEVELOPMENT.
     */
    private String list_urls[]={"AZURE","TESTING","DEVELOPMENT"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.admin_dialog);
        // FLAG_SECURE keeps this window out of screenshots and screen recordings. It is applied
        // only here, so saving a new value does not change a window that is already open.
        if(StaticValues.IS_SCREENSHOT_DISABLED){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Must come before GetCustomizations, which reads mPref. The editor is kept so
        // UpdateCustomizations can write both keys and commit once.
        mPref= activity.getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        mEdit=mPref.edit();


        isScreenCaptureEnabled=(Switch)findViewById(R.id.switchScreen);
        selectURL=(TextView)findViewById(R.id.btnSelectURL);
        textURL=(TextView)findViewById(R.id.textURL);
        btnSave=(Button)findViewById(R.id.btnSave);
        imgCross=(ImageView)findViewById(R.id.imageCross);

        // Must run before the views are filled in, since it creates values. Any stored index other
        // than 0 or 1 is labelled DEVELOPMENT.
        GetCustomizations();

        //Setting the current values
        isScreenCaptureEnabled.setChecked(values.isScreenCaptureEnabled());
        //Setting the Text
        if(values.getSelectURL()==0)
            selectURL.setText("AZURE");
        else if(values.getSelectURL()==1)
            selectURL.setText("TESTING");
        else
            selectURL.setText("DEVELOPMENT");

        isScreenCaptureEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory holder changes, so toggling and then closing with the cross
                // loses the change.
                values.setScreenCaptureEnabled(isChecked);
            }
        });

        selectURL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new menu is built on every tap and anchored to the label it updates.
                PopupMenu popupMenu=new PopupMenu(activity,selectURL);
                popupMenu.getMenuInflater().inflate(R.menu.menu_url,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each branch keeps the label in step with the index saved later. The
                        // default branch falls back to index 0, so the index always stays a valid
                        // position in list_urls.
                        switch (item.getItemId())
                        {
                            case R.id.U0:
                                values.setSelectURL(0);
                                textURL.setText("Select URL");
                                selectURL.setText("AZURE");
                                break;
                            case R.id.U1:
                                textURL.setText("Select URL");
                                selectURL.setText("TESTING");
                                values.setSelectURL(1);
                                break;
                            case R.id.U2:
                                textURL.setText("Select URL");
                                selectURL.setText("DEVELOPMENT");
                                values.setSelectURL(2);
                                break;
                            default:
                                values.setSelectURL(0);
                                textURL.setText("Select URL");
                                selectURL.setText("AZURE");
                                break;
                        }
                        // Returning true marks the menu click as handled.
                        return true;

                    }
                });
                popupMenu.show();
            }
        });
        imgCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Discards unsaved edits. The next time the dialog opens it reloads from
                  // preferences.
                  dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateCustomizations();
            }
        });

    }

    private void UpdateCustomizations()
    {
        // The server name is chosen by index. For example, index 1 sets SERVER_ADDRESS to
        // "TESTING" and stores 1 under "selectedURL".
        ServiceClass.SERVER_ADDRESS=list_urls[values.getSelectURL()];
        mEdit.putInt("selectedURL",values.getSelectURL());
        // The switch state is stored under "isScreenCaptureBlocked" and also becomes the static
        // flag that onCreate reads to decide on FLAG_SECURE.
        StaticValues.IS_SCREENSHOT_DISABLED=values.isScreenCaptureEnabled();
        mEdit.putBoolean("isScreenCaptureBlocked",values.isScreenCaptureEnabled());
        // commit writes synchronously, so both keys are stored before the toast appears and the
        // dialog closes.
        mEdit.commit();
        Toast.makeText(activity,"Customization saved successfully",Toast.LENGTH_SHORT).show();
        dismiss();
    }

    public void GetCustomizations()
    {
        // With nothing saved yet, the switch starts checked (true) and the server index starts at
        // 0, AZURE.
        boolean isScreenCaptureBlocked=mPref.getBoolean("isScreenCaptureBlocked",true);
        int selectedURL=mPref.getInt("selectedURL",0);
        values=new AllValues(isScreenCaptureBlocked,selectedURL);
    }

    /**
     * Inner holder of the dialog's unsaved choices. The no-argument constructor leaves them at
     * false and 0.
     */
    public class AllValues{
        boolean isScreenCaptureEnabled;
        int selectURL;
        public AllValues() {

        }

        public AllValues(boolean isScreenCaptureEnabled, int selectURL) {
            this.isScreenCaptureEnabled = isScreenCaptureEnabled;
            this.selectURL = selectURL;
        }

        public boolean isScreenCaptureEnabled() {
            return isScreenCaptureEnabled;
        }

        public void setScreenCaptureEnabled(boolean screenCaptureEnabled) {
            isScreenCaptureEnabled = screenCaptureEnabled;
        }

        public int getSelectURL() {
            return selectURL;
        }

        public void setSelectURL(int selectURL) {
            this.selectURL = selectURL;
        }
    }
}
