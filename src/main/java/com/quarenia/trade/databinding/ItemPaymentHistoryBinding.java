/*
 * Maps the twenty-one required children of the item_payment_history layout onto public final
 * fields of one holder rooted at a LinearLayout. inflate builds the view tree and hands it to
 * bind, and bind can also be called on a root produced elsewhere. bind looks up each child in a
 * fixed order, leaves the labeled block on the first null and reports that id. A successful return
 * therefore means every field is set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id tv_assert_name; the field name and the id are spelled differently, so search
   * the layout for tv_assert_name when changing it.
   */
  @NonNull
  public final TextView assetNameText;

  @NonNull
  public final TextView convertAfterText;

  @NonNull
  public final TextView convertBeforeText;

  @NonNull
  public final ImageView convertIcon;

  /**
   * Typed as LinearLayout because bind assigns the ll_convert_content lookup to that type; a view
   * of another class under this id fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout convertContent;

  @NonNull
  public final TextView convertTitle;

  @NonNull
  public final TextView exchangePayText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final TextView payAmountTitle;

  @NonNull
  public final LinearLayout payAmountContent;

  @NonNull
  public final TextView payPersonNameText;

  @NonNull
  public final TextView payPersonTitle;

  @NonNull
  public final TextView paymentMonthText;

  @NonNull
  public final TextView paymentStatusText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTitle;

  /**
   * spaceTitle and itemLine are plain Views, so their layout entries may be of any view class.
   */
  @NonNull
  public final View spaceTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  /**
   * Parameters come in lookup order rather than field declaration order, and each assignment below
   * matches them by name; reordering this list also means rechecking the positional call in bind.
   */
  private ItemPaymentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView convertIcon, @NonNull ImageView iconImage,
      @NonNull LinearLayout convertContent, @NonNull LinearLayout payAmountContent,
      @NonNull View spaceTitle, @NonNull TextView assetNameText,
      @NonNull TextView convertAfterText, @NonNull TextView convertBeforeText,
      @NonNull TextView convertTitle, @NonNull TextView exchangePayText,
      @NonNull TextView payAmountText, @NonNull TextView payAmountTitle,
      @NonNull TextView payPersonNameText, @NonNull TextView payPersonTitle,
      @NonNull TextView paymentMonthText, @NonNull TextView paymentStatusText,
      @NonNull TextView statusText, @NonNull TextView statusTitle, @NonNull TextView timeText,
      @NonNull TextView timeTitle, @NonNull View itemLine) {
    this.rootView = rootView;
    this.convertIcon = convertIcon;
    this.iconImage = iconImage;
    this.convertContent = convertContent;
    this.payAmountContent = payAmountContent;
    this.spaceTitle = spaceTitle;
    this.assetNameText = assetNameText;
    this.convertAfterText = convertAfterText;
    this.convertBeforeText = convertBeforeText;
    this.convertTitle = convertTitle;
    this.exchangePayText = exchangePayText;
    this.payAmountText = payAmountText;
    this.payAmountTitle = payAmountTitle;
    this.payPersonNameText = payPersonNameText;
    this.payPersonTitle = payPersonTitle;
    this.paymentMonthText = paymentMonthText;
    this.paymentStatusText = paymentStatusText;
    this.statusText = statusText;
    this.statusTitle = statusTitle;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
    this.itemLine = itemLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. addView below attaches it only
    // when asked, and bind always receives that root.
    View root = inflater.inflate(R.layout.item_payment_history, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Any break skips the constructor call and falls through to the error lines after the block.
    missingId: {
      // Lookups run in alphabetical order of id name, from iv_convert_icon to view_item_line, and
      // that order decides which id is reported when several are absent: with tv_time and
      // view_item_line both missing, the message names tv_time.
      id = R.id.iv_convert_icon;
      ImageView convertIcon = ViewBindings.findChildViewById(rootView, id);
      if (convertIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_convert_content;
      LinearLayout convertContent = ViewBindings.findChildViewById(rootView, id);
      if (convertContent == null) {
        break missingId;
      }

      id = R.id.ll_pay_amount_content;
      LinearLayout payAmountContent = ViewBindings.findChildViewById(rootView, id);
      if (payAmountContent == null) {
        break missingId;
      }

      id = R.id.space_title;
      View spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_assert_name;
      TextView assetNameText = ViewBindings.findChildViewById(rootView, id);
      if (assetNameText == null) {
        break missingId;
      }

      id = R.id.tv_convert_after;
      TextView convertAfterText = ViewBindings.findChildViewById(rootView, id);
      if (convertAfterText == null) {
        break missingId;
      }

      id = R.id.tv_convert_before;
      TextView convertBeforeText = ViewBindings.findChildViewById(rootView, id);
      if (convertBeforeText == null) {
        break missingId;
      }

      id = R.id.tv_convert_title;
      TextView convertTitle = ViewBindings.findChildViewById(rootView, id);
      if (convertTitle == null) {
        break missingId;
      }

      id = R.id.tv_exchange_pay;
      TextView exchangePayText = ViewBindings.findChildViewById(rootView, id);
      if (exchangePayText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView payAmountText = ViewBindings.findChildViewById(rootView, id);
      if (payAmountText == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount_title;
      TextView payAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (payAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_person_name;
      TextView payPersonNameText = ViewBindings.findChildViewById(rootView, id);
      if (payPersonNameText == null) {
        break missingId;
      }

      id = R.id.tv_pay_person_title;
      TextView payPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (payPersonTitle == null) {
        break missingId;
      }

      id = R.id.tv_payment_month;
      TextView paymentMonthText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMonthText == null) {
        break missingId;
      }

      id = R.id.tv_payment_status;
      TextView paymentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.view_item_line;
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups return non-null. The root is cast to
      // LinearLayout after the lookups, so a missing child is reported before a wrong root type.
      return new ItemPaymentHistoryBinding((LinearLayout) rootView, convertIcon, iconImage,
          convertContent, payAmountContent, spaceTitle, assetNameText, convertAfterText,
          convertBeforeText, convertTitle, exchangePayText, payAmountText, payAmountTitle,
          payPersonNameText, payPersonTitle, paymentMonthText, paymentStatusText, statusText,
          statusTitle, timeText, timeTitle, itemLine);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException with that name appended, for example ending in
    // id/view_item_line when only the divider is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
