/*
 * Lists local video files as rows with a thumbnail, title and formatted duration, and passes the
 * tapped row's position to an OnItemClickListener. Binding is handed to VideoHolder.binData, which
 * reads from the adapter's list and uses the outer context and listener. Unlike a copying adapter,
 * this one keeps the list it is given, so the caller and the adapter share one list.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.screen.fragment.cast.async.FileUtils;
import com.welnoren.global.remote.roku.screen.fragment.cast.callbacks.OnItemClickListener;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ListVideoAdapter extends RecyclerView.Adapter<ListVideoAdapter.VideoHolder> {

    private Context context;
    private ArrayList<MediaObject> arrVideo = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ListVideoAdapter(Context context, ArrayList<MediaObject> arrVideo, OnItemClickListener onItemClickListener) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, replacing the empty list created at
        // the field.
        this.arrVideo = arrVideo;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and refills the shared list, so the caller's original list object holds the same
     * contents afterwards.
     */
    public void setData(ArrayList<MediaObject> list) {
        arrVideo.clear();
        arrVideo.addAll(list);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_video, parent, false);
            return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        holder.binData(arrVideo.get(position), position);
    }


    @Override
    public int getItemCount() {
        return arrVideo.size();
    }

    protected class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView img_video_offline;
        private TextView tv_name, tv_time;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            img_video_offline = itemView.findViewById(R.id.img_video_offline);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        public void binData(MediaObject mediaObject, int position) {
            // The media path is treated as a local file path and turned into a file URI so Glide
            // can load a thumbnail from it, with a default video image shown meanwhile.
            Glide.with(context).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).placeholder(R.drawable.img_video_defautl).into(img_video_offline);

            tv_name.setText(mediaObject.getTitle());
            // The model's raw duration is turned into display text by FileUtils.formatTime before
            // it is shown.
            tv_time.setText(FileUtils.formatTime(mediaObject.getDuration()));

            // The click listener is set again on every bind because holders are reused for
            // different rows; it reports the position this bind received.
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
