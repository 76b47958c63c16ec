/*
 * Walks the user through granting camera and storage access before the app continues. A tap on the
 * allow button hands control to a listener. On Q and later, openFolderPicker opens the system tree
 * picker aimed at Documents/DocumentScanner. onActivityResult keeps persistable read and write
 * grants for the chosen tree, sets "isGranted" when the path names DocumentScanner, and then asks
 * for the runtime permissions. onRequestPermissionsResult branches on request code: the storage,
 * write and settings codes store "isPermissionAllow" and post a finish runnable a second later,
 * while refusals lead to a dialog, a toast or a rebuilt screen, mostly after consulting
 * isStorageAccessMissing.
 */
package com.mivovo.documentscanner.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.storage.StorageManager
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.StorageDirs
import app.progress.ActivityUtils
import app.progress.PreferenceHelper
import com.mivovo.documentscanner.R
import listeners.AccessRequestButtonListener
import listeners.AccessRequestFinishRunnable
import listeners.AccessRequestNoOpListener
import listeners.AccessRequestSettingsListener
import listeners.AllFilesAccessDialogListener
import listeners.AppSettingsDialogListener
import java.io.File
import androidx.appcompat.app.AlertDialog as AlertDialog2

class AccessRequestActivity : AppCompatActivity() {
    //permissions
    val PERMISSION_REQUEST_STORAGE = 1234
    val PERMISSION_REQUEST_SETTINGS = 12345
    val PERMISSION_REQUEST_WRITE = 123456
    val FOLDER_PICKER_REQUEST_CODE = 12
    /**
     * The permissions isStorageAccessMissing checks one by one and the set requested after a
     * correct folder pick.
     */
    val storagePermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    val storagePermissionsWithWrite = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val logTag = "Splash: "
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity; the
     * permission branches use it to delay the finish runnable by 1000 ms.
     */
    val handler = Handler()

    /**
     * Results for this code lead to the settings dialog when a permission was refused with no
     * rationale left to show.
     */
    val PERMISSION_REQUEST_DENIED = 100

    /**
     * True when access still has to be granted. Without the folder, or below Q, any permission in
     * storagePermissions that is not granted makes it true, e.g. camera granted and
     * READ_EXTERNAL_STORAGE denied gives true.
     */
    val isStorageAccessMissing: Boolean
        get() {
            val root = Environment.getExternalStorageDirectory()
            val documentsFolder = File(root, StorageDirs.documentsDir)
            val dir = File(documentsFolder, "DocumentScanner")
            // On Q and later, once the folder exists, persisted URI grants and the camera
            // permission decide the result. Storage permissions are not checked in that case.
            if(dir.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("Size ", contentResolver.persistedUriPermissions.size.toString())
                // Example: one persisted grant plus camera granted gives false, even if
                // READ_EXTERNAL_STORAGE is denied; zero persisted grants gives true whatever the
                // camera state.
                return (contentResolver.persistedUriPermissions.size <= 0) || ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            }

            for (permission in storagePermissions) {
                if (ContextCompat.checkSelfPermission(
                        applicationContext,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return true
                }
            }

            return false
        }

    /**
     * Below Q nothing is launched; on Q and later the picked tree comes back to onActivityResult
     * under FOLDER_PICKER_REQUEST_CODE.
     */
    fun openFolderPicker() {
        val storageManager = applicationContext.getSystemService(STORAGE_SERVICE) as StorageManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val intent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            // A second picker intent is built just to read the INITIAL_URI extra the platform puts
            // on it; the adjusted URI is then placed on the first intent.
            val initialUriStorageManager = applicationContext.getSystemService(STORAGE_SERVICE) as StorageManager
            val initialUriIntent = initialUriStorageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
            var uri = initialUriIntent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")
            var uriString = uri.toString()
            Log.d(logTag, "INITIAL_URI scheme: $uriString")
            // Traced: ".../root/X" becomes ".../document/X" and then
            // ".../document/X%3A%2FDocuments%2FDocumentScanner", the URL-encoded ":" and path
            // pointing the picker at that folder.
            uriString = uriString.replace("/root/", "/document/")
            uriString = uriString + "%3A" + "/Documents/DocumentScanner".replace("/", "%2F")
            uri = Uri.parse(uriString)
            intent.putExtra("android.provider.extra.INITIAL_URI", uri)
            // Persistable, read and write flags are requested so onActivityResult can take lasting
            // grants on the returned tree.
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            Log.d(logTag, "uri: $uri")
            startActivityForResult(intent, FOLDER_PICKER_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Set when a permission is still refused and the platform offers no rationale for it.
        var neverAskAgain = false

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This branch returns, so none of the request-code checks below run for the folder code.
        if (requestCode == FOLDER_PICKER_REQUEST_CODE) {

            // A granted first result takes no action in this branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                for (permission in permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            permission
                        ) && ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) != PackageManager.PERMISSION_GRANTED
                    )
                        neverAskAgain = true
                }
                if (neverAskAgain) {
                    AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", AppSettingsDialogListener(this@AccessRequestActivity))
                        .setNegativeButton("Cancel", AccessRequestNoOpListener())
                        .setCancelable(false)
                        .create()
                        .show()
                }

