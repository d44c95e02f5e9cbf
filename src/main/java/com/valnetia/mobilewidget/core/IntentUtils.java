/*
 * Opens a URL by starting an ACTION_VIEW intent from a fragment.
 */
package com.valnetia.mobilewidget.core;

import android.content.Intent;
import android.net.Uri;

import com.valnetia.mobilewidget.core.base.BaseBindingFragment;

public abstract class IntentUtils {
    public static final void openUrl(BaseBindingFragment baseBindingFragment, String str) {
        // Throws ActivityNotFoundException when no installed app handles the Uri.
        baseBindingFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
    }
}
