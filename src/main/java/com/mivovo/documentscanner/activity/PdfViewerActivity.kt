/*
 * onCreate picks a path by the file's extension. PDFs are opened with PDFBox, every page rendered
 * to a bitmap and stacked in llPages, and the zoom and convert controls hidden; other files are
 * decoded as one bitmap, stored in imageFile and wired to zoom and convert. Any failure to open
 * shows a toast and finishes the screen.
 */
package com.mivovo.documentscanner.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivovo.documentscanner.R
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.rendering.PDFRenderer
import listeners.PdfCreateDialogListener
import listeners.ShareImageClickListener
import java.io.File
import java.io.IOException

/**
 * Viewer for one entry of the document list (extras "filePath" and "password"). A PDF is opened
 * with the password and every page is rendered into a scrolling column; an image is shown as it
 * is, kept in [imageFile], and can be opened full size or converted to a PDF.
 */
class PdfViewerActivity : AppCompatActivity() {
   @JvmField
   var imageFile: File? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_pdf_viewer)
      val file = File(intent.getStringExtra("filePath") ?: "")
      val password = intent.getStringExtra("password") ?: ""
      val llPages = findViewById<LinearLayout>(R.id.llPages)
      val tvZoom = findViewById<TextView>(R.id.tvZoom)
      val tvConvert = findViewById<TextView>(R.id.tvConvert)
      findViewById<TextView>(R.id.tvViewerTitle).text = file.name
      findViewById<TextView>(R.id.tvViewerBack).setOnClickListener { finish() }

      // The match is case-sensitive: "scan.PDF" takes the image branch.
      if (file.extension == "pdf") {
         tvZoom.visibility = View.GONE
         tvConvert.visibility = View.GONE
         // PDFBox on Android needs this before loading a document.
         PDFBoxResourceLoader.init(applicationContext)
         try {
            // use closes the document after the last page or on an exception.
            PDDocument.load(file, password).use { document ->
               val renderer = PDFRenderer(document)
               // All pages are rendered up front at 72 dpi, one bitmap each held in memory; a
               // 612x792-point page gives a 612x792 bitmap.
               for (page in 0 until document.numberOfPages) {
                  addPage(llPages, renderer.renderImage(page))
               }
            }
         } catch (e: InvalidPasswordException) {
            Toast.makeText(this, getString(R.string.viewer_wrong_password), Toast.LENGTH_SHORT).show()
            finish()
         } catch (e: IOException) {
            Toast.makeText(this, getString(R.string.viewer_cannot_open), Toast.LENGTH_SHORT).show()
            finish()
         }
      } else {
         val bitmap = BitmapFactory.decodeFile(file.absolutePath)
         // decodeFile returns null for a missing or undecodable file.
         if (bitmap == null) {
            Toast.makeText(this, getString(R.string.viewer_cannot_open), Toast.LENGTH_SHORT).show()
            finish()
            return
         }
         imageFile = file
         addPage(llPages, bitmap)
         tvZoom.setOnClickListener(ShareImageClickListener(this))
         tvConvert.setOnClickListener {
            MaterialAlertDialogBuilder(this)
               .setTitle(R.string.viewer_convert)
               .setMessage(R.string.viewer_convert_msg)
               .setPositiveButton(R.string.viewer_convert, PdfCreateDialogListener(this))
               .setNegativeButton(android.R.string.cancel, null)
               .show()
         }
      }
   }

   private fun addPage(llPages: LinearLayout, bitmap: Bitmap) {
      val imageView = ImageView(this)
      // With a MATCH_PARENT width and WRAP_CONTENT height, adjustViewBounds lets each page keep
      // its aspect ratio.
      imageView.adjustViewBounds = true
      imageView.setImageBitmap(bitmap)
      llPages.addView(
         imageView,
         LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
      )
   }
}
