/*
 * Holds the form for a verify item and sends it to the merchant API as a create or an update. The
 * UI passes text through updateName and updateDesc, which clip it, then calls submit, which picks
 * the request by whether initForEditing set an id. formState drives the fields, and submitting
 * turns true only after success, which closes the dialog.
 */
package com.quarenia.trade.modules.p2p.ad.verifyitem

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.p2p.verify.VerifyItemCreateBody
import com.quarenia.trade.model.p2p.verify.VerifyItemUpdateBody
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.toast.showToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class P2pAddVerifyItemViewModel : ViewModel() {

    companion object {
        const val ARG_EDITING_ID = "arg_editing_id"
        const val ARG_EDITING_NAME = "arg_editing_name"
        const val ARG_EDITING_DESC = "arg_editing_desc"
    }

    data class FormState(
        val name: String = "",
        val desc: String = "",
        val isSubmitting: Boolean = false,
    ) {
        /**
         * For example, a 60-character name with any non-blank description is valid, but a name of
         * three spaces is not, and no form is valid while a request runs.
         */
        val isValid: Boolean
            get() = !isSubmitting && name.isNotBlank() && desc.isNotBlank() &&
                name.length <= 60 && desc.length <= 100
    }

    private val mutableFormState = MutableStateFlow(FormState())
    val formState: StateFlow<FormState> = mutableFormState.asStateFlow()

    private val mutableSubmitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = mutableSubmitting.asStateFlow()

    private var editingId: String? = null

    fun initForEditing(verifyId: String, initialName: String, initialDesc: String) {
        editingId = verifyId
        mutableFormState.value = FormState(name = initialName, desc = initialDesc)
    }

    fun updateName(value: String) {
        // take(60) keeps a 75-character paste to its first 60, so the name never goes past the
        // limit isValid checks.
        mutableFormState.update { it.copy(name = value.take(60)) }
    }

    fun updateDesc(value: String) {
        mutableFormState.update { it.copy(desc = value.take(100)) }
    }

    fun submit() {
        // The state is read before the coroutine starts, so the request carries the text as it
        // stood when submit was called.
        val state = mutableFormState.value
        if (!state.isValid) return
        viewModelScope.launch {
            mutableFormState.update { it.copy(isSubmitting = true) }
            try {
                val existingId = editingId
                if (existingId == null) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().createMerchantVerifyOrderItem(
                            VerifyItemCreateBody(
                                name = state.name,
                                desc = state.desc,
                            )
                        )
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().updateMerchantVerifyOrderItem(
                            existingId,
                            VerifyItemUpdateBody(
                                name = state.name,
                                desc = state.desc,
                            ),
                        )
                    )
                }
                // Either request is followed by posting this event on the default EventBus and
                // then setting submitting.
                EventBus.getDefault().post(VerifyItemDeletedEvent)
                mutableSubmitting.value = true
            } catch (error: ResponseException) {
                // Only ResponseException is caught. Clearing isSubmitting makes the form valid
                // again, so it can be sent again.
                showToast(error.message)
                mutableFormState.update { it.copy(isSubmitting = false) }
            }
        }
    }
}
