package com.welnoren.global.remote.roku.ui.screen.new_intro

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject

import com.welnoren.global.remote.roku.databinding.ItemDeviceIntroBinding
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice

/**
 * A RecyclerView adapter that manages the display of discovered TV devices.
 *
 * This adapter handles device selection, and provides a callback
 * interface to notify device clicks.
 */
class DeviceAdapter(private val listener: OnClickDevice) :
    ListAdapter<TVObject, DeviceAdapter.DeviceViewHolder>(DeviceDiffCallback()) {

    interface OnClickDevice {
        /**
         * Called when a device is clicked
         * @param device The TVObject that was clicked
         */
        fun onItemClick(device: TVObject)
    }

    /**
     * Defaults to 0, so the first row is drawn as selected until the user clicks another one. It
     * is compared against layoutPosition when a row is bound.
     */
    var selectedPosition: Int = 0

    /**
     * Creates new ViewHolder instances for the RecyclerView items
     *
     * @param parent The ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding =
            ItemDeviceIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding)
    }

    /**
     * Binds data to ViewHolder instances at the specified position
     *
     * @param holder The ViewHolder to bind data to
     * @param position The position of the item in the data set
     */
    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val device = getItem(position)
        holder.bind(device)
    }

    /**
     * DiffUtil.ItemCallback implementation for efficient list updates
     * Compares items by their tvName, and contents also by their arrType
     */
    class DeviceDiffCallback : DiffUtil.ItemCallback<TVObject>() {
        /**
         * arrType is compared as well, so a change in a device's services rebinds its row.
         */
        override fun areContentsTheSame(oldItem: TVObject, newItem: TVObject): Boolean {
            return oldItem.tvName == newItem.tvName && oldItem.arrType == newItem.arrType
        }

        /**
         * Rows are matched only by tvName, so two devices with the same name count as the same
         * item.
         */
        override fun areItemsTheSame(oldItem: TVObject, newItem: TVObject): Boolean {
            return oldItem.tvName == newItem.tvName
        }
    }

    inner class DeviceViewHolder(
        // ViewBinding instance for accessing layout elements
        private val binding: ItemDeviceIntroBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(device: TVObject) {

            // Set device name
            val deviceName = device.tvName
            binding.tvNameDevice.text = deviceName


            // Get available services
            binding.textDeviceType.text = if (device.arrType.isNotEmpty()) {
                device.arrType[0].connectedServiceNames
            } else {
                ""
            }

            // Update icon based on device type
            binding.imvBranchTV.setImageResource(
                when (
                    if (device.arrType.isEmpty()) "" else TVType.getTVTypeConnect(device.arrType[0] as ConnectableDevice)
                ) {
                    "Android TV" -> R.drawable.ic_android_tv
                    "PanasonicTV" -> R.drawable.ic_panasonic
                    "Samsung" -> R.drawable.ic_samsung
                    "LG" -> R.drawable.ic_lg
                    "TCL" -> R.drawable.ic_tcl
                    "Roku" -> R.drawable.ic_roku
                    "Sony" -> R.drawable.ic_sony
                    "Chromecast" -> R.drawable.ic_chromecast
                    "Fire TV" -> R.drawable.ic_fire_tv
                    else -> R.drawable.ic_other
                }
            )

            // Handle selection state
            if (selectedPosition == layoutPosition) {
                // Whichever row is drawn as selected also writes its name to the controller
                // singleton. This includes the default first row, so the saved name follows the
                // highlighted row.
                TVConnectController.getInstance().nameDeviceSave = device.tvName
                binding.rbChecked.isChecked = true
                // Both branches set the check state and the background because view holders are
                // recycled. Otherwise a reused row would keep the previous row's selection look.
                itemView.setBackgroundResource(R.drawable.bg_border12_stroke_primary)
            } else {
                binding.rbChecked.isChecked = false
                itemView.setBackgroundResource(R.drawable.bg_border12_background)
            }

            // Set click listener for device selection
            itemView.setOnClickListener {
                listener.onItemClick(device)
                // layoutPosition is read when the click happens, not when the row was bound, so it
                // stays correct after the list shifts.
                selectedPosition = layoutPosition
                // Every row is rebound so the previously selected row clears its check and
                // background, not just the new one.
                notifyDataSetChanged()
            }
        }
    }

}
