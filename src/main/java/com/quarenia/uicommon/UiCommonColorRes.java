/*
 * Re-exports the R.color ids of the capsule tabs and the top toast as int constants, under names
 * that callers import from this package.
 */
package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class UiCommonColorRes {
  /**
   * Colours of the capsule tabs and the top toast.
   */
  public static final int selectedTabBg = R.color.uicommon_selected_tab_bg;

  public static final int unselectedTabBg = R.color.uicommon_unselected_tab_bg;

  public static final int selectedTabText = R.color.uicommon_selected_tab_text;

  public static final int unselectedTabText = R.color.uicommon_unselected_tab_text;

  public static final int tabScrollBg = R.color.uicommon_tab_scroll_bg;

  public static final int toastBackground = R.color.uicommon_toast_background;

  /**
   * Each constant holds a resource id and not a colour value, so a caller must resolve it against
   * a context, for example through ContextCompat.getColor, before drawing with it.
   */
  public static final int successIconTint = R.color.uicommon_success_icon_tint;

  public static final int errorIconTint = R.color.uicommon_error_icon_tint;

  public static final int warningIconTint = R.color.uicommon_warning_icon_tint;
}
