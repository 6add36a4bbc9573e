package com.zennenor.empoweredtls;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.standin.LmsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The host's part of running the app under Robolectric, as a device would do it: the LMS stand-in on
 * 127.0.0.1 with ServiceClass's setting pointing at it, Retrofit on the main looper, starting the
 * activities the app asks for, and reading what the screen shows. The app's own classes do the rest.
 */
public final class AppHost {
    /** The system property that ServiceClass reads for the server address. */
    public static final String SERVER_SETTING = "empoweredtls.server";

    private static LmsServer server;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The activity last started, the one on screen. */
    private static Activity top;
    /** The activities it covers, the last one under it first, as the device's back stack holds them. */
    private static final Deque<Activity> backStack = new ArrayDeque<>();
    /** What {@link #draw} draws the window on, kept while the window keeps its size. */
    private static Bitmap frame;

    private AppHost() {
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port: property standin.port, else a free one) and points the
     * app at it. Each call starts it afresh from its data files, on the same port.
     */
    public static synchronized LmsServer restartServer() throws Exception {
        int port = Integer.getInteger("standin.port", 0);
        if (server != null) {
            port = Integer.parseInt(server.baseUrl.replaceAll(".*:(\\d+)/$", "$1"));
            server.stop();
        }
        server = LmsServer.start(port);
        System.out.println("LMS stand-in serving at " + server.baseUrl);
        System.setProperty(SERVER_SETTING, server.baseUrl);
        return server;
    }

    /**
     * Retrofit 2.9.0 posts callbacks to the main looper only when java.vm.name is "Dalvik", as on a
     * device; it reads the property once, when retrofit2.Platform initialises in this sandbox.
     */
    public static LmsServer prepareDevice() throws Exception {
        restartServer();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        controllers.clear();
        backStack.clear();
        frame = null;
        ShadowDialog.reset();
        // Each test is a new device with its own files directory; FileProvider keeps the roots of
        // the last one in a static cache, which a device never has to drop.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return server;
    }

    /** Launches the activity the intent names and lets it settle. */
    public static Activity launch(Intent intent) throws Exception {
        backStack.clear();
        return settle(start(intent));
    }

    /** The launcher activity of the manifest, as the home screen starts it. */
    public static Activity launchApp() throws Exception {
        return launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(
                RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * Starts the app and signs in on its login screen as a person would (remember me as given).
     * Returns the screen the sign-in settles on.
     */
    public static Activity signIn(String userId, String password, String orgCode, boolean rememberMe) throws Exception {
        Activity login = launchApp();
        type(login, R.id.inputUserID, userId);
        type(login, R.id.inputPassword, password);
        type(login, R.id.inputOrg, orgCode);
        if (((android.widget.CheckBox) login.findViewById(R.id.rememberMe)).isChecked() != rememberMe) {
            click(login, R.id.rememberMe);
        }
        return click(login, R.id.btnLogin);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and lets the app settle; returns the screen then on top. */
    public static Activity click(Activity activity, int id) throws Exception {
        return tap(activity, activity.findViewById(id));
    }

    /**
     * Taps the view as a person can: only one that is shown and has a width and a height. Lets the
     * app settle and returns the screen then on top.
     */
    public static Activity tap(Activity activity, View view) throws Exception {
        tappable(view).performClick();
        return settle(activity);
    }

    /** The view, if a person can tap it: shown, with a width and a height. */
    public static View tappable(View view) {
        shadowOf(getMainLooper()).idle(); // the frame a person sees is laid out
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            String name = view == null ? "no view" : view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError("can't be tapped: " + name + (view == null ? "" : view.isShown()
                    ? " " + view.getWidth() + "x" + view.getHeight() : " not shown") + " in " + visibleTexts(top));
        }
        return view;
    }

    /**
     * Taps the shown text, in a dialog over the screen first: its nearest clickable ancestor, or
     * its list row. Returns the screen then on top.
     */
    public static Activity clickText(Activity activity, String text) throws Exception {
        return clickText(activity, null, text);
    }

    /** Taps the shown text as {@link #clickText(Activity, String)} does, looking only within that view. */
    public static Activity clickText(Activity activity, View within, String text) throws Exception {
        View view = within == null ? find(activity, text) : find(within, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text + " in " + visibleTexts(activity));
        }
        View row = view;
        while (!row.hasOnClickListeners() && row.getParent() instanceof View
                && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView && !row.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(tappable(row), position, list.getItemIdAtPosition(position));
            return settle(activity);
        }
        if (!row.hasOnClickListeners()) {
            throw new AssertionError("nothing to tap holds: " + text + " in " + visibleTexts(activity));
        }
        return tap(activity, row);
    }

    /** The shown view with this text: in the dialogs over the screen, topmost first, then on the screen. */
    public static View find(Activity activity, String text) {
        shadowOf(getMainLooper()).idle(); // the frame a person sees is laid out
        List<Dialog> shown = shownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View found = find(shown.get(i).getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
        }
        return find(activity.getWindow().getDecorView(), text);
    }

    public static View find(View view, String text) {
        if (!onScreen(view)) {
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

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        top = controller.get();
        return top;
    }

    /**
     * Sleeps briefly and runs the main looper, its clock moving on as the real one does, until the
     * stand-in has answered no new request, the app has no call in flight and has started no new
     * activity, for half a second (at most 20 s); the window is drawn after each run. Activities
     * the app starts are launched in turn; one that finished is destroyed, and the one it covered
     * comes back. Returns the activity on screen.
     */
    public static Activity settle(Activity current) throws Exception {
        long deadline = System.currentTimeMillis() + 20_000;
        int lastCount = -1;
        int quiet = 0;
        current = top != null ? top : current;
        while (quiet < 10 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            draw(current);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                Activity previous = current;
                current = start(next);
                close(previous);
                while ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !backStack.isEmpty()) {
                    controllers.remove(backStack.pop()).destroy();
                }
                quiet = 0;
                continue;
            }
            if (current.isFinishing() && !backStack.isEmpty()) {
                Activity finished = current;
                top = current = backStack.pop();
                close(finished);
                controllers.get(current).restart().resume();
                quiet = 0;
                continue;
            }
            int count = server.answered.get();
            quiet = count == lastCount && callsInFlight() == 0 ? quiet + 1 : 0;
            lastCount = count;
        }
        return current;
    }

