/*
 * Holds typed references to the views of the price-remind screen: a LinearLayout root, an action
 * bar sub-layout, three text views, a divider and a CustomViewPager. There are two ways in. The
 * inflate methods build the view tree from the activity_price_remind layout and pass it to bind,
 * or a caller can run bind on a tree it already has. Both ways end in the private constructor.
 * bind looks up each child by id in a fixed order and stops at the first one that is absent, so an
 * instance never holds a null field.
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

import com.appsflyer.R;
import com.quarenia.trade.base.component.viewpager.CustomViewPager;

public final class ActivityPriceRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a binding object for the action bar's sub-layout, not its root view, so that
   * sub-layout's children are reached through this object.
   */
  @NonNull
  public final ViewActionbarStartTitleEndLabelBinding actionBar;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceRate;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final CustomViewPager vpPriceRemind;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private ActivityPriceRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbarStartTitleEndLabelBinding actionBar, @NonNull TextView tvMarket,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceRate, @NonNull View viewDivider,
      @NonNull CustomViewPager vpPriceRemind) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
    this.tvPriceRate = tvPriceRate;
    this.viewDivider = viewDivider;
    this.vpPriceRemind = vpPriceRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPriceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPriceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build layout params for the root. Attachment is always false
    // here and is done below with addView, so the tree is complete before bind runs. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.activity_price_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPriceRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the exception below.
    int id;
    // Each lookup stores its id before searching. If tv_price is missing, tv_market has already
    // been found, id holds tv_price's id at the break, and the lookups after it never run.
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ViewActionbarStartTitleEndLabelBinding binding_actionBar = ViewActionbarStartTitleEndLabelBinding.bind(actionBar);

      id = com.quarenia.trade.play.R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_price_rate;
      TextView tvPriceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRate == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.vp_price_remind;
      CustomViewPager vpPriceRemind = ViewBindings.findChildViewById(rootView, id);
      if (vpPriceRemind == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityPriceRemindBinding((LinearLayout) rootView, binding_actionBar, tvMarket,
          tvPrice, tvPriceRate, viewDivider, vpPriceRemind);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
