/*
 * Manages a scanning session whose pages are image files in a DocumentScanner folder under the
 * app's private files directory. Pages arrive in two ways: from an incoming "uri" extra, which
 * ImageCaptureTask stores in the background, or from the camera and gallery buttons. Both button
 * routes pass through ScanActivity (request code 99) before the result is saved under a
 * timestamped name. The RecyclerView is rebuilt from that folder's files, sorted by last-modified
 * time, on creation, after the capture task and on refresh. The save dialog hands this activity to
 * the export click listeners, and DocumentSaveTask writes a PDF or JPEGs and then deletes the
 * working folder; going back deletes it as well.
 */
package com.mivovo.documentscanner.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovo.documentscanner.CameraDemoActivity
import com.mivovo.documentscanner.MainActivity
import com.mivovo.documentscanner.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.scanlibrary.ScanActivity
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import databinding.ActivityAddDocumentAndViewBinding
import app.document.AddDocumentMenuSheet
import app.document.RefreshListener
import app.documents.DocumentGridAdapter
import com.lowagie.text.pdf.PdfWriter
import listeners.ImageExportClickListener
import listeners.PdfExportClickListener
import app.progress.ActivityUtils
import app.progress.FileUtils
import app.progress.ProgressDialogManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * The activity is its own click listener, grid item listener and refresh listener, so it passes
 * itself to the adapter and the capture task for these roles.
 */
