/*
 * Decodes a bid-response JSON string on the IO dispatcher, expands auction-price macros in the
 * result, and reports the outcome as a ParseResult rather than throwing.
 */
package com.moloco.sdk.internal.ortb

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import com.moloco.sdk.internal.CoroutineDispatchers
import com.moloco.sdk.internal.DispatcherProvider
import com.moloco.sdk.internal.ParseResult
import com.moloco.sdk.internal.ortb.model.BidResponse

import kotlinx.coroutines.withContext

internal class OrtbResponseParser(private val json: Json) : OrtbParser {
    private val dispatchers: CoroutineDispatchers = DispatcherProvider()
    override suspend fun parseBidResponse(bidResponseJson: String): ParseResult = withContext(dispatchers.io) {
        try {
            return@withContext ParseResult.ParseSuccess(json.decodeFromString<BidResponse>(bidResponseJson).replaceAuctionPriceMacros())
        } catch (e: Exception) {
            return@withContext ParseResult.ParseFailure(e.toString())
        }
    }
}
