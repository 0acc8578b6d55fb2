/*
 * Binds MediaObject rows for a RecyclerView whose rows can be dragged into a new order, through
 * the DragAdapter base class that is handed the same list. Each row shows its duration as minutes
 * and seconds and its thumbnail loaded by Glide from the media file path. The playing animation
 * shows only when the row's title matches titleSelected, ignoring case. Taps on a row or on its
 * close button go to the IClickItem listener with the row's current position.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject;
import com.welnoren.rokuremote.R;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Draggable video queue of the cast screen. Each row shows the thumbnail, title and length, a
 * close button that asks for deletion, and a playing marker for the video titled titleSelected.
 */
public class DragVideoAdapter extends DragAdapter {
    public final Context mContext;
    /**
     * The same list object is passed to super, so the base class and this adapter read one list.
     */
    public ArrayList arrVideo;
    public IClickItem mListener;
    /**
     * Compared with each title ignoring case, and a null value hides every marker.
     */
    public String titleSelected;

    public DragVideoAdapter(Context context, ArrayList item, String titleSelected) {
        super(context, item);
        this.arrVideo = item;
        mContext = context;
        this.titleSelected = titleSelected;
    }

    public void setListener(IClickItem listener) {
        mListener = listener;
    }

    /** Marks the video now playing; rows show it when they are next bound. */
    public void setTitleSelected(String titleSelected) {
        // Rows already on screen change only after the caller calls notifyDataSetChanged or a
        // range notify.
        this.titleSelected = titleSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_video_drag, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // super runs first, so the base class binds the holder before the row's own views are set.
        super.onBindViewHolder(holder, position);
        ((Holder) holder).binData((MediaObject) arrVideo.get(position), position);
    }

    /**
     * Positions passed here are adapter positions at tap time, which can differ from the bind-time
     * position once rows have been dragged.
     */
    public interface IClickItem {
        void onClickItem(MediaObject item, int position);

        void onDeleteItem(MediaObject item, int position);
    }

    public final class Holder extends DragHolder {
        public TextView tv_name, tvVideoDragItemTime;
        public ImageView img_video_offline;
        public ImageView imv_close;
        public LottieAnimationView imvVideoDragItemPlaying;

        public Holder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tvVideoDragItemTime = itemView.findViewById(R.id.tvVideoDragItemTime);
            img_video_offline = itemView.findViewById(R.id.img_video_offline);
            imv_close = itemView.findViewById(R.id.imv_close);
            imvVideoDragItemPlaying = itemView.findViewById(R.id.imvVideoDragItemPlaying);
        }

        public void binData(MediaObject mediaObject, int position) {
            tv_name.setText(mediaObject.getTitle());
            // Example: 125000 ms gives 125 s, shown as "2:05". Integer division drops the leftover
            // milliseconds, and one hour shows as "60:00".
            long seconds = mediaObject.getDuration() / 1000;
            // Locale.US keeps ASCII digits whatever the device's locale.
            tvVideoDragItemTime.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            // The thumbnail is loaded from the video's own file through a file Uri, so Glide draws
            // a frame of it.
            Glide.with(mContext).load(Uri.fromFile(new File(mediaObject.getMediaPath()))).into(img_video_offline);
            // Set on every bind, because a recycled row would otherwise keep an earlier row's
            // marker.
            imvVideoDragItemPlaying.setVisibility(titleSelected != null && titleSelected.equalsIgnoreCase(mediaObject.getTitle()) ? View.VISIBLE : View.GONE);
            imv_close.setOnClickListener(v -> {
                // The position is read at tap time, so a row moved by dragging reports where it is
                // now. NO_POSITION, when the row has left the adapter or a layout is pending,
                // drops the tap.
                int current = getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) mListener.onDeleteItem(mediaObject, current);
            });
            itemView.setOnClickListener(v -> {
                int current = getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) mListener.onClickItem(mediaObject, current);
            });
        }
    }
}
