/*
 * Sets the base URL for ApiClient. Unless useCache is true, it first tries the stored preference,
 * then falls back to the remote fetchBaseUrl endpoint. A stored value ends the run early after the
 * API is rebuilt. Otherwise, a non-blank remote value is saved, applied and the API rebuilt, and
 * every failure is only logged.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.data.sources.remote.model.RemoteBaseUrlResponse
import kotlinx.coroutines.flow.first

class RequestBaseUrlCoroutine(
    val useCache: Boolean
) {

    suspend fun run() {

        try {
            if (!useCache) {
                // first() takes the current stored value, and a null (nothing saved) skips the
                // early return so that the remote request runs.
                PreferenceAccess.observeKey().first()?.let {
                    ApiClient.baseUrl = it
                    ApiClient.refreshApi()
                    return
                }
            }
        } catch (e: Throwable) {
            // A failed read of the stored base URL falls through to the remote request.
        }

        try {
            val response = ApiClient.apiService.fetchBaseUrl()
            // Map the HTTP response to a success or error state.
            val result = try {
                if (response!!.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        SuccessResult(responseBody)
                    } else {
                        ErrorResult("Empty body")
                    }
                } else {
                    ErrorResult(response.message(), response.code())
                }
            } catch (e: Exception) {
                ErrorResult(e.message)
            }

            if (result is SuccessResult) {

                // A missing or blank data field leaves both the current base URL and the stored
                // value unchanged.
                val data = result.data as RemoteBaseUrlResponse?

                data?.data?.let {
                    if (it.isNotBlank()) {
                        // Saved before being applied, so a later run with useCache false reuses it
                        // without a request.
                        PreferenceAccess.saveValue(it)
                        ApiClient.baseUrl = it
                        ApiClient.refreshApi()
                    }
                }

                Logger2.logInfo(
                    "requestBaseUrl State.Success: ${data?.data}"
                )

            } else if (result is ErrorResult) {

                val code = result.code
                val message = result.message

                Logger2.logInfo("requestBaseUrl State.Error $code $message")
            }

        } catch (e: Throwable) {

            Logger2.logInfo(
                "requestBaseUrl State.Error ${e.message}"
            )
        }
    }
}
