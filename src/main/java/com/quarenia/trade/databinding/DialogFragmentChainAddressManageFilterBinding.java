/*
 * Gives typed access to the views of the dialog_fragment_chain_address_manage_filter layout. Both
 * inflate overloads load the layout and pass its root to bind. bind looks up eleven child views by
 * id and hands them, with the root, to the private constructor. bind is the only place an instance
 * is created, so any object a caller receives has every field set to a non-null view. If the
 * layout lacks one of the ids, bind throws instead and names the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/** This class has information about a referenced layout. */
public final class DialogFragmentChainAddressManageFilterBinding implements ViewBinding {

    /**
     * Kept private and reached through getRoot, whose LinearLayout return type narrows
     * ViewBinding's View so callers need no cast.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView closeIcon;

    /**
     * Each radio button has its own field apart from typeFilterGroup, so a caller can reach one
     * button directly without going through the group.
     */
    @NonNull public final RadioButton typeAllRadio;

    @NonNull public final RadioButton typeCommonRadio;

    @NonNull public final RadioButton typeNormalRadio;

    @NonNull public final RadioGroup typeFilterGroup;

    @NonNull public final TextView assetText;

    @NonNull public final TextView chainText;

    @NonNull public final TextView confirmText;

    @NonNull public final TextView resetText;

    @NonNull public final TextView titleText;

    @NonNull public final TextView typeLabelText;

    private DialogFragmentChainAddressManageFilterBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView closeIcon,
        @NonNull RadioButton typeAllRadio,
        @NonNull RadioButton typeCommonRadio,
        @NonNull RadioButton typeNormalRadio,
        @NonNull RadioGroup typeFilterGroup,
        @NonNull TextView assetText,
        @NonNull TextView chainText,
        @NonNull TextView confirmText,
        @NonNull TextView resetText,
        @NonNull TextView titleText,
        @NonNull TextView typeLabelText) {
        // Each argument is stored as given, with no checks of its own; the constructor relies on
        // bind having already rejected any missing view.
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.typeAllRadio = typeAllRadio;
        this.typeCommonRadio = typeCommonRadio;
        this.typeNormalRadio = typeNormalRadio;
        this.typeFilterGroup = typeFilterGroup;
        this.assetText = assetText;
        this.chainText = chainText;
        this.confirmText = confirmText;
        this.resetText = resetText;
        this.titleText = titleText;
        this.typeLabelText = typeLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentChainAddressManageFilterBinding inflate(
        @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container, and the caller must add
        // it to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentChainAddressManageFilterBinding inflate(
        @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent still lets the inflater build the
        // root's layout params, and because attaching is done by hand below, the returned view is
        // the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.dialog_fragment_chain_address_manage_filter, parent, false);
        if (attachToParent) {
            // If parent is null while attachToParent is true, this throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentChainAddressManageFilterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in alphabetical order, and each step writes id before looking it up,
            // so the order decides which name is reported. For example, if both tv_chain and
            // tv_title are absent, the break happens at tv_chain.
            id = R.id.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.rb_type_all;
            RadioButton typeAllRadio = ViewBindings.findChildViewById(rootView, id);
            if (typeAllRadio == null) {
                break missingId;
            }

            id = R.id.rb_type_common;
            RadioButton typeCommonRadio = ViewBindings.findChildViewById(rootView, id);
            if (typeCommonRadio == null) {
                break missingId;
            }

            id = R.id.rb_type_normal;
            RadioButton typeNormalRadio = ViewBindings.findChildViewById(rootView, id);
            if (typeNormalRadio == null) {
                break missingId;
            }

            id = R.id.rg_type_filter;
            RadioGroup typeFilterGroup = ViewBindings.findChildViewById(rootView, id);
            if (typeFilterGroup == null) {
                break missingId;
            }

            id = R.id.tv_asset;
            TextView assetText = ViewBindings.findChildViewById(rootView, id);
            if (assetText == null) {
                break missingId;
            }

            id = R.id.tv_chain;
            TextView chainText = ViewBindings.findChildViewById(rootView, id);
            if (chainText == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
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

            id = R.id.tv_type_label;
            TextView typeLabelText = ViewBindings.findChildViewById(rootView, id);
            if (typeLabelText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new DialogFragmentChainAddressManageFilterBinding((LinearLayout) rootView, closeIcon,
                typeAllRadio, typeCommonRadio, typeNormalRadio, typeFilterGroup, assetText, chainText,
                confirmText, resetText, titleText, typeLabelText);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
