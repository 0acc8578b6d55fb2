/*
 * Reads the "ikn_mby" serializable extra from the activity's intent as a HashMap. It returns null
 * when the intent or extra is missing, or when the extra has another type.
 */
package com.google.ik_sdk.ui

import android.os.Build
import com.dortalor.android.sdk.activity.IkmASideC

class ExtraMapLoader(private val activity: IkmASideC) {
    fun load(): HashMap<*, *>? {
        val intent = activity.intent ?: return null
        // API 33 and above use the typed getSerializableExtra; older versions use the deprecated
        // untyped call with a safe cast.
        val value: Any? = if (Build.VERSION.SDK_INT >= 33) {
            runCatching { intent.getSerializableExtra<java.util.HashMap<*, *>>("ikn_mby", java.util.HashMap::class.java) }.getOrNull()
        } else {
            @Suppress("DEPRECATION")
            runCatching { intent.getSerializableExtra("ikn_mby") as? java.util.HashMap<*, *> }.getOrNull()
        }
        return value as? java.util.HashMap<*, *>
    }
}
