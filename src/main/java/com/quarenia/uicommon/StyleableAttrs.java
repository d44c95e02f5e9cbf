/*
 * Re-exports, from the app's R class, the styleable arrays and attribute indexes of the shared
 * round layouts, buttons and text views, so those views read their XML attributes through one
 * place. Each int[] is the attribute set passed to obtainStyledAttributes. Each int that follows
 * it is an index into the TypedArray that call returns, and it is meaningful only with its own
 * view's array. Styleable names with an android_ part refer to framework attributes such as
 * android:inset declared into these sets. A few aliases use a name that differs from their
 * attribute.
 */
package com.quarenia.uicommon;

import com.quarenia.trade.R;

public final class StyleableAttrs {
  /**
   * The attribute sets of the shared views and the index of each attribute in its set.
   */
  public static final int[] RoundLinearLayout = R.styleable.RoundLinearLayout;

  /**
   * Index of the single radius attribute for all four corners; the per-corner indexes follow it.
   */
  public static final int RoundLinearLayout_cornerRadius = R.styleable.RoundLinearLayout_cornerRadius;

  /**
   * These four corner radii are named by left and right.
   */
  public static final int RoundLinearLayout_topLeftCornerRadius = R.styleable.RoundLinearLayout_topLeftCornerRadius;

  public static final int RoundLinearLayout_topRightCornerRadius = R.styleable.RoundLinearLayout_topRightCornerRadius;

  public static final int RoundLinearLayout_bottomLeftCornerRadius = R.styleable.RoundLinearLayout_bottomLeftCornerRadius;

  public static final int RoundLinearLayout_bottomRightCornerRadius = R.styleable.RoundLinearLayout_bottomRightCornerRadius;

  /**
   * These four corner radii are named by start and end rather than by left and right.
   */
  public static final int RoundLinearLayout_cornerRadiusTopStart = R.styleable.RoundLinearLayout_cornerRadiusTopStart;

  public static final int RoundLinearLayout_cornerRadiusTopEnd = R.styleable.RoundLinearLayout_cornerRadiusTopEnd;

  public static final int RoundLinearLayout_cornerRadiusBottomStart = R.styleable.RoundLinearLayout_cornerRadiusBottomStart;

  public static final int RoundLinearLayout_cornerRadiusBottomEnd = R.styleable.RoundLinearLayout_cornerRadiusBottomEnd;

  /**
   * Framework attribute android:inset, as the android_ part of its styleable name shows. The four
   * side insets below are framework attributes too.
   */
  public static final int RoundLinearLayout_inset = R.styleable.RoundLinearLayout_android_inset;

  public static final int RoundLinearLayout_insetLeft = R.styleable.RoundLinearLayout_android_insetLeft;

  public static final int RoundLinearLayout_insetTop = R.styleable.RoundLinearLayout_android_insetTop;

  public static final int RoundLinearLayout_insetRight = R.styleable.RoundLinearLayout_android_insetRight;

  public static final int RoundLinearLayout_insetBottom = R.styleable.RoundLinearLayout_android_insetBottom;

  /**
   * insetHorizontal and insetVertical are the app's own attributes, with no android_ part in their
   * styleable names.
   */
  public static final int RoundLinearLayout_insetHorizontal = R.styleable.RoundLinearLayout_insetHorizontal;

  public static final int RoundLinearLayout_insetVertical = R.styleable.RoundLinearLayout_insetVertical;

  /**
   * The app's own backgroundTint attribute, not android:backgroundTint, since its styleable name
   * has no android_ part.
   */
  public static final int RoundLinearLayout_backgroundTint = R.styleable.RoundLinearLayout_backgroundTint;

  /**
   * The framework android:enabled attribute, read from the same set.
   */
  public static final int RoundLinearLayout_enabled = R.styleable.RoundLinearLayout_android_enabled;

  /**
   * Index of the ripple colour attribute; the next index is the ripple alpha attribute.
   */
  public static final int RoundLinearLayout_rippleColor = R.styleable.RoundLinearLayout_rippleColor;

  public static final int RoundLinearLayout_rippleAlpha = R.styleable.RoundLinearLayout_rippleAlpha;

  /**
   * RoundFrameLayout declares the same attribute names as RoundLinearLayout, but its indexes are
   * its own and must be read with this array.
   */
  public static final int[] RoundFrameLayout = R.styleable.RoundFrameLayout;

  public static final int RoundFrameLayout_cornerRadius = R.styleable.RoundFrameLayout_cornerRadius;

  public static final int RoundFrameLayout_topLeftCornerRadius = R.styleable.RoundFrameLayout_topLeftCornerRadius;

  public static final int RoundFrameLayout_topRightCornerRadius = R.styleable.RoundFrameLayout_topRightCornerRadius;

