/*
 * Main screen of the scanner. It lists the documents folder in a RecyclerView, sorted by a saved
 * preference, and reloads that list on create, on every resume and on refresh. A floating button
 * opens a small menu whose camera and gallery buttons start a capture. The camera result (request
 * code 29) goes on to ScanActivity, and the ScanActivity result (code 99) opens
 * AddDocumentAndViewActivity with the image URI. onCreate must run first, because the other
 * methods use the binding, progress dialog, animations and drawer toggle it creates. onStart and
 * onStop work as a pair to check for in-app updates and to follow their install state.
 */
package com.mivovo.documentscanner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.scanlibrary.ScanActivity;

import app.dialog.ButtonClickListener;
import app.dialog.CaptureClickListener;
import app.dialog.NoOpListener;
import app.dialog.VisibleFileFilter;
import app.dialog.LastModifiedKeyMapper;
import app.dialog.LastModifiedSortMapper;
import app.dialog.NameKeyMapper;
import app.dialog.NameSortMapper;
import app.dialog.AppSettingsClickListener;
import app.dialog.NoOpDialogListener;
import app.dialog.AppSettingsDialogListener;
import app.dialog.MainActivityAlertListener;
import app.dialog.NavigationListener;
import app.dialog.SuccessCallback;
import app.dialog.StorageDirs;

import app.documents.DocumentListAdapter;

import app.databinding.ActivityMainBinding;
import app.databinding.LayoutFabBinding;

import app.document.DocumentOperationSheet;
import app.document.RefreshListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;

import app.progress.FileUtils;
import app.progress.PreferenceManager;
import app.progress.ActivityUtils;
import app.progress.ProgressDialogManager;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One object serves as the click listener for the FABs and the settings icon, the adapter's
 * per-item action listener and the RefreshListener that makes the list reload.
 */
public final class MainActivity extends AppCompatActivity implements View.OnClickListener, DocumentListAdapter.ListItemActionListener, RefreshListener {
    public MaterialAlertDialogBuilder materialAlertDialogBuilder;

    public View customAlertDialogView;

    /**
     * loadDocumentList replaces this on each reload that finds entries. An empty folder leaves the
     * previous adapter in place.
     */
    public DocumentListAdapter documentListAdapter;

    /**
     * Created in onCreate. A crop result that arrives before then makes onActivityResult throw the
     * Kotlin uninitialized-property exception.
     */
    public ProgressDialogManager loadingProgress;

    /**
     * True while the gallery and camera buttons are shown. A fabSetting tap opens or closes the
     * menu depending on this flag, and resetFabMenu sets it back to false.
     */
    public boolean fabMenuOpen;

    /**
     * All four animations are loaded in onCreate and are null before that. resetFabMenu uses the
     * close and anticlock animations, and opening the menu uses the open and clock animations.
     */
    public Animation fabOpenAnimation;

    public Animation fabCloseAnimation;

    public Animation fabOpenClockAnimation;

    public Animation fabOpenAntiClockAnimation;

    /**
     * Holds the first-launch gallery flag. onCreate reads it through the sharedPreferences field
     * and writes it through the editor field.
     */
    public PreferenceManager galleryPrefs;

    /**
     * Set in onCreate. onOptionsItemSelected throws if it is still null.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Built by hand in onCreate from activity_main. Its root view is the DrawerLayout.
     */
    public ActivityMainBinding binding;

    /**
     * Null until the first onStart. Both the install listener and onStop check it for null before
     * use.
     */
    public AppUpdateManager appUpdateManager;

    public MaterialAlertDialogBuilder bottomSheetDialog;

    /**
     * Request code of the update flow that onStart starts. onActivityResult checks it, and a result
     * code of 0 for it is only logged.
     */
    public final int updateRequestCode = 530;

    /**
     * Equal to the install status that brings up the install snackbar.
     */
    public final int downloadedStatus = 11;

    /**
     * Registered in onStart and removed in onStop. DOWNLOADED shows the install snackbar, INSTALLED
     * makes the listener unregister itself, and any other status is only logged.
     */
    public final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {

        @Override
        public final void onStateUpdate(InstallState installState) {
            Intrinsics.checkNotNullParameter(installState, "state");
            int status = installState.installStatus();
            MainActivity activity = MainActivity.this;
            if (status == downloadedStatus) {
                showInstallSnackbar(activity);
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                AppUpdateManager updateManager = activity.appUpdateManager;
                if (updateManager != null) {
                    // Unregistering from inside the callback stops further events from this
                    // manager until the next onStart registers the listener again.
                    updateManager.unregisterListener(this);
                }
            } else {
                Log.i("TAG", "InstallStateUpdatedListener: state: " + installState.installStatus());
            }
        }
    };

