/*
 * Binds the nine required children of the item_assets_history layout to typed fields, so a list
 * row can set its balance, change, month, operation and time texts directly. inflate creates the
 * row and always routes it through bind. bind checks each ID in the sorted order of the names and
 * throws a NullPointerException naming the first one it cannot find. getRoot exposes the top
 * LinearLayout. Every field is final and filled once, so a binding always points at the views of
 * one inflated row.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAssetsHistoryBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot. bind casts the view it is given to LinearLayout only
   * when it builds the instance.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView assetBalanceTitle;

  @NonNull
  public final TextView assetBalanceValue;

  @NonNull
  public final TextView assetChangeTitle;

  @NonNull
  public final TextView assetChangeValue;

  @NonNull
  public final TextView assetsText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final TextView timeText;

  /**
   * Held as a plain View, with no cast, so any view type under view_divider satisfies bind.
   */
  @NonNull
  public final View dividerView;

  private ItemAssetsHistoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView assetBalanceTitle, @NonNull TextView assetBalanceValue,
      @NonNull TextView assetChangeTitle, @NonNull TextView assetChangeValue,
      @NonNull TextView assetsText, @NonNull TextView monthText, @NonNull TextView operationText,
      @NonNull TextView timeText, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.assetBalanceTitle = assetBalanceTitle;
    this.assetBalanceValue = assetBalanceValue;
    this.assetChangeTitle = assetChangeTitle;
    this.assetChangeValue = assetChangeValue;
    this.assetsText = assetsText;
    this.monthText = monthText;
    this.operationText = operationText;
    this.timeText = timeText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAssetsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The row's layout params are then left for
    // whoever adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here. It is added to only when attachToParent is
    // true, and that case needs a non-null parent.
    View view = inflater.inflate(R.layout.item_assets_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemAssetsHistoryBinding bind(@NonNull View view) {
    // The lookups nest one inside the other, and viewId is set just before each one. A failure
    // anywhere leaves the failed ID in viewId for the message below.
    int viewId = R.id.tv_asset_balance_title;
    TextView assetBalanceTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_asset_balance_title);
    if (assetBalanceTitle != null) {
      viewId = R.id.tv_asset_balance_value;
      TextView assetBalanceValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_asset_balance_value);
      if (assetBalanceValue != null) {
        viewId = R.id.tv_asset_change_title;
        TextView assetChangeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_asset_change_title);
        if (assetChangeTitle != null) {
          viewId = R.id.tv_asset_change_value;
          TextView assetChangeValue = (TextView) ViewBindings.findChildViewById(view, R.id.tv_asset_change_value);
          if (assetChangeValue != null) {
            viewId = R.id.tv_assets;
            TextView assetsText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_assets);
            if (assetsText != null) {
              viewId = R.id.tv_month;
              TextView monthText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_month);
              if (monthText != null) {
                viewId = R.id.tv_operation;
                TextView operationText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_operation);
                if (operationText != null) {
                  viewId = R.id.tv_time;
                  TextView timeText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time);
                  if (timeText != null) {
                    viewId = R.id.view_divider;
                    View dividerView = ViewBindings.findChildViewById(view, R.id.view_divider);
                    if (dividerView != null) {
                      // The root cast happens only after all nine children are found. A missing
                      // child is therefore reported as a NullPointerException before a wrong root
                      // type could raise ClassCastException.
                      return new ItemAssetsHistoryBinding((LinearLayout) view, assetBalanceTitle,
                          assetBalanceValue, assetChangeTitle, assetChangeValue, assetsText,
                          monthText, operationText, timeText, dividerView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Names only the first absent ID. If both tv_month and tv_time are missing, tv_month comes
    // first in lookup order, so the message names tv_month.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
