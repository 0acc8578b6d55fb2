/*
 * Reads the exp claim from a token of a prefix, a colon, then a JWT whose middle dot-separated
 * part is URL-safe Base64 JSON. Decoding runs on the IO dispatcher; any failure, such as a missing
 * part, yields ParseFailure with code -1.
 */
package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.moloco.sdk.internal.ErrorInfo
import com.moloco.sdk.internal.ParseResult
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class JwtExpiryParser : ExpiryParser {
    override suspend fun parseExpiry(token: String): ParseResult =
        withContext(DispatcherProvider.io()) {
            try {
                val jwt = token.split(":")
                val body = jwt[1].split(".")[1]
                val decoded = Base64.decode(body, Base64.URL_SAFE)
                val text = decoded.decodeToString()
                val exp = JSONObject(text).getLong("exp")
                ParseResult.ParseSuccess(TokenExpiry(exp))
            } catch (e: Exception) {
                ParseResult.ParseFailure(ErrorInfo(e.toString(), -1))
            }
        }
}
