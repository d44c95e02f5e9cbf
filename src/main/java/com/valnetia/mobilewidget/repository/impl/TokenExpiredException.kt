package com.valnetia.mobilewidget.repository.impl

/**
 * The stored session can no longer be renewed: its refresh token has (nearly) expired.
 */
class TokenExpiredException : Exception("The session has expired")
