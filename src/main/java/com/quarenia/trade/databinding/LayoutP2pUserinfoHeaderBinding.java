/*
 * Gives typed access to the P2P user info header: a LinearLayout root plus one FrameLayout, three
 * ImageViews, one TextWithDrawableView and nineteen TextViews, all reached by id. bind fetches
 * these 24 child views in a fixed order through nested null checks and passes them to the private
 * constructor. The constructor also stores nine of them in a second public field, so those views
 * can be reached by two names. The two inflate overloads inflate
 * R.layout.layout_p2p_userinfo_header and then call bind, so every path to an instance goes
 * through the same checks.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class LayoutP2pUserinfoHeaderBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The first view bind looks up; when it is absent, the error names fl_margin_insufficient and
     * none of the other 23 ids is searched.
     */
    @NonNull
    public final FrameLayout flMarginInsufficient;

    /**
     * The same ImageView object as avatarImage: the constructor stores the one argument in both
     * fields, so a change made through either name shows on the same view.
     */
    @NonNull
    public final ImageView ivAvatar;

    /** ivAvatar under the name its callers use. */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Holds the same reference as avatarBorderImage; both are set from the single ivAvatarBorder1
     * argument.
     */
    @NonNull
    public final ImageView ivAvatarBorder;

    /** ivAvatarBorder under the name its callers use. */
    @NonNull
    public final ImageView avatarBorderImage;

    /**
     * Unlike the two avatar images, this view has only one field name.
     */
    @NonNull
    public final ImageView ivMarginTipClose;

    @NonNull
    public final TextView tvAccountName;

    /** tvAccountName under the name its callers use. */
    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final TextView tvAdditionalInfo;

    /** tvAdditionalInfo under the name its callers use. */
    @NonNull
    public final TextView additionalInfoText;

    /**
     * Paired by the constructor with avgFreeCoinTimeText; both fields point to the view found
     * under R.id.tv_avg_free_coin_time.
     */
    @NonNull
    public final TextView tvAvgFreeCoinTime;

    /** tvAvgFreeCoinTime under the name its callers use. */
    @NonNull
    public final TextView avgFreeCoinTimeText;

    /**
     * Its id spells freed while the field above spells free; bind looks it up by
     * R.id.tv_avg_freed_coin_time_label, so the layout must keep that exact id or binding throws.
     */
    @NonNull
    public final TextView tvAvgFreedCoinTimeLabel;

    @NonNull
    public final TextView tvAvgPayTime;

    @NonNull
    public final TextView tvAvgPayTimeLabel;

    @NonNull
    public final TextView tvCompleteRate;

    @NonNull
    public final TextView tvCompleteRateLabel;

    @NonNull
    public final TextView tvDetailLabel;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvHistoryTradeCount;

    @NonNull
    public final TextView tvHistoryTradeCountLabel;

    /**
     * Shares its view with kycLevelText; this is the 17th lookup in bind, so a failure here means
     * the first 16 views were found.
     */
    @NonNull
    public final TextView tvKycLevel;

    /** tvKycLevel under the name its callers use. */
    @NonNull
    public final TextView kycLevelText;

    /**
     * Typed as TextWithDrawableView, so the tv_margin lookup is cast to that class when assigned;
     * a plain TextView with this id in the layout would fail bind with ClassCastException.
     */
    @NonNull
    public final TextWithDrawableView tvMargin;

    @NonNull
    public final TextView tvMarginTip;

    @NonNull
    public final TextView tvNickName;

    /** tvNickName under the name its callers use. */
    @NonNull
    public final TextView nickNameText;

    /**
     * Stored twice, here and as tPlusNDaysLabel, from the same constructor argument.
     */
    @NonNull
    public final TextView tvTPlusNDaysLabel;

    /** tvTPlusNDaysLabel under the name its callers use. */
    @NonNull
    public final TextView tPlusNDaysLabel;

    /**
     * Stored twice, here and as tPlusNDaysTimeText, so both names refer to the view found under
     * tv_t_plus_n_days_time.
     */
    @NonNull
    public final TextView tvTPlusNDaysTime;

    /** tvTPlusNDaysTime under the name its callers use. */
    @NonNull
    public final TextView tPlusNDaysTimeText;

    @NonNull
    public final TextView tvTotalDealCount;

    @NonNull
    public final TextView tvTotalDealCountLabel;

    /**
     * Private, so instances come only from bind after all 24 views have been found. It does no
     * checks of its own, and for nine arguments it fills two fields with the same reference.
     */
    private LayoutP2pUserinfoHeaderBinding(@NonNull LinearLayout rootView1,
            @NonNull FrameLayout flMarginInsufficient1, @NonNull ImageView ivAvatar1,
            @NonNull ImageView ivAvatarBorder1, @NonNull ImageView ivMarginTipClose1,
            @NonNull TextView tvAccountName1, @NonNull TextView tvAdditionalInfo1,
            @NonNull TextView tvAvgFreeCoinTime1, @NonNull TextView tvAvgFreedCoinTimeLabel1,
            @NonNull TextView tvAvgPayTime1, @NonNull TextView tvAvgPayTimeLabel1,
            @NonNull TextView tvCompleteRate1, @NonNull TextView tvCompleteRateLabel1,
            @NonNull TextView tvDetailLabel1, @NonNull TextView tvFollow1,
            @NonNull TextView tvHistoryTradeCount1, @NonNull TextView tvHistoryTradeCountLabel1,
            @NonNull TextView tvKycLevel1, @NonNull TextWithDrawableView tvMargin1,
            @NonNull TextView tvMarginTip1, @NonNull TextView tvNickName1,
            @NonNull TextView tvTPlusNDaysLabel1, @NonNull TextView tvTPlusNDaysTime1,
            @NonNull TextView tvTotalDealCount1, @NonNull TextView tvTotalDealCountLabel1) {
        this.rootView = rootView1;
        this.flMarginInsufficient = flMarginInsufficient1;
        this.ivAvatar = ivAvatar1;
        // The alias gets the same reference rather than a copy, so avatarImage == ivAvatar holds
        // for every instance.
        this.avatarImage = ivAvatar1;
        this.ivAvatarBorder = ivAvatarBorder1;
        this.avatarBorderImage = ivAvatarBorder1;
        this.ivMarginTipClose = ivMarginTipClose1;
        this.tvAccountName = tvAccountName1;
        this.accountNameText = tvAccountName1;
        this.tvAdditionalInfo = tvAdditionalInfo1;
        this.additionalInfoText = tvAdditionalInfo1;
        this.tvAvgFreeCoinTime = tvAvgFreeCoinTime1;
        this.avgFreeCoinTimeText = tvAvgFreeCoinTime1;
        this.tvAvgFreedCoinTimeLabel = tvAvgFreedCoinTimeLabel1;
        this.tvAvgPayTime = tvAvgPayTime1;
        this.tvAvgPayTimeLabel = tvAvgPayTimeLabel1;
        this.tvCompleteRate = tvCompleteRate1;
        this.tvCompleteRateLabel = tvCompleteRateLabel1;
        this.tvDetailLabel = tvDetailLabel1;
        this.tvFollow = tvFollow1;
        this.tvHistoryTradeCount = tvHistoryTradeCount1;
        this.tvHistoryTradeCountLabel = tvHistoryTradeCountLabel1;
        // The KYC text and its alias are assigned together; the remaining aliased fields follow
        // the same pattern.
        this.tvKycLevel = tvKycLevel1;
        this.kycLevelText = tvKycLevel1;
        this.tvMargin = tvMargin1;
        this.tvMarginTip = tvMarginTip1;
        this.tvNickName = tvNickName1;
        this.nickNameText = tvNickName1;
        this.tvTPlusNDaysLabel = tvTPlusNDaysLabel1;
        this.tPlusNDaysLabel = tvTPlusNDaysLabel1;
        this.tvTPlusNDaysTime = tvTPlusNDaysTime1;
        this.tPlusNDaysTimeText = tvTPlusNDaysTime1;
        this.tvTotalDealCount = tvTotalDealCount1;
        this.tvTotalDealCountLabel = tvTotalDealCountLabel1;
    }

    /**
     * Returns the LinearLayout root that bind cast from its argument, the same object callers pass
     * to bind or that inflate created.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches under rootView for each id in turn. Each view found opens the next nested block, so
     * the lookups run in field order and stop at the first null.
     */
    @NonNull
    public static LayoutP2pUserinfoHeaderBinding bind(@NonNull View rootView) {
        // On the failure path, id holds the id of the last lookup tried, and the exception reports
        // it.
        int id;
        // Starting with the FrameLayout keeps the lookup order alphabetical by field name, the
        // same order the constructor parameters use.
        id = R.id.fl_margin_insufficient;
        FrameLayout flMarginInsufficient = ViewBindings.findChildViewById(rootView, id);
        if (flMarginInsufficient != null) {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.iv_avatar_border;
                ImageView ivAvatarBorder = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatarBorder != null) {
                    id = R.id.iv_margin_tip_close;
                    ImageView ivMarginTipClose = ViewBindings.findChildViewById(rootView, id);
                    if (ivMarginTipClose != null) {
                        id = R.id.tv_account_name;
                        TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
                        if (tvAccountName != null) {
                            id = R.id.tv_additional_info;
                            TextView tvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
                            if (tvAdditionalInfo != null) {
                                id = R.id.tv_avg_free_coin_time;
                                TextView tvAvgFreeCoinTime = ViewBindings.findChildViewById(rootView, id);
                                if (tvAvgFreeCoinTime != null) {
                                    // This lookup uses the freed spelling of the id, which differs
                                    // from the free spelling two lines above.
                                    id = R.id.tv_avg_freed_coin_time_label;
                                    TextView tvAvgFreedCoinTimeLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAvgFreedCoinTimeLabel != null) {
                                        id = R.id.tv_avg_pay_time;
                                        TextView tvAvgPayTime = ViewBindings.findChildViewById(rootView, id);
                                        if (tvAvgPayTime != null) {
                                            id = R.id.tv_avg_pay_time_label;
                                            TextView tvAvgPayTimeLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (tvAvgPayTimeLabel != null) {
                                                id = R.id.tv_complete_rate;
                                                TextView tvCompleteRate = ViewBindings.findChildViewById(rootView, id);
                                                if (tvCompleteRate != null) {
                                                    id = R.id.tv_complete_rate_label;
                                                    TextView tvCompleteRateLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvCompleteRateLabel != null) {
                                                        id = R.id.tv_detail_label;
                                                        TextView tvDetailLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDetailLabel != null) {
                                                            id = R.id.tv_follow;
                                                            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFollow != null) {
                                                                id = R.id.tv_history_trade_count;
                                                                TextView tvHistoryTradeCount = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvHistoryTradeCount != null) {
                                                                    id = R.id.tv_history_trade_count_label;
                                                                    TextView tvHistoryTradeCountLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvHistoryTradeCountLabel != null) {
                                                                        id = R.id.tv_kyc_level;
                                                                        TextView tvKycLevel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvKycLevel != null) {
                                                                            // The result of this lookup is cast to
                                                                            // TextWithDrawableView when assigned, which is the
                                                                            // only non-TextView among the texts.
                                                                            id = R.id.tv_margin;
                                                                            TextWithDrawableView tvMargin = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvMargin != null) {
                                                                                id = R.id.tv_margin_tip;
                                                                                TextView tvMarginTip = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvMarginTip != null) {
                                                                                    id = R.id.tv_nick_name;
                                                                                    TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvNickName != null) {
                                                                                        id = R.id.tv_t_plus_n_days_label;
                                                                                        TextView tvTPlusNDaysLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvTPlusNDaysLabel != null) {
                                                                                            // The 22nd lookup; only the two total-deal views
                                                                                            // remain after it.
                                                                                            id = R.id.tv_t_plus_n_days_time;
                                                                                            TextView tvTPlusNDaysTime = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvTPlusNDaysTime != null) {
                                                                                                id = R.id.tv_total_deal_count;
                                                                                                TextView tvTotalDealCount = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvTotalDealCount != null) {
                                                                                                    id = R.id.tv_total_deal_count_label;
                                                                                                    TextView tvTotalDealCountLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvTotalDealCountLabel != null) {
                                                                                                        // Reached only when all 24 lookups succeed. The root
                                                                                                        // cast to LinearLayout throws ClassCastException if
                                                                                                        // the bound view is of another type, and the
                                                                                                        // argument order must match the constructor's
                                                                                                        // parameter order because most of them share the
                                                                                                        // TextView type.
                                                                                                        return new LayoutP2pUserinfoHeaderBinding((LinearLayout) rootView,
                                                                                                                flMarginInsufficient, ivAvatar, ivAvatarBorder, ivMarginTipClose,
                                                                                                                tvAccountName, tvAdditionalInfo, tvAvgFreeCoinTime, tvAvgFreedCoinTimeLabel,
                                                                                                                tvAvgPayTime, tvAvgPayTimeLabel, tvCompleteRate, tvCompleteRateLabel,
                                                                                                                tvDetailLabel, tvFollow, tvHistoryTradeCount, tvHistoryTradeCountLabel,
                                                                                                                tvKycLevel, tvMargin, tvMarginTip, tvNickName, tvTPlusNDaysLabel,
                                                                                                                tvTPlusNDaysTime, tvTotalDealCount, tvTotalDealCountLabel);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every null lookup falls through to here. For example, if tv_kyc_level is missing, 16
        // views have already been found, id equals R.id.tv_kyc_level, and the message ends with
        // that resource name in package:type/entry form; the seven later ids are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutP2pUserinfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is built without layout params from any
        // container and stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pUserinfoHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; the optional add happens on the next lines, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_p2p_userinfo_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so a missing child throws after the root is already in parent.
        return bind(root);
    }
}
