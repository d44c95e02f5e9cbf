package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class ToastIconRes {
  /**
   * Icons of the success, error and warning toasts.
   */
  public static final int SUCCESS = R.drawable.uicommon_ic_toast_success;

  public static final int ERROR = R.drawable.uicommon_ic_toast_error;

  public static final int WARNING = R.drawable.uicommon_ic_toast_warning;
}
