/*
 * ButterKnife binding for PerpetualSharePopupWindow. The constructor finds each of the eleven
 * views by id in the inflated source and stores it in the popup's matching field, and unbind
 * clears them. ButterKnife.bind in createContentView creates this object.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontTextView;

import butterknife.internal.Utils;

public class PerpetualSharePopupWindow_ViewBinding implements Unbinder {
    /**
     * Holds the popup until unbind; null afterwards marks the bindings as cleared.
     */
    private PerpetualSharePopupWindow target;

    @UiThread
    public PerpetualSharePopupWindow_ViewBinding(PerpetualSharePopupWindow target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.mLlPopupWindow = Utils.findRequiredViewAsType(source, R.id.ll_popup_window, "field 'mLlPopupWindow'", LinearLayout.class);
        target.mRlPositionContent = Utils.findRequiredViewAsType(source, R.id.rl_position_content, "field 'mRlPositionContent'", RelativeLayout.class);
        target.mTvPositionSide = Utils.findRequiredViewAsType(source, R.id.tv_position_side, "field 'mTvPositionSide'", TextView.class);
        target.mTvPositionRate = Utils.findRequiredViewAsType(source, R.id.tv_position_rate, "field 'mTvPositionRate'", DigitalFontTextView.class);
        target.mTvPositionRatePercent = Utils.findRequiredViewAsType(source, R.id.tv_position_rate_percent, "field 'mTvPositionRatePercent'", TextView.class);
        target.mTvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'mTvSlogan'", TextView.class);
        target.mTvShareMarket = Utils.findRequiredViewAsType(source, R.id.tv_share_market, "field 'mTvShareMarket'", TextView.class);
        target.mTvLatestPrice = Utils.findRequiredViewAsType(source, R.id.tv_latest_price, "field 'mTvLatestPrice'", TextView.class);
        target.mTvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'mTvAveragePrice'", TextView.class);
        target.mIvShareLogo = Utils.findRequiredViewAsType(source, R.id.iv_share_logo, "field 'mIvShareLogo'", ImageView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQRCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        PerpetualSharePopupWindow target = this.target;
        // A second unbind fails fast rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binder no longer holds the popup.
        this.target = null;

        // After this, any later use of these views in the popup hits null.
        target.mLlPopupWindow = null;
        target.mRlPositionContent = null;
        target.mTvPositionSide = null;
        target.mTvPositionRate = null;
        target.mTvPositionRatePercent = null;
        target.mTvSlogan = null;
        target.mTvShareMarket = null;
        target.mTvLatestPrice = null;
        target.mTvAveragePrice = null;
        target.mIvShareLogo = null;
        target.mIvQRCode = null;
    }
}
