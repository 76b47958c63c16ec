package com.mivovo.documentscanner;

import a4.s2_2;
import a4.t2_2;
import a4.u2_2;
import a4.v2_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.d1;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovo.documentscanner.activity.AddDocumentAndViewActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.a40;
import com.google.android.gms.internal.ads.bm;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.rk;
import com.google.android.gms.internal.ads.t30;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.scanlibrary.ScanActivity;

import app.dialog.ButtonClickListener;
import app.dialog.InstallClickListener;
import app.dialog.NoOpListener;
import app.dialog.VisibleFileFilter;
import app.dialog.ToLongMapperOne;
import app.dialog.ToLongMapperTwo;
import app.dialog.ToStringMapperOne;
import app.dialog.ToStringMapperTwo;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.progress.FileUtils;
import app.progress.PreferenceManager;
import app.progress.ActivityUtils;
import app.progress.ProgressDialogManager;

import f9.f_2;

/**
 * Main screen. It lists the documents folder, starts camera or gallery scans from a floating menu,
 * and prompts for app updates. It also reloads the list as the adapter's action listener and as a
 * RefreshListener.
 */
public final class MainActivity extends f.e_2 implements View.OnClickListener, DocumentListAdapter.DocumentActionListener, RefreshListener {
    public static final int DEFAULT_RESULT_CODE = 0;

    public i6.b_2 sheetBinding;

    public View floatingView;

    public DocumentListAdapter documentListAdapter;

    public ProgressDialogManager loadingProgress;

    /**
     * True only while the camera and gallery buttons are shown. Only onClick sets it; resetFabMenu
     * clears it.
     */
    public boolean fabMenuOpen;

    public Animation fabOpenAnimation;

    public Animation fabCloseAnimation;

    public Animation fabOpenClockAnimation;

    public Animation fabOpenAntiClockAnimation;

    public PreferenceManager galleryPrefs;

    public f.b_2 drawerToggle;

    public ActivityMainBinding binding;

    public z6.b_2 appUpdateManager;

    public i6.b_2 bottomSheetDialog;

    /**
     * Request code checked in onActivityResult, where a result code of 0 for it is only logged.
     */
    public final int updateRequestCode = 530;

    /**
     * Used as the request code when onStart starts the update flow. Also equal to the install
     * status that brings up the install snackbar.
     */
    public final int downloadedStatus = 11;

    /**
     * Registered in onStart and removed in onStop. Status 11 shows the install snackbar, status 4
     * makes the listener unregister itself, and any other status is only logged.
     */
    public final d7.b_2 installStateListener = new d7.b_2() {

        @Override
        public final void a(Object obj) {
            InstallState installState = (InstallState) obj;
            f_2.e(installState, "state");
            int status = installState.c();
            MainActivity activity = MainActivity.this;
            if (status == 11) {
                showInstallSnackbar(activity);
            } else if (installState.c() == 4) {
                z6.b_2 updateManager = activity.appUpdateManager;
                if (updateManager != null) {
                    updateManager.b(this);
                }
            } else {
                Log.i("TAG", "InstallStateUpdatedListener: state: " + installState.c());
            }
        }
    };

    /**
     * Used both when onClick requests CAMERA and to pick the branch in onRequestPermissionsResult.
     */
    public final int cameraPermissionRequestCode = 100;

