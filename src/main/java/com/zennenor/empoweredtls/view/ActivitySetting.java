/*
 * Settings screen that lets the user pick an app language, choose which network type downloads may
 * use, and wipe cached and downloaded course data. Every action goes through onClick, which calls
 * a method that shows a yes/no CustomAlertDialog and makes the change only in that dialog's
 * positive callback. Both choices are stored in the private "myPreference" SharedPreferences under
 * APP_LANGUAGE and DATA_SELECTION, and initScreen reads them back to redraw the tick marks and
 * radio buttons. A confirmed language change saves the code, reapplies the configuration,
 * broadcasts "LanguageChange" and restarts the activity; the deletion helpers work on fixed
 * folders under the app's internal files and cache directories.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.adapter.AdapterLanguageList;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.LogPrint;
import com.zennenor.empoweredtls.utils.StaticValues;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The activity is the click listener for every row, radio and button, so onClick needs a case for
 * each view that initScreen wires to it.
 */
public class ActivitySetting extends ActivityBase implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate injects the views below; they stay null until that call, so
     * initScreen must run after it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;

    @BindView(R.id.hindiLayout)
    RelativeLayout hindiLayout;

    @BindView(R.id.englishLayout)
    RelativeLayout englishLayout;

    @BindView(R.id.marathiLayout)
    RelativeLayout marathiLayout;

    @BindView(R.id.japaneseLayout)
    RelativeLayout japaneseLayout;

    @BindView(R.id.arabicLayout)
    RelativeLayout arabicLayout;

    @BindView(R.id.recyclerLanguage)
    RecyclerView mRecyclerLanguage;

    @BindView(R.id.clearCache)
    AppCompatButton clearCache;

    @BindView(R.id.clearAllCourses)
    AppCompatButton clearAllCourses;

    @BindView(R.id.restoreFactory)
    AppCompatButton restoreFactory;

    /**
     * setLanguageCheck shows exactly one of these five tick images and hides the other four.
     */
    @BindView(R.id.hindiCheck) AppCompatImageView hindiCheck;
    @BindView(R.id.englishCheck) AppCompatImageView englishCheck;
    @BindView(R.id.marathiCheck) AppCompatImageView marathiCheck;
    @BindView(R.id.japaneseCheck) AppCompatImageView japaneseCheck;
    @BindView(R.id.arabicCheck) AppCompatImageView arabicCheck;

    /**
     * These are the radios and their text labels for the download network choice; a click on a
     * label is handled the same as a click on its radio.
     */
    @BindView(R.id.radioWiFi) AppCompatRadioButton wifiRadio;
    @BindView(R.id.MobileRadio) AppCompatRadioButton mobileRadio;
    @BindView(R.id.radioBoth) AppCompatRadioButton bothRadio;
    @BindView(R.id.wifiText) AppCompatTextView wifiText;
    @BindView(R.id.mobileDataText) AppCompatTextView mobileDataText;
    @BindView(R.id.BothText) AppCompatTextView bothText;

    private boolean isStorageLayoutVisible = false;
    private boolean isDataTypeLayoutVisible = false;

    private boolean isLanguageChanged = false;
    int isHindiSelected = 0;
    private boolean isMobileSelected = false;
    private boolean isWIFISelected = false;
    private boolean isBothSelected = false;

    /**
     * All settings share these. initScreen opens them on the "myPreference" file, and every write
     * uses this editor followed by commit, so the value is stored before the next read.
     */
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEdit;

    /**
     * Holds the last DATA_SELECTION value read from preferences, or "both" when nothing is stored.
     */
    private String selectedInternetPreference;
    private boolean isDataPrefChanged;

    /**
     * Current language code. The first setup loads it from APP_LANGUAGE, with "en-US" as the
     * default, and a confirmed change updates it.
     */
    public String languageSelected;

    AdapterLanguageList adapterLanguageList;
    List<ModelLanguage> languageList;

    /**
     * The layout must be inflated and bound before initScreen touches the bound views. Passing
     * null makes initScreen take the language from preferences instead of from a configuration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initScreen(null);
    }

    /**
     * Routes each click by view id. Each language row passes a fixed code; for example, the Hindi
     * row passes "hi". Each radio shares a case with its label, so either one opens the same
     * confirmation.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.restoreFactory:
                restoreFactorySetting();
                break;

            case R.id.clearAllCourses:
                deleteAllCourses();
                break;

            case R.id.clearCache:
                deleteAppCache();
                break;

            case R.id.englishLayout:
                changeLanguage("en-US");
                break;

            case R.id.hindiLayout:
                changeLanguage("hi");
                break;

            case R.id.marathiLayout:
                changeLanguage("mr");
                break;

            case R.id.arabicLayout:
                changeLanguage("ar");
                break;

            case R.id.japaneseLayout:
                changeLanguage("ja");
                break;

            case R.id.BothText:
            case R.id.radioBoth:
                changeDownloadPreference("both");
                break;

            case R.id.MobileRadio:
            case R.id.mobileDataText:
                changeDownloadPreference("mobile");
                break;

            case R.id.wifiText:
            case R.id.radioWiFi:
                changeDownloadPreference("wifi");
                break;
        }
    }

    /**
     * Asks for confirmation. On Yes it deletes the zip files in CourseContent, every subfolder of
     * the inner "files" folder, the whole cache directory, and then the remaining entries of
     * CourseContent and Document. The zips go first, so the later pass over CourseContent only
     * meets what is left. No, a back press or a tap outside just closes the dialog.
     */
    private void restoreFactorySetting(){
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.restoreFactoryMsg));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // The window is sized to its content with a transparent background, so only the dialog's
        // own layout shows. Every dialog below uses the same setup.
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                ClearAllZipFiles();
                ClearAllFolders();
                deleteCache(ActivitySetting.this);
                ClearAllRemainingFiles();
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Follows the same confirmation pattern as restoreFactorySetting, but Yes only empties the
     * cache directory and keeps downloaded course files.
     */
    private void deleteAppCache(){

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_app_cache));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                deleteCache(ActivitySetting.this);
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Clears downloaded course data without touching the cache. It removes the zips in
     * CourseContent, the subfolders of the inner "files" folder, and then whatever CourseContent
     * and Document still hold.
     */
    private void deleteAllCourses(){
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.delete_all_courses));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                ClearAllZipFiles();
                ClearAllFolders();
                ClearAllRemainingFiles();
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }

    /**
     * Takes "wifi", "mobile" or "both" from onClick. By the time this runs, the tapped radio has
     * already checked itself, so both buttons end with setRadioCheck. OK passes the new value
     * after storing it; Cancel passes the value read back from preferences, which undoes the tap.
     */
    private void changeDownloadPreference(final String internetPreference){

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.do_you_want_change_language));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                // commit writes synchronously, so the stored value is in place before the radios
                // are redrawn.
                mEdit.putString("DATA_SELECTION", internetPreference);
                mEdit.commit();
                setRadioCheck(internetPreference);
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                 // For example, with "wifi" stored, a user who taps Mobile and then cancels reads
                 // back "wifi", and the Wi-Fi radio is checked again.
                 selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
                setRadioCheck(selectedInternetPreference);
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();

    }

    /**
     * changeLanguage also calls this directly, with a configuration that holds only a locale.
     * Pushing it into the base context's resources makes later string lookups use that locale;
     * initScreen then takes the tick from config.locale rather than from preferences.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.getBaseContext().getResources().updateConfiguration(newConfig,this.getBaseContext().getResources().getDisplayMetrics());
        initScreen(newConfig);
    }

    /**
     * Builds the whole screen state. It runs from onCreate with null and again on each
     * configuration change, so each call sets the listeners again and creates a new language
     * adapter.
     */
    private void initScreen(Configuration config){

        // When the static switch is on, FLAG_SECURE blocks screenshots and screen capture of this
        // window.
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If there is no action bar, these calls throw; the exception is only logged, so the rest
        // of setup still runs.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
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

        // The preferences and editor are opened again on every setup call, and later writes use
        // the editor from the latest call.
        mPref = getSharedPreferences("myPreference", Context.MODE_PRIVATE);
        mEdit = mPref.edit();

        // With a configuration, the tick follows the text of its locale, compared ignoring case,
        // and a locale that matches none of the five codes leaves the ticks as they were. Without
        // one, the stored language is used, and an unknown stored code falls to the English
        // default in setLanguageCheck.
        if(config!=null) {

            if (config.locale.toString().equalsIgnoreCase("en-US")) {
                setLanguageCheck("en-US");

            } else if (config.locale.toString().equalsIgnoreCase("hi")) {
                setLanguageCheck("hi");
            } else if (config.locale.toString().equalsIgnoreCase("mr")) {
                setLanguageCheck("mr");
            } else if (config.locale.toString().equalsIgnoreCase("ar")) {
                setLanguageCheck("ar");
            } else if (config.locale.toString().equalsIgnoreCase("ja")) {
                setLanguageCheck("ja");
            }
        }else{
            languageSelected = mPref.getString("APP_LANGUAGE", "en-US");
            setLanguageCheck(languageSelected);
        }

        // A missing DATA_SELECTION means "both", which matches the default case in setRadioCheck.
        selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
        setRadioCheck(selectedInternetPreference);

        englishLayout.setOnClickListener(this);
        hindiLayout.setOnClickListener(this);
        marathiLayout.setOnClickListener(this);
        arabicLayout.setOnClickListener(this);
        japaneseLayout.setOnClickListener(this);
        wifiRadio.setOnClickListener(this);
        mobileRadio.setOnClickListener(this);
        bothRadio.setOnClickListener(this);
        wifiText.setOnClickListener(this);
        mobileDataText.setOnClickListener(this);
        bothText.setOnClickListener(this);
        clearAllCourses.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        restoreFactory.setOnClickListener(this);


        // The language list comes from the languageArray resource, so after a locale change it is
        // rebuilt from the array in that locale. Items are laid out horizontally with a divider
        // drawable between them.
        languageList = CommonFunctions.getLanguageList(getResources().getStringArray(R.array.languageArray));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapterLanguageList = new AdapterLanguageList(this, languageList);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mRecyclerLanguage.setLayoutManager(mLayoutManager);
        mRecyclerLanguage.setAdapter(adapterLanguageList);
        mRecyclerLanguage.addItemDecoration(mDividerItemDecoration);

        // Picking a list item goes through the same confirmation as the fixed language rows, using
        // the code that the item carries.
        adapterLanguageList.setClickListener(new AdapterLanguageList.OnItemClickListener() {
            @Override
            public void onItemClick(ModelLanguage language, int position) {
                changeLanguage(language.getLanguageCode());
            }
        });

    }

    /**
     * Shows the tick for one code and hides the other four. For example, "mr" shows only
     * marathiCheck, and any code outside the five, such as "fr", shows the English tick.
     */
    private void setLanguageCheck(String languageCode) {

        switch (languageCode) {
            case "en-US":
                englishCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                break;
            case "hi":
                hindiCheck.setVisibility(View.VISIBLE);
                englishCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);

                break;
            case "ar":
                arabicCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                break;

            case "mr":
                marathiCheck.setVisibility(View.VISIBLE);
                arabicCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                break;
            case "ja":
                japaneseCheck.setVisibility(View.VISIBLE);
                arabicCheck.setVisibility(View.GONE);
                hindiCheck.setVisibility(View.GONE);
                englishCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);
                break;
            default:
                englishCheck.setVisibility(View.VISIBLE);
                hindiCheck.setVisibility(View.GONE);
                arabicCheck.setVisibility(View.GONE);
                japaneseCheck.setVisibility(View.GONE);
                marathiCheck.setVisibility(View.GONE);

        }

    }

    /**
     * Sets all three radios explicitly, which keeps exactly one checked. An unknown value selects
     * "both", the same default used when the preference is read.
     */
    private void setRadioCheck(String dataPreference){

        switch (dataPreference){

            case "both":
                wifiRadio.setChecked(false);
                mobileRadio.setChecked(false);
                bothRadio.setChecked(true);
                break;

            case "mobile":
                wifiRadio.setChecked(false);
                bothRadio.setChecked(false);
                mobileRadio.setChecked(true);
                break;

            case "wifi":
                mobileRadio.setChecked(false);
                bothRadio.setChecked(false);
                wifiRadio.setChecked(true);
                break;

                default:
                    mobileRadio.setChecked(false);
                    bothRadio.setChecked(true);
                    wifiRadio.setChecked(false);

                    break;
        }

    }

    /**
     * Confirms and applies a language code. The code is committed before the activity restarts, so
     * the new instance reads it from APP_LANGUAGE in its initScreen.
     */
    private void changeLanguage(final String language){

        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(true);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.appSetting));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.do_you_want_change_language));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));

        final CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, modelAlertDialog);
        customAlertDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);

        customAlertDialog.setOnPositiveButtonClickListener(new CustomAlertDialog.OnPositiveButtonClickListener() {
            @Override
            public void onClick() {
                mEdit.putString("APP_LANGUAGE", language);
                mEdit.commit();
                // Applying the locale at once through onConfigurationChanged means resources
                // fetched before the restart already use the new language.
                Configuration config = new Configuration();
                config.locale=new Locale(language);
                onConfigurationChanged(config);
                // Receivers for the "LanguageChange" action get an intent with no extras; the new
                // code is available only from the stored APP_LANGUAGE.
                Intent intent = new Intent("LanguageChange");
                sendBroadcast(intent);
                languageSelected = language;
                adapterLanguageList.notifyDataSetChanged();
                customAlertDialog.dismiss();
                // Finishing and then starting the same intent recreates the screen, so its layout
                // is inflated again with the new locale's strings.
                finish();
                startActivity(getIntent());
            }
        });
        customAlertDialog.setOnNegativeButtonClickListener(new CustomAlertDialog.OnNegativeButtonClickListener() {
            @Override
            public void onClick() {
                // Cancel leaves the language as it was and only redraws the download radios from
                // the stored value.
                selectedInternetPreference = mPref.getString("DATA_SELECTION", "both");
                setRadioCheck(selectedInternetPreference);
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();

    }

    /**
     * Deletes a folder tree depth first: it removes files, empties subfolders through recursion,
     * and then deletes the path itself. The result comes only from that final delete. For example,
     * cache/img/a.png is removed, then img, then cache. A missing path returns false, and a path
     * where listFiles gives null, such as a plain file, returns true without being deleted.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // File.delete fails on a folder that still holds anything, so a false here means something
        // inside could not be removed.
        return (path.delete());
    }

    /**
     * Static, so it works with any context. It removes the cache directory and everything in it,
     * ignores the result of deleteDirectory, and logs any exception instead of throwing it.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDirectory(dir);
        } catch (Exception e) {
            LogPrint.errorStack(e);
        }
    }

    /**
     * Works on a folder named "files" inside the internal files directory, not on the files
     * directory itself. The folder is created when missing so that listFiles has a directory to
     * read. Only its subfolders are deleted with their contents; plain files at its top level
     * stay.
     */
    private void ClearAllFolders() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = new File(cw.getFilesDir(), "files");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File files[] = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isFile()) {
                deleteDirectory(files[i]);
            }
        }
    }

    /**
     * Deletes the CourseContent entries whose path ends in "zip" after the last dot, ignoring
     * case, and logs each result. Other files and folders are left for ClearAllRemainingFiles.
     */
    private void ClearAllZipFiles() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = new File(cw.getFilesDir(), "CourseContent");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File files[] = directory.listFiles();
        for (int i = 0; i < files.length; i++) {
            // split takes a regular expression, so the dot is escaped; the last piece is the text
            // after the final dot of the whole path. For example, ".../CourseContent/unit1.ZIP"
            // splits into ".../CourseContent/unit1" and "ZIP", so the file is deleted.
            String[] pathParts = files[i].getPath().split("\\.");
            String _extension = pathParts[pathParts.length - 1];
            if (_extension.equalsIgnoreCase("zip")) {
                boolean result = files[i].delete();
                LogPrint.e("delete", result ? "Yes" : "no");
            }

        }
    }

    /**
     * Deletes each direct entry of CourseContent and Document, creating either folder first if it
     * is absent. File.delete removes only files and empty folders, so a subfolder that still has
     * contents is left in place and logged as "no".
     */
    private void ClearAllRemainingFiles() {
        ContextWrapper cw = new ContextWrapper(this);
        File directory_CC = new File(cw.getFilesDir(), "CourseContent");
        if (!directory_CC.exists()) {
            directory_CC.mkdirs();
        }
        File files_CC[] = directory_CC.listFiles();
        for (File file : files_CC) {
            // Each entry comes from listFiles, so exists only skips an entry that was removed
            // after the listing.
            if (file.exists()) {
                boolean result = file.delete();
                LogPrint.e("delete", result ? "Yes" : "no");
            }
        }

        File directory_Doc = new File(cw.getFilesDir(), "Document");
        if (!directory_Doc.exists()) {
            directory_Doc.mkdirs();
        }
        File files_Doc[] = directory_Doc.listFiles();
        for (File file : files_Doc) {
            if (file.exists()) {
                boolean result = file.delete();
                LogPrint.e("delete", result ? "Yes" : "no");
            }
        }
    }
}
