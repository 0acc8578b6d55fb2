/*
 * A notification screen that AdViewBinder fills in a coroutine; it also stores the screen a tap
 * should open in target. A tap on the content starts that screen in a new or cleared task and then
 * closes this one whether or not the start worked.
 */
package com.dortalor.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.google.ik_sdk.ui.AdViewBinder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * In-app notification screen: shows the notification's icon, texts and image (AdViewBinder) and
 * opens its target screen on a tap.
 */
class IkmASideC : AppCompatActivity() {
    /**
     * Shared holder: the binder fills it while binding, and the tap handler reads it later; before
     * binding it is null.
     */
    private val target = Ref.ObjectRef<Class<*>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikm_at_nf)
        // Bound in lifecycleScope, so binding stops if the screen is destroyed first.
        lifecycleScope.launch { AdViewBinder(this@IkmASideC, target).bind() }
        findViewById<View?>(R.id.ikAsClose)?.setOnClickListener { finish() }
        findViewById<View?>(R.id.ikAsContainerContent)?.setOnClickListener {
            // Any failure while building or starting the intent, such as a tap before the target
            // is known, is caught, and the screen still closes below.
            runCatching {
                startActivity(Intent(this, target.element).apply {
                    // NEW_TASK with CLEAR_TOP reuses a running instance of the target and clears
                    // the screens above it, rather than stacking a duplicate.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("ik_hp_ntf_from", "ik_feature_fcm")
                    putExtra("ik_sdk_action", "ik_sdk_action")
                })
            }
            finish()
        }
    }
}
