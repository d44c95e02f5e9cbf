/*
 * Binds the order creation screen. The layout has a RelativeLayout root, an included action bar,
 * and three included sub-layouts for input, payment method and store, each wrapped in its own
 * binding. It also holds create and verify buttons, two disclaimer checkboxes, a fiat price row
 * with refresh controls, verification card rows, a type tab layout and a bottom bar. bind looks up
 * the nineteen children by ID in a fixed order and builds each nested binding as soon as its view
 * is found. It throws a NullPointerException naming the first missing ID. The bottom bar is
 * exposed under two field names that hold one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityP2pOrderCreatePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included action bar; its inner views are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final ViewActionbar3Binding actionBar;

  /**
   * Declared near the top, but passed as the last constructor argument and looked up last in bind,
   * so field order, parameter order and lookup order do not match here.
   */
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final FillButton btnCreate;

  @NonNull
  public final TextView btnModifyVerify;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final AppCompatCheckBox checkDisclaimer;

  @NonNull
  public final AppCompatCheckBox checkRealNameDisclaimer;

  @NonNull
  public final FrameLayout flFiatPriceRefresh;

  @NonNull
  public final ImageView ivFiatPriceRefresh;

  @NonNull
  public final LayoutP2pBuySellOrderInputBinding layoutInput;

  @NonNull
  public final LayoutP2pBuySellOrderPaymentMethodBinding layoutPaymentMethod;

  @NonNull
  public final LayoutP2pBuySellOrderStoreBinding layoutStore;

  @NonNull
  public final LinearLayout llBottom;


  /** llBottom under the name its callers use. */

  @NonNull

  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout llVerifyCard;

  @NonNull
  public final LinearLayout llVerifyCardReady;

  @NonNull
  public final Space spacePlaceholder;

  @NonNull
  public final TabLayout tabLayoutType;

  @NonNull
  public final TextView tvFiatPriceLabel;

  @NonNull
  public final TextView tvFiatPriceValue;

  /**
   * Arguments are positional and bind must pass them in exactly this order; ivRefresh comes last,
   * after tvFiatPriceValue, unlike its field position.
   */
  private ActivityP2pOrderCreatePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewActionbar3Binding actionBar, @NonNull FillButton btnCreate,
      @NonNull TextView btnModifyVerify, @NonNull TextView btnVerify,
      @NonNull AppCompatCheckBox checkDisclaimer,
      @NonNull AppCompatCheckBox checkRealNameDisclaimer, @NonNull FrameLayout flFiatPriceRefresh,
      @NonNull ImageView ivFiatPriceRefresh, @NonNull LayoutP2pBuySellOrderInputBinding layoutInput,
      @NonNull LayoutP2pBuySellOrderPaymentMethodBinding layoutPaymentMethod,
      @NonNull LayoutP2pBuySellOrderStoreBinding layoutStore, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llVerifyCard, @NonNull LinearLayout llVerifyCardReady,
      @NonNull Space spacePlaceholder, @NonNull TabLayout tabLayoutType,
      @NonNull TextView tvFiatPriceLabel, @NonNull TextView tvFiatPriceValue, @NonNull ImageView ivRefresh) {
    this.ivRefresh = ivRefresh;
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnCreate = btnCreate;
    this.btnModifyVerify = btnModifyVerify;
    this.btnVerify = btnVerify;
    this.checkDisclaimer = checkDisclaimer;
    this.checkRealNameDisclaimer = checkRealNameDisclaimer;
    this.flFiatPriceRefresh = flFiatPriceRefresh;
    this.ivFiatPriceRefresh = ivFiatPriceRefresh;
    this.layoutInput = layoutInput;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutStore = layoutStore;
    this.llBottom = llBottom;
    // Both bottom bar fields are filled from the single llBottom parameter, so they always refer
    // to the same LinearLayout and no separate lookup exists for layoutBottom.
    this.layoutBottom = llBottom;
    this.llVerifyCard = llVerifyCard;
    this.llVerifyCardReady = llVerifyCardReady;
    this.spacePlaceholder = spacePlaceholder;
    this.tabLayoutType = tabLayoutType;
    this.tvFiatPriceLabel = tvFiatPriceLabel;
    this.tvFiatPriceValue = tvFiatPriceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pOrderCreatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pOrderCreatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and returns the layout root; addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_p2p_order_create_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pOrderCreatePageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block can report which one failed.
    int id;
    // Each failed lookup breaks to the throw below, so views after the first missing one are never
    // searched and their nested bindings are never built.
    missingId: {
      id = com.appsflyer.R.id.action_bar;
      // Found as a plain View because it is the root of an included layout; its own binding class
      // wraps it on the next line.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, and any exception it throws leaves this
      // method directly instead of going through the missing-ID exit below.
      ViewActionbar3Binding binding_actionBar = ViewActionbar3Binding.bind(actionBar);

      id = R.id.btn_create;
      FillButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_modify_verify;
      TextView btnModifyVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyVerify == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.check_disclaimer;
      AppCompatCheckBox checkDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (checkDisclaimer == null) {
        break missingId;
      }

      id = R.id.check_real_name_disclaimer;
      AppCompatCheckBox checkRealNameDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (checkRealNameDisclaimer == null) {
        break missingId;
      }

      id = R.id.fl_fiat_price_refresh;
      FrameLayout flFiatPriceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (flFiatPriceRefresh == null) {
        break missingId;
      }

      id = R.id.iv_fiat_price_refresh;
      ImageView ivFiatPriceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivFiatPriceRefresh == null) {
        break missingId;
      }

      id = R.id.layout_input;
      View layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }
      // Wraps the included input layout as soon as it is found, ahead of the payment method and
      // store lookups.
      LayoutP2pBuySellOrderInputBinding binding_layoutInput = LayoutP2pBuySellOrderInputBinding.bind(layoutInput);

      id = R.id.layout_payment_method;
      View layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }
      // Same pattern as the input layout: the found view is handed to its own binding class's
      // bind.
      LayoutP2pBuySellOrderPaymentMethodBinding binding_layoutPaymentMethod = LayoutP2pBuySellOrderPaymentMethodBinding.bind(layoutPaymentMethod);

      id = R.id.layout_store;
      View layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }
      // Last of the included layouts; if it is missing, id names layout_store and the view lookups
      // from ll_bottom on are skipped.
      LayoutP2pBuySellOrderStoreBinding binding_layoutStore = LayoutP2pBuySellOrderStoreBinding.bind(layoutStore);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_verify_card;
      LinearLayout llVerifyCard = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCard == null) {
        break missingId;
      }

      id = R.id.ll_verify_card_ready;
      LinearLayout llVerifyCardReady = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCardReady == null) {
        break missingId;
      }

      id = R.id.space_placeholder;
      Space spacePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (spacePlaceholder == null) {
        break missingId;
      }

      id = R.id.tab_layout_type;
      TabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = R.id.tv_fiat_price_label;
      TextView tvFiatPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_fiat_price_value;
      TextView tvFiatPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFiatPriceValue == null) {
        break missingId;
      }

      // Checked last, so a missing iv_refresh is reported only if all eighteen earlier lookups
      // succeeded.
      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; a root that is not a RelativeLayout makes
      // the cast throw ClassCastException. The nested bindings are passed in place of their raw
      // views.
      return new ActivityP2pOrderCreatePageBinding((RelativeLayout) rootView, binding_actionBar,
          btnCreate, btnModifyVerify, btnVerify, checkDisclaimer, checkRealNameDisclaimer,
          flFiatPriceRefresh, ivFiatPriceRefresh, binding_layoutInput, binding_layoutPaymentMethod,
          binding_layoutStore, llBottom, llVerifyCard, llVerifyCardReady, spacePlaceholder,
          tabLayoutType, tvFiatPriceLabel, tvFiatPriceValue, ivRefresh);
    }
    // Converts the failing ID into its full package:id/name resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
