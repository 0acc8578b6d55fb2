/*
 * Retries each request up to tryCnt attempts, with process and delayedAttempt calling each other
 * and an attempt counter that starts at 1. An exception or an unsuccessful response before the
 * tenth attempt triggers a blocking wait and another try. On the tenth attempt the response is
 * returned or the exception is rethrown. The waits are 500, 1000 and so on up to 4500 ms.
 */
package com.welnoren.global.remote.roku.ui.screen.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class RetryingInterceptor : Interceptor {

    val tryCnt = 10
    val baseInterval = 500L

    override fun intercept(chain: Interceptor.Chain): Response {
        return process(chain, 1)
    }

    fun process(chain: Interceptor.Chain, k: Int): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            if (k >= tryCnt) {
                throw e
            }
            return delayedAttempt(chain, null, k)
        }

        return if (k < tryCnt && !response.isSuccessful) {
            delayedAttempt(chain, response, k)
        } else {
            response
        }
    }

    // Waits longer with each attempt (baseInterval * attempt) before retrying.
    fun delayedAttempt(chain: Interceptor.Chain, response: Response?, k: Int): Response {
        // The failed response is discarded, so its body is closed before the next call.
        response?.body?.close()
        Thread.sleep(baseInterval * k)
        return process(
            chain,
            k + 1
        )
    }
}
