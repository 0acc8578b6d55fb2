/*
 * Models an API call's outcome as a sealed pair of success and error results.
 */
package com.dortalor.sdk.ads

/**
 * Outcome of one API call: the body on success, or a message and an HTTP code when one exists.
 */
sealed class ApiResult(val data: Any? = null, val message: String? = null, val errorCode: Int? = null)

class SuccessResult(data: Any?) : ApiResult(data)

/**
 * code is also exposed through errorCode.
 */
class ErrorResult(message: String?, val code: Int? = null) : ApiResult(null, message, code)
