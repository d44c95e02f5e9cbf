/*
 * Backs a ViewPager with the given fragment list, whose size sets the page count, and takes each
 * tab label from the title list at the same index.
 */
package com.quarenia.trade.modules.assets.wallet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments with a tab title each; fragments and titles are matched by
 * index.
 */
public class TabFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;
    private final List<String> titles;

    public TabFragmentPagerAdapter(@NonNull FragmentManager fm, List<T> fragments, List<String> titles) {
        // With this behavior only the page on screen reaches RESUMED, and the other pages the
        // manager keeps stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A null or too short title list gives a null title instead of an index error. For
        // example, with three titles, position 3 shows no tab text.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
