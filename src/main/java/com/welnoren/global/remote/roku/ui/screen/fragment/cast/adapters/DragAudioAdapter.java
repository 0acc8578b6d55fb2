/*
 * Lists audio items in a RecyclerView built on the dragrecyclerview DragAdapter and DragHolder,
 * and shows a playing animation on the row whose title matches titleSelected. The constructor
 * passes the list to DragAdapter and also keeps it in arrVideo. onBindViewHolder reads arrVideo by
 * position. Taps on a row or on its close icon are reported to the IClickItem given to
 * setListener, together with the row's current adapter position.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class DragAudioAdapter extends DragAdapter {
    public final Context mContext;
    public ArrayList arrVideo = new ArrayList<>();
    public IClickItem mListener;
    /**
     * Compared case-insensitively with each item's song title; when it is null or empty, no row
     * shows the playing animation.
     */
    public String titleSelected; // save title selected

    public DragAudioAdapter(Context context, ArrayList<MediaAudio> item, String titleSelected) {
        super(context, item);
        this.arrVideo = item;
        mContext = context;
        this.titleSelected = titleSelected;
    }



    public void setListener(IClickItem listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_audio_drag, parent, false);
        return new Holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // DragAdapter's own binding of the holder runs first, then the row's data is set.
        super.onBindViewHolder(holder, position);
        // The cast assumes every element of arrVideo is a MediaAudio; any other type throws
        // ClassCastException.
        MediaAudio item = (MediaAudio) arrVideo.get(position);
        ((Holder) holder).binData(item, position);
    }


    /**
     * onDeleteItem is called from the row's close icon and onClickItem from a tap anywhere else on
     * the row, each with the item and its current adapter position.
     */
    public interface IClickItem {
        void onClickItem(MediaAudio item, int position);
        void onDeleteItem(MediaAudio item, int position);
    }

    public final class Holder  extends DragHolder {
        public TextView tv_name,tvVideoDragItemTime;
        public ImageView img_video_offline;
        public ImageView imv_close;
        public LottieAnimationView imvVideoDragItemPlaying;

        public RelativeLayout rl_item;

        public Holder(View itemView, int viewType) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvVideoDragItemName);
            tvVideoDragItemTime =  itemView.findViewById(R.id.tvVideoDragItemTime);
            img_video_offline =  itemView.findViewById(R.id.img_video_offline);
            imv_close =  itemView.findViewById(R.id.imv_close);
            imvVideoDragItemPlaying =  itemView.findViewById(R.id.imvVideoDragItemPlaying);
            rl_item  = itemView.findViewById(R.id.rl_item);

        }

        /**
         * Shows the title, and the artist in the time view, then sets the animation. For example,
         * titleSelected "Song" and title "song" show it, and any other title hides it. Hiding it
         * explicitly matters because a recycled holder may still show it from an earlier row.
         */
        public void binData(MediaAudio mediaObject, int position) {
            tv_name.setText(mediaObject.getSongTitle());

            tvVideoDragItemTime.setText(mediaObject.getSongArtist());
            if(titleSelected != null && !titleSelected.isEmpty() && titleSelected.equalsIgnoreCase(mediaObject.getSongTitle())){
                imvVideoDragItemPlaying.setVisibility(View.VISIBLE);
            }else {
                imvVideoDragItemPlaying.setVisibility(View.GONE);
            }

            // Both listeners are rebound on each bind, so they carry this row's item and read the
            // row's current adapter position when tapped. mListener must be set before either one is tapped.
            imv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    // NO_POSITION means the row is being removed or is not laid out yet, so the
                    // tap is dropped instead of being reported with -1.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onDeleteItem(mediaObject, currentPosition);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    // The same guard as for the close icon, so a tap during removal or layout is
                    // not reported.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onClickItem(mediaObject, currentPosition);
                }
            });
        }

    }

}
