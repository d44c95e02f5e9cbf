/*
 * Sets up the home banner pager from a loaded banner list. A non-empty list shows the container,
 * sizes the dot indicator and binds a new BannerPagerAdapter with a BannerItemClickListener. An
 * empty list or an error hides the container. Swiping and auto play are turned on only for more
 * than one banner. onFinish calls the fragment's stopRefreshing.
 */
package com.quarenia.trade.modules.home;

import android.view.View;

import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.modules.home.banner.BannerData;

import java.util.List;

import com.quarenia.trade.modules.home.banner.BannerPagerAdapter;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.base.server.http.HttpObserver;

class BannerLoadCallback extends HttpObserver<HttpResult<List<BannerData>>> {

    final HomeFragment fragment;

    BannerLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HttpResult<List<BannerData>> result) {
        List<BannerData> adDatas = result.getData();
        if (CollectionUtils.isNotEmpty(adDatas)) {
            fragment.mFlBannerContainer.setVisibility(View.VISIBLE);
            // The dots show only when there are two or more banners.
            fragment.mDotIndicatorBanner.setVisibility(adDatas.size() > 1 ? View.VISIBLE : View.GONE);
            fragment.mDotIndicatorBanner.setSize(adDatas.size());
            fragment.setupBannerIndicator(adDatas.size());
            BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(adDatas, fragment);
            bannerAdapter.setOnItemClickListener(new BannerItemClickListener(this));
            fragment.mVpBanner.setAdapter(bannerAdapter);
            if (adDatas.size() > 1) {
                // The product is computed before the integer division. For example, a LOOP_COUNT
                // of 100 with 3 banners gives 300 / 2 = 150.
                int currentItem = BannerPagerAdapter.LOOP_COUNT * adDatas.size() / 2;  // 中间页
                fragment.mVpBanner.setCurrentItem(currentItem);
            } else if (adDatas.size() > 0) {
                fragment.mVpBanner.setCurrentItem(0);
            }
            if (adDatas.size() > 1) {
                fragment.mVpBanner.setCanScroll(true);
                fragment.mVpBanner.startAutoPlay(4000);
            } else {
                // A single banner cannot be swiped and does not auto play.
                fragment.mVpBanner.setCanScroll(false);
                fragment.mVpBanner.stopAutoPlay();
            }
        } else {
            fragment.mFlBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ResponseError error) {
        fragment.mFlBannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        fragment.stopRefreshing();
    }
}
