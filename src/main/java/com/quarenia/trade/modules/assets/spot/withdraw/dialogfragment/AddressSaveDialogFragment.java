/*
 * Lets the user save a withdrawal address with a remark and an optional universal flag, through
 * the activity-scoped WithdrawAddressViewModel. Once the view exists, it observes the view model's
 * address detail to fill in the address and label, and its save result to close itself. Confirm
 * passes the current addressType and remark to saveAddress but leaves the dialog open; only a true
 * save result dismisses it, while the close icon dismisses at once. A remark longer than 30
 * characters shows a warning and disables confirm until it is shortened.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.databinding.DialogFragmentWithdrawAddressSaveBinding;
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean;
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawAddressViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.ContentDialogFragment;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

public class AddressSaveDialogFragment extends ContentDialogFragment {

    private DialogFragmentWithdrawAddressSaveBinding binding;
    private WithdrawAddressViewModel viewModel;
    private volatile b dismissClickJoinPoint;
    private volatile b confirmClickJoinPoint;
    /**
     * Starts as "normal" and is "common" while the universal checkbox is ticked. It is read only
     * when confirm is tapped.
     */
    private String addressType = "normal";

    @NonNull
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Kept in a field because the listeners and observers reach views through it; it is
        // cleared in onDestroyView.
        binding = DialogFragmentWithdrawAddressSaveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Activity scope shares this view model with anything else in the host activity that
        // obtains it.
        viewModel = new ViewModelProvider(requireActivity()).get(WithdrawAddressViewModel.class);

        binding.confirmButton.setOnClickListener(this::handleConfirmClick);
        binding.closeIcon.setOnClickListener(this::handleDismissClick);
        binding.universalAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                addressType = isChecked ? "common" : "normal";
            }
        });
        binding.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted in chars. At 31 the warning appears and confirm turns off;
                // deleting back to 30 hides the warning and turns confirm back on.
                if (s.length() > 30) {
                    binding.outLengthText.setVisibility(View.VISIBLE);
                    binding.confirmButton.setEnabled(false);
                } else {
                    // Confirm is re-enabled only on leaving the over-length state, so edits that
                    // stay within 30 characters never touch the button.
                    if (binding.outLengthText.getVisibility() == View.VISIBLE) {
                        binding.outLengthText.setVisibility(View.GONE);
                        binding.confirmButton.setEnabled(true);
                    }
                }
            }
        });

        // LiveData delivers an already-set value to a newly active observer, so an address loaded
        // before the dialog opened is still shown.
        viewModel.getAddressDetail().observe(this, this::showAddressDetail);
        viewModel.getSaveResult().observe(this, this::onSaveResult);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void handleConfirmClick(View view) {
        onConfirmClick();
    }

    private void handleDismissClick(View view) {
        onDismissClick();
    }

    private void showAddressDetail(WithdrawalsDetailBean defaultAddress) {
        // Null leaves the laid-out fields untouched.
        if (defaultAddress == null) {
            return;
        }
        binding.addressText.setText(defaultAddress.getAddress());
        // ON_CHAIN shows the address label and the universal option, and LOCAL shows the account
        // label and hides the option. Any other type updates only the address text and leaves the
        // label and option as they were.
        if (defaultAddress.getType().equals("ON_CHAIN")) {
            binding.addressLabelText.setText(R.string.address);
            binding.universalLayout.setVisibility(View.VISIBLE);
        } else if (defaultAddress.getType().equals("LOCAL")) {
            binding.addressLabelText.setText(R.string.withdraw_detail_quarenia_account);
            binding.universalLayout.setVisibility(View.GONE);
        }
    }

    private void onSaveResult(Boolean result) {
        // Null or false keeps the dialog open; only an explicit true closes it.
        if (result != null && result) {
            dismiss();
        }
    }

    /**
     * Follows the same lock-guarded, lazily built join point pattern as the confirm path.
     */
    @FilterFastClick
    @a(keepName = "onDismissClick")
    private void onDismissClick() {
        try {
            // Lazily builds the join point that routes the call through the AOP aspects.
            if (dismissClickJoinPoint == null) {
                synchronized (this) {
                    if (dismissClickJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_spot_withdraw_dialogfragment_AddressSaveDialogFragment$Invoke67d0b01c2ade3cbaf4b4a6198530b2f4",
                                AddressSaveDialogFragment.class, "onDismissClick",
                                "onDismissClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AddressSaveDismissClickInvoke(), false);
                        dismissClickJoinPoint = joinPoint;
                    }
                }
            }
            dismissClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @a(keepName = "onDismissClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP")
    public final void onDismissClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP() {
        // Closing writes nothing to the view model, so no save is attempted.
        dismiss();
    }

    @FilterFastClick
    @a(keepName = "onConfirmClick")
    private void onConfirmClick() {
        try {
            // Lazily builds the join point that routes the call through the AOP aspects.
            if (confirmClickJoinPoint == null) {
                synchronized (this) {
                    if (confirmClickJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_spot_withdraw_dialogfragment_AddressSaveDialogFragment$Invokec78ceb8d4f38581da1e8626f6e989190",
                                AddressSaveDialogFragment.class, "onConfirmClick",
                                "onConfirmClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AddressSaveConfirmClickInvoke(), false);
                        confirmClickJoinPoint = joinPoint;
                    }
                }
            }
            confirmClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @a(keepName = "onConfirmClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP")
    public final void onConfirmClick$$3a35143e30a2e0cfd2df0b84f86f250e$$AndroidAOP() {
        // Reads addressType and the remark text at tap time and passes the fragment itself as the
        // first argument. Dismissal waits for the save result observed in onViewCreated.
        viewModel.saveAddress(this, addressType, binding.remarkEdit.getText().toString());
    }

    /**
     * T is inferred as an unchecked type, so checked throwables leave the click methods unwrapped
     * and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
