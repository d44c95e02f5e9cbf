/*
 * Gives typed access to the views of the fragment_mobile_input layout: a Button, a
 * DigitalFontEditText, a LinearLayout and two TextViews, plus the root ConstraintLayout, which is
 * held as both rootView and containerLayout. bind looks up the five children by id in order and
 * throws naming the first one that is absent, so the private constructor only ever receives a full
 * set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;

public final class FragmentMobileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Same object as rootView; bind fills it from the root instead of a child lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as DigitalFontEditText, so a view of another class under et_mobile throws
   * ClassCastException at its lookup in bind.
   */
  @NonNull
  public final DigitalFontEditText etMobile;

  @NonNull
  public final LinearLayout llMobile;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvMobileTitle;

  private FragmentMobileInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout containerLayout,
      @NonNull DigitalFontEditText etMobile, @NonNull LinearLayout llMobile,
      @NonNull TextView tvCountryCode, @NonNull TextView tvMobileTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.containerLayout = containerLayout;
    this.etMobile = etMobile;
    this.llMobile = llMobile;
    this.tvCountryCode = tvCountryCode;
    this.tvMobileTitle = tvMobileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileInputBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks to the throw below. Example: if btn_confirm is absent, id holds
    // R.id.btn_confirm and the exception names it before the root is cast.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // No lookup is needed because this id belongs to the root; a root of another class throws
      // ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.et_mobile;
      DigitalFontEditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.ll_mobile;
      LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
      if (llMobile == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, once for rootView and once for containerLayout.
      return new FragmentMobileInputBinding((ConstraintLayout) rootView, btnConfirm, containerLayout,
          etMobile, llMobile, tvCountryCode, tvMobileTitle);
    }
    // Converts the int id into its package:id/entry resource name so the message can name the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
