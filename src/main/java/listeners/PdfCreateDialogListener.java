/*
 * Dialog click handler that turns the viewer activity's image file into a one-page PDF in the
 * documents folder, then deletes the image and finishes the viewer. The PDF name is derived from
 * the image name. The image is re-encoded as JPEG, scaled to fit inside the page margins and
 * centred on the page. If the folder cannot be made, or a DocumentException or IOException occurs,
 * the image is kept and the activity stays open.
 */
package listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.mivovo.documentscanner.activity.PdfViewerActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
        // imageFile must be set, because checkNotNull throws on null before any folder or file
        // work begins.
        File imageFile = activity.imageFile;
        Intrinsics.checkNotNull(imageFile);
        File folder = FileUtils.getDocumentsDir(activity);
        File pdfFile;
        // mkdir creates only the last directory level and not missing parents. When it returns
        // false, a toast is shown and nothing is written.
        if (folder.exists() || folder.mkdir()) {
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String name = imageFile.getName();
            // Example: "Image_01.jpg" loses ".jpg" to give "Image_01", then becomes "PDF_01", so
            // the output is "PDF_01.pdf". The name "scan.jpg" gives "scan.pdf". Both replacements
            // are case-sensitive because ignoreCase is false.
            String baseName = StringsKt.replace(name, ".jpg", "", false);
            if (StringsKt.contains(baseName, "Image", false)) {
                baseName = StringsKt.replace(baseName, "Image", "PDF", false);
            }
            pdfFile = new File(folder, baseName.concat(".pdf"));
        } else {
            Toast.makeText(activity, "Folder is not created", Toast.LENGTH_SHORT).show();
            return;
        }
        Document document = new Document();
        boolean converted = true;
        try {
            // The writer is attached to the document before open(), so everything added afterwards
            // is written to the file stream.
            PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
            document.open();
            document.newPage();
            document.setPageCount(0);
            // Order is left, right, top, bottom, so the margins are 8, 8, 8 and 24. The scaling
            // below reads them back through leftMargin() and the other margin getters.
            document.setMargins(8.0F, 8.0F, 8.0F, 24.0F);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Decoding the file and compressing it at JPEG quality 100 gives in-memory bytes that
            // Image.getInstance can read.
            BitmapFactory.decodeFile(imageFile.getAbsolutePath())
                    .compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Image image = Image.getInstance(stream.toByteArray());
            image.setBorder(Rectangle.BOX);
            image.setBorderWidth(1.0F);
            // Scale the image to the page area inside the margins
            Rectangle pageSize = document.getPageSize();
            // Example with the default A4 page of 595 by 842: the fit box is 595-8-8=579 wide and
            // 842-8-24=810 high. scaleToFit keeps the aspect ratio, so the image fits within both
            // limits.
            image.scaleToFit(pageSize.getRight() - pageSize.getLeft() - document.leftMargin() - document.rightMargin(),
                    pageSize.getTop() - pageSize.getBottom() - document.topMargin() - document.bottomMargin());
            Rectangle logPageSize = document.getPageSize();
            Log.e("Document - Image  = Height", logPageSize.getTop() - logPageSize.getBottom() + " - " + image.getScaledHeight());
            // Centre the scaled image on the page
            Rectangle page = document.getPageSize();
            // Example: an image scaled to 579 by 772 gets x=(595-579)/2=8 and y=(842-772)/2=35.
            // The absolute position sets the lower-left corner, so the image is centred on the
            // whole page, not on the margin box.
            float freeWidth = page.getRight() - page.getLeft() - image.getScaledWidth();
            float divisor = 2;
            float offsetY = (page.getTop() - page.getBottom() - image.getScaledHeight()) / divisor;
            image.setAbsolutePosition(freeWidth / divisor, offsetY);
            document.add(image);
        } catch (DocumentException e) {
            Log.e("PDFCreator", "DocumentException:" + e);
            converted = false;
        } catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
            converted = false;
        } finally {
            // close() runs even after an exception, so the document and its writer are always
            // ended.
            document.close();
        }
        // Only a successful conversion deletes the source image, shows the toast and finishes the
        // viewer. On failure the error is only logged.
        if (converted) {
            File sourceImage = activity.imageFile;
            Intrinsics.checkNotNull(sourceImage);
            FileUtils.deleteFile(sourceImage);
            ActivityUtils.showToast(activity, "Image converted to pdf successfully");
            activity.finish();
        }
    }
}
