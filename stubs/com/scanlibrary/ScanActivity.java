/*
 * Stand-in for the scan library's crop screen (com.scanlibrary.ScanActivity), which no registry
 * serves and whose edge detection is native. It does no edge detection and no corner crop: it
 * takes the image (picked with "selectContent" = 5, or given as "uri" + "rotation"), shows it
 * turned by that rotation in app.result.ResultFragment, and that fragment's done control returns
 * RESULT_OK with "scannedResult" = the saved image's Uri.
 */
package com.scanlibrary;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.result.ResultFragment;

import com.mivovo.documentscanner.R;

public class ScanActivity extends AppCompatActivity {
    private static final int PICK_IMAGE_REQUEST = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        if (intent.getIntExtra("selectContent", 0) == 5) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE_REQUEST);
        } else {
            showResult(intent.getStringExtra("uri"), intent.getIntExtra("rotation", 0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                showResult(data.getData().toString(), 0);
            } else {
                finish();
            }
        }
    }

    private void showResult(String uri, int rotation) {
        Bundle arguments = new Bundle();
        arguments.putString("uri", uri);
        arguments.putInt("rotation", rotation);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.scanContent, fragment).commit();
    }
}
