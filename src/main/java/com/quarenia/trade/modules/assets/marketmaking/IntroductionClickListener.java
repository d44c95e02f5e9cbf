/*
 * Filters a click on the pooled-assets label's end drawable through the shared fast-click
 * timestamp, then asks the header view holder to show its introduction dialog, printing and
 * dropping any error it throws.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import com.quarenia.trade.widget.TextWithDrawableView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class IntroductionClickListener implements TextWithDrawableView.DrawableEndClickListener {
    final LiquidityPoolHeaderViewHolder viewHolder;

    IntroductionClickListener(LiquidityPoolHeaderViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onDrawableEndClick() {
        // ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L)
            return;
        // Only an accepted click moves the shared timestamp; a dropped click leaves it unchanged.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());

        try {
            viewHolder.showIntroductionDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
