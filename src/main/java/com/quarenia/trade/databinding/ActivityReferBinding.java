/*
 * Holds typed references to the views of the refer screen, under a LinearLayout root. These
 * include a header area with back and help icons, three sub-layouts held as their own binding
 * objects, a NestedScrollView with its content and activity containers, a PartBlurFrameLayout, a
 * login-or-share button area, and a ViewStub for the not-logged-in state. inflate builds the
 * activity_refer layout and passes it to bind. bind checks all thirteen children in a fixed order
 * and wraps each sub-layout in its binding class before building the instance. Any absent view
 * stops construction with an exception naming its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityReferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnLoginOrShare;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final FrameLayout flLoginOrShare;

  /**
   * The three include fields hold binding objects for sub-layouts, not views. Their children are
   * reached through these objects, and each one is built only after its root view was found.
   */
  @NonNull
  public final IncludeReferHeaderBinding includeReferHeader;

  @NonNull
  public final IncludeReferOverviewBinding includeReferOverview;

  @NonNull
  public final IncludeReferTopBinding includeReferTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llActivityContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final PartBlurFrameLayout pdfContent;

  /**
   * This field keeps the stub itself. If the stub is inflated later, ViewStub replaces itself in
   * the hierarchy, so this reference then points to a view that is no longer attached, and the
   * inflated view must be taken from the inflate() return value.
   */
  @NonNull
  public final ViewStub viewStubNotLogIn;

  /**
   * The constructor is private and takes fourteen views and bindings. Because bind passes them by
   * position and several share types such as ImageView and LinearLayout, reordering parameters
   * would swap fields silently.
   */
  private ActivityReferBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnLoginOrShare, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull FrameLayout flLoginOrShare, @NonNull IncludeReferHeaderBinding includeReferHeader,
      @NonNull IncludeReferOverviewBinding includeReferOverview,
      @NonNull IncludeReferTopBinding includeReferTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llActivityContainer,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nsvContent,
      @NonNull PartBlurFrameLayout pdfContent, @NonNull ViewStub viewStubNotLogIn) {
    this.rootView = rootView;
    this.btnLoginOrShare = btnLoginOrShare;
    this.clStatusAndAction = clStatusAndAction;
    this.flLoginOrShare = flLoginOrShare;
    this.includeReferHeader = includeReferHeader;
    this.includeReferOverview = includeReferOverview;
    this.includeReferTop = includeReferTop;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.llActivityContainer = llActivityContainer;
    this.llContent = llContent;
    this.nsvContent = nsvContent;
    this.pdfContent = pdfContent;
    this.viewStubNotLogIn = viewStubNotLogIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment, so the caller gets a detached tree and attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's root. bind depends on that,
    // since it casts rootView to LinearLayout.
    View root = inflater.inflate(R.layout.activity_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of this block to the exception below.
    int id;
    // The lookups run in a fixed order, so the error names the first absent id. If
    // btn_login_or_share is present but fl_login_or_share is missing, cl_status_and_action is
    // checked first, then the jump happens with id set to fl_login_or_share.
    missingId: {
      id = R.id.btn_login_or_share;
      FillButton btnLoginOrShare = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOrShare == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.fl_login_or_share;
      FrameLayout flLoginOrShare = ViewBindings.findChildViewById(rootView, id);
      if (flLoginOrShare == null) {
        break missingId;
      }

      id = R.id.include_refer_header;
      View includeReferHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeReferHeader == null) {
        break missingId;
      }
      // The header binding is created right after its view is found, so the later lookups run only
      // if this call returns normally.
      IncludeReferHeaderBinding binding_includeReferHeader = IncludeReferHeaderBinding.bind(includeReferHeader);

      id = R.id.include_refer_overview;
      View includeReferOverview = ViewBindings.findChildViewById(rootView, id);
      if (includeReferOverview == null) {
        break missingId;
      }
      IncludeReferOverviewBinding binding_includeReferOverview = IncludeReferOverviewBinding.bind(includeReferOverview);

      id = R.id.include_refer_top;
      View includeReferTop = ViewBindings.findChildViewById(rootView, id);
      if (includeReferTop == null) {
        break missingId;
      }
      // This is the third and last nested binding. From here on, every lookup yields a plain view
      // stored directly.
      IncludeReferTopBinding binding_includeReferTop = IncludeReferTopBinding.bind(includeReferTop);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_activity_container;
      LinearLayout llActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (llActivityContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.pdf_content;
      // pdf_content must resolve to a PartBlurFrameLayout instance. The binding takes no part in
      // its blur handling.
      PartBlurFrameLayout pdfContent = ViewBindings.findChildViewById(rootView, id);
      if (pdfContent == null) {
        break missingId;
      }

      id = R.id.view_stub_not_log_in;
      // A ViewStub that has already been inflated is no longer in the tree under this id, so bind
      // would throw here for such a tree.
      ViewStub viewStubNotLogIn = ViewBindings.findChildViewById(rootView, id);
      if (viewStubNotLogIn == null) {
        break missingId;
      }

      // The argument order follows the constructor signature exactly, with the three nested
      // bindings passed in place of their raw views.
      return new ActivityReferBinding((LinearLayout) rootView, btnLoginOrShare, clStatusAndAction,
          flLoginOrShare, binding_includeReferHeader, binding_includeReferOverview,
          binding_includeReferTop, ivBack, ivHelp, llActivityContainer, llContent, nsvContent,
          pdfContent, viewStubNotLogIn);
    }
    // id is the last value assigned before the break, which is the id of the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
