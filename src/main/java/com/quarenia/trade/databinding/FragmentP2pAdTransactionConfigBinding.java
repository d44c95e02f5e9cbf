/*
 * Holds typed, final references to the root FrameLayout of one screen layout and to twenty-eight
 * of its children, so callers can reach buttons, edit fields, a RecyclerView and labels without
 * their own lookups. Control runs from either inflate overload into bind, or into bind directly
 * for a tree that is already inflated. bind resolves each child by ID, one after another, and only
 * when all are present calls the private constructor. A missing child ends the walk at once with a
 * NullPointerException naming its resource, so no partly filled binding is returned. This class
 * sets no adapter, listener or text on any view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;
import com.quarenia.uicommon.view.roundlayout.RoundLinearLayout;

/**
 * As a ViewBinding, it lets generic code get the root through getRoot without depending on this
 * layout's field list.
 */
public final class FragmentP2pAdTransactionConfigBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as FrameLayout because bind casts the
   * root to that class, so a root of another class never gets this far.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The two add buttons are OutlineButton, while btnNext is a FillButton. Each declared type must
   * match the view's class in the layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final OutlineButton btnAddMethod;

  @NonNull
  public final OutlineButton btnAddPaymentMethod;

  @NonNull
  public final FillButton btnNext;

  @NonNull
  public final ComposeView composeWizardHeader;

  @NonNull
  public final DigitalFontEditText etOrderCompletionRate;

  @NonNull
  public final DigitalFontEditText etRegisterTime;

  @NonNull
  public final ImageView ivAdvanceSettingArrow;

  @NonNull
  public final ImageView ivLimitKycSameDistrictArrow;

  @NonNull
  public final ImageView ivLimitTimeArrow;

  @NonNull
  public final ImageView ivNotTradeWithAdvertiserArrow;

  @NonNull
  public final LinearLayout llAdvanceSettingContent;

  @NonNull
  public final LinearLayout llAdvanceSettingLabel;

  @NonNull
  public final LinearLayout llLimitKycSameDistrict;

  /**
   * Declared as RoundLinearLayout, not LinearLayout like the other ll fields. The view with this
   * ID must therefore be that class or a subclass of it, or bind fails.
   */
  @NonNull
  public final RoundLinearLayout llLimitTime;

  @NonNull
  public final LinearLayout llNotTradeWithAdvertiser;

  @NonNull
  public final LinearLayout llOrderCompletionRate;

  @NonNull
  public final LinearLayout llRegisterTime;

  /**
   * bind only locates this RecyclerView; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvMethods;

  @NonNull
  public final TextView tvAdvanceSettingLabel;

  @NonNull
  public final TextView tvLimitKycSameDistrict;

  @NonNull
  public final TextView tvLimitKycSameDistrictLabel;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvLimitTimeLabel;

  @NonNull
  public final TextView tvMethodTitle;

  @NonNull
  public final TextView tvNotTradeWithAdvertiser;

  @NonNull
  public final TextView tvNotTradeWithAdvertiserLabel;

  @NonNull
  public final TextView tvOrderCompletionRateLabel;

  @NonNull
  public final TextView tvRegisterTimeLabel;

  /**
   * Private so that bind, which null-checks every argument first, is the only place an instance
   * can come from. The constructor itself just stores the twenty-nine references.
   */
  private FragmentP2pAdTransactionConfigBinding(@NonNull FrameLayout rootView,
      @NonNull OutlineButton btnAddMethod, @NonNull OutlineButton btnAddPaymentMethod,
      @NonNull FillButton btnNext, @NonNull ComposeView composeWizardHeader,
      @NonNull DigitalFontEditText etOrderCompletionRate, @NonNull DigitalFontEditText etRegisterTime,
      @NonNull ImageView ivAdvanceSettingArrow, @NonNull ImageView ivLimitKycSameDistrictArrow,
      @NonNull ImageView ivLimitTimeArrow, @NonNull ImageView ivNotTradeWithAdvertiserArrow,
      @NonNull LinearLayout llAdvanceSettingContent, @NonNull LinearLayout llAdvanceSettingLabel,
      @NonNull LinearLayout llLimitKycSameDistrict, @NonNull RoundLinearLayout llLimitTime,
      @NonNull LinearLayout llNotTradeWithAdvertiser,
      @NonNull LinearLayout llOrderCompletionRate, @NonNull LinearLayout llRegisterTime,
      @NonNull RecyclerView rvMethods, @NonNull TextView tvAdvanceSettingLabel,
      @NonNull TextView tvLimitKycSameDistrict, @NonNull TextView tvLimitKycSameDistrictLabel,
      @NonNull TextView tvLimitTime, @NonNull TextView tvLimitTimeLabel,
      @NonNull TextView tvMethodTitle, @NonNull TextView tvNotTradeWithAdvertiser,
      @NonNull TextView tvNotTradeWithAdvertiserLabel,
      @NonNull TextView tvOrderCompletionRateLabel, @NonNull TextView tvRegisterTimeLabel) {
    this.rootLayout = rootView;
    this.btnAddMethod = btnAddMethod;
    this.btnAddPaymentMethod = btnAddPaymentMethod;
    this.btnNext = btnNext;
    this.composeWizardHeader = composeWizardHeader;
    this.etOrderCompletionRate = etOrderCompletionRate;
    this.etRegisterTime = etRegisterTime;
    this.ivAdvanceSettingArrow = ivAdvanceSettingArrow;
    this.ivLimitKycSameDistrictArrow = ivLimitKycSameDistrictArrow;
    this.ivLimitTimeArrow = ivLimitTimeArrow;
    this.ivNotTradeWithAdvertiserArrow = ivNotTradeWithAdvertiserArrow;
    this.llAdvanceSettingContent = llAdvanceSettingContent;
    this.llAdvanceSettingLabel = llAdvanceSettingLabel;
    this.llLimitKycSameDistrict = llLimitKycSameDistrict;
    this.llLimitTime = llLimitTime;
    this.llNotTradeWithAdvertiser = llNotTradeWithAdvertiser;
    this.llOrderCompletionRate = llOrderCompletionRate;
    this.llRegisterTime = llRegisterTime;
    this.rvMethods = rvMethods;
    this.tvAdvanceSettingLabel = tvAdvanceSettingLabel;
    this.tvLimitKycSameDistrict = tvLimitKycSameDistrict;
    this.tvLimitKycSameDistrictLabel = tvLimitKycSameDistrictLabel;
    this.tvLimitTime = tvLimitTime;
    this.tvLimitTimeLabel = tvLimitTimeLabel;
    this.tvMethodTitle = tvMethodTitle;
    this.tvNotTradeWithAdvertiser = tvNotTradeWithAdvertiser;
    this.tvNotTradeWithAdvertiserLabel = tvNotTradeWithAdvertiserLabel;
    this.tvOrderCompletionRateLabel = tvOrderCompletionRateLabel;
    this.tvRegisterTimeLabel = tvRegisterTimeLabel;
  }

  /**
   * Returns the FrameLayout handed to bind. Callers attach this root, not any of the fields, when
   * showing the layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Equivalent to passing a null parent and false, which leaves the tree detached and drops any
   * layout parameters that would need a parent to resolve.
   */
  @NonNull
  public static FragmentP2pAdTransactionConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP2pAdTransactionConfigBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so it returns the layout's own root rather than parent,
    // which bind requires. Attaching is done separately below, if asked for.
    View root = inflater.inflate(R.layout.fragment_p2p_ad_transaction_config, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly. With false, parent may be null and only affects layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child raises its exception while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Works on any tree with a FrameLayout root that holds all twenty-eight IDs among its
   * descendants, whether inflated by the overloads above or elsewhere.
   */
  @NonNull
  public static FragmentP2pAdTransactionConfigBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call. id is left at the
    // ID that failed, and the code after the block turns it into the error message.
    missingId: {
      // For example, with btn_add_method present but btn_add_payment_method absent, the first
      // check passes, id becomes btn_add_payment_method, its null check breaks out, and the
      // message names that ID. rv_methods and every later ID are never examined.
      id = R.id.btn_add_method;
      // A null result means no child carries this ID. A child with the ID but the wrong class
      // throws ClassCastException on this assignment instead, so the two failures give different
      // exceptions.
      OutlineButton btnAddMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMethod == null) {
        break missingId;
      }

      id = R.id.btn_add_payment_method;
      OutlineButton btnAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPaymentMethod == null) {
        break missingId;
      }

      id = R.id.btn_next;
      FillButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.compose_wizard_header;
      ComposeView composeWizardHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeWizardHeader == null) {
        break missingId;
      }

      id = R.id.et_order_completion_rate;
      DigitalFontEditText etOrderCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (etOrderCompletionRate == null) {
        break missingId;
      }

      id = R.id.et_register_time;
      DigitalFontEditText etRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterTime == null) {
        break missingId;
      }

      id = R.id.iv_advance_setting_arrow;
      ImageView ivAdvanceSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceSettingArrow == null) {
        break missingId;
      }

      id = R.id.iv_limit_kyc_same_district_arrow;
      ImageView ivLimitKycSameDistrictArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitKycSameDistrictArrow == null) {
        break missingId;
      }

      id = R.id.iv_limit_time_arrow;
      ImageView ivLimitTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_not_trade_with_advertiser_arrow;
      ImageView ivNotTradeWithAdvertiserArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotTradeWithAdvertiserArrow == null) {
        break missingId;
      }

      id = R.id.ll_advance_setting_content;
      LinearLayout llAdvanceSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceSettingContent == null) {
        break missingId;
      }

      id = R.id.ll_advance_setting_label;
      LinearLayout llAdvanceSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (llAdvanceSettingLabel == null) {
        break missingId;
      }

      id = R.id.ll_limit_kyc_same_district;
      LinearLayout llLimitKycSameDistrict = ViewBindings.findChildViewById(rootView, id);
      if (llLimitKycSameDistrict == null) {
        break missingId;
      }

      id = R.id.ll_limit_time;
      RoundLinearLayout llLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (llLimitTime == null) {
        break missingId;
      }

      id = R.id.ll_not_trade_with_advertiser;
      LinearLayout llNotTradeWithAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (llNotTradeWithAdvertiser == null) {
        break missingId;
      }

      id = R.id.ll_order_completion_rate;
      LinearLayout llOrderCompletionRate = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCompletionRate == null) {
        break missingId;
      }

      id = R.id.ll_register_time;
      LinearLayout llRegisterTime = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterTime == null) {
        break missingId;
      }

      id = R.id.rv_methods;
      RecyclerView rvMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvMethods == null) {
        break missingId;
      }

      id = R.id.tv_advance_setting_label;
      TextView tvAdvanceSettingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceSettingLabel == null) {
        break missingId;
      }

      id = R.id.tv_limit_kyc_same_district;
      TextView tvLimitKycSameDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitKycSameDistrict == null) {
        break missingId;
      }

      id = R.id.tv_limit_kyc_same_district_label;
      TextView tvLimitKycSameDistrictLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitKycSameDistrictLabel == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_limit_time_label;
      TextView tvLimitTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_method_title;
      TextView tvMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_trade_with_advertiser;
      TextView tvNotTradeWithAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTradeWithAdvertiser == null) {
        break missingId;
      }

      id = R.id.tv_not_trade_with_advertiser_label;
      TextView tvNotTradeWithAdvertiserLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNotTradeWithAdvertiserLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_completion_rate_label;
      TextView tvOrderCompletionRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCompletionRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_register_time_label;
      TextView tvRegisterTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTimeLabel == null) {
        break missingId;
      }

      // Reached only after every lookup has found a view. The cast makes a root that is not a
      // FrameLayout fail with ClassCastException here, after all children were found.
      return new FragmentP2pAdTransactionConfigBinding((FrameLayout) rootView, btnAddMethod,
          btnAddPaymentMethod, btnNext, composeWizardHeader, etOrderCompletionRate, etRegisterTime,
          ivAdvanceSettingArrow, ivLimitKycSameDistrictArrow, ivLimitTimeArrow,
          ivNotTradeWithAdvertiserArrow, llAdvanceSettingContent, llAdvanceSettingLabel,
          llLimitKycSameDistrict, llLimitTime, llNotTradeWithAdvertiser, llOrderCompletionRate,
          llRegisterTime, rvMethods, tvAdvanceSettingLabel, tvLimitKycSameDistrict,
          tvLimitKycSameDistrictLabel, tvLimitTime, tvLimitTimeLabel, tvMethodTitle,
          tvNotTradeWithAdvertiser, tvNotTradeWithAdvertiserLabel, tvOrderCompletionRateLabel,
          tvRegisterTimeLabel);
    }
    // Turns the numeric ID left by the failed lookup into its full package:type/entry resource
    // name, so the message reads like id/rv_methods instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and both inflate overloads get no compile-time warning that a
    // layout lacking one of these IDs makes the call throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
