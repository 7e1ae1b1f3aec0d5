/*
 * Three Robolectric tests drive the app's own widgets inside a set-up activity, each through a
 * different channel: measure and layout for the flow layout, the paused main looper and its clock
 * for the countdown, and touch events sent through a parent frame for the wheel. Each test builds
 * its widgets fresh, and the only shared state is the activity field.
 */
package com.garvinex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvinex.view.FlowLayout;
import com.garvinex.view.timerview.BaseCountDownTimerView;
import com.garvinex.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's own widgets: the flow layout's rows, the countdown's labels and timer, the wheel's drag. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own resumed activity
     * as the context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void flowLayoutGivesAGoneChildNoRoom() {
        FlowLayout flow = new FlowLayout(activity);
        View[] children = new View[3];
        for (int i = 0; i < children.length; i++) {
            children[i] = new View(activity);
            flow.addView(children[i], new LinearLayout.LayoutParams(40, 20));
        }
        children[1].setVisibility(View.GONE);
        // The width is exact at 100 and the height unspecified, so the layout chooses its own
        // height; the two visible 40-pixel children take 80 of those 100 pixels.
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Layout is needed because measuring alone gives the children no left or top positions.
        flow.layout(0, 0, 100, flow.getMeasuredHeight());
        assertEquals(35, flow.getMeasuredHeight());
        // Child 2 starts at x 40, right after child 0 in the first row, which shows that the gone
        // child was given no width.
        assertEquals(40, children[2].getLeft());
        assertEquals(0, children[2].getTop());
    }

    @Test
    public void countdownShowsTheHourAndARestartReplacesTheRunningTimer() {
        BaseCountDownTimerView timer = new BaseCountDownTimerView(activity).init(false);
        int[] finished = {0};
        // An array cell lets the lambda count calls, since a captured local must be effectively
        // final.
        timer.setDownTimerListener(() -> finished[0]++);
        // 3725000 ms is 1 h 2 min 5 s, so the hour label at child 0 reads "01" and child 2 reads
        // "02".
        timer.setDownTime(3725000).startDownTimer();
        // This runs the tasks that are already due without moving the clock, so the first labels
        // are set.
        ShadowLooper.idleMainLooper();
        assertEquals("01", ((TextView) timer.getChildAt(0)).getText().toString());
        assertEquals("02", ((TextView) timer.getChildAt(2)).getText().toString());

        // The restart uses only 2000 ms. The earlier 3725000 ms run, about 62 minutes, would also
        // end within the two hours advanced below, so a count of exactly 1 shows that the first
        // timer was replaced.
        timer.setDownTime(2000).startDownTimer();
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        assertEquals(1, finished[0]);
    }

    @Test
    public void wheelFollowsADragToTheNextItem() {
        WheelView wheel = new WheelView(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(wheel, new FrameLayout.LayoutParams(300, 300));
        // The frame is measured and laid out so that the wheel has a 300-by-300 area that the
        // touches can hit.
        frame.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        frame.layout(0, 0, 300, 300);
        wheel.setListText(List.of("a", "b", "c", "d", "e"));
        int selected = wheel.getSelectIndex();
        // The finger goes down at y 250, moves to y 100 and lifts there: an upward drag of 150
        // pixels over 20 ms.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 250, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 150, 100, 0));
        // The modulo wraps the expected index back to 0 when the wheel starts on the last of the
        // five items.
        assertEquals((selected + 1) % 5, wheel.getSelectIndex());
    }
}
