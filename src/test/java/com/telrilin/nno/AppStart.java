/*
 * main runs this test class through JUnitCore, prints the trace of each failure and exits with 0
 * on success or 1 otherwise, so the start-up can run as a plain Java program. The single test
 * reads the Application Robolectric created and sets up the Recovery launcher. It then calls the
 * private afterRecovery by reflection and starts whatever activity the resulting intent resolves
 * to.
 */
package com.telrilin.nno;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.lang.reflect.Method;

import lorvolin.mod.f23c0e.Recovery;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app with Robolectric as the Android host: the Application, the launcher Recovery,
 * then, in the native side's place, afterRecovery, and the activity that answers StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("Application up: " + RuntimeEnvironment.getApplication().getClass().getName());
        ActivityController<Recovery> launcher = Robolectric.buildActivity(Recovery.class).setup();
        // screenWidth, screenHeight and screenRefreshRate are static fields of Recovery, read
        // after setup.
        System.out.println("Launcher up: Recovery, screen " + Recovery.screenWidth + "x" + Recovery.screenHeight
                + " at " + Recovery.screenRefreshRate + " Hz, native library LORVOLIN loaded");
        // afterRecovery is private, so it is reached by reflection with access forced.
        Method afterRecovery = Recovery.class.getDeclaredMethod("afterRecovery");
        afterRecovery.setAccessible(true);
        afterRecovery.invoke(launcher.get());
        // afterRecovery must have started an activity; its intent is resolved through the package
        // manager to find the class to build.
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        ResolveInfo target = launcher.get().getPackageManager().resolveActivity(next, 0);
        // The resolved class name is loaded and narrowed to Activity; a class that is not an
        // Activity throws ClassCastException and fails the test.
        Class<? extends Activity> main = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        // The activity is built with the same intent, so it sees the action and extras that
        // afterRecovery set.
        Activity activity = Robolectric.buildActivity(main, next).setup().get();
        System.out.println("Main activity up: " + activity.getClass().getName() + " (action " + next.getAction() + ")");
    }
}
