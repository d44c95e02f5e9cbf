/*
 * Holds typed references to the required views of the local-withdraw layout. An instance is built
 * either by inflate from R.layout.fragment_withdraw_local or by bind on an existing root. bind
 * resolves each child by id and wraps the six included sub-layouts in their own binding classes.
 * It then passes everything to the private constructor, so every public field is non-null once an
 * instance exists. A missing id aborts with an exception naming it, and a root that is not a
 * LinearLayout fails at the final cast.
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

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWithdrawLocalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button btnWithdraw;

    @NonNull
    public final ClearEditText etLocalAddress;

    @NonNull
    public final ImageView ivLocalAddress;

    /**
     * Here the actual deduction is one included label-value row. FragmentWithdrawChainBinding
     * instead exposes it as separate TextViews.
     */
    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutActualDeduction;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutFee;

    @NonNull
    public final LayoutCoinNumberInputBinding layoutInput;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutRemainingAmount;

    @NonNull
    public final LayoutLabelValueWithUnitBinding layoutRemainingAmountMonth;

    /**
     * Same binding type as layoutChainMaintain in FragmentWithdrawChainBinding, so both screens
     * expose the same child fields for this included block.
     */
    @NonNull
    public final IncludeDepositDisabledBinding layoutTransfersEnabled;

    @NonNull
    public final LinearLayout llLocalContent;

    @NonNull
    public final TextView tvArrivalTime;

    @NonNull
    public final TextView tvExport;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvRemarkContent;

    @NonNull
    public final EmptyWarnLayout wlAddress;

    @NonNull
    public final EmptyWarnLayout wlInput;

    /**
     * Only bind calls this. Arguments must stay in field order because many neighbours share a
     * type, e.g. tvExport, tvRemark and tvRemarkContent are all TextView, and a swap would compile
     * without error.
     */
    private FragmentWithdrawLocalBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnWithdraw,
            @NonNull ClearEditText etLocalAddress, @NonNull ImageView ivLocalAddress,
            @NonNull LayoutLabelValueWithUnitBinding layoutActualDeduction,
            @NonNull LayoutLabelValueWithUnitBinding layoutFee,
            @NonNull LayoutCoinNumberInputBinding layoutInput,
            @NonNull LayoutLabelValueWithUnitBinding layoutRemainingAmount,
            @NonNull LayoutLabelValueWithUnitBinding layoutRemainingAmountMonth,
            @NonNull IncludeDepositDisabledBinding layoutTransfersEnabled,
            @NonNull LinearLayout llLocalContent, @NonNull TextView tvArrivalTime,
            @NonNull TextView tvExport, @NonNull TextView tvRemark,
            @NonNull TextView tvRemarkContent, @NonNull EmptyWarnLayout wlAddress,
            @NonNull EmptyWarnLayout wlInput) {
        this.rootLayout = rootLayout;
        this.btnWithdraw = btnWithdraw;
        this.etLocalAddress = etLocalAddress;
        this.ivLocalAddress = ivLocalAddress;
        this.layoutActualDeduction = layoutActualDeduction;
        this.layoutFee = layoutFee;
        this.layoutInput = layoutInput;
        this.layoutRemainingAmount = layoutRemainingAmount;
        this.layoutRemainingAmountMonth = layoutRemainingAmountMonth;
        this.layoutTransfersEnabled = layoutTransfersEnabled;
        this.llLocalContent = llLocalContent;
        this.tvArrivalTime = tvArrivalTime;
        this.tvExport = tvExport;
        this.tvRemark = tvRemark;
        this.tvRemarkContent = tvRemarkContent;
        this.wlAddress = wlAddress;
        this.wlInput = wlInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWithdrawLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams, so the
        // caller must attach and size the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWithdrawLocalBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root itself, while a non-null parent still
        // supplies matching LayoutParams. parent must be non-null when attachToParent is true,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_withdraw_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root with the required children. Only rootView's children are searched, so an
     * id on rootView itself is not found.
     */
    @NonNull
    public static FragmentWithdrawLocalBinding bind(@NonNull View rootView) {
        // Each required child is looked up in order; the first missing one ends the block
        // and its resource name is reported below.
        int id;
        missingId: {
            // Checks run alphabetically by id name. With several ids absent, the earliest is
            // reported, e.g. btn_withdraw before wl_input.
            id = R.id.btn_withdraw;
            Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.et_local_address;
            ClearEditText etLocalAddress = ViewBindings.findChildViewById(rootView, id);
            if (etLocalAddress == null) {
                break missingId;
            }

            id = R.id.iv_local_address;
            ImageView ivLocalAddress = ViewBindings.findChildViewById(rootView, id);
            if (ivLocalAddress == null) {
                break missingId;
            }

            // Included roots are taken as View and wrapped. Each nested bind checks its own
            // children and may throw before the later ids here are looked at.
            id = R.id.layout_actual_deduction;
            View layoutActualDeduction = ViewBindings.findChildViewById(rootView, id);
            if (layoutActualDeduction == null) {
                break missingId;
            }
            LayoutLabelValueWithUnitBinding binding_layoutActualDeduction = LayoutLabelValueWithUnitBinding.bind(layoutActualDeduction);

            id = R.id.layout_fee;
            View layoutFee = ViewBindings.findChildViewById(rootView, id);
            if (layoutFee == null) {
                break missingId;
            }
            LayoutLabelValueWithUnitBinding binding_layoutFee = LayoutLabelValueWithUnitBinding.bind(layoutFee);

            id = R.id.layout_input;
            View layoutInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutInput == null) {
                break missingId;
            }
            LayoutCoinNumberInputBinding binding_layoutInput = LayoutCoinNumberInputBinding.bind(layoutInput);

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

            id = R.id.layout_transfers_enabled;
            View layoutTransfersEnabled = ViewBindings.findChildViewById(rootView, id);
            if (layoutTransfersEnabled == null) {
                break missingId;
            }
            // The id is layout_transfers_enabled, but the root is wrapped with
            // IncludeDepositDisabledBinding. Its child fields follow that class.
            IncludeDepositDisabledBinding binding_layoutTransfersEnabled = IncludeDepositDisabledBinding.bind(layoutTransfersEnabled);

            id = R.id.ll_local_content;
            LinearLayout llLocalContent = ViewBindings.findChildViewById(rootView, id);
            if (llLocalContent == null) {
                break missingId;
            }

            id = R.id.tv_arrival_time;
            TextView tvArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (tvArrivalTime == null) {
                break missingId;
            }

            id = R.id.tv_export;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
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

            id = R.id.wl_address;
            EmptyWarnLayout wlAddress = ViewBindings.findChildViewById(rootView, id);
            if (wlAddress == null) {
                break missingId;
            }

            // Last required id; passing it means every local above is non-null.
            id = R.id.wl_input;
            EmptyWarnLayout wlInput = ViewBindings.findChildViewById(rootView, id);
            if (wlInput == null) {
                break missingId;
            }

            // Requires rootView to be a LinearLayout, or ClassCastException is thrown after all
            // lookups have passed.
            return new FragmentWithdrawLocalBinding((LinearLayout) rootView, btnWithdraw,
                    etLocalAddress, ivLocalAddress, binding_layoutActualDeduction, binding_layoutFee,
                    binding_layoutInput, binding_layoutRemainingAmount, binding_layoutRemainingAmountMonth,
                    binding_layoutTransfersEnabled, llLocalContent, tvArrivalTime, tvExport, tvRemark,
                    tvRemarkContent, wlAddress, wlInput);
        }
        // Only reached by a break. id holds the failing id, and getResourceName turns it into a
        // readable name, or throws Resources.NotFoundException if the id is not in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
