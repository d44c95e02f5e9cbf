/*
 * Binds the views of the dialogfragment_new_function_anim_guide layout to typed fields: a dot
 * indicator, a close icon, next and previous buttons, a title and a view pager. The inflate
 * overloads create the tree and pass its root to bind, which finds each child by id in a fixed
 * order and builds the binding only when all six exist; otherwise it throws, naming the first
 * missing id. The root is a ConstraintLayout and every field is final, set once by the private
 * constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.DotIndicatorLayout;
import com.quarenia.trade.widget.viewpager.WrapContentHeightViewPager;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Callers get instances only from inflate or bind; each public field refers to a view inside the
 * tree returned by getRoot.
 */
public final class DialogfragmentNewFunctionAnimGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotIndicatorLayout dotIndicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FillButton tvNext;

  @NonNull
  public final OutlineButton tvPrevious;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WrapContentHeightViewPager vpGuide;

  private DialogfragmentNewFunctionAnimGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotIndicatorLayout dotIndicator, @NonNull ImageView ivClose,
      @NonNull FillButton tvNext, @NonNull OutlineButton tvPrevious, @NonNull TextView tvTitle,
      @NonNull WrapContentHeightViewPager vpGuide) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.ivClose = ivClose;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentNewFunctionAnimGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentNewFunctionAnimGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root, not the parent;
    // attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.dialogfragment_new_function_anim_guide, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentNewFunctionAnimGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Because the block ends in a return, the statements after it run only after a break, when id
    // holds the lookup that returned null.
    missingId: {
      id = R.id.dot_indicator;
      DotIndicatorLayout dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_next;
      // The assignment throws ClassCastException if the view under tv_next is not a FillButton;
      // the same holds for each typed lookup here.
      FillButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      OutlineButton tvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      WrapContentHeightViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      // Arguments go to the constructor by position, so their order must match its parameter list.
      return new DialogfragmentNewFunctionAnimGuideBinding((ConstraintLayout) rootView, dotIndicator,
          ivClose, tvNext, tvPrevious, tvTitle, vpGuide);
    }
    // For example, with dot_indicator and iv_close found but tv_next absent, id is R.id.tv_next
    // and the message ends with a name of the form package:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
