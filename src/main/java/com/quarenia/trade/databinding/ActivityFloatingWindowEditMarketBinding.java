/*
 * Binds the floating-window market-editing layout to typed fields for its required children. The
 * inflate overloads inflate the layout unattached, attach it if asked, then pass the root to bind.
 * bind checks nine ids in order and builds the instance only when all are found. Otherwise it
 * throws with the first missing resource name, so a returned instance has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Instances come only from bind or inflate. Adding a view means keeping the field, the constructor
 * parameter, the lookup and the argument aligned.
 */
public final class ActivityFloatingWindowEditMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnSave;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final RecyclerView rvMarketPairs;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txDisplayType1;

  @NonNull
  public final TextView txDisplayType2;

  /**
   * The constructor assigns fields without checks. bind has already guaranteed each argument is
   * non-null.
   */
  private ActivityFloatingWindowEditMarketBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnSave, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTitleContainer,
      @NonNull RecyclerView rvMarketPairs, @NonNull TextView tvEmpty, @NonNull TextView tvTitle,
      @NonNull TextView txDisplayType1, @NonNull TextView txDisplayType2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.llTitleContainer = llTitleContainer;
    this.rvMarketPairs = rvMarketPairs;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    this.txDisplayType1 = txDisplayType1;
    this.txDisplayType2 = txDisplayType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind cast and stored. It is the same object on every
    // call.
    return rootView;
  }

  @NonNull
  public static ActivityFloatingWindowEditMarketBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingWindowEditMarketBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be generated for it, while attachToRoot
    // stays false so the returned view is the layout's root.
    View root = inflater.inflate(R.layout.activity_floating_window_edit_market, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingWindowEditMarketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A break in this block jumps to the throw below, with id left at the failing lookup. For
    // example, a layout without btn_save fails on the first check, and the message names that id.
    missingId: {
      id = R.id.btn_save;
      FillButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_market_pairs;
      RecyclerView rvMarketPairs = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketPairs == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_display_type1;
      TextView txDisplayType1 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType1 == null) {
        break missingId;
      }

      id = R.id.tx_display_type2;
      TextView txDisplayType2 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup passes, so a root of another type
      // throws ClassCastException here.
      return new ActivityFloatingWindowEditMarketBinding((LinearLayout) rootView, btnSave,
          clStatusAndAction, ivBack, llTitleContainer, rvMarketPairs, tvEmpty, tvTitle,
          txDisplayType1, txDisplayType2);
    }
    // getResourceName turns the failed id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
