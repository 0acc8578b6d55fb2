/*
 * Requests an ad bid for one ad unit and reports the outcome on the main dispatcher. The ad unit
 * is wrapped in a RemoteDortaLorAd, encrypted and posted through ApiClient. The response becomes
 * SuccessResult or ErrorResult, which picks DecryptAdCoroutine or NoDataFailCoroutine. Failed
 * encryption goes to EncryptErrorCoroutine, and a thrown error becomes a direct onAdFailedToLoad.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.core.DortaLorAdHolder
import com.dortalor.android.sdk.ads.data.sources.remote.model.RemoteDortaLorAd
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdLoadCallback
import com.dortalor.android.sdk.ads.model.DortaLorAdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestAdsCoroutine(
    val adUnit: String,
    val listener: DortaLorAdLoadCallback<Any?>
) {

    /**
     * Network work runs in the caller's context, while each listener-facing step is launched on
     * Dispatchers.Main in scope, so run returns without waiting for it.
     */
    suspend fun run(scope: CoroutineScope) {
        val remoteAds = RemoteDortaLorAd().apply {
            adunit = adUnit
        }
        Logger2.logInfo("remoteAds : $remoteAds")
        try {
            // A null encrypted body skips the request entirely and hands over to EncryptErrorCoroutine.
            val body = DortaLorAdHolder.encryptObject(remoteAds, RemoteDortaLorAd::class.java)
            if (body != null) {
                val response = ApiClient.getApi().postBid(body)
                // Map the HTTP response to a success or error state.
                val result = try {
                    // A null response makes the !! throw here, and the catch below turns that into
                    // ErrorResult with the exception message.
                    if (response!!.isSuccessful) {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            SuccessResult(responseBody)
                        } else {
                            ErrorResult("Empty body")
                        }
                    } else {
                        // A non-2xx response keeps its HTTP status as the error code; for example,
                        // a 404 yields code 404 with its reason phrase.
                        ErrorResult(response.message(), response.code())
                    }
                } catch (e: Exception) {
                    ErrorResult(e.message)
                }
                if (result is SuccessResult) {
                    Logger2.logInfo(
                        "requestAds State.Success: ${result.data}"
                    )
                    scope.launch(Dispatchers.Main) {
                        DecryptAdCoroutine(
                            result,
                            listener
                        )
                    }
                } else if (result is ErrorResult){
                    val code = result.code
                    val message = result.message
                    Logger2.logInfo("requestAds State.Error $code $message")

                    scope.launch(Dispatchers.Main) {
                        NoDataFailCoroutine(
                            result,
                            listener
                        )
                    }
                }
            } else {
                scope.launch(Dispatchers.Main) {
                    EncryptErrorCoroutine(listener)
                }

            }
        } catch (e: Throwable) {
            // Catches failures outside the inner catch, such as from encryption or postBid itself,
            // and reports them with code 4002 and an empty message when the throwable has none.
            scope.launch(Dispatchers.Main) {
                listener.onAdFailedToLoad(
                    DortaLorAdError(e.message ?: "", 4002)
                )
            }
        }
    }

    companion object {
        /**
         * Runs one request on the client's process-wide scope.
         */
        fun requestAds(adUnit: String, listener: DortaLorAdLoadCallback<Any?>) {
            // Here this is the launched coroutine's scope, so the Main launches inside run become
            // its children.
            VideoCacheHelper.scope.launch { RequestAdsCoroutine(adUnit, listener).run(this) }
        }
    }
}
