/*
 * Pulls ad metadata out of a Google Mobile Ads AdActivity by reflection and matches it with
 * callers waiting on an ad type and instance id. extractMetadata finds the overlay parcel, either
 * in the intent extras or behind a binder field. From it, it reads a metadata string, an instance
 * id, an optional version string and a JSON object held by a nested object. Each discovery search
 * records the field chain it took as "f:"/"m:" steps, and later calls replay that chain with
 * getValueAtPath instead of searching again. Stored metadata and requests meet through
 * metadataCache and pendingCallbacks, so whichever side arrives second completes the callback.
 */
package com.fyber.fairbid

import android.app.Activity
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcelable
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.AbstractInterceptor
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Constants.AdType
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

/**
 * Subclasses supply tag and network; network also decides, together with the ad type, whether
 * AdTransparencyConfiguration lets metadata be stored at all.
 */
abstract class AdActivityMetadataInterceptor(val tag: String, final override val network: String) : AbstractInterceptor() {

    final override val wasInjected: Boolean = true

    /**
     * Keyed by ad type and instance id; only non-empty strings are ever written here, though
     * values are typed nullable.
     */
    val metadataCache = mutableMapOf<Pair<AdType, String>, String?>()
    /**
     * At most one waiting callback per key; a second request for the same key before metadata
     * arrives replaces the first.
     */
    val pendingCallbacks = mutableMapOf<Pair<AdType, String>, MetadataStore.MetadataCallback>()

    final override fun getMetadataForInstanceInternal(
        adType: AdType,
        instanceId: String,
        callback: MetadataStore.MetadataCallback,
    ) {
        val metadataPair = adType to instanceId
        val metadata = metadataCache[metadataPair]
        // A missing or empty cache entry parks the callback, to be answered later by
        // storeMetadataForInstance.
        if (metadata.isNullOrEmpty()) {
            pendingCallbacks[metadataPair] = callback
        } else {
            // The cached entry is served but kept, so repeated requests for the same key all
            // succeed; removing the pending entry drops any older callback still waiting.
            callback.onSuccess(MetadataReport(null, metadata))
            pendingCallbacks.remove(metadataPair)
        }
    }

    final override fun storeMetadataForInstance(
        adType: AdType,
        instanceId: String,
        metadata: String?,
    ) {
        // When the configuration disables this network and ad type, nothing is cached or answered,
        // so any pending callback for the key stays waiting.
        if(AdTransparencyConfiguration.metadata.forNetworkAndFormat(network, adType).not()) return
        val metadataPair = adType to instanceId

        val pendingCallback = pendingCallbacks[metadataPair]
        if (pendingCallback != null) {
            // A waiting caller gets an error for null or empty metadata rather than staying
            // pending.
            if (metadata.isNullOrEmpty()) {
                pendingCallback.onError(MissingMetadataException.adNotInterceptedException)
            } else {
                pendingCallback.onSuccess(MetadataReport(null, metadata))
            }
            // Consuming the callback here skips the cache below, so metadata that answered a
            // waiting caller is not stored for later requests.
            if (pendingCallbacks.remove(metadataPair) != null) {
                return
            }
        }

        // With no waiting caller, non-empty metadata is cached; null or empty values leave any
        // earlier entry untouched.
        if (!metadata.isNullOrEmpty()) {
            metadataCache[metadataPair] = metadata
        }
    }

    val binderInterfaceClass by lazy { IInterface::class.java }
    /**
     * Paths start empty and hold steps such as "f:name" (read a field) or "m:name" (call a
     * no-argument method), replayed by getValueAtPath.
     */
    var parcelPath: List<String> = listOf()
    var adTypePath: List<String> = listOf()
    var webViewHolderPath: List<String> = listOf()

    /**
     * These two paths are set only after a successful search, so a miss makes the next call search
     * again.
     */
    var metadataPath: List<String> = listOf()
    var instanceIdPath: List<String> = listOf()
    /**
     * After a failed search this holds just "none", so later calls skip the version lookup
     * entirely.
     */
    var internalVersionPath: List<String> = listOf()
    var jsonDataPath: List<String> = listOf()

    fun getAdOverlayParcel(activity: AdActivity): Parcelable? {
        // The extras are tried first; the first time they yield nothing the flag is cleared, and
        // every later call goes straight to reflection.
        if (useBundleFirst.get()) {
            // set returns Unit, so let here only orders clearing the flag before the reflective
            // lookup.
            return findParcelInBundle(activity.intent.extras) ?: useBundleFirst.set(false).let {
                findParcelByReflection(activity)
            }
        }
        return findParcelByReflection(activity)
    }

