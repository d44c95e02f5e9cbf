/*
 * Binds the price-reminder row, a RelativeLayout holding a switch, a delete check box, an icon and
 * two text views. inflate builds the row from its layout and hands the root to bind. bind looks up
 * each child once by id and keeps direct references, so holders can reuse them without searching
 * again. A row missing any of the five children is rejected at bind time with a
 * NullPointerException naming that child.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class ItemPriceRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchButton openButton;

  @NonNull
  public final AppCompatCheckBox deleteCheckBox;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final TextView remindFrequency;

  @NonNull
  public final TextView remindType;

  private ItemPriceRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchButton openButton, @NonNull AppCompatCheckBox deleteCheckBox,
      @NonNull ImageView rateIcon, @NonNull TextView remindFrequency,
      @NonNull TextView remindType) {
    this.rootView = rootView;
    this.openButton = openButton;
    this.deleteCheckBox = deleteCheckBox;
    this.rateIcon = rateIcon;
    this.remindFrequency = remindFrequency;
    this.remindType = remindType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPriceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPriceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root;
    // attachToRoot stays false and attaching is done below instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_price_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPriceRemindBinding.bind(root);
  }

  @NonNull
  public static ItemPriceRemindBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup returns null and the labeled block is left,
    // it still holds the id of the missing view; lookups run in a fixed order and only the first
    // absent child is reported.
    int id;
    missingId: {
      id = R.id.btn_open;
      SwitchButton openButton = ViewBindings.findChildViewById(rootView, R.id.btn_open);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.cb_delete;
      AppCompatCheckBox deleteCheckBox = ViewBindings.findChildViewById(rootView, R.id.cb_delete);
      if (deleteCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_rate;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, R.id.iv_rate);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.tv_remind_frequency;
      TextView remindFrequency = ViewBindings.findChildViewById(rootView, R.id.tv_remind_frequency);
      if (remindFrequency == null) {
        break missingId;
      }

      id = R.id.tv_remind_type;
      TextView remindType = ViewBindings.findChildViewById(rootView, R.id.tv_remind_type);
      if (remindType == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other view containing these ids fails
      // here with ClassCastException.
      return new ItemPriceRemindBinding((RelativeLayout) rootView, openButton, deleteCheckBox,
          rateIcon, remindFrequency, remindType);
    }
    // Example: if tv_remind_type is absent, id holds R.id.tv_remind_type and the message ends with
    // its full resource name in package:id/tv_remind_type form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
