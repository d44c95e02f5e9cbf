/*
 * Re-exports R.id values as int constants, so that views of the shared layouts and keyed view tags
 * can be reached without importing R from the app package. Each constant equals the generated id,
 * so findViewById or View.setTag(key, value) behaves the same with it as with the R field.
 */
package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class UiCommonIdRes {
  /**
   * View ids of the shared layouts, and the tag keys that views store state under.
   */
  public static final int statusBarPaddingTag = R.id.statusBarPaddingTag;

  /**
   * This and the other tag constants act as keys for View.setTag(int, Object). That method
   * requires keys that are ids declared in resources, which is why these keys come from R.id and
   * not from plain numbers.
   */
  public static final int statusBarMarginTag = R.id.statusBarMarginTag;

  public static final int navigationBarMarginTag = R.id.navigationBarMarginTag;

  /**
   * Keeps the snake_case name of its R field, and callers refer to it by that name.
   */
  public static final int silent_text_tag = R.id.silent_text_tag;

  public static final int contentText = R.id.contentText;

  public static final int tvToastMessage = R.id.tvToastMessage;

  public static final int tvFirstTab = R.id.tvFirstTab;

  public static final int tvSecondTab = R.id.tvSecondTab;

  public static final int titleText = R.id.titleText;

  public static final int tabGuideline = R.id.tabGuideline;

  public static final int statusIcon = R.id.statusIcon;

  public static final int startLabel = R.id.startLabel;

  public static final int endLabel = R.id.endLabel;

  public static final int secondaryButton = R.id.secondaryButton;

  public static final int positiveButton = R.id.positiveButton;

  public static final int negativeButton = R.id.negativeButton;

  public static final int messageText = R.id.messageText;

  public static final int llToastContainer = R.id.llToastContainer;

  public static final int ivToastIcon = R.id.ivToastIcon;

  public static final int indicatorView = R.id.indicatorView;

  public static final int indicator = R.id.indicator;

  public static final int iconView = R.id.iconView;

  public static final int headerIcon = R.id.headerIcon;

  public static final int footerText = R.id.footerText;

  public static final int contentScroll = R.id.contentScroll;

  public static final int contentLayout = R.id.contentLayout;

  public static final int contentContainer = R.id.contentContainer;

  public static final int closeIcon = R.id.closeIcon;

  public static final int buttonContainer = R.id.buttonContainer;
}
