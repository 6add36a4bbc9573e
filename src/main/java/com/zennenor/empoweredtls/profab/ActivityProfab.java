package com.zennenor.empoweredtls.profab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.utils.StaticValues;

/***
 * The {@code ActivityProfab} activity has below
 * <ul>
 *     <li>fields -  It contains the {@code toolbar}, used to display the title and also the
 *         to backIcon. As well as custom {@code onBackPressedListener} to callback when
 *         back is pressed</li>
 *     <li>functions - The {@code launchProfabCaregoryFragment} is used to display the
 *             Category of products. It launches the
 *             {@link FragmentProfab} class. The customBack
 *             press on the Toolbar calls the {@code onBackPressTriggerred} with the context.</li>
 * </ul>
 */
public class ActivityProfab extends AppCompatActivity {

    Toolbar toolbar;
    OnBackPressedListener onBackPressedListener;
    AppCompatTextView textToolbarTitle;
    AppCompatImageView imageViewBack;

    /**
     * Each registration replaces the previous listener, so only the last fragment to register
     * receives hardware back presses.
     */
    public void registerOnBackPressListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profab);
        // Disable Screenshot
        if (StaticValues.IS_SCREENSHOT_DISABLED) {
            getWindow().setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_SECURE,
                    android.view.WindowManager.LayoutParams.FLAG_SECURE);
        }

        toolbar = findViewById(R.id.toolbarProfab);
        textToolbarTitle = findViewById(R.id.textProfabTitle);
        imageViewBack = findViewById(R.id.imgProfabBack);
        // The category fragment is placed before the back icon is wired. The click handler reads
        // whichever fragment is in content_profab_frame at the moment of the click.
        launchProfabCaregoryFragment();
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressTriggerred(ActivityProfab.this);
            }
        });
    }

    /**
     * This {@code launchProfabCaregoryFragment} is used to launch the
     * main category fragment
     */
    private void launchProfabCaregoryFragment() {
        FragmentTransaction ft = getFragmentManager()
                .beginTransaction();
        ft.setCustomAnimations(R.animator.trans_left_in, R.animator.trans_left_out);
        ft.replace(R.id.content_profab_frame, new FragmentProfab());
        ft.commit();
    }

    public void setToolbarTitle(String title) {
        textToolbarTitle.setText(title);
    }

    /**
     * The hardware back key goes entirely to the registered listener. The toolbar icon goes
     * through onBackPressTriggerred instead.
     */
    @Override
    public void onBackPressed() {
        onBackPressedListener.onBackPressed();
    }

    /**
     * This {@code onBackPressTriggerred} is used to finish the activity
     * or to redirect to the previous fragment when backIcon is pressed
     * @param context - context of the calling class
     */
    public void onBackPressTriggerred(Context context) {
        Fragment f = this.getFragmentManager()
                .findFragmentById(R.id.content_profab_frame);
        FragmentTransaction ft;
        if (f instanceof FragmentProfab) {
            finish();
            return;
        } else if (f instanceof FragmentProfabGroups) {
            ft = this.getFragmentManager()
                    .beginTransaction();
            ft.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
            ft.replace(R.id.content_profab_frame, new FragmentProfab());
            ft.commit();
        } else if (f instanceof FragmentProfabSubGroup) {

            // The groups screen is rebuilt from the ProfabValues statics, so those must still hold
            // the IDs of the group being left.
            Bundle bundle = new Bundle();
            bundle.putInt("groupID", ProfabValues.ProfabGroupID);
            bundle.putInt("DEPART_ID", ProfabValues.profabDepartmentID);
            bundle.putInt("DESIGNATION_ID", ProfabValues.profabDesignationID);
            ft = this.getFragmentManager()
                    .beginTransaction();
            FragmentProfabGroups fragmentProfabGroups =  new FragmentProfabGroups();
            ft.replace(R.id.content_profab_frame, fragmentProfabGroups);
            fragmentProfabGroups.setArguments(bundle);
            ft.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
            ft.commit();

        } else if (f instanceof FragmentProfabProducts) {
            // The sub-group screen is recreated with the group and sub-group IDs held in
            // ProfabValues when it was last opened.
            Bundle bundle = new Bundle();
            bundle.putInt("groupID", ProfabValues.ProfabGroupID);
            bundle.putInt("SUBGROUPID", ProfabValues.ProfabSubGroupID);
            ft = this.getFragmentManager()
                    .beginTransaction();
            FragmentProfabSubGroup FragmentProfabSubGroup =   new FragmentProfabSubGroup();
            ft.setCustomAnimations(R.animator.trans_right_in, R.animator.trans_right_out);
            ft.replace(R.id.content_profab_frame,FragmentProfabSubGroup);
            FragmentProfabSubGroup.setArguments(bundle);
            ft.commit();
        }
    }


    public interface OnBackPressedListener {
        void onBackPressed();
        void onToolbarBackPressed();
    }
}