    /**
     * Shared by all calls on this instance; nothing in this class sets it back to true.
     */
    val useBundleFirst = AtomicBoolean(true)

    fun findParcelInBundle(bundle: Bundle?): Parcelable? {
        if (bundle != null) {
            // Only the first key ending in "AdOverlayInfo" is examined; keySet iteration order
            // decides which one when there are several.
            val overlayInfoKey = bundle.keySet().firstOrNull { it.endsWith("AdOverlayInfo") } ?: return null
            // Any exception thrown while reading the value becomes null instead of propagating.
            return runCatching {
                bundle.get(overlayInfoKey) as? Parcelable
            }.getOrNull()?.takeIf {
                // Class names are compared, so a same-named class from another loader still
                // matches. Otherwise the value under that key is searched again as a nested
                // bundle, and recursion stops when getBundle yields null.
                it.javaClass.name == AdOverlayInfoParcel::class.java.name
            } ?: findParcelInBundle(bundle.getBundle(overlayInfoKey))
        }
        return null
    }

    /**
     * Declared fields of a class whose type is Parcelable, used to find the parcel held by a
     * binder object.
     */
    private val BinderFieldSource = { clazz: Class<*> ->
        clazz.declaredFields.filter { Parcelable::class.java.isAssignableFrom(it.type) }
    }

    fun findParcelByReflection(activity: AdActivity): Parcelable? {
        // Discovery runs through three steps: a field of the activity whose type directly
        // implements IInterface, then asBinder, then the first Parcelable field reported for the
        // binder's class.
        if (parcelPath.isEmpty()) {
            val candidateFields = ReflectionUtils.collectMatchingFields(
                activity.javaClass,
                ReflectionUtils.DeclaredFieldSource,
            ) {
                it.type.interfaces.contains(binderInterfaceClass)
            }
            for (lastField in candidateFields) {
                // Fields that are null or not an IInterface are skipped, as are binders with no
                // Parcelable field.
                val binderInterface = ReflectionUtils.readField(lastField.name, activity) as? IInterface ?: continue
                val parcelField = ReflectionUtils.collectMembers(
                    binderInterface.asBinder().javaClass,
                    BinderFieldSource,
                ).firstOrNull() ?: continue
                val binder: IBinder = binderInterface.asBinder()
                val parcelObject = ReflectionUtils.readField(parcelField.name, binder) as? Parcelable
                // Only a non-null parcel fixes the path; if none is found, null is returned and
                // the search runs again on the next call.
                if (parcelObject != null) {
                    parcelPath = listOf(
                        "f:${lastField.name}",
                        "m:asBinder",
                        "f:${parcelField.name}",
                    )
                    return parcelObject
                }
            }
            return null
        }
        // Replays the stored chain; a null at any step yields null.
        return getValueAtPath(activity, parcelPath) as Parcelable?
    }

