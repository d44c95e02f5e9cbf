/*
 * Binds the item_device_manage layout, a row with a delete icon and three label/value groups plus
 * a name, to eight typed child fields. inflate builds the tree, optionally adds it to a parent,
 * and passes it to bind. bind looks up each child by id and either constructs the binding or
 * throws, naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemDeviceManageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final LinearLayout ipLayout;

    @NonNull
    public final LinearLayout loadLocationLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView loadLocationText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    /**
     * Reached only from bind, after all eight lookups have succeeded.
     */
    private ItemDeviceManageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteImage,
            @NonNull LinearLayout ipLayout,
            @NonNull LinearLayout loadLocationLayout,
            @NonNull LinearLayout timeLayout,
            @NonNull TextView ipText,
            @NonNull TextView loadLocationText,
            @NonNull TextView nameText,
            @NonNull TextView timeText) {
        this.rootView = rootView;
        this.deleteImage = deleteImage;
        this.ipLayout = ipLayout;
        this.loadLocationLayout = loadLocationLayout;
        this.timeLayout = timeLayout;
        this.ipText = ipText;
        this.loadLocationText = loadLocationText;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent fails at addView.
     */
    @NonNull
    public static ItemDeviceManageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used here only for layout params; attaching is left to the explicit addView
        // below.
        View root = inflater.inflate(R.layout.item_device_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, so when several ids are absent the error names the earliest,
     * such as iv_delete before tv_time.
     */
    @NonNull
    public static ItemDeviceManageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Assigned before each lookup so the exception path can report the id that failed.
            id = R.id.iv_delete;
            ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = R.id.ll_ip;
            LinearLayout ipLayout = ViewBindings.findChildViewById(rootView, id);
            if (ipLayout == null) {
                break missingId;
            }

            id = R.id.ll_load_location;
            LinearLayout loadLocationLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLocationLayout == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView ipText = ViewBindings.findChildViewById(rootView, id);
            if (ipText == null) {
                break missingId;
            }

            id = R.id.tv_load_location;
            TextView loadLocationText = ViewBindings.findChildViewById(rootView, id);
            if (loadLocationText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The ConstraintLayout cast is reached only when every child exists; a root of another
            // type then throws ClassCastException.
            return new ItemDeviceManageBinding((ConstraintLayout) rootView, deleteImage, ipLayout,
                    loadLocationLayout, timeLayout, ipText, loadLocationText, nameText, timeText);
        }
        // getResourceName gives the full package:id/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
