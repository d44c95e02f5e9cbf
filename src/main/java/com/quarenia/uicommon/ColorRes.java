package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class ColorRes {
  /**
   * Default colours of the shared buttons, round layouts and text views.
   */
  public static final int defaultBackgroundTint = R.color.uicommon_default_background_tint;

  public static final int defaultButtonColor = R.color.uicommon_default_button_color;

  public static final int defaultRippleColor = R.color.uicommon_default_ripple_color;

  public static final int highlight = R.color.uicommon_highlight;

  public static final int underLineDefault = R.color.uicommon_under_line_default;
}
