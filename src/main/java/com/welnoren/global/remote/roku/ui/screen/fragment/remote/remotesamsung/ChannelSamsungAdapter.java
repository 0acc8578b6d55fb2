/*
 * Feeds a RecyclerView with a list of ChannelsDto in which each entry is shown either as a channel
 * tile or as a native-ad row. getItemViewType picks the row type from isShowAds,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. The isDefault
 * flag set through setData chooses between icon tiles and randomly colored name tiles. A click on
 * a channel tile hands both the item and the full list to the registered listener.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesamsung;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.data.model.ChannelsDto;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.ArrayList;
import java.util.Random;

public class ChannelSamsungAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Activity activity;

    /**
     * May stay null; clicks are then ignored, because the click handler checks it before calling.
     */
    public OnClickChannelListener onClickChannelListener;

    public void setListener(OnClickChannelListener onClickChannelListener) {
        this.onClickChannelListener = onClickChannelListener;
    }

    public interface OnClickChannelListener {
        void onItemClick(ChannelsDto itemChannel, ArrayList<ChannelsDto> channelList);
    }

    /**
     * Palette for name tiles; onBindViewHolder picks one entry at random on every bind.
     */
    public final String[] color = {
            "#D10143",
            "#2196F3",
            "#2CB4F1",
            "#D91BFA",
            "#B40039",
            "#FFC107",
            "#FF9800",
            "#FF5722",
            "#2FF837",
            "#14D5ED",
            "#87EC13"
    };

    /**
     * The list passed in is kept, not copied, so setData clears and refills the caller's own list
     * object.
     */
    public ChannelSamsungAdapter(Activity activity, Context context, ArrayList<ChannelsDto> mListChannel) {
        this.context = context;
        this.channelInfos = mListChannel;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Boolean.TRUE.equals makes a null isShowAds count as false, so such an entry becomes a
        // channel row (type 0); only an explicit TRUE gives an ad row (type 1).
        if (Boolean.TRUE.equals(channelInfos.get(position).isShowAds())) {
            return 1;
        }
        return 0;
    }

    public final ArrayList<ChannelsDto> channelInfos;
    public boolean isDefault = false;

    /**
     * Replaces the contents in place and redraws every row, since notifyDataSetChanged reports the
     * whole data set as changed.
     */
    public void setData(ArrayList<ChannelsDto> channelInfos, boolean isDefault) {
        this.isDefault = isDefault;
        this.channelInfos.clear();
        this.channelInfos.addAll(channelInfos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.item_channel_lg, parent, false);
                return new ViewHolder(view);
            }

            case 1: {
                View view = inflater.inflate(R.layout.item_ads, parent, false);
                return new AdsViewHolder(view);
            }

            // getItemViewType returns only 0 or 1, so this branch is not reached by the types this
            // adapter produces.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0: {
                ViewHolder holderChannel = (ViewHolder) holder;
                ChannelsDto appInfo = channelInfos.get(position);

                // Default tiles show the channel's icon resource on a fixed background and clear
                // the name, since a recycled holder may still hold text from an earlier bind.
                if (isDefault) {
                    holderChannel.icon_color.setImageResource(appInfo.getChannels().getIconInt());
                    holderChannel.icon_color.setBackgroundResource(R.drawable.key_channel);
                    holderChannel.tv_name.setText("");
                } else {
                    holderChannel.icon_color.setImageDrawable(null);
                    // A new color is chosen each time the row is bound, so the same channel can
                    // change color when it scrolls away and back.
                    int random = new Random().nextInt(color.length);
                    holderChannel.icon_color.setBackgroundColor(Color.parseColor(color[random]));
                    holderChannel.tv_name.setText(appInfo.getChannels().getName());
                }
                // The listener receives the adapter's live list, so it sees any later setData
                // changes made to that same list.
                holderChannel.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickChannelListener != null)
                            onClickChannelListener.onItemClick(appInfo, channelInfos);
                    }
                });
                break;

            }

            case 1:
                AdsViewHolder adsHolder = (AdsViewHolder) holder;
                adsHolder.binData();
                break;
        }

    }

    @Override
    public int getItemCount() {
        return channelInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon_color;
        public final TextView tv_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon_color = itemView.findViewById(R.id.icon_color);
            this.tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The layout height captured when the holder was created, used to undo the collapse made
         * when an ad fails to show.
         */
        private final int defaultHeight;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item_ads layout must give its root explicit layout params, because they are read
            // here.
            defaultHeight = itemView.getLayoutParams().height;
        }

        public void binData() {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // A recycled holder may still be collapsed to height 0 from an earlier failure;
            // restoring the height first lets the next ad attempt be visible.
            if (params.height != defaultHeight) {
                params.height = defaultHeight;
                itemView.setLayoutParams(params);
            }
            // The cast requires item_ads to have an IkmWidgetAdView as its root view, or binding
            // throws ClassCastException.
            UtilApp.INSTANCE.handleNativeAds((IkmWidgetAdView) itemView,
                    IKNativeTemplate.NORMAL_LAYOUT,
                    activity, "item_channel", new IKShowWidgetAdListener() {
                        @Override
                        public void onAdShowed() {

                        }

                        @Override
                        public void onAdShowFail(@NonNull IKAdError ikAdError) {
                            // Setting the height to 0 hides the empty ad row instead of leaving a
                            // blank gap in the list.
                            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                            layoutParams.height = 0;
                            itemView.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onAdClick() {

                        }
                    });
        }
    }
}
