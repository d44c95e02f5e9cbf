/*
 * Gives colour resource ids from the app's R class shorter names; each is an id to resolve, not a
 * colour.
 */
package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class CommonColorRes {
  /**
   * Default colours of the center dialog.
   */
  public static final int defaultAlertIconTint = R.color.uicommon_default_alert_icon_tint;

  public static final int defaultActionMoreColor = R.color.uicommon_default_action_more_color;
}
