/*
 * Binds the view_hot_map_item layout, whose root is a LinearLayout, to typed fields: the root
 * itself and two text views, txCoin and txPercent. Both inflate overloads route into bind, which
 * looks up the two text views by id and throws if either is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewHotMapItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as the root, because bind assigns it from the cast root view rather than
     * from a lookup. It therefore can never be the missing view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView txCoin;

    @NonNull
    public final TextView txPercent;

    private ViewHotMapItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView txCoin, @NonNull TextView txPercent) {
        this.rootView = rootView;
        this.container = container;
        this.txCoin = txCoin;
        this.txPercent = txPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHotMapItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only lends layout params to the inflater. The root is added to it by addView, and
     * only when attachToParent is true, in which case parent must not be null.
     */
    @NonNull
    public static ViewHotMapItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_hot_map_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHotMapItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        LinearLayout container = (LinearLayout) rootView;

        int id;
        // Breaking out of this labeled block skips the return. txCoin is checked before txPercent,
        // so if both are missing the message names tx_coin.
        missingId: {
            id = R.id.tx_coin;
            TextView txCoin = ViewBindings.findChildViewById(rootView, id);
            if (txCoin == null) {
                break missingId;
            }

            id = R.id.tx_percent;
            TextView txPercent = ViewBindings.findChildViewById(rootView, id);
            if (txPercent == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout twice, once above for container and once here, and
            // both casts refer to the same view.
            return new ViewHotMapItemBinding((LinearLayout) rootView, container, txCoin,
                    txPercent);
        }
        // getResourceName converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
