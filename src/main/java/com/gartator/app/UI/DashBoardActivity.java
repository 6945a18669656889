package com.gartator.app.UI;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.gartator.app.Adapter.ViewPagerAdapter;
import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Interfaces.BackPress;
import com.gartator.app.Interfaces.DashBoardActivityWallpaperChangeListener;
import com.gartator.app.Interfaces.DashBoardFragmentWallpaperChangeListener;
import com.gartator.app.Interfaces.ImageListener;
import com.gartator.app.R;
import com.gartator.app.Util;

/**
 * Home screen host: page 0 is the wallpaper grid, page 1 the dashboard. It passes a chosen
 * wallpaper on to the dashboard and routes Back to the dashboard's open panel or edit mode.
 */
public class DashBoardActivity extends AppCompatActivity implements DashBoardActivityWallpaperChangeListener, ImageListener {

    String TAG = DashBoardActivity.class.getSimpleName();
    ViewPager viewPagerDashBoardActivity;

    // Set by the dashboard each time its view is built, so it always names the live fragment.
    static DashBoardFragment dashBoardFragment;

    public static void getDashBoardFragmentContext(DashBoardFragment context) {
        dashBoardFragment = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        viewPagerDashBoardActivity = (ViewPager) findViewById(R.id.viewPagerDashBoardActivity);
        viewPagerDashBoardActivity.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        // Opens on the dashboard; the wallpapers lie one swipe to the left.
        viewPagerDashBoardActivity.setCurrentItem(1);
    }

    @Override
    public void changedWallpaper(String imageURL) {
        Log.d(TAG, "changedWallpaper " + imageURL);
        DashBoardFragmentWallpaperChangeListener listener = dashBoardFragment;
        listener.changedWallpaper(imageURL);
    }

    @Override
    public void onChangeWallpaper() {
        viewPagerDashBoardActivity.setCurrentItem(1);
    }

    @Override
    public void onClickSideImageListener() {
        viewPagerDashBoardActivity.setCurrentItem(0);
    }

    /**
     * Closes the innermost open state first: the settings panel, then the transition list, then
     * edit mode (Util.booleanViewPager is false while the pages are in edit mode). The home
     * screen itself stays on Back.
     */
    @Override
    public void onBackPressed() {
        BackPress backPress = dashBoardFragment;
        if (Util.booleanSetting) {
            backPress.onSettinBackPressed();
        } else if (Util.booleanTransitions) {
            backPress.onTransitionBackPressed();
        } else if (!Util.booleanViewPager) {
            backPress.onViewPagerBackPressed();
        }
    }
}
