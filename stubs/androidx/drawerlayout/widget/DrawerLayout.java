// Stand-in for AndroidX's DrawerLayout (served only as an AAR): a FrameLayout whose children laid out with a
// horizontal layout_gravity are drawers, hidden until opened (by the code, or a swipe from the start edge) and
// drawn over the content.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private float swipeStart = -1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
            child.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipe(event) || swipeStart >= 0;
    }

    /** Follows a swipe that starts at the start edge; opens the closed start drawer once it has gone far enough. */
    private boolean swipe(MotionEvent event) {
        View drawer = findDrawerWithGravity(Gravity.START);
        float density = getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            swipeStart = drawer != null && !isDrawerOpen(drawer) && event.getX() < 20 * density ? event.getX() : -1;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && swipeStart >= 0
                && event.getX() - swipeStart > 48 * density) {
            swipeStart = -1;
            openDrawer(drawer);
            return true;
        }
        return false;
    }

    /** The drawer at this gravity, or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity == gravity) {
                return child;
            }
        }
        return null;
    }

    /** Whether this drawer is open. */
    public boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** Opens this drawer. */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    /** Closes the drawer at this gravity. */
    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer != null) {
            drawer.setVisibility(GONE);
        }
    }
}
