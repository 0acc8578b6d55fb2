/*
 * A ViewPager adapter that builds one ImageView per drawable id on demand and removes it when the
 * pager releases the page.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.welnoren.rokuremote.R

/** The install guide's pages, one picture each; a failed install swaps the last for the error picture. */
class InstallChannelRokuAdapter(
    private val context: Context,
    private val images: ArrayList<Int>
) : PagerAdapter() {

    fun setImageError() {
        // Needs at least one image, because on an empty list the index is -1 and this throws. The
        // list passed to the constructor is changed in place.
        images[images.size - 1] = R.drawable.img_channel_error
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which is
     * how the swapped picture appears.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.setImageResource(images[position])
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
