/*
 * Fills an ad screen's icon, title, description, image and action button from an intent extra map.
 * Map loading, icon loading and each field lookup run on Dispatchers.Default, and views are set
 * back in the caller's context. It also resolves a Class named by another intent extra into the
 * shared classRef. When nothing has been set there, it falls back to
 * NotificationIcons.holderClass.
 */
package com.google.ik_sdk.ui

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.ik_sdk.config2.NotificationIcons
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmASideC
import com.dortalor.android.sdk.core.SDKDataHolder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdViewBinder(
    private val activity: IkmASideC,
    private val classRef: Ref.ObjectRef<Class<*>?>
) {
    suspend fun bind() {
        @Suppress("UNCHECKED_CAST")
        val adData = withContext(Dispatchers.Default) { ExtraMapLoader(activity).load() } as HashMap<String, String>?
        val icon = withContext(Dispatchers.Default) { LoadAppIconAsync(activity).loadIcon() }
        // Glide failures are swallowed here, so a missing icon view or a bad icon does not stop
        // the text fields from being bound.
        runCatching {
            Glide.with(activity)
                .load(icon)
                .circleCrop()
                .downsample(DownsampleStrategy.AT_MOST)
                .into(activity.findViewById<ImageView>(R.id.ikAsIcon))
        }

        // The intent may name the class to use; the extra's key comes from the SDK data holder
        val intent = activity.intent
        val actCls = if (intent != null) {
            val key = runCatching { SDKDataHolder.FFun.getCActCLNKey() }.getOrNull()
            intent.getStringExtra(key ?: "")
        } else {
            null
        }
        // Class.forName throws on a missing or unknown name, and runCatching then leaves
        // classRef.element untouched, so any value set before bind() survives.
        runCatching {
            classRef.element = Class.forName(actCls ?: "")
        }

        // The fallback applies only when no class is set yet, for example when the extra is absent
        // and classRef started out null.
        if (classRef.element == null) {
            classRef.element = NotificationIcons.holderClass
        }

        // When findViewById returns null, the safe call skips the assignment; a null title is
        // shown as empty text.
        activity.findViewById<TextView>(R.id.ikAsTitle)?.text =
            withContext(Dispatchers.Default) { FetchTitleFromConfig(adData).fetch() } ?: ""

        activity.findViewById<TextView>(R.id.ikAsDescription)?.text =
            withContext(Dispatchers.Default) { FetchDescriptionFromConfig(adData).fetch() } ?: ""

        val imageView = activity.findViewById<ImageView>(R.id.ikAsImage)
        val image = withContext(Dispatchers.Default) { FetchImageFromConfig(adData).fetch() } ?: ""
        // Blank covers both a null lookup (already turned into an empty string) and a
        // whitespace-only value; both show the bundled default drawable without rounded corners.
        if (image.isBlank()) {
            runCatching {
                Glide.with(activity)
                    .load(R.drawable.img_ikm_nf_default)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(imageView)
            }
        } else {
            runCatching {
                Glide.with(activity)
                    .load(image)
                    .transform(RoundedCorners(activity.resources.getDimensionPixelSize(R.dimen.ads_margin_gone)))
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(imageView)
            }
        }

        activity.findViewById<TextView>(R.id.ikAsTvAction)?.apply {
            val text = withContext(Dispatchers.Default) { FetchButtonTextFromConfig(adData).fetch() }
            // Null or blank button text falls back to "Open".
            this.text = if (text.isNullOrBlank()) "Open" else text
        }
    }
}
