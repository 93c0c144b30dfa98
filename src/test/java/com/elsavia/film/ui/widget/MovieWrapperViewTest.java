/*
 * Checks that MovieWrapperView, measured at an exact 1600 by 2000, gives itself and its
 * match_parent child a 16:9 height taken from the width, ignoring the offered 2000.
 */
package com.elsavia.film.ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieWrapperViewTest {

    @Test
    public void matchParentChildTakesTheSixteenByNineHeight() {
        MovieWrapperView wrapper = new MovieWrapperView(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        wrapper.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        wrapper.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));

        // 1600 × 9 / 16 = 900, so the height comes from the width and not from the 2000 offered.
        assertEquals(900, wrapper.getMeasuredHeight());
        assertEquals(1600, child.getMeasuredWidth());
        assertEquals(900, child.getMeasuredHeight());
    }
}
