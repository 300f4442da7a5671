/*
 * The README's start command. Starts the website stand-in, then the app in Robolectric, its host,
 * as Android starts it (MainApplication, then the launcher MainActivity), and prints what the shown
 * screen holds. Given a phone number and a password it first logs in, as a user would.
 */
package stubs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.site.Site;

import static org.robolectric.Shadows.shadowOf;

public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric loads the app's classes, and this one, anew: the login goes over as a property.
        System.setProperty("startapp.login", String.join(" ", args).trim());
        Site site = new Site(8089).start();
        Result result = JUnitCore.runClasses(Run.class);
        site.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets the main looper run until the app and the site have nothing left to do. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /** Lets this many seconds of the app's clock pass, for its delayed reads of a page, then settles. */
    public static void afterDelay(int seconds) throws InterruptedException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** Measures and lays out a list on a 1000 x 4000 screen, so that its rows exist as views. */
    public static <T extends View> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Starts the app as Android does and lets its first screen settle. */
    public static MainActivity launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Types the phone number and password into the login screen and presses log in. */
    public static void logIn(MainActivity activity, String phoneNumber, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.login_username)).setText(phoneNumber);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        idle();
    }

    private static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || text.getHint() == null ? text.getText() : "(" + text.getHint() + ")";
            if (shown.length() > 0) {
                out.append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void run() throws Exception {
            MainActivity activity = launch();
            String[] credentials = System.getProperty("startapp.login", "").split(" ");
            if (credentials.length == 2) {
                logIn(activity, credentials[0], credentials[1]);
            }
            StringBuilder out = new StringBuilder();
            print(activity.getWindow().getDecorView(), out);
            System.out.println("Screen: " + activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container).getClass().getSimpleName());
            System.out.print(out);
        }
    }
}
