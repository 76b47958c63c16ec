package listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.mivovo.documentscanner.activity.PdfViewerActivity;

import f9.Intrinsics;

import app.progress.ActivityUtils;
import app.progress.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class PdfCreateDialogListener implements DialogInterface.OnClickListener {
    public final PdfViewerActivity activity;

    public PdfCreateDialogListener(PdfViewerActivity pdfViewerActivity) {
        this.activity = pdfViewerActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PdfViewerActivity activity = this.activity;
        File imageFile = activity.imageFile;
        // imageFile must already be set when this dialog button fires.
        Intrinsics.checkNotNull(imageFile);
        File folder = FileUtils.getOutputFolder(activity);
        File pdfFile;
        // The output folder is reused when present and created only if missing.
        if (folder.exists() || folder.mkdir()) {
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String name = imageFile.getName();
            String baseName = i9.d_2.X(name, ".jpg", "");
            if (i9.d_2.U(baseName, "Image")) {
                baseName = i9.d_2.X(baseName, "Image", "PDF");
            }
            // The pdf is written to the output folder, named after the source image.
            pdfFile = new File(folder, baseName.concat(".pdf"));
        } else {
            Toast.makeText(activity, "Folder is not created", Toast.LENGTH_SHORT).show();
            pdfFile = null;
        }
        d8.j_2 document = new d8.j_2();
        boolean converted = true;
        try {
            j8.c3_2.B(document, new FileOutputStream(pdfFile));
            document.a();
            document.c();
            document.d(0);
            document.f(8.0F, 8.0F, 8.0F, 24.0F);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The source is decoded and re-encoded as JPEG at quality 100 before it goes into the
            // document.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath())
                    .compress(Bitmap.CompressFormat.JPEG, 100, stream);
            d8.q_2 image = d8.q_2.j(stream.toByteArray());
            image.w = 15;
            image.y = 1.0F;
            // Scale the image to the page area inside the margins
            d8.h0_2 pageSize = document.t;
            // Fit box is the page size less both margins on each axis, e.g. width 600 with margins
            // 8 and 8 leaves 584.
            image.u(pageSize.s - pageSize.q - document.u - document.v,
                    pageSize.t - pageSize.r - document.w - document.x);
            d8.h0_2 logPageSize = document.t;
            Log.e("Document - Image  = Height", logPageSize.t - logPageSize.r + " - " + image.T);
            // Centre the scaled image on the page
            d8.h0_2 page = document.t;
            // Each offset is half the space the scaled image leaves free, e.g. page height 800 and
            // image height 600 leave 200, so the offset is 100.
            float freeWidth = page.s - page.q - image.S;
            float divisor = 2;
            float offsetY = (page.t - page.r - image.T) / divisor;
            image.O = freeWidth / divisor;
            image.P = offsetY;
            document.e(image);
        } catch (d8.k_2 e) {
            Log.e("PDFCreator", "DocumentException:" + e);
            converted = false;
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
            converted = false;
        } finally {
            // The document is closed on every path, including failure.
            document.close();
        }
        // Only after a successful conversion is the source image deleted and the screen closed; on
        // failure both stay and the error is only logged.
        if (converted) {
            File sourceImage = activity.imageFile;
            Intrinsics.checkNotNull(sourceImage);
            FileUtils.deleteFile(sourceImage);
            ActivityUtils.showMessage(activity, "Image converted to pdf successfully");
            activity.finish();
        }
    }
}
