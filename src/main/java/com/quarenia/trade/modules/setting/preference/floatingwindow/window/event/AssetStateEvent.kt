/*
 * Event payload carrying asset state data keyed by string, which may be null.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.window.event

import com.quarenia.trade.model.assets.state.StateData

class AssetStateEvent(val states: HashMap<String, StateData>?)
