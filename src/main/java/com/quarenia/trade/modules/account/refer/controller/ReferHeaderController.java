/*
 * Fills the refer page header from views found in ReferActivity. The constructor binds every
 * @BindView field through ButterKnife, so the activity's layout must already be set, and both
 * methods below rely on that binding. showDefaultInfo writes the default code, the link and two
 * proportion texts, and keeps the code in referCode. setIdentity picks the rate to show and
 * switches the identity block between ambassador and plain styling. The reapply button's click
 * opens the ambassador application page.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.annotation.SuppressLint;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.model.account.refer.ReferDefaultInfo;
import com.quarenia.trade.modules.account.refer.ReferActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.PercentFormatUtils;
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.extension.DensityKt;
import com.quarenia.uicommon.extension.StringDecimalKt;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public class ReferHeaderController {
    @BindView(R.id.tv_base_refer_percent)
    TextWithDrawableView mTvBaseReferPercent;
    @BindView(R.id.tv_your_refer_proportion)
    TextView mTvYourReferProportion;
    @BindView(R.id.tv_friend_refer_proportion)
    TextView mTvFriendReferProportion;
    @BindView(R.id.tv_invite_code)
    TextView mTvDefaultCode;
    @BindView(R.id.tv_default_link)
    TextView mTvDefaultLink;
    @BindView(R.id.tv_your_proportion_label)
    UnderLineTextView mTvMyReferRateLabel;
    @BindView(R.id.tv_friend_proportion_label)
    UnderLineTextView mTvFriendsReferRateLabel;
    @BindView(R.id.btn_reapply_ambassador)
    OutlineButton mBtnReapplyAmbassador;
    @BindView(R.id.ll_user_identity_container)
    LinearLayout mLlUserIdentityContainer;
    @BindView(R.id.dlv_divider)
    DashLineView mDlvDivider;

    private final ReferActivity activity;
    /**
     * Holds the code last passed to showDefaultInfo; it stays null until that method runs.
     */
    public String referCode;

    public ReferHeaderController(ReferActivity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    @SuppressLint("SetTextI18n")
    public void showDefaultInfo(ReferDefaultInfo defaultInfo) {
        referCode = defaultInfo.code;
        mTvDefaultCode.setText(referCode);
        // The suffix is joined with '&', so a URL ending in ?code=AB12 is shown as
        // ?code=AB12&channel=Referral.
        mTvDefaultLink.setText(defaultInfo.referralUrl + "&channel=Referral");
        // Both proportion texts come from the same baseProportion and shareRate pair; only the
        // PercentFormatUtils helper differs between yours and your friend's.
        mTvYourReferProportion.setText(PercentFormatUtils.multiplyAsPercent(defaultInfo.baseProportion, defaultInfo.shareRate));
        mTvFriendReferProportion.setText(PercentFormatUtils.getRatioPercentString(defaultInfo.baseProportion, defaultInfo.shareRate));
    }

    public void setIdentity(String referRate, String communityRate, boolean isAmbassador, boolean isReapply, String userType) {
        // Only ambassadors with a non-empty communityRate get referRate replaced by
        // StringDecimalKt.min of the two; everyone else sees referRate unchanged.
        if (isAmbassador && !TextUtils.isEmpty(communityRate)) {
            referRate = StringDecimalKt.min(referRate, communityRate);
        }
        final boolean isBusinessAmbassador = "BUSINESS".equals(userType);
        // The button shows only for a non-ambassador with isReapply true; the other three
        // combinations hide it.
        mBtnReapplyAmbassador.setVisibility(!isAmbassador && isReapply ? View.VISIBLE : View.GONE);
        mTvBaseReferPercent.setText(PercentFormatUtils.formatPercent(referRate));
        if (isAmbassador) {
            mDlvDivider.setVisibility(View.GONE);
            mLlUserIdentityContainer.setBackgroundResource(R.drawable.bg_refer_quarenia_ambassador);
            // 添加圆角
            mLlUserIdentityContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int r = DensityKt.dpToPx(12.0F);
                    // The rectangle starts r pixels above the view, so its top rounded corners
                    // fall outside the bounds and only the bottom corners look rounded; with
                    // dpToPx(12) giving 36, the rect spans y = -36 to the view height.
                    outline.setRoundRect(0, -r, view.getWidth(), view.getHeight(), r);
                }
            });
            mLlUserIdentityContainer.setClipToOutline(true); // 裁剪view超过轮廓部分
        } else {
            // Resource id 0 removes the background, and the divider hidden in the ambassador
            // branch is shown again.
            mLlUserIdentityContainer.setBackgroundResource(0);
            mDlvDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The click reaches here through the debounced listener set in the generated binding.
     */
    @OnClick(R.id.btn_reapply_ambassador)
    public void reapplyAmbassador() {
        CommonHybridActivity.jump(activity, LinkUrls.ambassadorApply);
    }
}
