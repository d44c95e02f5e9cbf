/*
 * Wraps the inflated settings layout view_kline_setting_content and gives typed, non-null
 * references to its child views. Callers either use one of the two inflate methods, which both end
 * in bind, or call bind on a view tree they already hold. bind looks up every required id in a
 * fixed order and builds the binding only when all are found; the first absent id stops it with a
 * NullPointerException that names that resource. Seven pairs of public fields point at the same
 * view, so either name of a pair reaches one instance. An instance holds no other state, and its
 * fields never change after construction.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

/**
 * Final, and built only through bind, so every instance has all of its view fields set to views
 * that were actually found.
 */
public final class ViewKlineSettingContentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * CommonCheckBox comes from the app's widget package; bind enforces this class, so a view of
   * another class under cb_current_order makes bind throw ClassCastException.
   */
  @NonNull
  public final CommonCheckBox cbCurrentOrder;

  @NonNull
  public final CommonCheckBox cbCurrentPosition;

  @NonNull
  public final CommonCheckBox cbOrderDisplay;

  /** cbOrderDisplay under the name its callers use. */
  @NonNull
  public final CommonCheckBox optionCheckBox;

  @NonNull
  public final LinearLayout groupChartDisplay;

  @NonNull
  public final ImageView ivCurrentOrderArrow;

  @NonNull
  public final ImageView ivCurrentPositionArrow;

  @NonNull
  public final LinearLayout llCandleType;

  @NonNull
  public final ConstraintLayout llChartDisplayCard;

  @NonNull
  public final ConstraintLayout llChartHeight;

  @NonNull
  public final LinearLayout llCoordinateType;

  @NonNull
  public final LinearLayout llCrossAbstract;

  @NonNull
  public final ConstraintLayout llCurrentOrderRow;

  @NonNull
  public final ConstraintLayout llCurrentPositionRow;

  @NonNull
  public final LinearLayout llHistoryOrderRow;

  /** llHistoryOrderRow under the name its callers use. */
  @NonNull
  public final LinearLayout optionRow;

  @NonNull
  public final LinearLayout llTimezone;

  @NonNull
  public final LinearLayout llTimezoneSelector;

  @NonNull
  public final LinearLayout llTradeDisplay;

  @NonNull
  public final LinearLayout llTradeDisplayCard;

  @NonNull
  public final LinearLayout llWindowTransparent;

  /**
   * The six radio buttons are bound on their own, apart from the three RadioGroups further down;
   * nothing in this class records which group holds which button.
   */
  @NonNull
  public final RadioButton rbHollow;

  @NonNull
  public final RadioButton rbLinear;

  @NonNull
  public final RadioButton rbLog;

  @NonNull
  public final RadioButton rbSolid;

  @NonNull
  public final RadioButton rbWindowFloating;

  @NonNull
  public final RadioButton rbWindowTop;

  @NonNull
  public final RadioGroup rgCandleType;

  /** rgCandleType under the name its callers use. */
  @NonNull
  public final RadioGroup candleTypeGroup;

  @NonNull
  public final RadioGroup rgCoordinateType;

  /** rgCoordinateType under the name its callers use. */
  @NonNull
  public final RadioGroup coordinateTypeGroup;

  @NonNull
  public final RadioGroup rgCrossAbstract;

  /** rgCrossAbstract under the name its callers use. */
  @NonNull
  public final RadioGroup crossAbstractGroup;

  /**
   * Both seek bars are typed as AppCompatSeekBar, so the views under sb_chart_height and
   * sb_window_transparent must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatSeekBar sbChartHeight;

  /** sbChartHeight under the name its callers use. */
  @NonNull
  public final AppCompatSeekBar chartHeightSeekBar;

  @NonNull
  public final AppCompatSeekBar sbWindowTransparent;

  /** sbWindowTransparent under the name its callers use. */
  @NonNull
  public final AppCompatSeekBar windowTransparentSeekBar;

  @NonNull
  public final TextView tvChartDisplayTitle;

  @NonNull
  public final TextView tvChartHeightLabel;

  @NonNull
  public final TextView tvCurrentOrder;

  @NonNull
  public final TextView tvCurrentPosition;

  /**
   * Typed as UnderLineTextView rather than TextView, so bind requires the view under
   * tv_order_display to be that class or a subclass.
   */
  @NonNull
  public final UnderLineTextView tvOrderDisplay;

  @NonNull
  public final TextView tvTimezone;

  /**
   * Plain View fields accept a view of any class under their id, so bind can only fail here when
   * the id is absent, never on a type check.
   */
  @NonNull
  public final View viewChartDisplayCardBg;

  @NonNull
  public final View viewSeekbarBg;

  private ViewKlineSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull CommonCheckBox cbCurrentOrder, @NonNull CommonCheckBox cbCurrentPosition,
      @NonNull CommonCheckBox cbOrderDisplay, @NonNull LinearLayout groupChartDisplay,
      @NonNull ImageView ivCurrentOrderArrow, @NonNull ImageView ivCurrentPositionArrow,
      @NonNull LinearLayout llCandleType, @NonNull ConstraintLayout llChartDisplayCard,
      @NonNull ConstraintLayout llChartHeight, @NonNull LinearLayout llCoordinateType,
      @NonNull LinearLayout llCrossAbstract, @NonNull ConstraintLayout llCurrentOrderRow,
      @NonNull ConstraintLayout llCurrentPositionRow, @NonNull LinearLayout llHistoryOrderRow,
      @NonNull LinearLayout llTimezone, @NonNull LinearLayout llTimezoneSelector,
      @NonNull LinearLayout llTradeDisplay, @NonNull LinearLayout llTradeDisplayCard,
      @NonNull LinearLayout llWindowTransparent, @NonNull RadioButton rbHollow,
      @NonNull RadioButton rbLinear, @NonNull RadioButton rbLog, @NonNull RadioButton rbSolid,
      @NonNull RadioButton rbWindowFloating, @NonNull RadioButton rbWindowTop,
      @NonNull RadioGroup rgCandleType, @NonNull RadioGroup rgCoordinateType,
      @NonNull RadioGroup rgCrossAbstract, @NonNull AppCompatSeekBar sbChartHeight,
      @NonNull AppCompatSeekBar sbWindowTransparent, @NonNull TextView tvChartDisplayTitle,
      @NonNull TextView tvChartHeightLabel, @NonNull TextView tvCurrentOrder,
      @NonNull TextView tvCurrentPosition, @NonNull UnderLineTextView tvOrderDisplay,
      @NonNull TextView tvTimezone, @NonNull View viewChartDisplayCardBg,
      @NonNull View viewSeekbarBg) {
    this.rootView = rootView;
    this.cbCurrentOrder = cbCurrentOrder;
    this.cbCurrentPosition = cbCurrentPosition;
    this.cbOrderDisplay = cbOrderDisplay;
    // The alias gets the same reference, so listeners or state set through optionCheckBox are seen
    // through cbOrderDisplay as well.
    this.optionCheckBox = cbOrderDisplay;
    this.groupChartDisplay = groupChartDisplay;
    this.ivCurrentOrderArrow = ivCurrentOrderArrow;
    this.ivCurrentPositionArrow = ivCurrentPositionArrow;
    this.llCandleType = llCandleType;
    this.llChartDisplayCard = llChartDisplayCard;
    this.llChartHeight = llChartHeight;
    this.llCoordinateType = llCoordinateType;
    this.llCrossAbstract = llCrossAbstract;
    this.llCurrentOrderRow = llCurrentOrderRow;
    this.llCurrentPositionRow = llCurrentPositionRow;
    this.llHistoryOrderRow = llHistoryOrderRow;
    // One argument feeds both llHistoryOrderRow and optionRow; no second lookup is made for the
    // alias.
    this.optionRow = llHistoryOrderRow;
    this.llTimezone = llTimezone;
    this.llTimezoneSelector = llTimezoneSelector;
    this.llTradeDisplay = llTradeDisplay;
    this.llTradeDisplayCard = llTradeDisplayCard;
    this.llWindowTransparent = llWindowTransparent;
    this.rbHollow = rbHollow;
    this.rbLinear = rbLinear;
    this.rbLog = rbLog;
    this.rbSolid = rbSolid;
    this.rbWindowFloating = rbWindowFloating;
    this.rbWindowTop = rbWindowTop;
    this.rgCandleType = rgCandleType;
    // The same pattern covers the three radio groups here and the two seek bars below: each
    // constructor argument is stored in two fields.
    this.candleTypeGroup = rgCandleType;
    this.rgCoordinateType = rgCoordinateType;
    this.coordinateTypeGroup = rgCoordinateType;
    this.rgCrossAbstract = rgCrossAbstract;
    this.crossAbstractGroup = rgCrossAbstract;
    this.sbChartHeight = sbChartHeight;
    this.chartHeightSeekBar = sbChartHeight;
    this.sbWindowTransparent = sbWindowTransparent;
    this.windowTransparentSeekBar = sbWindowTransparent;
    this.tvChartDisplayTitle = tvChartDisplayTitle;
    this.tvChartHeightLabel = tvChartHeightLabel;
    this.tvCurrentOrder = tvCurrentOrder;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvOrderDisplay = tvOrderDisplay;
    this.tvTimezone = tvTimezone;
    this.viewChartDisplayCardBg = viewChartDisplayCardBg;
    this.viewSeekbarBg = viewSeekbarBg;
  }

  /**
   * Returns the root with its narrower LinearLayout type, which Java allows as a covariant
   * override of the ViewBinding method that returns View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot build LayoutParams for the root, so the root's
   * layout attributes are dropped until some container adds it.
   */
  @NonNull
  public static ViewKlineSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only so it can derive LayoutParams; attaching is done
   * afterwards with addView. Passing attachToParent as true requires a non-null parent, because
   * addView is called on it.
   */
  @NonNull
  public static ViewKlineSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than the parent; bind
    // needs that root, since it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.view_kline_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's root is the inflated view, not the parent, whichever way
    // attachToParent was set.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all of these ids, so it can bind a tree inflated
   * elsewhere. The lookups run in declaration order, and only the first missing id is reported.
   */
  @NonNull
  public static ViewKlineSettingContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The block's normal end is a return, so the code after it runs only through a break, and id
    // then still holds the id whose lookup failed.
    missingId: {
      id = R.id.cb_current_order;
      // findChildViewById is generic, so this assignment inserts a cast; a view of another class
      // under this id throws ClassCastException here instead of yielding null.
      CommonCheckBox cbCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentOrder == null) {
        break missingId;
      }

      id = R.id.cb_current_position;
      CommonCheckBox cbCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (cbCurrentPosition == null) {
        break missingId;
      }

      id = R.id.cb_order_display;
      CommonCheckBox cbOrderDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cbOrderDisplay == null) {
        break missingId;
      }

      id = R.id.group_chart_display;
      LinearLayout groupChartDisplay = ViewBindings.findChildViewById(rootView, id);
      if (groupChartDisplay == null) {
        break missingId;
      }

      id = R.id.iv_current_order_arrow;
      ImageView ivCurrentOrderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentOrderArrow == null) {
        break missingId;
      }

      id = R.id.iv_current_position_arrow;
      ImageView ivCurrentPositionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentPositionArrow == null) {
        break missingId;
      }

      // The layout containers are looked up after the check boxes and icons; the order matters
      // only for which id the error names when more than one is absent.
      id = R.id.ll_candle_type;
      LinearLayout llCandleType = ViewBindings.findChildViewById(rootView, id);
      if (llCandleType == null) {
        break missingId;
      }

      id = R.id.ll_chart_display_card;
      ConstraintLayout llChartDisplayCard = ViewBindings.findChildViewById(rootView, id);
      if (llChartDisplayCard == null) {
        break missingId;
      }

      id = R.id.ll_chart_height;
      ConstraintLayout llChartHeight = ViewBindings.findChildViewById(rootView, id);
      if (llChartHeight == null) {
        break missingId;
      }

      id = R.id.ll_coordinate_type;
      LinearLayout llCoordinateType = ViewBindings.findChildViewById(rootView, id);
      if (llCoordinateType == null) {
        break missingId;
      }

      id = R.id.ll_cross_abstract;
      LinearLayout llCrossAbstract = ViewBindings.findChildViewById(rootView, id);
      if (llCrossAbstract == null) {
        break missingId;
      }

      id = R.id.ll_current_order_row;
      ConstraintLayout llCurrentOrderRow = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentOrderRow == null) {
        break missingId;
      }

      id = R.id.ll_current_position_row;
      ConstraintLayout llCurrentPositionRow = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentPositionRow == null) {
        break missingId;
      }

      // ll_history_order_row is looked up once and later fills both llHistoryOrderRow and
      // optionRow.
      id = R.id.ll_history_order_row;
      LinearLayout llHistoryOrderRow = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryOrderRow == null) {
        break missingId;
      }

      id = R.id.ll_timezone;
      LinearLayout llTimezone = ViewBindings.findChildViewById(rootView, id);
      if (llTimezone == null) {
        break missingId;
      }

      id = R.id.ll_timezone_selector;
      LinearLayout llTimezoneSelector = ViewBindings.findChildViewById(rootView, id);
      if (llTimezoneSelector == null) {
        break missingId;
      }

      id = R.id.ll_trade_display;
      LinearLayout llTradeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llTradeDisplay == null) {
        break missingId;
      }

      id = R.id.ll_trade_display_card;
      LinearLayout llTradeDisplayCard = ViewBindings.findChildViewById(rootView, id);
      if (llTradeDisplayCard == null) {
        break missingId;
      }

      id = R.id.ll_window_transparent;
      LinearLayout llWindowTransparent = ViewBindings.findChildViewById(rootView, id);
      if (llWindowTransparent == null) {
        break missingId;
      }

      // If rb_log and rg_candle_type were both missing, the lookups reach rb_log first, so the
      // message names rb_log and never mentions rg_candle_type.
      id = R.id.rb_hollow;
      RadioButton rbHollow = ViewBindings.findChildViewById(rootView, id);
      if (rbHollow == null) {
        break missingId;
      }

      id = R.id.rb_linear;
      RadioButton rbLinear = ViewBindings.findChildViewById(rootView, id);
      if (rbLinear == null) {
        break missingId;
      }

      id = R.id.rb_log;
      RadioButton rbLog = ViewBindings.findChildViewById(rootView, id);
      if (rbLog == null) {
        break missingId;
      }

      id = R.id.rb_solid;
      RadioButton rbSolid = ViewBindings.findChildViewById(rootView, id);
      if (rbSolid == null) {
        break missingId;
      }

      id = R.id.rb_window_floating;
      RadioButton rbWindowFloating = ViewBindings.findChildViewById(rootView, id);
      if (rbWindowFloating == null) {
        break missingId;
      }

      id = R.id.rb_window_top;
      RadioButton rbWindowTop = ViewBindings.findChildViewById(rootView, id);
      if (rbWindowTop == null) {
        break missingId;
      }

      // Each radio group is fetched by its own id rather than through the buttons found above, so
      // a group that is absent fails here even when all of its buttons were found.
      id = R.id.rg_candle_type;
      RadioGroup rgCandleType = ViewBindings.findChildViewById(rootView, id);
      if (rgCandleType == null) {
        break missingId;
      }

      id = R.id.rg_coordinate_type;
      RadioGroup rgCoordinateType = ViewBindings.findChildViewById(rootView, id);
      if (rgCoordinateType == null) {
        break missingId;
      }

      id = R.id.rg_cross_abstract;
      RadioGroup rgCrossAbstract = ViewBindings.findChildViewById(rootView, id);
      if (rgCrossAbstract == null) {
        break missingId;
      }

      // The seek bars are looked up by their own ids; the aliases chartHeightSeekBar and
      // windowTransparentSeekBar need no extra lookup.
      id = R.id.sb_chart_height;
      AppCompatSeekBar sbChartHeight = ViewBindings.findChildViewById(rootView, id);
      if (sbChartHeight == null) {
        break missingId;
      }

      id = R.id.sb_window_transparent;
      AppCompatSeekBar sbWindowTransparent = ViewBindings.findChildViewById(rootView, id);
      if (sbWindowTransparent == null) {
        break missingId;
      }

      id = R.id.tv_chart_display_title;
      TextView tvChartDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartDisplayTitle == null) {
        break missingId;
      }

      id = R.id.tv_chart_height_label;
      TextView tvChartHeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChartHeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_order;
      TextView tvCurrentOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentOrder == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      // The class of this view is checked by the cast at this assignment, as with the check boxes.
      id = R.id.tv_order_display;
      UnderLineTextView tvOrderDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDisplay == null) {
        break missingId;
      }

      id = R.id.tv_timezone;
      TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
      if (tvTimezone == null) {
        break missingId;
      }

      id = R.id.view_chart_display_card_bg;
      View viewChartDisplayCardBg = ViewBindings.findChildViewById(rootView, id);
      if (viewChartDisplayCardBg == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required id resolved.
      id = R.id.view_seekbar_bg;
      View viewSeekbarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekbarBg == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout passes every child lookup
      // and then throws ClassCastException. The argument order must match the constructor's
      // parameters one for one.
      return new ViewKlineSettingContentBinding((LinearLayout) rootView, cbCurrentOrder,
          cbCurrentPosition, cbOrderDisplay, groupChartDisplay, ivCurrentOrderArrow,
          ivCurrentPositionArrow, llCandleType, llChartDisplayCard, llChartHeight, llCoordinateType,
          llCrossAbstract, llCurrentOrderRow, llCurrentPositionRow, llHistoryOrderRow, llTimezone,
          llTimezoneSelector, llTradeDisplay, llTradeDisplayCard, llWindowTransparent, rbHollow,
          rbLinear, rbLog, rbSolid, rbWindowFloating, rbWindowTop, rgCandleType, rgCoordinateType,
          rgCrossAbstract, sbChartHeight, sbWindowTransparent, tvChartDisplayTitle,
          tvChartHeightLabel, tvCurrentOrder, tvCurrentPosition, tvOrderDisplay, tvTimezone,
          viewChartDisplayCardBg, viewSeekbarBg);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, such as one
    // ending in :id/rb_log, so the error can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes as a NullPointerException, so code that wants to recover from a failed
    // bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
