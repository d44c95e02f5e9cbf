/*
 * Binds popup_kline_tooltip_shell, a LinearLayout root holding three FrameLayouts: an up arrow
 * container, a down arrow container and a content container. The binding only locates these
 * frames; it adds no content and sets no visibility. bind checks them in the order fl_arrow_down,
 * fl_arrow_up, fl_content_container and throws for the first one that is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopupKlineTooltipShellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flArrowDown;

  @NonNull
  public final FrameLayout flArrowUp;

  @NonNull
  public final FrameLayout flContentContainer;

  private PopupKlineTooltipShellBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flArrowDown, @NonNull FrameLayout flArrowUp,
      @NonNull FrameLayout flContentContainer) {
    this.rootView = rootView;
    this.flArrowDown = flArrowDown;
    this.flArrowUp = flArrowUp;
    this.flContentContainer = flContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKlineTooltipShellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKlineTooltipShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are split: the inflater never attaches, and addView attaches only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_kline_tooltip_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKlineTooltipShellBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the throw after the block can report the view whose
    // lookup broke out.
    missingId: {
      id = R.id.fl_arrow_down;
      FrameLayout flArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (flArrowDown == null) {
        break missingId;
      }

      id = R.id.fl_arrow_up;
      FrameLayout flArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (flArrowUp == null) {
        break missingId;
      }

      id = R.id.fl_content_container;
      FrameLayout flContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than later at getRoot.
      return new PopupKlineTooltipShellBinding((LinearLayout) rootView, flArrowDown, flArrowUp,
          flContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
