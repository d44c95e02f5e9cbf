/*
 * Binds the order center layout to typed references for a back image, a status container and five
 * FrameLayout containers. Inflate loads the layout and passes its root to bind. Bind looks up each
 * ID among the root's descendants in resource-name order and throws a NullPointerException naming
 * the first one absent. When all are found, the holder stores them in public final fields. This
 * class puts nothing inside the containers; it only guarantees they exist when the binding is
 * built.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ActivityOrderCenterBinding implements ViewBinding {

  /**
   * Root of the inflated hierarchy; bind casts it to LinearLayout after all lookups succeed.
   */
  @NonNull private final LinearLayout rootLayout;

  /**
   * Looked up from cl_status_and_action but typed as FrameLayout. The view at that ID in this
   * layout must be a FrameLayout or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull public final FrameLayout statusAndActionLayout;

  /**
   * Each fl_ container field is bound from the fl_ ID with the matching stem; bind references none
   * of their children, only checks that the containers exist.
   */
  @NonNull public final FrameLayout convertOrdersLayout;

  @NonNull public final FrameLayout exchangeLayout;

  @NonNull public final FrameLayout fiatCurrencyLayout;

  @NonNull public final FrameLayout onChainOrderLayout;

  @NonNull public final FrameLayout perpetualLayout;

  @NonNull public final ImageView backIcon;

  /**
   * Private, so instances come only from bind after every view passed its null check.
   */
  private ActivityOrderCenterBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout statusAndActionLayout, @NonNull FrameLayout convertOrdersLayout,
      @NonNull FrameLayout exchangeLayout, @NonNull FrameLayout fiatCurrencyLayout,
      @NonNull FrameLayout onChainOrderLayout, @NonNull FrameLayout perpetualLayout,
      @NonNull ImageView backIcon) {
    this.rootLayout = rootLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.convertOrdersLayout = convertOrdersLayout;
    this.exchangeLayout = exchangeLayout;
    this.fiatCurrencyLayout = fiatCurrencyLayout;
    this.onChainOrderLayout = onChainOrderLayout;
    this.perpetualLayout = perpetualLayout;
    this.backIcon = backIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCenterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checked in order: cl_status_and_action, the five fl_ IDs alphabetically, then iv_back. So if
    // fl_exchange and iv_back are both absent, the message names fl_exchange.
    missingId: {
      id = R.id.cl_status_and_action;
      FrameLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.fl_convert_orders;
      FrameLayout convertOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (convertOrdersLayout == null) {
        break missingId;
      }

      id = R.id.fl_exchange;
      FrameLayout exchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLayout == null) {
        break missingId;
      }

      id = R.id.fl_fiat_currency;
      FrameLayout fiatCurrencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fiatCurrencyLayout == null) {
        break missingId;
      }

      id = R.id.fl_on_chain_order;
      FrameLayout onChainOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (onChainOrderLayout == null) {
        break missingId;
      }

      id = R.id.fl_perpetual;
      FrameLayout perpetualLayout = ViewBindings.findChildViewById(rootView, id);
      if (perpetualLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityOrderCenterBinding((LinearLayout) rootView, statusAndActionLayout,
          convertOrdersLayout, exchangeLayout, fiatCurrencyLayout, onChainOrderLayout,
          perpetualLayout, backIcon);
    }
    // id still holds the ID whose lookup failed, turned into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
