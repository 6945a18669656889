/*
 * Plays a timed intro before the tutorial. At start it hides three views and the bottom area. At 2
 * s it slides my_view up into place, and at 4 s it spins my_view without end while the side views
 * slide in and the text is typed out letter by letter. 6 s after that, at 10 s, it fades my_view
 * and reveals the bottom area, whose agree button opens TutorialActivity and finishes this
 * activity.
 */
package com.gartator.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import believe.cht.fadeintextview.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SplashActivity extends AppCompatActivity {

    TextView textView;
    View myView;
    View rightView;
    View leftView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }


        textView = (TextView) findViewById(R.id.textView);
        myView = findViewById(R.id.my_view);
        rightView = findViewById(R.id.rightView);
        leftView = findViewById(R.id.leftView);
        // INVISIBLE, not GONE, keeps these views laid out, so getHeight returns their real size
        // when the slide methods read it later.
        myView.setVisibility(View.INVISIBLE);
        rightView.setVisibility(View.INVISIBLE);
        leftView.setVisibility(View.INVISIBLE);

        // Both delays count from onCreate, so the 2000 ms slideUp has finished by the time
        // rotateImage runs at 4000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slideUp(myView);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rotateImage();
            }
        }, 4000);

        findViewById(R.id.buttonAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashActivity.this,TutorialActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the tutorial does
                // not return here.
                finish();
            }
        });
        findViewById(R.id.relativeLayoutBottom).setVisibility(View.INVISIBLE);
    }

    void rotateImage(){
        // The pivot points 0.5f relative to itself put the rotation center at the middle of the
        // view.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // one full turn every 5 seconds, repeated forever
        rotate.setDuration(5000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        myView.startAnimation(rotate);

        slideLeft(rightView);
        slideRight(leftView);
        // Each letter takes 250 ms to appear, so the 12 characters of "Galaxy Theme" take about 3
        // s.
        textView.setLetterDuration(250);
        textView.setText("Galaxy Theme");
        textView.isAnimating();
        hideEarthImage();

    }


    private void hideEarthImage() {

        Handler mHandler = new Handler();
        // Runs 6000 ms after rotateImage, which is 10 s after onCreate.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.FadeOut)
                        .duration(200)
                        .playOn(myView);

                myView.setVisibility(View.INVISIBLE);
                // Reveals the bottom area hidden in onCreate, so the agree button can only be
                // tapped once the intro ends.
                findViewById(R.id.relativeLayoutBottom).setVisibility(View.VISIBLE);
            }
        }, 6000);
    }

    private void animateDiagonalPan(final View v){
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayoutSplash);
        int top = relativeLayout.getTop();
        int left = relativeLayout.getLeft();
        int bottom = relativeLayout.getBottom();
        int right = relativeLayout.getRight();
        // Moves the view from the layout's left and top edges to its right and bottom edges, a
        // diagonal path. Each pass takes 4 s and the animation repeats 10 times, so it plays 11
        // times in all.
        TranslateAnimation animation = new TranslateAnimation(left, right , top, bottom );

        animation.setDuration(4000);
        animation.setRepeatCount(10);
        animation.setInterpolator(new AccelerateInterpolator());
        v.setRotation(120);
        v.startAnimation(animation);                    // Start animating the image

    }

    private void slideRight(View view){
        view.setVisibility(View.VISIBLE);
        // Uses the view's height as the horizontal distance: with a height of 200 the view starts
        // 200 px to the left and ends in place. With fillAfter it stays at the end position.
        TranslateAnimation  animate = new TranslateAnimation(-view.getHeight(),0, 0, 0);
        animate.setDuration(2000);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    void slideLeft(View view){
        view.setVisibility(View.VISIBLE);
        // Mirrors slideRight and starts the view one height to the right of its place.
        TranslateAnimation  animate = new TranslateAnimation(view.getHeight(), 0, 0, 0);
        animate.setDuration(2000);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }


    public void slideUp(View view){
        view.setVisibility(View.VISIBLE);
        // Starts the view one height below its place and moves it up to rest there.
        TranslateAnimation animate = new TranslateAnimation(0,0,view.getHeight(), 0);
        animate.setDuration(2000);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    // slide the view from its current position to below itself
    public void slideDown(View view){
        // Leaves the visibility as it is, and with fillAfter the view stays drawn one height
        // below.
        TranslateAnimation animate = new TranslateAnimation(0,0, 0, view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }
}
