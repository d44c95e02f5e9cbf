/*
 * Handles taps on a partner row's buy button by throttling repeated taps, requiring a logged-in
 * user, and then either showing the adapter's two-factor tips dialog or opening a hybrid page.
 * That page's URL is built from the BuyCryptoJumpBean the adapter stored in the button's tag. Any
 * Throwable from either stage is printed and swallowed, so a failing tap does not propagate out of
 * onClick.
 */
package com.quarenia.trade.modules.assets.buycrypto;

import android.view.View;

import com.quarenia.trade.base.hybrid.BaseHybridActivity;
import com.quarenia.trade.event.account.NeedLoginEvent;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoJumpBean;
import com.quarenia.trade.utils.AccountUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.LocaleUtils;

import org.greenrobot.eventbus.EventBus;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.server.ServerUrls;

class BuyButtonClickListener implements View.OnClickListener {
    /**
     * Supplies the context for the hybrid page and locale parameters, and shows the security tips
     * dialog.
     */
    final BuyCryptoPartnerAdapter adapter;

    BuyButtonClickListener(BuyCryptoPartnerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks that follow the previous one within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Stamped before the work runs, so even a tap that then fails starts a new 600 ms
            // window.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                checkLoginAndBuy(v);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void checkLoginAndBuy(View v) {
        if (!LoginUtils.isLoggedIn(AccountUtils.getUserInfo())) {
            // A NeedLoginEvent is posted on the default EventBus for whatever subscriber handles
            // login, and no purchase starts.
            EventBus.getDefault().post(new NeedLoginEvent());
            return;
        }
        try {
            buy(v);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void buy(View v) {
        if (!LoginUtils.isTwoFactorEnabled()) {
            adapter.showSecurityTipsDialog();
        } else {
            // The cast relies on getView having put a BuyCryptoJumpBean in the button's tag; a
            // missing tag makes the getters throw, and checkLoginAndBuy catches and prints that.
            BuyCryptoJumpBean jumpBean = (BuyCryptoJumpBean) v.getTag();
            // The four bean values fill BUY_CRYPTO_URL's format slots in this order, and locale
            // query parameters are then appended to the formatted string.
            String url = String.format(ServerUrls.BUY_CRYPTO_URL,
                    jumpBean.getCurrency(),
                    jumpBean.getDest(),
                    jumpBean.getTotal(),
                    jumpBean.getThirdParty()) + LocaleUtils.getUrlParams(adapter.context, false);
            BaseHybridActivity.start(adapter.context, url);
        }
    }
}
