/*
 * Shows a splash layout that fades in, then after a fixed 1200 millisecond delay runs
 * SplashNavigator to move on. The Handler is created on the main thread, so the delayed task runs
 * there.
 */
package com.talrator.hritik.ignite_quotes;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        RelativeLayout container = findViewById(R.id.splash_container);
        container.setAnimation(fadeInAnimation);
        // The delay is counted from onCreate, not from the end of the fade animation.
        new Handler().postDelayed(new SplashNavigator(this), 1200);
    }
}
