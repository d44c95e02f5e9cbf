/*
 * Shows a live-chat screen by loading a small HTML page into a WebView that injects a remote chat
 * snippet using the chat key passed in the intent. The snippet opens the messenger when it loads,
 * and a polling script keeps its launcher button hidden. File uploads requested by the page go
 * through the multiple-content picker, whose result is handed back to a pending WebView callback.
 */
package com.valnetia.mobilewidget.ui.livechat

import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.core.setSystemBarColors
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.ScreenType
import com.valnetia.mobilewidget.databinding.LiveChatBinding

class ValnetiaLiveChatActivity : BaseActivity<LiveChatBinding>(ScreenType.MENU, true) {

    /**
     * Pending WebView file-chooser callback; it is answered once by the picker result and then
     * cleared so the same callback is never answered twice.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    val filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            this.filePathCallback?.onReceiveValue(uris.toTypedArray())
            this.filePathCallback = null
        }
    /**
     * Created at construction with this activity, so it can reach the picker launcher and callback
     * above.
     */
    val chromeClient = LiveChatWebChromeClient(this)

    override fun createViewBinding() = LiveChatBinding.inflate(layoutInflater)

    override fun onViewReady(binding: LiveChatBinding, savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this

        systemBars(binding)

        binding
            .webView
            .apply {
                webChromeClient = chromeClient
                webViewClient = LiveChatWebViewClient()
                settings.javaScriptEnabled = true
                settings.allowContentAccess = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = true
                // The key must be present: a missing extra throws and stops the screen before any
                // page is loaded.
                val key = requireNotNull(intent.getStringExtra("extra.chat_key"))
                // The base URL gives the inline page the snippet host's origin instead of an
                // opaque data origin; the history URL is null.
                loadDataWithBaseURL(
                    "https://static.zdassets.com",
                    buildChatHtml(key),
                    "text/html; charset=utf-8",
                    "UTF-8",
                    null,
                )
            }
    }

    private fun systemBars(binding: LiveChatBinding) {
        setSystemBarColors(
            view = binding.root,
            statusBarColor = ContextCompat.getColor(this, R.color.style14_main_accent),
            optionalNavigationBarColor = null
        )
    }

    companion object {

        /**
         * The key is interpolated straight into the snippet URL. In the script, removeButton polls
         * on the next tick until the second iframe and its button exist, hides the button, then
         * re-checks every 100 ms so the button is hidden again if it reappears.
         */
        fun buildChatHtml(chatKey: String): String {
            return """
        <!DOCTYPE html>
        <html>
        <head>
        <meta name="viewport" content="width=device-width,initial-scale=1,maximum-scale=1,user-scalable=no"/>
        </head>
        <body>
        <div class="container">
        </div>
        <script>
        const containerElement = document.querySelector('.container');
        const script = document.createElement('script');
        script.type = 'text/javascript';
        script.id = 'ze-snippet';
        script.src = `https://static.zdassets.com/ekr/snippet.js?key=${chatKey}`;
        function removeButton() {
            const iFrame = document.getElementsByTagName('IFRAME')[1];
            if (iFrame == null) {
                setTimeout(removeButton);
                return;
            }
            const button = iFrame.contentDocument.querySelector('button');
            if (button == null) {
                setTimeout(removeButton);
                return;
            }
            if (button.style.display == 'none') {
                setTimeout(removeButton, 100);
                return;
            }
            button.style.display = 'none';
            setTimeout(removeButton);
        }
        script.onload = () => {
            window.zE('messenger', 'open');
            removeButton();
        };
        containerElement.append(script);
        </script>
        </body>
        </html>
        """
        }
    }

}
