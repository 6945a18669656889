// Stand-in for a device library (the phone's torch), written from this app's callers; there is no
// torch here, so it only keeps the permission result the app hands it.
package com.pddstudio.easyflashlight;

/**
 * Single instance that receives the torch permission result.
 */
public class EasyFlashlight {

    private static final EasyFlashlight instance = new EasyFlashlight();

    private int[] grantResults;

    public static EasyFlashlight getInstance() {
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.grantResults = grantResults;
    }
}