    /**
     * Request code for the camera permission that a fabCamera tap asks for.
     * onRequestPermissionsResult matches on it to log each permission and to offer the settings
     * dialog.
     */
    public final int cameraPermissionRequestCode = 100;

    /**
     * Static so that both the install listener and the update-info handler in onStart can call it
     * with the activity. With LENGTH_INDEFINITE the snackbar stays until it is dismissed or its
     * action is tapped.
     */
    public static final void showInstallSnackbar(MainActivity activity) {
        // android.R.id.content is the activity's content root, so the snackbar is placed against
        // the whole screen.
        View view = activity.findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(view, "New app is ready!", Snackbar.LENGTH_INDEFINITE);
        ColorStateList tint = ColorStateList.valueOf(activity.getColor(R.color.colorPrimary));
        snackbar.setBackgroundTintList(tint);
        // Tapping Install runs CaptureClickListener for this activity.
        CaptureClickListener installClickListener = new CaptureClickListener(activity);
        snackbar.setAction("Install", installClickListener);
        int color = activity.getColor(R.color.black);
        snackbar.setActionTextColor(color);
        snackbar.show();
    }

    /**
     * Rebuilds the list from the documents folder using the "sort" int in "DocumentPrefs". Values
     * 0 and 2 sort descending by the LastModifiedKeyMapper and NameKeyMapper keys; 1 and 3 sort
     * ascending by the LastModifiedSortMapper and NameSortMapper keys. Any other value keeps
     * listFiles order, which File does not specify.
     */
    public final void loadDocumentList() {
        File file = FileUtils.getDocumentsDir(this);
        // If the first lookup does not exist, a File built from getDocumentsDirPath is tried
        // instead.
        if (!file.exists()) {
            file = new File(FileUtils.getDocumentsDirPath(this));
        }
        if (file.exists()) {
            // files is used below without a null check, so at this point the path must be a
            // readable directory.
            File[] files = file.listFiles(new VisibleFileFilter());
            // The int is turned into its decimal string so the switch can match "0" to "3". A
            // missing key reads as 0, which gives newest first. For example, a stored 3 becomes
            // "3" and sorts ascending by the NameSortMapper key.
            String sortOrder = String.valueOf(Integer.valueOf(getSharedPreferences("DocumentPrefs", MODE_PRIVATE).getInt("sort", 0)));
            Comparator comparator;
            Comparator keyComparator;
            switch (sortOrder) {
                case "0": {
                    keyComparator = Comparator.comparingLong(new LastModifiedKeyMapper());
                    // reversed flips the long order. Keys of 100 and 200 come out as 200 and then
                    // 100.
                    comparator = keyComparator.reversed();
                    Arrays.sort(files, comparator);
                    break;
                }
                case "1": {
                    comparator = Comparator.comparingLong(new LastModifiedSortMapper());
                    Arrays.sort(files, comparator);
                    break;
                }
                case "2": {
                    // Comparator.comparing needs a Comparable key. reversed turns the natural
                    // order of whatever NameKeyMapper returns into descending order.
                    keyComparator = Comparator.comparing(new NameKeyMapper());
                    comparator = keyComparator.reversed();
                    Arrays.sort(files, comparator);
                    break;
                }
                case "3": {
                    comparator = Comparator.comparing(new NameSortMapper());
                    Arrays.sort(files, comparator);
                    break;
                }
                default:
                    break;
            }
            View adapterViewReturn;
            // When entries are found, a new adapter is attached and the empty-state view is
            // hidden. In either case, the view chosen in this branch is made visible below.
            if (files.length != 0) {
                documentListAdapter = new DocumentListAdapter(this, files, this, this);
                getBinding().rvDocument.setAdapter(documentListAdapter);
                getBinding().tvNoCardFound.setVisibility(View.GONE);
                adapterViewReturn = getBinding().rvDocument;
            } else {
                // The empty state hides the list but leaves the old adapter attached to it.
                getBinding().rvDocument.setVisibility(View.GONE);
                adapterViewReturn = getBinding().tvNoCardFound;
            }
            adapterViewReturn.setVisibility(View.VISIBLE);
        } else {
            // This repeats the first lookup and drops its result. Nothing is shown or hidden here,
            // so the views keep their last state.
            FileUtils.getDocumentsDir(this);
        }
    }

