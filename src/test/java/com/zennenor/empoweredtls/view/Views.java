package com.zennenor.empoweredtls.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;

import org.robolectric.shadows.ShadowDialog;

/** Finding and tapping what a person sees, for the tests of this package. */
public final class Views {
    private Views() {
    }

    /** Taps the shown text (in the activity or a dialog over it): its nearest clickable ancestor, or its list row. */
    public static Activity clickText(Activity activity, String text) throws Exception {
        View view = find(activity, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + AppHost.visibleTexts(activity));
        }
        View row = view;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View
                && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        return AppHost.settle(activity);
    }

    public static View find(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing() && dialog.getWindow() != null) {
                found = find(dialog.getWindow().getDecorView(), text);
            }
        }
        return found;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
