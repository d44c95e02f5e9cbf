/*
 * Binds the asset-history filter layout, whose root is a LinearLayout, to eight required child
 * views held in final fields. inflate builds the tree and passes its root to bind, which checks
 * each ID in a fixed order and builds the binding through the private constructor only if all are
 * found. Otherwise bind throws a NullPointerException naming the first missing ID. getRoot returns
 * the LinearLayout for display.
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
import com.quarenia.trade.widget.selecor.SelectorCommonView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentAssetHistoryFilterBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the other dialogs' roots; bind casts to this class, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SelectorCommonView scvTypeSelect;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAssetTitle;

  /**
   * Bound to tv_confirm but typed FillButton; the view carrying that ID must be a FillButton or
   * the typed lookup throws ClassCastException, and tvReset has the same rule with OutlineButton.
   */
  @NonNull
  public final FillButton tvConfirm;

  @NonNull
  public final OutlineButton tvReset;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Private, leaving bind as the only path in, so the arguments have already been checked for
   * null.
   */
  private DialogFragmentAssetHistoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SelectorCommonView scvTypeSelect,
      @NonNull TextView tvAsset, @NonNull TextView tvAssetTitle, @NonNull FillButton tvConfirm,
      @NonNull OutlineButton tvReset, @NonNull TextView tvTitle, @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.scvTypeSelect = scvTypeSelect;
    this.tvAsset = tvAsset;
    this.tvAssetTitle = tvAssetTitle;
    this.tvConfirm = tvConfirm;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAssetHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAssetHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root that bind expects rather than
    // parent.
    View root = inflater.inflate(R.layout.dialog_fragment_asset_history_filter, parent, false);
    // parent must be non-null here, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAssetHistoryFilterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break jumps to the throw with id set to the lookup that failed; only eight successes
    // reach the return.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scv_type_select;
      SelectorCommonView scvTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (scvTypeSelect == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset_title;
      TextView tvAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FillButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      OutlineButton tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every child is found, so a root of another class throws
      // ClassCastException here.
      return new DialogFragmentAssetHistoryFilterBinding((LinearLayout) rootView, ivClose,
          scvTypeSelect, tvAsset, tvAssetTitle, tvConfirm, tvReset, tvTitle, tvTypeLabel);
    }
    // Resolves the failed id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
