/*
 * Shows YoutubeDto rows in a bottom sheet through an inline RecyclerView adapter that reads the
 * shared items list. Data can arrive through setData before or after the view exists, and the
 * listener is a plain field set by the caller.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;

/**
 * Bottom sheet listing the streams found for a YouTube video (quality, format, no-audio mark); a
 * tap hands its position to the listener and closes the sheet.
 */
public class DialogBSFYoutube extends BottomSheetDialogFragment {
    public ItemClickListener listener;
    /**
     * final, so the adapter built in onCreateView always reads this same list; setData replaces
     * its contents, not the reference.
     */
    public final ArrayList<YoutubeDto> items = new ArrayList<>();
    public RecyclerView recyclerView;

    public static DialogBSFYoutube getInstance() {
        return new DialogBSFYoutube();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<YoutubeDto> list) {
        items.clear();
        items.addAll(list);
        // Before onCreateView there is no adapter, so only the list changes, and the adapter made
        // later reads it on first layout.
        if (recyclerView != null && recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bsf_youtube, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                YoutubeDto item = items.get(position);
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.tv_itemYoutubeName)).setText(item.getName());
                ((TextView) row.findViewById(R.id.tv_itemYoutubeQuality)).setText(item.getQuality());
                ((TextView) row.findViewById(R.id.tv_itemYoutubeFormat)).setText(item.getFormat());
                // Only exactly -1 shows the icon, and any other bitrate, 0 included, hides it.
                // Both states are set on every bind because rows are reused.
                row.findViewById(R.id.imvNoAudio).setVisibility(item.getAudioBitrate() == -1 ? View.VISIBLE : View.GONE);
                // Glide.with(row) ties the load to the lifecycle the row belongs to.
                Glide.with(row).load(item.getThumbnail()).into((ImageView) row.findViewById(R.id.imv_itemYoutubeThumbnail));
                row.setOnClickListener(v -> {
                    // The position is read at click time, not captured at bind, since rows may
                    // shift after binding, and it can be RecyclerView.NO_POSITION once the row is
                    // gone. With no listener the sheet still closes.
                    if (listener != null) listener.onClick(holder.getBindingAdapterPosition());
                    // dismissAllowingStateLoss closes the sheet even after the host's state was
                    // saved, where dismiss would throw.
                    dismissAllowingStateLoss();
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return view;
    }

    public interface ItemClickListener {
        void onClick(int pos);
    }
}
