/*
 * Drives the on-chain withdrawal form: it observes an activity-scoped WithdrawViewModel and
 * redraws the chain, address, memo, amount, fee, limit, maintenance and remark views when their
 * LiveData change, while user input flows back through viewModel calls. Picking an asset resets
 * the whole form and may auto-select a lone chain. Picking a different chain resets the form
 * again, keeps the chain, and loads that chain's details. Some values travel through the views
 * themselves: validation reads the minimum amount and the deduct total back from text views, so
 * those views must be filled before the checks run. Fee display switches among three hint states
 * based on the chosen fee asset and its balance, and submitting collects every field error before
 * asking the host for the confirm step.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.DialogUtil;
import com.quarenia.trade.base.component.fragment.BaseBindingFragment;
import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.databinding.FragmentWithdrawChainBinding;
import com.quarenia.trade.model.assets.AddressExtra;
import com.quarenia.trade.model.assets.DepositMaintainSubscription;
import com.quarenia.trade.model.assets.WalletAssetConfig;
import com.quarenia.trade.model.assets.withdraw.WithdrawValidationBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalFeeAmount;
import com.quarenia.trade.model.assets.withdraw.WithdrawalLimitBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalMaintainBean;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.AddressSelectDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.ChainSelectDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.MaintainReminderDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.RemarkDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment.TotalAmountDialogFragment;
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel;
import com.quarenia.trade.modules.setting.preference.PreferenceSettingsActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KycUtils;
import com.quarenia.trade.utils.UserPreferences;
import com.quarenia.trade.utils.AccountModeUtils;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.trade.utils.DateUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.utils.TextUtils;
import com.quarenia.trade.utils.extensions.DialogFragmentExtKtKt;
import com.quarenia.trade.utils.extensions.ViewUtils;
import com.quarenia.trade.widget.dialog.CommonDialogFragment;
import com.quarenia.uicommon.extension.ViewExtensions;
import com.quarenia.uicommon.utils.SpannableBuilder;
import com.quarenia.uicommon.utils.ViewClickUtils;

import java.util.List;

/**
 * Implements the reminder callback so MaintainReminderDialogFragment, shown in the child fragment
 * manager, can report a confirm back here.
 */
