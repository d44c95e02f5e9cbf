/*
 * Serves a fixed, prebuilt list of guide page fragments to the dialog's ViewPager, by position.
 */
package com.quarenia.trade.modules.functionguide.image;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FunctionGuidePagerAdapter extends FragmentPagerAdapter {

    private final List<FunctionGuidePageFragment> pages;

    public FunctionGuidePagerAdapter(@NonNull FragmentManager fm, List<FunctionGuidePageFragment> pages) {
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
        // Returns the same instance every time; FragmentPagerAdapter asks for it only when the
        // fragment manager has no fragment for that position yet.
        return pages.get(position);
    }
}
