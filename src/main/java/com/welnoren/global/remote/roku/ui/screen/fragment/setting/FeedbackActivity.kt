/*
 * Shows a feedback screen where the user picks one of five categories and types a message, then
 * hands that message to an email app through a chooser. bindView wires the listeners. Each
 * category click stores its choice in currentSelect and calls handleSelect, which repaints all
 * five category views so only the chosen one uses the selected background. Submit reads the typed
 * text, appends a signature string and the app's version code, and passes the result to
 * sendFeedBack. sendFeedBack builds an ACTION_SEND intent whose subject carries the app name and a
 * label from getDeviceName.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.setting

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast

import androidx.core.content.ContextCompat
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.welnoren.global.remote.roku.databinding.ActivityFeedbackBinding
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R

import java.util.Locale

class FeedbackActivity : BaseActivity() {
    /**
     * Assigned in initBinding, and every other method reads views through it, so they must run
     * after initBinding; reading a lateinit property earlier throws.
     */
    lateinit var binding: ActivityFeedbackBinding

    /**
     * Starts as NONE, meaning no category has been chosen yet, and each category click overwrites
     * it. If handleSelect is called with NONE, it falls to the else branch and changes nothing.
     */
    var currentSelect = TypeFeedback.NONE

    override fun initBinding() {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getIdLayout(): Int {
        return -1
    }

    override fun bindView() {
        // Logs a screen-open event under this fixed name each time bindView runs.
        FirebaseTracking.trackOnCreate("feedback_activity")

        binding.imgBack.setOnClickListener {
            onFinish()
        }

        // Each category listener follows the same two steps: record the choice, then repaint the
        // five views from it.
        binding.txtCantConnect.setOnSingleAnimClick {
            currentSelect = TypeFeedback.CAN_NOT_CONNECT
            handleSelect(currentSelect)
        }

        binding.txtNotWorking.setOnSingleAnimClick {
            currentSelect = TypeFeedback.NOT_WORKING
            handleSelect(currentSelect)
        }

        binding.txtCrash.setOnSingleAnimClick {
            currentSelect = TypeFeedback.CRASH
            handleSelect(currentSelect)
        }

        binding.txtSuggestion.setOnSingleAnimClick {
            currentSelect = TypeFeedback.SUGGESTION
            handleSelect(currentSelect)
        }

        binding.txtOther.setOnSingleAnimClick {
            currentSelect = TypeFeedback.OTHER
            handleSelect(currentSelect)
        }

        // An empty message stops here with a toast. Otherwise the message is sent through the
        // chooser and a thank-you toast is shown. Any exception thrown along the way is printed
        // and swallowed, so the user sees no error message.
        binding.btnSubmit.setOnSingleAnimClick {
            try {
                // Only exact emptiness is checked, so a message made only of spaces passes.
                if (binding.edtInput.text.toString().isEmpty()) {
                    Toast.makeText(this, "Not be empty", Toast.LENGTH_SHORT).show()
                    return@setOnSingleAnimClick
                }

                // Looking up this app's own package normally succeeds; on NameNotFoundException,
                // packageInfo becomes null instead.
                val packageInfo: PackageInfo? = try {
                    packageManager.getPackageInfo(packageName, 0)

                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    //Just bail nicely instead of throwing an exception
                    null
                }


                // Falls back to 0 when packageInfo is null, so the body then ends in "0". Example:
                // text "Hi" with version code 12 gives "Hi", then the signature string, then "12".
                val versionCode = packageInfo?.versionCode ?: 0

                sendFeedBack(
                    this,
                    "support@feedback.example",
                    binding.edtInput.text.toString() + this.resources.getString(R.string.rate_content_sign) + versionCode,
                )

                // Shown as soon as startActivity returns, whether or not the user actually sends
                // the mail.
                Toast.makeText(this, this.resources.getString(R.string.thank_share), Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    override fun initData() {

    }

    /**
     * Upper-cases only the first character and leaves the rest as it is; null or empty input gives
     * "". Example: "pixel 7" becomes "Pixel 7", while "Pixel" is returned unchanged.
     */
    fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * Builds a readable device label from Build.MANUFACTURER and Build.MODEL. If the model already
     * starts with the manufacturer (compared in lowercase), only the capitalized model is used, so
     * the brand is not repeated. Example: manufacturer "samsung" with model "SM-A515F" gives
     * "Samsung SM-A515F". Any exception leaves the label as "UNKNOWN".
     */
    fun getDeviceName(): String {
        var deviceName = "UNKNOWN"
        try {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            deviceName = if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
                capitalize(model)
            } else {
                capitalize(manufacturer) + " " + model
            }
        } catch (e: Exception) {
            // Fall back to "UNKNOWN" when the build info cannot be read
        }
        return deviceName
    }

    /**
     * Marks the app as rated in shared preferences before launching anything, so the flag is set
     * even if the chooser is then cancelled. The subject takes the form "[app name] - [282] -
     * [device label]", and the body goes in EXTRA_TEXT. The recipient is wrapped in a one-element
     * array because EXTRA_EMAIL takes a String array.
     */
    fun sendFeedBack(context: Context, supportEmail: String, body: String) {
        SharedPrefsUtil.getInstance().put(Const.KEY_RATED, true)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/email"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "[" + (context.resources.getString(com.welnoren.rokuremote.R.string.app_name)) + "] - [282] - [" + getDeviceName() + "]"
        )
        intent.putExtra(Intent.EXTRA_TEXT, body)
        val chooser = Intent.createChooser(intent, "Send Feedback:")
        // NEW_TASK lets the chooser start from any Context passed in, not only from an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    /**
     * Each branch sets all five backgrounds, one selected and four plain, so whichever view was
     * highlighted before is cleared. Adding a category means adding its view to every branch.
     */
    fun handleSelect(feedback: TypeFeedback) {
        when (feedback) {
            TypeFeedback.CAN_NOT_CONNECT -> {
                binding.txtCantConnect.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback_selected)
                binding.txtCrash.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtNotWorking.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtSuggestion.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtOther.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)

            }
            TypeFeedback.NOT_WORKING -> {
                binding.txtCantConnect.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtCrash.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtNotWorking.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback_selected)
                binding.txtSuggestion.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtOther.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
            }
            TypeFeedback.CRASH -> {
                binding.txtCantConnect.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtCrash.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback_selected)
                binding.txtNotWorking.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtSuggestion.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtOther.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
            }
            TypeFeedback.SUGGESTION -> {
                binding.txtCantConnect.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtCrash.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtNotWorking.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtSuggestion.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback_selected)
                binding.txtOther.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
            }
            TypeFeedback.OTHER -> {
                binding.txtCantConnect.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtCrash.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtNotWorking.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtSuggestion.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback)
                binding.txtOther.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_item_feedback_selected)
            }
            else -> {}
        }
    }
}
