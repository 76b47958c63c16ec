package listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivovo.documentscanner.activity.WelcomeActivity;

import f9.Intrinsics;

public final class WelcomeNextClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeNextClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        ViewPager viewPager = activity.viewPager;
        Intrinsics.checkNotNull(viewPager);
        // Moves one page on; past the last layout it finishes instead, e.g. with 3 layouts, Next
        // on page index 2 gives 3 and ends the flow.
        int nextItem = viewPager.getCurrentItem() + 1;
        if (nextItem < activity.layouts.length) {
            ViewPager pager = activity.viewPager;
            Intrinsics.checkNotNull(pager);
            pager.setCurrentItem(nextItem);
        } else {
            activity.finishWelcome();
        }
    }
}