    fun extractMetadata(activity: Activity, injectedDexFields: Lazy<List<String>>): Pair<String?, String?> {
        // Any other activity type yields a pair of nulls.
        if (activity is AdActivity) {
            val overlayParcel = getAdOverlayParcel(activity) ?: return null to null
            // The parcel's string fields are read only if a discovery branch below needs them, and
            // then at most once.
            val fields by lazy { ReflectionUtils.readFieldValues(StringFieldReader, overlayParcel) }
            val metadata = if (metadataPath.isEmpty()) {
                val packageName = activity.packageName
                // Metadata is the first string field containing the app's package name; with
                // package "a.b", a field holding "x a.b y" matches.
                fields.filterValues { it?.contains(packageName) == true }
                    .entries.firstOrNull()?.let {
                        metadataPath = listOf("f:${it.key.name}")
                        it.value
                    }
            } else {
                getValueAtPath(overlayParcel, metadataPath) as String?
            }
            val instanceId = if (instanceIdPath.isEmpty()) {
                // The instance id is the first string field whose value appears in
                // injectedDexFields, which is only forced on this discovery branch.
                fields.filterValues {
                    injectedDexFields.value.contains(it)
                }.entries.firstNotNullOfOrNull { (field, value) ->
                    instanceIdPath = listOf("f:${field.name}")
                    value
                }
            } else {
                getValueAtPath(overlayParcel, instanceIdPath) as String?
            }

            var afmaVersion: String? = null
            if (internalVersionPath.isEmpty()) {
                // With limit 2 and a start of 0, only depths 0 and 1 are searched.
                val path = findAfmaPath(
                    overlayParcel,
                    mutableSetOf(),
                    emptyList(),
                    0,
                    2
                )
                if (path != null) {
                    internalVersionPath = path.first
                    afmaVersion = path.second
                }
                // A failed search stores "none", so afmaVersion stays null now and later calls
                // skip the lookup.
                if (afmaVersion == null) {
                    internalVersionPath = listOf("none")
                }
            } else {
                if (internalVersionPath.first() != "none") {
                    afmaVersion = getValueAtPath(overlayParcel, internalVersionPath) as String?
                }
            }

            // A missing holder returns nulls even if metadata and instance id were found, and any
            // paths discovered above stay cached.
            val webViewHolder = getWebViewHolder(overlayParcel) ?: return null to null
            // If no JSON object is found or the path leads nowhere, a new empty JSONObject is
            // used.
            val jsonMap = if (jsonDataPath.isEmpty()) {
                val jsonWithPath = findMetadataPath(webViewHolder, mutableSetOf(), emptyList())
                if (jsonWithPath != null) {
                    jsonDataPath = jsonWithPath.first
                    jsonWithPath.second
                } else {
                    null
                }
            } else {
                getValueAtPath(webViewHolder, jsonDataPath) as JSONObject?
            } ?: JSONObject()

            // JSONObject.put with a null value removes the key instead of storing null.
            jsonMap.put("ad_instance_metadata", metadata)
            if (afmaVersion != null) {
                jsonMap.put("internal_version", afmaVersion)
            }

            // The pair is instance id and serialized JSON; the id may be null while the JSON is
            // present.
            return instanceId to jsonMap.toString()
        }

        return null to null
    }

    // Follows a cached path of "f:<field>" and "m:<method>" steps starting at parent
    fun getValueAtPath(parent: Any, path: List<String>): Any? {
        // An empty path returns the start object, which also ends the recursion.
        if (path.isEmpty()) return parent
        val firstPath = path.first()
        val childPath = path.drop(1)
        // Each step is a one-letter kind, a colon and a name, so substring(2) takes the name;
        // "f:mX" reads field mX. An unknown kind, a missing member or a null value yields null.
        return when(firstPath.firstOrNull()) {
            'f' -> ReflectionUtils.readField(firstPath.substring(2), parent)?.let { getValueAtPath(it, childPath) }
            'm' -> ReflectionUtils.findMethod(parent.javaClass, firstPath.substring(2))?.invoke(parent)?.let { getValueAtPath(it, childPath) }
            else -> null
        }
    }

    /**
     * Keeps fields whose type is not primitive, not an array and not in a package starting with
     * "java", which also excludes javax types.
     */
    private val WebViewHolderFieldSource = { clazz: Class<*> ->
        clazz.declaredFields.filter {
            !(it.type.isPrimitive || it.type.isArray || it.type.name.startsWith("java"))
        }
    }

    fun getWebViewHolder(parent: Parcelable): Any? {
        // The path is cached only when a holder is found; otherwise the search repeats on each
        // call.
        return if (webViewHolderPath.isEmpty()) {
            findAdTypePath(parent, emptyList()).also {
                if (it.second != null) {
                    webViewHolderPath = it.first
                }
            }.second
        } else {
            getValueAtPath(parent, webViewHolderPath)
        }
    }

    fun findAdTypePath(parent: Any, path: List<String>): Pair<List<String>, Any?> {
        // The loop returns on the first field with a non-null value, so the remaining fields are
        // never tried.
        for (field in ReflectionUtils.collectMembers(parent.javaClass, WebViewHolderFieldSource)) {
            val mapField = ReflectionUtils.readField(field.name, parent) ?: continue
            val fieldsInMap = ReflectionUtils.readFieldValues(StringFieldReader, mapField)
            // An object counts as the holder when any of its string fields ends with "_mb";
            // otherwise the search descends into that field's value. With no non-null candidate
            // field, the path so far comes back paired with null.
            return if (fieldsInMap.filterValues { it.endsWith("_mb") }.isNotEmpty()) {
                Pair(path + "f:${field.name}", mapField)
            } else {
                findAdTypePath(mapField, path + "f:${field.name}")
            }
        }
        return Pair(path, null)
    }

