/*
 * Binds the dialog layout whose LinearLayout root contains a confirm FillButton, an upgrade
 * TextButton, an inner LinearLayout container and a level TextView. inflate(inflater) delegates to
 * the three-argument inflate with no parent, which inflates the layout and hands the root to bind.
 * bind resolves the four children in a fixed order and either returns a fully populated binding or
 * throws NullPointerException. Since the constructor is private, outside code obtains instances
 * only through bind or inflate.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.TextButton;

public final class DialogReferBaseProportionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final TextButton btnUpgradeLevel;

  @NonNull
  public final LinearLayout llProportionContainer;

  @NonNull
  public final TextView tvLevelType;

  private DialogReferBaseProportionBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull TextButton btnUpgradeLevel,
      @NonNull LinearLayout llProportionContainer, @NonNull TextView tvLevelType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnUpgradeLevel = btnUpgradeLevel;
    this.llProportionContainer = llProportionContainer;
    this.tvLevelType = tvLevelType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferBaseProportionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout params from, so the
    // root's layout_ attributes are not applied, and false means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferBaseProportionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_refer_base_proportion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferBaseProportionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The views are checked in this order, and the first failure ends the search; a layout
      // lacking both btn_confirm and tv_level_type reports only btn_confirm.
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_upgrade_level;
      TextButton btnUpgradeLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeLevel == null) {
        break missingId;
      }

      id = R.id.ll_proportion_container;
      LinearLayout llProportionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llProportionContainer == null) {
        break missingId;
      }

      id = R.id.tv_level_type;
      TextView tvLevelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelType == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a LinearLayout; a root of another type throws
      // ClassCastException here, after all four children were already found.
      return new DialogReferBaseProportionBinding((LinearLayout) rootView, btnConfirm,
          btnUpgradeLevel, llProportionContainer, tvLevelType);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it as
    // package:type/name so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
