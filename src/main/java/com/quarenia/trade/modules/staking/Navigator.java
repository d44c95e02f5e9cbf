package com.quarenia.trade.modules.staking;

import android.content.Context;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;

/**
 * Opens the help pages that views outside a screen of their own ask for.
 */
public final class Navigator {
    private Navigator() {
    }

    /**
     * The TOTP help: the help centre page, as the two-factor screen opens for its TOTP help link.
     */
    public static void showTotpHelp(Context context) {
        CommonHybridActivity.jump(context, LinkUrls.help);
    }
}
