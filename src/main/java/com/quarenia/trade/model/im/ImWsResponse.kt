/*
 * Reply envelope with a method name, optional id, result code, untyped data payload and a status
 * string.
 */
package com.quarenia.trade.model.im

data class ImWsResponse(
    val id: Int?,
    val method: String,
    val code: Int = CODE_SUCCESS,
    val message: String? = null,
    val data: Any?,
    val status: String?
) {
    companion object {
        const val STREAM_MESSAGE_STATUS_STREAMING = "STREAMING"
        const val STREAM_MESSAGE_STATUS_COMPLETED = "COMPLETED"
        /**
         * The constant name reads CANCELED, but the value is spelled CANCELLED.
         */
        const val STREAM_MESSAGE_STATUS_CANCELED = "CANCELLED"
        const val STREAM_MESSAGE_STATUS_ERROR = "ERROR"

        /**
         * Default for code in the Kotlin constructor.
         */
        const val CODE_SUCCESS = 0
    }
}
