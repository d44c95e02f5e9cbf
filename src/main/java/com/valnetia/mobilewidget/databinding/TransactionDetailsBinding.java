/*
 * Concrete binding that fills a transaction or quote details screen from a ConfirmationViewState
 * delegate and three flags: loading, enabledState and checked. Each setter stores its value, sets
 * its dirty bit and requests a rebind. The delegate's LiveData fields are observed under local ids
 * 0 to 9, and a change to any of them sets its bit through onFieldChange. executeBindings takes a
 * snapshot of the dirty bits, recomputes only the values whose masks overlap them, and writes each
 * view only when its own mask is dirty. The full-rebind bit 0x4000 is in every mask, so
 * invalidateAll refreshes the whole screen.
 */
package com.valnetia.mobilewidget.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.R;
import com.valnetia.mobilewidget.core.ui.ViewExtKt;
import com.valnetia.mobilewidget.delegates.AmountTo;
import com.valnetia.mobilewidget.delegates.ConfirmationViewState;
import com.valnetia.mobilewidget.ui.core.ThemeUtils;

public final class TransactionDetailsBinding extends ValnetiaQuoteDetailsBinding {

    /**
     * Views at slots 15 to 29 have ids but no binding expressions; slots 0 to 14 are the views the
     * layout tags for binding.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /*
     * Dirty flags: 0x1..0x200 are the delegate's live data fields (local field ids 0..9),
     * 0x400 delegate, 0x800 loading, 0x1000 enabledState, 0x2000 checked, 0x4000 full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.via_label, 15);
        sViewsWithIds.put(R.id.currency_arrow, 16);
        sViewsWithIds.put(R.id.fees_info_container, 17);
        sViewsWithIds.put(R.id.fees_title, 18);
        sViewsWithIds.put(R.id.fees_info, 19);
        sViewsWithIds.put(R.id.invoice_title, 20);
        sViewsWithIds.put(R.id.invoice_copy, 21);
        sViewsWithIds.put(R.id.wallet_tag_title, 22);
        sViewsWithIds.put(R.id.wallet_tag_semicol, 23);
        sViewsWithIds.put(R.id.internal_transaction_message, 24);
        sViewsWithIds.put(R.id.transaction_disclosure_container, 25);
        sViewsWithIds.put(R.id.network_fee_message, 26);
        sViewsWithIds.put(R.id.order_information_message, 27);
        sViewsWithIds.put(R.id.button_container, 28);
        sViewsWithIds.put(R.id.live_chat, 29);
    }

    public TransactionDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty slots and no included layouts; the array is built once and then read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private TransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order, and slot numbers are not
        // sequential: slot 4 comes first and slot 17 (fees_info_container) comes third.
        super(bindingComponent, root
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[5]
                , (FlexboxLayout) bindings[17]
                , (MaterialTextView) bindings[18]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[24]
                , (LinearLayoutCompat) bindings[8]
                , (AppCompatImageView) bindings[21]
                , (View) bindings[7]
                , (MaterialTextView) bindings[20]
                , (MaterialTextView) bindings[29]
                , (MaterialTextView) bindings[26]
                , (MaterialTextView) bindings[27]
                , (ProgressBar) bindings[14]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[25]
                , (MaterialTextView) bindings[13]
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[2]
                , (MaterialTextView) bindings[15]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[9]
                , (LinearLayoutCompat) bindings[10]
                , (MaterialTextView) bindings[22]
                , (MaterialTextView) bindings[11]
        );
        // The tags set on bound views for mapBindings are cleared so the views' tags are free once
        // mapping is done.
        this.flaggedLabel.setTag(null);
        this.amountText.setTag(null);
        this.countFiatAmount.setTag(null);
        this.feeLabel.setTag(null);
        this.feeValue.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.noteContainer.setTag(null);
        this.quoteStatusReject.setTag(null);
        this.somethingWrong.setTag(null);
        this.statusMessageContainer.setTag(null);
        this.timerContainer.setTag(null);
        this.toAmount.setTag(null);
        this.toCurrency.setTag(null);
        this.transactionId.setTag(null);
        this.walletTag.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings set every view, even before any variable is supplied.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no contained bindings to ask.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4000 alone; because every mask in executeBindings contains
            // 0x4000, every branch runs on the next pass.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 5, 11, 27 and 12 go to the four setters, and any other id returns false. loading and
        // enabledState are unboxed by cast, so a null value for either throws
        // NullPointerException.
        if (5 == variableId) {
            setDelegate((ConfirmationViewState) variable);
        } else if (11 == variableId) {
            setLoading((boolean) variable);
        } else if (27 == variableId) {
            setEnabledState((boolean) variable);
        } else if (12 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setDelegate(@Nullable ConfirmationViewState Delegate) {
        // 0x400 is in every delegate LiveData mask (0x44xx and 0x6c20), so a new delegate makes
        // the next pass re-read and re-register all ten LiveData fields.
        this.mDelegate = Delegate;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Id 5 is the same id setVariable uses for the delegate, so property observers of this
        // binding are told that it changed.
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings instead of running it at once, so several
        // setters called in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public final void setLoading(boolean Loading) {
        // 0x800 appears only in mask 0x6c20, so a change to loading re-reads quoteTimer and
        // recomputes the visibility of quoteStatusReject.
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setEnabledState(boolean EnabledState) {
        // 0x1000 appears only in mask 0x5000, which drives noteContainer and somethingWrong.
        this.mEnabledState = EnabledState;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public final void setChecked(@Nullable java.lang.Boolean Checked) {
        // 0x2000 appears in masks 0x6c20 and 0x6000, so checked affects both quoteStatusReject and
        // statusMessageContainer.
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, and id n sets bit 1 <<
        // n; for example, id 6 (delegate.to) sets 0x40. Only fieldId 0, a change of the whole
        // value, marks anything dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeDelegateError(fieldId);
            case 1 :
                return onChangeDelegateFlaggedText(fieldId);
            case 2 :
                return onChangeDelegateToCurrency(fieldId);
            case 3 :
                return onChangeDelegateHint(fieldId);
            case 4 :
                return onChangeDelegateQuoteTime(fieldId);
            case 5 :
                return onChangeDelegateQuoteTimer(fieldId);
            case 6 :
                return onChangeDelegateTo(fieldId);
            case 7 :
                return onChangeDelegateFeeSet(fieldId);
            case 8 :
                return onChangeDelegateFeesInfo(fieldId);
            case 9 :
                if (fieldId == 0) {
                    synchronized (this) {
                            // Id 9 is the networkFee LiveData, which executeBindings registers at
                            // index 9.
                            mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    public final boolean onChangeDelegateError(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateFlaggedText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateToCurrency(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateQuoteTime(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateQuoteTimer(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateTo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateFeeSet(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDelegateFeesInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and is handled by the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are copied into locals once so the whole pass works on one consistent set of
        // values.
        ConfirmationViewState delegate = mDelegate;
        boolean loading = mLoading;
        boolean enabledState = mEnabledState;
        java.lang.Boolean checked = mChecked;
        // These defaults are what the views receive when the delegate or a LiveData is null: null
        // text, false flags and color attribute 0.
        java.lang.String delegateErrorGetValue = null;
        java.lang.String delegateFlaggedTextGetValue = null;
        java.lang.String delegateToCurrencyGetValue = null;
        boolean delegateHintJavaLangBooleanFalse = false;
        java.lang.String delegateQuoteTimeGetValue = null;
        boolean delegateQuoteTimerJavaLangBooleanFalse = false;
        java.lang.String delegateToGetValueText = null;
        int delegateToGetValueColor = 0;
        boolean delegateFeeSetJavaLangBooleanFalse = false;
        boolean delegateFeesInfoJavaLangBooleanFalse = false;
        java.lang.String delegateNetworkFeeGetValue = null;
        int delegateNetworkFeeJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int quoteStatusRejectVisibility = 0;
        int statusMessageContainerVisibility = 0;
        int somethingWrongVisibility = 0;
        int noteContainerVisibility = 0;

        // 0x6fff covers every bit up to 0x4000 except enabledState's 0x1000, so a change to
        // enabledState alone skips every LiveData read.
        if ((dirtyFlags & 0x6fffL) != 0) {
            // Re-read when the full-rebind bit, the delegate bit or the error bit 0x1 is set.
            if ((dirtyFlags & 0x4401L) != 0) {
                androidx.lifecycle.LiveData delegateError = null;
                if (delegate != null) {
                    // read delegate.error
                    delegateError = delegate.getError();
                }
                // Re-registering under local id 0 moves the observer to whatever LiveData the
                // current delegate returns, so later changes reach onChangeDelegateError.
                updateLiveDataRegistration(0, delegateError);
                if (delegateError != null) {
                    // The value is cast to the expected type; a LiveData holding another type
                    // would throw ClassCastException here.
                    delegateErrorGetValue = (java.lang.String) delegateError.getValue();
                }
            }
            if ((dirtyFlags & 0x4402L) != 0) {
                androidx.lifecycle.LiveData delegateFlaggedText = null;
                if (delegate != null) {
                    // read delegate.flaggedText
                    delegateFlaggedText = delegate.getFlaggedText();
                }
                updateLiveDataRegistration(1, delegateFlaggedText);
                if (delegateFlaggedText != null) {
                    delegateFlaggedTextGetValue = (java.lang.String) delegateFlaggedText.getValue();
                }
            }
            if ((dirtyFlags & 0x4404L) != 0) {
                androidx.lifecycle.LiveData delegateToCurrency = null;
                if (delegate != null) {
                    // read delegate.toCurrency
                    delegateToCurrency = delegate.getToCurrency();
                }
                updateLiveDataRegistration(2, delegateToCurrency);
                if (delegateToCurrency != null) {
                    delegateToCurrencyGetValue = (java.lang.String) delegateToCurrency.getValue();
                }
            }
            if ((dirtyFlags & 0x4408L) != 0) {
                androidx.lifecycle.LiveData delegateHint = null;
                if (delegate != null) {
                    // read delegate.hint
                    delegateHint = delegate.getHint();
                }
                updateLiveDataRegistration(3, delegateHint);
                java.lang.Boolean delegateHintGetValue = null;
                if (delegateHint != null) {
                    delegateHintGetValue = (java.lang.Boolean) delegateHint.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing hint value counts as
                // false.
                delegateHintJavaLangBooleanFalse = ViewDataBinding.safeUnbox(delegateHintGetValue);
            }
            if ((dirtyFlags & 0x4410L) != 0) {
                androidx.lifecycle.LiveData delegateQuoteTime = null;
                if (delegate != null) {
                    // read delegate.quoteTime
                    delegateQuoteTime = delegate.getQuoteTime();
                }
                updateLiveDataRegistration(4, delegateQuoteTime);
                if (delegateQuoteTime != null) {
                    delegateQuoteTimeGetValue = (java.lang.String) delegateQuoteTime.getValue();
                }
            }
            // This mask adds the loading bit 0x800 and the checked bit 0x2000 because quoteTimer
            // feeds showQuoteStatusReject; without them, a loading change would recompute that
            // visibility with quoteTimer left at its default of false.
            if ((dirtyFlags & 0x6c20L) != 0) {
                androidx.lifecycle.LiveData delegateQuoteTimer = null;
                if (delegate != null) {
                    // read delegate.quoteTimer
                    delegateQuoteTimer = delegate.getQuoteTimer();
                }
                updateLiveDataRegistration(5, delegateQuoteTimer);
                java.lang.Boolean delegateQuoteTimerGetValue = null;
                if (delegateQuoteTimer != null) {
                    delegateQuoteTimerGetValue = (java.lang.Boolean) delegateQuoteTimer.getValue();
                }
                // quoteTimer is unboxed the same way, so a null timer value keeps
                // quoteStatusReject hidden.
                delegateQuoteTimerJavaLangBooleanFalse = ViewDataBinding.safeUnbox(delegateQuoteTimerGetValue);
            }
            if ((dirtyFlags & 0x4440L) != 0) {
                androidx.lifecycle.LiveData delegateTo = null;
                if (delegate != null) {
                    // read delegate.to
                    delegateTo = delegate.getTo();
                }
                updateLiveDataRegistration(6, delegateTo);
                AmountTo delegateToGetValue = null;
                if (delegateTo != null) {
                    delegateToGetValue = (AmountTo) delegateTo.getValue();
                }
                // With no AmountTo value, the text stays null and the color attribute stays 0.
                if (delegateToGetValue != null) {
                    delegateToGetValueText = delegateToGetValue.getAmount();
                    delegateToGetValueColor = delegateToGetValue.getTextColorAttr();
                }
            }
            if ((dirtyFlags & 0x4480L) != 0) {
                androidx.lifecycle.LiveData delegateFeeSet = null;
                if (delegate != null) {
                    // read delegate.feeSet
                    delegateFeeSet = delegate.getFeeSet();
                }
                updateLiveDataRegistration(7, delegateFeeSet);
                java.lang.Boolean delegateFeeSetGetValue = null;
                if (delegateFeeSet != null) {
                    delegateFeeSetGetValue = (java.lang.Boolean) delegateFeeSet.getValue();
                }
                delegateFeeSetJavaLangBooleanFalse = ViewDataBinding.safeUnbox(delegateFeeSetGetValue);
            }
            if ((dirtyFlags & 0x4500L) != 0) {
                androidx.lifecycle.LiveData delegateFeesInfo = null;
                if (delegate != null) {
                    // read delegate.feesInfo
                    delegateFeesInfo = delegate.getFeesInfo();
                }
                updateLiveDataRegistration(8, delegateFeesInfo);
                java.lang.Boolean delegateFeesInfoGetValue = null;
                if (delegateFeesInfo != null) {
                    delegateFeesInfoGetValue = (java.lang.Boolean) delegateFeesInfo.getValue();
                }
                delegateFeesInfoJavaLangBooleanFalse = ViewDataBinding.safeUnbox(delegateFeesInfoGetValue);
            }
            if ((dirtyFlags & 0x4600L) != 0) {
                androidx.lifecycle.LiveData delegateNetworkFee = null;
                if (delegate != null) {
                    // read delegate.networkFee
                    delegateNetworkFee = delegate.getNetworkFee();
                }
                // networkFee drives two views: its text goes to toAmount and its null-ness goes to
                // timerContainer, so a null value gives GONE and any non-null string gives
                // VISIBLE.
                updateLiveDataRegistration(9, delegateNetworkFee);
                if (delegateNetworkFee != null) {
                    delegateNetworkFeeGetValue = (java.lang.String) delegateNetworkFee.getValue();
                }

                // read delegate.networkFee.getValue() == null
                boolean delegateNetworkFeeJavaLangObjectNull = (delegateNetworkFeeGetValue) == (null);
                if ((dirtyFlags & 0x4600L) != 0) {
                    if (delegateNetworkFeeJavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // read delegate.networkFee.getValue() == null ? View.GONE : View.VISIBLE
                delegateNetworkFeeJavaLangObjectNullViewGONEViewVISIBLE = ((delegateNetworkFeeJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The combined rule is !loading && quoteTimer && !checked; for example, loading false,
        // quoteTimer true and checked null (unboxed to false) give VISIBLE, and setting checked to
        // true gives GONE.
        if ((dirtyFlags & 0x6c20L) != 0) {
            boolean notLoading = !loading;
            boolean checkedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x6000L) != 0) {
                if (checkedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

            // read !loading && delegate.quoteTimer.getValue() && !checked
            boolean showQuoteStatusReject = notLoading & delegateQuoteTimerJavaLangBooleanFalse & !checkedJavaLangBooleanFalse;
            if ((dirtyFlags & 0x6c20L) != 0) {
                if (showQuoteStatusReject) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            quoteStatusRejectVisibility = ((showQuoteStatusReject) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // statusMessageContainer is GONE only when checked is true; if this block ran for a
            // loading change alone, the VISIBLE computed here is not applied, because the write
            // below requires 0x6000.
            if ((dirtyFlags & 0x6000L) != 0 && checkedJavaLangBooleanFalse) {
                statusMessageContainerVisibility = android.view.View.GONE;
            } else {
                statusMessageContainerVisibility = android.view.View.VISIBLE;
            }
        }
        // enabledState moves two views in opposite ways: true makes somethingWrong INVISIBLE and
        // noteContainer VISIBLE, while false makes somethingWrong VISIBLE and noteContainer GONE.
        if ((dirtyFlags & 0x5000L) != 0) {
            if ((dirtyFlags & 0x5000L) != 0) {
                if (enabledState) {
                        dirtyFlags |= 0x1010000L;
                }
                else {
                        dirtyFlags |= 0x808000L;
                }
            }

            // read enabledState ? View.INVISIBLE : View.VISIBLE
            somethingWrongVisibility = ((enabledState) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read enabledState ? View.VISIBLE : View.GONE
            noteContainerVisibility = ((enabledState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4402L) != 0) {
            // From here on, each view is written only when its own mask overlaps the snapshot, so
            // views whose inputs did not change are left untouched; flaggedLabel shows
            // delegate.flaggedText.
            TextViewBindingAdapter.setText(this.flaggedLabel, delegateFlaggedTextGetValue);
        }
        if ((dirtyFlags & 0x4440L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, delegateToGetValueText);
            // getTextColorAttr supplies a theme attribute, which ThemeUtils.getThemeColor resolves
            // against the view's own context, so the color follows the theme in effect for this
            // screen.
            this.amountText.setTextColor(ThemeUtils.getThemeColor(this.amountText.getContext(), delegateToGetValueColor));
        }
        if ((dirtyFlags & 0x4410L) != 0) {
            TextViewBindingAdapter.setText(this.countFiatAmount, delegateQuoteTimeGetValue);
        }
        if ((dirtyFlags & 0x4480L) != 0) {
            // feeSet controls feeLabel and feeValue together.
            ViewExtKt.setVisible(this.feeLabel, delegateFeeSetJavaLangBooleanFalse);
            ViewExtKt.setVisible(this.feeValue, delegateFeeSetJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            this.noteContainer.setVisibility(noteContainerVisibility);
            this.somethingWrong.setVisibility(somethingWrongVisibility);
        }
        if ((dirtyFlags & 0x6c20L) != 0) {
            this.quoteStatusReject.setVisibility(quoteStatusRejectVisibility);
        }
        if ((dirtyFlags & 0x6000L) != 0) {
            this.statusMessageContainer.setVisibility(statusMessageContainerVisibility);
        }
        if ((dirtyFlags & 0x4600L) != 0) {
            this.timerContainer.setVisibility(delegateNetworkFeeJavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.toAmount, delegateNetworkFeeGetValue);
        }
        if ((dirtyFlags & 0x4404L) != 0) {
            // toCurrency takes its text from the toCurrency field (0x4) and its visibility from
            // feesInfo (0x100) under separate masks, so either input can change without redoing
            // the other.
            TextViewBindingAdapter.setText(this.toCurrency, delegateToCurrencyGetValue);
        }
        if ((dirtyFlags & 0x4500L) != 0) {
            ViewExtKt.setVisible(this.toCurrency, delegateFeesInfoJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x4408L) != 0) {
            // transactionId's visibility follows hint, and walletTag's text below follows error.
            ViewExtKt.setVisible(this.transactionId, delegateHintJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.walletTag, delegateErrorGetValue);
        }
    }
}
