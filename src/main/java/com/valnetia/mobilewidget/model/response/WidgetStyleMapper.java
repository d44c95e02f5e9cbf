/*
 * Maps a request's theme id to one WidgetStyle singleton using a string switch, with a default
 * style when nothing matches. The keys come in two forms: twenty-six UUID-form ids and twenty-six
 * lowercase word keys. Each of the twenty-six styles in the switch is returned by exactly one
 * UUID-form id and exactly one word key. A null id, or any text that matches no case, falls
 * through to the default style at the end. The method is static and reads only
 * request.getThemeId(), so its result depends on nothing else.
 */
package com.valnetia.mobilewidget.model.response;

import com.valnetia.mobilewidget.ui.style.WidgetStyle;
import org.jetbrains.annotations.NotNull;

public abstract class WidgetStyleMapper {
    @NotNull
    public static final WidgetStyle toWidgetStyle(@NotNull final Request request) {
        // getThemeId can return null, and a switch on a null String throws NullPointerException,
        // so the null check below must stay.
        final String themeId = request.getThemeId();
        if (themeId != null) {
            // String switch matching is exact and case-sensitive. An upper-case UUID or an id with
            // surrounding spaces matches nothing and gets the default style.
            switch (themeId) {
                // The UUID-form cases come first. Every case returns immediately, so case order
                // has no effect on the result.
                case "3a087006-e076-4ead-9817-c28eecfbc363": {
                    return WidgetStyle.Style26.INSTANCE;
                }
                case "3b3f9463-7cae-4702-acf9-5b1a1544addc": {
                    return WidgetStyle.Style21.INSTANCE;
                }
                case "386000e4-7fc3-4e69-99c1-32a01725eeee": {
                    return WidgetStyle.Style31.INSTANCE;
                }
                case "396540bd-08ef-4f6d-a24c-92c355867980": {
                    return WidgetStyle.Style30.INSTANCE;
                }
                case "44637b1f-6ee8-4dbb-9f3d-43bc1a3c3a49": {
                    return WidgetStyle.Style37.INSTANCE;
                }
                case "1565789f-c1e9-49bb-89ad-2876fbc08b50": {
                    return WidgetStyle.Style6.INSTANCE;
                }
                case "59490b14-c50a-4885-9a34-26ef9f007ce6": {
                    return WidgetStyle.Style4.INSTANCE;
                }
                case "90ba762c-e0f5-4ad1-95db-97f6fdb90f6e": {
                    return WidgetStyle.Style24.INSTANCE;
                }
                case "ce4c02e3-1801-48ba-9116-08e7c118430a": {
                    return WidgetStyle.Style32.INSTANCE;
                }
                case "8a1dc310-f08c-43c9-aea8-a9d1ac3c7509": {
                    return WidgetStyle.Style36.INSTANCE;
                }
                case "824e2ce7-e2d1-42ea-8a0c-032448b946e0": {
                    return WidgetStyle.Style14.INSTANCE;
                }
                case "5fb26e53-8f51-4207-bfb9-57b553c968e5": {
                    return WidgetStyle.Style19.INSTANCE;
                }
                case "9ecb79d8-3346-4490-9996-162282c25463": {
                    return WidgetStyle.Style33.INSTANCE;
                }
                case "9edf2e2e-827b-4c66-bd75-13579d3ab5cf": {
                    return WidgetStyle.Style34.INSTANCE;
                }
                case "4023e47b-8026-49f7-847c-19f222fa7364": {
                    return WidgetStyle.Style25.INSTANCE;
                }
                case "b7b23f4a-d688-4f48-9931-f2cdf7ac0bbf": {
                    return WidgetStyle.Style35.INSTANCE;
                }
                case "0c257c8f-a097-41a9-9166-22b275709474": {
                    return WidgetStyle.Style11.INSTANCE;
                }
                case "0d49fa87-0d62-451b-bf53-412f73c6e71e": {
                    // Example: the id 0d49fa87-0d62-451b-bf53-412f73c6e71e returns Style1. The
                    // first word-key case below also returns Style1.
                    return WidgetStyle.Style1.INSTANCE;
                }
                case "d9fc4d75-9419-4f88-8dcf-a0e1177ff934": {
                    return WidgetStyle.Style27.INSTANCE;
                }
                case "1219bbf1-df0d-4d61-8315-7697623dd2bd": {
                    return WidgetStyle.Style15.INSTANCE;
                }
                case "25be8002-860c-4978-947b-b87dde72a308": {
                    return WidgetStyle.Style13.INSTANCE;
                }
                case "f1635947-bd34-4eea-9cc1-1b67d9bb2be4": {
                    return WidgetStyle.Style22.INSTANCE;
                }
                case "f03f136b-a485-41bb-af43-43e9d99c4b40": {
                    return WidgetStyle.Style20.INSTANCE;
                }
                case "6c783068-1f68-4ea6-9248-f0f504883f81": {
                    return WidgetStyle.Style28.INSTANCE;
                }
                case "c5037b9f-8f59-41c5-b408-191041c59800": {
                    return WidgetStyle.Style2.INSTANCE;
                }
                // The word-key cases start here. Each word key returns the same style as one
                // UUID-form id above, so a request can select a style by either form.
                case "binance": {
                    return WidgetStyle.Style1.INSTANCE;
                }
                case "zengo": {
                    return WidgetStyle.Style13.INSTANCE;
                }
                case "bitcoincom": {
                    return WidgetStyle.Style20.INSTANCE;
                }
                case "whitebit": {
                    return WidgetStyle.Style15.INSTANCE;
                }
                case "oobit": {
                    return WidgetStyle.Style19.INSTANCE;
                }
                case "abra": {
                    return WidgetStyle.Style6.INSTANCE;
                }
                case "redotpay": {
                    return WidgetStyle.Style33.INSTANCE;
                }
                case "blockchaincom": {
                    return WidgetStyle.Style22.INSTANCE;
                }
                case "senturopay": {
                    return WidgetStyle.Style34.INSTANCE;
                }
                case "beaxy": {
                    return WidgetStyle.Style25.INSTANCE;
                }
                case "lbank": {
                    return WidgetStyle.Style4.INSTANCE;
                }
                case "nexo": {
                    return WidgetStyle.Style11.INSTANCE;
                }
                case "dpt": {
                    return WidgetStyle.Style37.INSTANCE;
                }
                case "bitpay": {
                    return WidgetStyle.Style21.INSTANCE;
                }
                case "globiance": {
                    return WidgetStyle.Style24.INSTANCE;
                }
                case "yourbrand": {
                    return WidgetStyle.Style14.INSTANCE;
                }
                case "doshi": {
                    return WidgetStyle.Style26.INSTANCE;
                }
                case "firstbyt": {
                    // Here the word key appears before its UUID partner, which directly follows.
                    // The pair returns Style29, as every other pair returns its own style.
                    return WidgetStyle.Style29.INSTANCE;
                }
                // Java rejects duplicate case labels at compile time. A new theme needs a label
                // that is not already present, and both forms must be added if it should be
                // reachable by id and by word key.
                case "181e283f-bc99-4b04-be4d-7061682043a3": {
                    return WidgetStyle.Style29.INSTANCE;
                }
                case "coinpayments": {
                    return WidgetStyle.Style2.INSTANCE;
                }
                case "biorlabs": {
                    return WidgetStyle.Style35.INSTANCE;
                }
                case "kinesis": {
                    return WidgetStyle.Style30.INSTANCE;
                }
                case "xrpaynet": {
                    return WidgetStyle.Style31.INSTANCE;
                }
                case "hyperbc": {
                    return WidgetStyle.Style28.INSTANCE;
                }
                case "waltzer": {
                    return WidgetStyle.Style27.INSTANCE;
                }
                case "swapsapp": {
                    return WidgetStyle.Style32.INSTANCE;
                }
                case "quarenia": {
                    return WidgetStyle.Style36.INSTANCE;
                }
            }
        }
        // Reached for a null id or an unmatched one. Because of this, the method never returns
        // null.
        return WidgetStyle.Valnetia.INSTANCE;
    }
}
