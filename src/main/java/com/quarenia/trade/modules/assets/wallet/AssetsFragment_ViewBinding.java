/*
 * Butter Knife-style view binding for AssetsFragment: the constructor looks up three required
 * views under the source view by id and stores them in the fragment's fields, and unbind() later
 * nulls those fields.
 */
package com.quarenia.trade.modules.assets.wallet;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.Utils;

public class AssetsFragment_ViewBinding implements Unbinder {

    private AssetsFragment target;

    public AssetsFragment_ViewBinding(AssetsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has another type,
        // and the quoted field name appears in that message.
        target.mVpAssetsList = Utils.findRequiredViewAsType(source, R.id.vp_assets_list, "field 'mVpAssetsList'", ViewPager.class);
        target.mStlAssets = Utils.findRequiredViewAsType(source, R.id.tab_layout_assets, "field 'mStlAssets'", SmartTabLayout.class);
        target.mAdminNotificationBanner = Utils.findRequiredViewAsType(source, R.id.admin_notification_bar, "field 'mAdminNotificationBanner'", AdminNotificationBar.class);
    }

    @Override
    public void unbind() {
        AssetsFragment f = target;
        if (f == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind() throw above.
        target = null;

        f.mVpAssetsList = null;
        f.mStlAssets = null;
        f.mAdminNotificationBanner = null;
    }
}
