/*
 * Binds the layout activity_payment_receive to typed fields under a LinearLayout root. inflate
 * builds the view tree and hands its root to bind, which looks up each required child by id and
 * passes the results to the private constructor. Three included sub-layouts are wrapped in their
 * own binding objects, while action_bar, recent_history and content are kept as plain View fields.
 * Four TextViews are stored twice, under a tv-prefixed name and an alias, and both names always
 * point to the same view. If any required id is absent, bind throws instead of returning a partly
 * filled binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.ProgressLayout;

public final class ActivityPaymentReceiveBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PartBlurFrameLayout blurLayout;

  /**
   * Found under its own id, content, separately from the includeContent binding built from
   * include_content.
   */
  @NonNull
  public final View content;

  @NonNull
  public final View recentHistory;

  @NonNull
  public final View actionBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ProgressLayout idProgressLayout;

  /**
   * Built by LayoutReceivePaymentActionBarBinding.bind from the view found under
   * include_action_bar, as soon as that view is found in bind.
   */
  @NonNull
  public final LayoutReceivePaymentActionBarBinding includeActionBar;

  @NonNull
  public final LayoutReceivePaymentContentBinding includeContent;

  @NonNull
  public final LayoutReceivePaymentRecentHistoryBinding includeRecentHistory;

  @NonNull
  public final LinearLayout llFunctions;

  @NonNull
  public final TextView tvAllReceivePayment;


  /** tvAllReceivePayment under the name its callers use. */

  @NonNull

  public final TextView allReceivePaymentText;

  @NonNull
  public final TextView tvReceiveSetting;


  /** tvReceiveSetting under the name its callers use. */

  @NonNull

  public final TextView receiveSettingText;

  @NonNull
  public final TextView tvSave;


  /** tvSave under the name its callers use. */

  @NonNull

  public final TextView saveText;

  @NonNull
  public final TextView tvShare;


  /** tvShare under the name its callers use. */

  @NonNull

  public final TextView shareText;

  /**
   * Arguments are stored as given; actionBar, recentHistory and content are all plain Views placed
   * last, so reordering them here or at the call in bind would swap views without any compile
   * error.
   */
  private ActivityPaymentReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull PartBlurFrameLayout blurLayout, @NonNull ComposeView composeView,
      @NonNull ProgressLayout idProgressLayout,
      @NonNull LayoutReceivePaymentActionBarBinding includeActionBar,
      @NonNull LayoutReceivePaymentContentBinding includeContent,
      @NonNull LayoutReceivePaymentRecentHistoryBinding includeRecentHistory,
      @NonNull LinearLayout llFunctions, @NonNull TextView tvAllReceivePayment,
      @NonNull TextView tvReceiveSetting, @NonNull TextView tvSave, @NonNull TextView tvShare, @NonNull View actionBar, @NonNull View recentHistory, @NonNull View content) {
    this.content = content;
    this.recentHistory = recentHistory;
    this.actionBar = actionBar;
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.composeView = composeView;
    this.idProgressLayout = idProgressLayout;
    this.includeActionBar = includeActionBar;
    this.includeContent = includeContent;
    this.includeRecentHistory = includeRecentHistory;
    this.llFunctions = llFunctions;
    this.tvAllReceivePayment = tvAllReceivePayment;
    this.allReceivePaymentText = tvAllReceivePayment;
    this.tvReceiveSetting = tvReceiveSetting;
    this.receiveSettingText = tvReceiveSetting;
    this.tvSave = tvSave;
    this.saveText = tvSave;
    this.tvShare = tvShare;
    this.shareText = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so the returned view is the layout's
    // own root rather than the parent; the parent only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_payment_receive, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentReceiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out to the throw below with id still holding the id that failed;
    // only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.blur_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // the first match in child order; a view with this id but another class fails with
      // ClassCastException at the assignment.
      PartBlurFrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.id_progress_layout;
      ProgressLayout idProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (idProgressLayout == null) {
        break missingId;
      }

      id = R.id.include_action_bar;
      View includeActionBar = ViewBindings.findChildViewById(rootView, id);
      if (includeActionBar == null) {
        break missingId;
      }
      // The included layout is bound immediately, so its own lookups run before the remaining ids
      // here are checked.
      LayoutReceivePaymentActionBarBinding binding_includeActionBar = LayoutReceivePaymentActionBarBinding.bind(includeActionBar);

      id = R.id.include_content;
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      LayoutReceivePaymentContentBinding binding_includeContent = LayoutReceivePaymentContentBinding.bind(includeContent);

      id = R.id.include_recent_history;
      View includeRecentHistory = ViewBindings.findChildViewById(rootView, id);
      if (includeRecentHistory == null) {
        break missingId;
      }
      LayoutReceivePaymentRecentHistoryBinding binding_includeRecentHistory = LayoutReceivePaymentRecentHistoryBinding.bind(includeRecentHistory);

      id = R.id.ll_functions;
      LinearLayout llFunctions = ViewBindings.findChildViewById(rootView, id);
      if (llFunctions == null) {
        break missingId;
      }

      id = R.id.tv_all_receive_payment;
      TextView tvAllReceivePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvAllReceivePayment == null) {
        break missingId;
      }

      id = R.id.tv_receive_setting;
      TextView tvReceiveSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveSetting == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Checked after the tv_ views, so when several ids are missing, the first missing one in
      // this order is the one reported.
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.recent_history;

      View recentHistory = ViewBindings.findChildViewById(rootView, id);

      if (recentHistory == null) {

        break missingId;

      }


      id = R.id.content;


      View content = ViewBindings.findChildViewById(rootView, id);


      if (content == null) {


        break missingId;


      }



      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityPaymentReceiveBinding((LinearLayout) rootView, blurLayout, composeView,
          idProgressLayout, binding_includeActionBar, binding_includeContent,
          binding_includeRecentHistory, llFunctions, tvAllReceivePayment, tvReceiveSetting, tvSave,
          tvShare, actionBar, recentHistory, content);
    }
    // getResourceName turns the numeric id into its package:type/name form; an id that is not in
    // the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
