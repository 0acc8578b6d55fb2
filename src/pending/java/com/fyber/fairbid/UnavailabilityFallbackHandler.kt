/*
 * Picks a fallback fill for a placement whose ad is unavailable by walking an ordered list of
 * FallbackMode values, one head at a time, recursing on the rest of the list. tryFallbackModes
 * only checks whether a ready waterfall network, or the exchange fallback kept by
 * ExchangeFallbackHandler, exists, and reports the first one through an UnavailabilityCallback.
 * runFallbackModes goes further: it loads the chosen fill, builds a FallbackResult with a network
 * result, an audit report and a failure, and hands it to RequestResultConsumer, or passes null
 * when the list runs out. The EXCHANGE branch moves its work onto the scheduled executor, so the
 * consumer may be called on another thread. PRICING replaces the list with an order chosen by
 * comparing the exchange price against the waterfall pricing value.
 */
package com.fyber.fairbid

import com.fyber.fairbid.AttemptResult.Failure.NotReadyFailure
import com.fyber.fairbid.AttemptResult.Failure.UnavailableFailure
import com.fyber.fairbid.BidState.TimedBidState
import com.fyber.fairbid.FallbackReason.UNAVAILABLE
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * All fields are read-only dependencies. Adapters are looked up from the shared pool while holding
 * its lock, and exchange fallbacks are looked up by the pair of ad type and placement id.
 */
