/*
 * Binds the deposit screen section shown while deposits are open: the address with its copy
 * button, the memo block, QR code, confirmation counts, minimum deposit and delay texts. inflate
 * builds the layout from R.layout.include_deposit_enabled and hands the root to bind. bind checks
 * twenty children in a fixed order, binds the nested QR code layout through its own binding, and
 * throws naming the first id it cannot find. The constructor fills a further nine fields with
 * findViewById on the root; bind does not check these ids first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of include deposit enabled that the code reads.
 */
public final class IncludeDepositEnabledBinding implements ViewBinding {

  /** Looked up by id. */
  @NonNull
  public final android.widget.LinearLayout layoutAssetSelect;

  /** Looked up by id. */
  @NonNull
  public final android.widget.ImageView btnSmartChainInfo;

  /** Looked up by id. */
  @NonNull
  public final android.widget.TextView tvIdentity;

  /** Looked up by id. */
  @NonNull
  public final android.widget.TextView btnPerpetualAddress;

  /** Looked up by id. */
  @NonNull
  public final android.widget.TextView tvNetworkName;

  /** Looked up by id. */
  @NonNull
  public final android.widget.TextView tvChainName;

  /** Looked up by id. */
  @NonNull
  public final android.widget.LinearLayout layoutChainSelect;

  /** Looked up by id. */
  @NonNull
  public final android.widget.FrameLayout includeNoticeBlock;

  /** Looked up by id. */
  @NonNull
  public final com.quarenia.trade.modules.assets.spot.deposit.widget.DepositNotificationBar notificationBanner;

  /**
   * The FrameLayout root that getRoot returns; bind casts the inflated view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivCopyMemo;

  @NonNull
  public final ImageView ivMemoExplanation;

  /**
   * These layout fields are typed as plain View, so code that needs a specific container type must
   * cast them itself.
   */
  @NonNull
  public final View layoutConfirmations;

  @NonNull
  public final View layoutIrreversible;

  @NonNull
  public final View layoutMemoInfo;

  @NonNull
  public final View layoutMinDeposit;

  @NonNull
  public final View layoutQrCode;

  @NonNull
  public final View memoDivider;

  @NonNull
  public final LinearLayout memoLayout;

  /**
   * A nested binding, not a view: bind builds it from the view with id qr_code_binding, and its
   * own root is that view.
   */
  @NonNull
  public final IncludeDepositEnabledQrCodeBindingBinding qrCodeBinding;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDepositDelay;

  @NonNull
  public final TextView tvIrreversibleConfirmations;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMemoName;

  @NonNull
  public final TextView tvMemoWarning;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final TextView tvSafeConfirmations;

