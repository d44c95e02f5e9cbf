/*
 * Binds the views of the activity_p2p_order_detail_page layout to typed, final fields, so callers
 * reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which pass the new root to bind, or call bind on a view tree that is already
 * inflated. bind looks up each required child by id and wraps the action bar and the three
 * included sections in their own binding classes. It builds the instance through the private
 * constructor only after every lookup has succeeded, so a built instance never has a field left
 * unset.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.p2p.ProgressAnimationView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ActivityP2pOrderDetailPageBinding implements ViewBinding {
  /**
   * Holds the binding for the included action bar rather than the raw view, and its children are
   * reached through that binding.
   */
  @NonNull
  public final ViewActionbarP2pMessageBinding actionBar;

  @NonNull
  public final FillButton btnFillEnd;

  @NonNull
  public final OutlineButton btnOutlineMiddle;

  @NonNull
  public final OutlineButton btnOutlineStart;

  @NonNull
  public final ComposeView cvVerifyInfo;

  /**
   * This field and the next two hold bindings of included layouts, each built by calling that
   * layout's own bind on the view found under its id.
   */
  @NonNull
  public final LayoutP2pBuySellOrderDetailBinding layoutOrderDetail;

  @NonNull
  public final LayoutP2pBuySellOrderPaymentInfoBinding layoutPayInfo;

  @NonNull
  public final LayoutP2pBuySellOrderStatusBinding layoutStatus;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ProgressAnimationView progressView;

  /**
   * Root of the inflated tree, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ActivityP2pOrderDetailPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewActionbarP2pMessageBinding actionBar, @NonNull FillButton btnFillEnd,
      @NonNull OutlineButton btnOutlineMiddle, @NonNull OutlineButton btnOutlineStart,
      @NonNull ComposeView cvVerifyInfo, @NonNull LayoutP2pBuySellOrderDetailBinding layoutOrderDetail,
      @NonNull LayoutP2pBuySellOrderPaymentInfoBinding layoutPayInfo,
      @NonNull LayoutP2pBuySellOrderStatusBinding layoutStatus, @NonNull LinearLayout llBottom,
      @NonNull ProgressAnimationView progressView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnFillEnd = btnFillEnd;
    this.btnOutlineMiddle = btnOutlineMiddle;
    this.btnOutlineStart = btnOutlineStart;
    this.cvVerifyInfo = cvVerifyInfo;
    this.layoutOrderDetail = layoutOrderDetail;
    this.layoutPayInfo = layoutPayInfo;
    this.layoutStatus = layoutStatus;
    this.llBottom = llBottom;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to be resolved
   * against, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityP2pOrderDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters and the
   * returned view is the layout root, then adds that root by hand when asked. A true
   * attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityP2pOrderDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p2p_order_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pOrderDetailPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this block, and falling out of it is the only way to reach
    // the exception below, with id still holding the id being looked up. For example, if
    // btn_outline_middle is absent, the action bar and btnFillEnd have already been found, but the
    // message names btn_outline_middle.
    missingId: {
      id = com.appsflyer.R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // A nested bind throws its own missing-view exception if the included action bar lacks one
      // of its required children.
      ViewActionbarP2pMessageBinding binding_actionBar = ViewActionbarP2pMessageBinding.bind(actionBar);

      id = R.id.btn_fill_end;
      // The generic result is cast to the declared type, so a view with this id but of another
      // class fails with ClassCastException rather than yielding null.
      FillButton btnFillEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnFillEnd == null) {
        break missingId;
      }

      id = R.id.btn_outline_middle;
      OutlineButton btnOutlineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineMiddle == null) {
        break missingId;
      }

      id = R.id.btn_outline_start;
      OutlineButton btnOutlineStart = ViewBindings.findChildViewById(rootView, id);
      if (btnOutlineStart == null) {
        break missingId;
      }

      id = R.id.cv_verify_info;
      ComposeView cvVerifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvVerifyInfo == null) {
        break missingId;
      }

      id = R.id.layout_order_detail;
      View layoutOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDetail == null) {
        break missingId;
      }
      LayoutP2pBuySellOrderDetailBinding binding_layoutOrderDetail = LayoutP2pBuySellOrderDetailBinding.bind(layoutOrderDetail);

      id = R.id.layout_pay_info;
      View layoutPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayInfo == null) {
        break missingId;
      }
      LayoutP2pBuySellOrderPaymentInfoBinding binding_layoutPayInfo = LayoutP2pBuySellOrderPaymentInfoBinding.bind(layoutPayInfo);

      id = R.id.layout_status;
      View layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }
      LayoutP2pBuySellOrderStatusBinding binding_layoutStatus = LayoutP2pBuySellOrderStatusBinding.bind(layoutStatus);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressAnimationView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the layout is not a RelativeLayout.
      return new ActivityP2pOrderDetailPageBinding((RelativeLayout) rootView, binding_actionBar,
          btnFillEnd, btnOutlineMiddle, btnOutlineStart, cvVerifyInfo, binding_layoutOrderDetail,
          binding_layoutPayInfo, binding_layoutStatus, llBottom, progressView);
    }
    // getResourceName turns the recorded numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