    /**
     * The adapter calls this for an item. The sheet gets the file and the given refresh listener
     * so that it can make the list reload.
     */
    @Override
    public final void onItemAction(File file, RefreshListener iRefresh) {
        Intrinsics.checkNotNullParameter(iRefresh, "iRefresh");
        DocumentOperationSheet bottomSheet = new DocumentOperationSheet(file, iRefresh);
        bottomSheet.show(getSupportFragmentManager(), "ModalBottomSheet");
        // Applied after show. DialogFragment passes the cancelable flag on to its dialog, so back
        // or an outside tap dismisses the sheet.
        bottomSheet.setCancelable(true);
    }

    /**
     * The checks below are separate ifs, so one result can match several. A crop result (request
     * code 99) with RESULT_OK opens AddDocumentAndViewActivity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode && resultCode == RESULT_CANCELED) {
            Log.d("TAG", "Update flow failed! Result code: " + resultCode);
        }
        if (requestCode == 99 && resultCode == RESULT_OK) {
            // The progress dialog is shown and dismissed within this call, around the launch of
            // the view screen only.
            ProgressDialogManager progress = loadingProgress;
            if (progress == null) {
                // The Intrinsics call always throws the uninitialized-property exception, so the
                // throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mProgress");
                throw null;
            }
            progress.show("sd_show");
            // A crop result must carry extras. A null intent or a null bundle throws from these
            // Kotlin checks.
            Intrinsics.checkNotNull(data);
            Bundle extras = data.getExtras();
            Intrinsics.checkNotNull(extras);
            // The URI is passed on as a string. If "scannedResult" is missing, String.valueOf
            // turns the null into the text "null".
            Uri scannedUri = (Uri) extras.getParcelable("scannedResult");
            Intent viewIntent = new Intent(this, AddDocumentAndViewActivity.class);
            viewIntent.putExtra("uri", String.valueOf(scannedUri));
            startActivity(viewIntent);
            ProgressDialogManager progressToHide = loadingProgress;
            if (progressToHide == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mProgress");
                throw null;
            }
            progressToHide.dismiss("sd_show");
        }
        // Handles a return from request code 2296 on Android 11 and later. The list reloads only
        // if all-files access is now granted, and otherwise a toast asks for it.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                loadDocumentList();
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
        // Camera result from CameraDemoActivity (request code 29). It is handled whenever data is
        // present, even if resultCode is not RESULT_OK.
        if (requestCode == 29 && data != null) {
            try {
                Bundle extras = data.getExtras();
                Intrinsics.checkNotNull(extras);
                Uri imageUri = (Uri) extras.getParcelable("scannedResult");
                Bundle rotationExtras = data.getExtras();
                Intrinsics.checkNotNull(rotationExtras);
                // getInt returns 0 when "rotation" is absent.
                int rotation = rotationExtras.getInt("rotation");
                if (imageUri != null) {
                    // The returned bitmap is not kept. If reading the URI throws IOException, the
                    // catch below prints it and ScanActivity is not started.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    String uriString = imageUri.toString();
                    Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
                    Intent scanIntent = new Intent(this, ScanActivity.class);
                    scanIntent.putExtra("uri", uriString);
                    scanIntent.putExtra("rotation", rotation);
                    // The crop screen answers with request code 99, and the branch above handles
                    // that code by opening the document view.
                    startActivityForResult(scanIntent, 99);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on the view id. fabSetting opens or closes the FAB menu, and fabCamera and
     * fabGallery clear the temp folder and start a capture. ivAppSetting opens the popup menu. A
     * null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        // The checks are nested negations and each branch returns, so reaching the gallery code
        // further down means the id is fabGallery.
        if (viewId == null || viewId != R.id.fabSetting) {
            if (viewId != null && viewId == R.id.fabCamera) {
                boolean permissionGranted = true;
                // The permission is requested and the toast shown on the same tap; once granted,
                // the next tap opens the camera.
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, cameraPermissionRequestCode);
                    permissionGranted = false;
                }
                if (permissionGranted) {
                    // Deletes each direct child of the internal "DocumentScanner" folder and then
                    // the folder itself. ImageSaver creates the folder again on its next save.
                    File tempFolder = new File(getFilesDir(), "DocumentScanner");
                    if (tempFolder.isDirectory() && tempFolder.exists()) {
                        String[] names = tempFolder.list();
                        for (String name : names) {
                            new File(tempFolder, name).delete();
                        }
                        tempFolder.delete();
                    }
                    // The camera result comes back with request code 29. The menu is closed right
                    // after the launch.
                    startActivityForResult(new Intent(this, CameraDemoActivity.class), 29);
                    resetFabMenu();
                    return;
                }
                // Reached only when this same tap has just requested the permission.
                ActivityUtils.showToast(this, "Please allow the permission from setting");
                return;
            }
            if (viewId == null || viewId != R.id.fabGallery) {
                if (viewId == null || viewId != R.id.ivAppSetting) {
                    return;
                }
                // The popup is anchored to the settings icon, and taps on its items go to
                // MainActivityAlertListener.
                PopupMenu popupMenu = new PopupMenu(this, getBinding().ivAppSetting);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new MainActivityAlertListener(this));
                popupMenu.show();
                return;
            }
            // Same cleanup as the camera path. The gallery path then goes straight to ScanActivity
            // with the "selectContent" extra, and ScanActivity answers with request code 99.
            File tempFolder = new File(getFilesDir(), "DocumentScanner");
            if (tempFolder.isDirectory() && tempFolder.exists()) {
                String[] names = tempFolder.list();
                for (String name : names) {
                    new File(tempFolder, name).delete();
                }
                tempFolder.delete();
            }
            Intent galleryIntent = new Intent(this, ScanActivity.class);
            galleryIntent.putExtra("selectContent", 5);
            startActivityForResult(galleryIntent, 99);
        } else if (!fabMenuOpen) {
            getBinding().layoutFab.fabGallery.setVisibility(View.VISIBLE);
            getBinding().layoutFab.fabCamera.setVisibility(View.VISIBLE);
            getBinding().layoutFab.fabGallery.startAnimation(fabOpenAnimation);
            getBinding().layoutFab.fabCamera.startAnimation(fabOpenAnimation);
            getBinding().layoutFab.fabSetting.startAnimation(fabOpenClockAnimation);
            getBinding().layoutFab.fabSetting.setImageResource(R.drawable.ic_close);
            fabMenuOpen = true;
            return;
        }
        // Reached for a fabSetting tap when the menu is already open.
        resetFabMenu();
    }

    /**
     * Builds the view binding by hand and checks each required child in turn. A missing child
     * throws NullPointerException with its resource name. After that it requests permissions,
     * moves the legacy folder, sets up the FABs and the drawer, runs the first-launch media scan,
     * loads the list and loads the banner ad. sneakyThrow rethrows any Throwable unchanged.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
            // missingViewId is moved forward before each lookup, so on failure it holds the id
            // that was not found. If rvDocument is absent, for example, the message names
            // rvDocument.
            int missingViewId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(rootView, R.id.adView);
            if (adView != null) {
                missingViewId = R.id.clToolbar;
                if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clToolbar) != null) {
                    // The layout root is itself the DrawerLayout. This cast throws
                    // ClassCastException if the root is of another type.
                    DrawerLayout drawerLayout = (DrawerLayout) rootView;
                    missingViewId = R.id.ivAppSetting;
                    ImageView ivAppSetting = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivAppSetting);
                    if (ivAppSetting != null) {
                        missingViewId = R.id.ivLogo;
                        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLogo);
                        if (ivLogo != null) {
                            missingViewId = R.id.layoutFab;
                            View layoutFabView = ViewBindings.findChildViewById(rootView, R.id.layoutFab);
                            if (layoutFabView != null) {
                                LayoutFabBinding layoutFab = LayoutFabBinding.bind(layoutFabView);
                                missingViewId = R.id.navView;
                                NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.navView);
                                if (navigationView != null) {
                                    missingViewId = R.id.rvDocument;
                                    RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvDocument);
                                    if (rv != null) {
                                        missingViewId = R.id.topLayout;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.topLayout) != null) {
                                            missingViewId = R.id.tvNoCardFound;
                                            LinearLayout tvNoCardFound = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tvNoCardFound);
                                            if (tvNoCardFound != null) {
                                                missingViewId = R.id.tvToolbarTitle;
                                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvToolbarTitle) != null) {
                                                    // The root view is passed twice, as root and as
                                                    // drawerLayout. clToolbar, topLayout and
                                                    // tvToolbarTitle are only checked for presence and
                                                    // are not stored.
                                                    binding = new ActivityMainBinding(drawerLayout, adView, drawerLayout,
                                                            ivAppSetting, ivLogo, layoutFab, navigationView,
                                                            rv, tvNoCardFound);

                            // binding is set from here on, so getBinding stops throwing.
                            setContentView(getBinding().root);
                            // Ads initialization.
                            NoOpListener initializationCompleteCallback = new NoOpListener();
                            MobileAds.initialize(this, initializationCompleteCallback);
                            // The four permissions are requested only when coarse location is not
                            // granted. The result comes back with request code 0, which matches
                            // neither check in onRequestPermissionsResult and only reaches the
                            // superclass call.
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    String[] permList = new String[]{
                                            "android.permission.CAMERA",
                                            "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.INTERNET",
                                            "android.permission.READ_EXTERNAL_STORAGE"
                                    };
                                    requestPermissions(permList, 0);
                                } else {
                                    String[] permList = new String[]{
                                            "android.permission.CAMERA",
                                            "android.permission.WRITE_EXTERNAL_STORAGE",
                                            "android.permission.INTERNET",
                                            "android.permission.READ_EXTERNAL_STORAGE"
                                    };
                                    requestPermissions(permList, 0);
                                }
                            }
                            // Builds the old folder path under external storage. If that folder
                            // exists, its entries are moved into the documents folder.
                            File recursiveTempFolder = new File(Environment.getExternalStorageDirectory(),
                                    StorageDirs.documentsDir);
                            recursiveTempFolder = new File(recursiveTempFolder, "DocumentScanner");

                            if (recursiveTempFolder.exists()) {
                                // From Android 10 the move runs on a new thread and onCreate
                                // carries on at once, so the list loaded further down may not yet
                                // include the moved files. On older versions the move blocks
                                // onCreate until it finishes.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    final File legacyFolder = recursiveTempFolder;
                                    Thread thread = new Thread(() -> {
                                        try {
                                            moveLegacyDocuments(legacyFolder);
                                        } catch (IOException exception) {
                                            exception.printStackTrace();
                                        }
                                    });
                                    thread.start();
                                } else {
                                    moveLegacyDocuments(recursiveTempFolder);
                                }
                            }
                            // Must exist before a crop result reaches onActivityResult, which
                            // shows and dismisses it.
                            loadingProgress = ActivityUtils.createProgressDialog(this);
                            fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close);
                            fabOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open);
                            fabOpenClockAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open_clock);
                            fabOpenAntiClockAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open_anticlock);
                            // All four clicks go to onClick, which tells them apart by view id.
                            getBinding().layoutFab.fabSetting.setOnClickListener(this);
                            getBinding().layoutFab.fabCamera.setOnClickListener(this);
                            getBinding().layoutFab.fabGallery.setOnClickListener(this);
                            getBinding().ivAppSetting.setOnClickListener(this);
                            // Must come after the animation loads, because resetFabMenu starts
                            // those animations. The screen starts with the option buttons hidden
                            // and fabMenuOpen set to false.
                            resetFabMenu();
                            // A vertical divider is drawn between the document rows.
                            DividerItemDecoration itemDecoration = new DividerItemDecoration(
                                    getBinding().rvDocument.getContext(), DividerItemDecoration.VERTICAL);
                            getBinding().rvDocument.addItemDecoration(itemDecoration);
                            galleryPrefs = new PreferenceManager(this);
                            // First launch only. Each documents-folder entry whose FilesKt.getExtension value
                            // is not "pdf" is sent to the media scanner as image/jpg. The flag is
                            // cleared only when the folder exists, so a missing folder retries on
                            // the next launch.
                            boolean isFirstTime = galleryPrefs.sharedPreferences
                                    .getBoolean("IsFirstTimeGalleryLaunch", true);
                            if (isFirstTime) {
                                File path = FileUtils.getDocumentsDir(this);
                                if (path.exists()) {
                                    // Lists every entry, without the VisibleFileFilter that
                                    // loadDocumentList uses.
                                    File[] documents = path.listFiles();
                                    int count = documents.length;
                                    for (int index = 0; index < count; index++) {
                                        // The extension check is case-sensitive. For a.jpg and
                                        // b.pdf only a.jpg is scanned, while a file named c.PDF
                                        // would be scanned.
                                        if (!Intrinsics.areEqual(FilesKt.getExtension(documents[index]), "pdf")) {
                                            MediaScannerConnection.scanFile(this, new String[]{documents[index].getAbsolutePath()},
                                                    new String[]{"image/jpg"}, null);
                                        }
                                    }
                                    PreferenceManager prefs = galleryPrefs;
                                    Intrinsics.checkNotNull(prefs);
                                    SharedPreferences.Editor editor = prefs.editor;
                                    editor.putBoolean("IsFirstTimeGalleryLaunch", false);
                                    // commit writes synchronously, so the flag is stored before
                                    // onCreate continues.
                                    editor.commit();
                                }
                            }
                            // Registers the toggle as a drawer listener and syncs it.
                            drawerToggle = new ActionBarDrawerToggle(this, getBinding().drawerLayout,
                                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                            ActivityMainBinding mainBinding = getBinding();
                            ActionBarDrawerToggle toggle = drawerToggle;
                            // Kotlin-style guard. The throw null that follows it is never reached.
                            if (toggle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                                throw null;
                            }
                            DrawerLayout drawer = mainBinding.drawerLayout;
                            drawer.addDrawerListener(toggle);
                            ActionBarDrawerToggle syncedToggle = drawerToggle;
                            if (syncedToggle == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("toggle");
                                throw null;
                            }
                            syncedToggle.syncState();
                            ActionBar actionBar = getSupportActionBar();
                            if (actionBar != null) {
                                // Shows the home button, which onOptionsItemSelected hands to the
                                // drawer toggle. getSupportActionBar returns null when the theme
                                // has no action bar.
                                actionBar.setDisplayHomeAsUpEnabled(true);
                            }
                            // Drawer item selections go to NavigationListener, and logo taps go to
                            // ButtonClickListener.
                            getBinding().navView.setNavigationItemSelectedListener(new NavigationListener(this));
                            getBinding().ivLogo.setOnClickListener(new ButtonClickListener(this));
                            // First load of the list. onResume loads it again once onCreate has
                            // finished.
                            loadDocumentList();
                            AdRequest.Builder requestBuilder = new AdRequest.Builder();
                            AdRequest adRequest = requestBuilder.build();
                            // Requests a banner ad with a default AdRequest.
                            getBinding().adView.loadAd(adRequest);
                            return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above fails, because the success path returns.
            String resourceName = rootView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions leave onCreate without being declared or
            // wrapped. The throw keyword satisfies Java's flow analysis, because sneakyThrow
            // throws itself.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The toggle null check comes first, so it must pass even for items other than home. Home
     * opens or closes the drawer, and every item is also passed to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ActionBarDrawerToggle toggle = drawerToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
            throw null;
        }
        if (item.getItemId() == android.R.id.home) {
            toggle.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles request code 12 and cameraPermissionRequestCode. Any other code is left to the
     * superclass.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 12 looks only at the first result. A permission with no rationale that is still not
        // granted counts as "don't ask again" and brings up the settings dialog. The toast appears
        // on every denial.
        if (requestCode == 12) {
            // An empty result array, which is what an interrupted request returns, counts as
            // denied here.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean neverAskAgain = false;
                for (String permission : permissions) {
                    Intrinsics.checkNotNull(permission);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission) && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        neverAskAgain = true;
                    }
                }
                if (neverAskAgain) {
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("You have forcefully denied some of the required permissions for this action. Please open settings, go to permissions and allow them.")
                            .setPositiveButton("Settings", new AppSettingsClickListener(this))
                            .setNegativeButton("Cancel", new NoOpDialogListener())
                            .setCancelable(false).create().show();
                }
                Toast.makeText(getApplication(), "Permission required", Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The camera code checks every result. An empty array leaves allGranted true, so nothing
        // is shown.
        if (requestCode == cameraPermissionRequestCode) {
            boolean allGranted = true;
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (!allGranted) {
                boolean neverAskAgain = false;
                // Each permission is logged as denied (a rationale is available), as allowed, or
                // as set to never ask again. Only the last of these sets the dialog flag.
                for (String permission : permissions) {
                    Intrinsics.checkNotNull(permission);
                    String accessValue;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        accessValue = "denied";
                    } else {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            Log.e("set to never ask again", permission);
                            neverAskAgain = true;
                            continue;
                        }
                        accessValue = "allowed";
                    }
                    Log.e(accessValue, permission);
                }
                if (neverAskAgain) {
                    // Same dialog as for code 12, but built with the AppCompat builder and
                    // AppSettingsDialogListener.
                    androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    dialogBuilder.setTitle("Permissions Required");
                    dialogBuilder.setMessage("You have forcefully denied some of the required permissions for this action. Please open settings, go to permissions and allow them.");
                    dialogBuilder.setPositiveButton("Settings", new AppSettingsDialogListener(this));
                    dialogBuilder.setNegativeButton("Cancel", new NoOpDialogListener());
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.create().show();
                }
            }
        }
    }

    /**
     * appUpdateManager is replaced and installStateListener registered on every start; onStop
     * removes the listener.
     */
    @Override
    public final void onStart() {
        super.onStart();
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager = updateManager;
        Intrinsics.checkNotNull(updateManager);
        updateManager.registerListener(installStateListener);
        AppUpdateManager currentManager = appUpdateManager;
        Intrinsics.checkNotNull(currentManager);
        // The update info is answered asynchronously, and only a success listener is attached to
        // the task.
        Task<AppUpdateInfo> updateInfoTask = currentManager.getAppUpdateInfo();
        // An available update of an allowed type starts the update flow with updateRequestCode
        // as request code. A downloaded update shows the install snackbar instead.
        final class UpdateInfoHandler extends Lambda implements Function1 {
            UpdateInfoHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object result) {
                AppUpdateInfo updateInfo = (AppUpdateInfo) result;
                int availability = updateInfo.updateAvailability();
                MainActivity activity = MainActivity.this;
                // A FLEXIBLE update downloads while the app stays usable. Its progress reaches
                // installStateListener, which shows the snackbar when the download is done.
                if (availability == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        AppUpdateManager manager = activity.appUpdateManager;
                        Intrinsics.checkNotNull(manager);
                        manager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, activity.updateRequestCode);
                    } catch (IntentSender.SendIntentException exception) {
                        exception.printStackTrace();
                    }
                } else if (updateInfo.installStatus() == activity.downloadedStatus) {
                    showInstallSnackbar(activity);
                } else {
                    Log.e("TAG", "checkForAppUpdateAvailability: something else");
                }
                // A Kotlin Function1 has to return a value, so Unit is returned.
                return Unit.INSTANCE;
            }
        }
        UpdateInfoHandler updateInfoHandler = new UpdateInfoHandler();
        // SuccessCallback adapts the Kotlin function into the task's success listener.
        SuccessCallback successCallback = new SuccessCallback(updateInfoHandler);
        updateInfoTask.addOnSuccessListener(successCallback);
    }

    /**
     * Visits each directory's children depth first, deleting each after its own children, then
     * deletes fileOrDirectory itself.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // If the listing of a directory fails, the null check throws NullPointerException
            // before anything in it is deleted.
            File[] files = fileOrDirectory.listFiles();
            Intrinsics.checkNotNull(files);
            for (File child : files) {
                Intrinsics.checkNotNullExpressionValue(child, "child");
                deleteRecursively(child);
            }
        }
        // File.delete returns false instead of throwing. A child that remains makes its parent's
        // delete fail as well, and no error is raised.
        fileOrDirectory.delete();
    }

    /**
     * Closes the FAB menu. It animates the two option buttons out, turns fabSetting back, hides
     * the buttons and restores the add icon. It runs on startup, on each resume, after a camera
     * launch and on a second fabSetting tap.
     */
    public final void resetFabMenu() {
        getBinding().layoutFab.fabGallery.startAnimation(fabCloseAnimation);
        getBinding().layoutFab.fabCamera.startAnimation(fabCloseAnimation);
        getBinding().layoutFab.fabSetting.startAnimation(fabOpenAntiClockAnimation);
        getBinding().layoutFab.fabCamera.setVisibility(View.GONE);
        getBinding().layoutFab.fabGallery.setVisibility(View.GONE);
        getBinding().layoutFab.fabSetting.setImageResource(R.drawable.ic_add);
        fabMenuOpen = false;
    }

    /**
     * Every view access goes through this method. Until onCreate has built the binding, it throws
     * the Kotlin uninitialized-property exception.
     */
    public final ActivityMainBinding getBinding() {
        ActivityMainBinding mainBinding = binding;
        if (mainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return mainBinding;
    }

    /**
     * Calls finish after the default handling, whatever that handling did.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Closes the FAB menu and rebuilds the list each time the screen comes back, for example after
     * returning from AddDocumentAndViewActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        resetFabMenu();
        loadDocumentList();
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppUpdateManager updateManager = appUpdateManager;
        if (updateManager != null) {
            updateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * RefreshListener callback. It rebuilds the list from disk using the saved sort order.
     */
    @Override
    public final void refresh() {
        loadDocumentList();
    }

    /**
     * Rethrows any Throwable without a checked-exception declaration. T is inferred as
     * RuntimeException at the call site and the cast is unchecked, so the original exception
     * propagates unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Copies each entry of the old external "DocumentScanner" folder into the documents folder,
     * then deletes the old folder. onCreate runs it inline before Android 10 and on a new thread
     * from Android 10.
     */
    private void moveLegacyDocuments(File recursiveTempFolder) throws IOException {
            // Copy documents from the old external folder into the document folder.
            File[] arrayOfFiles = recursiveTempFolder.listFiles();
            Log.d("File", "File-" + recursiveTempFolder.getAbsolutePath());
            // A null listing (the path is not a directory or cannot be read) or an empty one skips
            // the copying. The folder is still deleted further down.
            if (arrayOfFiles != null && arrayOfFiles.length != 0) {
                for (File file : arrayOfFiles) {
                    File pageFile = FileUtils.getDocumentsDir(this);
                    pageFile = new File(pageFile, file.getName());
                    // An existing target is reused, and FileOutputStream
                    // truncates it so the copy replaces its contents. An
                    // IOException from createNewFile ends the move: before
                    // Android 10 it aborts onCreate through sneakyThrow, on the
                    // worker thread it is printed.
                    if (!pageFile.exists()) {
                        pageFile.createNewFile();
                    }
                    boolean status;
                    FileChannel inChannel = null;
                    FileChannel outChannel = null;
                    try {
                        // Copies the whole file with one transferFrom call starting at position 0.
                        // A copy that throws leaves the source in place.
                        inChannel = new FileInputStream(file).getChannel();
                        outChannel = new FileOutputStream(pageFile).getChannel();
                        outChannel.transferFrom(inChannel, 0L, inChannel.size());
                        status = true;
                    } catch (Exception exception) {
                        status = false;
                    } finally {
                        // The channels are closed in finally on both success and failure. An
                        // IOException from close propagates out of the method.
                        if (inChannel != null) {
                            inChannel.close();
                        }
                        if (outChannel != null) {
                            outChannel.close();
                        }
                    }
                    // Only a source that copied successfully is deleted here. deleteRecursively
                    // then removes the old folder along with whatever is left in it.
                    if (status) {
                        FileUtils.deleteFile(file);
                    }
                }
            }
            deleteRecursively(recursiveTempFolder);
    }

    /**
     * Writes a bitmap as a quality-100 JPEG into the internal "DocumentScanner" folder, the same
     * folder onClick clears before each capture, and returns that File.
     */
    public static final class ImageSaver {
        /**
         * Returns null only if something fails before the File is built, such as a null context.
         * Later failures are printed and the File is still returned, possibly empty or incomplete.
         */
        public static File saveBitmap(Context context, Bitmap bitmap, String fileNameToSave) {
            Intrinsics.checkNotNullParameter(fileNameToSave, "fileNameToSave");
            File file = null;
            try {
                Intrinsics.checkNotNull(context);
                File filesDir = context.getFilesDir();
                File folder = new File(filesDir, "DocumentScanner");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                file = new File(folder, fileNameToSave);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                    file.setReadable(true);
                    file.setWritable(true);
                } else if (file.exists()) {
                    if (file.isFile()) {
                        file.deleteOnExit();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                file.setReadable(true);
                file.setWritable(true);
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                Intrinsics.checkNotNull(bitmap);
                // The JPEG is compressed into memory first, so the whole image is held as a byte
                // array before it is written.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                byte[] bytes = byteStream.toByteArray();
                // try-with-resources closes the stream even when write throws, and that exception
                // reaches the outer catch.
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    outputStream.write(bytes);
                    outputStream.flush();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return file;
        }
    }
}
