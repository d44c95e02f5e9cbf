/*
 * Builds a full-screen popup that shows a perpetual position's return card and shares a snapshot
 * of it. createContentView inflates the layout, binds the views through ButterKnife, makes a touch
 * on the root dismiss the popup, and schedules saveAndShare 100 ms later. bindPosition fills in
 * the side, return rate, prices, market, QR code and localized logo. saveAndShare renders
 * mRlPositionContent to a PNG under files/positionShare and opens a share chooser with its URI.
 * bindPosition must run after binding and before the delayed capture for its values to appear in
 * the image.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.datamanager.PerpetualDataManager;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.quarenia.trade.model.perpetual.PerpetualStateData;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ContractUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.LocaleUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.QrCodeUtils;
import com.quarenia.trade.utils.ShareUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.DigitalFontTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.quarenia.trade.widget.popupwindow.BasePopupWindow;

public class PerpetualSharePopupWindow extends BasePopupWindow {
    @BindView(R.id.ll_popup_window)
    LinearLayout mLlPopupWindow;
    /**
     * Only this region is captured into the shared image; bindPosition switches its background by
     * the sign of the return.
     */
    @BindView(R.id.rl_position_content)
    RelativeLayout mRlPositionContent;
    @BindView(R.id.tv_position_side)
    TextView mTvPositionSide;
    @BindView(R.id.tv_position_rate)
    DigitalFontTextView mTvPositionRate;
    @BindView(R.id.tv_position_rate_percent)
    TextView mTvPositionRatePercent;
    @BindView(R.id.tv_slogan)
    TextView mTvSlogan;
    @BindView(R.id.tv_share_market)
    TextView mTvShareMarket;
    @BindView(R.id.tv_latest_price)
    TextView mTvLatestPrice;
    @BindView(R.id.tv_average_price)
    TextView mTvAveragePrice;
    @BindView(R.id.iv_share_logo)
    ImageView mIvShareLogo;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQRCode;

    public PerpetualSharePopupWindow(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        final View contentView = View.inflate(context,
                R.layout.popup_window_perpetual_share, null);
        ButterKnife.bind(this, contentView);
        // Returning true consumes every event, so the first touch on the root, a press, dismisses
        // the popup.
        mLlPopupWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                dismiss();
                return true;
            }
        });

        // The capture runs 100 ms after inflation, so only what bindPosition sets before then
        // appears in the shared image.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveAndShare();
            }
        }, 100);
        return contentView;
    }

    /**
     * Both dimensions are MATCH_PARENT, so the popup fills its window.
     */
    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Fills the card from a position. It uses the views bound in createContentView, so it must be
     * called after that.
     */
    public void bindPosition(PerpetualPosition position, String qrCodeText) {
        // The QR code encodes the referral link for the code qrCodeText (no channel), as a 44 dp square.
        Bitmap qrcode = QrCodeUtils.createQrCode(ShareUtils.buildReferUrl(qrCodeText, ""),
                DensityUtils.dp2px(44.0F), DensityUtils.dp2px(44.0F));
        mIvQRCode.setImageBitmap(qrcode);

        // Side 1 is shown as sell and side 2 as buy; any other value leaves the label as the
        // layout defines it.
        if (position.getSide() == 1) {
            mTvPositionSide.setText(mContext.getString(R.string.perpetual_share_side_sell));
            mTvPositionSide.setBackgroundResource(R.drawable.shape_bg_share_side_sell);
            mTvPositionSide.setTextColor(mContext.getResources().getColor(R.color.design_color_3));
        } else if (position.getSide() == 2) {
            mTvPositionSide.setText(mContext.getString(R.string.perpetual_share_side_buy));
            mTvPositionSide.setBackgroundResource(R.drawable.shape_bg_share_side_buy);
            mTvPositionSide.setTextColor(mContext.getResources().getColor(R.color.design_color_4));
        }
        PerpetualMarketInfo marketInfo = ContractUtils.getPerpetualMarketInfo(position.getMarket());
        // Prices use 4 decimals unless the market info supplies its own money precision.
        int pricePrecision = 4;
        if (marketInfo != null) {
            pricePrecision = marketInfo.getMoneyPrec();
        }

        // Without state data, neither the return nor the latest price is set.
        PerpetualStateData data = PerpetualDataManager.getInstance().getPerpetualStateData(position.getMarket());
        if (data != null) {
            String signPrice = data.getSignPrice();
            // The rate needs both a non-empty signPrice and market info. Otherwise the rate, its
            // colors, the background and the slogan stay as laid out, though the latest price is
            // still set.
            if (!StringUtils.isNullOrEmpty(signPrice) && marketInfo != null) {
                // The rate is unrealized only: no realized profit is added.
                String rate = PerpetualMarketUtils.calcReturnPercent(marketInfo.getType(), position.getSide(), position.getAmount(),
                        marketInfo.getMultiplier(), position.getOpenPrice(), position.getOpenVal(),
                        signPrice, position.getLeverage(), "0");
                // A zero return counts as profit and takes the profit background, colors and
                // slogan.
                if (NumberUtils.signum(rate) >= 0) {
                    mRlPositionContent.setBackgroundResource(R.drawable.bg_perpetual_share_profit);
                    mTvPositionRate.setTextColor(mContext.getResources().getColor(R.color.design_color_4));
                    mTvPositionRatePercent.setTextColor(mContext.getResources().getColor(R.color.design_color_4));
                    mTvSlogan.setText(mContext.getString(R.string.perpetual_share_slogon_profit));
                } else {
                    mRlPositionContent.setBackgroundResource(R.drawable.bg_perpetual_share_loss);
                    mTvPositionRate.setTextColor(mContext.getResources().getColor(R.color.design_color_3));
                    mTvPositionRatePercent.setTextColor(mContext.getResources().getColor(R.color.design_color_3));
                    mTvSlogan.setText(mContext.getString(R.string.perpetual_share_slogon_loss));
                }
                mTvPositionRate.setText(rate);
            }
            mTvLatestPrice.setText(NumberUtils.format(data.getLast(), pricePrecision));
        }
        mTvShareMarket.setText(position.getMarket());
        mTvAveragePrice.setText(NumberUtils.format(position.getOpenPrice(), pricePrecision));

        // Simplified Chinese is checked before Traditional Chinese; every other locale gets the
        // English logo.
        int logoResId = R.drawable.ic_share_logo_en;
        if (LocaleUtils.isSimplifiedChinese(mContext)) {
            logoResId = R.drawable.ic_share_logo_cn;
        } else if (LocaleUtils.isTraditionalChinese(mContext)) {
            logoResId = R.drawable.ic_share_logo_tw;
        }
        mIvShareLogo.setImageResource(logoResId);
    }

    /**
     * Renders mRlPositionContent through its drawing cache, writes it as a PNG under the app's
     * files directory, and offers it to other apps with ACTION_SEND.
     */
    private void saveAndShare() {
        mRlPositionContent.setDrawingCacheEnabled(true);
        mRlPositionContent.buildDrawingCache();
        Bitmap bitmap = mRlPositionContent.getDrawingCache();

        File dir = mContext.getFilesDir();
        // mkdir creates a single level, which is enough because the directory from getFilesDir
        // already exists.
        File fileDir = new File(dir.getPath() + "/positionShare");
        if (!fileDir.exists()) {
            fileDir.mkdir();
        }
        // The file is named by the current time in milliseconds, so each share writes a new file;
        // this method deletes none.
        File file = new File(fileDir.getPath() + "/" + System.currentTimeMillis() + ".png");
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            mRlPositionContent.destroyDrawingCache();
            return;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The bitmap from getDrawingCache belongs to the view, so the cache is destroyed only
        // after the PNG is written.
        mRlPositionContent.destroyDrawingCache();

        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = ShareUtils.getShareFileUri(mContext, file);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "");
        // The inner intent is resolved first, so the chooser starts only when some installed
        // activity can handle an image send.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(chooser);
        }
    }
}
