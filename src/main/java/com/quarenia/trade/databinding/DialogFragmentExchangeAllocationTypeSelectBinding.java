/*
 * Binds the exchange allocation type selection layout to typed fields: a close image, a radio
 * group with three AppCompat radio buttons and a title under a LinearLayout root. The inflate
 * methods create the view and hand it to bind. bind looks up the six children in declaration order
 * and builds the binding only if every one is found. A missing child stops the search and raises
 * NullPointerException naming its id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class DialogFragmentExchangeAllocationTypeSelectBinding implements ViewBinding {
  /**
   * Root view, returned from getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The three options are typed as AppCompatRadioButton, so code reading them needs no cast to
   * reach AppCompat methods.
   */
  @NonNull
  public final AppCompatRadioButton rbAscending;

  @NonNull
  public final AppCompatRadioButton rbDescending;

  @NonNull
  public final AppCompatRadioButton rbUniform;

  @NonNull
  public final RadioGroup rgAllocationType;

  /**
   * The title is a TextWithDrawableView, not a plain TextView, so it is bound with that type.
   */
  @NonNull
  public final TextWithDrawableView tvTitle;

  /**
   * Only bind calls this, once all six lookups have returned non-null.
   */
  private DialogFragmentExchangeAllocationTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppCompatRadioButton rbAscending,
      @NonNull AppCompatRadioButton rbDescending, @NonNull AppCompatRadioButton rbUniform,
      @NonNull RadioGroup rgAllocationType, @NonNull TextWithDrawableView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rbAscending = rbAscending;
    this.rbDescending = rbDescending;
    this.rbUniform = rbUniform;
    this.rgAllocationType = rgAllocationType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExchangeAllocationTypeSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExchangeAllocationTypeSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; it gets the view through addView when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_exchange_allocation_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentExchangeAllocationTypeSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      // The search runs from rootView in this order, so the buttons are found before their group.
      // If rb_descending is the first missing view, id holds R.id.rb_descending at the break and
      // the error names it.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rb_ascending;
      AppCompatRadioButton rbAscending = ViewBindings.findChildViewById(rootView, id);
      if (rbAscending == null) {
        break missingId;
      }

      id = R.id.rb_descending;
      AppCompatRadioButton rbDescending = ViewBindings.findChildViewById(rootView, id);
      if (rbDescending == null) {
        break missingId;
      }

      id = R.id.rb_uniform;
      AppCompatRadioButton rbUniform = ViewBindings.findChildViewById(rootView, id);
      if (rbUniform == null) {
        break missingId;
      }

      id = R.id.rg_allocation_type;
      RadioGroup rgAllocationType = ViewBindings.findChildViewById(rootView, id);
      if (rgAllocationType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextWithDrawableView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException at this cast.
      return new DialogFragmentExchangeAllocationTypeSelectBinding((LinearLayout) rootView, ivClose,
          rbAscending, rbDescending, rbUniform, rgAllocationType, tvTitle);
    }
    // getResourceName maps the int id to its package:type/entry name so the message shows which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
