/*
 * A single Robolectric test used as an entry point: it finds the launcher activity through the
 * manifest instead of naming a class, waits for ads, and prints the view tree. It asserts nothing,
 * so it passes whenever launch and printing do not throw.
 */
package com.draronor.hd.hallhdphotoframes.vq2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draronor.hd.hallhdphotoframes.vq2.util.AdStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start: plays the host's part under Robolectric. Serves the ads stand-in on loopback, launches
 * the manifest's launcher activity, runs the main looper until the ads are in and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AdsServer.start();
        // The home screen's pulse never ends: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Throws if the manifest declares no launcher, since launch is then null.
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // At most 200 rounds of 50 ms looper time plus 50 ms real sleep, about 10 s: the sleep
        // lets the network thread answer and idle delivers the result; after that it prints
        // whatever is there.
        for (int i = 0; i < 200 && AdStore.adsResponse == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        System.out.println("== " + activity.getTitle() + " (" + home.getSimpleName() + ")");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // Ids of 0 or below, NO_ID included, and the content root are not looked up by name.
        if (view.getId() > 0 && view.getId() != android.R.id.content)
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView)
            line += " \"" + ((TextView) view).getText() + "\"";
        // isShown is false when the view or any ancestor is not visible.
        System.out.println(line + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
