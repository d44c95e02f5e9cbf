/*
 * Wraps the fragment_price_remind_create layout, a scrolling form with a value entry field, rows
 * for remind type, frequency and value, their labels, a unit label, a warning label and a confirm
 * button. Callers inflate it, or bind a view they already have, and then read the widgets through
 * public fields. bind checks the nine views in a fixed order and builds the binding only when all
 * of them are found. Otherwise it throws with the name of the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

@SuppressWarnings("all")
public final class FragmentPriceRemindCreateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final DigitalFontEditText etRemindValue;

  @NonNull
  public final LinearLayout llRemindFrequency;

  @NonNull
  public final LinearLayout llRemindType;

  @NonNull
  public final LinearLayout llRemindValue;

  @NonNull
  public final TextView tvRemindFrequency;

  @NonNull
  public final TextView tvRemindType;

  @NonNull
  public final TextView tvRemindUnit;

  @NonNull
  public final TextView tvRemindWarning;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPriceRemindCreateBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull DigitalFontEditText etRemindValue,
      @NonNull LinearLayout llRemindFrequency, @NonNull LinearLayout llRemindType,
      @NonNull LinearLayout llRemindValue, @NonNull TextView tvRemindFrequency,
      @NonNull TextView tvRemindType, @NonNull TextView tvRemindUnit,
      @NonNull TextView tvRemindWarning) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etRemindValue = etRemindValue;
    this.llRemindFrequency = llRemindFrequency;
    this.llRemindType = llRemindType;
    this.llRemindValue = llRemindValue;
    this.tvRemindFrequency = tvRemindFrequency;
    this.tvRemindType = tvRemindType;
    this.tvRemindUnit = tvRemindUnit;
    this.tvRemindWarning = tvRemindWarning;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView root, the view a fragment would hand back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentPriceRemindCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceRemindCreateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does it only when asked, so bind
    // always receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_price_remind_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceRemindCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // Lookups run in the order written and stop at the first miss, so when several views are
    // absent only the earliest one, starting with btn_confirm, is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_remind_value;
      // A view found under this id but of another class fails this cast with ClassCastException
      // rather than the missing-view error.
      DigitalFontEditText etRemindValue = (DigitalFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemindValue == null) {
        break missingId;
      }

      id = R.id.ll_remind_frequency;
      LinearLayout llRemindFrequency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemindFrequency == null) {
        break missingId;
      }

      id = R.id.ll_remind_type;
      LinearLayout llRemindType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemindType == null) {
        break missingId;
      }

      id = R.id.ll_remind_value;
      LinearLayout llRemindValue = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRemindValue == null) {
        break missingId;
      }

      id = R.id.tv_remind_frequency;
      TextView tvRemindFrequency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindFrequency == null) {
        break missingId;
      }

      id = R.id.tv_remind_type;
      TextView tvRemindType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindType == null) {
        break missingId;
      }

      id = R.id.tv_remind_unit;
      TextView tvRemindUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindUnit == null) {
        break missingId;
      }

      id = R.id.tv_remind_warning;
      TextView tvRemindWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindWarning == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a NestedScrollView.
      return new FragmentPriceRemindCreateBinding((NestedScrollView) rootView, btnConfirm,
          etRemindValue, llRemindFrequency, llRemindType, llRemindValue, tvRemindFrequency,
          tvRemindType, tvRemindUnit, tvRemindWarning);
    }
    // getResourceName turns the failed id into its full name, for example
    // package:id/tv_remind_unit, which makes the message readable; it throws its own
    // NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
