/*
 * Gives the floating window collect markets layout typed handles to twenty-five child views, from
 * buttons and icons to a RecyclerView of market pairs and a nested ConstraintLayout of actions.
 * Its root is a FrameLayout, not a ConstraintLayout, so getRoot and the cast in bind use that
 * type. inflate builds the layout and passes its root to bind, which looks up each required id in
 * the order of the constructor's parameters and builds the binding only if all are found. The
 * first id not found is turned into its resource name and thrown in a NullPointerException, so a
 * created binding never holds a null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item floating window collect markets that the code reads.
 */
public final class ItemFloatingWindowCollectMarketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAddMarket;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ConstraintLayout clActions;

  /**
   * dialog, drag_handle, normal_mode_content, normal_mode_extra, perpetual_tag and tx_open_window
   * are held as plain View, so their lookups accept any widget type under those ids.
   */
  @NonNull
  public final View dialog;

  @NonNull
  public final View dragHandle;

  @NonNull
  public final ImageView ivAddMarket;

  @NonNull
  public final ImageView ivBack;

  /**
   * Separate from dragHandle: iv_drag_handle is required as an ImageView while drag_handle may be
   * any view.
   */
  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final ImageView ivPerpetualTag;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final View normalModeContent;

  @NonNull
  public final View normalModeExtra;

  @NonNull
  public final View perpetualTag;

  @NonNull
  public final RecyclerView rvMarketPairs;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvMarketName;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvWindowSetting;

  @NonNull
  public final TextView txDisplayType1;

  @NonNull
  public final TextView txDisplayType2;

  @NonNull
  public final View txOpenWindow;

  /**
   * Private and called only from bind with all twenty-five views already found, so parameter order
   * must match the order bind passes them.
   */
  private ItemFloatingWindowCollectMarketsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddMarket, @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull ConstraintLayout clActions, @NonNull View dialog, @NonNull View dragHandle, @NonNull ImageView ivAddMarket, @NonNull ImageView ivBack, @NonNull ImageView ivDragHandle, @NonNull ImageView ivPerpetualTag, @NonNull ImageView ivTop, @NonNull View normalModeContent, @NonNull View normalModeExtra, @NonNull View perpetualTag, @NonNull RecyclerView rvMarketPairs, @NonNull TextView tvChangeRate, @NonNull TextView tvEdit, @NonNull TextView tvEmpty, @NonNull TextView tvLastPrice, @NonNull TextView tvMarketName, @NonNull TextView tvRemove, @NonNull TextView tvWindowSetting, @NonNull TextView txDisplayType1, @NonNull TextView txDisplayType2, @NonNull View txOpenWindow) {
    this.rootView = rootView;
    this.btnAddMarket = btnAddMarket;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.clActions = clActions;
    this.dialog = dialog;
    this.dragHandle = dragHandle;
    this.ivAddMarket = ivAddMarket;
    this.ivBack = ivBack;
    this.ivDragHandle = ivDragHandle;
    this.ivPerpetualTag = ivPerpetualTag;
    this.ivTop = ivTop;
    this.normalModeContent = normalModeContent;
    this.normalModeExtra = normalModeExtra;
    this.perpetualTag = perpetualTag;
    this.rvMarketPairs = rvMarketPairs;
    this.tvChangeRate = tvChangeRate;
    this.tvEdit = tvEdit;
    this.tvEmpty = tvEmpty;
    this.tvLastPrice = tvLastPrice;
    this.tvMarketName = tvMarketName;
    this.tvRemove = tvRemove;
    this.tvWindowSetting = tvWindowSetting;
    this.txDisplayType1 = txDisplayType1;
    this.txDisplayType2 = txDisplayType2;
    this.txOpenWindow = txOpenWindow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingWindowCollectMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, so its XML layout_ attributes get no parameters until the
    // caller adds it to a container with some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingWindowCollectMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new FrameLayout root, which bind
    // needs, rather than the parent; parent still decides the root's layout parameters.
    View root = inflater.inflate(R.layout.item_floating_window_collect_markets, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingWindowCollectMarketsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so a break leaves it naming the first view not found and
    // skips every later search. With tv_edit absent, the sixteen earlier lookups succeed, id holds
    // the tv_edit id and the eight after it are never run.
    missingId: {
      id = R.id.btn_add_market;
      TextView btnAddMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMarket == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_actions;
      // The result is cast to ConstraintLayout on assignment; a view of another type under
      // cl_actions throws ClassCastException rather than breaking.
      ConstraintLayout clActions = ViewBindings.findChildViewById(rootView, id);
      if (clActions == null) {
        break missingId;
      }

      id = R.id.dialog;
      // Plain View type: only a missing dialog id breaks here, never its widget type.
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      View dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_add_market;
      ImageView ivAddMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMarket == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_drag_handle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = R.id.iv_perpetual_tag;
      ImageView ivPerpetualTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPerpetualTag == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.normal_mode_content;
      View normalModeContent = ViewBindings.findChildViewById(rootView, id);
      if (normalModeContent == null) {
        break missingId;
      }

      id = R.id.normal_mode_extra;
      View normalModeExtra = ViewBindings.findChildViewById(rootView, id);
      if (normalModeExtra == null) {
        break missingId;
      }

      id = R.id.perpetual_tag;
      View perpetualTag = ViewBindings.findChildViewById(rootView, id);
      if (perpetualTag == null) {
        break missingId;
      }

      id = R.id.rv_market_pairs;
      // Cast to RecyclerView on assignment, so a view of another type under rv_market_pairs throws
      // ClassCastException.
      RecyclerView rvMarketPairs = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketPairs == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_window_setting;
      TextView tvWindowSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvWindowSetting == null) {
        break missingId;
      }

      id = R.id.tx_display_type1;
      // tx_display_type1 and tx_display_type2 are separate required ids; either one missing stops
      // the binding.
      TextView txDisplayType1 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType1 == null) {
        break missingId;
      }

      id = R.id.tx_display_type2;
      TextView txDisplayType2 = ViewBindings.findChildViewById(rootView, id);
      if (txDisplayType2 == null) {
        break missingId;
      }

      id = R.id.tx_open_window;
      // Last lookup; reaching the return below means all twenty-five views were found.
      View txOpenWindow = ViewBindings.findChildViewById(rootView, id);
      if (txOpenWindow == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other type throws ClassCastException.
      return new ItemFloatingWindowCollectMarketsBinding((FrameLayout) rootView, btnAddMarket, btnDelete, btnSave, clActions, dialog, dragHandle, ivAddMarket, ivBack, ivDragHandle, ivPerpetualTag, ivTop, normalModeContent, normalModeExtra, perpetualTag, rvMarketPairs, tvChangeRate, tvEdit, tvEmpty, tvLastPrice, tvMarketName, tvRemove, tvWindowSetting, txDisplayType1, txDisplayType2, txOpenWindow);
    }
    // Reached only by a break; getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