  /**
   * Takes only the views bind has already checked; the nine unchecked fields are looked up here
   * from the root instead.
   */
  private IncludeDepositEnabledBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addressLayout, @NonNull ImageView ivCopyAddress, @NonNull ImageView ivCopyMemo, @NonNull ImageView ivMemoExplanation, @NonNull View layoutConfirmations, @NonNull View layoutIrreversible, @NonNull View layoutMemoInfo, @NonNull View layoutMinDeposit, @NonNull View layoutQrCode, @NonNull View memoDivider, @NonNull LinearLayout memoLayout, @NonNull IncludeDepositEnabledQrCodeBindingBinding qrCodeBinding, @NonNull TextView tvAddress, @NonNull TextView tvDepositDelay, @NonNull TextView tvIrreversibleConfirmations, @NonNull TextView tvMemo, @NonNull TextView tvMemoName, @NonNull TextView tvMemoWarning, @NonNull TextView tvMinDeposit, @NonNull TextView tvSafeConfirmations) {
    this.rootView = rootView;
    // findViewById searches rootView and all of its descendants, so these ids are found anywhere
    // in the tree.
    this.includeNoticeBlock = rootView.findViewById(R.id.include_notice_block);
    this.notificationBanner = rootView.findViewById(R.id.notification_banner);
    this.layoutAssetSelect = rootView.findViewById(R.id.layout_asset_select);
    this.btnSmartChainInfo = rootView.findViewById(R.id.btn_smart_chain_info);
    this.tvIdentity = rootView.findViewById(R.id.tv_identity);
    this.btnPerpetualAddress = rootView.findViewById(R.id.btn_perpetual_address);
    this.tvNetworkName = rootView.findViewById(R.id.tv_network_name);
    this.tvChainName = rootView.findViewById(R.id.tv_chain_name);
    this.layoutChainSelect = rootView.findViewById(R.id.layout_chain_select);
    // The remaining assignments copy the arguments in the same order as the parameter list.
    this.addressLayout = addressLayout;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyMemo = ivCopyMemo;
    this.ivMemoExplanation = ivMemoExplanation;
    this.layoutConfirmations = layoutConfirmations;
    this.layoutIrreversible = layoutIrreversible;
    this.layoutMemoInfo = layoutMemoInfo;
    this.layoutMinDeposit = layoutMinDeposit;
    this.layoutQrCode = layoutQrCode;
    this.memoDivider = memoDivider;
    this.memoLayout = memoLayout;
    this.qrCodeBinding = qrCodeBinding;
    this.tvAddress = tvAddress;
    this.tvDepositDelay = tvDepositDelay;
    this.tvIrreversibleConfirmations = tvIrreversibleConfirmations;
    this.tvMemo = tvMemo;
    this.tvMemoName = tvMemoName;
    this.tvMemoWarning = tvMemoWarning;
    this.tvMinDeposit = tvMinDeposit;
    this.tvSafeConfirmations = tvSafeConfirmations;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDepositEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeDepositEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView step, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_deposit_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeDepositEnabledBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first miss ends the block, so the exception names only
    // the first absent id even when several are absent.
    missingId: {
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.iv_copy_address;
      ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.iv_copy_memo;
      ImageView ivCopyMemo = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyMemo == null) {
        break missingId;
      }

      id = R.id.iv_memo_explanation;
      ImageView ivMemoExplanation = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoExplanation == null) {
        break missingId;
      }

      id = R.id.layout_confirmations;
      View layoutConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmations == null) {
        break missingId;
      }

      id = R.id.layout_irreversible;
      View layoutIrreversible = ViewBindings.findChildViewById(rootView, id);
      if (layoutIrreversible == null) {
        break missingId;
      }

      id = R.id.layout_memo_info;
      View layoutMemoInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMemoInfo == null) {
        break missingId;
      }

      id = R.id.layout_min_deposit;
      View layoutMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinDeposit == null) {
        break missingId;
      }

      id = R.id.layout_qr_code;
      View layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.memo_divider;
      View memoDivider = ViewBindings.findChildViewById(rootView, id);
      if (memoDivider == null) {
        break missingId;
      }

      id = R.id.memo_layout;
      LinearLayout memoLayout = ViewBindings.findChildViewById(rootView, id);
      if (memoLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_binding;
      // The included layout's root carries the id qr_code_binding, so it is found like any other
      // child and then bound on its own.
      View qrCodeBindingView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBindingView == null) {
        break missingId;
      }
      // The nested bind checks iv_coin_logo, iv_qr_code and root below this view and throws for
      // those ids itself, before any of the text views below are looked up.
      IncludeDepositEnabledQrCodeBindingBinding qrCodeBinding = IncludeDepositEnabledQrCodeBindingBinding.bind(qrCodeBindingView);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_deposit_delay;
      TextView tvDepositDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDelay == null) {
        break missingId;
      }

      id = R.id.tv_irreversible_confirmations;
      TextView tvIrreversibleConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (tvIrreversibleConfirmations == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_memo_name;
      TextView tvMemoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoName == null) {
        break missingId;
      }

      id = R.id.tv_memo_warning;
      TextView tvMemoWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoWarning == null) {
        break missingId;
      }

      id = R.id.tv_min_deposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_safe_confirmations;
      TextView tvSafeConfirmations = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeConfirmations == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new IncludeDepositEnabledBinding((FrameLayout) rootView, addressLayout, ivCopyAddress, ivCopyMemo, ivMemoExplanation, layoutConfirmations, layoutIrreversible, layoutMemoInfo, layoutMinDeposit, layoutQrCode, memoDivider, memoLayout, qrCodeBinding, tvAddress, tvDepositDelay, tvIrreversibleConfirmations, tvMemo, tvMemoName, tvMemoWarning, tvMinDeposit, tvSafeConfirmations);
    }
    // The thrown message carries the full resource name of the id that failed, not its numeric
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