    fun extractAdType(webViewHolder: Any): AdType {
        // First call takes the first string field ending in "_mb": "interstitial_mb" maps to
        // INTERSTITIAL, "reward_mb" to REWARDED, any other such value to UNKNOWN.
        return if (adTypePath.isEmpty()) {
            val fieldsInMap = ReflectionUtils.readFieldValues(StringFieldReader, webViewHolder)
            fieldsInMap.filterValues { it.endsWith("_mb") }
                .entries.firstNotNullOfOrNull { (key, value) ->
                    "f:${key.name}" to when (value) {
                        "interstitial_mb" -> AdType.INTERSTITIAL
                        "reward_mb" -> AdType.REWARDED
                        else -> AdType.UNKNOWN
                    }
                }?.let {
                    adTypePath = listOf(it.first)
                    it.second
                } ?: run {
                    // With no such field, "none" is stored so later calls return UNKNOWN without
                    // reading anything.
                    adTypePath = listOf("none")
                    AdType.UNKNOWN
                }
        } else {
            if (adTypePath.first() == "none") {
                AdType.UNKNOWN
            } else {
                when (getValueAtPath(webViewHolder, adTypePath) as String?) {
                    "interstitial_mb" -> AdType.INTERSTITIAL
                    "reward_mb" -> AdType.REWARDED
                    else -> AdType.UNKNOWN
                }
            }
        }
    }

    // Searches internal ad fields, up to limit levels deep, for a string containing "afma"
    fun findAfmaPath(mapFieldSource: Any, visited: MutableSet<Any?>, path: List<String>, i: Int, limit: Int): Pair<List<String>, String?>? {
        // Each level considers fields whose type is in com.google.android.gms.ads.internal and not
        // yet seen; visited holds types, not objects.
        if (i >= limit) return null
        val candidateFields = ReflectionUtils.collectMatchingFields(
            mapFieldSource.javaClass,
            ReflectionUtils.DeclaredFieldSource,
        ) { visited.contains(it.type).not() && it.type.name.startsWith("com.google.android.gms.ads.internal") }
        candidateFields.forEach {
            // Checked again because an earlier field in this loop may already have added the same
            // type.
            if (visited.contains(it.type).not()) {
                visited.add(it.type)
                val methods = ReflectionUtils.collectMembers(it.type, MethodSource).size
                val interfaces = ReflectionUtils.collectMembers(it.type, InterfaceSource).size
                // Only types reported with at least one method and at least two interfaces are
                // read. The first string field of that value containing "afma" ends the search
                // with its path and text.
                val mapField = if (methods < 1 || interfaces < 2) {
                    null
                } else {
                    ReflectionUtils.readField(it.name, mapFieldSource)?.let { parent -> Pair(path + "f:${it.name}", parent) }
                }
                if (mapField != null) {
                    ReflectionUtils.readFieldValues(StringFieldReader, mapField.second)
                        .filterValues { it.contains("afma") }
                        .entries.firstOrNull()?.let { map ->
                            return mapField.first + "f:${map.key.name}" to map.value
                        }
                }
            }
        }
        // With no match at this level, recursion enters only the first candidate field that has a
        // non-null value. Its result is returned even when null, so sibling fields are never
        // explored.
        candidateFields.forEach {
            val child = ReflectionUtils.readField(it.name, mapFieldSource)
            if (child != null) {
                return findAfmaPath(
                    child,
                    visited,
                    path + "f:${it.name}",
                    i + 1,
                    limit
                )
            }
        }
        return null
    }

    companion object {
        fun findMetadataPath(webViewHolder: Any, visited: MutableSet<Any?>, path: List<String>): Pair<List<String>, JSONObject>? {
            // A JSON field qualifies if it has an "ad_html" key, or its text contains "<!DOCTYPE
            // html>" or "<html>" ignoring case.
            ReflectionUtils.readFieldValues(JsonFieldReader, webViewHolder)
                .filterValues { it.has("ad_html") || it.toString().let { str -> str.contains("<!DOCTYPE html>", true) || str.contains("<html>", true) } }
                .entries.firstOrNull()?.let {
                    return path + "f:${it.key.name}" to it.value
                }

            // Otherwise non-null object fields not yet visited are searched depth-first in field
            // order. They are added to visited before descending, so later branches skip objects
            // already queued.
            val childFields = ReflectionUtils.readFieldValues(ObjectFieldReader, webViewHolder)
                .filterValues { visited.contains(it).not() && it != null }
            visited.addAll(childFields.values)

            // The first non-null result from a child is returned and the remaining children are
            // not searched.
            childFields.entries.firstNotNullOfOrNull { (field, value) ->
                findMetadataPath(value!!, visited, path + "f:${field.name}")
            }?.let {
                return it
            }

            return null
        }
    }
}