public class WithdrawChainFragment extends BaseBindingFragment<FragmentWithdrawChainBinding>
        implements MaintainReminderDialogFragment.MaintainReminderCallback {

    private static final String TAG = "WithdrawChainFragment";

    /**
     * Obtained in bindEvents from the activity's ViewModelProvider, so every fragment of the same
     * activity that requests WithdrawViewModel shares this instance and its LiveData.
     */
    private WithdrawViewModel viewModel;

    /**
     * Built on the first fee change that clears a positive amount and reused afterwards; the
     * isVisible check keeps it from being shown twice at once.
     */
    private CommonDialogFragment feeChangeDialog;
    /**
     * Created on first use in showChainSelectDialog and reused for later taps.
     */
    private ChainSelectDialogFragment chainSelectDialog;
    /**
     * Last chain for which the form was reset and chain info was loaded. The selected-chain
     * observer compares against it with equals, so a repeat emission of the same chain only
     * redraws and keeps the user's input.
     */
    private WalletAssetConfig chainConfig;
    /**
     * Set by each fee hint link just before the settings screen opens, and consumed by
     * onPageResume, so the fee asset preference is re-read once after returning.
     */
    private boolean pendingRefresh;
    /**
     * Set by each new asset selection and cleared by the first non-null chain list after it, so a
     * single chain is auto-selected at most once per asset.
     */
    private boolean pendingAutoSelectChain;

    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews() {
        initSubViews();
    }

    @Override
    protected void bindEvents() {
        // Most buttons go through thin View wrappers to @FilterFastClick handlers; the smart-chain
        // button uses the debounced listener helper instead.
        getBinding().chainSelectLayout.setOnClickListener(this::onSelectChainClicked);
        getBinding().selectAddressButton.setOnClickListener(this::onSelectAddressClicked);
        getBinding().scanAddressButton.setOnClickListener(this::onScanAddressClicked);
        getBinding().remainingLimitRow.actionIcon.setOnClickListener(this::onTotalAmountClicked);
        getBinding().remarkButton.setOnClickListener(this::onRemarkClicked);
        getBinding().amountInput.allButton.setOnClickListener(this::onInputAllClicked);
        ViewExtensions.setOnDebouncedClickListener(getBinding().smartChainInfoButton, this::onSmartChainInfoClicked);
        getBinding().withdrawButton.setOnClickListener(this::onWithdrawClicked);
        getBinding().scanMemoButton.setOnClickListener(this::onScanMemoClicked);
        // 金额输入校验
        getBinding().amountInputLayout.setTextChangedListener(this::validateAmountInput);

        // Every observer below is tied to getViewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again when it is recreated.
        viewModel = new ViewModelProvider(requireActivity()).get(WithdrawViewModel.class);
        //选择币种
        viewModel.getSelectedAsset().observe(getViewLifecycleOwner(), stringResource -> {
            if (stringResource != null) {
                // Set before resetForm so that the chain list arriving for this asset may
                // auto-select its only chain.
                pendingAutoSelectChain = true;
                updateBalanceText(stringResource);
                // resetForm(true) also clears the selected chain in the viewModel; the chain
                // observer below skips a null chain.
                resetForm(true);
                updatePrivacyRemind(stringResource);
                // Pushes the stored fee asset preference into the viewModel; the fee asset
                // observer then loads fee amounts and redraws the fee hint.
                viewModel.updateFeeAsset(UserPreferences.getWithdrawalFeeAsset());
            }
        });
        viewModel.getWithdrawalAmount().observe(getViewLifecycleOwner(), withdrawalAmountBean -> {
            if (withdrawalAmountBean != null) {
                // Only the hint showing the available amount changes here, and that value is read
                // from the viewModel, not from the emitted bean.
                updateViewAmount();
            }
        });
        viewModel.getWithdrawalLimit().observe(getViewLifecycleOwner(), this::updateViewLimit);
        // 只有一条链时自动选中
        viewModel.getChainConfigs().observe(getViewLifecycleOwner(), chainList -> {
            // Example: the list [A] selects A and the list [A, B] selects nothing. In both cases
            // the flag is cleared, so a later refresh of the list selects nothing.
            if (chainList != null && pendingAutoSelectChain) {
                if (chainList.size() == 1) {
                    viewModel.setSelectedChainConfig(chainList.get(0));
                }
                pendingAutoSelectChain = false;
            }
        });
        // 选中的链
        viewModel.getSelectedChainConfig().observe(getViewLifecycleOwner(), walletAssetConfig -> {
            if (walletAssetConfig != null) {
                // A privacy asset outside limited mode shows only the chain name. The form is
                // hidden behind the privacy reminder, so no reset, chain load or field setup
                // happens, and chainConfig stays as it was.
                if (TextUtils.isPrivacyAsset(viewModel.getSelectedAsset().getValue()) && !AccountModeUtils.isLimitedMode()) {
                    getBinding().chainText.setText(walletAssetConfig.getChainName());
                    getBinding().chainText.setTypeface(Typeface.DEFAULT_BOLD);
                    return;
                }
                // 链切换时重置表单
                if (!walletAssetConfig.equals(chainConfig)) {
                    // Reset with false so the chain selection itself survives. chainConfig is
                    // updated before loadChainInfo, so a re-emission of this chain takes the
                    // redraw-only path.
                    resetForm(false);
                    chainConfig = walletAssetConfig;
                    viewModel.loadChainInfo(this, walletAssetConfig.getChain());
                }
                // These run after resetForm because resetForm clears chainText, the minimum amount
                // and the amount label.
                getBinding().chainText.setText(walletAssetConfig.getChainName());
                getBinding().chainText.setTypeface(Typeface.DEFAULT_BOLD);
                // validateAmountInput and onWithdraw read the minimum back from this view, so it
                // has to be set before they compare.
                getBinding().minAmountRow.valueText.setText(walletAssetConfig.getMinWithdrawalAmount());
                updateFeeHint();
                updateViewAmount();
                // Recomputes the deduct total for any amount already typed. After a reset the
                // field is empty, so the total is just the fee, or 0.
                updateWithdrawFee(getBinding().amountInput.amountEdit.getText().toString());
                // A non-zero deflation rate swaps the amount label; resetForm restores the default
                // label on the next chain change.
                if (DecimalUtils.signum(walletAssetConfig.getDeflationRate()) != 0) {
                    getBinding().amountLabel.setText(R.string.withdraw_real_export);
                }
                // Memo相关
                setupMemoField(walletAssetConfig);
                setupAddressExtra(walletAssetConfig);

                // 跳转区块链浏览器相关
                setupExplorerLink(walletAssetConfig);

                // A chain with withdrawals disabled fetches its maintenance info, which reaches
                // updateMaintainView through the maintain observer.
                if (!walletAssetConfig.getWithdrawalsEnabled()) {
                    viewModel.loadWithdrawalMaintain(this, walletAssetConfig.getChain());
                }
            }
        });

        // 选中的提现地址
        viewModel.getSelectedAddress().observe(getViewLifecycleOwner(), selectedAddress -> {
            if (selectedAddress != null) {
                // Fills both fields from the saved address; the address watcher then trims the
                // text and calls onAddressChanged.
                getBinding().addressEdit.setText(selectedAddress.getAddress());
                getBinding().memoEdit.setText(selectedAddress.getMemo());
                // Handle extra address data
                if (selectedAddress.getExtra() != null && !selectedAddress.getExtra().isEmpty()) {
                    List<AddressExtra> addressExtraList = viewModel.parseAddressExtra(selectedAddress.getExtra());
                    getBinding().addressExtraView.setAddressExtraList(addressExtraList);
                }
            }
        });
        // 备注
        viewModel.getRemark().observe(getViewLifecycleOwner(), remark -> {
            // An empty remark restores the add label and hides the text; a non-empty one switches
            // to the revise label and shows the remark.
            if (StringUtils.isEmpty(remark)) {
                getBinding().remarkButton.setText(R.string.withdraw_add_remark);
                getBinding().remarkText.setVisibility(View.GONE);
            } else {
                getBinding().remarkButton.setText(R.string.withdraw_add_remark_revise);
                getBinding().remarkText.setText(remark);
                getBinding().remarkText.setVisibility(View.VISIBLE);
            }
        });
        // 手续费发生变化
        viewModel.getFeeChanged().observe(getViewLifecycleOwner(), aBoolean -> {
            // 手续费发生变化之后清空输入框
            String availableAsset = getBinding().amountInput.amountEdit.getText().toString().trim();
            if (StringUtils.isEmpty(availableAsset)) {
                return;
            }
            // Only a positive amount is cleared and warned about. An empty, zero or negative value
            // keeps the input and shows no dialog.
            if (DecimalUtils.signum(availableAsset) > 0) {
                getBinding().amountInput.amountEdit.setText(null);
                if (feeChangeDialog == null) {
                    feeChangeDialog = new CommonDialogFragment.Builder()
                        .setTitle(getResources().getString(R.string.withdraw_alert_fee_change_title))
                        .setContent(getResources().getString(R.string.withdraw_alert_fee_change_content))
                        .setNote(getResources().getString(R.string.withdraw_alert_fee_change_interpretation))
                        .build();
                }
                if (!feeChangeDialog.isVisible()) {
                    feeChangeDialog.show(getParentFragmentManager(), "DIALOG_TAG_FEE");
                }
            }
        });
        // memo
        viewModel.getMemo().observe(getViewLifecycleOwner(), this::onMemoChanged);
        // 维护
        viewModel.getWithdrawalMaintain().observe(getViewLifecycleOwner(), this::updateMaintainView);
        viewModel.getMaintainSubscription().observe(getViewLifecycleOwner(), this::onMaintainSubscriptionChanged);
        viewModel.getMaintainSubscribed().observe(getViewLifecycleOwner(), this::onMaintainSubscribedChanged);
        // 地址/memo校验
        viewModel.getAddressValidation().observe(getViewLifecycleOwner(), this::onValidationChanged);
        // 提现完成后重置表单
        viewModel.getWithdrawalsDetail().observe(getViewLifecycleOwner(), this::onWithdrawalsDetailChanged);
        // 手续费资产变化时刷新手续费提示
        viewModel.getFeeAsset().observe(getViewLifecycleOwner(), this::onBalanceChanged);
        // 手续费金额列表变化时刷新提示
        viewModel.getFeeAmounts().observe(getViewLifecycleOwner(), this::onChainListUpdated);
        // 提交中禁用提现按钮
        viewModel.getWithdrawing().observe(getViewLifecycleOwner(), this::onWithdrawingChanged);
    }

    /**
     * No action is taken when the reminder dialog closes; the checkbox follows the subscription
     * LiveData instead.
     */
    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void onPageResume() {
        // 从设置页返回后刷新手续费资产
        if (pendingRefresh) {
            // Cleared first so later resumes do not reload again; only a return from a settings
            // jump triggers the reload.
            pendingRefresh = false;
            viewModel.updateFeeAsset(UserPreferences.getWithdrawalFeeAsset());
        }
    }

    /**
     * Sets the fixed labels and hints, and the listeners on the amount, address and memo inputs.
     */
    private void initSubViews() {
        // 手续费
        getBinding().feeRow.labelText.setText(R.string.deal_fee);
        getBinding().willDeductLabel.setText(R.string.will_sub);

        // 最小提现数量
        getBinding().minAmountRow.labelText.setText(R.string.withdraw_min_amount);
        getBinding().minAmountRow.valueText.setTextColor(getResources().getColor(R.color.color_sunset_500));
        // 剩余可提现额度
        getBinding().remainingLimitRow.labelText.setText(R.string.withdraw_remaining_amount);
        // 可查询额度
        getBinding().remainingLimitRow.actionIcon.setVisibility(View.VISIBLE);
        getBinding().remainingLimitRow.actionIcon.setImageResource(R.drawable.ic_uniform_stroke_add_circle_s24);
        getBinding().remainingLimitRow.actionIcon.setImageTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_positive));
        // 当月可提现余额
        if (!AccountModeUtils.isLimitedMode()) {
            getBinding().monthLimitRow.getRoot().setVisibility(View.VISIBLE);
            getBinding().monthLimitRow.labelText.setText(R.string.withdraw_month_remaining_amount);
        } else {
            getBinding().monthLimitRow.getRoot().setVisibility(View.GONE);
        }

        // AbsoluteSizeSpan(14, true) sizes the hint in dip, apart from the 16sp input text set
        // below.
        SpannableString spannableString = new SpannableString(getString(R.string.please_select));
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().chainText.setHint(spannableString);
        // Without this movement method the ClickableSpan in the fee hint would not receive taps.
        getBinding().feeAssetHintText.setMovementMethod(LinkMovementMethod.getInstance());
        // 添加焦点变化监听器
        getBinding().amountInput.amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16); // 设置文字大小为16
        // The clear icon shows only while the field is focused and non-empty; losing focus always
        // hides it.
        getBinding().amountInput.amountEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // 如果获取焦点且有输入内容，显示清除按钮
                if (!StringUtils.isEmpty(getBinding().amountInput.amountEdit.getText().toString())) {
                    getBinding().amountInput.amountEdit.setClearDrawableVisibility(View.VISIBLE);
                } else {
                    getBinding().amountInput.amountEdit.setClearDrawableVisibility(View.GONE);
                }
            } else {
                // 失去焦点隐藏清除按钮
                getBinding().amountInput.amountEdit.setClearDrawableVisibility(View.GONE);
            }
        });
        // 添加文本变化监听器
        getBinding().amountInput.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 空实现
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 空实现
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 提现地址：去除首尾空格
        getBinding().addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // 首尾有空格时自动去除
                if (input.startsWith(" ") || input.endsWith(" ")) {
                    String trimmed = input.trim();
                    getBinding().addressEdit.setText(trimmed);
                    getBinding().addressEdit.setSelection(trimmed.length());
                }
                // Runs for every change, including the re-entered pass after trimming.
                viewModel.onAddressChanged();
            }
        });

        // memo
        getBinding().memoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 空实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 空实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String addressValue = s.toString();
                // Typing a memo after a memo-related validation failure clears the error on the
                // address field; other failure reasons keep their error.
                if (!StringUtils.isEmpty(addressValue)) {
                    WithdrawValidationBean bean = viewModel.getAddressValidation().getValue();
                    if (bean != null && !bean.isValid()) {
                        if (bean.getReason().equals("MEMO_OR_COMMENT_REQUIRED")
                            || bean.getReason().equals("MEMO_OR_COMMENT_WRONG"))
                            getBinding().addressInputLayout.clearError();
                    }
                }
            }
        });
    }

    /**
     * Reuses one dialog instance and skips showing it when it is already visible.
     */
    private void showChainSelectDialog() {
        if (chainSelectDialog == null) {
            chainSelectDialog = new ChainSelectDialogFragment();
        }
        if (!chainSelectDialog.isVisible()) {
            DialogFragmentExtKtKt.showSafely(chainSelectDialog, getParentFragmentManager());
        }
    }

    /**
     * The parent fragment is checked before the activity. Null means neither qualified, and
     * callers then do nothing.
     */
    private WithdrawCallback getPendingDialogHost() {
        if (getParentFragment() != null && getParentFragment() instanceof CommonDialogFragment.DialogHost) {
            return (WithdrawCallback) getParentFragment();
        } else if (getActivity() != null && getActivity() instanceof CommonDialogFragment.DialogHost) {
            return (WithdrawCallback) getActivity();
        }
        return null;
    }

    /**
     * Runs on each amount edit; for example, typed ".5" becomes "5". The checks compare the deduct
     * total from updateWithdrawFee, not the raw amount, with the on-screen minimum and the
     * viewModel maximum. Empty input returns (true, null), a violation returns true with its
     * message, and a passing amount returns (false, null).
     */
    private Pair<Boolean, String> validateAmountInput(Editable editable) {
        // 输入以小数点开头时去掉小数点
        if (editable.toString().startsWith(".")) {
            editable.delete(0, 1);
        }
        // Notified after the leading dot is removed, so the viewModel sees the cleaned text.
        viewModel.onAmountChanged(editable);
        String amount = editable.toString();

        String fee = updateWithdrawFee(amount);
        if (StringUtils.isEmpty(amount)) {
            return new Pair<>(true, null);
        }

        String minAmountStr = getBinding().minAmountRow.valueText.getText().toString().trim();

        // 存在金额小于最小提现金额
        if (DecimalUtils.compare(fee, minAmountStr) < 0) {
            String errorMessage = String.format(getResources().getString(R.string.out_minimal_withdraw), minAmountStr, viewModel.getSelectedAsset().getValue());
            return new Pair<>(true, errorMessage);
        }

        // 提现金额大于最大可提现额度
        if (DecimalUtils.compare(fee, viewModel.getMaxWithdrawAmount()) > 0) {
            String errorMessage = getString(R.string.out_max_withdraw);
            return new Pair<>(true, errorMessage);
        }
        return new Pair<>(false, null);
    }

    /**
     * Returns the amount plus the chain withdrawal fee when useAssetFee is set and a chain is
     * selected, otherwise the amount plus 0. It also writes the result to deductAmountText, which
     * onWithdraw reads back. Example: "1.5" with fee "0.0005" gives 1.5005, and an empty amount
     * gives just the fee.
     */
    private String updateWithdrawFee(String amount) {
        // 当amount为空时，设为0
        amount = StringUtils.isEmpty(amount) ? "0" : amount;
        String fee = viewModel.useAssetFee && viewModel.getSelectedChainConfig().getValue() != null
            ? viewModel.getSelectedChainConfig().getValue().getWithdrawalFee()
            : "0";
        String result = DecimalUtils.stripZeros(DecimalUtils.add(amount, fee).toPlainString());
        getBinding().deductAmountText.setText(result);
        return result;
    }

    // 按手续费资产余额是否足够选择提示
    private void updateFeeHint() {
        // With no fee asset chosen, the plain setting hint is shown with the chain's own fee.
        if (StringUtils.isEmpty(viewModel.getFeeAsset().getValue())) {
            resetFeeAssetHint();
        } else {
            WalletAssetConfig config = viewModel.getSelectedChainConfig().getValue();
            List<WithdrawalFeeAmount> feeAmounts = viewModel.getFeeAmounts().getValue();
            String feeAmount = "0";
            // Finds the fee amount for the selected chain by matching chain ids. A missing config,
            // a missing list or no match leaves it at 0.
            if (config != null && feeAmounts != null) {
                for (int i = 0; i < feeAmounts.size(); i++) {
                    if (feeAmounts.get(i).getChain().equals(config.getChain())) {
                        feeAmount = feeAmounts.get(i).getAmount();
                        break;
                    }
                }
            }
            // A missing fee asset balance counts as 0.
            String balance = viewModel.getFeeAssetBalance() != null
                ? viewModel.getFeeAssetBalance().getWithdrawableAsset()
                : "0";
            // Example: a balance of 0.8 against a fee of 1 shows the insufficient hint, which also
            // switches fee payment to the withdrawn asset. A balance of 1 or more shows the
            // setting hint.
            if (DecimalUtils.compare(balance, feeAmount) < 0) {
                showInsufficientBalanceHint(feeAmount);
            } else {
                showFeeAssetSettingHint(feeAmount);
            }
        }
    }

    /**
     * Leaves useAssetFee as it is and lays out the fee rows by its current value.
     * fallbackFeeAmount is the fee-asset amount found for the chain.
     */
    private void showFeeAssetSettingHint(String fallbackFeeAmount) {
        String asset = viewModel.getSelectedAsset().getValue();
        String defaultFeeAsset = viewModel.getFeeAsset().getValue();

        String descriptionText = requireContext().getString(R.string.space_middle,
            requireContext().getString(R.string.withdrawal_fee_asset_setting),
            requireContext().getString(R.string.go_now));
        SpannableBuilder stringBuilder = new SpannableBuilder(requireContext(), descriptionText)
            .highlight(getString(R.string.go_now))
            .color(R.color.color_positive)
            .clickable(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Set before leaving so onPageResume reloads the fee asset preference on
                    // return.
                    pendingRefresh = true;
                    PreferenceSettingsActivity.jump(requireContext());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the default link underline, so the link is marked only by its color.
                    ds.setUnderlineText(false);
                }
            });
        getBinding().feeAssetHintText.setTextColor(ContextCompat.getColor(requireContext(),
            R.color.color_text_quaternary));
        getBinding().feeAssetHintText.setText(stringBuilder);

        // 刷新扣除数量
        updateWithdrawFee(getBinding().amountInput.amountEdit.getText().toString());

        // 手续费资产展示
        if (viewModel.useAssetFee) {
            // Fee paid in the withdrawn asset: the separate fee-asset deduct line is hidden, and
            // the fee row shows the chain fee in the withdrawn asset.
            getBinding().deductFeeAmountText.setVisibility(View.GONE);
            getBinding().deductFeeAssetText.setVisibility(View.GONE);
            getBinding().feeRow.unitText.setText(asset);
            getBinding().deductAssetText.setText(asset);
            WalletAssetConfig config = viewModel.getSelectedChainConfig().getValue();
            if (config != null) {
                getBinding().feeRow.valueText.setText(config.getWithdrawalFee());
            }
        } else {
            // Fee paid in the chosen fee asset: both deduct lines show, the second with the fee
            // amount in that asset.
            getBinding().deductFeeAmountText.setVisibility(View.VISIBLE);
            getBinding().deductFeeAssetText.setVisibility(View.VISIBLE);
            getBinding().feeRow.unitText.setText(defaultFeeAsset);
            getBinding().deductAssetText.setText(asset);
            getBinding().deductFeeAssetText.setText(defaultFeeAsset);
            getBinding().feeRow.valueText.setText(fallbackFeeAmount);
            getBinding().deductFeeAmountText.setText(fallbackFeeAmount);
            getBinding().deductFeeAssetText.setText(defaultFeeAsset);
        }
    }

    /**
     * Used when the fee asset balance cannot cover the chain's fee. It forces useAssetFee to true,
     * so the deduct total includes the on-chain fee in the withdrawn asset.
     */
    private void showInsufficientBalanceHint(String feeAmount) {
        String asset = viewModel.getSelectedAsset().getValue();
        String defaultFeeAsset = viewModel.getFeeAsset().getValue();
        WalletAssetConfig config = viewModel.getSelectedChainConfig().getValue();

        // Set before the updateWithdrawFee call at the end, which reads it.
        viewModel.useAssetFee = true;

        getBinding().deductFeeAmountText.setVisibility(View.GONE);
        getBinding().deductFeeAssetText.setVisibility(View.GONE);
        getBinding().feeRow.unitText.setText(asset);
        getBinding().deductAssetText.setText(asset);

        String feeText = requireContext().getString(R.string.withdrawal_fee_asset_insufficient_balance,
            requireContext().getString(R.string.space_middle, feeAmount, defaultFeeAsset));
        String descriptionText = requireContext().getString(R.string.space_middle, feeText,
            requireContext().getString(R.string.switch_asset));
        SpannableBuilder stringBuilder = new SpannableBuilder(requireContext(), descriptionText)
            .highlight(getString(R.string.switch_asset))
            .color(R.color.color_positive)
            .clickable(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    pendingRefresh = true;
                    PreferenceSettingsActivity.jump(requireContext());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            });
        // The error color sets this hint apart from the neutral setting hints.
        getBinding().feeAssetHintText.setTextColor(ContextCompat.getColor(requireContext(),
            R.color.color_error));
        getBinding().feeAssetHintText.setText(stringBuilder);

        // 显示链上手续费
        if (config != null) {
            getBinding().feeRow.valueText.setText(config.getWithdrawalFee());
        }
        updateWithdrawFee(getBinding().amountInput.amountEdit.getText().toString());
    }

    /**
     * Same layout as the insufficient hint, but with the neutral color, the setting text, and no
     * change to useAssetFee.
     */
    private void resetFeeAssetHint() {
        String asset = viewModel.getSelectedAsset().getValue();
        WalletAssetConfig config = viewModel.getSelectedChainConfig().getValue();

        getBinding().deductFeeAmountText.setVisibility(View.GONE);
        getBinding().deductFeeAssetText.setVisibility(View.GONE);
        getBinding().feeRow.unitText.setText(asset);
        getBinding().deductAssetText.setText(asset);

        String descriptionText = requireContext().getString(R.string.space_middle,
            requireContext().getString(R.string.withdrawal_fee_asset_setting),
            requireContext().getString(R.string.go_now));
        SpannableBuilder stringBuilder = new SpannableBuilder(requireContext(), descriptionText)
            .highlight(getString(R.string.go_now))
            .color(R.color.color_positive)
            .clickable(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    pendingRefresh = true;
                    PreferenceSettingsActivity.jump(requireContext());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            });
        getBinding().feeAssetHintText.setTextColor(ContextCompat.getColor(requireContext(),
            R.color.color_text_quaternary));
        getBinding().feeAssetHintText.setText(stringBuilder);

        // 显示链上手续费
        if (config != null) {
            getBinding().feeRow.valueText.setText(config.getWithdrawalFee());
        }
        updateWithdrawFee(getBinding().amountInput.amountEdit.getText().toString());
    }

    /**
     * Switches between the form and the maintenance page. While the privacy reminder is visible,
     * nothing changes.
     */
    private void updateMaintainView(WithdrawalMaintainBean bean) {
        // 1. 隐私资产提示显示时不展示维护信息
        if (getBinding().privacyRemind.getRoot().getVisibility() == View.VISIBLE) {
            return;
        }
        // A null or empty bean restores the form.
        if (bean == null || bean.isEmpty()) {
            getBinding().maintainLayout.getRoot().setVisibility(View.GONE);
            getBinding().contentLayout.setVisibility(View.VISIBLE);
        } else {
            // 2. 维护页
            getBinding().maintainLayout.getRoot().setVisibility(View.VISIBLE);
            getBinding().contentLayout.setVisibility(View.GONE);
            // The disable time is formatted as yyyy-MM-dd HH:mm:ss before it goes into the
            // close-time text.
            getBinding().maintainLayout.closeTimeText.setText(getString(R.string.deposit_maintain_close_time, DateUtils.format(bean.getDisableAt(), "yyyy-MM-dd HH:mm:ss")));
            getBinding().maintainLayout.reasonText.setText(bean.getReason());
            getBinding().maintainLayout.reminderText.setText(R.string.withdraw_recover_reminder);
            if (bean.getUrl().isEmpty()) {
                getBinding().maintainLayout.detailLink.setVisibility(View.GONE);
            } else {
                getBinding().maintainLayout.detailLink.setVisibility(View.VISIBLE);
                getBinding().maintainLayout.detailLink.setOnClickListener(view -> onMaintenanceLinkClick(bean, view));
            }
            // When the box reads unchecked, the reminder dialog is offered, and its confirm
            // subscribes through onMaintainReminderConfirm. When it reads checked, the reminder is
            // unsubscribed. The box is then set from the subscription LiveData.
            ViewUtils.setOnCheckClickListener(getBinding().maintainLayout.reminderCheckBox, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!getBinding().maintainLayout.reminderCheckBox.isChecked()) {
                        DialogFragmentExtKtKt.showSafely(new MaintainReminderDialogFragment(), getChildFragmentManager());
                    } else {
                        unsubscribeMaintainReminder();
                    }
                }
            });
            // Loads whether this chain's reminder is already subscribed; the result sets the
            // checkbox through onMaintainSubscriptionChanged.
            viewModel.loadMaintainSubscription(this, bean.getChain());
        }
    }

    private void unsubscribeMaintainReminder() {
        LogUtils.debug(TAG, "unsubscribeMaintainReminder");
        viewModel.unsubscribeMaintainReminder(this);
    }

    @Override
    public void onMaintainReminderConfirm() {
        LogUtils.debug(TAG, "onMaintainReminderConfirm");
        viewModel.subscribeMaintainReminder(this);
    }

    /**
     * Clears every input, error and derived view and shows the form again. The viewModel's chain
     * selection is cleared only when clearChainConfig is true, which new assets and finished
     * withdrawals pass; a chain change passes false. Address, remark and memo in the viewModel are
     * always cleared, and their observers then refresh those views.
     */
    private void resetForm(boolean clearChainConfig) {
        // 重置表单
        getBinding().feeRow.valueText.setText("0");
        getBinding().amountInput.amountEdit.setText(null);
        getBinding().amountInputLayout.clearError();

        getBinding().deductAmountText.setText("0");
        getBinding().deductFeeAmountText.setText("0");
        getBinding().chainText.setText(null);
        getBinding().chainText.setTypeface(Typeface.DEFAULT);
        getBinding().chainInputLayout.clearError();
        getBinding().addressEdit.setText(null);
        getBinding().addressInputLayout.clearError();
        getBinding().memoEdit.setText(null);
        getBinding().memoLayout.setVisibility(View.GONE);
        getBinding().addressExtraView.setVisibility(View.GONE);
        getBinding().amountLabel.setText(R.string.withdraw_detail_real_receive_account);
        getBinding().explorerLink.setVisibility(View.GONE);
        getBinding().minAmountRow.valueText.setText(null);
        getBinding().maintainLayout.getRoot().setVisibility(View.GONE);
        getBinding().privacyRemind.getRoot().setVisibility(View.GONE);
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        if (clearChainConfig) {
            viewModel.setSelectedChainConfig(null);
        }
        viewModel.setSelectedAddress(null);
        viewModel.setRemark(null);
        viewModel.setMemo(null);
    }

    /**
     * Shows the available amount as the input's hint at 14dip; the value is read from
     * viewModel.getAvailableAmount at call time.
     */
    private void updateViewAmount() {
        LogUtils.debug(TAG, "updateViewAmount");
        String str = getString(R.string.withdraw_can_amount, viewModel.getAvailableAmount());
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().amountInput.amountEdit.setHint(spannableString);
    }

    /**
     * A privacy asset outside limited mode hides the form behind a reminder with a KYC button; any
     * other asset shows the form.
     */
    private void updatePrivacyRemind(String asset) {
        boolean isPrivacy = TextUtils.isPrivacyAsset(asset);
        boolean isIMMode = AccountModeUtils.isLimitedMode();
        if (isPrivacy && !isIMMode) {
            getBinding().privacyRemind.getRoot().setVisibility(View.VISIBLE);
            getBinding().contentLayout.setVisibility(View.GONE);
            // Privacy reminder
            getBinding().privacyRemind.messageText.setText(R.string.withdrawal_privacy_asset_remind);
            getBinding().privacyRemind.actionButton.setOnClickListener(this::onKycClicked);
        } else {
            getBinding().privacyRemind.getRoot().setVisibility(View.GONE);
            getBinding().contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateBalanceText(String assetType) {
        getBinding().amountInput.assetText.setText(assetType);
        getBinding().minAmountRow.unitText.setText(assetType);
    }

    private void updateViewLimit(WithdrawalLimitBean bean) {
        // Null beans are ignored, so the rows keep their previous text.
        if (bean == null) {
            return;
        }
        LogUtils.debug(TAG, "updateViewLimit");
        //1.剩余可提现额度
        if ("inf".equals(bean.getWithdrawalLimitUsd())) {
            getBinding().remainingLimitRow.valueText.setText(getString(R.string.withdraw_amount_unlimited));
            getBinding().remainingLimitRow.unitText.setVisibility(View.GONE);
        } else {
            // Remaining is the limit minus the amount withdrawn, clamped at 0. Example: a limit of
            // 1000 with 1200 withdrawn shows 0 of 1000.
            String amount = DecimalUtils.subtract(bean.getWithdrawalLimitUsd(), bean.getWithdrawnUsd()).toPlainString();
            if (DecimalUtils.signum(amount) < 0) {
                amount = "0";
            }
            getBinding().remainingLimitRow.valueText.setText(getString(R.string.withdraw_limit_amount,
                DecimalUtils.format(amount), DecimalUtils.format(bean.getWithdrawalLimitUsd())));
            getBinding().remainingLimitRow.unitText.setText(R.string.refer_fee_usd);
            getBinding().remainingLimitRow.unitText.setVisibility(View.VISIBLE);
        }
        //2. 当月可提现余额
        if (!AccountModeUtils.isLimitedMode()) {
            // Same clamped subtraction for the month. It is filled only outside limited mode,
            // where initSubViews made the row visible.
            String amount = DecimalUtils.subtract(bean.getWithdrawalLimitMonth(), bean.getWithdrawnMonth()).toPlainString();
            if (DecimalUtils.signum(amount) < 0) {
                amount = "0";
            }
            getBinding().monthLimitRow.valueText.setText(getString(R.string.withdraw_limit_amount,
                DecimalUtils.format(amount), DecimalUtils.format(bean.getWithdrawalLimitMonth())));
            getBinding().monthLimitRow.unitText.setText(R.string.refer_fee_usd);
        }
    }

    private void onMaintenanceLinkClick(WithdrawalMaintainBean bean, View view) {
        // Fast repeated taps are dropped before the maintenance detail page opens.
        if (ClickUtils.isFastClick()) return;
        CommonHybridActivity.jump(getActivity(), bean.getUrl());
    }

    private void setupMemoField(WalletAssetConfig config) {
        // The change listener is attached before setChecked(true), so a switch to checked shows
        // the memo input and tip through onMemoSwitchChanged.
        if (config.getSupportsMemo()) {
            getBinding().memoLayout.setVisibility(View.VISIBLE);
            getBinding().memoCheckBox.setOnCheckedChangeListener(this::onMemoSwitchChanged);
            getBinding().memoCheckBox.setChecked(true);
            getBinding().memoCheckBox.setText(config.getMemoName());
            getBinding().memoTipText.setText(getResources().getString(R.string.withdraw_address_need_memo, config.getMemoName()));
            // Same clear-icon rule as the amount field: visible only while focused and non-empty.
            getBinding().memoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (!StringUtils.isEmpty(getBinding().memoEdit.getText().toString())) {
                            getBinding().memoEdit.setClearDrawableVisibility(View.VISIBLE);
                        } else {
                            getBinding().memoEdit.setClearDrawableVisibility(View.GONE);
                        }
                    } else {
                        getBinding().memoEdit.setClearDrawableVisibility(View.GONE);
                    }
                }
            });
        } else {
            getBinding().memoLayout.setVisibility(View.GONE);
        }
    }

    private void setupAddressExtra(WalletAssetConfig config) {
        // Handle extra address fields
        if (config.getAddressExtraList() != null && !config.getAddressExtraList().isEmpty()) {
            getBinding().addressExtraView.setVisibility(View.VISIBLE);
            getBinding().addressExtraView.setAddressExtraList(config.getAddressExtraList());
        } else {
            getBinding().addressExtraView.setVisibility(View.GONE);
        }
    }

    private void setupExplorerLink(WalletAssetConfig config) {
        // Without an explorer URL, the link is hidden and its listener removed, so the previous
        // chain's URL cannot be opened.
        if (StringUtils.isEmpty(config.getExplorerAssetUrl())) {
            getBinding().explorerLink.setVisibility(View.GONE);
            getBinding().explorerLink.setOnClickListener(null);
        } else {
            getBinding().explorerLink.setVisibility(View.VISIBLE);
            getBinding().explorerLink.setOnClickListener(view -> onExplorerLinkClicked(config, view));
            // Only the last five characters are shown. Example: "abcdef123" becomes "ef123". Five
            // or fewer characters are shown whole, and a null identity leaves the previous text.
            String identity = config.getIdentity();
            if (identity != null) {
                String displayIdentity = identity.length() > 5
                    ? identity.substring(identity.length() - 5)
                    : identity;
                getBinding().explorerIdentityText.setText(displayIdentity);
            }
        }
    }

    /**
     * Observes the fee asset. A non-empty asset starts loading its fee amounts, and the hint is
     * recomputed at once with the data already present; it is redrawn again through
     * onChainListUpdated when the amounts arrive.
     */
    private void onBalanceChanged(String feeAsset) {
        if (!StringUtils.isEmpty(feeAsset)) {
            viewModel.loadFeeAmounts(this);
        }
        // 重新比较手续费与余额
        updateFeeHint();
    }

    /**
     * Observes the fee amounts and redraws the hint. updateFeeHint reads the list from the
     * viewModel itself, not from this argument.
     */
    private void onChainListUpdated(List<WithdrawalFeeAmount> feeAmounts) {
        updateFeeHint();
    }

    @FilterFastClick
    private void onInputAll() {
        // Fills the field with the viewModel's full amount and moves the cursor to the end.
        String input = viewModel.getAllAmount();
        getBinding().amountInput.amountEdit.setText(input);
        getBinding().amountInput.amountEdit.setSelection(input.length());
    }

    @FilterFastClick
    private void onIvScanForAddressClick() {
        // Asks the host to scan, using a code that differs from the one the memo scan uses. With
        // no host, nothing happens.
        WithdrawCallback host = getPendingDialogHost();
        if (host != null) {
            host.startScan(2222);
        }
    }

    @FilterFastClick
    private void onRemarkClick() {
        DialogFragmentExtKtKt.showSafely(new RemarkDialogFragment(), getParentFragmentManager());
    }

    @FilterFastClick
    private void onSelectAddress() {
        AddressSelectDialogFragment dialog = new AddressSelectDialogFragment();
        Bundle args = new Bundle();
        // The current trimmed address is passed under "extra_address" in the dialog's arguments.
        args.putString("extra_address", getBinding().addressEdit.getText().toString().trim());
        dialog.setArguments(args);
        DialogFragmentExtKtKt.showSafely(dialog, getParentFragmentManager());
    }

    @FilterFastClick
    private void onSelectChain() {
        showChainSelectDialog();
    }

    @FilterFastClick
    private void onIvScanForMemoClick() {
        WithdrawCallback host = getPendingDialogHost();
        if (host != null) {
            host.startScan(2223);
        }
    }

    private void onMemoChanged(String memo) {
        // 直接显示 ViewModel 设置的 memo 内容
        getBinding().memoEdit.setText(memo);
    }

    @FilterFastClick
    private void onTotalAmountQuest() {
        DialogFragmentExtKtKt.showSafely(new TotalAmountDialogFragment(), getParentFragmentManager());
    }

    /**
     * Runs every check instead of stopping at the first one, so all failing fields show errors
     * together. The host is asked for the confirm step only when no check failed.
     */
    @FilterFastClick
    private void onWithdraw() {
        boolean canWithdraw = true;
        String currency = getBinding().chainText.getText().toString().trim();
        if (StringUtils.isEmpty(currency)) {
            canWithdraw = false;
            // showError(null) marks the field without a message.
            getBinding().chainInputLayout.showError(null);
        }
        // 提现地址
        String address = getBinding().addressEdit.getText().toString().trim();
        if (StringUtils.isEmpty(address)) {
            getBinding().addressInputLayout.showError(null);
            canWithdraw = false;
        }

        // A memo is sent only while the memo checkbox is checked; otherwise it is null.
        // checkAddress runs even for an empty address. Its result is shown by onValidationChanged,
        // and canWithdraw does not wait for it.
        String memo = null;
        if (getBinding().memoCheckBox.isChecked()) {
            memo = getBinding().memoEdit.getText().toString().trim();
        }
        // 传入地址、memo 和附加地址参数
        viewModel.checkAddress(address, memo, getBinding().addressExtraView.getExtraParams());

        String withdrawAmount = getBinding().amountInput.amountEdit.getText().toString().trim();
        if (StringUtils.isEmpty(withdrawAmount)) {
            canWithdraw = false;
            getBinding().amountInputLayout.showError(null);
        } else {
            // 提现金额
            String minAmountStr = getBinding().minAmountRow.valueText.getText().toString().trim();
            // Reads the deduct total that updateWithdrawFee last wrote, so it includes the chain
            // fee when useAssetFee is set.
            String fee = getBinding().deductAmountText.getText().toString().trim();
            if (DecimalUtils.compare(fee, minAmountStr) < 0) {
                canWithdraw = false;
                getBinding().amountInputLayout.showError(getString(R.string.out_minimal_withdraw, minAmountStr, viewModel.getSelectedAsset().getValue()));
            }
            // 超出最大可用提现额度
            if (DecimalUtils.compare(fee, viewModel.getMaxWithdrawAmount()) > 0) {
                // Both amount checks run, so when both fail the maximum error replaces the minimum
                // one.
                canWithdraw = false;
                getBinding().amountInputLayout.showError(getString(R.string.out_max_withdraw));
            }
        }
        // The amount is stored whether or not the checks passed.
        viewModel.setWithdrawAmount(withdrawAmount);
        if (canWithdraw) {
            WithdrawCallback host = getPendingDialogHost();
            if (host != null) {
                host.showWithdrawConfirm();
            }
        }
    }

    private void onWithdrawalsDetailChanged(WithdrawalsDetailBean w) {
        // Any emitted detail resets the whole form, chain included.
        resetForm(true);
    }

    private void onWithdrawingChanged(Boolean v) {
        // The button stays disabled while a submission is in progress.
        getBinding().withdrawButton.setEnabled(!v);
    }

    /**
     * This observer and onMaintainSubscribedChanged both write the same checkbox, so the value
     * emitted last wins.
     */
    private void onMaintainSubscriptionChanged(DepositMaintainSubscription sub) {
        if (sub != null) {
            getBinding().maintainLayout.reminderCheckBox.setChecked(sub.getSubscribed());
        }
    }

    private void onMaintainSubscribedChanged(Boolean subscribed) {
        if (subscribed != null) {
            getBinding().maintainLayout.reminderCheckBox.setChecked(subscribed);
        }
    }

    private void onSmartChainInfoClicked(View v) {
        DialogUtil.showInfoDialog(getContext(), getString(R.string.what_is_smart_chain),
            getString(R.string.smart_chain_description));
    }

    /**
     * Only failures produce an error; a valid result leaves the field as it is. If the chain has
     * no memo name, every failure shows the generic illegal-address text. If it has one, the two
     * memo reasons get memo-specific messages that name it.
     */
    private void onValidationChanged(WithdrawValidationBean v) {
        String memoName = "";
        WalletAssetConfig cfg = viewModel.getSelectedChainConfig().getValue();
        if (cfg != null && !StringUtils.isEmpty(cfg.getMemoName())) {
            memoName = cfg.getMemoName();
        }
        if (v != null && !v.isValid()) {
            if (StringUtils.isEmpty(memoName)) {
                getBinding().addressInputLayout.showError(getString(R.string.address_illegal));
            } else {
                switch (v.getReason()) {
                    case "MEMO_OR_COMMENT_WRONG":
                        getBinding().addressInputLayout.showError(getString(R.string.withdraw_address_memo_wrong_tip, memoName));
                        break;
                    case "MEMO_OR_COMMENT_REQUIRED":
                        getBinding().addressInputLayout.showError(getString(R.string.withdraw_address_memo_need_tip, memoName));
                        break;
                    default:
                        getBinding().addressInputLayout.showError(getString(R.string.address_illegal));
                        break;
                }
            }
        }
    }

    /**
     * Checked shows the memo input and tip. Unchecked hides them, and onWithdraw then sends no
     * memo.
     */
    private void onMemoSwitchChanged(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            getBinding().memoInputContainer.setVisibility(View.VISIBLE);
            getBinding().memoTipText.setVisibility(View.VISIBLE);
        } else {
            getBinding().memoInputContainer.setVisibility(View.GONE);
            getBinding().memoTipText.setVisibility(View.GONE);
        }
    }

    /**
     * These View-taking wrappers adapt the click listeners to the annotated no-argument handlers
     * above.
     */
    private void onWithdrawClicked(View view) {
        onWithdraw();
    }

    private void onScanMemoClicked(View view) {
        onIvScanForMemoClick();
    }

    private void onScanAddressClicked(View view) {
        onIvScanForAddressClick();
    }

    private void onInputAllClicked(View view) {
        onInputAll();
    }

    private void onRemarkClicked(View view) {
        onRemarkClick();
    }

    private void onTotalAmountClicked(View view) {
        onTotalAmountQuest();
    }

    /**
     * A confirm dialog comes first; only its positive action opens the chain's explorer URL.
     */
    private void onExplorerLinkClicked(WalletAssetConfig config, View view) {
        if (ViewClickUtils.isFastClick(view)) return;
        DialogUtil.showConfirmDialog(getContext(), getString(R.string.perpetual_info),
            getString(R.string.perpetual_address_withdraw_warning_info),
            getString(R.string.go_to), "", (dialog, which) -> {
                CommonHybridActivity.jump(getContext(), config.getExplorerAssetUrl());
            });
    }

    private void onKycClicked(View view) {
        // Uses a 600 ms fast-click window before opening the KYC flow for the user's status.
        if (ViewClickUtils.isFastClickWithin(view, 600L)) return;
        KycUtils.jumpForStatus(requireContext());
    }

    private void onSelectAddressClicked(View view) {
        onSelectAddress();
    }

    private void onSelectChainClicked(View view) {
        onSelectChain();
    }
}
