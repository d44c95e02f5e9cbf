/*
 * Serves the activity's fixed list of onboarding fragments to its ViewPager; getCount is the list
 * size and getItem returns the stored instance for a position, never a new one.
 */
package com.quarenia.trade.modules.guidepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private List<GuidePageFragment> pages;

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
        return pages.get(position);
    }

}
