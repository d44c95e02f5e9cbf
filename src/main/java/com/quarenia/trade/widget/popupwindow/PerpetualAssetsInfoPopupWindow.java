/*
 * A full-width popup that lists perpetual account figures (equity, balance, position margin,
 * available margin and frozen margin), with titles labelled by the settlement unit of the market.
 * The constructor inflates the layout and binds its views through ButterKnife, so setData can fill
 * them before or after the popup is shown. showAsDropDown adds a translucent mask window under the
 * popup through the WindowManager, and dismiss removes it, so the two calls must stay paired.
 * Clicking a title opens an explanatory tips dialog, throttled by a click timestamp shared through
 * FilterFastClickAspect.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.model.assets.perpetual.PerpetualAccountItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;

import java.math.BigDecimal;

import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

public class PerpetualAssetsInfoPopupWindow extends PopupWindow {

    /**
     * Used for strings, the tips dialogs and creating the mask view.
     */
    private Context context;

    @BindView(R.id.tv_equity_title)
    TextView mTvEquityTitle;
    @BindView(R.id.tv_equity)
    TextView mTvEquity;
    @BindView(R.id.tv_balance_title)
    TextView mTvBalanceTitle;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_position_margin_title)
    TextView mTvPositionMarginTitle;
    @BindView(R.id.tv_position_margin)
    TextView mTvPositionMargin;
    @BindView(R.id.tv_available_margin_title)
    TextView mTvAvailableMarginTitle;
    @BindView(R.id.tv_available_margin)
    TextView mTvAvailableMargin;
    @BindView(R.id.tv_frozen_margin_title)
    TextView mTvFrozenMarginTitle;
    @BindView(R.id.tv_frozen_margin)
    TextView mTvFrozenMargin;

    private PerpetualMarketInfo marketInfo;
    private PerpetualAccountItem accountItem;

    private final WindowManager windowManager;
    /**
     * Non-null only while a mask is attached to the window manager.
     */
    private View maskView;
    private int maskColor;

    public PerpetualAssetsInfoPopupWindow(Context context) {
        super(context);
        this.context = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        maskColor = context.getResources().getColor(R.color.color_mask);
        // The layout is inflated without a parent, and the views are bound before setContentView,
        // so the annotated fields are set by the time setData runs.
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_perpetual_trade_assets_info, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // A background drawable is set, which older Android versions need for outside touches and
        // the back key to dismiss a focusable popup.
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The mask is added before the popup, so the popup, added afterwards under the same token,
        // is stacked above it.
        addMaskView(anchor);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void dismiss() {
        removeMaskView();
        super.dismiss();
    }

    private void addMaskView(View anchor) {
        int[] out = new int[2];
        anchor.getLocationInWindow(out);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The mask fills the screen from the bottom up to 100dp below the anchor's top. For
        // example, with a 2000px screen, the anchor at y 300 and 100dp equal to 300px, the height
        // is 1400, so the mask covers y 600 to 2000.
        p.height = DensityUtils.getScreenHeight(context) - out[1] - DensityUtils.dp2px(100.0F);
        p.gravity = Gravity.BOTTOM;
        p.format = PixelFormat.TRANSLUCENT;
        // A sub-window type tied to the anchor's window token, so the mask belongs to the anchor's
        // window.
        p.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;
        p.token = anchor.getWindowToken();

        maskView = new View(context);
        maskView.setBackgroundColor(maskColor);
        maskView.setFitsSystemWindows(false);
        // The back key removes only the mask; the popup is not dismissed here.
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMaskView();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, p);
    }

    private void removeMaskView() {
        if (null != maskView) {
            // Removes the view synchronously; clearing the field makes a repeated dismiss do
            // nothing extra.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    /**
     * marketInfo and accountItem are dereferenced directly and must be non-null; position may be
     * null, which shows the position margin as "--".
     */
    public void setData(PerpetualMarketInfo marketInfo, PerpetualPosition position, PerpetualAccountItem accountItem) {
        this.marketInfo = marketInfo;
        this.accountItem = accountItem;
        String stock = this.marketInfo.getStock();
        String money = this.marketInfo.getMoney();
        String multiplier = this.marketInfo.getMultiplier();
        int type = this.marketInfo.getType();
        int scale;
        // Type 1 uses the money asset as the unit and decimal scale for the titles and values;
        // every other type uses the stock asset.
        if (type == 1) {
            scale = DecimalUtils.getAssetScale(money);
            mTvEquityTitle.setText(context.getString(R.string.perpetual_account_equity_with_unit, money));
            mTvBalanceTitle.setText(context.getString(R.string.perpetual_account_balance_with_unit, money));
            mTvPositionMarginTitle.setText(context.getString(R.string.perpetual_position_margin_with_unit, money));
            mTvAvailableMarginTitle.setText(context.getString(R.string.perpetual_available_margin_with_unit, money));
            mTvFrozenMarginTitle.setText(context.getString(R.string.perpetual_frozen_margin_with_unit, money));
        } else {
            scale = DecimalUtils.getAssetScale(stock);
            mTvEquityTitle.setText(context.getString(R.string.perpetual_account_equity_with_unit, stock));
            mTvBalanceTitle.setText(context.getString(R.string.perpetual_account_balance_with_unit, stock));
            mTvPositionMarginTitle.setText(context.getString(R.string.perpetual_position_margin_with_unit, stock));
            mTvAvailableMarginTitle.setText(context.getString(R.string.perpetual_available_margin_with_unit, stock));
            mTvFrozenMarginTitle.setText(context.getString(R.string.perpetual_frozen_margin_with_unit, stock));
        }
        PerpetualStateData stateData;
        // The state data lookup runs only when position is non-null. The position margin is "--"
        // if there is no position, no state data for the market name, or an empty sign price.
        if (position == null || (stateData = PerpetualDataManager.getInstance().getStateData(this.marketInfo.getName())) == null || StringUtils.isEmpty(stateData.getSignPrice())) {
            mTvPositionMargin.setText("--");
        } else {
            String signPrice = stateData.getSignPrice();
            String positionNotional = "0";
            if (type == 1) {
                positionNotional = PerpetualMarketUtils.calcPnl(position.getSide(), position.getAmount(), position.getOpenPrice(), signPrice);
            } else if (type == 2) {
                positionNotional = PerpetualMarketUtils.calcForwardPnl(position.getSide(), position.getAmount(), multiplier, position.getOpenPrice(), signPrice);
            }
            // Position margin is the margin amount plus the unrealized PnL at the sign price (calcPnl
            // for type 1, calcForwardPnl for type 2). For other types the value is 0.
            // The sum is rounded to the asset scale.
            BigDecimal positionMargin = NumberUtils.add(position.getMarginAmount(), positionNotional, scale);
            // Formatted with the same asset scale used for the rounding above.
            mTvPositionMargin.setText(NumberUtils.formatWithScale(positionMargin.toPlainString(), scale));
        }

        String equity = this.accountItem.getEquity();
        // A zero equity is shown as "--", while a zero balance goes through formatNumber like any
        // other value.
        if (NumberUtils.signum(equity) == 0) {
            mTvEquity.setText("--");
        } else {
            mTvEquity.setText(NumberUtils.formatNumber(equity));
        }
        // Balance uses formatNumber without the asset scale, unlike the available and frozen
        // margins below.
        mTvBalance.setText(NumberUtils.formatNumber(this.accountItem.getBalance()));
        mTvAvailableMargin.setText(NumberUtils.formatWithScale(this.accountItem.getAvailable(), scale));
        mTvFrozenMargin.setText(NumberUtils.formatWithScale(this.accountItem.getFrozen(), scale));
    }

    @OnClick(R.id.tv_balance_title)
    public void onBalanceClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            // Any failure while showing the dialog is printed and swallowed, so the click handler
            // never throws.
            try {
                DialogUtil.showTipsDialog(context, context.getString(R.string.perpetual_account_balance_title),
                        context.getString(R.string.perpetual_account_balance_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_position_margin_title)
    public void onPositionMarginClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipsDialog(context, context.getString(R.string.perpetual_position_margin_title),
                        context.getString(R.string.perpetual_definition_position_margin));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_available_margin_title)
    public void onAvailableMarginClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipsDialog(context, context.getString(R.string.perpetual_account_available_margin_title),
                        context.getString(R.string.perpetual_account_available_margin_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_frozen_margin_title)
    public void onFrozenMarginClick() {
        // ignore repeated clicks within 600 ms
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipsDialog(context, context.getString(R.string.perpetual_account_frozen_margin_title),
                        context.getString(R.string.perpetual_account_frozen_margin_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
