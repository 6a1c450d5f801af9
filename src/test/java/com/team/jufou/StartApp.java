package com.team.jufou;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the stub servers on 127.0.0.1, the app pointed at them through its own settings, and
 * the manifest's launcher activity started as the host starts it (MApplication already created).
 * Prints the visible texts of the screen that shows and writes it to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        ActivityInfo info = found.get(0).activityInfo;
        launcher.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher).setup().get();
        settle(2000);
        screen = followStarted(screen);
        settle(1000);

        System.out.println("API server " + servers.apiUrl + ", IM server " + servers.imAddress);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start.png");
        screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
