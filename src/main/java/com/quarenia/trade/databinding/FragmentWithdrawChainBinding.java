/*
 * Holds typed references to every required view in the withdraw-chain layout, so callers reach its
 * widgets through fields instead of repeated id lookups. An instance comes from inflate, which
 * builds R.layout.fragment_withdraw_chain and hands its root to bind, or from calling bind
 * directly on an existing root view. bind looks up each child by id and wraps the seven included
 * sub-layouts in their own binding classes. Only then does it call the private constructor, so a
 * returned binding never holds a null field. A layout lacking any of these ids makes bind throw
 * instead of returning a partial binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AddressExtrasLayout;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot(). Every
 * field is final and assigned once in the constructor, so each reference stays fixed for the life
 * of the instance.
 */
public final class FragmentWithdrawChainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(). It is the same object bind received, after
     * the cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AddressExtrasLayout addressExtrasLayout;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Button btnWithdraw;

    @NonNull
    public final AppCompatCheckBox cbMemo;

    @NonNull
    public final ClearEditText etChainAddress;

    @NonNull
    public final ClearEditText etMemoAddress;

    @NonNull
    public final ImageView ivChainAddress;

    @NonNull
    public final ImageView ivMemoQrCode;

    @NonNull
    public final ImageView ivQrcodeScan;

    /**
     * A nested binding over the included block's root view, not a view itself. Its own child
     * fields were resolved by IncludeDepositDisabledBinding.bind while this binding was being
     * built.
     */
    @NonNull
    public final IncludeDepositDisabledBinding layoutChainMaintain;

    /**
     * layoutFee, layoutMinAmount, layoutRemainingAmount and layoutRemainingAmountMonth share one
     * binding type but are four separate instances. Each is bound to a different included root, so
     * a change through one does not touch the others.
     */
    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutFee;

    /**
     * Reached through its own binding's fields, e.g. layoutInput followed by a child name. The
     * included root itself is not stored here.
     */
    @NonNull
    public final LayoutCoinNumberInputBinding layoutInput;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutMinAmount;

    @NonNull
    public final LayoutPrivacyAssetRemindBinding layoutPrivacyAssetRemind;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutRemainingAmount;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutRemainingAmountMonth;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llChainContent;

    @NonNull
    public final LinearLayout llMemo;

    @NonNull
    public final LinearLayout llMemoInput;

    @NonNull
    public final LinearLayout llPerpetualAddressPreview;

    @NonNull
    public final LinearLayout llSmartChain;

    @NonNull
    public final TextView tvActualDeductionAssetAmount;

    @NonNull
    public final TextView tvActualDeductionAssetUtil;

    @NonNull
    public final TextView tvActualDeductionFeeAssetAmount;

    @NonNull
    public final TextView tvActualDeductionFeeAssetUtil;

    @NonNull
    public final TextView tvActualDeductionLabel;

    @NonNull
    public final TextView tvArrivalTime;

    @NonNull
    public final TextView tvChainType;

    @NonNull
    public final TextView tvCustomFeeAsset;

    @NonNull
    public final TextView tvExport;

    @NonNull
    public final TextWithDrawableView tvMemoWarning;

    @NonNull
    public final TextView tvPerpetualAddressSuffix;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRemarkContent;

    @NonNull
    public final TextView tvSmartChain;

    @NonNull
    public final EmptyWarnLayout wlAddress;

    @NonNull
    public final EmptyWarnLayout wlChain;

    @NonNull
    public final EmptyWarnLayout wlInput;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup succeeded. Parameter order must match the call in bind exactly. Many neighbours share
     * a type, e.g. tvRemark and tvRemarkContent are both TextView, so a swap would still compile
     * and silently mix up the fields.
     */
    private FragmentWithdrawChainBinding(@NonNull LinearLayout rootLayout,
            @NonNull AddressExtrasLayout addressExtrasLayout, @NonNull Barrier barrier,
            @NonNull Button btnWithdraw, @NonNull AppCompatCheckBox cbMemo,
            @NonNull ClearEditText etChainAddress, @NonNull ClearEditText etMemoAddress,
            @NonNull ImageView ivChainAddress, @NonNull ImageView ivMemoQrCode,
            @NonNull ImageView ivQrcodeScan,
            @NonNull IncludeDepositDisabledBinding layoutChainMaintain,
            @NonNull LayoutLabelValueWithUnitBinding layoutFee,
            @NonNull LayoutCoinNumberInputBinding layoutInput,
            @NonNull LayoutLabelValueWithUnitBinding layoutMinAmount,
            @NonNull LayoutPrivacyAssetRemindBinding layoutPrivacyAssetRemind,
            @NonNull LayoutLabelValueWithUnitBinding layoutRemainingAmount,
            @NonNull LayoutLabelValueWithUnitBinding layoutRemainingAmountMonth,
            @NonNull LinearLayout llAddress, @NonNull LinearLayout llChainContent,
            @NonNull LinearLayout llMemo, @NonNull LinearLayout llMemoInput,
            @NonNull LinearLayout llPerpetualAddressPreview, @NonNull LinearLayout llSmartChain,
            @NonNull TextView tvActualDeductionAssetAmount,
            @NonNull TextView tvActualDeductionAssetUtil,
            @NonNull TextView tvActualDeductionFeeAssetAmount,
            @NonNull TextView tvActualDeductionFeeAssetUtil,
            @NonNull TextView tvActualDeductionLabel, @NonNull TextView tvArrivalTime,
            @NonNull TextView tvChainType, @NonNull TextView tvCustomFeeAsset,
            @NonNull TextView tvExport, @NonNull TextWithDrawableView tvMemoWarning,
            @NonNull TextView tvPerpetualAddressSuffix, @NonNull TextView tvRemark,
            @NonNull TextView tvRemarkContent, @NonNull TextView tvSmartChain,
            @NonNull EmptyWarnLayout wlAddress, @NonNull EmptyWarnLayout wlChain,
            @NonNull EmptyWarnLayout wlInput) {
        this.rootLayout = rootLayout;
        this.addressExtrasLayout = addressExtrasLayout;
        this.barrier = barrier;
        this.btnWithdraw = btnWithdraw;
        this.cbMemo = cbMemo;
        this.etChainAddress = etChainAddress;
        this.etMemoAddress = etMemoAddress;
        this.ivChainAddress = ivChainAddress;
        this.ivMemoQrCode = ivMemoQrCode;
        this.ivQrcodeScan = ivQrcodeScan;
        this.layoutChainMaintain = layoutChainMaintain;
        this.layoutFee = layoutFee;
        this.layoutInput = layoutInput;
        this.layoutMinAmount = layoutMinAmount;
        this.layoutPrivacyAssetRemind = layoutPrivacyAssetRemind;
        this.layoutRemainingAmount = layoutRemainingAmount;
        this.layoutRemainingAmountMonth = layoutRemainingAmountMonth;
        this.llAddress = llAddress;
        this.llChainContent = llChainContent;
        this.llMemo = llMemo;
        this.llMemoInput = llMemoInput;
        this.llPerpetualAddressPreview = llPerpetualAddressPreview;
        this.llSmartChain = llSmartChain;
        this.tvActualDeductionAssetAmount = tvActualDeductionAssetAmount;
        this.tvActualDeductionAssetUtil = tvActualDeductionAssetUtil;
        this.tvActualDeductionFeeAssetAmount = tvActualDeductionFeeAssetAmount;
        this.tvActualDeductionFeeAssetUtil = tvActualDeductionFeeAssetUtil;
        this.tvActualDeductionLabel = tvActualDeductionLabel;
        this.tvArrivalTime = tvArrivalTime;
        this.tvChainType = tvChainType;
        this.tvCustomFeeAsset = tvCustomFeeAsset;
        this.tvExport = tvExport;
        this.tvMemoWarning = tvMemoWarning;
        this.tvPerpetualAddressSuffix = tvPerpetualAddressSuffix;
        this.tvRemark = tvRemark;
        this.tvRemarkContent = tvRemarkContent;
        this.tvSmartChain = tvSmartChain;
        this.wlAddress = wlAddress;
        this.wlChain = wlChain;
        this.wlInput = wlInput;
    }

    /**
     * Returns the view bind received, typed as LinearLayout rather than plain View; the cast in
     * bind is what allows the narrower type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to be turned into
     * LayoutParams. The caller must attach and size the returned view itself.
     */
    @NonNull
    public static FragmentWithdrawChainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static FragmentWithdrawChainBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so that inflate returns the layout's own root
        // rather than parent. A non-null parent is still used to build LayoutParams of the
        // parent's type from the root's attributes.
        View root = inflater.inflate(R.layout.fragment_withdraw_chain, parent, false);
        if (attachToParent) {
            // The root is added to parent before bind runs, so if bind then throws, the view is
            // already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose children carry these ids, not only one produced by inflate.
     * findChildViewById searches the children of rootView, so an id set on rootView itself is
     * never matched. If an id occurs more than once, the first match in child order is used.
     */
    @NonNull
    public static FragmentWithdrawChainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one ends the block
        // and its resource name is reported below.
        int id;
        // The labelled block lets any failed lookup jump straight to the error code while id still
        // holds the id that failed. This spares a separate null check for each field at the end.
        missingId: {
            // Lookups run in alphabetical order of the id names. When several ids are absent, the
            // earliest in that order is the one reported; e.g. with both btn_withdraw and wl_input
            // absent, the message names btn_withdraw.
            id = R.id.address_extras_layout;
            // findChildViewById is generic, so the found view is cast to the declared type at this
            // assignment. A view with this id but another class throws ClassCastException here,
            // not the missing-view exception.
            AddressExtrasLayout addressExtrasLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressExtrasLayout == null) {
                break missingId;
            }

            id = com.appsflyer.R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.btn_withdraw;
            Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.cb_memo;
            AppCompatCheckBox cbMemo = ViewBindings.findChildViewById(rootView, id);
            if (cbMemo == null) {
                break missingId;
            }

            id = R.id.et_chain_address;
            ClearEditText etChainAddress = ViewBindings.findChildViewById(rootView, id);
            if (etChainAddress == null) {
                break missingId;
            }

            id = R.id.et_memo_address;
            ClearEditText etMemoAddress = ViewBindings.findChildViewById(rootView, id);
            if (etMemoAddress == null) {
                break missingId;
            }

            id = R.id.iv_chain_address;
            ImageView ivChainAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivChainAddress == null) {
                break missingId;
            }

            id = R.id.iv_memo_qr_code;
            ImageView ivMemoQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivMemoQrCode == null) {
                break missingId;
            }

            id = R.id.iv_qrcode_scan;
            ImageView ivQrcodeScan = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcodeScan == null) {
                break missingId;
            }

            id = R.id.layout_chain_maintain;
            // Included blocks are found as plain View, because only their root is needed here. The
            // nested binding then resolves that root's children.
            View layoutChainMaintain = ViewBindings.findChildViewById(rootView, id);
            if (layoutChainMaintain == null) {
                break missingId;
            }
            // The nested bind runs its own required-view checks and can throw its own missing-view
            // exception. That exception propagates straight out of this method instead of breaking
            // to the message below, and any ids after this one are never checked.
            IncludeDepositDisabledBinding binding_layoutChainMaintain = IncludeDepositDisabledBinding.bind(layoutChainMaintain);

            id = R.id.layout_fee;
            View layoutFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutFee == null) {
                break missingId;
            }
            // Same find-then-wrap pattern as layoutChainMaintain. Each label-value row gets a
            // fresh LayoutLabelValueWithUnitBinding bound to its own root.
            LayoutLabelValueWithUnitBinding binding_layoutFee = LayoutLabelValueWithUnitBinding.bind(layoutFee);

            id = R.id.layout_input;
            View layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }
            LayoutCoinNumberInputBinding binding_layoutInput = LayoutCoinNumberInputBinding.bind(layoutInput);

            id = R.id.layout_min_amount;
            View layoutMinAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutMinAmount == null) {
                break missingId;
            }
            LayoutLabelValueWithUnitBinding binding_layoutMinAmount = LayoutLabelValueWithUnitBinding.bind(layoutMinAmount);

            id = R.id.layout_privacy_asset_remind;
            View layoutPrivacyAssetRemind = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacyAssetRemind == null) {
                break missingId;
            }
            LayoutPrivacyAssetRemindBinding binding_layoutPrivacyAssetRemind = LayoutPrivacyAssetRemindBinding.bind(layoutPrivacyAssetRemind);

            id = R.id.layout_remaining_amount;
            View layoutRemainingAmount = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemainingAmount == null) {
                break missingId;
            }
            LayoutLabelValueWithUnitBinding binding_layoutRemainingAmount = LayoutLabelValueWithUnitBinding.bind(layoutRemainingAmount);

            id = R.id.layout_remaining_amount_month;
            View layoutRemainingAmountMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutRemainingAmountMonth == null) {
                break missingId;
            }
            LayoutLabelValueWithUnitBinding binding_layoutRemainingAmountMonth = LayoutLabelValueWithUnitBinding.bind(layoutRemainingAmountMonth);

            // From here on the lookups are plain views again, typed directly as LinearLayout,
            // TextView, ImageView or the custom widget classes.
            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_chain_content;
            LinearLayout llChainContent = ViewBindings.findChildViewById(rootView, id);
            if (llChainContent == null) {
                break missingId;
            }

            id = R.id.ll_memo;
            LinearLayout llMemo = ViewBindings.findChildViewById(rootView, id);
            if (llMemo == null) {
                break missingId;
            }

            id = R.id.ll_memo_input;
            LinearLayout llMemoInput = ViewBindings.findChildViewById(rootView, id);
            if (llMemoInput == null) {
                break missingId;
            }

            id = R.id.ll_perpetual_address_preview;
            LinearLayout llPerpetualAddressPreview = ViewBindings.findChildViewById(rootView, id);
            if (llPerpetualAddressPreview == null) {
                break missingId;
            }

            id = R.id.ll_smart_chain;
            LinearLayout llSmartChain = ViewBindings.findChildViewById(rootView, id);
            if (llSmartChain == null) {
                break missingId;
            }

            id = R.id.tv_actual_deduction_asset_amount;
            TextView tvActualDeductionAssetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvActualDeductionAssetAmount == null) {
                break missingId;
            }

            id = R.id.tv_actual_deduction_asset_util;
            TextView tvActualDeductionAssetUtil = ViewBindings.findChildViewById(rootView, id);
            if (tvActualDeductionAssetUtil == null) {
                break missingId;
            }

            id = R.id.tv_actual_deduction_fee_asset_amount;
            TextView tvActualDeductionFeeAssetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvActualDeductionFeeAssetAmount == null) {
                break missingId;
            }

            id = R.id.tv_actual_deduction_fee_asset_util;
            TextView tvActualDeductionFeeAssetUtil = ViewBindings.findChildViewById(rootView, id);
            if (tvActualDeductionFeeAssetUtil == null) {
                break missingId;
            }

            id = R.id.tv_actual_deduction_label;
            TextView tvActualDeductionLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvActualDeductionLabel == null) {
                break missingId;
            }

            id = R.id.tv_arrival_time;
            TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalTime == null) {
                break missingId;
            }

            id = R.id.tv_chain_type;
            TextView tvChainType = ViewBindings.findChildViewById(rootView, id);
            if (tvChainType == null) {
                break missingId;
            }

            id = R.id.tv_custom_fee_asset;
            TextView tvCustomFeeAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomFeeAsset == null) {
                break missingId;
            }

            id = R.id.tv_export;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }

            // tv_memo_warning must be a TextWithDrawableView in the layout, or the generic result
            // fails the cast on assignment.
            id = R.id.tv_memo_warning;
            TextWithDrawableView tvMemoWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoWarning == null) {
                break missingId;
            }

            id = R.id.tv_perpetual_address_suffix;
            TextView tvPerpetualAddressSuffix = ViewBindings.findChildViewById(rootView, id);
            if (tvPerpetualAddressSuffix == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_remark_content;
            TextView tvRemarkContent = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarkContent == null) {
                break missingId;
            }

            id = R.id.tv_smart_chain;
            TextView tvSmartChain = ViewBindings.findChildViewById(rootView, id);
            if (tvSmartChain == null) {
                break missingId;
            }

            id = R.id.wl_address;
            EmptyWarnLayout wlAddress = ViewBindings.findChildViewById(rootView, id);
            if (wlAddress == null) {
                break missingId;
            }

            id = R.id.wl_chain;
            EmptyWarnLayout wlChain = ViewBindings.findChildViewById(rootView, id);
            if (wlChain == null) {
                break missingId;
            }

            // wl_input is the last check. Once it passes, every local above is non-null and the
            // constructor call runs.
            id = R.id.wl_input;
            EmptyWarnLayout wlInput = ViewBindings.findChildViewById(rootView, id);
            if (wlInput == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. A root of any other type throws
            // ClassCastException here, after all child lookups have already succeeded.
            return new FragmentWithdrawChainBinding((LinearLayout) rootView, addressExtrasLayout,
                    barrier, btnWithdraw, cbMemo, etChainAddress, etMemoAddress, ivChainAddress,
                    ivMemoQrCode, ivQrcodeScan, binding_layoutChainMaintain, binding_layoutFee,
                    binding_layoutInput, binding_layoutMinAmount, binding_layoutPrivacyAssetRemind,
                    binding_layoutRemainingAmount, binding_layoutRemainingAmountMonth, llAddress,
                    llChainContent, llMemo, llMemoInput, llPerpetualAddressPreview, llSmartChain,
                    tvActualDeductionAssetAmount, tvActualDeductionAssetUtil,
                    tvActualDeductionFeeAssetAmount, tvActualDeductionFeeAssetUtil,
                    tvActualDeductionLabel, tvArrivalTime, tvChainType, tvCustomFeeAsset, tvExport,
                    tvMemoWarning, tvPerpetualAddressSuffix, tvRemark, tvRemarkContent,
                    tvSmartChain, wlAddress, wlChain, wlInput);
        }
        // Reached only through a break, so id is the first missing view's id. getResourceName
        // turns it into the package:type/entry form, ending in id/wl_chain when that view is
        // absent. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException here keeps the @NonNull promise on every field. Callers see the
        // failure at bind time, naming the view, instead of a null later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
