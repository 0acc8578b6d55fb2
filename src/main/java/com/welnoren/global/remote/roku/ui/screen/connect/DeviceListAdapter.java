/*
 * Shows discovered TVs in a RecyclerView and reports which one the user taps. Each row is a
 * TVObject whose type list holds ConnectableDevice entries. The row shows the TV name, the IP
 * address of the first device, and a brand icon picked from the first entry. When a row is tapped,
 * the joined service names and the TV name are written into the TVConnectController singleton
 * before the registered IItemClick listener is called. The caller then reads those values back
 * from the controller.
 */
package com.welnoren.global.remote.roku.ui.screen.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject;

import com.welnoren.global.remote.roku.utils.TVType;
import com.welnoren.rokuremote.R;
import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHolder> {

    /**
     * This is the same list object passed to the constructor, not a copy, so the caller and the
     * adapter share it. Each element is cast to TVObject at bind time.
     */
    @NonNull
    public final List list;
    public IItemClick mListener;

    public DeviceListAdapter(List result) {
        list = result;
    }

    public void setItemClick(IItemClick iClick) {
        mListener = iClick;
    }

    @NonNull
    @Override
    public DeviceListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Clears the shared list, refills it, and redraws every row. If the adapter's own list were
     * passed in, the clear would empty it before the copy, and the adapter would end up with
     * nothing.
     */
    public void setData(List arMovieObject) {
        list.clear();
        list.addAll(arMovieObject);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceListAdapter.ViewHolder holder, int position) {
        holder.binData((TVObject) list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvNameDevice, text_device_type;
        public ImageView imgDevice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNameDevice = itemView.findViewById(R.id.text_device_name);
            text_device_type = itemView.findViewById(R.id.text_device_type);
            imgDevice = itemView.findViewById(R.id.img_device);
        }

        /**
         * Joins the connected service names of every device in the type list, putting ", " between
         * entries and none after the last. For example, devices reporting "DIAL" and "Roku" give
         * "DIAL, Roku". obIps and tvObject are the same element, because onBindViewHolder passes
         * list.get(position). The type list must not be empty, since index 0 is read below.
         */
        public void binData(TVObject tvObject, int pos) {
            TVObject obIps = (TVObject) list.get(pos);
            List arType = obIps.getArrType();
            tvNameDevice.setText(tvObject.getTvName());

            StringBuilder serviceNames = new StringBuilder();
            for (int i = 0; i < arType.size(); i++) {
                if (i == obIps.getArrType().size() - 1) {
                    serviceNames.append(((ConnectableDevice) arType.get(i)).getConnectedServiceNames());
                } else {
                    serviceNames.append(((ConnectableDevice) arType.get(i)).getConnectedServiceNames()).append(", ");
                }
            }

            // The brand string from TVType is matched exactly against these labels. Any label not
            // listed here, including a differently spelled one, falls through to the generic icon.
            switch (TVType.getTVTypeConnect(tvObject.getArrType().get(0))) {
                case "TCL":
                    imgDevice.setImageResource(R.drawable.ic_tcl);
                    break;

                case "Roku":
                    imgDevice.setImageResource(R.drawable.ic_roku);
                    break;

                case "Samsung":
                    imgDevice.setImageResource(R.drawable.ic_samsung);
                    break;

                case "LG":
                    imgDevice.setImageResource(R.drawable.ic_lg);
                    break;

                case "Android TV":
                    imgDevice.setImageResource(R.drawable.ic_android_tv);
                    break;

                case "PanasonicTV":
                    imgDevice.setImageResource(R.drawable.ic_panasonic);
                    break;
                case "Fire TV":
                    imgDevice.setImageResource(R.drawable.ic_fire_tv);
                    break;
                case "Chromecast":
                    imgDevice.setImageResource(R.drawable.ic_chromecast);
                    break;
                case "Sony":
                    imgDevice.setImageResource(R.drawable.ic_sony);
                    break;
                default:
                    imgDevice.setImageResource(R.drawable.ic_other);
                    break;
            }
            // The second text line shows the first device's IP address, not a type name.
            text_device_type.setText(((ConnectableDevice) arType.get(0)).getIpAddress());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The controller fields are set before the listener runs, so the listener
                        // sees this row's values. If setItemClick was never called, the call fails
                        // inside the try and the error is only printed.
                        TVConnectController.getInstance().nameService = serviceNames.toString();
                        TVConnectController.getInstance().nameDeviceSave = tvObject.getTvName();
                        mListener.onItemClick(tvObject, pos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public interface IItemClick {
        void onItemClick(TVObject tvObject, int pos);
    }

}
