package com.valnetia.mobilewidget.api

/** HTTP verb of an [ApiRequest]; its name is what the request line carries. */
enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
}