    /**
     * Draws the window once, as a device does each frame: a drawer slides and a pager finishes a
     * page change only while drawn (their scrollers move on in computeScroll).
     */
    private static void draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    /** The app's Retrofit calls that OkHttp is still running or holding. */
    private static int callsInFlight() throws Exception {
        Field client = ServiceClass.class.getDeclaredField("okHttpClient");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
    }

    /** Destroys the activity if it finished, else stops it and keeps it on the back stack. */
    private static void close(Activity activity) {
        ActivityController<? extends Activity> controller = controllers.get(activity);
        if (controller != null) {
            if (activity.isFinishing()) {
                controllers.remove(activity).pause().stop().destroy();
            } else {
                controller.pause().stop();
                backStack.push(activity);
            }
        }
    }

    /** The user leaves the app from this screen (Home) and comes back to it. Returns the screen on top. */
    public static Activity leaveAndReturn(Activity activity) throws Exception {
        controllers.get(activity).pause().stop().restart().resume();
        return settle(activity);
    }

    /**
     * Taps the view, and the device's configuration changes (it turns, say) before the app handles
     * the reply: the reply arrives, Android makes the activity again, and only then does the reply
     * run. Returns the new activity.
     */
    public static Activity tapAndRecreate(Activity activity, View view) throws Exception {
        int answered = server.answered.get();
        tappable(view).performClick();
        long deadline = System.currentTimeMillis() + 20_000;
        while ((server.answered.get() == answered || callsInFlight() > 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        ActivityController<? extends Activity> controller = controllers.remove(activity);
        controller.recreate();
        controllers.put(controller.get(), controller);
        top = controller.get();
        return settle(top);
    }

    /** The dialog on top, if one is showing. */
    public static Dialog topDialog() {
        List<Dialog> shown = shownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /**
     * The dialogs showing, oldest first; those of an activity that another one now covers are
     * out of sight, as on a device.
     */
    public static List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && dialog.getWindow() != null
                    && (!(owner instanceof Activity) || owner == top)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Every text a person can see: the activity's, then those of the dialogs showing over it. */
    public static List<String> visibleTexts(Activity activity) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        for (Dialog dialog : shownDialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!onScreen(view)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
            CharSequence hint = ((TextView) view).getHint();
            if ((text == null || text.length() == 0) && hint != null) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Shown, and not scrolled sideways out of its window, as a pager's other pages are. What lies
     * below the fold counts: a person scrolls down to it.
     */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && at[0] < view.getRootView().getWidth() && at[0] + view.getWidth() > 0;
    }

    /** The colour the view draws at (x, y) of its own area, as a person sees it there. */
    public static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /** Draws the activity's window, with the dialog on top if one shows, into a PNG. */
    public static File writePng(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
