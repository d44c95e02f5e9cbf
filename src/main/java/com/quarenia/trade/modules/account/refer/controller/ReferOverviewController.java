/*
 * Renders the refer overview's counts and reward totals into five TextViews bound from
 * ReferActivity by ButterKnife in the constructor. bindOverview writes both counts as given and
 * the trade amount through DecimalUtils. It then turns each reward list into lines of the form
 * amount asset. Cumulative rewards get styled spans, while yesterday's rewards stay plain text.
 * The constructor must run before bindOverview, since that is where the views are bound.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.model.account.refer.ReferOverview;
import com.quarenia.trade.play.R;
import com.quarenia.trade.model.account.refer.ReferReward;
import com.quarenia.trade.modules.account.refer.ReferActivity;
import com.quarenia.trade.modules.account.refer.viewmodel.ReferViewModel;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.utils.SpanBuilder;

import java.util.List;

public class ReferOverviewController {
    @BindView(R.id.tv_invite_num)
    TextView mTvInvitedFriendsCount;
    @BindView(R.id.tv_trade_num)
    TextView mTvExchangeFriendCount;
    @BindView(R.id.tv_total_trade)
    TextView mTvTotalTradeAmount;
    @BindView(R.id.tv_total_commission_amount)
    TextView mTvTotalCommissionAmount;
    @BindView(R.id.tv_yesterday_commission_amount)
    TextView mTvYesterdayCommissionAmount;

    /**
     * Needed by SpanBuilder to build the styled reward text.
     */
    private final Context context;
    private ReferViewModel viewModel;

    public ReferOverviewController(ReferActivity activity, ReferViewModel viewModel) {
        ButterKnife.bind(this, activity);
        context = activity;
        this.viewModel = viewModel;
    }

    public void bindOverview(ReferOverview newData) {
        mTvInvitedFriendsCount.setText(newData.count);
        mTvExchangeFriendCount.setText(newData.dealCount);
        // DecimalUtils.formatGrouped receives 2 as its scale argument.
        mTvTotalTradeAmount.setText(DecimalUtils.formatGrouped(newData.dealAmount, 2));
        // 累计分佣
        List<ReferReward> rewards = newData.rewards;
        // When isNotEmpty is false, the branch below shows a styled "0" instead.
        if (CollectionUtils.isNotEmpty(rewards)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < rewards.size(); i++) {
                StringBuilder text = new StringBuilder();
                ReferReward rewardInfo = rewards.get(i);
                String coinType = rewardInfo.getAsset();
                if (StringMaskUtils.isNullOrEmpty(coinType)) {
                    // A reward with a null or empty asset is labeled CET.
                    coinType = "CET";
                }
                String amount = rewardInfo.getAmount();
                text.append(amount).append(" ").append(coinType);
                // The newline is added to every entry but the last, so rewards (1.5, USDT) and (2,
                // empty) read "1.5 USDT\n2 CET" with no trailing break.
                if (i < rewards.size() - 1) {
                    text.append("\n");
                }
                // Each line gets its own SpanBuilder, so highlightFirst searches only that entry's
                // text; two entries with the same amount are therefore both styled.
                SpanBuilder rewardBuilder = new SpanBuilder(context, text).highlightFirst(amount).setBold();
                ssb.append(rewardBuilder);
            }
            mTvTotalCommissionAmount.setText(ssb);
        } else {
            // Uses the same highlight and bold styling as a real amount, so an empty total looks
            // consistent.
            mTvTotalCommissionAmount.setText(new SpanBuilder(context, "0").highlightFirst("0").setBold());
        }

        // 昨日分佣
        List<ReferReward> yesterdayReferralRewards = newData.yesterdayReferralRewards;
        // Follows the same line format and CET fallback as the total above, but builds a plain
        // String with no spans.
        if (CollectionUtils.isNotEmpty(yesterdayReferralRewards)) {
            StringBuilder ssb = new StringBuilder();
            for (int i = 0; i < yesterdayReferralRewards.size(); i++) {
                ReferReward commission = yesterdayReferralRewards.get(i);
                String coinType = commission.getAsset();
                if (StringMaskUtils.isNullOrEmpty(coinType)) {
                    coinType = "CET";
                }
                ssb.append(commission.getAmount()).append(" ").append(coinType);
                if (i < yesterdayReferralRewards.size() - 1) {
                    ssb.append("\n");
                }
            }
            mTvYesterdayCommissionAmount.setText(ssb.toString());
        } else {
            // Unlike the total, yesterday's "0" is set without styling.
            mTvYesterdayCommissionAmount.setText("0");
        }
    }
}
