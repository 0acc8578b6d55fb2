/*
 * Binds a list of Channel objects to grid cells, loading each channel's icon by its id and
 * reporting taps by adapter position to the IItemClick supplied by the owner. The list given to
 * the constructor is kept and later refilled in place by setData, so the caller should pass a list
 * it does not otherwise use.
 */
package com.welnoren.global.remote.roku.screen.fragment.remoteroku;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.connectsdk.util.CommandHelper;
import com.google.android.material.imageview.ShapeableImageView;
import com.jaku.model.Channel;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelHolder> {

    private final Context mContext;
    private List<Channel> mChannels;

    public interface IItemClick {
        void clickItem(int position);
    }

    private IItemClick mOnClickItemRecycleview;

    public ChannelAdapter(Context context, List<Channel> channels, IItemClick iItemClick) {
        this.mContext = context;
        this.mChannels = channels;
        this.mOnClickItemRecycleview = iItemClick;
    }

    /**
     * Replaces the contents of the list held since construction rather than swapping references,
     * then redraws every item.
     */
    public void setData(List<Channel> channels) {
        mChannels.clear();
        mChannels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chanel, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        holder.binData(mChannels.get(position), position);
    }

    protected class ChannelHolder extends RecyclerView.ViewHolder {
        ShapeableImageView mImageView;

        public ChannelHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.icon_layout);
        }

        public void binData(Channel channel, int position) {
            // The icon URL comes from CommandHelper using the channel id; FIT_XY stretches it to
            // fill the shaped cell.
            Glide.with(mContext).load(CommandHelper.getIconURL(mContext, mChannels.get(position).getId())).into(mImageView);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time; the owner resolves it against
                    // its own copy of the list.
                    mOnClickItemRecycleview.clickItem(position);
                }
            });
        }
    }
}
