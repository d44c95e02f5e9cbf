/*
 * Binds the eight child views of the amount-filter dialog layout, whose root is a LinearLayout,
 * including the amount input, the confirm button and three text views. inflate creates the layout
 * and passes its root to bind. bind looks up each child by id and either returns a full binding or
 * throws, naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentP2pFilterAmountsBinding implements ViewBinding {
  /**
   * Only returned through getRoot; the cast in bind makes it a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton confirmButton;

  @NonNull
  public final ClearEditText amountsEditText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout amountsLayout;

  @NonNull
  public final TextView fiatText;

  @NonNull
  public final TextView millionText;

  @NonNull
  public final TextView thousandText;

  @NonNull
  public final TextView titleText;

  /**
   * Callable only from bind. Its argument order matches the constructor call in bind, which is how
   * each view reaches the right field.
   */
  private DialogFragmentP2pFilterAmountsBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton confirmButton, @NonNull ClearEditText amountsEditText,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout amountsLayout,
      @NonNull TextView fiatText, @NonNull TextView millionText, @NonNull TextView thousandText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.amountsEditText = amountsEditText;
    this.closeIcon = closeIcon;
    this.amountsLayout = amountsLayout;
    this.fiatText = fiatText;
    this.millionText = millionText;
    this.thousandText = thousandText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pFilterAmountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pFilterAmountsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is always the inflated root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_filter_amounts, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight lookups proceed alphabetically by id name, from btn_confirm to tv_title, and the
   * first one that returns null is reported. A view whose class differs from its variable's type
   * causes a ClassCastException instead.
   */
  @NonNull
  public static DialogFragmentP2pFilterAmountsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      FillButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_amounts;
      ClearEditText amountsEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountsEditText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_amounts;
      LinearLayout amountsLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountsLayout == null) {
        break missingId;
      }

      id = R.id.tv_fiat;
      TextView fiatText = ViewBindings.findChildViewById(rootView, id);
      if (fiatText == null) {
        break missingId;
      }

      id = R.id.tv_million;
      TextView millionText = ViewBindings.findChildViewById(rootView, id);
      if (millionText == null) {
        break missingId;
      }

      id = R.id.tv_thousand;
      TextView thousandText = ViewBindings.findChildViewById(rootView, id);
      if (thousandText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached when every view was found; the root must be a LinearLayout for this cast to
      // succeed.
      return new DialogFragmentP2pFilterAmountsBinding((LinearLayout) rootView, confirmButton,
          amountsEditText, closeIcon, amountsLayout, fiatText, millionText, thousandText, titleText);
    }
    // Turns the failing numeric id into a readable package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
