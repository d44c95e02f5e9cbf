/*
 * Wraps the dialog_fragment_p2p_orders_filter layout: a LinearLayout root with confirm, reset and
 * close controls, an inner content layout, two RadioGroups and six RadioButtons. It also holds
 * text views for start and end time, fiat type, status, title and trade coin. inflate creates the
 * hierarchy and passes it to bind, which looks up all eighteen children by ID. bind builds the
 * object only when each child exists; otherwise it throws with the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentP2pOrdersFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final OutlineButton resetButton;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * An inner LinearLayout found by ID under the root; it is not the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Each RadioButton is held and looked up by its own ID, independently of the RadioGroups, so a
   * button is found wherever it sits under the root. bind does not check which group, if any,
   * contains it.
   */
  @NonNull
  public final RadioButton last60DaysRadio;

  @NonNull
  public final RadioButton last90DaysRadio;

  @NonNull
  public final RadioButton timeRangeAllRadio;

  @NonNull
  public final RadioButton tradeTypeAllRadio;

  @NonNull
  public final RadioButton tradeTypeBuyRadio;

  @NonNull
  public final RadioButton tradeTypeSellRadio;

  @NonNull
  public final RadioGroup dateRangeGroup;

  @NonNull
  public final RadioGroup tradeTypeGroup;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView fiatType;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tradeCoin;

  /**
   * Only bind calls this, after all eighteen lookups have returned non-null views, so each final
   * field is non-null. Six arguments are RadioButtons and six are TextViews, so their order must
   * match the field assignments.
   */
  private DialogFragmentP2pOrdersFilterBinding(@NonNull LinearLayout root,
      @NonNull FillButton confirmButton, @NonNull OutlineButton resetButton,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout contentLayout,
      @NonNull RadioButton last60DaysRadio, @NonNull RadioButton last90DaysRadio,
      @NonNull RadioButton timeRangeAllRadio, @NonNull RadioButton tradeTypeAllRadio,
      @NonNull RadioButton tradeTypeBuyRadio, @NonNull RadioButton tradeTypeSellRadio,
      @NonNull RadioGroup dateRangeGroup, @NonNull RadioGroup tradeTypeGroup,
      @NonNull TextView endTime, @NonNull TextView fiatType, @NonNull TextView startTime,
      @NonNull TextView status, @NonNull TextView title, @NonNull TextView tradeCoin) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.resetButton = resetButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.last60DaysRadio = last60DaysRadio;
    this.last90DaysRadio = last90DaysRadio;
    this.timeRangeAllRadio = timeRangeAllRadio;
    this.tradeTypeAllRadio = tradeTypeAllRadio;
    this.tradeTypeBuyRadio = tradeTypeBuyRadio;
    this.tradeTypeSellRadio = tradeTypeSellRadio;
    this.dateRangeGroup = dateRangeGroup;
    this.tradeTypeGroup = tradeTypeGroup;
    this.endTime = endTime;
    this.fiatType = fiatType;
    this.startTime = startTime;
    this.status = status;
    this.title = title;
    this.tradeCoin = tradeCoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentP2pOrdersFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds or shows the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pOrdersFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root is not added during inflation and a given parent only
    // shapes layout parameters. The addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_orders_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pOrdersFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of checks decides which ID is reported. With rb_last_90_days and tv_status both
    // absent, the break happens at rb_last_90_days, and the views found before it, such as
    // btn_confirm and ll_content, are discarded.
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rb_last_60_days;
      RadioButton last60DaysRadio = ViewBindings.findChildViewById(rootView, id);
      if (last60DaysRadio == null) {
        break missingId;
      }

      id = R.id.rb_last_90_days;
      RadioButton last90DaysRadio = ViewBindings.findChildViewById(rootView, id);
      if (last90DaysRadio == null) {
        break missingId;
      }

      id = R.id.rb_time_range_all;
      RadioButton timeRangeAllRadio = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeAllRadio == null) {
        break missingId;
      }

      id = R.id.rb_trade_type_all;
      RadioButton tradeTypeAllRadio = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeAllRadio == null) {
        break missingId;
      }

      id = R.id.rb_trade_type_buy;
      RadioButton tradeTypeBuyRadio = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeBuyRadio == null) {
        break missingId;
      }

      id = R.id.rb_trade_type_sell;
      RadioButton tradeTypeSellRadio = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeSellRadio == null) {
        break missingId;
      }

      // Assignments cast to the declared class, so an rg_date_range view that is not a RadioGroup
      // throws ClassCastException here rather than the missing-view message.
      id = R.id.rg_date_range;
      RadioGroup dateRangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeGroup == null) {
        break missingId;
      }

      id = R.id.rg_trade_type;
      RadioGroup tradeTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeGroup == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.tv_fiat_type;
      TextView fiatType = ViewBindings.findChildViewById(rootView, id);
      if (fiatType == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_trade_coin;
      TextView tradeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tradeCoin == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; bind on any other root type
      // throws ClassCastException.
      return new DialogFragmentP2pOrdersFilterBinding((LinearLayout) rootView, confirmButton,
          resetButton, closeIcon, contentLayout, last60DaysRadio, last90DaysRadio, timeRangeAllRadio,
          tradeTypeAllRadio, tradeTypeBuyRadio, tradeTypeSellRadio, dateRangeGroup, tradeTypeGroup,
          endTime, fiatType, startTime, status, title, tradeCoin);
    }
    // Runs only after a break. The remembered integer ID becomes its resource name, and the
    // NullPointerException carries that name to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
