/*
 * Base binding for the quote details block. The constructor takes the layout's twenty-five views
 * and stores each once. It then points sixteen more fields at those same objects so the host
 * screen can use its own names. State for binding sits in protected fields that the subclass fills
 * through the abstract setters. setViewModel, setQuoteVisible and setUserBanned turn the host's
 * calls into those setters.
 */
package com.valnetia.mobilewidget.databinding;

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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valnetia.mobilewidget.delegates.ConfirmationViewState;

/**
 * Binding of view_valnetia_quote_details: the quote and transaction summary above the widget's
 * steps (amounts, fees, invoice id, wallet tag, status notes). TransactionDetailsBinding fills it
 * in. The host screen reads some views under its own names (liveChatTextView, copyIcon, ...);
 * those fields point at the same views.
 */
public abstract class ValnetiaQuoteDetailsBinding extends ViewDataBinding {
    @NonNull public final MaterialTextView amountText;
    /**
     * The primary fields follow the layout's view names; each is final and assigned exactly once
     * in the constructor.
     */
    @NonNull public final MaterialTextView countFiatAmount;
    @NonNull public final FlexboxLayout feesInfoContainer;
    @NonNull public final MaterialTextView feesTitle;
    @NonNull public final MaterialTextView flaggedLabel;
    @NonNull public final MaterialTextView internalTransactionMessage;
    @NonNull public final LinearLayoutCompat feeValue;
    @NonNull public final AppCompatImageView invoiceCopy;
    @NonNull public final View feeLabel;
    @NonNull public final MaterialTextView invoiceTitle;
    @NonNull public final MaterialTextView liveChat;
    @NonNull public final MaterialTextView networkFeeMessage;
    @NonNull public final MaterialTextView orderInformationMessage;
    @NonNull public final ProgressBar quoteStatusReject;
    @NonNull public final ConstraintLayout somethingWrong;
    @NonNull public final LinearLayout transactionDisclosureContainer;
    @NonNull public final MaterialTextView toAmount;
    @NonNull public final FrameLayout timerContainer;
    @NonNull public final LinearLayout statusMessageContainer;
    @NonNull public final MaterialTextView viaLabel;
    @NonNull public final MaterialTextView toCurrency;
    @NonNull public final MaterialTextView transactionId;
    @NonNull public final LinearLayoutCompat noteContainer;
    @NonNull public final MaterialTextView walletTagTitle;
    @NonNull public final MaterialTextView walletTag;

    // The same views under the names the host screen uses.
    @NonNull public final MaterialTextView totalFeesTextView;
    /**
     * invoiceIdTextView and invoiceText both alias invoiceTitle, so text written through either
     * shows on the same view.
     */
    @NonNull public final MaterialTextView invoiceIdTextView;
    @NonNull public final MaterialTextView invoiceText;
    @NonNull public final MaterialTextView liveChatTextView;
    @NonNull public final MaterialTextView memoTagTitleTextView;
    @NonNull public final MaterialTextView viaTextView;
    /**
     * These three disclaimer aliases are orderInformationMessage, networkFeeMessage and
     * internalTransactionMessage, in that order; hiding one under either name hides the same view.
     */
    @NonNull public final MaterialTextView binanceDisclaimerTextView;
    @NonNull public final MaterialTextView zeroHashFeeDisclaimerTextView;
    @NonNull public final MaterialTextView zeroHashOrdersDisclaimerTextView;
    /**
     * historyButton is the transactionId text and backButton is the fees info container, so click
     * handlers the host sets on them land on those views.
     */
    @NonNull public final MaterialTextView historyButton;
    @NonNull public final FlexboxLayout backButton;
    /**
     * copyButton and copyIcon are one view, invoiceCopy; a click listener set through one replaces
     * a listener set through the other, since a View keeps a single OnClickListener.
     */
    @NonNull public final AppCompatImageView copyButton;
    @NonNull public final AppCompatImageView copyIcon;
    /**
     * errorView is walletTagTitle, the same view as memoTagTitleTextView; changing its text or
     * visibility for an error also changes the wallet tag title.
     */
    @NonNull public final MaterialTextView errorView;
    /**
     * emptyView is the quoteStatusReject progress bar and primaryView is the status message
     * container.
     */
    @NonNull public final ProgressBar emptyView;
    @NonNull public final LinearLayout primaryView;

    @Nullable protected ConfirmationViewState mDelegate;
    protected boolean mLoading;
    protected boolean mEnabledState;
    /**
     * Boxed, so it stays null until setChecked is first called.
     */
    @Nullable protected Boolean mChecked;
    /**
     * mQuoteVisible and mUserBanned only record the last value passed to their setters; the views
     * follow mChecked and mEnabledState.
     */
    protected boolean mQuoteVisible;
    protected boolean mUserBanned;