                // The toast appears on every refusal here, whether or not the dialog was shown.
                Toast.makeText(application, "Permission required", Toast.LENGTH_LONG).show()
            }
            return
        }

        if (requestCode == PERMISSION_REQUEST_DENIED) {

            // Starts true, so an empty grantResults counts as accepted and no dialog follows.
            var allAccepted = true
            if (grantResults.isNotEmpty()) {
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allAccepted = false
                        break
                    }
                }
            }
            if (!allAccepted) {
                var neverAskAgainSelected = false
                // Each permission falls in one case: rationale available is just logged; no
                // rationale and not granted marks never-ask-again; no rationale and granted is
                // logged as allowed.
                for (permission in permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                        Log.e("denied", permission)
                    else {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                permission
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            neverAskAgainSelected = true
                            Log.e("set to never ask again", permission)
                        } else
                            Log.e("allowed", permission)
                    }
                }
                if (neverAskAgainSelected) {
                    // Uses the AndroidX builder with a settings listener different from the one in
                    // the folder branch.
                    val builder = AlertDialog2.Builder(this)
                    builder.setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                        "for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", AccessRequestSettingsListener(this@AccessRequestActivity))
                        .setNegativeButton("Cancel", AccessRequestNoOpListener())
                        .setCancelable(false)
                    builder.create().show()
                }
            }
        }

        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            when {
                // An empty result is ignored; otherwise isStorageAccessMissing is re-evaluated
                // instead of reading grantResults, so on Q with the folder present the persisted
                // grants decide.
                grantResults.isNotEmpty() -> if (isStorageAccessMissing) {
                    // Permissions are still missing after the prompt. The folder grant's flag is
                    // cleared and the screen rebuilt, so the stored flag no longer remains.
                    PreferenceHelper.putBoolean(this@AccessRequestActivity, "isGranted", false)
                    recreate()
                } else {
                    PreferenceHelper.putBoolean(
                        this@AccessRequestActivity,
                        "isPermissionAllow",
                        true
                    )
                    // The finish runnable runs 1000 ms after "isPermissionAllow" is stored.
                    handler.postDelayed(AccessRequestFinishRunnable(this@AccessRequestActivity), 1000)
                }
            }
        }

        // Unlike the storage code, a refusal here only shows a toast and leaves the screen as it is.
        if (requestCode == PERMISSION_REQUEST_WRITE) {
            when {
                grantResults.isNotEmpty() -> if (isStorageAccessMissing) {
                    // The toast is the whole response; "isPermissionAllow" stays unchanged.
                    ActivityUtils.showToast(this@AccessRequestActivity, "Please allow the permission")
                } else {
                    PreferenceHelper.putBoolean(
                        this@AccessRequestActivity,
                        "isPermissionAllow",
                        true
                    )
                    handler.postDelayed(AccessRequestFinishRunnable(this@AccessRequestActivity), 1000)
                }
            }
        }

        // Any non-empty result stores "isPermissionAllow" as true without checking the individual
        // grants.
        if (requestCode == PERMISSION_REQUEST_SETTINGS) {
            when {
                grantResults.isNotEmpty() -> {
                    PreferenceHelper.putBoolean(
                        this@AccessRequestActivity,
                        "isPermissionAllow",
                        true
                    )
                    handler.postDelayed(AccessRequestFinishRunnable(this@AccessRequestActivity), 1000)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled picker leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FOLDER_PICKER_REQUEST_CODE) {
                println("HEY")
                if (data == null) return

                val uri = data.data ?: return

                // Both grants are taken before the path is checked, so a rejected selection still
                // keeps its grant and counts toward persistedUriPermissions in
                // isStorageAccessMissing.
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                val stringUri = uri.toString()

                // A substring test on the whole URI string: a tree such as
                // "...primary%3ADocuments%2FDocumentScanner" matches, and so would any folder
                // whose name contains it.
                val correctSelection = stringUri.contains("DocumentScanner")
                if(correctSelection) {
                    PreferenceHelper.putBoolean(
                            this@AccessRequestActivity,
                            "isGranted",
                            true
                    )
                    // The answer comes back in onRequestPermissionsResult under
                    // PERMISSION_REQUEST_STORAGE.
                    requestPermissions(storagePermissions, PERMISSION_REQUEST_STORAGE)
                } else {

                    // Wrong folder: "isGranted" is not set, and the dialog's button is handled by
                    // the listener given this activity.
                    ActivityUtils.showConfirmation(this, "Folder Permission", "Please select DocumentScanner folder", "Ok", "", AllFilesAccessDialogListener(this))

                }
            }
        }
    }

    /**
     * Sets up the note and the allow button only; no permission is checked or requested until the
     * button is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_acccess_request)
        val tvNote = findViewById<TextView>(R.id.tvNote)
        tvNote.text = "AIO Scanner app required following permission request.\n" +
                "1) To Capture the image - Camera Permission\n 2) To stored and edit the documents - storage Permission"
        val btnAllow = findViewById<Button>(R.id.btnAllow)
        btnAllow.setOnClickListener(AccessRequestButtonListener(this@AccessRequestActivity))
    }
}
