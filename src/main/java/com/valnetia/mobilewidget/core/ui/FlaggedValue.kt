package com.valnetia.mobilewidget.core.ui

class FlaggedValue : MutableValue("") {

    // Flag passed with the most recent change of the value.
    @JvmField
    var notifyChanges: Boolean = false

    /**
     * A plain set counts as a change made without data binding notification.
     */
    override fun setValue(value: Any?) {
        setValueWithNotify(value, false)
    }

    fun setValueWithNotify(value: Any?, notifyDataBindingChanges: Boolean) {
        // Equal values are ignored, so notifyChanges keeps the flag of the last real change.
        if (getValue() == value) return
        notifyChanges = notifyDataBindingChanges
        super.setValue(value)
    }
}
