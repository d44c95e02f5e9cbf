/*
 * Builds the Trustly icon address for a theme: dark themes get the dark variant and others the
 * light one, always in en-US.
 */
package com.valnetia.mobilewidget.core;

import com.valnetia.mobilewidget.model.local.ValnetiaTheme;

public abstract class TrustlyIcons {
    public static final String trustlyIconUrl(ValnetiaTheme valnetiaTheme) {
        return "https://paywithmybank.com/assets/icon_trustly-136x82/icon_trustly-136x82-1_" + (valnetiaTheme.isDark() ? "dark" : "light") + "_en-US.svg";
    }
}
