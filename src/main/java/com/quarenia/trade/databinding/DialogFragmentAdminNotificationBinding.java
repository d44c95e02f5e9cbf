/*
 * Wraps an inflated admin-notification dialog layout and exposes its close icon, content
 * container, title, body text and two text actions as typed fields. Both inflate overloads lead
 * into bind, which looks up each required child by resource ID. If all are found, bind builds the
 * binding; otherwise it throws, naming the first missing ID. The constructor is private, so
 * instances only come from bind, and each field is assigned once. The root must itself be a
 * LinearLayout, since bind casts the given view to that type.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentAdminNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGoDetail;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvTitle;

    private DialogFragmentAdminNotificationBinding(@NonNull LinearLayout rootView,
                                                   @NonNull ImageView ivClose, @NonNull LinearLayout llContent,
                                                   @NonNull TextView tvContent, @NonNull TextView tvGoDetail,
                                                   @NonNull TextView tvNext, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvGoDetail = tvGoDetail;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogFragmentAdminNotificationBinding bind(@NonNull View view) {
        // Holds the resource ID of the first child found missing, used only to build the exception
        // message once the nested checks fall through.
        int index;
        // findChildViewById searches the descendants of view and yields null when nothing matches,
        // so each result is checked before the next lookup; the order is iv_close, ll_content,
        // tv_content, tv_go_detail, tv_next, tv_title.
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);

        if (ivClose != null) {
            LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_content);

            if (llContent != null) {
                TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_content);

                if (tvContent != null) {
                    TextView tvGoDetail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_go_detail);

                    if (tvGoDetail != null) {
                        TextView tvNext = (TextView) ViewBindings.findChildViewById(view, R.id.tv_next);

                        if (tvNext != null) {
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);

                            if (tvTitle != null) {
                                // All six children were found; the cast throws ClassCastException
                                // if the root is not a LinearLayout.
                                return new DialogFragmentAdminNotificationBinding((LinearLayout) view, ivClose, llContent, tvContent,
                                        tvGoDetail, tvNext, tvTitle);
                            }

                            index = R.id.tv_title;
                        } else {
                            index = R.id.tv_next;
                        }
                    } else {
                        index = R.id.tv_go_detail;
                    }
                } else {
                    index = R.id.tv_content;
                }
            } else {
                index = R.id.ll_content;
            }
        } else {
            index = R.id.iv_close;
        }

        // Only the first missing ID is reported: if ll_content is absent, tv_content and the later
        // views are never searched. getResourceName expands the integer ID into its full resource
        // name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(index)));
    }

    @NonNull
    public static DialogFragmentAdminNotificationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentAdminNotificationBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                                 @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from it
        // while still returning the inflated root rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_admin_notification, viewGroup, false);

        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws.
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
