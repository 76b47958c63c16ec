/*
 * Fills the version line once, in onCreate, from the installed package's versionName inserted into
 * a format string; nothing updates it later. Querying its own package, getPackageInfo has no
 * missing-package case to meet here.
 */
package com.mivovo.documentscanner.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivovo.documentscanner.R
import listeners.AboutBackClickListener

/**
 * About screen, opened from MainActivity's drawer. It shows the app name and version; its back
 * control runs AboutBackClickListener.
 */
class AboutActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvAboutVersion).text = getString(R.string.main_about_version, versionName)
        findViewById<View>(R.id.btnAboutBack).setOnClickListener(AboutBackClickListener(this))
    }
}
