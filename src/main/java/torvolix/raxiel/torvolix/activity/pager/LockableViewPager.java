/*
 * Refuses touch events both when it would intercept them and when it would handle them, so with
 * swipeable false the user cannot drag pages, but setCurrentItem still moves them.
 */
package torvolix.raxiel.torvolix.activity.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem.
 */
public class LockableViewPager extends ViewPager {

    /**
     * Defaults to true, so the pager behaves as a plain ViewPager until setSwipeable(false) is
     * called.
     */
    private boolean swipeable = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager never takes touches from its children, so buttons
        // inside a page still work.
        return swipeable && super.onInterceptTouchEvent(ev);
    }
}
