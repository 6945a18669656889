package com.gartator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as README's start command runs it: Robolectric builds the manifest's
 * MAIN/LAUNCHER activity on a device with a few launcher apps, a user walks splash, tutorial and
 * home screen, and each screen is saved as target/screens/NAME.png. Not a test: surefire's
 * default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Apps.installPhone();
        // Frames run only as the clock moves, so the splash's endless spin keeps its timeline.
        ShadowChoreographer.setPaused(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo start = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> startClass = Class.forName(start.activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(startClass, launcher).setup().get();
        idle(11);
        save(splash, "splash");

        splash.findViewById(R.id.buttonAgree).performClick();
        Activity tutorial = open(shadowOf(splash).getNextStartedActivity());
        save(tutorial, "tutorial");

        tutorial.findViewById(R.id.buttonTutorialDone).performClick();
        Activity home = open(shadowOf(tutorial).getNextStartedActivity());
        idle(2);
        save(home, "home");
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle(1);
        return activity;
    }

    private static void idle(int seconds) {
        StartAndFlowTest.advance(seconds * 1000L);
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + new File(dir, name + ".png").getAbsolutePath());
    }
}