  public static final int RoundFrameLayout_bottomLeftCornerRadius = R.styleable.RoundFrameLayout_bottomLeftCornerRadius;

  public static final int RoundFrameLayout_bottomRightCornerRadius = R.styleable.RoundFrameLayout_bottomRightCornerRadius;

  public static final int RoundFrameLayout_cornerRadiusTopStart = R.styleable.RoundFrameLayout_cornerRadiusTopStart;

  public static final int RoundFrameLayout_cornerRadiusTopEnd = R.styleable.RoundFrameLayout_cornerRadiusTopEnd;

  public static final int RoundFrameLayout_cornerRadiusBottomStart = R.styleable.RoundFrameLayout_cornerRadiusBottomStart;

  public static final int RoundFrameLayout_cornerRadiusBottomEnd = R.styleable.RoundFrameLayout_cornerRadiusBottomEnd;

  /**
   * As in the linear layout, the five inset indexes with an android_ part are framework
   * attributes.
   */
  public static final int RoundFrameLayout_inset = R.styleable.RoundFrameLayout_android_inset;

  public static final int RoundFrameLayout_insetLeft = R.styleable.RoundFrameLayout_android_insetLeft;

  public static final int RoundFrameLayout_insetTop = R.styleable.RoundFrameLayout_android_insetTop;

  public static final int RoundFrameLayout_insetRight = R.styleable.RoundFrameLayout_android_insetRight;

  public static final int RoundFrameLayout_insetBottom = R.styleable.RoundFrameLayout_android_insetBottom;

  public static final int RoundFrameLayout_insetHorizontal = R.styleable.RoundFrameLayout_insetHorizontal;

  public static final int RoundFrameLayout_insetVertical = R.styleable.RoundFrameLayout_insetVertical;

  public static final int RoundFrameLayout_backgroundTint = R.styleable.RoundFrameLayout_backgroundTint;

  public static final int RoundFrameLayout_enabled = R.styleable.RoundFrameLayout_android_enabled;

  public static final int RoundFrameLayout_rippleColor = R.styleable.RoundFrameLayout_rippleColor;

  public static final int RoundFrameLayout_rippleAlpha = R.styleable.RoundFrameLayout_rippleAlpha;

  /**
   * RoundConstraintLayout repeats the same attribute names with indexes that belong to its own
   * array.
   */
  public static final int[] RoundConstraintLayout = R.styleable.RoundConstraintLayout;

  public static final int RoundConstraintLayout_cornerRadius = R.styleable.RoundConstraintLayout_cornerRadius;

  public static final int RoundConstraintLayout_topLeftCornerRadius = R.styleable.RoundConstraintLayout_topLeftCornerRadius;

  public static final int RoundConstraintLayout_topRightCornerRadius = R.styleable.RoundConstraintLayout_topRightCornerRadius;

  public static final int RoundConstraintLayout_bottomLeftCornerRadius = R.styleable.RoundConstraintLayout_bottomLeftCornerRadius;

  public static final int RoundConstraintLayout_bottomRightCornerRadius = R.styleable.RoundConstraintLayout_bottomRightCornerRadius;

  public static final int RoundConstraintLayout_cornerRadiusTopStart = R.styleable.RoundConstraintLayout_cornerRadiusTopStart;

  public static final int RoundConstraintLayout_cornerRadiusTopEnd = R.styleable.RoundConstraintLayout_cornerRadiusTopEnd;

  public static final int RoundConstraintLayout_cornerRadiusBottomStart = R.styleable.RoundConstraintLayout_cornerRadiusBottomStart;

  public static final int RoundConstraintLayout_cornerRadiusBottomEnd = R.styleable.RoundConstraintLayout_cornerRadiusBottomEnd;

  /**
   * Framework android:inset again; insetHorizontal and insetVertical further down are the app's
   * own attributes.
   */
  public static final int RoundConstraintLayout_inset = R.styleable.RoundConstraintLayout_android_inset;

  public static final int RoundConstraintLayout_insetLeft = R.styleable.RoundConstraintLayout_android_insetLeft;

  public static final int RoundConstraintLayout_insetTop = R.styleable.RoundConstraintLayout_android_insetTop;

  public static final int RoundConstraintLayout_insetRight = R.styleable.RoundConstraintLayout_android_insetRight;

  public static final int RoundConstraintLayout_insetBottom = R.styleable.RoundConstraintLayout_android_insetBottom;

  public static final int RoundConstraintLayout_insetHorizontal = R.styleable.RoundConstraintLayout_insetHorizontal;

  public static final int RoundConstraintLayout_insetVertical = R.styleable.RoundConstraintLayout_insetVertical;

  public static final int RoundConstraintLayout_backgroundTint = R.styleable.RoundConstraintLayout_backgroundTint;

  public static final int RoundConstraintLayout_enabled = R.styleable.RoundConstraintLayout_android_enabled;

