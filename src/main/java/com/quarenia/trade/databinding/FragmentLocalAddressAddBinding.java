/*
 * Binds the fragment_local_address_add layout: inflate creates the view tree and bind finds two
 * ClearEditText inputs and four TextViews by id, in a fixed order. The private constructor then
 * stores them with the LinearLayout root. If any id is absent, bind throws a NullPointerException
 * with the name of the first one missing.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLocalAddressAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout a;

  /**
   * b and c hold the views found for et_account and et_remark, typed as the app's ClearEditText
   * widget so callers can use them without casting.
   */
  @NonNull
  public final ClearEditText b;

  @NonNull
  public final ClearEditText c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  private FragmentLocalAddressAddBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etAccount, @NonNull ClearEditText etRemark,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvConfirm,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvRemarkWarning) {
    this.a = rootView;
    this.b = etAccount;
    this.c = etRemark;
    this.d = tvAccountLabel;
    this.e = tvConfirm;
    this.f = tvRemarkLabel;
    this.g = tvRemarkWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.a;
  }

  @NonNull
  public static FragmentLocalAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalAddressAddBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned root as the inflated
    // LinearLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_local_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalAddressAddBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_account;
      // Lookups run in constructor order. A view with the right id but another type fails the cast
      // with ClassCastException instead of reaching the missing-view message.
      ClearEditText etAccount = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearEditText etRemark = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tv_account_label;
      TextView tvAccountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_remark_warning;
      TextView tvRemarkWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkWarning == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast fails after all six children were
      // found.
      return new FragmentLocalAddressAddBinding((LinearLayout) rootView, etAccount, etRemark,
          tvAccountLabel, tvConfirm, tvRemarkLabel, tvRemarkWarning);
    }
    // This line is reached only through a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
