/*
 * Backs a list of buy-crypto partners. setPartners copies the full list, converts each partner's
 * order limits into the chosen fiat currency, and shows only partners that have a price, ordered
 * by price. updatePrices replaces the prices and rebuilds the shown list. updateCryptoAmounts
 * fills each shown partner's crypto amount and enables only those whose limits contain the entered
 * amount, listing them first. getView renders a row and tags its buy button with the data
 * BuyButtonClickListener needs to start a purchase or call showSecurityTipsDialog. Both lists hold
 * the same bean objects, which are mutated in place.
 */
package com.quarenia.trade.modules.assets.buycrypto;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.assets.buycrypto.BuyCryptoAmountBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoJumpBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPartnerBean;
import com.quarenia.trade.model.assets.buycrypto.BuyCryptoPriceBean;
import com.quarenia.trade.modules.account.safety.AccountSafetyActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.NumberUtils;
import com.quarenia.trade.utils.CurrencyUtils;
import com.quarenia.uicommon.utils.DensityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;
import com.quarenia.trade.widget.dialog.MessageDialog;

public class BuyCryptoPartnerAdapter extends BaseAdapter {
    private String cryptoCurrency;
    private String fiatCurrency;
    /**
     * The last entered fiat amount, set only by updateCryptoAmounts; it is null until then and is
     * copied into every row's jump bean.
     */
    private String amount;
    /**
     * Package-private so BuyButtonClickListener can start pages and build locale parameters with
     * it.
     */
    Context context;
    /**
     * The priced subset of allPartners that backs getCount, getItem and getView; since it holds
     * the same objects, flags set through it show in allPartners too.
     */
    private List<BuyCryptoPartnerBean> displayedPartners = new ArrayList<>();
    private List<BuyCryptoPartnerBean> allPartners = new ArrayList<>();
    /**
     * Ascending by price through NumberUtils.compare; a null partner compares equal to anything.
     */
    private Comparator<BuyCryptoPartnerBean> priceComparator;
    private Comparator<BuyCryptoPartnerBean> enableComparator;

    public BuyCryptoPartnerAdapter(Context context) {
        this.context = context;
        priceComparator = new Comparator<BuyCryptoPartnerBean>() {
            @Override
            public int compare(BuyCryptoPartnerBean o1, BuyCryptoPartnerBean o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                return NumberUtils.compare(o1.getPrice(), o2.getPrice());
            }
        };
        // Puts enabled partners before disabled ones and treats all others as equal, so on its own
        // it does not order by price.
        enableComparator = new Comparator<BuyCryptoPartnerBean>() {
            @Override
            public int compare(BuyCryptoPartnerBean o1, BuyCryptoPartnerBean o2) {
                if (o1 == null || o2 == null) {
                    return 0;
                }
                if (o1.isEnable() && !o2.isEnable()) {
                    return -1;
                }
                if (!o1.isEnable() && o2.isEnable()) {
                    return 1;
                }
                return 0;
            }
        };
    }

    public void setCryptoCurrency(String cryptoCurrency) {
        this.cryptoCurrency = cryptoCurrency;
    }

    /**
     * Recomputes the converted limits of all partners and redraws, but enable flags keep their old
     * values until updateCryptoAmounts runs again.
     */
    public void setFiatCurrency(String fiatCurrency) {
        this.fiatCurrency = fiatCurrency;
        refreshOrderLimits();
        notifyDataSetChanged();
    }

    // converts each partner's order limits into the selected fiat currency
    private void refreshOrderLimits() {
        // One rate for the selected fiat currency is applied to every partner's min and max, and
        // the results are stored as plain strings for later comparisons and formatLimit.
        String rate = CurrencyUtils.getRate(fiatCurrency);
        for (int i = 0; i < allPartners.size(); i++) {
            BuyCryptoPartnerBean partner = allPartners.get(i);
            String orderLimitMin = NumberUtils.multiply(partner.getOrder_limit_min(), rate, 0, 0).toPlainString();
            String orderLimitMax = NumberUtils.multiply(partner.getOrder_limit_max(), rate, 0, 1).toPlainString();
            partner.setCurrency_order_limit_min(orderLimitMin);
            partner.setCurrency_order_limit_max(orderLimitMax);
        }
    }

    /**
     * The partners are copied into allPartners, so later changes to the caller's list do not reach
     * the adapter; limits are converted before the shown list is built.
     */
    public void setPartners(List<BuyCryptoPartnerBean> partners, String fiatCurrency, String cryptoCurrency) {
        this.fiatCurrency = fiatCurrency;
        this.cryptoCurrency = cryptoCurrency;
        allPartners.clear();
        allPartners.addAll(partners);
        refreshOrderLimits();
        updateDisplayedPartners();
    }

