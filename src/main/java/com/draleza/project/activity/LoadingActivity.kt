/*
 * Runs at start-up. It reads and bumps the launch counter, starts a consent update and registers
 * itself with App, whose observers later call launchMainActivity. When the stored count is -1, it
 * goes on to MainActivity straight away.
 */
package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draleza.project.App
import com.draleza.project.commons.AppPreferences
import com.draleza.project.commons.ConsentManager
import com.draleza.project.viewmodel.MainViewModel
import com.google.firebase.auth.FirebaseAuth
import component.ApplicationComponent
import javax.inject.Inject

/**
 * Splash screen: sets up consent and the App Open ad through App, counts the launches and moves on
 * to MainActivity.
 */
class LoadingActivity : AppCompatActivity() {

    @Inject
    lateinit var firebaseAuth: FirebaseAuth

    @Inject
    lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponent.Holder.get().inject(this)

        // Read before the new count is written, so the -1 check below sees the previous value.
        val launches = AppPreferences.getNumberOfLaunches(this)
        ConsentManager(this).requestConsentUpdate()
        // Reads the stored count: on the first launch (-1) no App Open ad and no splash timer are set up.
        (application as App).setLoadingActivity(this)
        // Worked example: -1 or 0 becomes 1, and 3 becomes 4.
        AppPreferences.setNumberOfLaunches(maxOf(launches, 0) + 1, this)
        if (launches == -1) {
            launchMainActivity()
        }
    }

    /**
     * Called from App's observers on the main thread; only the first call starts MainActivity.
     */
    fun launchMainActivity() {
        val app = application as App
        // Once finish has run, later calls return here without starting another MainActivity.
        if (isFinishing) return
        app.setSplashDone(true)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
