/*
 * Shows a withdrawal-address reminder whose confirm button stays disabled until the no-reminder
 * checkbox is ticked. It reports the user's choice through the activity-scoped WithdrawViewModel.
 * A tap goes from a View-taking adapter to a parameterless method marked @FilterFastClick, which
 * lazily builds one join point per action and calls into it. The matching long-named method stores
 * true or false via setAddressRemindResult and dismisses.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.databinding.DialogFragmentWithdrawAddressRemindBinding;
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawViewModel;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.flyjingfish.android_aop_annotation.aop_anno.a;
import com.flyjingfish.android_aop_annotation.b;

public class AddressRemindDialogFragment extends BaseDialogFragment {

    private static final String TAG = "AddressRemindDialogFragment";
    /**
     * Non-null only between onCreateView and onDestroyView; the listeners and click paths depend
     * on that window.
     */
    private DialogFragmentWithdrawAddressRemindBinding binding;
    private WithdrawViewModel viewModel;
    /**
     * volatile lets the double-checked initialization in the click methods publish a fully set-up
     * object. Each one is built once per fragment instance and then reused.
     */
    private volatile b dismissClickJoinPoint;
    private volatile b confirmClickJoinPoint;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DialogFragmentWithdrawAddressRemindBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With activity scope, anything in the host activity that reads the remind result sees
        // what this dialog writes. requireActivity throws if the fragment is detached.
        viewModel = new ViewModelProvider(requireActivity()).get(WithdrawViewModel.class);

        // Starts disabled; ticking the checkbox enables confirm and unticking disables it again.
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setOnClickListener(this::handleConfirmClick);
        binding.cancelButton.setOnClickListener(this::handleDismissClick);
        binding.noReminderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.d(TAG, "onCheckedChanged : " + isChecked);
                if (isChecked) {
                    binding.confirmButton.setEnabled(true);
                } else {
                    binding.confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * These adapters drop the View argument, since the annotated click methods take no parameters.
     */
    private void handleConfirmClick(View view) {
        onConfirmClick();
    }

    private void handleDismissClick(View view) {
        onDismissClick();
    }

    @FilterFastClick
    @a(keepName = "onDismissClick")
    private void onDismissClick() {
        try {
            // Lazily builds the join point that routes the call through the AOP aspects.
            if (dismissClickJoinPoint == null) {
                // The second null check inside the lock stops two racing calls from each building
                // a join point.
                synchronized (this) {
                    if (dismissClickJoinPoint == null) {
                        b joinPoint = new b("com_quarenia_trade_modules_assets_spot_withdraw_dialogfragment_AddressRemindDialogFragment$Invoke2c0c975d6554ab8db74932bf5441dc54",
                                AddressRemindDialogFragment.class, "onDismissClick",
                                "onDismissClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AddressRemindDismissClickInvoke(), false);
                        // Assigned only after every setup call, so no reader of the volatile field
                        // sees a half-configured join point.
                        dismissClickJoinPoint = joinPoint;
                    }
                }
            }
            dismissClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The same name string goes to the join point built in onDismissClick and to keepName here.
     * Renaming the method without updating both leaves those strings naming a method that no
     * longer exists.
     */
    @a(keepName = "onDismissClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP")
    public final void onDismissClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP() {
        // false records that the user backed out. It is written before dismiss(), so the result is
        // already in the shared view model when the dialog closes.
        viewModel.setAddressRemindResult(false);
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
                        b joinPoint = new b("com_quarenia_trade_modules_assets_spot_withdraw_dialogfragment_AddressRemindDialogFragment$Invoke0f3e6137c42967749725d0d484e6c392",
                                AddressRemindDialogFragment.class, "onConfirmClick",
                                "onConfirmClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new AddressRemindConfirmClickInvoke(), false);
                        confirmClickJoinPoint = joinPoint;
                    }
                }
            }
            confirmClickJoinPoint.e(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @a(keepName = "onConfirmClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP")
    public final void onConfirmClick$$8cca0e51c03a65c5d95324bb1bda050b$$AndroidAOP() {
        // true records confirmation, again stored before dismissing.
        viewModel.setAddressRemindResult(true);
        dismiss();
    }

    /**
     * The unchecked cast makes the compiler infer T as an unchecked type at the call site, so a
     * checked Throwable escapes without a throws clause. The return type only lets callers write
     * throw rethrow(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