  public static final int RoundConstraintLayout_rippleColor = R.styleable.RoundConstraintLayout_rippleColor;

  public static final int RoundConstraintLayout_rippleAlpha = R.styleable.RoundConstraintLayout_rippleAlpha;

  /**
   * FillButton's set. These aliases use lower camel case names without an underscore.
   */
  public static final int[] fillButton = R.styleable.FillButton;

  /**
   * Among these aliases FillButton has only the one cornerRadius index, with no per-corner radii.
   */
  public static final int fillButtonCornerRadius = R.styleable.FillButton_cornerRadius;

  public static final int fillButtonInset = R.styleable.FillButton_android_inset;

  public static final int fillButtonInsetLeft = R.styleable.FillButton_android_insetLeft;

  public static final int fillButtonInsetTop = R.styleable.FillButton_android_insetTop;

  public static final int fillButtonInsetRight = R.styleable.FillButton_android_insetRight;

  public static final int fillButtonInsetBottom = R.styleable.FillButton_android_insetBottom;

  public static final int fillButtonInsetHorizontal = R.styleable.FillButton_insetHorizontal;

  public static final int fillButtonInsetVertical = R.styleable.FillButton_insetVertical;

  /**
   * The alias fillButtonFillColor reads the attribute fillButtonColor.
   */
  public static final int fillButtonFillColor = R.styleable.FillButton_fillButtonColor;

  public static final int fillButtonRippleColor = R.styleable.FillButton_rippleColor;

  public static final int fillButtonRippleEnabled = R.styleable.FillButton_rippleEnabled;

  /**
   * Index of the rippleType attribute, which sits beside rippleColor and rippleEnabled.
   */
  public static final int fillButtonRippleType = R.styleable.FillButton_rippleType;

  /**
   * OutlineButton's set adds stroke colour and stroke width, and has no inset indexes among these
   * aliases.
   */
  public static final int[] outlineButton = R.styleable.OutlineButton;

  public static final int outlineButtonCornerRadius = R.styleable.OutlineButton_cornerRadius;

  public static final int outlineButtonStrokeColor = R.styleable.OutlineButton_strokeColor;

  public static final int outlineButtonStrokeWidth = R.styleable.OutlineButton_strokeWidth;

  public static final int outlineButtonRippleColor = R.styleable.OutlineButton_rippleColor;

  public static final int outlineButtonRippleEnabled = R.styleable.OutlineButton_rippleEnabled;

  /**
   * TextButton's set has only two indexes here: ripple colour and whether ripple is enabled.
   */
  public static final int[] textButton = R.styleable.TextButton;

  public static final int textButtonRippleColor = R.styleable.TextButton_rippleColor;

  public static final int textButtonRippleEnabled = R.styleable.TextButton_rippleEnabled;

  public static final int[] AutoAlignmentTextView = R.styleable.AutoAlignmentTextView;

  /**
   * Index of the autoAlignment attribute, the only index listed for this view.
   */
  public static final int AutoAlignmentTextView_autoAlignment = R.styleable.AutoAlignmentTextView_autoAlignment;

  public static final int[] AutoSizeTextInputEditText = R.styleable.AutoSizeTextInputEditText;

  /**
   * The upper and lower bounds of the text's size range are read by these two indexes.
   */
  public static final int AutoSizeTextInputEditText_maxTextSize = R.styleable.AutoSizeTextInputEditText_maxTextSize;

  public static final int AutoSizeTextInputEditText_minTextSize = R.styleable.AutoSizeTextInputEditText_minTextSize;

  public static final int[] DrawableSizeableTextView = R.styleable.DrawableSizeableTextView;

  /**
   * Index of the drawableSize attribute, the only one listed for this view.
   */
  public static final int DrawableSizeableTextView_drawableSize = R.styleable.DrawableSizeableTextView_drawableSize;

  public static final int[] UnderLineTextView = R.styleable.UnderLineTextView;

  /**
   * Thickness and colour of the underline, read with the UnderLineTextView array.
   */
  public static final int UnderLineTextView_underLineThickness = R.styleable.UnderLineTextView_underLineThickness;

  public static final int UnderLineTextView_underLineColor = R.styleable.UnderLineTextView_underLineColor;

  /**
   * The alias UnderLineTextView_dashOn reads the attribute underLineDashOn, and dashOff below
   * reads underLineDashOff.
   */
  public static final int UnderLineTextView_dashOn = R.styleable.UnderLineTextView_underLineDashOn;

  public static final int UnderLineTextView_dashOff = R.styleable.UnderLineTextView_underLineDashOff;

  /**
   * Index of the showUnderLine attribute, the last entry in this set.
   */
  public static final int UnderLineTextView_showUnderLine = R.styleable.UnderLineTextView_showUnderLine;
}
