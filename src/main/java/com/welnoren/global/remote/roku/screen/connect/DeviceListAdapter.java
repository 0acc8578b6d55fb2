/*
 * Shows grouped TVs in a RecyclerView, one row per TVObject with its name and the IP address of
 * its first device. The list given to the constructor is kept by reference as the backing list,
 * and setData clears and refills that same list, then redraws every row. Row clicks go to the
 * IItemClick listener set through setItemClick, which ConnectActivity uses to start a connection.
 */
package com.welnoren.global.remote.roku.screen.connect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {
    /**
     * Not copied: setData changes this same object, so the caller's list changes with it.
     */
    private List<TVObject> list;
    private Context context;
    private IItemClick mListener;
    public DeviceListAdapter(List<TVObject> compatibleDevices,Context context) {
        this.list=compatibleDevices;
        this.context=context;
    }

    public void setItemClick(IItemClick mListener) {
        this.mListener = mListener;
    }

    @Override
    public DeviceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Clears before adding, so the rows show only the new groups; an empty argument empties the
     * screen.
     */
    public void setData(List<TVObject> compatibleDevices){
        list.clear();
        list.addAll(compatibleDevices);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(DeviceListAdapter.ViewHolder holder, int position) {
        holder.binData(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNameDevice;
        TextView text_device_type;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNameDevice = itemView.findViewById(R.id.text_device_name);
            text_device_type = itemView.findViewById(R.id.text_device_type);
        }

        public void binData(final TVObject tvObject, final int pos) {
            // Reads the group at pos, the same TVObject passed in; get(0) needs at least one
            // device in the group, which each TVObject built by getArrayTV has.
            ArrayList<ConnectableDevice> arr = list.get(pos).getArrType();
            tvNameDevice.setText(tvObject.getTvName());
            text_device_type.setText(arr.get(0).getIpAddress());

            // The click listener is set again on every bind, so a recycled row reports the item it
            // now shows; setItemClick must have been called before a row is clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(tvObject,pos);
                }
            });
        }
    }

    public interface IItemClick {
        void onItemClick(TVObject tvObject,int pos);
    }

}
