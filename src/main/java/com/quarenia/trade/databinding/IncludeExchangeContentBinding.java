/*
 * Binds the spot trading body: a ConstraintLayout content area, the bidding countdown, the order
 * book, the spot order area, the buy and sell forms, and a ViewStub for the market mask. inflate
 * builds the layout from R.layout.include_exchange_content and hands its root to bind. bind finds
 * each included layout by id and builds a nested binding for it with that binding's own bind,
 * which checks its own children. The first id that cannot be found, at this level or inside a
 * nested bind, ends binding with a NullPointerException that names it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The spot trading body: the bidding countdown, the order book, the order area with its buy and sell forms, and the stub of the market mask.
 */
public final class IncludeExchangeContentBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind passes the root in without a cast and any root view type is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final IncludeExchangeCountDownBinding includeCountDown;

  @NonNull
  public final IncludeExchangeCountDownBinding includeExchangeCountDown;

  @NonNull
  public final IncludeExchangeOrderBookAreaBinding includeOrderBookArea;

  @NonNull
  public final IncludeExchangeOrderBookAreaBinding includeExchangeOrderBookArea;

  @NonNull
  public final IncludeExchangeOrderBookAreaBinding orderBookArea;

  @NonNull
  public final IncludeExchangeSpotOrderAreaBinding orderArea;

  @NonNull
  public final IncludeExchangeContentBuyFormBinding buyForm;

  @NonNull
  public final IncludeExchangeContentSellFormBinding sellForm;

  /**
   * A ViewStub: when it is inflated later it replaces itself in its parent, and this reference
   * then points to a stub that is no longer in the layout.
   */
  @NonNull
  public final ViewStub maskStub;

  /**
   * Private; bind is the only caller, and it passes every argument already checked or bound.
   */
  private IncludeExchangeContentBinding(@NonNull View rootView, @NonNull ConstraintLayout clContent, @NonNull IncludeExchangeCountDownBinding includeCountDown, @NonNull IncludeExchangeCountDownBinding includeExchangeCountDown, @NonNull IncludeExchangeOrderBookAreaBinding includeOrderBookArea, @NonNull IncludeExchangeOrderBookAreaBinding includeExchangeOrderBookArea, @NonNull IncludeExchangeOrderBookAreaBinding orderBookArea, @NonNull IncludeExchangeSpotOrderAreaBinding orderArea, @NonNull IncludeExchangeContentBuyFormBinding buyForm, @NonNull IncludeExchangeContentSellFormBinding sellForm, @NonNull ViewStub maskStub) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.includeCountDown = includeCountDown;
    this.includeExchangeCountDown = includeExchangeCountDown;
    this.includeOrderBookArea = includeOrderBookArea;
    this.includeExchangeOrderBookArea = includeExchangeOrderBookArea;
    this.orderBookArea = orderBookArea;
    this.orderArea = orderArea;
    this.buyForm = buyForm;
    this.sellForm = sellForm;
    this.maskStub = maskStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeExchangeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeExchangeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.include_exchange_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeExchangeContentBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup breaks out with id still set, and the code after the
    // block reports it.
    missingId: {
      id = R.id.cl_content;
      // The search runs below the root, so an id set on the root view itself is not matched.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.include_count_down;
      View includeCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (includeCountDownView == null) {
        break missingId;
      }
      IncludeExchangeCountDownBinding includeCountDown = IncludeExchangeCountDownBinding.bind(includeCountDownView);

      id = R.id.include_count_down;
      View includeExchangeCountDownView = ViewBindings.findChildViewById(rootView, id);
      if (includeExchangeCountDownView == null) {
        break missingId;
      }
      IncludeExchangeCountDownBinding includeExchangeCountDown = IncludeExchangeCountDownBinding.bind(includeExchangeCountDownView);

      id = R.id.order_book_area;
      View includeOrderBookAreaView = ViewBindings.findChildViewById(rootView, id);
      if (includeOrderBookAreaView == null) {
        break missingId;
      }
      IncludeExchangeOrderBookAreaBinding includeOrderBookArea = IncludeExchangeOrderBookAreaBinding.bind(includeOrderBookAreaView);

      id = R.id.order_book_area;
      View includeExchangeOrderBookAreaView = ViewBindings.findChildViewById(rootView, id);
      if (includeExchangeOrderBookAreaView == null) {
        break missingId;
      }
      IncludeExchangeOrderBookAreaBinding includeExchangeOrderBookArea = IncludeExchangeOrderBookAreaBinding.bind(includeExchangeOrderBookAreaView);

      id = R.id.order_book_area;
      View orderBookAreaView = ViewBindings.findChildViewById(rootView, id);
      if (orderBookAreaView == null) {
        break missingId;
      }
      IncludeExchangeOrderBookAreaBinding orderBookArea = IncludeExchangeOrderBookAreaBinding.bind(orderBookAreaView);

      id = R.id.order_area;
      View orderAreaView = ViewBindings.findChildViewById(rootView, id);
      if (orderAreaView == null) {
        break missingId;
      }
      // The nested bind checks the order area's own children and throws for any it cannot find
      // before the forms below are looked up.
      IncludeExchangeSpotOrderAreaBinding orderArea = IncludeExchangeSpotOrderAreaBinding.bind(orderAreaView);

      // Both forms contain a view with id submit_button; each form's bind searches only below its
      // own root, so each gets the button inside its own form.
      id = R.id.buy_form;
      View buyFormView = ViewBindings.findChildViewById(rootView, id);
      if (buyFormView == null) {
        break missingId;
      }
      IncludeExchangeContentBuyFormBinding buyForm = IncludeExchangeContentBuyFormBinding.bind(buyFormView);

      id = R.id.sell_form;
      View sellFormView = ViewBindings.findChildViewById(rootView, id);
      if (sellFormView == null) {
        break missingId;
      }
      IncludeExchangeContentSellFormBinding sellForm = IncludeExchangeContentSellFormBinding.bind(sellFormView);

      id = R.id.mask_stub;
      // The stub is taken as found and left uninflated; the view it stands for does not exist
      // until something inflates it.
      ViewStub maskStub = ViewBindings.findChildViewById(rootView, id);
      if (maskStub == null) {
        break missingId;
      }

      // Fields receive the arguments in parameter order, so this argument list has to follow the
      // constructor's order.
      return new IncludeExchangeContentBinding(rootView, clContent, includeCountDown, includeExchangeCountDown, includeOrderBookArea, includeExchangeOrderBookArea, orderBookArea, orderArea, buyForm, sellForm, maskStub);
    }
    // The name comes from the last id assigned before the break, so it is the first view bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
