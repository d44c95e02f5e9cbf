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
}
