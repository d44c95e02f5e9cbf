package com.valnetia.mobilewidget.model.local

/**
 * The user confirmed the quote screen (its Continue button); the quote view model then moves the
 * flow to its next step.
 */
object ContinueAction
