/*
 * Drives a withdrawal form for sending an asset to an address, with amount, fee, total deducted,
 * remaining daily and monthly limits and an optional remark. Its state lives in a
 * WithdrawViewModel scoped to the activity, so the address picker and remark dialogs it opens
 * report back through that shared model's LiveData, not through return values. onInitView sets
 * static labels, then onInitData wires click and text listeners before observing the model. The
 * observers refill or reset the form when the coin, limits, remark, submit state or withdrawal
 * details change. A valid submit is handed to the host through WithdrawCallback.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.BaseBindingFragment;
import com.quarenia.trade.databinding.FragmentWithdrawLocalBinding;
import com.quarenia.trade.model.assets.withdraw.WithdrawalAmountBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.AddressSelectDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.RemarkDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.TotalAmountDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AccountModeUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TextUtils;
import com.quarenia.trade.utils.extensions.DialogFragmentExtKtKt;
import com.quarenia.trade.widget.dialog.base.DialogHost;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class WithdrawLocalFragment extends BaseBindingFragment<FragmentWithdrawLocalBinding> {
    private final String tag = WithdrawLocalFragment.class.getSimpleName();

    private WithdrawViewModel viewModel;

    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onInitView() {
        initLabels();
    }

    @Override
    protected void onInitData() {
        bindListeners();
        observeViewModel();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Sets the fixed labels and focus handlers; the monthly row is hidden in sub-account mode,
     * which matches updateLimitViews skipping the monthly values in that mode.
     */
    private void initLabels() {
        getBinding().layoutFee.tvLabel.setText(R.string.deal_fee);
        getBinding().layoutDeductAmount.tvLabel.setText(R.string.will_sub);
        getBinding().layoutDailyLimit.tvLabel.setText(R.string.withdraw_remaining_amount);
        getBinding().layoutDailyLimit.ivIcon.setVisibility(View.VISIBLE);
        getBinding().layoutDailyLimit.ivIcon.setImageResource(R.drawable.ic_uniform_stroke_add_circle_s24);
        getBinding().layoutDailyLimit.ivIcon.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_positive));
        if (!AccountModeUtils.isSubAccountMode()) {
            getBinding().layoutMonthLimit.getRoot().setVisibility(View.VISIBLE);
            getBinding().layoutMonthLimit.tvLabel.setText(R.string.withdraw_month_remaining_amount);
        } else {
            getBinding().layoutMonthLimit.getRoot().setVisibility(View.GONE);
        }
        getBinding().layoutAmountInput.etAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        getBinding().layoutAmountInput.etAmount.setOnFocusChangeListener(this::onAmountFocusChanged);
        getBinding().etAddress.setOnFocusChangeListener(this::onAddressFocusChanged);
    }

    private void onSelectAddressClick(View view) {
        onSelectAddress();
    }

    private void onTotalAmountClick(View view) {
        onTotalAmountQuest();
    }

    private void onRemarkViewClick(View view) {
        onRemarkClick();
    }

    private void onInputAllClick(View view) {
        onInputAll();
    }

    private void onWithdrawClick(View view) {
        onWithdraw();
    }

    /**
     * The clear icon shows only while the field has focus and holds text; losing focus always
     * hides it.
     */
    private void onAmountFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!StringUtils.isEmpty(getBinding().layoutAmountInput.etAmount.getText().toString())) {
                getBinding().layoutAmountInput.etAmount.setClearDrawableVisibility(View.VISIBLE);
            } else {
                getBinding().layoutAmountInput.etAmount.setClearDrawableVisibility(View.GONE);
            }
        } else {
            getBinding().layoutAmountInput.etAmount.setClearDrawableVisibility(View.GONE);
        }
    }

    private void onAddressFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!StringUtils.isEmpty(getBinding().etAddress.getText().toString())) {
                getBinding().etAddress.setClearDrawableVisibility(View.VISIBLE);
            } else {
                getBinding().etAddress.setClearDrawableVisibility(View.GONE);
            }
        } else {
            getBinding().etAddress.setClearDrawableVisibility(View.GONE);
        }
    }

    /**
     * An empty or null remark shows the add-remark prompt and hides the content, so resetForm
     * clearing the remark in the model restores this prompt.
     */
    private void updateRemarkView(String remarkInfo) {
        if (StringUtils.isEmpty(remarkInfo)) {
            getBinding().tvRemark.setText(R.string.withdraw_add_remark);
            getBinding().tvRemarkContent.setVisibility(View.GONE);
        } else {
            getBinding().tvRemark.setText(R.string.withdraw_add_remark_revise);
            getBinding().tvRemarkContent.setText(remarkInfo);
            getBinding().tvRemarkContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the amount field with the model's maximum withdrawable amount.
     */
    @FilterFastClick
    private void onInputAll() {
        getBinding().layoutAmountInput.etAmount.setText(viewModel.getMaxWithdrawAmount());
    }

    @FilterFastClick
    private void onRemarkClick() {
        DialogFragmentExtKtKt.show(new RemarkDialogFragment(), getParentFragmentManager());
    }

    /**
     * Passes the trimmed address currently typed so the picker can start from it; the chosen
     * address comes back through the local-address LiveData.
     */
    @FilterFastClick
    private void onSelectAddress() {
        AddressSelectDialogFragment dialog = new AddressSelectDialogFragment();
        Bundle args = new Bundle();
        args.putString("extra_address", getBinding().etAddress.getText().toString().trim());
        dialog.setArguments(args);
        DialogFragmentExtKtKt.show(dialog, getParentFragmentManager());
    }

    @FilterFastClick
    private void onTotalAmountQuest() {
        DialogFragmentExtKtKt.show(new TotalAmountDialogFragment(), getParentFragmentManager());
    }

    /**
     * Checks every field before returning so the address and amount warnings can both show on one
     * tap; the flag collects the result.
     */
    @FilterFastClick
    private void onWithdraw() {
        String address = getBinding().etAddress.getText().toString().trim();
        boolean flag = true;
        if (StringUtils.isEmpty(address)) {
            getBinding().warnLayoutAddress.showWarn(null);
            flag = false;
        }
        // The address and amount are pushed to the model even when validation fails, so the model
        // always holds what the user last tried to submit.
        viewModel.updateAddress(address,null,null);

        String amount = getBinding().layoutAmountInput.etAmount.getText().toString().trim();
        // Rejects an empty amount or one that is zero or negative, such as "0" or "-1".
        if (StringUtils.isEmpty(amount) || DecimalUtils.signum(amount) <= 0) {
            getBinding().warnLayoutAmount.showWarn(null);
            flag = false;
        }

        String maxAmount = viewModel.getMaxWithdrawAmount();
        LogUtils.d(tag, "onWithdraw : " + maxAmount);
        // Also rejects amounts over the model's maximum, e.g. "5" against a max of "3" compares as
        // positive and shows the out-of-max warning.
        if (DecimalUtils.compare(amount, maxAmount) > 0) {
            flag = false;
            getBinding().warnLayoutAmount.showWarn(getString(R.string.out_max_withdraw));
        }
        viewModel.setWithdrawAmount(amount);
        if (!flag) {
            return;
        }
        // When no host is found, the submit stops here silently.
        WithdrawCallback withdrawCallback = findWithdrawCallback();
        if (withdrawCallback != null) {
            withdrawCallback.onWithdrawConfirm();
        }
    }

    /**
     * Looks at the parent fragment first, then the activity, and returns the first one that is a
     * DialogHost; null when neither is.
     */
    private WithdrawCallback findWithdrawCallback() {
        if (getParentFragment() != null && getParentFragment() instanceof DialogHost) {
            return (WithdrawCallback) getParentFragment();
        }
        if (getActivity() != null && getActivity() instanceof DialogHost) {
            return (WithdrawCallback) getActivity();
        }
        return null;
    }

    /**
     * Returns the form to its empty state: fee and deducted total read "0", inputs and warnings
     * are cleared. Nulling the remark and local address in the model also clears the remark row
     * through its observer, while the address observer ignores the null.
     */
    private void resetForm() {
        getBinding().layoutFee.tvValue.setText("0");
        getBinding().layoutAmountInput.etAmount.setText(null);
        getBinding().warnLayoutAmount.clearWarn();
        getBinding().etAddress.setText(null);
        getBinding().warnLayoutAddress.clearWarn();
        getBinding().layoutDeductAmount.tvValue.setText("0");
        getBinding().tvReceiveAccountLabel.setText(R.string.withdraw_detail_real_receive_account);

        viewModel.setRemark(null);
        viewModel.setLocalAddress(null);
    }

    /**
     * The listeners read viewModel only when they fire, so wiring them before observeViewModel
     * assigns the field works as long as no callback runs before onInitData finishes.
     */
    private void bindListeners() {
        getBinding().ivSelectAddress.setOnClickListener(this::onSelectAddressClick);
        getBinding().layoutDailyLimit.ivIcon.setOnClickListener(this::onTotalAmountClick);
        getBinding().tvRemark.setOnClickListener(this::onRemarkViewClick);
        getBinding().layoutAmountInput.tvAll.setOnClickListener(this::onInputAllClick);
        getBinding().btnWithdraw.setOnClickListener(this::onWithdrawClick);

        // Runs on each edit of the amount field and also updates the deducted-total row as a side
        // effect of checking the amount.
        getBinding().warnLayoutAmount.setTextChangedListener(new EmptyWarnLayout.OnTextChangedListener() {
            @Override
            public Pair<Boolean, String> validate(Editable text) {
                // Drops a leading dot, so ".5" becomes "5".
                if (text.toString().startsWith(".")) {
                    text.delete(0, 1);
                }
                viewModel.onAmountChanged(text);
                String amount = text.toString();
                String dealFee = getBinding().layoutFee.tvValue.getText().toString();
                // Total deducted is amount plus the fee currently shown; with an empty amount it
                // equals the fee.
                String will = calculateAmount(dealFee, amount);

                // An empty amount returns true with no message, without checking the balance.
                if (StringUtils.isEmpty(amount)) {
                    return new Pair<>(true, null);
                }
                String maxAmount = viewModel.getBalance();
                LogUtils.d(tag, "onTextChange " + maxAmount + " " + will);
                // This check compares amount plus fee against the balance, unlike onWithdraw,
                // which compares the bare amount with the max withdrawable amount. E.g. amount
                // "10", fee "0.5", balance "10" gives "10.5", which is over.
                if (DecimalUtils.compare(will, maxAmount) > 0) {
                    return new Pair<>(true, getString(R.string.out_max_withdraw));
                }
                return new Pair<>(false, null);
            }
        });
    }

    /**
     * Obtains the model from the activity so it is shared with the dialogs and other fragments
     * there. Observers use the view lifecycle, so they stop when the view is destroyed and are
     * added again on a new view.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(requireActivity()).get(WithdrawViewModel.class);
        viewModel.getCoinLiveData().observe(getViewLifecycleOwner(), this::onAddressChanged);
        viewModel.getWithdrawalAmountLiveData().observe(getViewLifecycleOwner(), this::onWithdrawalAmountChanged);
        viewModel.getLocalAddressLiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                getBinding().etAddress.setText(s.getAddress());
            }
        });
        viewModel.getWithdrawalLimitLiveData().observe(getViewLifecycleOwner(), this::updateLimitViews);
        viewModel.getRemarkLiveData().observe(getViewLifecycleOwner(), this::updateRemarkView);
        viewModel.getWithdrawalsDetailLiveData().observe(getViewLifecycleOwner(), this::onWithdrawalsDetailChanged);
        viewModel.getAmountTextLiveData().observe(getViewLifecycleOwner(), this::setAmountText);
        viewModel.getSubmittingLiveData().observe(getViewLifecycleOwner(), this::updateWithdrawEnabled);
    }

    /**
     * Any new withdrawal detail value, whatever it contains, clears the form.
     */
    private void onWithdrawalsDetailChanged(WithdrawalsDetailBean s) {
        resetForm();
    }

    private void setAmountText(String amount) {
        getBinding().layoutAmountInput.etAmount.setText(amount);
    }

    /**
     * The button stays disabled while a submit is in progress.
     */
    private void updateWithdrawEnabled(Boolean withdraw) {
        getBinding().btnWithdraw.setEnabled(!withdraw);
    }

    /**
     * Receives the coin symbol; on a change it sets the unit labels, picks the transfer layout,
     * and clears the form so no amount or address from the previous coin remains. A null symbol
     * leaves the form unchanged.
     */
    private void onAddressChanged(String symbol) {
        if (symbol != null) {
            updateFeeViews(symbol);
            updateTransferVisibility(symbol);
            resetForm();
        }
    }

    /**
     * The hint reads its amount from the model directly, so the bean only acts as a signal and
     * null values are skipped.
     */
    private void onWithdrawalAmountChanged(WithdrawalAmountBean s) {
        if (s == null) {
            return;
        }
        updateCanWithdrawHint();
    }

    // Shows input plus fee as the total to be deducted and returns it
    private String calculateAmount(String dealFee, String input) {
        String amount = DecimalUtils.stripTrailingZeros(DecimalUtils.add(StringUtils.isEmpty(input) ? "0" : input, dealFee).toPlainString());
        getBinding().layoutDeductAmount.tvValue.setText(amount);
        return amount;
    }

    /**
     * The hint is given a 14dp span so it renders smaller than the 16sp text set on the field in
     * initLabels.
     */
    private void updateCanWithdrawHint() {
        LogUtils.d(tag, "updateViewAmount");
        String content = getString(R.string.withdraw_can_amount, viewModel.getDisplayAvailableAmount());
        SpannableString hintSpannable = new SpannableString(content);
        AbsoluteSizeSpan spanSize = new AbsoluteSizeSpan(14, true);
        hintSpannable.setSpan(spanSize, 0, hintSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().layoutAmountInput.etAmount.setHint(hintSpannable);
    }

    private void updateFeeViews(String symbol) {
        getBinding().layoutAmountInput.tvUnit.setText(symbol);
        getBinding().layoutFee.tvUnit.setText(symbol);
        getBinding().layoutDeductAmount.tvUnit.setText(symbol);
    }

    /**
     * Coins for which isChainSupported returns false get the local transfer card with only its
     * title showing. INVISIBLE keeps the space of the other card parts; for the rest, the card is
     * gone and the transfer info is shown.
     */
    private void updateTransferVisibility(String symbol) {
        if (!TextUtils.isChainSupported(symbol)) {
            getBinding().layoutLocalTransfer.getRoot().setVisibility(View.VISIBLE);
            getBinding().layoutTransferInfo.setVisibility(View.GONE);

            getBinding().layoutLocalTransfer.tvTitle.setText(R.string.withdraw_local_transfer);
            getBinding().layoutLocalTransfer.tvSubtitle.setVisibility(View.INVISIBLE);
            getBinding().layoutLocalTransfer.tvTag.setVisibility(View.INVISIBLE);
            getBinding().layoutLocalTransfer.tvDesc.setVisibility(View.INVISIBLE);
            getBinding().layoutLocalTransfer.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            getBinding().layoutLocalTransfer.getRoot().setVisibility(View.GONE);
            getBinding().layoutTransferInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the daily and monthly limit rows; a null bean leaves them unchanged.
     */
    private void updateLimitViews(WithdrawalLimitBean withdrawalLimitBean) {
        if (withdrawalLimitBean == null) {
            return;
        }
        LogUtils.d(tag, "updateViewLimit");
        // A daily limit of "inf" is shown as unlimited with no unit.
        if ("inf".equals(withdrawalLimitBean.getWithdrawalLimitUsd())) {
            getBinding().layoutDailyLimit.tvValue.setText(getString(R.string.withdraw_amount_unlimited));
            getBinding().layoutDailyLimit.tvUnit.setVisibility(View.GONE);
        } else {
            // Remaining daily amount is limit minus withdrawn, clamped at zero, e.g. limit 1000
            // and withdrawn 1200 give -200, shown as "0" out of "1000".
            String remainUsd = DecimalUtils.subtract(withdrawalLimitBean.getWithdrawalLimitUsd(), withdrawalLimitBean.getWithdrawnUsd()).toPlainString();
            if (DecimalUtils.signum(remainUsd) < 0) {
                remainUsd = "0";
            }
            getBinding().layoutDailyLimit.tvValue.setText(
                    getString(R.string.withdraw_limit_amount,
                            DecimalUtils.format(remainUsd),
                            DecimalUtils.format(withdrawalLimitBean.getWithdrawalLimitUsd())));
            getBinding().layoutDailyLimit.tvUnit.setText(R.string.refer_fee_usd);
            getBinding().layoutDailyLimit.tvUnit.setVisibility(View.VISIBLE);
        }

        // The monthly row has no "inf" branch; it always takes the subtract and clamp path and
        // runs only outside sub-account mode, where the row is visible.
        if (!AccountModeUtils.isSubAccountMode()) {
            String month = DecimalUtils.subtract(withdrawalLimitBean.getWithdrawalLimitMonth(), withdrawalLimitBean.getWithdrawnMonth()).toPlainString();
            if (DecimalUtils.signum(month) < 0) {
                month = "0";
            }
            getBinding().layoutMonthLimit.tvValue.setText(
                    getString(R.string.withdraw_limit_amount,
                            DecimalUtils.format(month),
                            DecimalUtils.format(withdrawalLimitBean.getWithdrawalLimitMonth())));
            getBinding().layoutMonthLimit.tvUnit.setText(R.string.refer_fee_usd);
        }
    }
}
