/*
 * Keeps the main screen's views in final fields filled once: the drawer and its navigation view,
 * the banner ad, the two header icons, the document list, the empty-list container and the
 * floating-button holder. The activity reads them from here instead of searching the layout again.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * Hand-written view holder for layout activity_main. MainActivity looks the views up and passes
 * the ones it keeps to the constructor; root and drawerLayout are the same DrawerLayout.
 */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final AdView adView;
    public final DrawerLayout drawerLayout;
    public final ImageView ivAppSetting;
    public final ImageView ivLogo;
    /**
     * The floating buttons come as their own holder, not as three views, so they are reached
     * through layoutFab.
     */
    public final LayoutFabBinding layoutFab;
    public final NavigationView navView;
    public final RecyclerView rvDocument;
    /**
     * Typed as a LinearLayout despite its prefix, so callers show or hide it as a container rather
     * than set text on it.
     */
    public final LinearLayout tvNoCardFound;

    public ActivityMainBinding(DrawerLayout root, AdView adView, DrawerLayout drawerLayout,
                               ImageView ivAppSetting, ImageView ivLogo, LayoutFabBinding layoutFab,
                               NavigationView navView, RecyclerView rvDocument,
                               LinearLayout tvNoCardFound) {
        this.root = root;
        this.adView = adView;
        this.drawerLayout = drawerLayout;
        this.ivAppSetting = ivAppSetting;
        this.ivLogo = ivLogo;
        this.layoutFab = layoutFab;
        this.navView = navView;
        this.rvDocument = rvDocument;
        this.tvNoCardFound = tvNoCardFound;
    }
}