    /**
     * The subclass passes views by position, so this order must match its call; two swapped views
     * of the same type would still compile and bind to the wrong fields.
     */
    protected ValnetiaQuoteDetailsBinding(DataBindingComponent bindingComponent, View root,
            MaterialTextView amountText, MaterialTextView countFiatAmount,
            FlexboxLayout feesInfoContainer, MaterialTextView feesTitle,
            MaterialTextView flaggedLabel, MaterialTextView internalTransactionMessage,
            LinearLayoutCompat feeValue, AppCompatImageView invoiceCopy, View feeLabel,
            MaterialTextView invoiceTitle, MaterialTextView liveChat,
            MaterialTextView networkFeeMessage, MaterialTextView orderInformationMessage,
            ProgressBar quoteStatusReject, ConstraintLayout somethingWrong,
            LinearLayout transactionDisclosureContainer, MaterialTextView toAmount,
            FrameLayout timerContainer, LinearLayout statusMessageContainer,
            MaterialTextView viaLabel, MaterialTextView toCurrency, MaterialTextView transactionId,
            LinearLayoutCompat noteContainer, MaterialTextView walletTagTitle,
            MaterialTextView walletTag) {
        // Ten LiveData fields of the delegate are observed (TransactionDetailsBinding).
        super((Object) bindingComponent, root, 10);
        this.amountText = amountText;
        this.countFiatAmount = countFiatAmount;
        this.feesInfoContainer = feesInfoContainer;
        this.feesTitle = feesTitle;
        this.flaggedLabel = flaggedLabel;
        this.internalTransactionMessage = internalTransactionMessage;
        this.feeValue = feeValue;
        this.invoiceCopy = invoiceCopy;
        this.feeLabel = feeLabel;
        this.invoiceTitle = invoiceTitle;
        this.liveChat = liveChat;
        this.networkFeeMessage = networkFeeMessage;
        this.orderInformationMessage = orderInformationMessage;
        this.quoteStatusReject = quoteStatusReject;
        this.somethingWrong = somethingWrong;
        this.transactionDisclosureContainer = transactionDisclosureContainer;
        this.toAmount = toAmount;
        this.timerContainer = timerContainer;
        this.statusMessageContainer = statusMessageContainer;
        this.viaLabel = viaLabel;
        this.toCurrency = toCurrency;
        this.transactionId = transactionId;
        this.noteContainer = noteContainer;
        this.walletTagTitle = walletTagTitle;
        this.walletTag = walletTag;

        // Each alias copies the reference of a primary parameter, so both names always see the
        // same view object; a new alias needs a final field and a line here.
        this.totalFeesTextView = feesTitle;
        this.invoiceIdTextView = invoiceTitle;
        this.invoiceText = invoiceTitle;
        this.liveChatTextView = liveChat;
        this.memoTagTitleTextView = walletTagTitle;
        this.viaTextView = viaLabel;
        this.binanceDisclaimerTextView = orderInformationMessage;
        this.zeroHashFeeDisclaimerTextView = networkFeeMessage;
        this.zeroHashOrdersDisclaimerTextView = internalTransactionMessage;
        this.historyButton = transactionId;
        this.backButton = feesInfoContainer;
        this.copyButton = invoiceCopy;
        this.copyIcon = invoiceCopy;
        this.errorView = walletTagTitle;
        this.emptyView = quoteStatusReject;
        this.primaryView = statusMessageContainer;
    }

    public abstract void setDelegate(@Nullable ConfirmationViewState delegate);

    public abstract void setLoading(boolean loading);

    public abstract void setEnabledState(boolean enabledState);

    public abstract void setChecked(@Nullable Boolean checked);

    /** The delegate is the host's view model, which is a ConfirmationViewState. */
    public void setViewModel(@Nullable ConfirmationViewState viewModel) {
        // Passes the value through unchanged; null clears the delegate the same way
        // setDelegate(null) would.
        setDelegate(viewModel);
    }

    /**
     * On the quote screen the status messages and the rejected-quote note stay hidden (the
     * checked variable); the quote itself shows on every step.
     */
    public void setQuoteVisible(boolean visible) {
        // Records the flag, then forwards it as the checked variable: setQuoteVisible(true) calls
        // setChecked with Boolean.TRUE through autoboxing.
        mQuoteVisible = visible;
        setChecked(visible);
    }

    /** A banned user sees the "something went wrong" note instead of the details. */
    public void setUserBanned(boolean banned) {
        // Inverts the flag: setUserBanned(true) stores true and calls setEnabledState(false), so
        // the enabled state is always the opposite of the last ban value.
        mUserBanned = banned;
        setEnabledState(!banned);
    }
}
