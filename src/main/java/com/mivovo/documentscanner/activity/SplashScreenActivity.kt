/*
 * The main looper's handler keeps the runnable, and through it this activity, for 1500 ms. The
 * runnable then runs on the UI thread, so it can start the next activity and finish this one
 * directly.
 */
package com.mivovo.documentscanner.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.mivovo.documentscanner.R
import listeners.SplashNavigationRunnable

/**
 * Launcher screen. Shows the splash for a moment, then SplashNavigationRunnable opens the welcome,
 * access request or main screen and finishes this one.
 */
class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Handler(Looper.getMainLooper()).postDelayed(SplashNavigationRunnable(this), 1500)
    }
}
