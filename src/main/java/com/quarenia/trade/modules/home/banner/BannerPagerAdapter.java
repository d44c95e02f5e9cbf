/*
 * Pager base that holds a shared, changeable starting page index.
 */
package com.quarenia.trade.modules.home.banner;

import androidx.viewpager.widget.PagerAdapter;

public abstract class BannerPagerAdapter extends PagerAdapter {
    public static int startPosition = 10000;
}
