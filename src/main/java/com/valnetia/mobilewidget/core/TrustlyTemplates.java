/*
 * Builds the HTML page and script snippets that load Trustly's bank-selection widget into a
 * WebView. trustlyPageHtml picks the production or sandbox host and loads the script with an
 * access id. When the script loads, the page runs selectBankScript, hides the widget's header and
 * title, and attaches a panel listener.
 */
package com.valnetia.mobilewidget.core;

import com.valnetia.mobilewidget.api.ValnetiaEnvironment;

public abstract class TrustlyTemplates {
    /**
     * The id is inserted without encoding.
     */
    public static String institutionIconUrl(String str) {
        return "https://paywithmybank.com/start/assets/institutions/icons/" + str + ".png";
    }

    /**
     * str is placed verbatim as a JavaScript argument, so it must already be a JS expression such
     * as serialized JSON. When z is true, an establish call with the same container options is
     * added after the bank-select call.
     */
    public static final String selectBankScript(String str, boolean z) {
        String str2 = "\n            window.Trustly.selectBankWidget(" + str + ", {\n                \"widgetContainerId\": 'trustly-widget-id'\n            });\n        ";
        if (z) {
            return str2 + "\n                window.Trustly.establish(" + str + ", {\n                    \"widgetContainerId\": 'trustly-widget-id'\n                });\n            ";
        }
        return str2;
    }

    public static final String trustlyPageHtml(ValnetiaEnvironment valnetiaEnvironment, String str, String str2, boolean z) {
        String str3;
        // PROD picks the production host. SANDBOX and every other value pick the sandbox host.
        switch (valnetiaEnvironment) {
            case PROD:
                str3 = "https://trustly.one";
                break;
            default:
                str3 = "https://sandbox.trustly.one";
                break;
        }
        // removeHeaderAndTitle polls with setTimeout until both elements exist, hides them, and
        // runs once more to confirm they are hidden. A close event whose data is "return" calls
        // the JavaScript interface named Android, which the WebView must have registered. str
        // becomes the accessId query value without encoding.
        return "\n    <!DOCTYPE html>\n    <html>\n\n    <head>\n    <meta name=\"viewport\" content=\"width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no\" />\n    </head>\n\n    <body>\n    <div class=\"container\">\n    </div>\n    <script>\n        function removeHeaderAndTitle() {\n            console.log('removeHeaderAndTitle');\n            const iFrameContent = document.getElementsByTagName('iframe')[0].contentWindow.document\n            const header = iFrameContent.getElementsByClassName('dynamic-widget-head')[0];\n            const title = iFrameContent.getElementsByClassName('select-bank-label')[0];\n            if (header == null || title == null) {\n                setTimeout(removeHeaderAndTitle);\n                return;\n            }\n\n            if (header.style.display == 'none' && title.style.display == 'none') {\n                return;\n            }\n\n            header.style.display = 'none';\n            title.style.display = 'none';\n            setTimeout(removeHeaderAndTitle);\n        }\n        \n        function addListeners() {\n            window.Trustly.addPanelListener((command, obj) => {\n                switch(command) {\n                    case \"event\":\n                        switch(obj.type) {\n                            case \"close\":                                \n                                if (obj.data === \"return\") {\n                                    Android.onLightboxClose();\n                                }\n                                \n                                window.webkit.messageHandlers.trustly.postMessage(JSON.stringify(obj.data));\n                                break;\n                        }\n                        break;\n                }\n            });\n        }\n    \n        const containerElement = document.querySelector('.container');\n        document.querySelector('.container').id = 'trustly-widget-id';\n        const script = document.createElement('script');\n        script.src = '" + str3 + "/start/scripts/trustly.js?accessId=" + str + "';\n    \n        script.onload = () => {\n            " + selectBankScript(str2, z) + "\n            removeHeaderAndTitle();\n            addListeners();\n        };\n        containerElement.append(script);\n    </script>\n    </body>\n\n    </html>\n    ";
    }
}
