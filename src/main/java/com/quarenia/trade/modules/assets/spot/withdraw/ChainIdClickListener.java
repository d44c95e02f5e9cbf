/*
 * Opens the fragment's chain-ID picker when its selector is tapped, rotating the selector arrow up
 * first. Taps inside the shared 600 ms click window are ignored.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;

import com.quarenia.trade.widget.SelectorView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class ChainIdClickListener implements SelectorView.SelectorClickListener {
  final WithdrawFragment fragment;
  ChainIdClickListener(WithdrawFragment fragment) {
    this.fragment = fragment;
  }
  @Override
  public void onClick(View v) {
    // 防止重复点击
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
      return;
    }
    FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
    try {
      this.fragment.mSelectorViewChainId.rotateArrowUp();
      this.fragment.showChainIdDialog();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }
}
