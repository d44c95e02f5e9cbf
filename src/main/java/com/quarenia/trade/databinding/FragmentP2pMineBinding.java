/*
 * Binds the fragment_p2p_mine layout: a LinearLayout root with back and edit icons, an included
 * user-info header, shop-status views including a SwitchButton, two divider views and four
 * TextWithDrawableView entries. inflate builds the tree and passes its root to bind. bind looks up
 * fourteen required IDs in turn, wraps the header include in LayoutP2pUserinfoHeaderBinding, and
 * throws a NullPointerException naming the first ID not found. The SwipeRefreshLayout is a
 * descendant found by its own ID, not the root, so rootView and refreshLayout are different
 * objects.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentP2pMineBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it is not the refresh layout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    /**
     * Typed as plain View, so any view class carrying divider_line_1 or divider_line_2 passes the
     * lookup without a cast failure.
     */
    @NonNull
    public final View dividerLine1;

    @NonNull
    public final View dividerLine2;

    /**
     * Nested binding over the include_header subtree; the header's views are reached through this
     * object.
     */
    @NonNull
    public final LayoutP2pUserinfoHeaderBinding userInfoHeader;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final ImageView shopStatusExplainIcon;

    @NonNull
    public final LinearLayout shopStatusLayout;

    /**
     * A descendant found by srl, not the root, so refresh calls go to this field while getRoot
     * returns the LinearLayout.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Class from the com.kyleduo.switchbutton library. The cast in bind fails with
     * ClassCastException if sw_shop_status_switch is placed on any other class.
     */
    @NonNull
    public final SwitchButton shopStatusSwitch;

    @NonNull
    public final TextWithDrawableView publishAdvertiseText;

    @NonNull
    public final TextWithDrawableView receiveAccountManageText;

    @NonNull
    public final TextWithDrawableView shopStatusText;

    @NonNull
    public final TextWithDrawableView userRelationsText;

    /**
     * Called only from bind, after all fourteen lookups have succeeded.
     */
    private FragmentP2pMineBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout statusAndActionLayout,
            @NonNull View dividerLine1, @NonNull View dividerLine2,
            @NonNull LayoutP2pUserinfoHeaderBinding userInfoHeader,
            @NonNull ImageView backIcon, @NonNull ImageView editIcon,
            @NonNull ImageView shopStatusExplainIcon,
            @NonNull LinearLayout shopStatusLayout, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull SwitchButton shopStatusSwitch,
            @NonNull TextWithDrawableView publishAdvertiseText,
            @NonNull TextWithDrawableView receiveAccountManageText,
            @NonNull TextWithDrawableView shopStatusText,
            @NonNull TextWithDrawableView userRelationsText) {
        this.rootView = rootView;
        this.statusAndActionLayout = statusAndActionLayout;
        this.dividerLine1 = dividerLine1;
        this.dividerLine2 = dividerLine2;
        this.userInfoHeader = userInfoHeader;
        this.backIcon = backIcon;
        this.editIcon = editIcon;
        this.shopStatusExplainIcon = shopStatusExplainIcon;
        this.shopStatusLayout = shopStatusLayout;
        this.refreshLayout = refreshLayout;
        this.shopStatusSwitch = shopStatusSwitch;
        this.publishAdvertiseText = publishAdvertiseText;
        this.receiveAccountManageText = receiveAccountManageText;
        this.shopStatusText = shopStatusText;
        this.userRelationsText = userRelationsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: the root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pMineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false; attaching is done by hand below when asked.
        View root = inflater.inflate(R.layout.fragment_p2p_mine, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pMineBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block ends at the first missing view, and id then holds that view's ID.
        // Lookups after it never run, so only one missing ID is reported even if several are
        // absent.
        missingId: {
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, R.id.cl_status_and_action);
            if (statusAndActionLayout == null) {
                id = R.id.cl_status_and_action;
                break missingId;
            }

            View dividerLine1 = ViewBindings.findChildViewById(rootView, R.id.divider_line_1);
            if (dividerLine1 == null) {
                id = R.id.divider_line_1;
                break missingId;
            }

            View dividerLine2 = ViewBindings.findChildViewById(rootView, R.id.divider_line_2);
            if (dividerLine2 == null) {
                id = R.id.divider_line_2;
                break missingId;
            }

            // Only the include root's existence is checked here. The root is then passed to
            // LayoutP2pUserinfoHeaderBinding.bind, and anything that call throws propagates
            // unchanged.
            View includeHeader = ViewBindings.findChildViewById(rootView, R.id.include_header);
            if (includeHeader == null) {
                id = R.id.include_header;
                break missingId;
            }
            LayoutP2pUserinfoHeaderBinding userInfoHeader = LayoutP2pUserinfoHeaderBinding.bind(includeHeader);

            ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (backIcon == null) {
                id = R.id.iv_back;
                break missingId;
            }

            ImageView editIcon = ViewBindings.findChildViewById(rootView, R.id.iv_edit);
            if (editIcon == null) {
                id = R.id.iv_edit;
                break missingId;
            }

            // The cast to ImageView happens on assignment, so the wrong widget class fails with
            // ClassCastException, not the missing-view message.
            ImageView shopStatusExplainIcon = ViewBindings.findChildViewById(rootView, R.id.iv_shop_status_explain);
            if (shopStatusExplainIcon == null) {
                id = R.id.iv_shop_status_explain;
                break missingId;
            }

            LinearLayout shopStatusLayout = ViewBindings.findChildViewById(rootView, R.id.ll_shop_status);
            if (shopStatusLayout == null) {
                id = R.id.ll_shop_status;
                break missingId;
            }

            // Looked up by srl like any other descendant. findChildViewById searches below the
            // root, so if the refresh view were made the root instead, bind would report srl as
            // missing.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.srl);
            if (refreshLayout == null) {
                id = R.id.srl;
                break missingId;
            }

            SwitchButton shopStatusSwitch = ViewBindings.findChildViewById(rootView, R.id.sw_shop_status_switch);
            if (shopStatusSwitch == null) {
                id = R.id.sw_shop_status_switch;
                break missingId;
            }

            TextWithDrawableView publishAdvertiseText = ViewBindings.findChildViewById(rootView, R.id.tv_publish_advertise);
            if (publishAdvertiseText == null) {
                id = R.id.tv_publish_advertise;
                break missingId;
            }

            // Same pattern for the account-management entry: absent means a NullPointerException
            // naming tv_receive_account_manage.
            TextWithDrawableView receiveAccountManageText = ViewBindings.findChildViewById(rootView,
                    R.id.tv_receive_account_manage);
            if (receiveAccountManageText == null) {
                id = R.id.tv_receive_account_manage;
                break missingId;
            }

            TextWithDrawableView shopStatusText = ViewBindings.findChildViewById(rootView, R.id.tv_shop_status);
            if (shopStatusText == null) {
                id = R.id.tv_shop_status;
                break missingId;
            }

            // Last lookup; getting past it means every required ID resolved.
            TextWithDrawableView userRelationsText = ViewBindings.findChildViewById(rootView, R.id.tv_user_relations);
            if (userRelationsText == null) {
                id = R.id.tv_user_relations;
                break missingId;
            }

            // Casts the root to LinearLayout; another root class throws ClassCastException. The
            // arguments follow the constructor's parameter order.
            return new FragmentP2pMineBinding((LinearLayout) rootView, statusAndActionLayout,
                    dividerLine1, dividerLine2, userInfoHeader, backIcon, editIcon,
                    shopStatusExplainIcon, shopStatusLayout, refreshLayout, shopStatusSwitch,
                    publishAdvertiseText, receiveAccountManageText, shopStatusText,
                    userRelationsText);
        }
        // Converts the recorded ID to its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