class AddDocumentAndViewActivity : AppCompatActivity(), View.OnClickListener, DocumentGridAdapter.GridItemActionListener,
   RefreshListener {
   /**
    * Created in onCreate. Each show here takes a tag ("sd_show", "Capture", "SAVE"), and the
    * matching dismiss uses the same tag.
    */
   lateinit var mProgress: ProgressDialogManager
   /**
    * Both are replaced each time the save dialog opens, so every dialog gets a freshly inflated
    * view; an inflated view can have only one parent.
    */
   lateinit var materialAlertDialogBuilder: MaterialAlertDialogBuilder
   lateinit var customAlertDialogView: View
   /**
    * Holds the last image loaded from a camera or crop result, and is later replaced by a decode
    * of the saved copy.
    */
   var bitmap: Bitmap? = null
   /**
    * True while the camera and gallery buttons are shown. Tapping fabSetting sets it, and
    * collapseFabMenu is the only place that clears it.
    */
   var fabMenuOpen: Boolean = false
   /**
    * The four animations stay null until onCreate loads them, which it does before its first call
    * to collapseFabMenu.
    */
   var fabOpenAnimation: Animation? = null
   var fabCloseAnimation: Animation? = null
   var fabOpenClockAnimation: Animation? = null
   var fabOpenAntiClockAnimation: Animation? = null
   lateinit var binding: ActivityAddDocumentAndViewBinding
   /**
    * Used both for the camera permission request and for launching the app settings screen;
    * onActivityResult has no branch for this code.
    */
   val PERMISSION_REQUESTS = 100
   /**
    * Opens a bottom sheet for the tapped file and hands the refresh listener to it. The sheet's
    * dialog is created after show, so it may still be null here; in that case ?. skips the call
    * and isCancelable alone applies.
    */
   override fun onItemAction(file: File, iRefresh: RefreshListener) {
      val menuSheet = AddDocumentMenuSheet(file, iRefresh)
      menuSheet.show(supportFragmentManager, "ModalBottomSheet")
      menuSheet.isCancelable = true
      menuSheet.dialog?.setCancelable(true)
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // An OK result of the crop screen (request code 99) saves the scanned image under a
      // timestamped name. It then relaunches this screen so the list reloads from disk.
      if (requestCode == 99 && resultCode == RESULT_OK) {
         mProgress.show("sd_show")
         Log.d("dialog", "dailog-sd_show-show")
         // Requires both data and its extras to be present; the !! operators throw before either
         // try block is entered.
         val uri = data!!.extras!!.getParcelable<Uri>("scannedResult")
         try {
            bitmap =
               MediaStore.Images.Media.getBitmap(contentResolver, uri)
            val filename = "DocumentScanner"
            // The folder is created first so that the copy and the save below have somewhere to
            // write.
            val folder =
               File(filesDir, filename)
            if (!folder.exists()) {
               folder.mkdirs()
            }
            FileUtils.copyUri(this, uri!!)
            try {
               // Second-resolution stamp, giving names of the form Doc_yyyyMMdd_HHmmss.jpg.
               val timeStamp: String =
                  @Suppress("SpellCheckingInspection") SimpleDateFormat(
                     "yyyyMMdd_HHmmss", Locale.US
                  ).format(Date())
               val fout = MainActivity.ImageSaver.saveBitmap(
                  this,
                  bitmap, "Doc_$timeStamp.jpg"
               )
               // If saveBitmap returns null, fout!! throws here, and the inner catch still
               // dismisses the dialog.
               bitmap = BitmapFactory.decodeFile(fout!!.absolutePath)
               // Removes a test.jpg in the root of filesDir; delete just returns false when that
               // file is absent.
               File(
                  filesDir.absolutePath, "test.jpg"
               ).delete()

               mProgress.dismiss("sd_show")
               Log.d("dialog", "dailog-sd_show-dismiss")
               // The new instance receives no "uri" extra, so its onCreate skips the capture task
               // and only lists the folder.
               startActivity(Intent(this, AddDocumentAndViewActivity::class.java))
               finish()
            } catch (e: Exception) {
               e.printStackTrace()
               mProgress.dismiss("sd_show")
            }
         } catch (e: IOException) {
            e.printStackTrace()
            mProgress.dismiss("sd_show")
         }
      }
      // Camera result (request 29). The resultCode is not checked, only that data exists. The
      // captured image and its rotation are forwarded to ScanActivity, whose output comes back
      // through the request-99 branch above.
      if (requestCode == 29 && data != null) {
         val resultUri = data.extras!!.getParcelable<Uri>("scannedResult")
         val rotation = data.extras!!.getInt("rotation")

         if (resultUri != null) {
            try {
               // If the image cannot be read, the IOException stops the hand-off and ScanActivity
               // is not started.
               bitmap = MediaStore.Images.Media.getBitmap(contentResolver, resultUri)
               val uriString = resultUri.toString()
               val intent = Intent(this, ScanActivity::class.java)
               intent.putExtra("uri", uriString)
               intent.putExtra("rotation", rotation)
               startActivityForResult(intent, 99)
            } catch (e: IOException) {
               e.printStackTrace()
            }

         }
      }

   }

   /**
    * Discards every unsaved page. Only direct children are deleted, and File.delete removes the
    * folder only once it is empty, so the children go first.
    */
   override fun onBackPressed() {
      super.onBackPressed()
      val filename = "DocumentScanner"
      val folder = File(filesDir, filename)
      if (folder.isDirectory && folder.exists()) {
         val children: Array<String> = folder.list()
         for (i in children.indices) {
            File(folder, children[i]).delete()
         }
         folder.delete()
      }
      finish()
   }

   override fun onClick(view: View?) {

      when (view?.id) {
         R.id.fabSetting -> {
            // If camera permission is missing, the request is made and the toast appears at once.
            // The menu opens only on a later tap, after permission has been granted.
            var eligible = false
            if (ContextCompat.checkSelfPermission(
                  this@AddDocumentAndViewActivity,
                  Manifest.permission.CAMERA
               ) == PackageManager.PERMISSION_DENIED
            ) {
               val permissions = arrayOf(Manifest.permission.CAMERA)
               ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUESTS)
            } else {
               eligible = true
            }
            if (eligible) {
               // Each tap toggles the menu: it collapses when open and otherwise shows the camera
               // and gallery buttons with the opening animations.
               if (fabMenuOpen) {
                  collapseFabMenu()
               } else {
                  binding.layoutFabSetting.fabCamera.visibility = View.VISIBLE
                  binding.layoutFabSetting.fabGallery.visibility = View.VISIBLE
                  binding.layoutFabSetting.fabCamera.startAnimation(fabOpenAnimation)
                  binding.layoutFabSetting.fabGallery.startAnimation(fabOpenAnimation)
                  binding.layoutFabSetting.fabSetting.startAnimation(fabOpenClockAnimation)
                  binding.layoutFabSetting.fabSetting.setImageResource(R.drawable.ic_close)
                  fabMenuOpen = true
               }
            } else {
               ActivityUtils.showToast(
                  this@AddDocumentAndViewActivity,
                  "Please allow the permission from setting"
               )
            }
         }

         R.id.fabCamera -> {
            if (fabMenuOpen) {
               collapseFabMenu()
            }
            // The result returns under request code 29 and continues in onActivityResult.
            val intent = Intent(this@AddDocumentAndViewActivity, CameraDemoActivity::class.java)
            startActivityForResult(intent, 29)
         }

         R.id.fabGallery -> {
            if (fabMenuOpen) {
               collapseFabMenu()
            }
            // The gallery route goes straight to ScanActivity, and its result takes the same
            // request-99 save path as a cropped camera image.
            val intent = Intent(this, ScanActivity::class.java)
            intent.putExtra("selectContent", 5)
            startActivityForResult(intent, 99)
         }

         R.id.ivBack -> {
            // onBackPressed deletes the working folder before it finishes the activity.
            onBackPressed()
            finish()
         }

         R.id.ivSave -> {
            if (fabMenuOpen) {
               collapseFabMenu()
            }
            materialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
            customAlertDialogView = LayoutInflater.from(this@AddDocumentAndViewActivity)
               .inflate(R.layout.dialog_save_document, null, false)
            materialAlertDialogBuilder.setMessage("Save Document As").setView(customAlertDialogView)
            // Show the save format dialog
            val imageDialog = materialAlertDialogBuilder.show()

            // Set up the dialog buttons
            val llPdf = customAlertDialogView.findViewById<LinearLayout>(R.id.llPdf)
            val llImage = customAlertDialogView.findViewById<LinearLayout>(R.id.llImage)

            // Each listener gets the shown dialog and this activity, which it uses to start the
            // chosen export.
            llPdf.setOnClickListener(PdfExportClickListener(imageDialog, this@AddDocumentAndViewActivity))

            llImage.setOnClickListener(ImageExportClickListener(imageDialog, this@AddDocumentAndViewActivity))
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      binding = ActivityAddDocumentAndViewBinding.inflate(layoutInflater)
      setContentView(binding.root)

      // Created before the capture task, because that task shows the dialog from onPreExecute.
      mProgress = ActivityUtils.createProgressDialog(this)

      if (intent != null) {
         val uriString = intent.getStringExtra("uri")
         // In effect this branch runs whenever a "uri" extra is present.
         if (uriString != null && !(uriString.isNotEmpty()).equals("")) {
            val imageUri = Uri.parse(uriString)
            // The bitmap is read here on the main thread, and the task only saves it.
            val bitmap =
               MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            val imageCaptureTask = ImageCaptureTask(
               mProgress,
               this,
               imageUri,
               bitmap!!,
               binding.rvDocumentImages,
               this,
               this
            )
            // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks, instead
            // of waiting in the default serial queue.
            imageCaptureTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
         }
      }
      fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close)
      fabOpenAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
      fabOpenClockAnimation =
         AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open_clock)
      fabOpenAntiClockAnimation =
         AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open_anticlock)

      // Set click listeners
      binding.layoutFabSetting.fabSetting.setOnClickListener(this@AddDocumentAndViewActivity)
      binding.layoutFabSetting.fabCamera.setOnClickListener(this@AddDocumentAndViewActivity)
      binding.layoutFabSetting.fabGallery.setOnClickListener(this@AddDocumentAndViewActivity)

      binding.ivBack.setOnClickListener(this@AddDocumentAndViewActivity)
      binding.ivSave.setOnClickListener(this@AddDocumentAndViewActivity)
      // Starts the screen with the menu closed: the camera and gallery buttons are hidden, the
      // button shows the add icon and fabMenuOpen is false.
      collapseFabMenu()

      val layoutManager =
         GridLayoutManager(this@AddDocumentAndViewActivity, 1)
      binding.rvDocumentImages.layoutManager = layoutManager
      val filename = "DocumentScanner"
      val folder: File = File(filesDir, filename)
      // Empty while the capture task has not yet created the working folder.
      val files: Array<File> = folder.listFiles() ?: arrayOf()
      // Oldest first. For example, files last modified at times 5 and 2 are listed as 2, then 5.
      Arrays.sort(files, Comparator.comparingLong { file: File -> file.lastModified() })
      val documentGridAdapter =
         DocumentGridAdapter(this, files, this, this)
      binding.rvDocumentImages.adapter = documentGridAdapter
   }

   override fun onRequestPermissionsResult(
      requestCode: Int, permissions: Array<String>, grantResults: IntArray
   ) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      // Only acts when some permission was refused. Every requested permission is then checked,
      // not only the refused ones.
      if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
         var neverAskAgainSelected = false
         permissions.forEach { permission ->
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
               if (ContextCompat.checkSelfPermission(
                     this@AddDocumentAndViewActivity,
                     permission
                  ) != PackageManager.PERMISSION_GRANTED
               ) {
                  neverAskAgainSelected = true
                  Log.e("set to never ask again", permission)
               } else {
                  Log.e("allowed", permission)
               }
            } else {
               Log.e("denied", permission)
            }
         }
         if (neverAskAgainSelected) {
            val dialog = AlertDialog.Builder(this@AddDocumentAndViewActivity).setTitle("Permissions Required")
               .setMessage(
                  "You have forcefully denied some of the required permissions " + "for this action. Please open settings, go to permissions and allow them."
               ).setPositiveButton("Settings") { _, _ ->
                  val intent = Intent(
                     Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                     Uri.parse("package:${this@AddDocumentAndViewActivity.packageName}")
                  )
                  // onActivityResult handles only 99 and 29, so returning from settings does
                  // nothing here; the user has to tap fabSetting again.
                  startActivityForResult(
                     intent,
                     PERMISSION_REQUESTS
                  )
               }.setNegativeButton("Cancel") { _, _ -> }.setCancelable(false).create()
            dialog.show()
         }
      }
   }

   /**
    * Copies the incoming image URI into app storage and saves the given bitmap as Doc_n.jpg in the
    * background. Back on the main thread it rebuilds the list adapter from the working folder.
    */
   class ImageCaptureTask(
      private val progress: ProgressDialogManager,
      private val context: Context,
      private val imageUri: Uri?,
      private var bitmap: Bitmap,
      private val recyclerView: RecyclerView,
      private val iDocumentClick: DocumentGridAdapter.GridItemActionListener,
      private val iRefresh: RefreshListener,
   ) :
      AsyncTask<Void, Void, Boolean>() {
      override fun doInBackground(vararg params: Void?): Boolean {
         val filename = "DocumentScanner"
         val folder =
            File(context.filesDir, filename)
         if (!folder.exists()) {
            folder.mkdirs()
         }
         FileUtils.copyUri(context, imageUri!!)
         // Counted after the copy, so whatever copyUri left in the scan folder is included. For
         // example, 3 files there give the name Doc_4.jpg.
         val files: Array<File>? = FileUtils.getScanFolder(context)
            .listFiles()
         var fileSize = 0

         fileSize += if (files != null) {
            files.size
         } else {
            0
         }
         try {
            val file = MainActivity.ImageSaver.saveBitmap(
               context,
               bitmap, "Doc_${fileSize + 1}.jpg"
            )

            bitmap = BitmapFactory.decodeFile(file!!.absolutePath)
            File(context.filesDir.absolutePath, "test.jpg").delete()
         } catch (e: Exception) {
            e.printStackTrace()
         }
         // Returns true whenever execution gets this far, even if the save failed, because the
         // catch only prints the stack trace.
         return true
      }

      @Deprecated("Deprecated in Java")
      override fun onPostExecute(result: Boolean?) {
         if (result == true) {
            progress.dismiss("Capture")
            Log.d("dialog", "dailog-Capture-dismiss")
            val filename = "DocumentScanner"
            val folder: File =
               File(context.filesDir, filename)
            // The folder was created in doInBackground, so listFiles is expected to return an
            // array here.
            val files: Array<File> = folder.listFiles()
            Arrays.sort(files, Comparator.comparingLong { file: File -> file.lastModified() })
            val documentGridAdapter =
               DocumentGridAdapter(context, files, iDocumentClick, iRefresh)
            // onPostExecute runs on the main thread, which is why the RecyclerView adapter can be
            // replaced here.
            recyclerView.adapter = documentGridAdapter
         }
      }

      @Deprecated("Deprecated in Java")
      override fun onPreExecute() {
         super.onPreExecute()
         // Runs on the main thread before doInBackground, under the "Capture" tag that
         // onPostExecute dismisses.
         progress.show("Capture")
      }
   }

   /**
    * Exports every working file as one PDF or as separate JPEGs into the save folder. The working
    * folder is removed afterwards, unless the export failed.
    */
   class DocumentSaveTask(
      private val progress: ProgressDialogManager,
      activity: AddDocumentAndViewActivity,
      private val fileType: String,
   ) :
      AsyncTask<Void, Void, Boolean>() {
      /**
       * Kept as a Context, but cast back to Activity for runOnUiThread toasts and for finish.
       */
      private val context: Context = activity

      override fun doInBackground(vararg params: Void?): Boolean {
         var isDeleted = false
         // Only the exact string "pdf" selects the PDF branch; any other value writes separate
         // JPEGs.
         if (fileType == "pdf") {
            val document = Document()
            val folder: File =
               FileUtils.getScanFolder(context)
            val files: Array<File> = folder.listFiles()
            // Sorting makes the PDF page order follow modification time, oldest page first.
            Arrays.sort(files, Comparator.comparingLong { file: File -> file.lastModified() })
            var doc: File? = null
            val saveFolder = FileUtils.getDocumentsDir(context)
            var success = true
            if (!saveFolder.exists()) {
               // mkdir creates only the last path level. If it fails, the task returns false and
               // the screen stays open with its pages.
               success = saveFolder.mkdir()
            }
            if (success) {
               val informationType = "PDF"
               val timeStamp: String =
                  @Suppress("SpellCheckingInspection") SimpleDateFormat(
                     "yyyyMMdd_HHmmss", Locale.US
                  ).format(Date())
               // Produces a name of the form PDF_yyyyMMdd_HHmmss.pdf.
               val fileName = informationType + "_" + timeStamp
               doc = File(saveFolder, "$fileName.pdf")
            } else {
               (context as Activity).runOnUiThread { Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show() }
               return false
            }
            if (doc != null) {
               try {
                  // The writer is attached to the document before open, so everything added
                  // afterwards is written to the file.
                  PdfWriter.getInstance(document, FileOutputStream(doc))
                  document.open()
                  for (i in files.indices) {
                     document.newPage()
                     document.setPageCount(i)
                     // leftMargin() and the other getters return these values at once, and the
                     // size calculation below uses them.
                     document.setMargins(8f, 8f, 8f, 24f)
                     val imagePath = files[i].absolutePath
                     val bitmap = BitmapFactory.decodeFile(imagePath)
                     val stream = ByteArrayOutputStream()
                     bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                     val pdfImage = Image.getInstance(stream.toByteArray())
                     pdfImage.border = Rectangle.BOX
                     pdfImage.borderWidth = 1.0f
                     // Fit the image inside the page margins
                     pdfImage.scaleToFit(
                        document.pageSize.width - document.leftMargin() - document.rightMargin(),
                        document.pageSize.height - document.topMargin() - document.bottomMargin()
                     )
                     Log.e(
                        "Document - Image  = Height",
                        "" + (document.pageSize.height) + " - " + pdfImage.scaledHeight
                     )
                     // Center the image on the page
                     pdfImage.setAbsolutePosition(
                        (document.pageSize.width - pdfImage.scaledWidth) / 2,
                        (document.pageSize.height - pdfImage.scaledHeight) / 2
                     )
                     document.add(pdfImage)
                  }
               } catch (dex: DocumentException) {
                  Log.e("PDFCreator", "DocumentException:$dex")
                  return false
               } catch (ioe: IOException) {
                  Log.e("PDFCreator", "ioException:$ioe")
                  return false
               } finally {
                  document.close()
               }
            }
         } else {
            // Each working file is decoded and written as its own full-quality JPEG. Here
            // listFiles order is not sorted.
            var file: File? = null
            val filename = "DocumentScanner"
            val folder: File =
               File(context.filesDir, filename)
            val files: Array<File> = folder.listFiles()

            for (i in files.indices) {
               val bmp = BitmapFactory.decodeFile(files[i].absolutePath)
               val saveFolder = FileUtils.getDocumentsDir(context)
               var success = true
               if (!saveFolder.exists()) {
                  success = saveFolder.mkdir()
               }
               if (success) {
                  val informationType = "Image"
                  // Produces names of the form Image_yyyyMMdd_HHmmss.jpg.
                  val timeStamp: String =
                     @Suppress("SpellCheckingInspection") SimpleDateFormat(
                        "yyyyMMdd_HHmmss", Locale.US
                     ).format(Date())
                  val fileName = informationType + "_" + timeStamp
                  file = File(saveFolder, "$fileName.jpg")
               } else {
                  (context as Activity).runOnUiThread { Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show() }
                  file = null
               }

               // Make sure there is not already a file with the same name
               if (file != null && file.exists()) {
                  val saveFolder = FileUtils.getDocumentsDir(context)
                  var success = true
                  if (!saveFolder.exists()) {
                     success = saveFolder.mkdir()
                  }
                  if (success) {
                     val informationType = "Image"
                     // $i is substituted before SimpleDateFormat reads the pattern. Digits are not
                     // pattern letters, so the index is copied as it is; for i = 3 the name ends
                     // in _3.jpg.
                     val timeStamp: String =
                        @Suppress("SpellCheckingInspection") SimpleDateFormat(
                           "yyyyMMdd_HHmmss_$i", Locale.US
                        ).format(Date())
                     val fileName = informationType + "_" + timeStamp
                     file = File(saveFolder, "$fileName.jpg")
                  } else {
                     (context as Activity).runOnUiThread { Toast.makeText(context, "Folder is not created", Toast.LENGTH_SHORT).show() }
                     file = null
                  }
               }
               try {
                  // If no file could be named, FileOutputStream throws, and the catch returns
                  // false with the working folder kept.
                  FileOutputStream(file).use { fOutputStream ->
                     bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream)
                     fOutputStream.flush()
                  }
                  // Asks the media scanner to index the new JPEG; no completion callback is
                  // passed.
                  MediaScannerConnection.scanFile(
                     context,
                     arrayOf(file?.absolutePath),
                     arrayOf("image/jpg"),
                     null
                  )
                  // Adds 200 ms for each page, so five pages take an extra second.
                  Thread.sleep(200)
               } catch (e: Exception) {
                  e.printStackTrace()
                  return false
               }
            }
         }
         // Reached only after a branch finishes without an early return. The task's result is
         // whether the working folder was removed.
         val filename = "DocumentScanner"
         val dir = File(context.filesDir, filename)

         if (dir.isDirectory && dir.exists()) {
            val children = dir.list()
            for (i in children.indices) {
               File(dir, children[i]).delete()
            }
            // Becomes true only if the folder itself is deleted, which needs all of its children
            // to be gone first.
            isDeleted = dir.delete()
         }

         return isDeleted
      }

      @Deprecated("Deprecated in Java")
      override fun onPostExecute(result: Boolean?) {
         // The progress dialog is dismissed either way. The screen is closed only when the working
         // folder was removed; after a failed export it stays with its pages.
         progress.dismiss("SAVE")
         if (result == true) {
            (context as Activity).finish()
         }
      }

      @Deprecated("Deprecated in Java")
      override fun onPreExecute() {
         super.onPreExecute()
         // Shown on the main thread under the "SAVE" tag that onPostExecute dismisses.
         progress.show("SAVE")
      }
   }

   /**
    * Plays the closing animations and hides the two buttons with INVISIBLE, which keeps their
    * layout space. It is called from onCreate, from onResume and before each button's action.
    */
   fun collapseFabMenu() {
      binding.layoutFabSetting.fabCamera.startAnimation(fabCloseAnimation)
      binding.layoutFabSetting.fabGallery.startAnimation(fabCloseAnimation)
      binding.layoutFabSetting.fabSetting.startAnimation(fabOpenAntiClockAnimation)
      binding.layoutFabSetting.fabGallery.visibility = View.INVISIBLE
      binding.layoutFabSetting.fabCamera.visibility = View.INVISIBLE
      binding.layoutFabSetting.fabSetting.setImageResource(R.drawable.ic_add)
      fabMenuOpen = false
   }

   override fun onResume() {
      super.onResume()
      // Returning from the camera, scan or settings screens finds the menu closed.
      collapseFabMenu()
   }

   /**
    * Reloads the list from the working folder and switches between the list and the empty message.
    * When the folder is empty, the previous adapter is kept but hidden.
    */
   override fun refresh() {
      val filename = "DocumentScanner"
      val folder: File = File(filesDir, filename)
      val files: Array<File> = folder.listFiles()
      if (files.size != 0) {
         // Uses the same oldest-first order as onCreate, so positions match after a refresh.
         Arrays.sort(files, Comparator.comparingLong { file: File -> file.lastModified() })
         val documentGridAdapter =
            DocumentGridAdapter(this@AddDocumentAndViewActivity, files, this, this)
         binding.rvDocumentImages.adapter = documentGridAdapter
         binding.rvDocumentImages.visibility = View.VISIBLE
         binding.tvNoCardFound.visibility = View.GONE
      } else {
         binding.rvDocumentImages.visibility = View.GONE
         binding.tvNoCardFound.visibility = View.VISIBLE
      }
   }
}