class UnavailabilityFallbackHandler(
    private val placementsHandler: PlacementsHandler,
    private val adapterPool: AdapterPool,
    private val fetchResultFactory: FetchResult.Factory,
    private val clockHelper: Utils.ClockHelper,
    private val exchangeFallbackHandler: ExchangeFallbackHandler,
    private val mediationConfig: MediationConfig,
    executorService: ScheduledThreadPoolExecutor
) {
    /**
     * Kept under the wider ScheduledExecutorService type; the code here only calls execute, in the
     * EXCHANGE branch.
     */
    private val executorService: ScheduledExecutorService = executorService

    /**
     * Decides whether a mode may apply to a placement at all, before any readiness is checked:
     * WATERFALL and EXCHANGE depend on the placement's own flags.
     */
    object FallbackModeSupport {
        fun isFallbackModeAvailable(fallbackMode: FallbackMode, placement: Placement): Boolean {
            return when (fallbackMode) {
                FallbackMode.WATERFALL -> placement.canFallbackToMediation()
                FallbackMode.EXCHANGE -> placement.canFallbackToExchange()
                // NEXT and PRICING always pass this check; PRICING later re-checks WATERFALL and
                // EXCHANGE one by one for its price comparison.
                FallbackMode.NEXT -> true
                FallbackMode.PRICING -> true
                FallbackMode.NONE -> false
            }
        }
    }

    /**
     * A waterfall network found by findWaterfallCandidate, with the session ids read from the
     * adapter state passed to the readiness lambda; the adapter and both ids are nullable.
     */
    class FallbackCandidate(
        val placement: Placement,
        val adUnit: AdUnit,
        val networkModel: NetworkModel,
        val adapter: NetworkAdapter?,
        val adRequestId: String?,
        val mediationSessionId: String?
    )

    /**
     * Scans the default ad unit's network models in list order and returns the first model whose
     * adapter's isReadyWithExtraInfo yields a non-null candidate, so list order sets priority. It
     * returns null for an empty list or when no model qualifies.
     */
    fun findWaterfallCandidate(placement: Placement): FallbackCandidate? {
        val adUnit = placement.defaultAdUnit
        adUnit.networkModels.forEach { networkModel ->
            val adapter = synchronized(adapterPool) {
                adapterPool.getAdapter(networkModel.name, true)
            }
            // A model with no adapter in the pool yields null here and is skipped.
            val fetchResult = adapter?.isReadyWithExtraInfo(
                networkModel.adType,
                networkModel.instanceId
            ) { fsm ->
                FallbackCandidate(
                    placement,
                    adUnit,
                    networkModel,
                    adapter,
                    fsm.session.adRequestId,
                    fsm.session.mediationSessionId
                )
            }
            // Because forEach is inline, this returns from the whole function, so later models are
            // not checked.
            if (fetchResult != null) return fetchResult
        }
        return null
    }

    /**
     * Builds an audit snapshot of the default ad unit. Each model not excluded from audit gets an
     * entry that starts as a NOT_YET_REQUESTED failure. That starting value is replaced by the
     * adapter's current fetch result when one is returned.
     */
    private fun buildWaterfallAuditResult(
        placement: Placement,
        request: MediationRequest,
        onReadyTimestamp: Long
    ): WaterfallAuditResult {
        val adUnit = placement.defaultAdUnit
        // This one failed result is shared by every entry as its starting value.
        val notFetched = fetchResultFactory.getFailedFetchResult(
            FetchFailure(RequestFailure.NOT_YET_REQUESTED, "Not yet requested")
        )
        val failedNetworkAuditEntries = adUnit.networkModels
            .filter { !it.isExcludedFromAudit() }
            .map { networkModel ->
                val adapter = synchronized(adapterPool) {
                    adapterPool.getAdapter(networkModel.name, true)
                }
                NetworkAuditEntry(
                    adapter,
                    networkModel,
                    notFetched,
                    fetchResultFactory,
                ).apply {
                    // Entries whose model has no adapter, or whose adapter returns null, keep the
                    // not-yet-requested result.
                    adapter?.let { networkAdapter ->
                        networkAdapter.isReadyWithExtraInfo(
                            networkModel.adType,
                            networkModel.instanceId,
                            FetchResultExtractor
                        )?.let {
                            applyFetchResult(it)
                        }
                    }
                }
            }
        // onReadyTimestamp is passed alongside the current time, which is read after all entries
        // have been built.
        return WaterfallAuditResult(
            placement,
            adUnit,
            request,
            null,
            onReadyTimestamp,
            clockHelper.currentTimeMillis,
            null,
            failedNetworkAuditEntries
        )
    }

    /**
     * Tries modes in list order and returns true at the first one that finds a ready fill,
     * reporting it once through the callback. It builds no result, loads nothing and returns false
     * for an empty list. With a null callback the check still runs and only the notification is
     * dropped. Example: [NEXT, EXCHANGE] gets false from NEXT, then checks the exchange fallback.
     */
    fun tryFallbackModes(
        placement: Placement,
        fallbackModes: List<FallbackMode>,
        unavailabilityCallback: UnavailabilityCallback?
    ): Boolean {
        // Each call looks only at the head and recurses on the tail, so the recursion depth grows
        // with the length of the list.
        return fallbackModes.firstOrNull()?.let { strategy ->
            val fallbackAvailable = when {
                FallbackModeSupport.isFallbackModeAvailable(strategy, placement) -> {
                    when (strategy) {
                        FallbackMode.WATERFALL -> {
                            val waterfallCandidate = findWaterfallCandidate(placement)
                            // The callback gets the candidate's model, a NotReadyFailure and the
                            // candidate's session ids.
                            if (waterfallCandidate != null) {
                                unavailabilityCallback?.onUnavailable(
                                    waterfallCandidate.networkModel,
                                    NotReadyFailure(UNAVAILABLE),
                                    waterfallCandidate.adRequestId,
                                    waterfallCandidate.mediationSessionId
                                )
                            }
                            waterfallCandidate != null
                        }
                        FallbackMode.EXCHANGE -> {
                            // A missing entry for this ad type and placement id counts as
                            // unavailable.
                            val exchangeFallback = exchangeFallbackHandler
                                .fallbacks[placement.adType to placement.id]

                            // Notify if Exchange Fallback is available
                            val exchangeAvailable = exchangeFallback?.state()?.available == true
                            if (exchangeAvailable) {
                                val exchangeSession = exchangeFallback?.session()

                                // Placeholder network model describing the exchange fallback
                                val bidState = exchangeSession?.bidState
                                    ?: TimedBidState(clockHelper.currentTimeMillis)
                                // A model built only for the callback. It carries the marketplace
                                // network name, the placement's ad type, id and name, the bid
                                // state's price and the EXCHANGE_FALLBACK origin. When there is no
                                // session, the bid state is a new TimedBidState stamped with the
                                // current time.
                                val placeholderNetworkModel = NetworkModel(
                                    Network.FYBERMARKETPLACE.canonicalName,
                                    -1,
                                    placement.adType,
                                    3,
                                    placement.id,
                                    placement.name,
                                    emptyList(),
                                    mapOf(),
                                    0.0,
                                    bidState.price(),
                                    0.0,
                                    0.0,
                                    NetworkModelOrigin.EXCHANGE_FALLBACK,
                                    0
                                )

                                // The ids sent to the callback come from the fallback's request
                                // and are null when it has none.
                                val exchangeRequest = exchangeFallback?.request()

                                unavailabilityCallback?.onUnavailable(
                                    placeholderNetworkModel,
                                    UnavailableFailure(UNAVAILABLE),
                                    exchangeRequest?.requestId,
                                    exchangeRequest?.mediationSessionId
                                )
                            }
                            exchangeAvailable
                        }
                        // NEXT and PRICING pass the support check but never count as a fill here,
                        // so the next mode is tried.
                        FallbackMode.NEXT -> false
                        FallbackMode.PRICING -> false
                        FallbackMode.NONE -> false
                    }
                }
                else -> false
            }
            // The tail is tried only when this mode found nothing, so at most one callback fires
            // per top-level call.
            fallbackAvailable || tryFallbackModes(
                placement,
                fallbackModes.drop(1),
                unavailabilityCallback
            )
        } ?: false
    }

    /**
     * Runs modes in list order. Every path ends in one consumer call: a FallbackResult when a
     * waterfall or exchange fill is taken, or null once the list is exhausted. Modes that fail
     * FallbackModeSupport are skipped without touching any network.
     */
    fun runFallbackModes(
        onReadyTimestamp: Long,
        placement: Placement,
        adUnit: AdUnit,
        fallbackModes: List<FallbackMode>,
        exchangeLoader: ExchangeLoader,
        requestResultConsumer: RequestResultConsumer
    ) {
        // Recurses with the first mode dropped and every other argument unchanged.
        fun FallbackMode.runNext() {
            runFallbackModes(
                onReadyTimestamp,
                placement,
                adUnit,
                fallbackModes.drop(1),
                exchangeLoader,
                requestResultConsumer
            )
        }

        val strategy = fallbackModes.firstOrNull()
        // An empty list ends the chain, and the consumer is told there is no fill by receiving
        // null.
        if (strategy == null) {
            Logger.debug("UnavailabilityFallbackHandler - No fallback fill found for [${placement.id} - ${placement.adType}]")
            requestResultConsumer.accept(null)
            return
        }

        if (!FallbackModeSupport.isFallbackModeAvailable(strategy, placement)) {
            // Fallback strategy not possible for given Placement, continue the execution with next one
            Logger.debug("UnavailabilityFallbackHandler - Can't fallback for mode $strategy. Continue with the next one...")
            strategy.runNext()
            return
        }

        Logger.debug("UnavailabilityFallbackHandler - Unavailability fallback is possible, proceeding with fallback mode $strategy...")

        when (strategy) {
            // NEXT is handled exactly like WATERFALL here, unlike in tryFallbackModes, where it
            // never succeeds.
            FallbackMode.WATERFALL, FallbackMode.NEXT -> {
                // Check for any waterfall candidate
                val waterfallCandidate = findWaterfallCandidate(placement)
                if (waterfallCandidate == null) {
                    Logger.debug("UnavailabilityFallbackHandler - No waterfall fill found, proceeding...")
                    strategy.runNext()
                    return
                }
                val networkModel = waterfallCandidate.networkModel
                // A new request is built for the placement and converted with the config and the
                // placements handler. Its requestId links the network result to this fallback.
                val request = MediationRequest(
                    placement.adType, placement.id
                ).toMediationRequestLegacy(mediationConfig, placementsHandler)
                // A success fetch result is used directly; the candidate came from
                // findWaterfallCandidate, so its adapter already passed the readiness call.
                val fetchResult = fetchResultFactory.success
                val networkResult = NetworkResult.Builder(
                    fetchResult, networkModel, waterfallCandidate.adapter, request.requestId
                ).apply {
                    setCpm(networkModel.cpm)
                    setPricingValue(networkModel.pricingValue)
                    // The demand source is set only when the builder holds an adapter.
                    networkAdapter?.let { setDemandSource(it.marketingName) }
                }.build()

                Logger.debug("UnavailabilityFallbackHandler - Waterfall fill [${networkModel.instanceId} - ${networkModel.name}] found and ready, proceeding...")
                val currentTimestamp = clockHelper.currentTimeMillis
                // A bid state stamped with the current time goes to the exchange loader together
                // with a NotReadyFailure for the UNAVAILABLE reason.
                val bidState = TimedBidState(currentTimestamp)
                val reason = UNAVAILABLE
                val failure = NotReadyFailure(reason)
                // The load is issued before the audit and the result are built, and this same
                // failure object is placed in the FallbackResult.
                exchangeLoader.load(networkModel, request, bidState, failure)

                val waterfallAuditReport = buildWaterfallAuditResult(
                    placement,
                    request,
                    onReadyTimestamp,
                )
                val waterfallPlacement = waterfallCandidate.placement
                val waterfallAdUnit = waterfallCandidate.adUnit
                // This timestamp is read after the audit report is built, so it is never earlier
                // than the report's own current-time value.
                val waterfallAuditStartTimestamp = clockHelper.currentTimeMillis

                // The exchange fallback, which may be null, is attached to the result even though
                // the fill came from the waterfall.
                val exchangeFallback = exchangeFallbackHandler
                    .fallbacks[placement.adType to placement.id]

                val fallbackResult = FallbackResult(
                    waterfallPlacement,
                    waterfallAdUnit,
                    request,
                    onReadyTimestamp,
                    waterfallAuditStartTimestamp,
                    waterfallAuditReport,
                    null,
                    exchangeFallback,
                    networkResult,
                    failure
                )
                requestResultConsumer.accept(fallbackResult)
            }
            FallbackMode.EXCHANGE -> {
                // check the exchange fallback for a successful fetch result
                val exchangeFallback = exchangeFallbackHandler
                    .fallbacks[placement.adType to placement.id]

                if (exchangeFallback != null) {
                    // The fill runs on the executor, so this call returns at once. The consumer,
                    // or the next mode, then runs on an executor thread.
                    executorService.execute {
                        tryExchangeFallback(
                            placement,
                            exchangeFallback,
                            exchangeLoader,
                            onReadyTimestamp,
                            adUnit,
                            requestResultConsumer,
                            fallbackModes
                        )
                    }
                } else {
                    Logger.debug("UnavailabilityFallbackHandler - No exchange fallback fill found, proceeding...")
                    strategy.runNext()
                }
            }
            FallbackMode.PRICING -> {
                // check the waterfall and exchange fallback and compare price to decide the fallback mode execution order
                Logger.debug("UnavailabilityFallbackHandler - Comparing prices to decide fallback order")
                // Holds the candidate's network model, not a number. It is null when waterfall is
                // not allowed for the placement or no candidate is ready.
                val waterfallPrice = placement
                    .takeIf { FallbackModeSupport.isFallbackModeAvailable(FallbackMode.WATERFALL, it) }
                    ?.let { findWaterfallCandidate(placement) }
                    ?.networkModel
                // Holds the exchange fallback itself. It is null when exchange is not allowed or
                // none is registered for this ad type and placement id.
                val exchangeFallbackPrice = placement
                    .takeIf { FallbackModeSupport.isFallbackModeAvailable(FallbackMode.EXCHANGE, it) }
                    ?.let {
                        exchangeFallbackHandler
                            .fallbacks[placement.adType to placement.id]
                    }

                // EXCHANGE goes first when its price is at least the waterfall model's
                // pricingValue, with a missing waterfall model counted as 0.0. With no exchange
                // price, only WATERFALL runs. Example: 2.5 against 1.8 gives [EXCHANGE,
                // WATERFALL], 1.0 against 1.8 gives [WATERFALL, EXCHANGE], and equal prices favour
                // EXCHANGE.
                val fallbackOrder = exchangeFallbackPrice?.price()?.let { exchangePrice ->
                    if (exchangePrice.toDouble().minus(
                            waterfallPrice?.pricingValue ?: 0.0
                        ) >= 0
                    ) {
                        listOf(FallbackMode.EXCHANGE, FallbackMode.WATERFALL)
                    } else {
                        listOf(FallbackMode.WATERFALL, FallbackMode.EXCHANGE)
                    }
                } ?: listOf(FallbackMode.WATERFALL)
                Logger.debug("UnavailabilityFallbackHandler - Fallback modes from pricing - ${fallbackOrder.joinToString(",", "[", "]")}")

                // The new order replaces the rest of the list, so modes that followed PRICING in
                // the original list are never tried.
                runFallbackModes(
                    onReadyTimestamp,
                    placement,
                    adUnit,
                    fallbackOrder,
                    exchangeLoader,
                    requestResultConsumer
                )
            }
            FallbackMode.NONE -> {
                requestResultConsumer.accept(null)
            }
        }
    }

    companion object {
        /**
         * Runs on the executor and builds a fresh request and an UnavailableFailure. It asks the
         * exchange fallback to fill through a listener bound to this handler and accepts only a
         * result whose fetch succeeded. As an extension inside the companion, it can reach the
         * handler's private fields and buildWaterfallAuditResult.
         */
        private fun UnavailabilityFallbackHandler.tryExchangeFallback(
            placement: Placement,
            exchangeFallback: ExchangeFallback,
            exchangeLoader: ExchangeLoader,
            onReadyTimestamp: Long,
            adUnit: AdUnit,
            requestResultConsumer: RequestResultConsumer,
            fallbackModes: List<FallbackMode>
        ) {
            val exchangeRequest = MediationRequest(
                placement.adType, placement.id
            ).toMediationRequestLegacy(mediationConfig, placementsHandler)
            val exchangeFailure = UnavailableFailure(UNAVAILABLE)
            val exchangeListener = ExchangeFallbackListener(
                this,
                placement,
                exchangeLoader,
                exchangeRequest,
                exchangeFailure
            )
            // A null fill and a fill with a failed fetch are both treated as no fill.
            val networkResult = exchangeFallback
                .fill(exchangeRequest, exchangeListener)
                ?.takeIf {
                    it.fetchResult.isSuccess
                }

            val result = networkResult?.let {
                Logger.debug("UnavailabilityFallbackHandler - Exchange fallback fill found, proceeding...")
                val exchangeAuditReport = buildWaterfallAuditResult(
                    placement,
                    exchangeRequest,
                    onReadyTimestamp,
                )
                // The audit start timestamp is read here, after the audit report has been built.
                FallbackResult(
                    placement,
                    adUnit,
                    exchangeRequest,
                    onReadyTimestamp,
                    clockHelper.currentTimeMillis,
                    exchangeAuditReport,
                    null,
                    exchangeFallback,
                    networkResult,
                    exchangeFailure
                )

            }

            if (result != null) {
                requestResultConsumer.accept(result)
            } else {
                // exchange has no fill, run next fallback strategy
                Logger.debug("UnavailabilityFallbackHandler - No exchange fallback fill found, proceeding...")
                // fallbackModes still has EXCHANGE at its head, so dropping one element resumes
                // with the mode after it.
                runFallbackModes(
                    onReadyTimestamp,
                    placement,
                    adUnit,
                    fallbackModes.drop(1),
                    exchangeLoader,
                    requestResultConsumer
                )
            }
        }
    }
}
