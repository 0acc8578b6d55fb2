/*
 * Drag-enabled list adapter for the audio playlist. Each row shows a song's title and artist, and
 * the row whose title matches titleSelected gets a playing animation. Rows offer delete and select
 * actions through IClickItem. The data list is shared with DragAdapter, and the handlers report
 * the row's current adapter position rather than the bound one. setListener must be called before
 * rows are tapped.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaAudio;
import com.welnoren.rokuremote.R;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.util.ArrayList;

public class DragAudioAdapter extends DragAdapter {
    private ArrayList<MediaAudio> arrVideo = new ArrayList<>();
    private Context mContext;
    /**
     * Title of the audio that is playing; null or empty means no row is marked.
     */
    private String titleSelected = "";

    private IClickItem mListener;

    /**
     * Keeps the caller's list by reference, so the adapter shows whatever that list holds when a
     * row is bound.
     */
    public DragAudioAdapter(Context context, ArrayList<MediaAudio> data, String titleSelected) {
        super(context, data);
        this.arrVideo = data;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    public void setListener(IClickItem onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_audio_drag,
                parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hol, final int position) {
        // DragAdapter's binding runs before the row content is set.
        super.onBindViewHolder(hol, position);
        ((Holder) hol).binData(arrVideo.get(position), position);
    }

    /**
     * Delete and select are both reported with the model and the row's current position; the
     * listener decides what each one does.
     */
    public interface IClickItem {
        void onDeleteItem(MediaAudio mediaObject, int position);

        void onClickItem(MediaAudio mediaObject, int position);
    }

    private final class Holder extends DragHolder {
        TextView tv_name;
        TextView tvVideoDragItemTime;
        ImageView img_video_offline;
        ImageView imv_close;
        RelativeLayout rl_item;
        LottieAnimationView imvVideoDragItemPlaying;

        Holder(View view, int viewType) {
            super(view);

            tv_name = (TextView) view.findViewById(R.id.tvVideoDragItemName);
            tvVideoDragItemTime = (TextView) view.findViewById(R.id.tvVideoDragItemTime);
            img_video_offline = (ImageView) view.findViewById(R.id.img_video_offline);
            imv_close = (ImageView) view.findViewById(R.id.imv_close);
            imvVideoDragItemPlaying = (LottieAnimationView) view.findViewById(R.id.imvVideoDragItemPlaying);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }

        public void binData(MediaAudio mediaObject, final int position) {
            tv_name.setText(mediaObject.getSongTitle());
            tvVideoDragItemTime.setText(mediaObject.getSongArtist());

            // The match ignores case. With titleSelected "Song A", a row titled "song a" shows the
            // animation and every other row hides it, which also clears the animation from
            // recycled views.
            if (titleSelected != null && !titleSelected.isEmpty() && titleSelected.equalsIgnoreCase(mediaObject.getSongTitle())) {
                imvVideoDragItemPlaying.setVisibility(View.VISIBLE);
            } else {
                imvVideoDragItemPlaying.setVisibility(View.GONE);
            }

            // Both handlers read the row's current adapter position when tapped, since a drag
            // moves rows without a rebind.
            imv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    // NO_POSITION means the row was removed or its position is waiting for layout,
                    // so the tap is dropped instead of passing -1 to the listener.
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onDeleteItem(mediaObject, currentPosition);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) return;
                    mListener.onClickItem(mediaObject, currentPosition);
                }
            });

        }
    }
}
