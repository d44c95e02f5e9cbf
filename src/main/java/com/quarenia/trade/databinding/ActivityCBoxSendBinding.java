/*
 * Holds direct references to the views of the activity_c_box_send layout, so callers can reach
 * them without repeated lookups. The static inflate methods create the layout and hand its root to
 * bind. bind looks up twenty-four child views by id and passes them, with the root, to the private
 * constructor. If any lookup returns null, bind throws instead of returning a partial object.
 * Several views are stored in two public fields, one named after the id and one with a longer
 * name, and both fields point to the same view object. All fields are final, so the references are
 * fixed once the constructor runs.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

/**
 * The ViewBinding contract is met by getRoot returning the LinearLayout that was passed to bind.
 */
public final class ActivityCBoxSendBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to LinearLayout; it is private and reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.btn_create. createButton holds the same reference, so a listener set
     * through either field applies to one button.
     */
    @NonNull
    public final Button btnCreate;

    /** btnCreate under the name its callers use. */
    @NonNull
    public final Button createButton;

    @NonNull
    public final AppCompatCheckBox cbNewUserOnly;

    /** cbNewUserOnly under the name its callers use. */
    @NonNull
    public final AppCompatCheckBox newUserOnlyCheckBox;

    @NonNull
    public final CornersRelativeLayout crContent;

    /**
     * The four ClearEditText fields map to the ids et_c_box_amount, et_c_box_count,
     * et_c_box_greeting and et_c_box_password, and none of them has a second field name.
     */
    @NonNull
    public final ClearEditText etCBoxAmount;

    @NonNull
    public final ClearEditText etCBoxCount;

    @NonNull
    public final ClearEditText etCBoxGreeting;

    @NonNull
    public final ClearEditText etCBoxPassword;

    @NonNull
    public final ImageView ivSendType;

    /** ivSendType under the name its callers use. */
    @NonNull
    public final ImageView sendTypeIcon;

    @NonNull
    public final ImageView ivTheme;

    /** ivTheme under the name its callers use. */
    @NonNull
    public final ImageView themeIcon;

    @NonNull
    public final ImageView ivUnitSelect;

    /** ivUnitSelect under the name its callers use. */
    @NonNull
    public final ImageView unitSelectIcon;

    @NonNull
    public final TextWithDrawableView tvAmountType;

    /** tvAmountType under the name its callers use. */
    @NonNull
    public final TextWithDrawableView amountTypeText;

    /**
     * Unlike tvAvailableAmount below it, tvAvailable has no alias field.
     */
    @NonNull
    public final TextView tvAvailable;

    @NonNull
    public final TextView tvAvailableAmount;

    /** tvAvailableAmount under the name its callers use. */
    @NonNull
    public final TextView availableAmountText;

    @NonNull
    public final TextView tvAvailableAmountDeposit;

    /** tvAvailableAmountDeposit under the name its callers use. */
    @NonNull
    public final TextView availableAmountDepositText;

    @NonNull
    public final TextView tvAvailableAmountUnit;

    /** tvAvailableAmountUnit under the name its callers use. */
    @NonNull
    public final TextView availableAmountUnitText;

    /**
     * tvCBoxCoin, tvCBoxType and tvCBoxValidityPeriod have only their id-based names.
     */
    @NonNull
    public final TextView tvCBoxCoin;

    @NonNull
    public final TextView tvCBoxType;

    @NonNull
    public final TextView tvCBoxValidityPeriod;

    @NonNull
    public final TextView tvChangeTheme;

    /** tvChangeTheme under the name its callers use. */
    @NonNull
    public final TextView changeThemeText;

    @NonNull
    public final TextWithDrawableView tvPasswordTitle;

    /** tvPasswordTitle under the name its callers use. */
    @NonNull
    public final TextWithDrawableView passwordTitleText;

    @NonNull
    public final TextView tvSendAmount;

    /** tvSendAmount under the name its callers use. */
    @NonNull
    public final TextView sendAmountText;

    /**
     * The three EmptyWarnLayout fields come from wl_amount, wl_count and wl_password and are the
     * last views bind looks up.
     */
    @NonNull
    public final EmptyWarnLayout wlAmount;

    @NonNull
    public final EmptyWarnLayout wlCount;

    @NonNull
    public final EmptyWarnLayout wlPassword;

    /**
     * Takes the root and each child in the order bind found them. It is private, so bind is the
     * only way to build an instance, and every argument has already been checked for null.
     */
    private ActivityCBoxSendBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final Button btnCreate,
        @NonNull final AppCompatCheckBox cbNewUserOnly,
        @NonNull final CornersRelativeLayout crContent,
        @NonNull final ClearEditText etCBoxAmount,
        @NonNull final ClearEditText etCBoxCount,
        @NonNull final ClearEditText etCBoxGreeting,
        @NonNull final ClearEditText etCBoxPassword,
        @NonNull final ImageView ivSendType,
        @NonNull final ImageView ivTheme,
        @NonNull final ImageView ivUnitSelect,
        @NonNull final TextWithDrawableView tvAmountType,
        @NonNull final TextView tvAvailable,
        @NonNull final TextView tvAvailableAmount,
        @NonNull final TextView tvAvailableAmountDeposit,
        @NonNull final TextView tvAvailableAmountUnit,
        @NonNull final TextView tvCBoxCoin,
        @NonNull final TextView tvCBoxType,
        @NonNull final TextView tvCBoxValidityPeriod,
        @NonNull final TextView tvChangeTheme,
        @NonNull final TextWithDrawableView tvPasswordTitle,
        @NonNull final TextView tvSendAmount,
        @NonNull final EmptyWarnLayout wlAmount,
        @NonNull final EmptyWarnLayout wlCount,
        @NonNull final EmptyWarnLayout wlPassword) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        // Assigning one parameter to both the id-named field and its alias is what keeps each pair
        // identical. A new alias needs a matching assignment here.
        this.createButton = btnCreate;
        this.cbNewUserOnly = cbNewUserOnly;
        this.newUserOnlyCheckBox = cbNewUserOnly;
        this.crContent = crContent;
        this.etCBoxAmount = etCBoxAmount;
        this.etCBoxCount = etCBoxCount;
        this.etCBoxGreeting = etCBoxGreeting;
        this.etCBoxPassword = etCBoxPassword;
        this.ivSendType = ivSendType;
        this.sendTypeIcon = ivSendType;
        this.ivTheme = ivTheme;
        this.themeIcon = ivTheme;
        this.ivUnitSelect = ivUnitSelect;
        this.unitSelectIcon = ivUnitSelect;
        this.tvAmountType = tvAmountType;
        this.amountTypeText = tvAmountType;
        this.tvAvailable = tvAvailable;
        this.tvAvailableAmount = tvAvailableAmount;
        this.availableAmountText = tvAvailableAmount;
        this.tvAvailableAmountDeposit = tvAvailableAmountDeposit;
        this.availableAmountDepositText = tvAvailableAmountDeposit;
        this.tvAvailableAmountUnit = tvAvailableAmountUnit;
        this.availableAmountUnitText = tvAvailableAmountUnit;
        this.tvCBoxCoin = tvCBoxCoin;
        this.tvCBoxType = tvCBoxType;
        this.tvCBoxValidityPeriod = tvCBoxValidityPeriod;
        this.tvChangeTheme = tvChangeTheme;
        this.changeThemeText = tvChangeTheme;
        this.tvPasswordTitle = tvPasswordTitle;
        this.passwordTitleText = tvPasswordTitle;
        this.tvSendAmount = tvSendAmount;
        this.sendAmountText = tvSendAmount;
        this.wlAmount = wlAmount;
        this.wlCount = wlCount;
        this.wlPassword = wlPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout on every call, which is the view that was passed to bind.
        return rootView;
    }

    /**
     * Expects view to be a LinearLayout with all twenty-four ids somewhere beneath it. A view of
     * another type can pass every lookup and still fail with a ClassCastException at the cast in
     * the return.
     */
    @NonNull
    public static ActivityCBoxSendBinding bind(@NonNull View view) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed.
        int id;
        // A break out of this block skips the return and lands on the throw below. The method
        // therefore ends either with a complete binding or by reporting exactly one missing id.
        missingId:
        {
            id = R.id.btn_create;
            // findChildViewById searches beneath view for the id and returns null when nothing
            // matches, which is the case each check handles.
            Button btnCreate = ViewBindings.findChildViewById(view, id);
            if (btnCreate == null) {
                break missingId;
            }

            // Lookups run in a fixed order and stop at the first null. If both cb_new_user_only
            // and iv_theme were absent, id would equal R.id.cb_new_user_only, and only that name
            // would appear in the message.
            id = R.id.cb_new_user_only;
            AppCompatCheckBox cbNewUserOnly = ViewBindings.findChildViewById(view, id);
            if (cbNewUserOnly == null) {
                break missingId;
            }

            id = R.id.cr_content;
            CornersRelativeLayout crContent = ViewBindings.findChildViewById(view, id);
            if (crContent == null) {
                break missingId;
            }

            id = R.id.et_c_box_amount;
            ClearEditText etCBoxAmount = ViewBindings.findChildViewById(view, id);
            if (etCBoxAmount == null) {
                break missingId;
            }

            id = R.id.et_c_box_count;
            ClearEditText etCBoxCount = ViewBindings.findChildViewById(view, id);
            if (etCBoxCount == null) {
                break missingId;
            }

            id = R.id.et_c_box_greeting;
            ClearEditText etCBoxGreeting = ViewBindings.findChildViewById(view, id);
            if (etCBoxGreeting == null) {
                break missingId;
            }

            id = R.id.et_c_box_password;
            ClearEditText etCBoxPassword = ViewBindings.findChildViewById(view, id);
            if (etCBoxPassword == null) {
                break missingId;
            }

            id = R.id.iv_send_type;
            ImageView ivSendType = ViewBindings.findChildViewById(view, id);
            if (ivSendType == null) {
                break missingId;
            }

            id = R.id.iv_theme;
            ImageView ivTheme = ViewBindings.findChildViewById(view, id);
            if (ivTheme == null) {
                break missingId;
            }

            id = R.id.iv_unit_select;
            ImageView ivUnitSelect = ViewBindings.findChildViewById(view, id);
            if (ivUnitSelect == null) {
                break missingId;
            }

            // tvAmountType is typed as TextWithDrawableView, so a plain TextView under
            // tv_amount_type would fail here at the assignment's cast, not at the null check.
            id = R.id.tv_amount_type;
            TextWithDrawableView tvAmountType = ViewBindings.findChildViewById(view, id);
            if (tvAmountType == null) {
                break missingId;
            }

            id = R.id.tv_available;
            TextView tvAvailable = ViewBindings.findChildViewById(view, id);
            if (tvAvailable == null) {
                break missingId;
            }

            id = R.id.tv_available_amount;
            TextView tvAvailableAmount = ViewBindings.findChildViewById(view, id);
            if (tvAvailableAmount == null) {
                break missingId;
            }

            id = R.id.tv_available_amount_deposit;
            TextView tvAvailableAmountDeposit = ViewBindings.findChildViewById(view, id);
            if (tvAvailableAmountDeposit == null) {
                break missingId;
            }

            id = R.id.tv_available_amount_unit;
            TextView tvAvailableAmountUnit = ViewBindings.findChildViewById(view, id);
            if (tvAvailableAmountUnit == null) {
                break missingId;
            }

            id = R.id.tv_c_box_coin;
            TextView tvCBoxCoin = ViewBindings.findChildViewById(view, id);
            if (tvCBoxCoin == null) {
                break missingId;
            }

            id = R.id.tv_c_box_type;
            TextView tvCBoxType = ViewBindings.findChildViewById(view, id);
            if (tvCBoxType == null) {
                break missingId;
            }

            id = R.id.tv_c_box_validity_period;
            TextView tvCBoxValidityPeriod = ViewBindings.findChildViewById(view, id);
            if (tvCBoxValidityPeriod == null) {
                break missingId;
            }

            id = R.id.tv_change_theme;
            TextView tvChangeTheme = ViewBindings.findChildViewById(view, id);
            if (tvChangeTheme == null) {
                break missingId;
            }

            id = R.id.tv_password_title;
            TextWithDrawableView tvPasswordTitle = ViewBindings.findChildViewById(view, id);
            if (tvPasswordTitle == null) {
                break missingId;
            }

            id = R.id.tv_send_amount;
            TextView tvSendAmount = ViewBindings.findChildViewById(view, id);
            if (tvSendAmount == null) {
                break missingId;
            }

            id = R.id.wl_amount;
            EmptyWarnLayout wlAmount = ViewBindings.findChildViewById(view, id);
            if (wlAmount == null) {
                break missingId;
            }

            id = R.id.wl_count;
            EmptyWarnLayout wlCount = ViewBindings.findChildViewById(view, id);
            if (wlCount == null) {
                break missingId;
            }

            id = R.id.wl_password;
            EmptyWarnLayout wlPassword = ViewBindings.findChildViewById(view, id);
            if (wlPassword == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups returned views. The arguments must follow
            // the constructor's parameter order: many parameters share a type, so a swap would
            // still compile but bind the wrong view to a field.
            return new ActivityCBoxSendBinding((LinearLayout) view, btnCreate, cbNewUserOnly, crContent,
                    etCBoxAmount, etCBoxCount, etCBoxGreeting, etCBoxPassword, ivSendType, ivTheme,
                    ivUnitSelect, tvAmountType, tvAvailable, tvAvailableAmount, tvAvailableAmountDeposit,
                    tvAvailableAmountUnit, tvCBoxCoin, tvCBoxType, tvCBoxValidityPeriod, tvChangeTheme,
                    tvPasswordTitle, tvSendAmount, wlAmount, wlCount, wlPassword);
        }
        // getResourceName turns the failing integer id into its full resource name, so the message
        // names the view, such as the entry for wl_count, rather than a bare number.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here, rather than returning null, keeps the @NonNull promise on the return
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityCBoxSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCBoxSendBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attachment is done by addView below. parent
        // is still passed so the inflater can build layout parameters for the root from it.
        View root = inflater.inflate(R.layout.activity_c_box_send, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing view throws even though the root has already
        // been added to parent.
        return bind(root);
    }

}
