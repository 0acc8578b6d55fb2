/*
 * Lists local video files. Each row shows a thumbnail that Glide loads from the file's path, the
 * title, and the duration formatted by FileUtils.formatTime. A tap reports the row position to the
 * OnItemClickListener, which may be null. setData replaces the contents of the list passed to the
 * constructor in place, so the caller's list changes too.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ListVideoAdapter extends RecyclerView.Adapter<ListVideoAdapter.VideoHolder> {
    public final Context context;
    public final OnItemClickListener onItemClickListener;

    /**
     * The empty list created here is replaced right away by the constructor's list.
     */
    public ArrayList<MediaObject> arrVideo = new ArrayList<>();


    public ListVideoAdapter(Context context, ArrayList<MediaObject> arr, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.arrVideo = arr;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and refills the shared list, then redraws all rows because no per-item change is
     * tracked.
     */
    public void setData(ArrayList<MediaObject> data) {
        arrVideo.clear();
        arrVideo.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_video, parent, false);
        return new VideoHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        MediaObject item = arrVideo.get(position);
        holder.binData(item, position);
    }

    @Override
    public int getItemCount() {
        return arrVideo.size();
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        public final ImageView img_video_offline;
        public final TextView tv_name;
        public final TextView tv_time;


        public VideoHolder(View itemView) {
            super(itemView);
            img_video_offline = itemView.findViewById(R.id.img_video_offline);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        public void binData(MediaObject object, int position) {
            // The path is wrapped in a File and then a file Uri so Glide can load a frame from
            // local storage; the placeholder drawable shows while that load runs.
            Glide.with(context).load(Uri.fromFile(new File(object.getMediaPath()))).placeholder(R.drawable.img_video_defautl).into(img_video_offline);


            tv_name.setText(object.getTitle());
            tv_time.setText(FileUtils.formatTime(object.getDuration()));

            // A new listener is set on every bind so the captured position matches this row. The
            // null check lets the adapter be built without a listener; in that case taps do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });

        }
    }
}