    /**
     * Builds and shows an indefinite snackbar with an "Install" action tinted with the primary
     * colour.
     */
    public static final void showInstallSnackbar(MainActivity activity) {
        View view = activity.findViewById(android.R.id.content);
        ViewGroup parentGroup = null;
        // Walks up to a CoordinatorLayout or the content frame, remembering the last FrameLayout seen.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                parentGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent instanceof View) {
                    view = (View) parent;
                } else {
                    view = null;
                }
            }
            if (view == null) {
                break;
            }
        }
        // Reached when findViewById returns null or no ancestor qualifies; no snackbar is shown
        // then.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both theme attributes must resolve for the Material layout. If either is -1, the design
        // layout is inflated instead.
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.s);
        int firstResourceId = attributes.getResourceId(0, -1);
        int secondResourceId = attributes.getResourceId(1, -1);
        attributes.recycle();
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(
                firstResourceId != -1 && secondResourceId != -1
                        ? R.layout.mtrl_layout_snackbar_include
                        : R.layout.design_layout_snackbar_include, parentGroup, false);
        Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText("New app is ready!");
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until acted on or dismissed.
        snackbar.e = -2;
        ColorStateList tint = ColorStateList.valueOf(activity.getColor(R.color.colorPrimary));
        snackbar.c.setBackgroundTintList(tint);
        // Tapping Install runs InstallClickListener for this activity.
        InstallClickListener installClickListener = new InstallClickListener(activity);
        Button actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Install")) {
            snackbar.r = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Install");
            actionView.setOnClickListener(new u6.i_2(snackbar, installClickListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r = false;
        }
        int color = activity.getColor(R.color.black);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
        // Queues the snackbar with the shared manager. Every read and write of its current (c) and
        // next (d) records stays inside this lock.
        com.google.android.material.snackbar.g_2 snackbarManager = com.google.android.material.snackbar.g_2.b();
        int duration = snackbar.g();
        BaseTransientBottomBar$c managerCallback = snackbar.m;
        synchronized (snackbarManager.a) {
            // Already current: only its duration is updated and its queued messages cleared before
            // d(...) runs again.
            if (snackbarManager.c(managerCallback)) {
                com.google.android.material.snackbar.g_2.c_2 current = snackbarManager.c;
                current.b = duration;
                snackbarManager.b.removeCallbacksAndMessages(current);
                snackbarManager.d(snackbarManager.c);
            } else {
                com.google.android.material.snackbar.g_2.c_2 next = snackbarManager.d;
                // A waiting record for the same callback is reused with the new duration.
                // Otherwise it is replaced, so at most one snackbar waits.
                if (next != null && managerCallback != null && next.a.get() == managerCallback) {
                    snackbarManager.d.b = duration;
                } else {
                    snackbarManager.d = new com.google.android.material.snackbar.g_2.c_2(duration, managerCallback);
                }
                com.google.android.material.snackbar.g_2.c_2 current = snackbarManager.c;
                // If there is no current record, or a(current, 4) returns false, the waiting
                // record is promoted and its callback asked to show. A callback that reads back as
                // null leaves current empty.
                if (current == null || !snackbarManager.a(current, 4)) {
                    snackbarManager.c = null;
                    com.google.android.material.snackbar.g_2.c_2 pending = snackbarManager.d;
                    if (pending != null) {
                        snackbarManager.c = pending;
                        snackbarManager.d = null;
                        com.google.android.material.snackbar.g_2.b_2 showCallback = pending.a.get();
                        if (showCallback != null) {
                            showCallback.a();
                        } else {
                            snackbarManager.c = null;
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list from the documents folder using the "sort" int in "DocumentPrefs". Values
     * 0 and 2 sort descending by the ToLongMapperOne and ToStringMapperOne keys; 1 and 3 sort
     * ascending by the ...Two mappers. Any other value keeps listFiles order, which File does not
     * specify.
     */
    public final void loadDocumentList() {
        File file = FileUtils.getDocumentsDir(this);
        // If the File from getDocumentsDir does not exist, getDocumentsDirPath is tried before
        // giving up.
        if (!file.exists()) {
            file = new File(FileUtils.getDocumentsDirPath(this));
        }
        if (file.exists()) {
            File[] files = file.listFiles(new VisibleFileFilter());
            // The int becomes a string only for the switch. For example, a stored 5 gives "5" and
            // falls to default.
            String sortOrder = String.valueOf(Integer.valueOf(getSharedPreferences("DocumentPrefs", 0).getInt("sort", 0)));
            Comparator comparator;
            Comparator keyComparator;
            switch (sortOrder) {
                case "0": {
                    LastModifiedSortFunction function = LastModifiedSortFunction.INSTANCE;
                    keyComparator = Comparator.comparingLong(new ToLongMapperOne());
                    comparator = keyComparator.reversed();
                    Arrays.sort(files, comparator);
                    break;
                }
                case "1": {
                    LastModifiedKeyFunction function = LastModifiedKeyFunction.INSTANCE;
                    comparator = Comparator.comparingLong(new ToLongMapperTwo());
                    Arrays.sort(files, comparator);
                    break;
                }
                case "2": {
                    NameSortFunction function = NameSortFunction.INSTANCE;
                    keyComparator = Comparator.comparing(new ToStringMapperOne());
                    comparator = keyComparator.reversed();
                    Arrays.sort(files, comparator);
                    break;
                }
                case "3": {
                    NameKeyFunction function = NameKeyFunction.INSTANCE;
                    comparator = Comparator.comparing(new ToStringMapperTwo());
                    Arrays.sort(files, comparator);
                    break;
                }
                default:
                    break;
            }
            View adapterViewReturn;
            // True when at least one visible file was found.
            if (((files.length == 0 ? 1 : 0) ^ 1) != 0) {
                documentListAdapter = new DocumentListAdapter(this, files, this, this);
                getBinding().rvDocument.setAdapter(documentListAdapter);
                getBinding().tvNoCardFound.setVisibility(View.GONE);
                adapterViewReturn = getBinding().rvDocument;
            } else {
                getBinding().rvDocument.setVisibility(View.GONE);
                adapterViewReturn = getBinding().tvNoCardFound;
            }
            // Both views are set on every reload, because an earlier load may have hidden either
            // one.
            adapterViewReturn.setVisibility(View.VISIBLE);
        } else {
            // Folder still missing: getDocumentsDir is called again and the views keep their
            // previous state.
            FileUtils.getDocumentsDir(this);
        }
    }

    /**
     * Opens the operation sheet for one file under the "ModalBottomSheet" tag, handing it
     * iRefresh. Cancelable is set after showing, and the dialog is updated directly when it
     * already exists.
     */
    @Override
    public final void onItemAction(File file, RefreshListener iRefresh) {
        f_2.e(iRefresh, "iRefresh");
        DocumentOperationSheet bottomSheet = new DocumentOperationSheet(file, iRefresh);
        bottomSheet.g0(C(), "ModalBottomSheet");
        bottomSheet.o0 = true;
        Dialog dialog = bottomSheet.t0;
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }

    /**
     * The checks below are separate ifs, so one result can match several. Any result with code -1
     * (RESULT_OK) opens AddDocumentAndViewActivity, whatever the request code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode && resultCode == 0) {
            Log.d("TAG", "Update flow failed! Result code: " + resultCode);
        }
        if (resultCode == -1) {
            ProgressDialogManager progress = loadingProgress;
            if (progress == null) {
                f_2.g("mProgress");
                throw null;
            }
            // The progress dialog only spans the startActivity call, which returns at once.
            progress.show("sd_show");
            f_2.b(data);
            Bundle extras = data.getExtras();
            f_2.b(extras);
            Uri scannedUri = (Uri) extras.getParcelable("scannedResult");
            Intent viewIntent = new Intent(this, AddDocumentAndViewActivity.class);
            // A missing "scannedResult" becomes the string "null" here, not a missing extra.
            viewIntent.putExtra("uri", String.valueOf(scannedUri));
            startActivity(viewIntent);
            ProgressDialogManager progressToHide = loadingProgress;
            if (progressToHide == null) {
                f_2.g("mProgress");
                throw null;
            }
            progressToHide.hide("sd_show");
        }
        // 2296 results are read only on Android 11+, where Environment.isExternalStorageManager
        // exists.
        if (requestCode == 2296 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                loadDocumentList();
            } else {
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        }
        // 29 is the camera button's request code; a null data intent is skipped.
        if (requestCode == 29 && data != null) {
            try {
                Bundle extras = data.getExtras();
                f_2.b(extras);
                Uri imageUri = (Uri) extras.getParcelable("scannedResult");
                Bundle rotationExtras = data.getExtras();
                f_2.b(rotationExtras);
                int rotation = rotationExtras.getInt("rotation");
                if (imageUri != null) {
                    // The bitmap is not kept. Loading it makes an unreadable URI throw
                    // IOException, so ScanActivity is not started.
                    MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    String uriString = imageUri.toString();
                    f_2.d(uriString, "uri.toString()");
                    Intent scanIntent = new Intent(this, ScanActivity.class);
                    scanIntent.putExtra("uri", uriString);
                    scanIntent.putExtra("rotation", rotation);
                    // Results come back with request code 99 and go through the RESULT_OK branch
                    // above.
                    startActivityForResult(scanIntent, 99);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Dispatches on view id. fabSetting toggles the floating menu, fabCamera and fabGallery start
     * a capture, and ivAppSetting opens the main popup menu. A null view or any other id does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Integer viewId;
        if (view != null) {
            viewId = view.getId();
        } else {
            viewId = null;
        }
        if (viewId == null || viewId != R.id.fabSetting) {
            if (viewId != null && viewId == R.id.fabCamera) {
                boolean permissionGranted = true;
                // -1 is PackageManager.PERMISSION_DENIED. The permission is requested and the
                // toast shown on the same tap; once granted, the next tap opens the camera.
                if (b0.a_2.a(this, "android.permission.CAMERA") == -1) {
                    a0.b_2.b(this, new String[]{"android.permission.CAMERA"}, cameraPermissionRequestCode);
                    permissionGranted = false;
                }
                if (permissionGranted) {
                    // Empties the internal "DocumentScanner" folder that ImageSaver writes to
                    // before a new capture. Only direct children are deleted.
                    File tempFolder = new File(getFilesDir(), "DocumentScanner");
                    if (tempFolder.isDirectory() && tempFolder.exists()) {
                        String[] names = tempFolder.list();
                        for (String name : names) {
                            new File(tempFolder, name).delete();
                        }
                        tempFolder.delete();
                    }
                    // The result arrives in onActivityResult with request code 29.
                    startActivityForResult(new Intent(this, CameraDemoActivity.class), 29);
                    resetFabMenu();
                    return;
                }
                // Shown as soon as the request dialog is launched, not after the user answers.
                ActivityUtils.showToast(this, "Please allow the permission from setting");
                return;
            }
            if (viewId == null || viewId != R.id.fabGallery) {
                if (viewId == null || viewId != R.id.ivAppSetting) {
                    return;
                }
                // Popup anchored to ivAppSetting, with MainActivityAlertListener attached for item
                // clicks.
                d1 popupMenu = new d1(this, getBinding().ivAppSetting);
                new i.f_2(this).inflate(R.menu.main_menu, popupMenu.a);
                popupMenu.d = new MainActivityAlertListener(this);
                androidx.appcompat.view.menu.i_2 menuHelper = popupMenu.c;
                boolean shown;
                // A popup already showing counts as shown. Otherwise it needs an anchor, and
                // without one IllegalStateException is thrown.
                if (menuHelper.b()) {
                    shown = true;
                } else if (menuHelper.f != null) {
                    menuHelper.d(0, 0, false, false);
                    shown = true;
                } else {
                    shown = false;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                return;
            }
            // Same cleanup as the camera path, so old captures do not mix with the gallery pick.
            File tempFolder = new File(getFilesDir(), "DocumentScanner");
            if (tempFolder.isDirectory() && tempFolder.exists()) {
                String[] names = tempFolder.list();
                for (String name : names) {
                    new File(tempFolder, name).delete();
                }
                tempFolder.delete();
            }
            Intent galleryIntent = new Intent(this, ScanActivity.class);
            // ScanActivity reads selectContent 5; its result returns with request code 99.
            galleryIntent.putExtra("selectContent", 5);
            startActivityForResult(galleryIntent, 99);
        } else if (!fabMenuOpen) {
            ((FloatingActionButton) getBinding().layoutFab.fabGallery).setVisibility(View.VISIBLE);
            ((FloatingActionButton) getBinding().layoutFab.fabCamera).setVisibility(View.VISIBLE);
            ((FloatingActionButton) getBinding().layoutFab.fabGallery).startAnimation(fabOpenAnimation);
            ((FloatingActionButton) getBinding().layoutFab.fabCamera).startAnimation(fabOpenAnimation);
            ((FloatingActionButton) getBinding().layoutFab.fabSetting).startAnimation(fabOpenClockAnimation);
            ((FloatingActionButton) getBinding().layoutFab.fabSetting).setImageResource(R.drawable.ic_close);
            fabMenuOpen = true;
            return;
        }
        // A fabSetting click while the menu is open closes it.
        resetFabMenu();
    }

    /**
     * Binds each required view by id before use. missingViewId always holds the id being looked
     * up, so a null lookup gives a NullPointerException naming that view. Every Throwable,
     * including IOException from the file copy below, is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
            int missingViewId = R.id.adView;
            AdView adView = (AdView) e.a_2.b(rootView, R.id.adView);
            if (adView != null) {
                missingViewId = R.id.clToolbar;
                if ((ConstraintLayout) e.a_2.b(rootView, R.id.clToolbar) != null) {
                    // The layout root must be the DrawerLayout; it is passed as both root and
                    // drawer.
                    DrawerLayout drawerLayout = (DrawerLayout) rootView;
                    missingViewId = R.id.ivAppSetting;
                    ImageView ivAppSetting = (ImageView) e.a_2.b(rootView, R.id.ivAppSetting);
                    if (ivAppSetting != null) {
                        missingViewId = R.id.ivLogo;
                        ImageView ivLogo = (ImageView) e.a_2.b(rootView, R.id.ivLogo);
                        if (ivLogo != null) {
                            missingViewId = R.id.layoutFab;
                            View layoutFabView = e.a_2.b(rootView, R.id.layoutFab);
                            if (layoutFabView != null) {
                                LayoutFabBinding layoutFab = LayoutFabBinding.bind(layoutFabView);
                                missingViewId = R.id.navView;
                                NavigationView navigationView = (NavigationView) e.a_2.b(rootView, R.id.navView);
                                if (navigationView != null) {
                                    missingViewId = R.id.rvDocument;
                                    RecyclerView rv = (RecyclerView) e.a_2.b(rootView, R.id.rvDocument);
                                    if (rv != null) {
                                        missingViewId = R.id.topLayout;
                                        if ((ConstraintLayout) e.a_2.b(rootView, R.id.topLayout) != null) {
                                            missingViewId = R.id.tvNoCardFound;
                                            LinearLayout tvNoCardFound = (LinearLayout) e.a_2.b(rootView, R.id.tvNoCardFound);
                                            if (tvNoCardFound != null) {
                                                missingViewId = R.id.tvToolbarTitle;
                                                if ((TextView) e.a_2.b(rootView, R.id.tvToolbarTitle) != null) {
                                                    binding = new ActivityMainBinding(drawerLayout, adView, drawerLayout,
                                                            ivAppSetting, ivLogo, layoutFab, navigationView,
                                                            rv, tvNoCardFound);

                            setContentView(getBinding().root);
                            // Ads initialization. Under sInstance.a only the first caller goes on
                            // to startup; later callers either add the listener or call
                            // sInstance.b() and skip the rest.
                            NoOpListener initializationCompleteCallback = new NoOpListener();
                            v2_2 sInstance = v2_2.c();
                            // Mobile Ads initialization
                            initBlock:
                            {
                                startInitialization:
                                {
                                    synchronized (sInstance.a) {
                                        if (sInstance.c) {
                                            sInstance.b.add(initializationCompleteCallback);
                                        } else if (sInstance.d) {
                                            sInstance.b();
                                        } else {
                                            sInstance.c = true;
                                            sInstance.b.add(initializationCompleteCallback);
                                            break startInitialization;
                                        }
                                        break initBlock;
                                    }
                                }
                                // Runs on the first call only, and a RemoteException is logged
                                // without stopping setup. The bm flags and rk.J8 choose between
                                // t30.a (logged as a background thread), t30.b and the calling
                                // thread.
                                synchronized (sInstance.e) {
                                    try {
                                        sInstance.a(this);
                                        sInstance.f.K0(new u2_2(sInstance));
                                        sInstance.f.b1(new lu());
                                        sInstance.g.getClass();
                                        sInstance.g.getClass();
                                    } catch (RemoteException exception) {
                                        a40.h("MobileAdsSettingManager initialization failed", exception);
                                    }
                                    rk.a(this);
                                    if (((Boolean) bm.a.d()).booleanValue() && ((Boolean) a4.r_2.d.c.a(rk.J8)).booleanValue()) {
                                        a40.b("Initializing on bg thread");
                                        t30.a.execute(new s2_2(sInstance, this));
                                    } else if (((Boolean) bm.b.d()).booleanValue() && ((Boolean) a4.r_2.d.c.a(rk.J8)).booleanValue()) {
                                        t30.b.execute(new t2_2(sInstance, this));
                                    } else {
                                        a40.b("Initializing on calling thread");
                                        sInstance.e(this);
                                    }
                                }
                            }
                            // Gated on ACCESS_COARSE_LOCATION not being granted. Both SDK branches
                            // request the same four permissions with request code 0.
                            if (b0.a_2.a(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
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
                            // Moves files from the external "DocumentScanner" folder under
                            // StorageDirs.documentsDir into the documents folder. From Android 10
                            // the work runs on a new thread; before that it runs here on the main
                            // thread.
                            File recursiveTempFolder = new File(Environment.getExternalStorageDirectory(),
                                    StorageDirs.documentsDir);
                            recursiveTempFolder = new File(recursiveTempFolder, "DocumentScanner");

                            if (recursiveTempFolder.exists()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    Thread thread = new Thread(new androidx.emoji2.text.l_2(1, this));
                                    thread.start();
                                } else {
                                    // Copy documents from the old external folder into the document folder.
                                    File[] arrayOfFiles = recursiveTempFolder.listFiles();
                                    Log.d("File", "File-" + recursiveTempFolder.getAbsolutePath());
                                    // Means the folder has at least one entry; null means it could
                                    // not be listed.
                                    if (arrayOfFiles != null && ((arrayOfFiles.length == 0 ? 1 : 0) ^ 1) != 0) {
                                        for (File file : arrayOfFiles) {
                                            File pageFile = FileUtils.getDocumentsDir(this);
                                            pageFile = new File(pageFile, file.getName());
                                            // An existing target is reused, and FileOutputStream
                                            // truncates it so the copy replaces its contents. An
                                            // IOException from createNewFile aborts onCreate
                                            // through sneakyThrow.
                                            if (!pageFile.exists()) {
                                                pageFile.createNewFile();
                                            }
                                            boolean status;
                                            FileChannel inChannel = null;
                                            FileChannel outChannel = null;
                                            try {
                                                inChannel = new FileInputStream(file).getChannel();
                                                outChannel = new FileOutputStream(pageFile).getChannel();
                                                // A single transferFrom of the whole source size,
                                                // starting at offset 0.
                                                outChannel.transferFrom(inChannel, 0L, inChannel.size());
                                                status = true;
                                            } catch (Exception exception) {
                                                status = false;
                                            } finally {
                                                if (inChannel != null) {
                                                    inChannel.close();
                                                }
                                                if (outChannel != null) {
                                                    outChannel.close();
                                                }
                                            }
                                            // The source goes to FileUtils.deleteFile only after a
                                            // copy without exception. A failed copy, such as a
                                            // subfolder that FileInputStream cannot open, is kept.
                                            if (status) {
                                                FileUtils.deleteFile(file);
                                            }
                                        }
                                    }
                                    deleteRecursively(recursiveTempFolder);
                                }
                            }
                            // onActivityResult throws if loadingProgress was never assigned here.
                            loadingProgress = ActivityUtils.createProgress(this);
                            new v8.a_2(this);
                            fabCloseAnimation = AnimationUtils.loadAnimation(this, R.anim.fab_close);
                            fabOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open);
                            fabOpenClockAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open_clock);
                            fabOpenAntiClockAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                                    R.anim.fab_open_anticlock);
                            ((FloatingActionButton) getBinding().layoutFab.fabSetting).setOnClickListener(this);
                            ((FloatingActionButton) getBinding().layoutFab.fabCamera).setOnClickListener(this);
                            ((FloatingActionButton) getBinding().layoutFab.fabGallery).setOnClickListener(this);
                            getBinding().ivAppSetting.setOnClickListener(this);
                            // Starts with the menu closed so that fabMenuOpen matches the buttons.
                            resetFabMenu();
                            androidx.recyclerview.widget.l_2 itemDecoration = new androidx.recyclerview.widget.l_2(
                                    getBinding().rvDocument.getContext());
                            getBinding().rvDocument.g(itemDecoration);
                            galleryPrefs = new PreferenceManager(this);
                            // First launch only. Each documents-folder entry whose d9.d_2.g value
                            // is not "pdf" is sent to the media scanner as image/jpg. The flag is
                            // cleared only when the folder exists, so a missing folder retries on
                            // the next launch.
                            boolean isFirstTime = galleryPrefs.preferences
                                    .getBoolean("IsFirstTimeGalleryLaunch", true);
                            if (isFirstTime) {
                                File path = FileUtils.getDocumentsDir(this);
                                if (path.exists()) {
                                    File[] documents = path.listFiles();
                                    int count = documents.length;
                                    for (int index = 0; index < count; index++) {
                                        if (!f_2.a(d9.d_2.g(documents[index]), "pdf")) {
                                            MediaScannerConnection.scanFile(this, new String[]{documents[index].getAbsolutePath()},
                                                    new String[]{"image/jpg"}, null);
                                        }
                                    }
                                    PreferenceManager prefs = galleryPrefs;
                                    f_2.b(prefs);
                                    SharedPreferences.Editor editor = prefs.editor;
                                    editor.putBoolean("IsFirstTimeGalleryLaunch", false);
                                    // commit writes synchronously, so the flag is stored before
                                    // setup goes on.
                                    editor.commit();
                                }
                            }
                            // Registers the toggle as a drawer listener and syncs it. The
                            // indicator is 1 when the start drawer (8388611, Gravity.START) is
                            // open and 0 otherwise, with the matching description resource.
                            drawerToggle = new f.b_2(this, getBinding().drawerLayout);
                            ActivityMainBinding mainBinding = getBinding();
                            f.b_2 toggle = drawerToggle;
                            if (toggle == null) {
                                f_2.g("toggle");
                                throw null;
                            }
                            DrawerLayout drawer = mainBinding.drawerLayout;
                            if (drawer.J == null) {
                                drawer.J = new ArrayList<>();
                            }
                            drawer.J.add(toggle);
                            f.b_2 syncedToggle = drawerToggle;
                            if (syncedToggle == null) {
                                f_2.g("toggle");
                                throw null;
                            }
                            DrawerLayout toggleDrawer = syncedToggle.b;
                            View startDrawer = toggleDrawer.e(8388611);
                            syncedToggle.e((startDrawer != null ? DrawerLayout.n(startDrawer) : false) ? 1.0F : 0.0F);
                            View currentStartDrawer = toggleDrawer.e(8388611);
                            int descriptionRes = (currentStartDrawer != null ? DrawerLayout.n(currentStartDrawer) : false)
                                    ? syncedToggle.e
                                    : syncedToggle.d;
                            f.b_2.a_2 delegate = syncedToggle.a;
                            // Logged at most once per toggle, because f is set right after.
                            if (!syncedToggle.f && !delegate.b()) {
                                Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                                syncedToggle.f = true;
                            }
                            delegate.a(syncedToggle.c, descriptionRes);
                            f.a_2 actionBar = G();
                            if (actionBar != null) {
                                actionBar.m(true);
                            }
                            getBinding().navView.setNavigationItemSelectedListener(new NavigationListener(this));
                            getBinding().ivLogo.setOnClickListener(new ButtonClickListener(this));
                            loadDocumentList();
                            t3.e_2.a_2 requestBuilder = new t3.e_2.a_2();
                            t3.e_2 adRequest = new t3.e_2(requestBuilder);
                            getBinding().adView.a(adRequest);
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
            // Reached only when a lookup returned null; missingViewId still holds that id.
            String resourceName = rootView.getResources().getResourceName(missingViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Home taps toggle the drawer. This throws if onCreate has not set drawerToggle.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        f_2.e(item, "item");
        f.b_2 toggle = drawerToggle;
        if (toggle == null) {
            f_2.g("toggle");
            throw null;
        }
        if (item.getItemId() == android.R.id.home) {
            toggle.f();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * For request 12, an empty result or a first denial shows a toast, plus a settings dialog when
     * some permission can no longer be asked for. For request 100, an empty grantResults counts as
     * all granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        f_2.e(permissions, "permissions");
        f_2.e(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            if (((grantResults.length == 0 ? 1 : 0) ^ 1) == 0 || grantResults[0] != 0) {
                boolean neverAskAgain = false;
                for (String permission : permissions) {
                    f_2.b(permission);
                    // No rationale to show and still not granted is treated as "never ask again".
                    if (!a0.b_2.c(this, permission) && b0.a_2.a(this, permission) != 0) {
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
        if (requestCode == cameraPermissionRequestCode) {
            boolean allGranted = true;
            if (((grantResults.length == 0 ? 1 : 0) ^ 1) != 0) {
                for (int result : grantResults) {
                    if (result != 0) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (!allGranted) {
                boolean neverAskAgain = false;
                for (String permission : permissions) {
                    f_2.b(permission);
                    String accessValue;
                    // Logs each permission as "denied" (rationale still possible), "allowed", or
                    // never ask again.
                    if (a0.b_2.c(this, permission)) {
                        accessValue = "denied";
                    } else {
                        if (b0.a_2.a(this, permission) != 0) {
                            Log.e("set to never ask again", permission);
                            neverAskAgain = true;
                            continue;
                        }
                        accessValue = "allowed";
                    }
                    Log.e(accessValue, permission);
                }
                if (neverAskAgain) {
                    // Non-cancelable settings dialog, built with the AppCompat builder.
                    androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this);
                    AlertController.b_2 params = dialogBuilder.a;
                    params.d = "Permissions Required";
                    params.f = "You have forcefully denied some of the required permissions for this action. Please open settings, go to permissions and allow them.";
                    dialogBuilder.c("Settings", new AppSettingsDialogListener(this));
                    dialogBuilder.b("Cancel", new NoOpDialogListener());
                    params.k = false;
                    dialogBuilder.a().show();
                }
            }
        }
    }

    /**
     * appUpdateManager is replaced and installStateListener registered on every start; onStop
     * removes the listener. The update component is created once per process under the class lock,
     * from the application context when available.
     */
    @Override
    public final void onStart() {
        super.onStart();
        z6.e_2 updateComponent;
        synchronized (z6.d_2.class) {
            if (z6.d_2.q == null) {
                Context applicationContext = getApplicationContext();
                z6.i_2 contextModule = new z6.i_2(applicationContext == null ? this : applicationContext);
                z6.d_2.q = new z6.e_2(contextModule);
            }
            updateComponent = z6.d_2.q;
        }
        z6.b_2 updateManager = (z6.b_2) updateComponent.a.a_6();
        appUpdateManager = updateManager;
        f_2.b(updateManager);
        updateManager.a(installStateListener);
        z6.b_2 currentManager = appUpdateManager;
        f_2.b(currentManager);
        k7.o updateInfoTask = currentManager.e();
        // Availability 2 with an allowed update type starts the update flow with downloadedStatus
        // as request code. Install status 11 shows the install snackbar instead.
        final class UpdateInfoHandler extends f9.g_2 implements e9.l_2 {
            @Override
            public final Object b(Object result) {
                z6.a_2 updateInfo = (z6.a_2) result;
                int availability = updateInfo.a;
                MainActivity activity = MainActivity.this;
                if (availability == 2 && updateInfo.a(z6.c_2.c()) != null) {
                    try {
                        z6.b_2 manager = activity.appUpdateManager;
                        f_2.b(manager);
                        manager.d(updateInfo, activity, activity.downloadedStatus);
                    } catch (IntentSender.SendIntentException exception) {
                        exception.printStackTrace();
                    }
                } else if (updateInfo.b == 11) {
                    showInstallSnackbar(activity);
                } else {
                    Log.e("TAG", "checkForAppUpdateAvailability: something else");
                }
                return x8.e_2.a;
            }
        }
        UpdateInfoHandler updateInfoHandler = new UpdateInfoHandler();
        SuccessCallback successCallback = new SuccessCallback(updateInfoHandler);
        updateInfoTask.getClass();
        k7.n_2 mainExecutor = k7.e_2.a;
        k7.h_2 successListener = new k7.h_2(mainExecutor, successCallback);
        updateInfoTask.b.a(successListener);
        updateInfoTask.c();
    }

    /**
     * Visits each directory's children depth first.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            f_2.b(files);
            for (File child : files) {
                f_2.d(child, "child");
                deleteRecursively(child);
            }
        }
    }

    /**
     * Closes the floating menu: replays the close animations, hides camera and gallery, and
     * restores the add icon. It runs even when the menu is already closed.
     */
    public final void resetFabMenu() {
        ((FloatingActionButton) getBinding().layoutFab.fabGallery).startAnimation(fabCloseAnimation);
        ((FloatingActionButton) getBinding().layoutFab.fabCamera).startAnimation(fabCloseAnimation);
        ((FloatingActionButton) getBinding().layoutFab.fabSetting).startAnimation(fabOpenAntiClockAnimation);
        ((FloatingActionButton) getBinding().layoutFab.fabCamera).setVisibility(View.GONE);
        ((FloatingActionButton) getBinding().layoutFab.fabGallery).setVisibility(View.GONE);
        ((FloatingActionButton) getBinding().layoutFab.fabSetting).setImageResource(R.drawable.ic_add);
        fabMenuOpen = false;
    }

    /**
     * Throws if called before onCreate assigns binding.
     */
    public final ActivityMainBinding getBinding() {
        ActivityMainBinding mainBinding = binding;
        if (mainBinding == null) {
            f_2.g("binding");
            throw null;
        }
        return mainBinding;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Reloads on every resume so files added or removed elsewhere show up, and closes a menu left
     * open.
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
        z6.b_2 updateManager = appUpdateManager;
        if (updateManager != null) {
            updateManager.b(installStateListener);
        }
    }

    /**
     * RefreshListener callback that reloads the list.
     */
    @Override
    public final void refresh() {
        loadDocumentList();
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is rethrown unchanged. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to filesDir/DocumentScanner/fileNameToSave, creating
     * the folder if needed. Errors are printed, not thrown, so the returned File may be empty or
     * hold older bytes. It is null only when the failure comes before the File is created.
     */
    public static final class ImageSaver {
        public static File saveBitmap(Context context, Bitmap bitmap, String fileNameToSave) {
            f_2.e(fileNameToSave, "fileNameToSave");
            File file = null;
            try {
                f_2.b(context);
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
                f_2.b(bitmap);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream);
                byte[] bytes = byteStream.toByteArray();
                FileOutputStream outputStream = new FileOutputStream(file);
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return file;
        }
    }
}
