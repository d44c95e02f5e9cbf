package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.KeysConfig
import com.valnetia.mobilewidget.KeysConfigWithStyle
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.WidgetStyleMapper
import com.valnetia.mobilewidget.repository.WidgetStyleRepository
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore
import com.valnetia.mobilewidget.ui.style.WidgetStyle

class WidgetConfigUseCase {

    private val repository: WidgetStyleRepository = WidgetAccess.requireWidget().repoProvider().widgetStyleRepository

    /**
     * Builds the keys config from the widget parameters and returns it with the current style.
     */
    suspend fun Request.loadWidgetConfig(): KeysConfigWithStyle {
        val request = this
        val apiStyle = WidgetStyleMapper.toWidgetStyle(request)
        // The repository must be WidgetStyleStore; any other implementation makes this
        // cast throw.
        val styleState = (repository as WidgetStyleStore).style
        // Only a style taken from the API key is replaced by the one built from the widget
        if (styleState.value is WidgetStyle.FromApiKey) {
            styleState.value = apiStyle
        }
        // Read after the possible replacement so the returned style matches the stored one. Any
        // style other than FromApiKey is returned unchanged.
        val existingStyle = styleState.value

        val config = KeysConfig(
            zendeskKey = request.parameters.zendeskKey,
            siftParameters = request.parameters.sift,
            obneRenParameters = request.parameters.obneRen
        )
        return KeysConfigWithStyle(config, existingStyle)
    }
}
