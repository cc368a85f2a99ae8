/*
 * Keeps its own back stack of Robolectric ActivityControllers and drives their lifecycle by hand.
 * launch pauses the resumed top, sets up the new activity and then stops the old one. close
 * pauses, stops and destroys an entry, returns its result to a parent that asked for one, and
 * restarts the uncovered top. Every step ends in settle, which loops until a pass changes nothing:
 * it idles, launches what the current activity started, runs each started service once and closes
 * finishing activities. View lookups in find, screenText, smsCode and shot go through the current
 * activity's shown window roots, keeping only the current page of any ViewPager.
 */
package com.dravadex.yunduoketang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.StubHost;

/**
 * Starts the app under Robolectric and plays a step file, doing the host's part (like adb) and no more:
 * {@code mvn -q test -Dtest=StartDriver [-Dsteps=steps.txt] [-Dshots=dir]}.
 * Steps: start &lt;Activity&gt; [key=value ...] (true/false = boolean, 12 = int, 12L = long, else string),
 * type &lt;idName&gt; &lt;text&gt;, sms &lt;idName&gt;, click &lt;idName or visible text&gt;, pull down|up &lt;idName&gt;,
 * back, idle, wait &lt;seconds&gt;, print, shot &lt;file.png&gt;.
 * The driver launches the activities the app starts, hands results back, closes finished ones and runs started services.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartDriver {

    /**
     * One activity on the driver's stack. parent is the entry that was on top when it launched,
     * and requestCode is -1 when no result is expected. resumed records whether the driver has
     * stopped it, so launch and close do not pause or stop it twice.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Entry parent;
        final int requestCode;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Entry parent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Launch order; the last entry is the current activity.
     */
    private final List<Entry> stack = new ArrayList<>();
    /** The started services' intents already run; Robolectric's record of them stays for the tests. */
    private final Set<Intent> ran = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * How many toasts have already been reported. settle prints only when the count grows, and
     * then only the latest toast's text.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // The backend is started before the launcher activity is set up, so requests it makes
        // during setup find the backend running.
        TestSupport.startBackend();
        launchLauncher();
        String steps = System.getProperty("steps");
        if (steps == null || steps.isEmpty()) {
            exec("print");
            return;
        }
        // Blank lines and lines starting with # are skipped; every other line is echoed with "> "
        // before it runs.
        for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                System.out.println("> " + line);
                exec(line);
            }
        }
    }

    public void launchLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        launch(launch, -1);
        settle();
    }

    /** Runs one step line. */
    public void exec(String line) throws Exception {
        // Splits off only the verb, so "type phone 138 0000" passes "phone 138 0000" on; the type
        // case splits once more, so the text keeps its inner spaces.
        String[] p = line.trim().split("\\s+", 2);
        String arg = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "start":
                start(arg);
                break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                View v = find(a[0]);
                if (!(v instanceof TextView)) {
                    throw new IllegalArgumentException("no text field " + a[0]);
                }
                v.requestFocus();
                ((TextView) v).setText(a.length > 1 ? a[1] : "");
                break;
            }
            case "sms":
                // Reuses the type step with the code found, so the field must already be shown and
                // the mobile already typed on the same screen.
                exec("type " + arg + " " + smsCode());
                break;
            case "click":
                click(arg);
                break;
            case "pull":
                pull(arg.split("\\s+"));
                break;
            case "back":
                back();
                break;
            case "idle":
                // Does nothing itself; the settle call after the switch does the waiting.
                break;
            case "wait":
                // Advances the main looper's clock, so posts delayed by up to that many seconds
                // run before settle.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "print":
                System.out.println(screenText());
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every step, including print and shot, ends by settling.
        settle();
    }

    public Activity current() {
        // Null once every activity has closed.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The current screen: activity name, then each visible text (hints in [], check boxes with [x]/[ ]). */
    public String screenText() {
        StringBuilder sb = new StringBuilder("== ");
        Activity a = current();
        sb.append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            texts(root, sb);
        }
        return sb.toString();
    }

    private void start(String arg) throws Exception {
        String[] p = arg.split("\\s+");
        Intent intent = new Intent();
        // An explicit component lets launch skip intent resolution.
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activityClass(p[0])));
        for (int i = 1; i < p.length; i++) {
            String[] kv = p[i].split("=", 2);
            // An argument without "=" becomes an empty string extra; "{files}" in a value is
            // replaced with StubHost.FILES.
            String v = kv.length > 1 ? kv[1].replace("{files}", StubHost.FILES) : "";
            if (v.equals("true") || v.equals("false")) {
                intent.putExtra(kv[0], Boolean.parseBoolean(v));
            } else if (v.matches("-?\\d+L")) {
                intent.putExtra(kv[0], Long.parseLong(v.substring(0, v.length() - 1)));
            } else if (v.matches("-?\\d{1,9}")) {
                intent.putExtra(kv[0], Integer.parseInt(v));
            } else {
                intent.putExtra(kv[0], v);
            }
        }
        launch(intent, -1);
    }

    private String activityClass(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] infos = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : infos) {
            // Matches the full class name or a dotted suffix, so "MainActivity" and
            // "ui.MainActivity" both work; the first manifest match wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    private void click(String what) {
        View v = find(what);
        // A disabled view is reported and not clicked, so the step does nothing.
        if (!v.isEnabled()) {
            System.out.println("(" + what + " is disabled)");
            return;
        }
        View target = v;
        // Climbs to the first clickable ancestor, because a text inside a row is often not
        // clickable itself.
        while (!target.isClickable() && target.getParent() instanceof View) {
            View row = target;
            target = (View) target.getParent();
            if (target instanceof AdapterView) {
                // a row of a list has no listener of its own: the list performs its item click
                AdapterView<?> list = (AdapterView<?>) target;
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        (target.isClickable() ? target : v).performClick();
    }

    /** The code the stand-in backend last sent (user/sendSms) to a mobile typed on the current screen. */
    private String smsCode() {
        // Gathers the text of each shown EditText on the current screen.
        List<String> typed = new ArrayList<>();
        for (View root : roots()) {
            for (View v : shown(root, new ArrayList<>())) {
                if (v instanceof EditText) {
                    typed.add(((EditText) v).getText().toString());
                }
            }
        }
        String code = null;
        synchronized (TestSupport.server.state()) {
            for (Map.Entry<String, JsonElement> e : TestSupport.server.state().getAsJsonObject("smsCodes").entrySet()) {
                // Only the part of each key before "|" is compared with the typed texts; when
                // several entries match, the last one iterated wins.
                if (typed.contains(e.getKey().split("\\|")[0])) {
                    code = e.getValue().getAsJsonObject().get("smsCode").getAsString();
                }
            }
        }
        if (code == null) {
            throw new IllegalStateException("no SMS code was sent to a mobile typed on " + screenText());
        }
        return code;
    }

    /** Whether the user sees v: shown, and not on a page a ViewPager keeps beside its current one. */
    private static boolean seen(View v) {
        // A ViewPager keeps neighbouring pages attached and shown. Its private infoForChild,
        // called by reflection, gives the page position of a direct child, which is compared with
        // the current item; any other parent leaves only isShown to decide.
        ViewParent p = v.getParent();
        Object page = p instanceof ViewPager
                ? ReflectionHelpers.callInstanceMethod(ViewPager.class, p, "infoForChild", ClassParameter.from(View.class, v)) : null;
        return v.isShown() && (page == null || ReflectionHelpers.<Integer>getField(page, "position") == ((ViewPager) p).getCurrentItem());
    }

    /** The view and its descendants that the user sees. */
    private static List<View> shown(View v, List<View> out) {
        // An unseen view prunes its whole subtree, so children of a hidden page are never listed.
        if (!seen(v)) {
            return out;
        }
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The user's pull on a SwipeToLoadLayout: a finger drags 300dp down (refresh) or up (load more), then lifts. */
    private void pull(String[] a) {
        View v = find(a[1]);
        if (!(v instanceof SwipeToLoadLayout)) {
            throw new IllegalArgumentException(a[1] + " is no SwipeToLoadLayout");
        }
        // 300dp at the configured xhdpi density of 2 is 600px, negated for "up".
        float d = 300 * v.getResources().getDisplayMetrics().density * (a[0].equals("up") ? -1 : 1);
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at the vertical centre, moves at half and full distance, then lift at the end
        // point, with timestamps 20ms apart.
        float[] at = {y, y + d / 2, y + d, y + d};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + 20 * i, actions[i], v.getWidth() / 2f, at[i], 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private void back() {
        Activity a = current();
        if (a == null) {
            return;
        }
        // A shown dialog owned by the current activity takes the back press first, and the
        // activity gets none.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && owner(d.getContext()) == a) {
                d.onBackPressed();
                return;
            }
        }
        a.onBackPressed();
    }

    private void shot(String name) throws Exception {
        Activity a = current();
        View decor = a.getWindow().getDecorView();
        // At least 1x1, because createBitmap rejects a zero width or height before the decor has
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> roots = roots();
        // roots() is top-most first; reversing it draws the decor first and paints dialogs and
        // popups over it.
        Collections.reverse(roots);
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        File file = new File(name);
        if (!file.isAbsolute()) {
            // Relative names go under the directory in -Dshots, or target/shots by default.
            file = new File(System.getProperty("shots", "target/shots"), name);
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Finds a shown view by id name, else by its visible text; the top-most window first. */
    public View find(String what) {
        Context app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for an unknown id name, and then only the text pass can match.
        int id = app.getResources().getIdentifier(what, "id", app.getPackageName());
        for (View root : roots()) {
            List<View> views = shown(root, new ArrayList<>());
            // Within each root an id match beats a text match; roots are searched top-most first,
            // so a dialog's view wins over one behind it.
            for (View v : views) {
                if (id != 0 && v.getId() == id) {
                    return v;
                }
            }
            for (View v : views) {
                if (v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
                    return v;
                }
            }
        }
        throw new IllegalArgumentException("no view '" + what + "' on " + screenText());
    }

    private static void texts(View root, StringBuilder sb) {
        for (View v : shown(root, new ArrayList<>())) {
            if (!(v instanceof TextView)) {
                continue;
            }
            TextView t = (TextView) v;
            String text = t.getText().toString();
            String line = null;
            // Checked before the empty-text test, so an unlabelled check box still prints as "[ ]
            // ".
            if (v instanceof CompoundButton) {
                line = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            } else if (!text.isEmpty()) {
                line = text;
            } else if (v instanceof EditText && t.getHint() != null) {
                line = "[" + t.getHint() + "]";
            }
            if (line != null) {
                sb.append(line).append(v.isEnabled() ? "" : " (disabled)").append('\n');
            }
        }
    }

    /** The window roots of the current activity (its decor view, dialogs, popups), top-most first. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        List<View> result = new ArrayList<>();
        Activity a = current();
        if (a == null) {
            return result;
        }
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field f = global.getDeclaredField("mViews");
            f.setAccessible(true);
            // Reads WindowManagerGlobal's private list of window root views by reflection and
            // copies it before iterating. Each match is inserted at the front, so the most
            // recently added window comes first.
            for (View v : new ArrayList<>((List<View>) f.get(instance))) {
                // The decor view is always taken; other windows only when shown and owned by the
                // current activity.
                if (v == a.getWindow().getDecorView() || (owner(v.getContext()) == a && v.isShown())) {
                    result.add(0, v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Appends the decor view last when the window list did not hold it, so lookups always
        // cover the activity itself.
        if (!result.contains(a.getWindow().getDecorView())) {
            result.add(a.getWindow().getDecorView());
        }
        return result;
    }

    private static Activity owner(Context c) {
        // Unwraps context wrappers until an Activity appears; an application context gives null.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Waits for the looper and the network, then launches started activities and closes finished ones. */
    private void settle() {
        // Repeats until a whole pass changes nothing, because launching, running a service or
        // closing can start more of each.
        boolean changed = true;
        while (changed) {
            TestSupport.idle();
            changed = false;
            ShadowActivity.IntentForResult next;
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            Activity any = current();
            // Only the current activity's started intents are drained.
            while (any != null && (next = shadowOf(any).getNextStartedActivityForResult()) != null) {
                started.add(0, next);
            }
            if (any != null) {
                // Clears what is left so the same starts are not picked up again on the next pass.
                shadowOf(any).clearNextStartedActivities();
            }
            for (ShadowActivity.IntentForResult s : started) {
                changed |= launch(s.intent, s.requestCode);
            }
            for (Intent service : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
                // The set compares by identity, so each started intent runs once, while two equal
                // intents started separately both run.
                if (ran.add(service)) {
                    runService(service);
                    changed = true;
                }
            }
            // Scans from the top down, so removing an entry does not shift the ones still to
            // visit.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing()) {
                    close(e);
                    changed = true;
                }
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** As the system would: the app's services are IntentServices, each created to handle the intent, then done. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runService(Intent intent) {
        try {
            Class cls = Class.forName(intent.getComponent().getClassName()).asSubclass(IntentService.class);
            System.out.println("(service " + cls.getSimpleName() + " runs)");
            // Mirrors one service run: create, handle the single intent, then destroy.
            Robolectric.buildIntentService(cls, intent).create().handleIntent().destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no class for " + intent, e);
        }
    }

    private boolean launch(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) {
            // An implicit intent is resolved through the package manager; one that nothing handles
            // is reported and returns false, so settle does not count it as a change.
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) {
                System.out.println("(no activity handles " + intent + ")");
                return false;
            }
            intent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(no class for " + intent + ")");
            return false;
        }
        Entry top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // The order is pause the old top, set up the new activity through resume, then stop the
        // old top.
        if (top != null && top.resumed) {
            top.controller.pause();
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), top, requestCode);
        stack.add(entry);
        entry.controller.setup();
        if (top != null && top.resumed) {
            top.controller.stop();
            top.resumed = false;
        }
        return true;
    }

    private void close(Entry e) {
        // Taken before the removal, which would change the top.
        boolean wasTop = stack.get(stack.size() - 1) == e;
        stack.remove(e);
        if (e.resumed) {
            e.controller.pause().stop();
        }
        Activity child = e.controller.get();
        // A result goes back only when one was requested (requestCode >= 0) and the parent is
        // still on the stack. It arrives before the parent restarts and resumes.
        if (e.parent != null && e.requestCode >= 0 && stack.contains(e.parent)) {
            ShadowActivity s = shadowOf(child);
            shadowOf(e.parent.controller.get()).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent());
        }
        e.controller.destroy();
        if (wasTop && !stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            // A top that is finishing is not restarted; settle closes it on a later pass.
            if (!top.resumed && !top.controller.get().isFinishing()) {
                top.controller.restart().resume();
                top.resumed = true;
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has no activity left)");
        }
    }
}
