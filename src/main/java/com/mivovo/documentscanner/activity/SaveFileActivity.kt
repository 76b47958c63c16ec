/*
 * Reads one path extra and shows its name and parent folder; the file itself is never opened, so
 * these lines appear even if the file is gone.
 */
package com.mivovo.documentscanner.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mivovo.documentscanner.R
import java.io.File

/**
 * Confirms a "save to public storage": shows the saved copy's name and folder (extra "filePath").
 * The back control closes the screen.
 */
class SaveFileActivity : AppCompatActivity() {
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(R.layout.activity_save_file)
      val file = File(intent.getStringExtra("filePath") ?: "")
      findViewById<TextView>(R.id.tvSavedName).text = file.name
      // parent is null for a path without a folder part, and the TextView then shows nothing.
      findViewById<TextView>(R.id.tvSavedFolder).text = file.parent
      findViewById<TextView>(R.id.tvSaveBack).setOnClickListener { finish() }
   }
}
