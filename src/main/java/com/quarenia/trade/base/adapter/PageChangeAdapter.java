/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so subclasses override only
 * the callbacks they need.
 */
package com.quarenia.trade.base.adapter;

import androidx.viewpager.widget.ViewPager;

public abstract class PageChangeAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
