/*
 * Collects a fingerprint in a hidden web view for a card id. On attach it finds its DdcHost. It
 * then scopes a DdcPaymentViewModel to itself, collects the model's error and session channels,
 * and last gives the model the card id from its arguments. DdcWebViewLoader loads each session
 * into a page that frames a second page. That inner page auto-submits the session's Bin and JWT to
 * a fixed address and relays a fingerprint from a fixed origin. The outer page waits up to 3000
 * ms, then posts the fingerprints it got (an empty object on timeout) to its parent.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import com.valnetia.mobilewidget.core.base.BaseBindingFragment
import com.valnetia.mobilewidget.core.launchInViewLifecycle
import com.valnetia.mobilewidget.databinding.DdcFragmentBinding
import com.valnetia.mobilewidget.model.response.WorldPayDdcSession
import kotlinx.coroutines.flow.receiveAsFlow

class DdcFragment : BaseBindingFragment<DdcFragmentBinding>() {
    lateinit var listener: DdcHost

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment wins over the activity. If neither implements DdcHost, attach fails
        // with a ClassCastException naming the host, which may print as null.
        val host: Any? = parentFragment ?: activity
        listener = host as? DdcHost ?: throw ClassCastException("$host must implement ${DdcHost::class}")
    }

    override fun bindView(binding: DdcFragmentBinding) {
    }

    /**
     * owner is always this fragment, so the casts below succeed and the model lives in this
     * fragment's own store, made by its default factory.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
        this
    }
    private val viewModel: DdcPaymentViewModel by createViewModelLazy(
        viewModelClass = DdcPaymentViewModel::class,
        storeProducer = { owner.viewModelStore },
        extrasProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    override fun onBindingReady(binding: DdcFragmentBinding, savedInstanceState: Bundle?) {

        binding.setLifecycleOwner(viewLifecycleOwner)

        // receiveAsFlow hands each channel value to one collector. Errors go to
        // GooglePayCardCollector and sessions to DdcWebViewLoader, both for the view's lifetime.
        launchInViewLifecycle {
            viewModel.errorChannel
                .receiveAsFlow()
                .collect(GooglePayCardCollector(this@DdcFragment))
        }

        launchInViewLifecycle {
            viewModel.ddcChannel
                .receiveAsFlow()
                .collect(DdcWebViewLoader(this@DdcFragment))
        }

        // Set only after both collectors are launched. requireArguments throws if the fragment has
        // no arguments, and requireNotNull throws if arg.card_id is missing.
        viewModel.resultLiveData.value = requireNotNull(requireArguments().getString("arg.card_id"))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DdcFragmentBinding {
        return DdcFragmentBinding.inflate(inflater, container)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Prepares a value for the fingerprint page, where it sits in an attribute inside a
         * single-quoted JS string. htmlEncode turns quotes into entities so neither the string nor
         * the attribute ends early. Doubling backslashes keeps JS from reading them as escapes, so
         * a\b becomes a\\b in the source and a\b again at run time. A null value becomes the text
         * null.
         */
        private fun embeddedValue(value: Any?): String =
            TextUtils.htmlEncode(value.toString()).replace("\\", "\\\\")

        // language=HTML
        fun buildFingerprintHtml(session: WorldPayDdcSession) = """
            <!DOCTYPE html>
            <html>
            <body>
                <script>
                const pspsFingerprintPromises = []; {
                    pspsFingerprintPromises.push(new Promise((resolve, reject) => {
                        addEventListener('message', ({
                            data
                        }) => data.psp_name === 'Worldpay' && resolve(data));
                        setTimeout(() => reject(''), 3000);
                    }));
                    const pspFingerprintIframe = document.createElement('iframe');
                    pspFingerprintIframe.setAttribute('style', 'display: none;');
                    const pspFingerprintHtml = '<!DOCTYPE html><html><head><html lang="en"><meta charset="UTF-8"><script>window.addEventListener("message",function(event){if("https://secure-test.worldpay.com"===event.origin){var data = JSON.parse(event.data);if(data !== undefined && data.Status){parent.postMessage({event:"[wp]:fingerprint",fingerprint:data.SessionId,psp_name:"Worldpay"},"*")}}},true);window.onload=function(){document.getElementById("collectionForm").submit()};<\/script><\/head><body><iframe height="0" width="0" style="display:none" id="ddc_frame" name="ddc_frame" src=""><\/iframe><form id="collectionForm" method="POST" target="ddc_frame" action="https://secure-test.worldpay.com/shopper/3ds/ddc.html"><input type="hidden" name="Bin" value="${embeddedValue(session.bin)}"> <input type="hidden" name="JWT" value="${embeddedValue(session.jwt)}"><\/form><\/body><\/html>';
                    
                    pspFingerprintIframe.src = "data:text\/html;charset=utf-8," + encodeURI(pspFingerprintHtml);
                    document.body.prepend(pspFingerprintIframe);
                }
                (async() => {
                    const pspsFingerprintPromisesResults = await Promise.allSettled(pspsFingerprintPromises);
                    const fingerprint = pspsFingerprintPromisesResults.filter(result => result.status === 'fulfilled').reduce((fingerprintDictionary, result) => ({...fingerprintDictionary, [result.value.psp_name]: result.value.fingerprint
                    }), {});
                    parent.postMessage({
                        event: '[wp]:fingerprint',
                        fingerprint
                    }, '*');
                })();
                </script>
            </body>
            </html>
        """
    }
}
