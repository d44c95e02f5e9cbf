/*
 * Pager adapter serving a fixed list of prebuilt guide pages; the page count follows the list's
 * size.
 */
package com.quarenia.trade.modules.functionguide.anim;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private final List<GuidePageFragment> pages;

    public GuidePagerAdapter(@NonNull FragmentManager fm, List<GuidePageFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance instead of creating a new one, so the position must fall
        // within the list.
        return pages.get(position);
    }
}
