/*
 * Draws a remote-control pad as one background image with five touch areas on top: up, down, left,
 * right and OK. Each area's click is passed to the current listener. While an area is pressed, the
 * background swaps to that area's own drawable, and on release it returns to the base drawable.
 * All drawable ids are read once, from the view's styled attributes, at construction time.
 */
package com.welnoren.global.remote.roku.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnoren.rokuremote.R.styleable
import com.welnoren.global.remote.roku.databinding.ViewRemoteBinding
import com.welnoren.rokuremote.R
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener

class RemoteView : ConstraintLayout, View.OnTouchListener {

    @JvmField
    var mBinding: ViewRemoteBinding? = null

    /**
     * Each of these resource ids stays null when its attribute is absent from the layout, and a
     * null direction id means pressing that area leaves the image unchanged.
     */
    @JvmField
    var rvBackground: Int? = null
    @JvmField
    var rvBackgroundUp: Int? = null
    @JvmField
    var rvBackgroundOk: Int? = null
    @JvmField
    var rvBackgroundDown: Int? = null
    @JvmField
    var rvBackgroundLeft: Int? = null
    @JvmField
    var rvBackgroundRight: Int? = null

    /**
     * When this is null, clicks on the areas do nothing.
     */
    @JvmField
    var listener: OnClickRemoteListener? = null

    /**
     * A null context throws here, before inflation.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initView(context!!, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        initView(context!!, attrs)
    }

    fun initView(context: Context, attributeSet: AttributeSet?) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = ViewRemoteBinding.inflate(layoutInflater, this, true)
        // The numeric indexes below are positions in the RemoteView styleable array, so each must
        // match the attribute order there or the wrong drawable is stored.
        val typedArray = context.obtainStyledAttributes(attributeSet, styleable.RemoteView)
        if (typedArray.hasValue(0)) {
            rvBackground = typedArray.getResourceId(
                0,
                R.drawable.bg_control_roku
            )
        }

        if (typedArray.hasValue(5)) {
            rvBackgroundUp = typedArray.getResourceId(
                5,
                R.drawable.bg_control_roku
            )
        }

        if (typedArray.hasValue(3)) {
            rvBackgroundOk = typedArray.getResourceId(
                3,
                R.drawable.bg_control_roku
            )
        }

        if (typedArray.hasValue(1)) {
            rvBackgroundDown = typedArray.getResourceId(
                1,
                R.drawable.bg_control_roku
            )
        }

        if (typedArray.hasValue(2)) {
            rvBackgroundLeft = typedArray.getResourceId(
                2,
                R.drawable.bg_control_roku
            )
        }

        if (typedArray.hasValue(4)) {
            rvBackgroundRight = typedArray.getResourceId(
                4,
                R.drawable.bg_control_roku
            )
        }
        // Recycling has to come after every read, because the typed array can't be used once
        // recycled.
        typedArray.recycle()

        // The fallback only sets the first image; rvBackground itself stays null, so a release
        // later won't restore this default.
        mBinding?.imvBackground?.setImageResource(rvBackground ?: R.drawable.bg_control_roku)

        mBinding?.llUp?.setOnClickListener {
            listener?.onClickUp()
        }


        mBinding?.llDown?.setOnClickListener {
            listener?.onClickDown()
        }

        mBinding?.llLeft?.setOnClickListener {
            listener?.onClickLeft()
        }

        mBinding?.llOk?.setOnClickListener {
            listener?.onClickOk()
        }

        mBinding?.llRight?.setOnClickListener {
            listener?.onClickRight()
        }

        // Touch and click listeners share each area; onTouch returns false, so the click still
        // fires after the press highlight.
        mBinding?.llUp?.setOnTouchListener(this)
        mBinding?.llDown?.setOnTouchListener(this)
        mBinding?.llLeft?.setOnTouchListener(this)
        mBinding?.llOk?.setOnTouchListener(this)
        mBinding?.llRight?.setOnTouchListener(this)
    }

    /**
     * Only ACTION_DOWN and ACTION_UP change the image; any other action leaves it as it is.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            checkTouch(v)
        } else if (event.action == MotionEvent.ACTION_UP) {
            // A null rvBackground skips the restore, so the pressed drawable stays shown after
            // release.
            kotlin.runCatching {
                rvBackground?.let {
                    mBinding?.imvBackground?.setImageResource(it)
                }
            }
        }
        return false
    }

    /**
     * Maps the touched area's id to its pressed drawable, for example llLeft to rvBackgroundLeft.
     * An id outside the five areas falls back to rvBackground, and a null result leaves the image
     * as it is.
     */
    fun checkTouch(v: View) {
        kotlin.runCatching {
            val drawable = when (v.id) {
                R.id.llUp -> {
                    rvBackgroundUp
                }

                R.id.llDown -> {
                    rvBackgroundDown
                }

                R.id.llLeft -> {
                    rvBackgroundLeft
                }

                R.id.llOk -> {
                    rvBackgroundOk
                }

                R.id.llRight -> {
                    rvBackgroundRight
                }

                else -> {
                    rvBackground
                }
            }

            mBinding?.imvBackground?.let { img ->
                drawable?.let {
                    img.setImageResource(it)
                }
            }
        }
    }


    /**
     * Replaces any listener set earlier; only one listener receives clicks at a time.
     */
    fun setRemoteListener(clickRemoteListener: OnClickRemoteListener) {
        listener = clickRemoteListener
    }
}
