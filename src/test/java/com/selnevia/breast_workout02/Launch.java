package com.selnevia.breast_workout02;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selnevia.breast_workout02.Activity_Program.Activity_StartLogo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Starts the app as its host does: App from the manifest, then the launcher screen (run with mvn test -Dtest=Launch). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true); // frames run as the clock moves, not in a loop at one instant
        // setup runs create, start and resume.
        Activity splash = Robolectric.buildActivity(Activity_StartLogo.class).setup().get();
        System.out.println("Showing: " + splash.getClass().getSimpleName());
        // Five seconds of main-looper time let the splash screen's delayed start of the next
        // screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is taken from the intent, so whichever one the splash chose is started.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("Showing: " + shown.getClass().getSimpleName());
    }
}