    /**
     * A null map leaves amount and every partner unchanged. Only shown partners are updated, and
     * one missing from the map gets "0", which getView shows as "≈ --".
     */
    public void updateCryptoAmounts(String amount, HashMap<String, BuyCryptoAmountBean> amountHashMap) {
        if (amountHashMap == null) {
            return;
        }
        this.amount = amount;
        for (int i = 0; i < displayedPartners.size(); i++) {
            BuyCryptoAmountBean cryptoAmountBean = amountHashMap.get(displayedPartners.get(i).getName());
            if (cryptoAmountBean != null) {
                displayedPartners.get(i).setCrypto_amount(cryptoAmountBean.getAsset_amount());
            } else {
                displayedPartners.get(i).setCrypto_amount("0");
            }

            // Both bounds are inclusive: with limits 50 and 2000, an amount of 50 or 2000 enables
            // the row, while 49.99 or 2000.01 disables it.
            if (NumberUtils.compare(this.amount, displayedPartners.get(i).getCurrency_order_limit_min()) < 0 ||
                    NumberUtils.compare(this.amount, displayedPartners.get(i).getCurrency_order_limit_max()) > 0) {
                displayedPartners.get(i).setEnable(false);
            } else {
                displayedPartners.get(i).setEnable(true);
            }
        }
        // Collections.sort is stable, so sorting by price and then by enable flag leaves enabled
        // partners first, each group still in ascending price; running the two sorts in the other
        // order would lose the price order.
        Collections.sort(displayedPartners, priceComparator);
        Collections.sort(displayedPartners, enableComparator);
        notifyDataSetChanged();
    }

    public void updatePrices(HashMap<String, BuyCryptoPriceBean> priceHashMap) {
        if (priceHashMap == null) {
            return;
        }
        for (int i = 0; i < allPartners.size(); i++) {
            // Clearing the price first means a partner absent from the new map ends with an empty
            // price and drops out of the shown list.
            allPartners.get(i).setPrice("");
            BuyCryptoPriceBean price = priceHashMap.get(allPartners.get(i).getName());
            if (price != null) {
                allPartners.get(i).setPrice(price.getPrice());
            }
        }
        updateDisplayedPartners();
    }

    // only partners that have a price are shown
    private void updateDisplayedPartners() {
        displayedPartners.clear();
        for (int i = 0; i < allPartners.size(); i++) {
            if (!StringUtils.isEmpty(allPartners.get(i).getPrice())) {
                displayedPartners.add(allPartners.get(i));
            }
        }
        // This sort is by price only, so the enabled-first order from updateCryptoAmounts is
        // replaced until that method runs again, though the enable flags stay on the beans.
        Collections.sort(displayedPartners, priceComparator);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return displayedPartners.size();
    }

    @Override
    public BuyCryptoPartnerBean getItem(int position) {
        return displayedPartners.get(position);
    }

    /**
     * Returns the adapter's own list, so a caller changing it changes what the adapter shows.
     */
    public List<BuyCryptoPartnerBean> getDisplayedPartners() {
        return displayedPartners;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the ViewHolder kept in its tag; a new row inflates the layout and
        // binds the holder through ButterKnife.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_buy_crypto_service_provider, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BuyCryptoPartnerBean partner = getItem(position);
        // A null entry returns the row without binding any of its views.
        if (partner == null) {
            return convertView;
        }
        String name = partner.getName();
        viewHolder.mTvServiceProvider.setText(name);
        String logo = partner.getLogo();
        if (!StringUtils.isEmpty(logo)) {
            Glide.with(context).load(logo).into(viewHolder.mIvLogo);
        } else {
            // Clearing the image stops a recycled row from keeping the previous partner's logo.
            viewHolder.mIvLogo.setImageDrawable(null);
        }
        viewHolder.mTvOrderLimitTitle.setText(context.getString(R.string.buy_crypto_order_limit, fiatCurrency));
        if (StringUtils.isEmpty(partner.getPrice())) {
            viewHolder.mTvCurrentPrice.setText("--");
        } else {
            viewHolder.mTvCurrentPrice.setText(NumberUtils.format(partner.getPrice()));
        }
        // An empty amount and a zero amount, including the "0" set by updateCryptoAmounts, both
        // show "≈ -- " followed by the crypto code.
        if (StringUtils.isEmpty(partner.getCrypto_amount()) || NumberUtils.signum(partner.getCrypto_amount()) == 0) {
            viewHolder.mTvCurrentPriceToCrypto.setText("≈ -- " + cryptoCurrency);
        } else {
            viewHolder.mTvCurrentPriceToCrypto.setText("≈ " + NumberUtils.format(new BigDecimal(partner.getCrypto_amount()).toPlainString()) + " " + cryptoCurrency);
        }
        List<BuyCryptoPartnerBean.PaymentMethodsBean> paymentMethods = partner.getPayment_methods();
        if (paymentMethods != null && paymentMethods.size() > 0) {
            // Old icons are removed first because a recycled row would otherwise pile up the
            // previous partner's payment logos; entries without a logo are skipped, and each icon
            // is 36 by 22 dp with an 8 dp right margin.
            viewHolder.mLlPaymentMethod.removeAllViews();
            for (int i = 0; i < paymentMethods.size(); i++) {
                BuyCryptoPartnerBean.PaymentMethodsBean paymentMethod = paymentMethods.get(i);
                if (paymentMethod != null && !StringUtils.isEmpty(paymentMethod.getLogo())) {
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dp2px(36), DensityUtils.dp2px(22));
                    lp.rightMargin = DensityUtils.dp2px(8);
                    imageView.setLayoutParams(lp);
                    Glide.with(context).load(paymentMethod.getLogo()).into(imageView);
                    viewHolder.mLlPaymentMethod.addView(imageView);
                }
            }
        } else {
            viewHolder.mLlPaymentMethod.removeAllViews();
        }

