package com.valnetia.mobilewidget.delegates;

import androidx.lifecycle.LiveData;

/**
 * Read-only view of the confirmation LiveData; ConfirmationViewModel returns fields built in its
 * constructor.
 */
public interface ConfirmationViewState {
    LiveData getCombinedLive();

    LiveData getCountLive();

    LiveData getDerivedLive();

    LiveData getErrorLive();

    LiveData getFirstFlowLive();

    LiveData getFlaggedLive();

    LiveData getHintLive();

    LiveData getMergedLive();

    LiveData getSecondFlowLive();

    LiveData getTitleLive();

    // The names the transaction details layout reads the same state by.
    /** The payout reference text ("" when none). */
    default LiveData getError() { return getErrorLive(); }

    /** Whether a payout reference is shown. */
    default LiveData getHint() { return getHintLive(); }

    /** The amount received and its colour (AmountTo). */
    default LiveData getTo() { return getCountLive(); }

    /** The amount paid, with its currency. */
    default LiveData getToCurrency() { return getDerivedLive(); }

    /** The fee, with its currency. */
    default LiveData getFlaggedText() { return getMergedLive(); }

    /** Whether amounts (and so the fee) are known. */
    default LiveData getFeeSet() { return getFlaggedLive(); }

    default LiveData getFeesInfo() { return getFlaggedLive(); }

    /** The quote's countdown text; none here, a host with a quote timer overrides it. */
    default LiveData getQuoteTime() { return null; }

    default LiveData getQuoteTimer() { return null; }

    /** The network fee text; none unless the host knows it. */
    default LiveData getNetworkFee() { return null; }
}
