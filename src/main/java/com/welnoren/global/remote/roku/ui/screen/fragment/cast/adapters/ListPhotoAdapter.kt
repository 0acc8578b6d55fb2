/*
 * Adapter for a RecyclerView that shows photos mixed with native ad rows, each row typed by the
 * isAds flag of its MediaObjectDto. Photo rows load their image through Glide and report clicks as
 * an index translated by handlePosition. Ad rows request an ad one second after binding when a
 * preference flag is on, and collapse to zero height when the flag is off or the ad fails.
 * Positions whose ad has shown are recorded in listCache, so later binds of those rows skip the
 * request.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.OnItemClickListener
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaObjectDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.rokuremote.R
import com.bumptech.glide.Glide
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate
import com.dortalor.android.sdk.widgets.IkmWidgetAdView

class ListPhotoAdapter(
    val context: Activity,
    val arrPhotos: ArrayList<MediaObjectDto>,
    val onItemClickListener: OnItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Marks adapter positions whose ad has shown; onBindViewHolder skips binding any ad row marked
     * true.
     */
    var listCache: MutableMap<Int, Boolean> = hashMapOf()

    /**
     * Refills the list instance that was passed to the constructor, then redraws every row.
     */
    fun setData(list: ArrayList<MediaObjectDto>?) {
        arrPhotos.clear()
        arrPhotos.addAll(list!!)
        notifyDataSetChanged()
    }

    // View types: 0 = photo, 1 = ad
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 1 falls back to the photo layout.
        return when (viewType) {
            0 -> PhotoHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_photos_radius, parent, false)
            )

            1 -> AdsViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_ads, parent, false)
            )

            else -> PhotoHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_photos_radius, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                holder as PhotoHolder
                // Loads mediaPath with a default placeholder image, center-cropped into the row.
                Glide.with(context).load(arrPhotos[position].mediaObject.mediaPath)
                    .placeholder(R.drawable.img_image_default).centerCrop()
                    .into(holder.imgPhoto)
                // The click reports the photo index from handlePosition, not the raw adapter
                // position.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(handlePosition(position))
                }
            }

            1 -> {
                // A missing entry counts as not shown, so the ad row is bound.
                if (listCache[position] != true) {
                    holder as AdsViewHolder
                    holder.binData(position)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (arrPhotos[position].isAds) {
            1
        } else {
            0
        }
    }


    override fun getItemCount(): Int {
        return arrPhotos.size
    }

    inner class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adsView: IkmWidgetAdView = itemView.findViewById(R.id.adsView)
        /**
         * Taken from the inflated layout, so a row collapsed to 0 can get its size back when the
         * holder is reused.
         */
        private val originalHeight = itemView.layoutParams.height
        fun binData(position: Int) {
            // A previous bind may have collapsed this reused row, so its height is restored first.
            if (itemView.layoutParams.height != originalHeight) {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = originalHeight
                }
            }
            // When the preference is off, no ad is requested and the row is collapsed instead.
            if (SharedPrefsUtil.getInstance().dataMiddleAdsPhoto) {
                // The ad request runs on the main looper 1000 ms after binding.
                Handler(Looper.getMainLooper()).postDelayed({
                    UtilApp.handleNativeAds(
                        itemView as IkmWidgetAdView,
                        IKNativeTemplate.NORMAL_LAYOUT,
                        context,
                        "item_photo",
                        object : IKShowWidgetAdListener {
                            override fun onAdClick() {
                                super.onAdClick()
                            }

                            // A failed ad hides its row by setting the height to 0.
                            override fun onAdShowFail(error: IKAdError) {
                                itemView.layoutParams = itemView.layoutParams.apply {
                                    height = 0
                                }
                            }

                            // Records this position so later binds of it skip the ad request.
                            override fun onAdShowed() {
                                listCache[position] = true
                            }
                        })
                }, 1000L)

            } else {
                itemView.layoutParams = itemView.layoutParams.apply {
                    height = 0
                }
            }
        }
    }

    inner class PhotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPhoto: ImageView = itemView.findViewById(R.id.imv_photo)
    }

    companion object {
        // Maps an adapter position to the photo index, discounting the ad rows placed before it
        fun handlePosition(position: Int): Int {
            // For example, 5 stays 5, 10 gives 9, 15 gives 13 and 25 gives 22.
            return if (position in 7..12) position - 1 else if (position in 14..19) position - 2 else if (position >= 21) position - 3 else position
        }
    }
}
