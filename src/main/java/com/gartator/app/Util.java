/*
 * Holds process-wide static state shared by the activities and fragments. It keeps the mode flags
 * that MainActivity sets and reads, per-fragment first-run flags with their icon lists, and
 * references to fragment instances. The values last only as long as the process and start from
 * these defaults when it restarts.
 */
package com.gartator.app;

import com.gartator.app.Fragments.DashBoardFragment;
import com.gartator.app.Fragments.FifthFragment;
import com.gartator.app.Fragments.ForthFragment;
import com.gartator.app.Fragments.MainFragment;
import com.gartator.app.Fragments.SecondFragment;
import com.gartator.app.Fragments.ThirdFragment;
import com.gartator.app.Model.IconModel;

import java.util.ArrayList;

public class Util {

    //main Parts
    public static Boolean booleanViewPager = true;

    /**
     * True only while MainActivity's pager is in its shrunk edit mode, and while it is true
     * onPageSelected leaves the bottom bar and dots alone.
     */
    public static Boolean booleanAnimation = false;
    public static Boolean booleanAddFragment = false;
    public static int countNumber = 0;

    public static Boolean booleanAddDeletePage = false;
    public static Boolean booleanTransitions = false;
    public static Boolean booleanSetting = false;
    public static int pageSelected = 0;

    //first Fragment Part
    public static Boolean booleanMainFragmentFirstTime = true;
    /**
     * Being static, each list outlives any single fragment instance, so its icons survive the
     * fragment being destroyed and rebuilt.
     */
    public static ArrayList<IconModel> arrayListIconModelsMainFragment = new ArrayList<>();

    //second Fragment Part
    public static Boolean booleanSecondFragmentFirstTime = true;
    public static ArrayList<IconModel> arrayListIconModelsSecondFragment = new ArrayList<>();

    //third Fragment Part
    public static Boolean booleanThirdFragmentFirstTime = true;
    public static ArrayList<IconModel> arrayListIconModelsThirdFragment = new ArrayList<>();

    //forth Fragment Part
    public static Boolean booleanForthFragmentFirstTime = true;
    public static ArrayList<IconModel> arrayListIconModelsForthFragment = new ArrayList<>();

    //fifth Fragment Part
    public static Boolean booleanFifthFragmentFirstTime = true;
    public static ArrayList<IconModel> arrayListIconModelsFifthFragment = new ArrayList<>();


    public static Boolean showIcons=false;


    //Fragments
    public static MainFragment mainFragment;
    public static SecondFragment secondFragment;
    public static ThirdFragment thirdFragment;
    public static ForthFragment forthFragment;
    public static FifthFragment fifthFragment;
    public static DashBoardFragment dashBoardFragment;
}
