/*
 * Shows a four-slide introduction on first launch and then routes to the next screen. onCreate
 * reads "IsFirstTimeLaunch" and, when it is false, calls launchNextScreen, which clears the flag,
 * chooses AccessRequestActivity or MainActivity from folder presence, runtime permissions and
 * "isPermissionAllow", and finishes. Otherwise a ViewPager shows the slides through PageAdapter,
 * and pageChangeListener keeps the dot row and the button labels in step with the page. The skip
 * and next buttons hand off to listeners given this activity.
 */
package com.mivovo.documentscanner.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.dialog.StorageDirs
import app.progress.PreferenceHelper
import app.progress.PreferenceManager
import com.mivovo.documentscanner.MainActivity
import com.mivovo.documentscanner.R
import listeners.WelcomeFinishClickListener
import listeners.WelcomeNextClickListener
import java.io.File

class WelcomeActivity : AppCompatActivity() {

    /**
     * Slide order; its size sets the page count, the number of dots and which index counts as the
     * last page.
     */
    val layouts = intArrayOf(R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3, R.layout.welcome_slide4)
    var pager: ViewPager? = null
    var dotsLayout: LinearLayout? = null
    var skipButton: Button? = null
    var nextButton: Button? = null
    /**
     * Assigned at the start of onCreate; later uses assert it with !!.
     */
    var preferences: PreferenceManager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = PreferenceManager(this)
        // A missing key reads as true, so a fresh install shows the slides.
        val firstTime = preferences!!.sharedPreferences.getBoolean("IsFirstTimeLaunch", true)

        // There is no return after finish(), so onCreate goes on to inflate and wire the layout
        // anyway.
        if (!firstTime) {
            launchNextScreen()
            finish()
        }


        // Inflated with no parent so each required view can be checked before setContentView; a
        // missing id throws NullPointerException naming its resource.
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)

        val btnNext = view.findViewById<Button>(R.id.btn_next)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.btn_next)
                )
            )
        val btnSkip = view.findViewById<Button>(R.id.btn_skip)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.btn_skip)

                )
            )
        val layoutDots = view.findViewById<LinearLayout>(R.id.layoutDots)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.layoutDots)
                )
            )
        val llBottom = view.findViewById<LinearLayout>(R.id.llBottom)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.llBottom)
                )
            )
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.view_pager)
                )
            )


        setContentView(view)

        // The fields are looked up again on the activity after setContentView; the checked locals
        // above are not used after the checks.
        pager = findViewById(R.id.view_pager)
        dotsLayout = findViewById(R.id.layoutDots)
        skipButton = findViewById(R.id.btn_skip)
        nextButton = findViewById(R.id.btn_next)


        // Dots are drawn before the adapter is attached, so the first dot is selected from the
        // start.
        updateDots(0)
        val adapter = PageAdapter()
        pager!!.adapter = adapter
        pager!!.addOnPageChangeListener(pageChangeListener)
        skipButton!!.setOnClickListener(WelcomeFinishClickListener(this))


        nextButton!!.setOnClickListener(WelcomeNextClickListener(this))
    }

    /**
     * Rebuilds the whole dot row on every call. currentSlider must lie in 0 until layouts.size;
     * e.g. updateDots(2) with four layouts adds four unselected dots and then marks the third
     * selected.
     */
    fun updateDots(currentSlider: Int) {

        val dots = arrayOfNulls<ImageView>(layouts.size)
        dotsLayout!!.removeAllViews()

        for (i in dots.indices) {

            dots[i] = ImageView(this)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so each dot gets 8 px on the left and right.
            params.setMargins(8, 0, 8, 0)
            dots[i]!!.layoutParams = params

            dots[i]!!.setImageResource(R.drawable.page_indicator_unselected)
            dotsLayout!!.addView(dots[i])
        }
        // Guards the selected-dot lookup when layouts is empty.
        if (dots.isNotEmpty()) {
            dots[currentSlider]!!.setImageResource(R.drawable.page_indicator_selected)
        }
    }

    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {

            updateDots(position)

            // With four layouts the last index is 3: there the next button reads start and skip is
            // hidden; any other page restores both.
            if (position == layouts.size - 1) {

                nextButton!!.text = getString(R.string.start)
                skipButton!!.visibility = View.INVISIBLE
            } else {

                nextButton!!.text = getString(R.string.next)
                skipButton!!.visibility = View.VISIBLE
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * The flag is written before routing, so later launches skip the slides.
     */
    fun launchNextScreen() {
        val editor = preferences!!.editor

        editor.putBoolean("IsFirstTimeLaunch", false)
        editor.commit()
        val root = Environment.getExternalStorageDirectory()
        val f = File(root, StorageDirs.documentsDir)
        val dir = File(f, "DocumentScanner")
        // When the folder exists, the access screen opens regardless of runtime permissions.
        if (dir.exists()) {
            val intent = Intent(this@WelcomeActivity, AccessRequestActivity::class.java)
            startActivity(intent)

        } else {

            // Any one of the three missing sends the user down the access path.
            if (PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.CAMERA) ||
                PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                PackageManager.PERMISSION_DENIED == ActivityCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                // Any value other than true opens the access screen; e.g. camera granted, write
                // denied and the flag true goes to MainActivity.
                if (PreferenceHelper.getBoolean(this, "isPermissionAllow") != true) {
                    val intent = Intent(this@WelcomeActivity, AccessRequestActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this@WelcomeActivity, MainActivity::class.java)
                startActivity(intent)
            }
        }
        // Reached on every branch, so the welcome screen never stays behind the next one.
        finish()
    }

    /**
     * Each page's view is its own key object, which is why isViewFromObject compares by identity.
     */
    inner class PageAdapter: PagerAdapter() {

        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }


        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated against the container for layout params but not attached, then added by
            // hand, since the adapter must add the view itself.
            val view = layoutInflater.inflate(layouts[position], container, false)
            container.addView(view)

            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            // Removes the same view instantiateItem added and returned as the key.
            container.removeView(view)
        }
    }

}
