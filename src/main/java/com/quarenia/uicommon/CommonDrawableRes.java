package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class CommonDrawableRes {
  /**
   * Default icons of the center dialog.
   */
  public static final int defaultAlertIcon = R.drawable.uicommon_ic_alert;
}
