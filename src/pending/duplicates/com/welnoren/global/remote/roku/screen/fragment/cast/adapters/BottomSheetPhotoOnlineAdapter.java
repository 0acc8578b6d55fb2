/*
 * Drag-enabled adapter that shows online images by URL with Glide and reports taps through an
 * IClickItem listener. The data list is the same object handed to DragAdapter, so both index the
 * same items. Each bind attaches a click handler that carries the bound model and position.
 */
package com.welnoren.global.remote.roku.screen.fragment.cast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.model.ImageOnlineModel;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.wonshinhyo.dragrecyclerview.DragAdapter;
import com.wonshinhyo.dragrecyclerview.DragHolder;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetPhotoOnlineAdapter extends DragAdapter {
    private List<ImageOnlineModel> arrVideo = new ArrayList<>();
    private Context mContext;
    private String titleSelected = "";
    private IClickItem mListener;

    /**
     * The list is kept by reference, so changes made to it through DragAdapter appear here.
     */
    public BottomSheetPhotoOnlineAdapter(Context context, List<ImageOnlineModel> data, String titleSelected) {
        super(context, data);
        this.arrVideo = data;
        this.mContext = context;
        this.titleSelected = titleSelected;
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    public void setListener(IClickItem onItemClickListener) {
        this.mListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_photos_radius,
                parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder hol, final int position) {
        // DragAdapter's own binding runs first, then the image and click handler are set.
        super.onBindViewHolder(hol, position);
        ((Holder) hol).binData(arrVideo.get(position), position);
    }

    public interface IClickItem {
        void onClickItem(ImageOnlineModel mediaObject, int position);
    }

    private final class Holder extends DragHolder {
        ImageView imv_photo;

        Holder(View view, int viewType) {
            super(view);
            imv_photo = (ImageView) view.findViewById(R.id.imv_photo);
        }

        public void binData(ImageOnlineModel mediaObject, final int position) {

            // Glide fetches the URL off the main thread and sets the image when it is ready.
            Glide.with(mContext).load(mediaObject.getImageURL()).into(imv_photo);
            // The position is the one captured at this bind, so it gives the row's index as of the
            // last bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onClickItem(mediaObject, position);
                }
            });
        }
    }
}
