/*
 * Runs as a plain Java program. main passes the nested Launch class to JUnitCore, which runs it
 * under RobolectricTestRunner, then prints each failure's trace and ends the process with 0 if
 * everything passed, else 1. Launch finds the package's launch intent, builds that activity with
 * the intent, and walks its window's view tree, printing the text of every visible TextView.
 */
package com.sytetor.letters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android does (the manifest's Application, then its
 * launcher activity) and prints what the title screen shows.
 */
public class Start {

    public static void main(String[] args) {
        run(Launch.class);
    }

    /** Runs the class's Robolectric test as a program: what it prints is its output. */
    public static void run(Class<?> type) {
        // JUnitCore reports failures in the Result instead of throwing, which is why the traces
        // are printed here.
        Result result = new JUnitCore().run(type);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code lets a calling script tell success from failure, and System.exit ends the
        // JVM even if threads are still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // Needs the manifest to declare a launcher activity, since getLaunchIntentForPackage
            // returns null when there is none.
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the launcher intent makes getIntent() return it, and setup() takes the
            // activity through create, start and resume until it is visible.
            Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
            System.out.println(context.getClass().getSimpleName() + " started " + type.getSimpleName() + ", showing:");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is INVISIBLE or GONE is skipped together with all of its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Buttons extend TextView, so their labels are printed too.
            if (view instanceof TextView) {
                System.out.println("  [" + ((TextView) view).getText() + "]");
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
