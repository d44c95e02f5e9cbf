/*
 * Wraps the deposit-detail screen's layout so callers get typed references to its views instead of
 * calling findViewById themselves. The three-argument inflate creates the view tree from the
 * layout resource and passes it to bind, and the one-argument inflate calls it with no parent.
 * bind resolves each required child by ID and fails at once if any is absent; it can also be
 * called directly on a tree inflated elsewhere. The resolved views are held in final fields, and
 * the root LinearLayout is returned by getRoot, typically for setContentView. The action bar is an
 * included layout, so it is held as its own nested binding rather than as a plain view.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * Instances are created only through bind, because the constructor is private, so every public
 * field points to a view found under the same root; a binding belongs to one inflated tree and
 * does not follow a different one.
 */
public final class ActivityDepositDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewActionbar3Binding actionBar;

  @NonNull
  public final ImageView addressCopyIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView addressTitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout chainTypeLayout;

  @NonNull
  public final TextView chainTypeText;

  @NonNull
  public final LinearLayout depositStatusAreaLayout;

  @NonNull
  public final TextWithDrawableView depositEddText;

  @NonNull
  public final TextView detailAmountText;

  @NonNull
  public final TextView detailStatusText;

  @NonNull
  public final ImageView finishCheckIcon;

  @NonNull
  public final TextView finishText;

  @NonNull
  public final TextView finishIndicatorText;

  @NonNull
  public final LinearLayout memoLayout;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView memoNameText;

  @NonNull
  public final ImageView processingCheckIcon;

  @NonNull
  public final TextView processingText;

  @NonNull
  public final TextView processingIndicatorText;

  @NonNull
  public final LinearLayout refundTipLayout;

  @NonNull
  public final TextView refundDescText;

  @NonNull
  public final ImageView refundCopyIcon;

  @NonNull
  public final LinearLayout refundValueLayout;

  @NonNull
  public final TextView refundValueText;

  @NonNull
  public final ImageView statusLogoIcon;

  @NonNull
  public final TextWithDrawableView statusText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView txIdCopyIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout tradeIdLayout;

  @NonNull
  public final TextView tradeIdText;

  @NonNull
  public final TextView typeText;

  /**
   * Parameter order must match the argument list in bind position by position; most parameters
   * share the TextView or ImageView type, so a swap still compiles and silently wires a field to
   * the wrong view.
   */
  private ActivityDepositDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewActionbar3Binding actionBar, @NonNull ImageView addressCopyIcon,
      @NonNull TextView addressText, @NonNull TextView addressTitleText,
      @NonNull TextView amountText, @NonNull LinearLayout chainTypeLayout,
      @NonNull TextView chainTypeText, @NonNull LinearLayout depositStatusAreaLayout,
      @NonNull TextWithDrawableView depositEddText, @NonNull TextView detailAmountText,
      @NonNull TextView detailStatusText, @NonNull ImageView finishCheckIcon,
      @NonNull TextView finishText, @NonNull TextView finishIndicatorText,
      @NonNull LinearLayout memoLayout, @NonNull TextView memoText, @NonNull TextView memoNameText,
      @NonNull ImageView processingCheckIcon, @NonNull TextView processingText,
      @NonNull TextView processingIndicatorText, @NonNull LinearLayout refundTipLayout,
      @NonNull TextView refundDescText, @NonNull ImageView refundCopyIcon,
      @NonNull LinearLayout refundValueLayout, @NonNull TextView refundValueText,
      @NonNull ImageView statusLogoIcon, @NonNull TextWithDrawableView statusText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView txIdCopyIcon,
      @NonNull TextView timeText, @NonNull LinearLayout tradeIdLayout,
      @NonNull TextView tradeIdText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.addressCopyIcon = addressCopyIcon;
    this.addressText = addressText;
    this.addressTitleText = addressTitleText;
    this.amountText = amountText;
    this.chainTypeLayout = chainTypeLayout;
    this.chainTypeText = chainTypeText;
    this.depositStatusAreaLayout = depositStatusAreaLayout;
    this.depositEddText = depositEddText;
    this.detailAmountText = detailAmountText;
    this.detailStatusText = detailStatusText;
    this.finishCheckIcon = finishCheckIcon;
    this.finishText = finishText;
    this.finishIndicatorText = finishIndicatorText;
    this.memoLayout = memoLayout;
    this.memoText = memoText;
    this.memoNameText = memoNameText;
    this.processingCheckIcon = processingCheckIcon;
    this.processingText = processingText;
    this.processingIndicatorText = processingIndicatorText;
    this.refundTipLayout = refundTipLayout;
    this.refundDescText = refundDescText;
    this.refundCopyIcon = refundCopyIcon;
    this.refundValueLayout = refundValueLayout;
    this.refundValueText = refundValueText;
    this.statusLogoIcon = statusLogoIcon;
    this.statusText = statusText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txIdCopyIcon = txIdCopyIcon;
    this.timeText = timeText;
    this.tradeIdLayout = tradeIdLayout;
    this.tradeIdText = tradeIdText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, namely the view that bind received.
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters for the root element;
   * that suits an Activity, which passes the returned root to setContentView.
   */
  @NonNull
  public static ActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, otherwise the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent, which bind needs for its lookups and its cast; the parent, when given, only
    // supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_deposit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a LinearLayout, or the cast before
   * construction throws ClassCastException. Each lookup writes its ID into id before searching, so
   * when a search fails id holds exactly the ID that was not found.
   */
  @NonNull
  public static ActivityDepositDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path with one
    // break, instead of nesting one condition per view.
    missingId: {
      id = com.appsflyer.R.id.action_bar;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included view is passed to its own binding right away, so whatever that bind does with
      // it happens before any of the remaining lookups in this method run.
      ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);

      // Lookup order decides which ID is reported: if both iv_address_copy and tv_type were
      // absent, only iv_address_copy would appear in the message, because the first break ends the
      // search.
      id = R.id.iv_address_copy;
      ImageView addressCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressCopyIcon == null) {
        break missingId;
      }

      id = R.id.iv_finish_check;
      ImageView finishCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_processing_check;
      ImageView processingCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingCheckIcon == null) {
        break missingId;
      }

      id = R.id.iv_refund_copy;
      ImageView refundCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (refundCopyIcon == null) {
        break missingId;
      }

      id = R.id.iv_status_logo;
      ImageView statusLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusLogoIcon == null) {
        break missingId;
      }

      id = R.id.iv_tx_id_copy;
      ImageView txIdCopyIcon = ViewBindings.findChildViewById(rootView, id);
      if (txIdCopyIcon == null) {
        break missingId;
      }

      id = R.id.ll_chain_type;
      LinearLayout chainTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chainTypeLayout == null) {
        break missingId;
      }

      id = R.id.ll_deposit_status_area;
      LinearLayout depositStatusAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (depositStatusAreaLayout == null) {
        break missingId;
      }

      id = R.id.ll_memo;
      LinearLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.ll_refund_tip;
      LinearLayout refundTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundTipLayout == null) {
        break missingId;
      }

      id = R.id.ll_refund_value;
      LinearLayout refundValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundValueLayout == null) {
        break missingId;
      }

      id = R.id.ll_trade_id;
      LinearLayout tradeIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeIdLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView addressTitleText = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleText == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_chain_type;
      TextView chainTypeText = ViewBindings.findChildViewById(rootView, id);
      if (chainTypeText == null) {
        break missingId;
      }

      id = R.id.tv_deposit_edd;
      // The generic lookup's result is cast to the declared type here, so if the layout put a
      // different view class under this ID, this line throws ClassCastException instead of the
      // missing-view exception.
      TextWithDrawableView depositEddText = ViewBindings.findChildViewById(rootView, id);
      if (depositEddText == null) {
        break missingId;
      }

      id = R.id.tv_detail_amount;
      TextView detailAmountText = ViewBindings.findChildViewById(rootView, id);
      if (detailAmountText == null) {
        break missingId;
      }

      id = R.id.tv_detail_status;
      TextView detailStatusText = ViewBindings.findChildViewById(rootView, id);
      if (detailStatusText == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      id = R.id.tv_finish_indicator;
      TextView finishIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (finishIndicatorText == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView memoText = ViewBindings.findChildViewById(rootView, id);
      if (memoText == null) {
        break missingId;
      }

      id = R.id.tv_memo_name;
      TextView memoNameText = ViewBindings.findChildViewById(rootView, id);
      if (memoNameText == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      TextView processingText = ViewBindings.findChildViewById(rootView, id);
      if (processingText == null) {
        break missingId;
      }

      id = R.id.tv_processing_indicator;
      TextView processingIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (processingIndicatorText == null) {
        break missingId;
      }

      id = R.id.tv_refund_desc;
      TextView refundDescText = ViewBindings.findChildViewById(rootView, id);
      if (refundDescText == null) {
        break missingId;
      }

      id = R.id.tv_refund_value;
      TextView refundValueText = ViewBindings.findChildViewById(rootView, id);
      if (refundValueText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      // Same cast behavior as the other TextWithDrawableView lookup: a view of another class under
      // this ID fails here with ClassCastException.
      TextWithDrawableView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_trade_id;
      TextView tradeIdText = ViewBindings.findChildViewById(rootView, id);
      if (tradeIdText == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view, so no field of the new binding is
      // null; the root cast is the only point where the root's type is checked.
      return new ActivityDepositDetailBinding((LinearLayout) rootView, binding_actionBar,
          addressCopyIcon, addressText, addressTitleText, amountText, chainTypeLayout, chainTypeText,
          depositStatusAreaLayout, depositEddText, detailAmountText, detailStatusText,
          finishCheckIcon, finishText, finishIndicatorText, memoLayout, memoText, memoNameText,
          processingCheckIcon, processingText, processingIndicatorText, refundTipLayout,
          refundDescText, refundCopyIcon, refundValueLayout, refundValueText, statusLogoIcon,
          statusText, swipeRefreshLayout, txIdCopyIcon, timeText, tradeIdLayout, tradeIdText,
          typeText);
    }
    // getResourceName turns the failed ID into a readable package:type/name string for the
    // message; throwing keeps the method's @NonNull return contract instead of handing back a
    // partly bound result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
