/*
 * Click handler that moves the welcome ViewPager forward one page. On the last page it calls
 * launchNextScreen instead.
 */
package listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivovo.documentscanner.activity.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeNextClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewPager viewPager = activity.getPager();
        Intrinsics.checkNotNull(viewPager);
        // Example with 3 layouts: pages 0 and 1 move to pages 1 and 2. On page 2, nextItem is 3,
        // which is not below 3, so the next screen launches.
        int nextItem = viewPager.getCurrentItem() + 1;
        if (nextItem < activity.getLayouts().length) {
            ViewPager pager = activity.getPager();
            Intrinsics.checkNotNull(pager);
            pager.setCurrentItem(nextItem);
        } else {
            activity.launchNextScreen();
        }
    }
}
