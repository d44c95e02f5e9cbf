package com.valnetia.mobilewidget.core.ui

/**
 * Which changes of a FlaggedValue a ConditionalObserver passes on, by the value's notifyChanges
 * flag (set for changes the user typed through data binding). The order is the one
 * ConditionalObserver switches on.
 */
enum class ConditionMode {
    /** Only changes set by the code (notifyChanges off). */
    ONLY_SYSTEM_INPUT,

    /** Only changes the user made (notifyChanges on). */
    ONLY_USER_INPUT,

    /** Every change. */
    ALL,
}
