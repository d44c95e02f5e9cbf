/*
 * Converts a KYC upload result into the shared HttpResult<FileUploadResponse> form, copying code,
 * message and fileUrl unchanged into a new result object.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.account.kyc.KycUploadResp
import com.quarenia.trade.model.common.FileUploadResponse

object KycUploadResultMapper : (HttpResult<KycUploadResp>) -> HttpResult<FileUploadResponse> {
    override fun invoke(it: HttpResult<KycUploadResp>): HttpResult<FileUploadResponse> {
        return HttpResult<FileUploadResponse>().apply {
            code = it.code
            message = it.message
            data = FileUploadResponse(
                fileUrl = it.data.fileUrl,
                fileKey = it.data.fileId.toString(),
            )
        }
    }
}
