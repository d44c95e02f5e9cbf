/*
 * Builds a SupportRTLViewPager in a plain Activity and drives it with a three-page adapter: one
 * test under an Arabic default locale, the other under whatever default is in place. Each test
 * sets the adapter, moves to a page without smooth scrolling and checks that getCurrentItem,
 * onPageSelected and getAdapter give back the caller's own position and adapter. The locale is set
 * before the pager is built, and restoreLocale resets it to US after each test.
 */
package com.quarenia.trade.widget.viewpager.supportrtl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Under a right-to-left locale the pages run the other way on screen, while every position the
 * caller sets or is told stays its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportRTLViewPagerTest {

    private static class Pages extends PagerAdapter {
        final List<Integer> instantiated = new ArrayList<>();

        @Override
        public int getCount() {
            // Three pages: position 2 is the last and position 1 the middle, so each move lands on
            // a page that exists.
            return 3;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key object, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            instantiated.add(position);
            View page = new View(container.getContext());
            // The PagerAdapter contract has instantiateItem add its view to the container;
            // ViewPager does not add it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private SupportRTLViewPager pager() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SupportRTLViewPager pager = new SupportRTLViewPager(activity, null);
        // Makes the pager the activity's content, so it sits in a window as it would on a real
        // screen.
        activity.setContentView(pager);
        return pager;
    }

    @After
    public void restoreLocale() {
        // Locale.setDefault changes the whole JVM, so without this reset the Arabic locale would
        // carry into later tests.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void rightToLeftKeepsTheCallersPositions() {
        // Set before the pager and adapter exist, so both are created under the right-to-left
        // locale.
        Locale.setDefault(new Locale("ar"));
        SupportRTLViewPager pager = pager();
        Pages pages = new Pages();
        List<Integer> selected = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });

        pager.setAdapter(pages);
        // assertSame checks identity: the getter must return the very adapter passed in.
        assertSame(pages, pager.getAdapter());
        assertEquals(0, pager.getCurrentItem());

        // false jumps straight to the page without an animated scroll, so the listener has fired
        // by the next line.
        pager.setCurrentItem(2, false);

        assertEquals(2, pager.getCurrentItem());
        // Reads only the last reported selection, so earlier onPageSelected calls do not affect
        // the check.
        assertEquals(Integer.valueOf(2), selected.get(selected.size() - 1));
    }

    @Test
    public void leftToRightLeavesTheAdapterAsGiven() {
        SupportRTLViewPager pager = pager();
        Pages pages = new Pages();
        pager.setAdapter(pages);
        pager.setCurrentItem(1, false);

        assertEquals(1, pager.getCurrentItem());
        assertSame(pages, pager.getAdapter());
    }
}
