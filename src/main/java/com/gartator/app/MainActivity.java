/*
 * Runs a home screen built around a ViewPager of eight pages from SectionsPagerAdapter, with dot
 * tabs, a bottom bar of quick-launch buttons and a button that opens AppListActivity. onCreate
 * builds the pages, binds the views and listeners, and calls showIcons last. showIcons scans the
 * installed launcher activities and fills in the buttons' icons and package names, which the click
 * handlers then use to start those apps. A long click reported through ViewPagerLongClickListener
 * reaches changeViewPager, which switches between a shrunk edit mode and the normal layout. The
 * shared flag Util.booleanAnimation tells onPageSelected which mode is active.
 */
package com.gartator.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;
import com.gartator.app.Adapter.SectionsPagerAdapter;
import com.gartator.app.Adapter.TransitionAdapter;
import com.gartator.app.Interfaces.ViewPagerLongClickListener;
import com.gartator.app.Model.TransitionModel;
import com.gartator.app.Transformations.AntiClockSpinTransformation;
import com.gartator.app.Transformations.Clock_SpinTransformation;
import com.gartator.app.Transformations.CubeInDepthTransformation;
import com.gartator.app.Transformations.CubeInRotationTransformation;
import com.gartator.app.Transformations.CubeInScalingTransformation;
import com.gartator.app.Transformations.CubeOutDepthTransformation;
import com.gartator.app.Transformations.CubeOutRotationTransformation;
import com.gartator.app.Transformations.CubeOutScalingTransformation;
import com.gartator.app.Transformations.DepthTransformation;
import com.gartator.app.Transformations.FadeOutTransformation;
import com.gartator.app.Transformations.FanTransformation;
import com.gartator.app.Transformations.FidgetSpinTransformation;
import com.gartator.app.Transformations.GateTransformation;
import com.gartator.app.Transformations.HingeTransformation;
import com.gartator.app.Transformations.HorizontalFlipTransformation;
import com.gartator.app.Transformations.PopTransformation;
import com.gartator.app.Transformations.SimpleTransformation;
import com.gartator.app.Transformations.SpinnerTransformation;
import com.gartator.app.Transformations.TossTransformation;
import com.gartator.app.Transformations.VerticalFlipTransformation;
import com.gartator.app.Transformations.VerticalShutTransformation;
import com.gartator.app.Transformations.ZoomOutTransformation;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements ViewPagerLongClickListener {
    ImageButton imageButtonMainMenu;
    ImageButton imageButtonContacts;
    ImageButton imageButtonSMS;
    ImageButton imageButtonChrome;
    ImageButton imageButtonCamera;
    /**
     * Assigned in showIcons, which onCreate calls last, so it is set before any click handler
     * below can run.
     */
    public static PackageManager manager;
    /**
     * These four package names stay null until showIcons finds a matching launcher activity, which
     * is why each click handler checks for null first.
     */
    String contactsPackageName;
    String smsPackageName;
    String chromePackageName;
    String cameraPackageName;
    String TAG = MainActivity.class.getSimpleName();
    SectionsPagerAdapter sectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager vpPager;
    TabLayout tabLayout;
    /**
     * Index passed to the next add call; after onCreate it holds 7, the index of the last of the
     * eight pages.
     */
    int viewPosition = 0;

    RecyclerView recyclerViewTransition;
    TransitionAdapter mAdapter;
    List<TransitionModel> transitionModels =  new ArrayList<>();

    private SectionsPagerAdapter pagerAdapter = null;
    Boolean isRight = true;

    Boolean firstTime = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        SimpleTransformation simpleTransformation = new SimpleTransformation();
        DepthTransformation depthTransformation = new DepthTransformation();
        ZoomOutTransformation zoomOutTransformation = new ZoomOutTransformation();
        Clock_SpinTransformation clockSpinTransformation = new Clock_SpinTransformation();
        AntiClockSpinTransformation antiClockSpinTransformation = new AntiClockSpinTransformation();
        FidgetSpinTransformation fidgetSpinTransformation = new FidgetSpinTransformation();
        VerticalFlipTransformation verticalFlipTransformation = new VerticalFlipTransformation();
        HorizontalFlipTransformation horizontalFlipTransformation = new HorizontalFlipTransformation();
        PopTransformation popTransformation = new PopTransformation();
        FadeOutTransformation fadeOutTransformation = new FadeOutTransformation();
        CubeOutRotationTransformation cubeOutRotationTransformation = new CubeOutRotationTransformation();
        CubeInRotationTransformation cubeInRotationTransformation = new CubeInRotationTransformation();
        CubeOutScalingTransformation cubeOutScalingTransformation = new CubeOutScalingTransformation();
        CubeInScalingTransformation cubeInScalingTransformation = new CubeInScalingTransformation();
        CubeOutDepthTransformation cubeOutDepthTransformation = new CubeOutDepthTransformation();
        CubeInDepthTransformation cubeInDepthTransformation = new CubeInDepthTransformation();
        HingeTransformation hingeTransformation = new HingeTransformation();
        GateTransformation gateTransformation = new GateTransformation();
        TossTransformation tossTransformation = new TossTransformation();
        FanTransformation fanTransformation = new FanTransformation();
        SpinnerTransformation spinnerTransformation = new SpinnerTransformation();
        VerticalShutTransformation verticalShutTransformation = new VerticalShutTransformation();

        //element declarations
        imageButtonContacts = (ImageButton)findViewById(R.id.imageButtonContacts);
        imageButtonSMS = (ImageButton)findViewById(R.id.imageButtonSMS);
        imageButtonMainMenu =  (ImageButton)findViewById(R.id.imageButtonMainMenu);
        imageButtonChrome = (ImageButton)findViewById(R.id.imageButtonChrome);
        imageButtonCamera = (ImageButton)findViewById(R.id.imageButtonCamera);
        tabLayout = (TabLayout)findViewById(R.id.tabDots);
        vpPager = (ViewPager) findViewById(R.id.viewpager);

        // Set up the ViewPager with the sections adapter.
        sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // Pages go in at indices 0 to 7: "Images" at 0, "First" at 1, then six "Second" pages.
        // Only page 0 is treated specially, by onPageSelected and changeViewPager.
        sectionsPagerAdapter.add(viewPosition,"Images");
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"First");
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        vpPager.setAdapter(sectionsPagerAdapter);
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        vpPager.setAdapter(sectionsPagerAdapter);
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        vpPager.setAdapter(sectionsPagerAdapter);
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        vpPager.setAdapter(sectionsPagerAdapter);
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        vpPager.setAdapter(sectionsPagerAdapter);
        viewPosition++;
        sectionsPagerAdapter.add(viewPosition,"Second");
        // The pager reads its page count from the adapter, so this last setAdapter call, after the
        // eighth add, binds all eight pages.
        vpPager.setAdapter(sectionsPagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so with eight pages most
        // fragments are not rebuilt while swiping.
        vpPager.setOffscreenPageLimit(4);
        // The first argument reverses the drawing order, so pages are drawn in reverse order while
        // the transformation runs.
        vpPager.setPageTransformer( true, simpleTransformation);
        // Starts on page 1, with the "Images" page 0 to its left. The listener is added below this
        // call, so this first selection does not go through onPageSelected.
        vpPager.setCurrentItem(1);

        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d(TAG,"onPageScrollStateChanged " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG,"onPageSelected " + position);
                // In edit mode changeViewPager controls the menu, so the bottom bar and dots are
                // left alone. Otherwise page 0 hides both and any other page shows them: selecting
                // 0 gives GONE, selecting 3 gives VISIBLE.
                if(!Util.booleanAnimation){
                    if(position ==0) {
                        findViewById(R.id.relativeLayoutBelow).setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                    }else{
                        findViewById(R.id.relativeLayoutBelow).setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        });


        // With autoRefresh true, the tabs rebuild whenever the adapter's data changes, so there is
        // always one dot per page, eight here.
        tabLayout.setupWithViewPager(vpPager, true);


        imageButtonContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when showIcons found no such app, so there is nothing to open.
                if (contactsPackageName == null) {
                    return;
                }
                // Uses the package's own launcher entry, which showIcons confirmed exists, to
                // build the start intent.
                Intent i = manager.getLaunchIntentForPackage(contactsPackageName );
                startActivity(i);
            }
        });

        imageButtonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smsPackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(smsPackageName );
                startActivity(i);
            }
        });

        imageButtonMainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"Main Menu Clicked");
                // The main menu button opens AppListActivity instead of launching a stored
                // package.
                Intent intent = new Intent(MainActivity.this,AppListActivity.class);
                startActivity(intent);
            }
        });
        imageButtonChrome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chromePackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(chromePackageName);
                startActivity(i);
            }
        });
        imageButtonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraPackageName == null) {
                    return;
                }
                Intent i = manager.getLaunchIntentForPackage(cameraPackageName);
                startActivity(i);
            }
        });

        //transition and settings buttons start hidden
        findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
        // These two buttons appear only in edit mode: changeViewPager(true) shows them and
        // changeViewPager(false) hides them again.
        findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
        //recycler View for Transition
        recyclerViewTransition = (RecyclerView)findViewById(R.id.recyclerViewTransition);
        // Lays out the transition items in one horizontal row that scrolls sideways.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTransition.setLayoutManager(mLayoutManager);
        recyclerViewTransition.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTransition.setAdapter(mAdapter);
        recyclerViewTransition.setVisibility(View.INVISIBLE);
        // Runs after the RecyclerView is set up; with no adapter assigned, setTransitionData does
        // nothing.
        setTransitionData();

        // Tapping the transition button swaps the two edit-mode buttons for the transition list,
        // which stays visible until something else hides it.
        findViewById(R.id.imageButtonTransition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
                findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
                recyclerViewTransition.setVisibility(View.VISIBLE);

            }
        });

        // Called after every dock button is bound, because it sets their drawables.
        showIcons();
    }
    /**
     * Tells the adapter to redraw the transition list from its current data, and does nothing
     * while mAdapter is null.
     */
    private void setTransitionData(){

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Asks the PackageManager for every activity that handles MAIN with the LAUNCHER category, the
     * entries a launcher lists. It then walks them and matches three buttons by package name with
     * String.matches, a whole-string regex match, and the camera button by the visible label
     * "Camera". When several entries match the same button, the last one wins both the icon and
     * the name. A button with no match keeps its layout icon and a null package name.
     */
    private void showIcons() {
        manager = this.getPackageManager();

        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> availableActivities = manager.queryIntentActivities(i, 0);
        // The else-if chain lets each activity fill at most one button, and the package checks run
        // before the label check.
        for(ResolveInfo resolveInfo : availableActivities){
            if(resolveInfo.activityInfo.packageName.matches("com.android.contacts")){
                imageButtonContacts.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                contactsPackageName =  resolveInfo.activityInfo.packageName;
            }
            else if(resolveInfo.activityInfo.packageName.matches("com.android.mms")){
                imageButtonSMS.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                smsPackageName =  resolveInfo.activityInfo.packageName;
            }
            else if(resolveInfo.activityInfo.packageName.matches("com.android.chrome")){
                imageButtonChrome.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
                chromePackageName =  resolveInfo.activityInfo.packageName;
            }
            else if(resolveInfo.loadLabel(manager).toString().matches("Camera")){
                imageButtonCamera.setImageDrawable(resolveInfo.activityInfo.loadIcon(manager));
               cameraPackageName =  resolveInfo.activityInfo.packageName;
            }
        }
    }


    @Override
    public void onViewPagerLongClickListener(Boolean booleanViewPager) {
        Log.d(TAG,"Interface Called " +  booleanViewPager);
        changeViewPager(booleanViewPager);
    }

    /**
     * Enters edit mode when the argument is true and restores the normal layout when it is false.
     * Each branch sets Util.booleanAnimation before its setCurrentItem call, so the onPageSelected
     * that a page change fires sees the new mode.
     */
    void changeViewPager(Boolean booleanViewPager){
        if(booleanViewPager){
            // Over 500 ms, animates the pager container's margins from their current values to an
            // inset on every side, so the pages shrink inside the screen.
            ViewPropertyObjectAnimator.animate(findViewById(R.id.relativeLayoutViewPager))
                    .margin(30)
                    .leftMargin(100)
                    .rightMargin(100)
                    .topMargin(100)
                    .bottomMargin(100)
                    .setDuration(500)
                    .start();
            // Set before notifyDataSetChanged and setCurrentItem(0), so selecting page 0 here does
            // not hide the bottom bar through onPageSelected.
            Util.booleanAnimation = true;
            sectionsPagerAdapter.notifyDataSetChanged();
            vpPager.setCurrentItem(0);
            // Gives the shrunk container a translucent tinted background. The false branch clears
            // it with a null background.
            findViewById(R.id.relativeLayoutViewPager).setBackground(new ColorDrawable(Color.parseColor("#68e1dada")));
            // Hides the dock in edit mode and shows the transition and settings buttons in its
            // place.
            findViewById(R.id.linearLayoutMenu).setVisibility(View.INVISIBLE);
            findViewById(R.id.imageButtonTransition).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonMainSettings).setVisibility(View.VISIBLE);
        }else
        {
            // Animates the margins back to zero over 1000 ms, twice as long as entering edit mode.
            ViewPropertyObjectAnimator.animate(findViewById(R.id.relativeLayoutViewPager))
                    .margin(0)
                    .setDuration(1000)
                    .start();
            findViewById(R.id.relativeLayoutViewPager).setBackground(null);
            findViewById(R.id.linearLayoutMenu).setVisibility(View.VISIBLE);
            findViewById(R.id.imageButtonTransition).setVisibility(View.INVISIBLE);
            findViewById(R.id.imageButtonMainSettings).setVisibility(View.INVISIBLE);
            // Cleared before setCurrentItem(1), so the page change runs onPageSelected's normal
            // branch and, since 1 is not 0, shows the bottom bar and dots.
            Util.booleanAnimation = false;
            vpPager.destroyDrawingCache();
            vpPager.setCurrentItem(1);
        }
    }
}
