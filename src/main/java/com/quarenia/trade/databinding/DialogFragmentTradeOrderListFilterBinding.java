/*
 * Binds the order-list filter dialog layout to typed fields: a close icon, a date-picker
 * container, ten radio buttons, three radio groups and eight text views under a LinearLayout root.
 * inflate inflates the layout, attaches it if asked, then calls bind. bind looks up all
 * twenty-three views in id-name order and stops at the first one not found, reporting its resource
 * name in a NullPointerException. Only a complete set of views produces a binding, so every public
 * field of a returned instance refers to a view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentTradeOrderListFilterBinding implements ViewBinding {
    /**
     * Private and returned through getRoot. Unlike datePickerLayout, it is not looked up by id,
     * because bind receives it directly.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout datePickerLayout;

    /**
     * The ten radio buttons are held separately from the three RadioGroups. This class never
     * relates a button to a group, so which group each button belongs to comes only from the
     * layout.
     */
    @NonNull
    public final RadioButton allDaysRadio;

    @NonNull
    public final RadioButton last30DaysRadio;

    @NonNull
    public final RadioButton last7DaysRadio;

    @NonNull
    public final RadioButton noDateRadio;

    @NonNull
    public final RadioButton allDirectionRadio;

    @NonNull
    public final RadioButton buyDirectionRadio;

    @NonNull
    public final RadioButton sellDirectionRadio;

    @NonNull
    public final RadioButton allTypeRadio;

    @NonNull
    public final RadioButton marginTypeRadio;

    @NonNull
    public final RadioButton spotTypeRadio;

    /**
     * The groups sit alongside their buttons, so callers can work with a whole group's checked
     * state or with single options.
     */
    @NonNull
    public final RadioGroup dateFilterGroup;

    @NonNull
    public final RadioGroup directionFilterGroup;

    @NonNull
    public final RadioGroup typeFilterGroup;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView dateText;

    /**
     * Declared before the start-date field because members follow id-name order, where filter_end
     * sorts before filter_start; the order says nothing about dates.
     */
    @NonNull
    public final TextView filterEndDateText;

    @NonNull
    public final TextView filterStartDateText;

    @NonNull
    public final TextView marketFilterText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeLabelText;

    /**
     * Takes its twenty-four arguments in the order bind looks them up. Many arguments share a
     * type, so swapping two RadioButton or TextView arguments would still compile and silently
     * bind the wrong views.
     */
    private DialogFragmentTradeOrderListFilterBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView closeIcon, @NonNull LinearLayout datePickerLayout,
        @NonNull RadioButton allDaysRadio, @NonNull RadioButton last30DaysRadio,
        @NonNull RadioButton last7DaysRadio, @NonNull RadioButton noDateRadio,
        @NonNull RadioButton allDirectionRadio, @NonNull RadioButton buyDirectionRadio,
        @NonNull RadioButton sellDirectionRadio, @NonNull RadioButton allTypeRadio,
        @NonNull RadioButton marginTypeRadio, @NonNull RadioButton spotTypeRadio,
        @NonNull RadioGroup dateFilterGroup, @NonNull RadioGroup directionFilterGroup,
        @NonNull RadioGroup typeFilterGroup, @NonNull TextView confirmText,
        @NonNull TextView dateText, @NonNull TextView filterEndDateText,
        @NonNull TextView filterStartDateText, @NonNull TextView marketFilterText,
        @NonNull TextView resetText, @NonNull TextView titleText,
        @NonNull TextView typeLabelText) {
      this.rootView = rootView;
      this.closeIcon = closeIcon;
      this.datePickerLayout = datePickerLayout;
      this.allDaysRadio = allDaysRadio;
      this.last30DaysRadio = last30DaysRadio;
      this.last7DaysRadio = last7DaysRadio;
      this.noDateRadio = noDateRadio;
      this.allDirectionRadio = allDirectionRadio;
      this.buyDirectionRadio = buyDirectionRadio;
      this.sellDirectionRadio = sellDirectionRadio;
      this.allTypeRadio = allTypeRadio;
      this.marginTypeRadio = marginTypeRadio;
      this.spotTypeRadio = spotTypeRadio;
      this.dateFilterGroup = dateFilterGroup;
      this.directionFilterGroup = directionFilterGroup;
      this.typeFilterGroup = typeFilterGroup;
      this.confirmText = confirmText;
      this.dateText = dateText;
      this.filterEndDateText = filterEndDateText;
      this.filterStartDateText = filterStartDateText;
      this.marketFilterText = marketFilterText;
      this.resetText = resetText;
      this.titleText = titleText;
      this.typeLabelText = typeLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogFragmentTradeOrderListFilterBinding inflate(
        @NonNull LayoutInflater inflater) {
      // Without a parent the root gets no LayoutParams from its XML attributes, and the caller
      // must attach the returned root itself.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTradeOrderListFilterBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Always passes false so that the inflated root, not the parent, is what gets bound. The
      // parent still supplies the root's LayoutParams.
      View root = inflater.inflate(R.layout.dialog_fragment_trade_order_list_filter, parent, false);
      if (attachToParent) {
        // Throws NullPointerException if attachToParent is true and parent is null.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentTradeOrderListFilterBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // Each check breaks out of this block on the first null, leaving id set to the view that was
      // missing.
      missingId: {
        id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
          break missingId;
        }

        id = R.id.ll_date_picker;
        // A LinearLayout like the root, but it is found among the root's descendants, so the root
        // itself cannot satisfy this lookup.
        LinearLayout datePickerLayout = ViewBindings.findChildViewById(rootView, id);
        if (datePickerLayout == null) {
          break missingId;
        }

        id = R.id.rb_date_all_days;
        RadioButton allDaysRadio = ViewBindings.findChildViewById(rootView, id);
        if (allDaysRadio == null) {
          break missingId;
        }

        // Searched before last_7_days because '3' sorts before '7' in the id names, so if both are
        // absent the 30-day id is the one reported.
        id = R.id.rb_date_last_30_days;
        RadioButton last30DaysRadio = ViewBindings.findChildViewById(rootView, id);
        if (last30DaysRadio == null) {
          break missingId;
        }

        id = R.id.rb_date_last_7_days;
        RadioButton last7DaysRadio = ViewBindings.findChildViewById(rootView, id);
        if (last7DaysRadio == null) {
          break missingId;
        }

        id = R.id.rb_date_none;
        RadioButton noDateRadio = ViewBindings.findChildViewById(rootView, id);
        if (noDateRadio == null) {
          break missingId;
        }

        id = R.id.rb_direction_all;
        RadioButton allDirectionRadio = ViewBindings.findChildViewById(rootView, id);
        if (allDirectionRadio == null) {
          break missingId;
        }

        id = R.id.rb_direction_buy;
        RadioButton buyDirectionRadio = ViewBindings.findChildViewById(rootView, id);
        if (buyDirectionRadio == null) {
          break missingId;
        }

        id = R.id.rb_direction_sell;
        RadioButton sellDirectionRadio = ViewBindings.findChildViewById(rootView, id);
        if (sellDirectionRadio == null) {
          break missingId;
        }

        id = R.id.rb_type_all;
        RadioButton allTypeRadio = ViewBindings.findChildViewById(rootView, id);
        if (allTypeRadio == null) {
          break missingId;
        }

        id = R.id.rb_type_margin;
        RadioButton marginTypeRadio = ViewBindings.findChildViewById(rootView, id);
        if (marginTypeRadio == null) {
          break missingId;
        }

        id = R.id.rb_type_spot;
        RadioButton spotTypeRadio = ViewBindings.findChildViewById(rootView, id);
        if (spotTypeRadio == null) {
          break missingId;
        }

        // The groups are looked up after all their buttons, so a layout missing both a button and
        // its group reports the button.
        id = R.id.rg_date_filter;
        RadioGroup dateFilterGroup = ViewBindings.findChildViewById(rootView, id);
        if (dateFilterGroup == null) {
          break missingId;
        }

        id = R.id.rg_direction_filter;
        RadioGroup directionFilterGroup = ViewBindings.findChildViewById(rootView, id);
        if (directionFilterGroup == null) {
          break missingId;
        }

        id = R.id.rg_type_filter;
        RadioGroup typeFilterGroup = ViewBindings.findChildViewById(rootView, id);
        if (typeFilterGroup == null) {
          break missingId;
        }

        id = R.id.tv_confirm;
        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
        if (confirmText == null) {
          break missingId;
        }

        id = R.id.tv_date;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
          break missingId;
        }

        id = R.id.tv_filter_end_date;
        TextView filterEndDateText = ViewBindings.findChildViewById(rootView, id);
        if (filterEndDateText == null) {
          break missingId;
        }

        id = R.id.tv_filter_start_date;
        TextView filterStartDateText = ViewBindings.findChildViewById(rootView, id);
        if (filterStartDateText == null) {
          break missingId;
        }

        id = R.id.tv_market_filter;
        TextView marketFilterText = ViewBindings.findChildViewById(rootView, id);
        if (marketFilterText == null) {
          break missingId;
        }

        id = R.id.tv_reset;
        TextView resetText = ViewBindings.findChildViewById(rootView, id);
        if (resetText == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.tv_type_label;
        TextView typeLabelText = ViewBindings.findChildViewById(rootView, id);
        if (typeLabelText == null) {
          break missingId;
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException once all
        // twenty-three views were found.
        return new DialogFragmentTradeOrderListFilterBinding((LinearLayout) rootView, closeIcon,
            datePickerLayout, allDaysRadio, last30DaysRadio, last7DaysRadio, noDateRadio,
            allDirectionRadio, buyDirectionRadio, sellDirectionRadio, allTypeRadio, marginTypeRadio,
            spotTypeRadio, dateFilterGroup, directionFilterGroup, typeFilterGroup, confirmText,
            dateText, filterEndDateText, filterStartDateText, marketFilterText, resetText,
            titleText, typeLabelText);
      }
      // id holds the first id whose lookup returned null, and getResourceName gives its
      // package:type/entry name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
