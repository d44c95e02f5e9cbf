package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class UiStrings {
  /**
   * Messages shown by the shared utilities.
   */
  public static final int copySuccess = R.string.uicommon_copy_success;
}
