package com.gartator.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;
import java.util.List;

/** The device's input for tests and the start: launcher apps installed in Robolectric's package manager. */
public class Apps {

    /** Installs a package with one MAIN/LAUNCHER activity that shows the given label. */
    public static void install(String packageName, String label, boolean system) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = label;
        packageInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        packageManager.installPackage(packageInfo);
        ComponentName componentName = new ComponentName(packageName, packageName + ".Main");
        ActivityInfo activityInfo = packageManager.addActivityIfNotPresent(componentName);
        activityInfo.nonLocalizedLabel = label;
        packageManager.addOrUpdateActivity(activityInfo);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(componentName, filter);
    }

    /**
     * A freshly started launcher on a phone: Util's static state as a new process has it, and the
     * launcher entries a phone usually has (the dock's four, some page apps, a user app).
     */
    public static void installPhone() {
        Util.booleanViewPager = true;
        Util.booleanAddFragment = Util.booleanAddDeletePage = Util.booleanTransitions = Util.booleanSetting = Util.booleanAnimation = false;
        Util.booleanMainFragmentFirstTime = Util.booleanSecondFragmentFirstTime = Util.booleanThirdFragmentFirstTime
                = Util.booleanForthFragmentFirstTime = Util.booleanFifthFragmentFirstTime = true;
        for (List<?> icons : Arrays.asList(Util.arrayListIconModelsMainFragment, Util.arrayListIconModelsSecondFragment,
                Util.arrayListIconModelsThirdFragment, Util.arrayListIconModelsForthFragment, Util.arrayListIconModelsFifthFragment)) {
            icons.clear();
        }
        Util.pageSelected = Util.countNumber = 0;
        install("com.android.contacts", "Contacts", true);
        install("com.android.mms", "Messaging", true);
        install("com.android.chrome", "Chrome", true);
        install("com.android.camera2", "Camera", true);
        install("com.android.settings", "Settings", true);
        install("com.android.gallery3d", "Gallery", true);
        install("com.android.email", "Email", true);
        install("org.example.notes", "notes", false);
    }
}