        String min = partner.getCurrency_order_limit_min();
        String max = partner.getCurrency_order_limit_max();
        // Shows the converted min and max joined by "~", each formatted by
        // NumberUtils.formatLimit.
        viewHolder.mTvOrderLimit.setText(NumberUtils.formatLimit(min) + "~" + NumberUtils.formatLimit(max));
        viewHolder.mBtnBuy.setEnabled(partner.isEnable());

        // The jump bean captures the currencies, amount and partner name at bind time, and the
        // click listener reads it back from the button tag, so a new amount reaches the URL only
        // after the rows are rebound.
        BuyCryptoJumpBean buyCryptoJumpBean = new BuyCryptoJumpBean(fiatCurrency, cryptoCurrency, amount, name);
        viewHolder.mBtnBuy.setTag(buyCryptoJumpBean);
        viewHolder.mBtnBuy.setOnClickListener(new BuyButtonClickListener(this));
        return convertView;
    }

    /**
     * Joins five pieces and colors the second and fourth with underlineTextColor and the click
     * handlers, the rest with textColor. For "ab", "cd", "e", "fg" and "h" the ends are 2, 4, 5
     * and 7 with length 8, so the clicks cover [2,4) and [5,7).
     */
    public SpannableString buildTipsText(String firstText,
                                          String firstUnderlineText,
                                          String secondText,
                                          String secondUnderlineText,
                                          String thirdText,
                                          int textColor,
                                          int underlineTextColor,
                                          ClickableSpan spanClick1,
                                          ClickableSpan spanClick2) {
        SpannableString spannableString = new SpannableString(firstText + firstUnderlineText + secondText + secondUnderlineText + thirdText);
        int firstEnd = firstText.length();
        int secondEnd = (firstText + firstUnderlineText).length();
        int thirdEnd = (firstText + firstUnderlineText + secondText).length();
        int fourthEnd = (firstText + firstUnderlineText + secondText + secondUnderlineText).length();

        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, firstText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(underlineTextColor), firstEnd, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textColor), secondEnd, thirdEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(underlineTextColor), thirdEnd, fourthEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(textColor), fourthEnd, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spanClick1, firstEnd, secondEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(spanClick2, thirdEnd, fourthEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reached from BuyButtonClickListener when two-factor is off; both links open
     * AccountSafetyActivity, and because the dialog is not cancelable it closes only through its
     * single confirm button.
     */
    final void showSecurityTipsDialog() {
        MessageDialog builder = new MessageDialog(context);
        SpannableString spannableContent = buildTipsText(context.getString(R.string.buy_crypto_2FA_tips1),
                context.getString(R.string.buy_crypto_2FA_tips2),
                context.getString(R.string.buy_crypto_2FA_tips3),
                context.getString(R.string.buy_crypto_2FA_tips4),
                context.getString(R.string.buy_crypto_2FA_tips5),
                context.getResources().getColor(R.color.text_color_1),
                context.getResources().getColor(R.color.design_color_1),
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super skips ClickableSpan's default link
                        // color and underline, so the link keeps its ForegroundColorSpan color and
                        // shows no underline.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        AccountSafetyActivity.jump(context);
                    }
                },
                new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        AccountSafetyActivity.jump(context);
                    }
                });
        builder.setContent(spannableContent);
        builder.setSingleButton(true);
        builder.setCancelable(false);
        builder.setConfirmText(context.getString(R.string.confirm));
        builder.show();
    }

    /**
     * Holds one row's views, which BuyCryptoPartnerAdapter$ViewHolder_ViewBinding fills when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView mIvLogo;
        @BindView(R.id.tv_service_provider)
        TextView mTvServiceProvider;
        @BindView(R.id.tv_current_price)
        TextView mTvCurrentPrice;
        @BindView(R.id.tv_current_price_to_crypto)
        TextView mTvCurrentPriceToCrypto;
        @BindView(R.id.ll_payment_method)
        LinearLayout mLlPaymentMethod;
        @BindView(R.id.tv_order_limit_title)
        TextView mTvOrderLimitTitle;
        @BindView(R.id.tv_order_limit)
        TextView mTvOrderLimit;
        @BindView(R.id.btn_buy)
        Button mBtnBuy;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
