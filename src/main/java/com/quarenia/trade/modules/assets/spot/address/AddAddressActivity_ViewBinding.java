/*
 * Binds the add-address screen's views into fields of AddAddressActivity and routes five clickable
 * views to its handler methods, after the base binding has bound the shared screen views from the
 * same root. The constructor runs once per bound activity. unbind then clears every field it set,
 * detaches the five listeners and finally hands over to the base binding. The private view fields
 * exist only so unbind can reach the views whose listeners it must remove.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;
import com.quarenia.trade.widget.wallet.SafeVerifyView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; null once unbind has run, which is how a second
   * unbind is detected.
   */
  private AddAddressActivity target;

  /**
   * Only views that received a click listener are kept here, because unbind must remove those
   * listeners; views bound to fields alone need no reference of their own.
   */
  private View addressDeleteView;

  private View scanForAddressView;

  private View commitView;

  private View extraDeleteView;

  private View scanForExtraView;

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    // The base binding binds the views shared by all activities first, so its fields are ready
    // before the screen-specific ones below.
    super(target, source);

    this.target = target;

    View view;
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // The description string is only used in the error raised when the layout lacks this id. The
    // view is looked up once and then reused both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.iv_address_delete, "field 'mIvDelete' and method 'onAddressDelete'");
    target.mIvDelete = Utils.castView(view, R.id.iv_address_delete, "field 'mIvDelete'", ImageView.class);
    addressDeleteView = view;
    // Butterknife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a quick double tap calls onAddressDelete only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_for_address, "field 'mIvScan' and method 'onScanForAddressClick'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan_for_address, "field 'mIvScan'", ImageView.class);
    scanForAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanForAddressClick();
      }
    });
    target.mEtAddressRemark = Utils.findRequiredViewAsType(source, R.id.et_address_remark, "field 'mEtAddressRemark'", EditText.class);
    // The commit button is bound as a TextView, so the layout may use any TextView subclass for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onCommitClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClick();
      }
    });
    target.mTvCoinAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_coin_address_title, "field 'mTvCoinAddressTitle'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mSelectorViewPublicChainType = Utils.findRequiredViewAsType(source, R.id.selector_view_public_chain_type, "field 'mSelectorViewPublicChainType'", SelectorView.class);
    target.mSelectorViewChainId = Utils.findRequiredViewAsType(source, R.id.selector_view_chain_id, "field 'mSelectorViewChainId'", SelectorView.class);
    target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'mTvExtraTitle'", TextView.class);
    target.mRlExtraContainer = Utils.findRequiredViewAsType(source, R.id.rl_extra_container, "field 'mRlExtraContainer'", RelativeLayout.class);
    target.mEtExtra = Utils.findRequiredViewAsType(source, R.id.et_extra, "field 'mEtExtra'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_extra_delete, "field 'mIvExtraDelete' and method 'onExtraDeleteClick'");
    target.mIvExtraDelete = Utils.castView(view, R.id.iv_extra_delete, "field 'mIvExtraDelete'", ImageView.class);
    extraDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExtraDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_for_extra, "field 'mIvScanForExtra' and method 'onScanForExtraClick'");
    target.mIvScanForExtra = Utils.castView(view, R.id.iv_scan_for_extra, "field 'mIvScanForExtra'", ImageView.class);
    scanForExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanForExtraClick();
      }
    });
    // The two wallet security widgets are bound the same way as the plain views; this binding
    // attaches no listeners to them.
    target.mSafeVerifyView = Utils.findRequiredViewAsType(source, R.id.view_safe_verify, "field 'mSafeVerifyView'", SafeVerifyView.class);
    target.mSafeGetCaptchaView = Utils.findRequiredViewAsType(source, R.id.view_safe_get_captcha, "field 'mSafeGetCaptchaView'", SafeGetCaptchaView.class);
    target.mTvAddressDivider = Utils.findRequiredViewAsType(source, R.id.tv_address_divider, "field 'mTvAddressDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAddress = null;
    target.mIvDelete = null;
    target.mIvScan = null;
    target.mEtAddressRemark = null;
    target.mBtnCommit = null;
    target.mTvCoinAddressTitle = null;
    target.mLlContent = null;
    target.mSelectorViewPublicChainType = null;
    target.mSelectorViewChainId = null;
    target.mTvExtraTitle = null;
    target.mRlExtraContainer = null;
    target.mEtExtra = null;
    target.mIvExtraDelete = null;
    target.mIvScanForExtra = null;
    target.mSafeVerifyView = null;
    target.mSafeGetCaptchaView = null;
    target.mTvAddressDivider = null;

    // Each listener is an anonymous class that holds the activity, so removing it stops the
    // retained views from keeping the activity reachable after unbind.
    addressDeleteView.setOnClickListener(null);
    addressDeleteView = null;
    scanForAddressView.setOnClickListener(null);
    scanForAddressView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    extraDeleteView.setOnClickListener(null);
    extraDeleteView = null;
    scanForExtraView.setOnClickListener(null);
    scanForExtraView = null;

    // Runs last, so the base class's own bindings are cleared only after the screen-specific ones.
    super.unbind();
  }
}
