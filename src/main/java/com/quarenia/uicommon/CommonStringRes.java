/*
 * Gives string resource ids from the app's R class shorter names; each is an id to resolve through
 * a Context, not the text itself.
 */
package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class CommonStringRes {
  /**
   * Default button texts of the center dialog.
   */
  public static final int defaultPositiveText = R.string.uicommon_default_positive_text;

  public static final int defaultButtonText = R.string.uicommon_default_button_text;

  public static final int okText = R.string.uicommon_ok;

  public static final int cancelText = R.string.uicommon_cancel;
}
