/*
 * Binds the transfer-record filter dialog layout to typed fields: the close, from, swap and to
 * icons, six text views and a divider under a LinearLayout root. inflate inflates the layout,
 * attaches it if asked, then calls bind. bind fetches the eleven views in id-name order and throws
 * at the first one not found, so a returned binding always holds every view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentTransferRecordFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Typed as AppCompatImageView, while closeIcon is a plain ImageView. The lookup result is cast
     * to the declared type when assigned in bind, so a different view class in the layout throws
     * ClassCastException there.
     */
    @NonNull
    public final AppCompatImageView fromIcon;

    @NonNull
    public final AppCompatImageView swapIcon;

    @NonNull
    public final AppCompatImageView toIcon;

    @NonNull
    public final TextView coinTypeText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView fromAccountText;

    @NonNull
    public final TextView resetText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView toAccountText;

    /**
     * A plain View, since only its presence and position in the tree are needed here; no View
     * subclass is required.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments follow bind's lookup order. fromIcon, swapIcon and toIcon share a type, as do the
     * six text views, so a swap would compile and go unnoticed.
     */
    private DialogFragmentTransferRecordFilterBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView closeIcon, @NonNull AppCompatImageView fromIcon,
        @NonNull AppCompatImageView swapIcon, @NonNull AppCompatImageView toIcon,
        @NonNull TextView coinTypeText, @NonNull TextView confirmText,
        @NonNull TextView fromAccountText, @NonNull TextView resetText, @NonNull TextView titleText,
        @NonNull TextView toAccountText, @NonNull View dividerView) {
      this.rootView = rootView;
      this.closeIcon = closeIcon;
      this.fromIcon = fromIcon;
      this.swapIcon = swapIcon;
      this.toIcon = toIcon;
      this.coinTypeText = coinTypeText;
      this.confirmText = confirmText;
      this.fromAccountText = fromAccountText;
      this.resetText = resetText;
      this.titleText = titleText;
      this.toAccountText = toAccountText;
      this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogFragmentTransferRecordFilterBinding inflate(
        @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentTransferRecordFilterBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates against the parent only for LayoutParams; the add below keeps the returned view
      // as the layout root for bind.
      View root = inflater.inflate(R.layout.dialog_fragment_transfer_record_filter, parent, false);
      // If this is true, parent must be non-null, because addView is called on it with no check.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentTransferRecordFilterBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // Leaving this block through a break skips the constructor and falls through to the throw
      // with id set to the missing view.
      missingId: {
        id = R.id.iv_close;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
          break missingId;
        }

        id = R.id.iv_from;
        AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
        if (fromIcon == null) {
          break missingId;
        }

        id = R.id.iv_swap;
        AppCompatImageView swapIcon = ViewBindings.findChildViewById(rootView, id);
        if (swapIcon == null) {
          break missingId;
        }

        // iv_to is searched after iv_swap, so if both are absent the message names iv_swap.
        id = R.id.iv_to;
        AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
        if (toIcon == null) {
          break missingId;
        }

        id = R.id.tv_coin_type;
        TextView coinTypeText = ViewBindings.findChildViewById(rootView, id);
        if (coinTypeText == null) {
          break missingId;
        }

        id = R.id.tv_confirm;
        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
        if (confirmText == null) {
          break missingId;
        }

        id = R.id.tv_from_account;
        TextView fromAccountText = ViewBindings.findChildViewById(rootView, id);
        if (fromAccountText == null) {
          break missingId;
        }

        id = R.id.tv_reset;
        TextView resetText = ViewBindings.findChildViewById(rootView, id);
        if (resetText == null) {
          break missingId;
        }

        id = R.id.tv_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = R.id.tv_to_account;
        TextView toAccountText = ViewBindings.findChildViewById(rootView, id);
        if (toAccountText == null) {
          break missingId;
        }

        id = R.id.view_divider;
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
          break missingId;
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException after all eleven
        // lookups have passed.
        return new DialogFragmentTransferRecordFilterBinding((LinearLayout) rootView, closeIcon,
            fromIcon, swapIcon, toIcon, coinTypeText, confirmText, fromAccountText, resetText,
            titleText, toAccountText, dividerView);
      }
      // Turns the recorded id into its resource name, so the failure names the absent view instead
      // of an opaque integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
