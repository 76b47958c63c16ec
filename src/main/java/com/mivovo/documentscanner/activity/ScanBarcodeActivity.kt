/*
 * onCreate builds a BarcodeDetector, feeds its results to ScanResultListener and ties both to a
 * CameraSource, while ScanSurfaceCallback starts the source when the preview surface exists.
 * canShowResult and the overlay are the state shared with the listeners; onCompleted restores both
 * when any fragment of this activity is destroyed.
 */
package com.mivovo.documentscanner.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.BarcodeDetector
import databinding.ScanBarcodeBinding
import listeners.CompletionCallback
import listeners.ScanBarcodeBackListener
import listeners.ScanResultListener
import listeners.ScanSurfaceCallback
import java.io.IOException

/**
 * QR code scanner. The camera preview fills the screen; ScanResultListener opens the result sheet
 * for the first code read. Once the sheet is gone, whichever button closed it, onCompleted lets
 * the next code open it again.
 */
class ScanBarcodeActivity : AppCompatActivity(), CompletionCallback {

    lateinit var binding: ScanBarcodeBinding

    @JvmField
    var cameraSource: CameraSource? = null

    /**
     * onCompleted sets it back to true after each result.
     */
    @JvmField
    var canShowResult = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScanBarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val barcodeDetector = BarcodeDetector.Builder(this).build()
        barcodeDetector.setProcessor(ScanResultListener(this))
        // 640x480 is a request; CameraSource picks the closest preview size the camera supports.
        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setRequestedPreviewSize(640, 480)
            .setAutoFocusEnabled(true)
            .build()
        // The camera starts when the surface exists, or asks for CAMERA first (request 201).
        binding.surfaceView.holder.addCallback(ScanSurfaceCallback(this))
        binding.tvBack.setOnClickListener(ScanBarcodeBackListener(this))
        // The sheet's buttons other than Close only dismiss it.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                onCompleted()
            }
        }, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request was interrupted, so it is checked before
        // indexing.
        if (requestCode == 201 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            try {
                // start throws IOException when the camera cannot use the surface; that is only
                // printed, leaving the preview blank.
                cameraSource!!.start(binding.surfaceView.holder)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun onCompleted() {
        // Undoes the state a shown result leaves: the overlay becomes visible again and the gate
        // reopens.
        binding.scanOverlay.visibility = View.VISIBLE
        canShowResult = true
    }
}
