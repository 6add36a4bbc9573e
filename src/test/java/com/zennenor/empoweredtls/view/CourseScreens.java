package com.zennenor.empoweredtls.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.R;
import com.zennenor.empoweredtls.model.ModelMenu;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** What a person does on the course screens: drawer entries and taps on what a row shows. */
final class CourseScreens {

    private CourseScreens() {
    }

    /** Signs in and opens the dashboard's drawer entry with the given menu id. */
    static Activity openMenu(String userId, String password, int menuId) throws Exception {
        tallScreen();
        return openMenu(AppHost.signIn(userId, password, "ent", false), menuId);
    }

    /** Taps the drawer entry with the given menu id on this dashboard, as a person taps its label. */
    static Activity openMenu(Activity dashboard, int menuId) throws Exception {
        ListView menu = dashboard.findViewById(R.id.list_menu_items);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((ModelMenu) menu.getAdapter().getItem(i)).getMenuID() == menuId) {
                return HDFCDashboardActivityTest.openMenu(dashboard, ((ModelMenu) menu.getAdapter().getItem(i)).getMenuName());
            }
        }
        throw new AssertionError("no menu entry " + menuId);
    }

    /** A screen tall enough for every row of the stand-in's lists to be laid out. */
    static void tallScreen() {
        RuntimeEnvironment.setQualifiers("+h9000dp");
    }

    /** A device with an app that views this MIME type (CommonFunctions.OpenDocument asks for one). */
    static void viewerInstalled(String mimeType) throws Exception {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        PackageInfo info = new PackageInfo();
        info.packageName = viewer.getPackageName();
        packages.installPackage(info);
        packages.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType(mimeType);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(viewer, filter);
    }

    /** Taps the text as a person does (in the activity or a dialog over it). */
    static Activity tap(Activity activity, String text) throws Exception {
        return AppHost.clickText(activity, text);
    }

    /** The list row (of a RecyclerView) that shows the text. */
    static View row(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown in " + AppHost.visibleTexts(activity));
        }
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Clicks the view of the row that shows the text, and lets the app settle. */
    static Activity tapInRow(Activity activity, String text, int id) throws Exception {
        return AppHost.tap(activity, row(activity, text).findViewById(id));
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
