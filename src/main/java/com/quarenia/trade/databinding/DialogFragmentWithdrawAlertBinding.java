/*
 * Binds the withdraw-alert dialog layout to typed fields: a confirm button, an alert icon and four
 * text views under a LinearLayout root. inflate inflates the layout, attaches it if asked, then
 * calls bind. bind fetches the six views in id-name order and builds the binding only if all are
 * present; otherwise it throws, naming the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogFragmentWithdrawAlertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain Button, so any Button subclass in the layout satisfies the cast made when
     * bind assigns the lookup result.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView alertIcon;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView messageContentText;

    @NonNull
    public final TextView messageInterpretationText;

    @NonNull
    public final TextView messageTitleText;

    /**
     * Only bind calls this, and only with views that were all found, so none of the six fields is
     * ever null.
     */
    private DialogFragmentWithdrawAlertBinding(@NonNull LinearLayout rootView,
        @NonNull Button confirmButton, @NonNull ImageView alertIcon, @NonNull TextView detailText,
        @NonNull TextView messageContentText, @NonNull TextView messageInterpretationText,
        @NonNull TextView messageTitleText) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.alertIcon = alertIcon;
      this.detailText = detailText;
      this.messageContentText = messageContentText;
      this.messageInterpretationText = messageInterpretationText;
      this.messageTitleText = messageTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static DialogFragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentWithdrawAlertBinding inflate(@NonNull LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
      // The parent shapes only the root's LayoutParams; attaching is done on the next lines so
      // bind gets the root view rather than the parent.
      View root = inflater.inflate(R.layout.dialog_fragment_withdraw_alert, parent, false);
      // parent.addView is called without a null check, so attaching requires a non-null parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DialogFragmentWithdrawAlertBinding bind(@NonNull View rootView) {
      // Each lookup records its id so a missing view can be reported by name.
      int id;
      // The first null lookup breaks out with id still naming that view, and every later lookup is
      // skipped.
      missingId: {
        id = R.id.btn_confirm;
        Button confirmButton = ViewBindings.findChildViewById(rootView, id);
        if (confirmButton == null) {
          break missingId;
        }

        id = R.id.iv_alert_icon;
        ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
        if (alertIcon == null) {
          break missingId;
        }

        id = R.id.tv_detail;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
          break missingId;
        }

        id = R.id.tv_message_content;
        TextView messageContentText = ViewBindings.findChildViewById(rootView, id);
        if (messageContentText == null) {
          break missingId;
        }

        // Searched before tv_message_title because "interpretation" sorts before "title", so the
        // interpretation id is reported if both are absent.
        id = R.id.tv_message_interpretation;
        TextView messageInterpretationText = ViewBindings.findChildViewById(rootView, id);
        if (messageInterpretationText == null) {
          break missingId;
        }

        id = R.id.tv_message_title;
        TextView messageTitleText = ViewBindings.findChildViewById(rootView, id);
        if (messageTitleText == null) {
          break missingId;
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException after all six
        // views were found.
        return new DialogFragmentWithdrawAlertBinding((LinearLayout) rootView, confirmButton,
            alertIcon, detailText, messageContentText, messageInterpretationText,
            messageTitleText);
      }
      // id holds the missing view's id, and getResourceName gives the package:type/entry name used
      // in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
