/*
 * Lists Vizio channels as rows in a RecyclerView, each showing the channel name beside a colored
 * tile, and passes the tapped channel to the caller's callback. The channel list is fetched once
 * from OpenChannelKt at construction. The tile color is picked at random from a fixed palette each
 * time a row is bound.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.vizio

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.ValueChannelVizioDto
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote.OpenChannelKt

import com.welnoren.global.remote.roku.databinding.ItemChannelLgBinding
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick

import java.util.Random

class VizioAdapter(val onClickItem: (ValueChannelVizioDto) -> Unit) :
    RecyclerView.Adapter<VizioAdapter.VizioViewHolder>() {
    /**
     * Fetched once per adapter, so item count and positions follow this list for the adapter's
     * whole life.
     */
    private val mList = OpenChannelKt.getListVizioChannel()

    /**
     * Hex strings parsed with Color.parseColor at bind time, so each one must stay a valid color
     * string or binding throws.
     */
    private val color: Array<String> = arrayOf(
        "#D10143", // pink
        "#2196F3", // blue
        "#2CB4F1", // cyan
        "#D91BFA", // purple
        "#B40039", // red
        "#FFC107", // yellow
        "#FF9800", // orange
        "#FF5722",
        "#2FF837", // green
        "#14D5ED", // aqua
        "#87EC13"
    )
    inner class VizioViewHolder(val binding: ItemChannelLgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun binding(channel: ValueChannelVizioDto) {
            // A new Random on each bind picks an index from 0 to 10 across the 11 colors. A row's
            // color can therefore change whenever it is rebound, for example after it scrolls off
            // screen and back.
            val index =  Random().nextInt(color.size)
            binding.iconColor.setBackgroundColor(Color.parseColor(color[index]))
            binding.tvName.text = channel.name

            // Set on every bind so that a recycled row reports the channel it currently shows.
            binding.root.setOnSingleAnimClick {
                onClickItem(channel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VizioViewHolder {
        val binding =
            ItemChannelLgBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VizioViewHolder(binding)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: VizioViewHolder, position: Int) {
        holder.binding(mList[position])
    }
}
