/*
 * A dialog that lets the user pick a market and a loan-status or repayment-type value for margin
 * records, then reports both to the hosting activity. On view creation it reads the filter type,
 * status and market from the arguments, builds five option values for that type and shows them in
 * a selector with localized labels. Selector taps write status; the market comes back through
 * onMarketSelected from a child selector dialog. Each public click handler caches a join point
 * holding an invoker whose a method calls the matching final body method, where the real work is
 * done. Confirm dismisses and passes market and status to the activity.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.databinding.DialogFragmentMarginFilterBinding;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.quarenia.trade.widget.selecor.SelectorCommonAdapter;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

import java.util.ArrayList;
import java.util.List;

public class MarginRecordFilterFragment extends BaseDialogFragment implements MarginMarketSelectorDialogFragment.OnMarketSelectedListener {

    /**
     * Argument keys: KEY_FILTER picks the option set, KEY_STATUS and KEY_MARKET preselect values.
     */
    private static final String KEY_FILTER = "KEY_FILTER";
    private static final String KEY_STATUS = "KEY_STATUS";
    private static final String KEY_MARKET = "KEY_MARKET";

    /**
     * Non-null only between createContentView and onDestroyView; bindViews and onMarketSelected
     * both touch it.
     */
    private DialogFragmentMarginFilterBinding binding;

    /**
     * Value 1 selects the loan-status options; any other value selects repayment-type options, but
     * the label switches to "type" only for exactly 2, so 3 gets repayment options under the
     * status label.
     */
    private int filterType = 1;
    /**
     * Current option value; written by the selector callback, reset to "all", and sent on confirm.
     */
    private String status;
    private List<String> filterOptions;
    private String market;
    /**
     * Taken by casting the hosting activity, so an activity that does not implement
     * OnFilterConfirmListener causes a ClassCastException when the view is created.
     */
    private OnFilterConfirmListener listener;

    /**
     * Each is built once and reused on later clicks; volatile makes the double-checked locking in
     * the handlers publish a fully set-up object.
     */
    private volatile com.flyjingfish.android_aop_annotation.b closeClickJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b confirmClickJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b marketFilterClickJoinPoint;
    private volatile com.flyjingfish.android_aop_annotation.b resetClickJoinPoint;

    /**
     * Receives market first, then status; each is "all" when that filter is unset.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirmed(String market, String status);
    }

    @NonNull
    @Override
    protected View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the binding is kept for view access until
        // onDestroyView.
        binding = DialogFragmentMarginFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must load first, because bindViews reads market, filterType, status and
        // filterOptions.
        loadArguments();
        bindViews();
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the view hierarchy be collected while the fragment instance
        // survives.
        binding = null;
        super.onDestroyView();
    }

    private void loadArguments() {
        listener = (OnFilterConfirmListener) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key, or a key holding null for the strings, falls back to the same
            // defaults as a missing bundle.
            filterType = bundle.getInt(KEY_FILTER, 1);
            status = bundle.getString(KEY_STATUS, "all");
            market = bundle.getString(KEY_MARKET, "all");
        } else {
            filterType = 1;
            status = "all";
            market = "all";
        }
        // The list is rebuilt on each view creation; "all" is the last of the five entries in both
        // sets.
        filterOptions = new ArrayList<>();
        if (filterType == 1) {
            filterOptions.add("pass");
            filterOptions.add("arrears");
            filterOptions.add("burst");
            filterOptions.add("finish");
            filterOptions.add("all");
        } else {
            filterOptions.add("self");
            filterOptions.add("system");
            filterOptions.add("burst");
            filterOptions.add("fund");
            filterOptions.add("all");
        }
    }

    private void bindViews() {
        // market cannot be null here: both argument paths default it, and reset and
        // onMarketSelected replace null with "all".
        if (market.equals("all")) {
            binding.tvMarketFilter.setText(getString(R.string.all));
        } else {
            binding.tvMarketFilter.setText(market);
        }
        // Listeners call the public wrappers, not the bodies, so each click goes through its join
        // point.
        binding.ivClose.setOnClickListener(v -> onCloseClick());
        binding.tvMarketFilter.setOnClickListener(v -> onMarketFilterClick());

        if (filterType == 2) {
            binding.tvStatusLabel.setText(getString(R.string.type));
        }

        // The final argument preselects the current status; each row shows its localized label
        // with the select icon hidden, and every tap is accepted after its value is recorded.
        binding.scvStatusFilter.setData(filterOptions, new SelectorCommonView.SelectorItemCallback<String>() {
            @Override
            public void onItemBind(SelectorCommonAdapter.SelectorViewHolder holder, String s, int position) {
                holder.label.setText(getString(resolveFilterLabelRes(s)));
                holder.selectIcon.setVisibility(View.GONE);
            }

            @Override
            public boolean canSelect(String value, int position, boolean shouldSelect) {
                // A null value is stored as "all", so confirm never sends a null status.
                status = value == null ? "all" : value;
                return true;
            }
        }, status);
        binding.tvReset.setOnClickListener(v -> onResetClick());
        binding.tvConfirm.setOnClickListener(v -> onConfirmClick());
    }

    /**
     * Maps an option value to a string resource for the current filterType, with unknown values
     * and "all" falling to R.string.all. Example: "burst" gives loan_status_burst when filterType
     * is 1, but loan_repay_type_burst for any other type.
     */
    private int resolveFilterLabelRes(String value) {
        if (filterType == 1) {
            switch (value) {
                case "finish":
                    return R.string.loan_status_finish;
                case "arrears":
                    return R.string.loan_status_arrears;
                case "pass":
                    return R.string.loan_status_pass;
                case "burst":
                    return R.string.loan_status_burst;
                default:
                    return R.string.all;
            }
        } else {
            switch (value) {
                case "system":
                    return R.string.loan_repay_type_system;
                case "fund":
                    return R.string.loan_repay_type_fund;
                case "burst":
                    return R.string.loan_repay_type_burst;
                case "self":
                    return R.string.loan_repay_type_self;
                default:
                    return R.string.all;
            }
        }
    }

    // Each click handler lazily builds the join point that routes the call through the FilterFastClick aspect.
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onCloseClick")
    public void onCloseClick() {
        try {
            // Double-checked locking: only the first click takes the lock, and the inner check
            // stops two racing clicks from building two join points.
            if (closeClickJoinPoint == null) {
                synchronized (this) {
                    if (closeClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_assets_margin_loanrecord_list_fragment_MarginRecordFilterFragment$Invokea141609ba6727576e37bacefd3ed06fb",
                                MarginRecordFilterFragment.class, "onCloseClick",
                                "onCloseClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        // The invoker's a method casts this fragment back and calls the close body
                        // below.
                        joinPoint.i(new CloseClickInvoker(), false);
                        closeClickJoinPoint = joinPoint;
                    }
                }
            }
            closeClickJoinPoint.e(null, null);
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, escapes unchanged through rethrow$, so callers see
            // the original exception type.
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onCloseClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP")
    public final void onCloseClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP() {
        // Closes without calling the listener, so a selection that was not confirmed is never
        // reported.
        dismiss();
    }

    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onMarketFilterClick")
    public void onMarketFilterClick() {
        try {
            if (marketFilterClickJoinPoint == null) {
                synchronized (this) {
                    if (marketFilterClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_assets_margin_loanrecord_list_fragment_MarginRecordFilterFragment$Invoke652d0f4042e15450b2739726d76bf929",
                                MarginRecordFilterFragment.class, "onMarketFilterClick",
                                "onMarketFilterClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        // Same lazy setup as onCloseClick, with an invoker that calls the
                        // market-filter body.
                        joinPoint.i(new MarginMarketFilterClickInvoker(), false);
                        marketFilterClickJoinPoint = joinPoint;
                    }
                }
            }
            marketFilterClickJoinPoint.e(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onMarketFilterClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP")
    public final void onMarketFilterClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP() {
        // Opens the market selector; the chosen value returns through onMarketSelected.
        showMarketFilterDialog();
    }

    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onResetClick")
    public void onResetClick() {
        try {
            if (resetClickJoinPoint == null) {
                synchronized (this) {
                    if (resetClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_assets_margin_loanrecord_list_fragment_MarginRecordFilterFragment$Invokeff19555ac55ad4ebbc72ca760cf079bb",
                                MarginRecordFilterFragment.class, "onResetClick",
                                "onResetClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new ResetClickInvoker(), false);
                        resetClickJoinPoint = joinPoint;
                    }
                }
            }
            resetClickJoinPoint.e(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onResetClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP")
    public final void onResetClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP() {
        // filterType is kept. Rerunning bindViews resets the market label, reloads the selector
        // with "all" preselected and reattaches the click listeners.
        status = "all";
        market = "all";
        bindViews();
    }

    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConfirmClick")
    public void onConfirmClick() {
        try {
            if (confirmClickJoinPoint == null) {
                synchronized (this) {
                    if (confirmClickJoinPoint == null) {
                        com.flyjingfish.android_aop_annotation.b joinPoint = new com.flyjingfish.android_aop_annotation.b("com_quarenia_trade_modules_assets_margin_loanrecord_list_fragment_MarginRecordFilterFragment$Invokeeb20667ca1ac5d3554d6b078a052bd06",
                                MarginRecordFilterFragment.class, "onConfirmClick",
                                "onConfirmClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP", false, this);
                        joinPoint.h(new String[0]);
                        joinPoint.g(new Class[0]);
                        joinPoint.j(new String[0]);
                        joinPoint.k(void.class);
                        joinPoint.i(new ConfirmClickInvoker(), false);
                        confirmClickJoinPoint = joinPoint;
                    }
                }
            }
            confirmClickJoinPoint.e(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onConfirmClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP")
    public final void onConfirmClick$$1f7c67f402c3c375e92acc0b79ae0631$$AndroidAOP() {
        // Dismisses first, then reports the last values set by the selector, the market dialog or
        // reset. Example: with no arguments and no interaction, onFilterConfirmed receives "all"
        // and "all".
        dismiss();
        listener.onFilterConfirmed(market, status);
    }

    private void showMarketFilterDialog() {
        // Uses the child fragment manager, so the selector dialog is nested under this fragment.
        MarginMarketSelectorDialogFragment.show4(getChildFragmentManager());
    }

    @Override
    public void onMarketSelected(SelectorItem item) {
        // A null item value becomes "all" and shows the localized All label; any other value is
        // shown as it is. This writes to binding, so it needs the view to still exist.
        market = item.getValue() != null ? item.getValue() : "all";
        if (market.equals("all")) {
            binding.tvMarketFilter.setText(getString(R.string.all));
        } else {
            binding.tvMarketFilter.setText(market);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the original object unchanged and
        // never returns; callers write throw rethrow$(...) only so the method ends in a throw for
        // flow analysis.
        throw (T) thrown;
    }
}
