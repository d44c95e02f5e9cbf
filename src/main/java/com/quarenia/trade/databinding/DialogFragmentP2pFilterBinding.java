/*
 * Binds the fourteen child views of the P2P filter dialog layout, whose root is a LinearLayout:
 * cancel and confirm buttons, a sort RadioGroup with three RadioButtons, two SwitchButtons with
 * their frames, and several text views. Both inflate overloads pass the inflated root to bind.
 * bind resolves each child by id and builds the binding, or throws, naming the first id not found.
 * The radio buttons and their group are looked up independently, and nothing here checks that the
 * buttons sit inside the group.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogFragmentP2pFilterBinding implements ViewBinding {
  /**
   * Available only through getRoot; bind's cast makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final RadioButton completeCountRadio;

  @NonNull
  public final RadioButton completeRateRadio;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout onlyNormalLayout;

  @NonNull
  public final FrameLayout tradedLayout;

  @NonNull
  public final LinearLayout otherContainerLayout;

  @NonNull
  public final RadioButton priceRadio;

  /**
   * Bound on its own, separate from the three RadioButton fields, so the checked button can be
   * read either from the group or from each button.
   */
  @NonNull
  public final RadioGroup sortByGroup;

  @NonNull
  public final SwitchButton onlyNormalSwitch;

  @NonNull
  public final SwitchButton tradedSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tradedLabelText;

  /**
   * Private, so instances exist only after bind has found all fourteen views. The parameter order
   * (buttons, frames, icon, container, radios, group, switches, texts) is not the field order, and
   * bind's call must follow it exactly.
   */
  private DialogFragmentP2pFilterBinding(@NonNull LinearLayout rootView,
      @NonNull OutlineButton cancelButton, @NonNull FillButton confirmButton,
      @NonNull FrameLayout onlyNormalLayout, @NonNull FrameLayout tradedLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout otherContainerLayout,
      @NonNull RadioButton completeCountRadio, @NonNull RadioButton completeRateRadio,
      @NonNull RadioButton priceRadio, @NonNull RadioGroup sortByGroup,
      @NonNull SwitchButton onlyNormalSwitch, @NonNull SwitchButton tradedSwitch,
      @NonNull TextView titleText, @NonNull TextView tradedLabelText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.onlyNormalLayout = onlyNormalLayout;
    this.tradedLayout = tradedLayout;
    this.closeIcon = closeIcon;
    this.otherContainerLayout = otherContainerLayout;
    this.completeCountRadio = completeCountRadio;
    this.completeRateRadio = completeRateRadio;
    this.priceRadio = priceRadio;
    this.sortByGroup = sortByGroup;
    this.onlyNormalSwitch = onlyNormalSwitch;
    this.tradedSwitch = tradedSwitch;
    this.titleText = titleText;
    this.tradedLabelText = tradedLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the returned view is the layout root, not the parent. A given parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_filter, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go in alphabetical order of id name, from btn_cancel to tv_traded_label; with several
   * views missing, only the first is reported. A view of another class, such as a plain switch
   * where SwitchButton is expected, fails with a ClassCastException.
   */
  @NonNull
  public static DialogFragmentP2pFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      OutlineButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fl_only_normal;
      FrameLayout onlyNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlyNormalLayout == null) {
        break missingId;
      }

      id = R.id.fl_traded;
      FrameLayout tradedLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradedLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_other_container;
      LinearLayout otherContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherContainerLayout == null) {
        break missingId;
      }

      id = R.id.rb_complete_count;
      RadioButton completeCountRadio = ViewBindings.findChildViewById(rootView, id);
      if (completeCountRadio == null) {
        break missingId;
      }

      id = R.id.rb_complete_rate;
      RadioButton completeRateRadio = ViewBindings.findChildViewById(rootView, id);
      if (completeRateRadio == null) {
        break missingId;
      }

      id = R.id.rb_price;
      RadioButton priceRadio = ViewBindings.findChildViewById(rootView, id);
      if (priceRadio == null) {
        break missingId;
      }

      id = R.id.rg_sort_by;
      RadioGroup sortByGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortByGroup == null) {
        break missingId;
      }

      id = R.id.sw_only_normal;
      SwitchButton onlyNormalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (onlyNormalSwitch == null) {
        break missingId;
      }

      id = R.id.sw_traded;
      SwitchButton tradedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tradedSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_traded_label;
      TextView tradedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tradedLabelText == null) {
        break missingId;
      }

      // Reached only when all fourteen views exist; the root must be a LinearLayout or this cast
      // throws.
      return new DialogFragmentP2pFilterBinding((LinearLayout) rootView, cancelButton,
          confirmButton, onlyNormalLayout, tradedLayout, closeIcon, otherContainerLayout,
          completeCountRadio, completeRateRadio, priceRadio, sortByGroup, onlyNormalSwitch,
          tradedSwitch, titleText, tradedLabelText);
    }
    // id is the value assigned just before the failed lookup, shown as its package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a binding with a null field; a layout missing any listed view fails
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
