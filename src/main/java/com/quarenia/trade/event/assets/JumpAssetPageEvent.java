package com.quarenia.trade.event.assets;

/**
 * Sticky jump to an account page of the assets tab, named as the assets tab names its pages
 * (overview, spot, margin, perpetual, pledge, invest, amm).
 */
public class JumpAssetPageEvent {

    private static final String[] PAGE_NAMES = {
            "overview", "spot", "margin", "perpetual", "pledge", "invest", "amm"
    };

    private String pageName;

    public JumpAssetPageEvent(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    /**
     * A deep link's tab may give the page by its position; a position in range becomes the page's
     * name, anything else is returned as given.
     */
    public static String convertPagePositionToName(String page) {
        if (page == null) {
            return null;
        }
        try {
            int position = Integer.parseInt(page.trim());
            if (position >= 0 && position < PAGE_NAMES.length) {
                return PAGE_NAMES[position];
            }
        } catch (NumberFormatException ignored) {
            // already a page name
        }
        return page;
    }
}
