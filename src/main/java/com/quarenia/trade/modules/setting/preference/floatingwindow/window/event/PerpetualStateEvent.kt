/*
 * Event payload carrying perpetual state data keyed by string, which may be null.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.window.event

import com.quarenia.trade.model.perpetual.PerpetualStateData

class PerpetualStateEvent(val states: HashMap<String, PerpetualStateData>?)
