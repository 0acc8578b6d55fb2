/*
 * Shows a list of channel entries in a RecyclerView, mixing channel rows with native ad rows. Each
 * entry's isShowAds flag picks view type 1 for an ad row or 0 for a channel row, and
 * onCreateViewHolder and onBindViewHolder both follow that choice. A channel row gets a random
 * palette color and the entry's name, and a tap hands the entry plus the whole list to the
 * listener. An ad row passes its view to UtilApp to load an ad and shrinks to zero height if
 * loading fails.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotelg;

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

import com.welnoren.global.remote.roku.data.model.AppInforDto;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.ArrayList;
import java.util.Random;

public class ChannelLGAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<AppInforDto> channelInfos;
    public final Activity activity;

    public void setListener(OnClickChannelListener onClickChannelListener) {
        this.onClickChannelListener = onClickChannelListener;
    }

    /**
     * Read when a tap happens, not when the row is bound, so a listener set after binding still
     * receives taps; while it is null, taps are ignored.
     */
    public OnClickChannelListener onClickChannelListener;
    /**
     * Eleven colors, so bind picks an index from 0 to 10.
     */
    public final String[] color = new String[]{"#D10143","#2196F3","#2CB4F1","#D91BFA","#B40039", "#FFC107", "#FF9800", "#FF5722", "#2FF837", "#14D5ED", "#87EC13"};

    public ChannelLGAdapter(Activity activity, Context context, ArrayList<AppInforDto> channelInfos) {
        this.context = context;
        this.channelInfos = channelInfos;
        this.activity = activity;
    }

    /**
     * Replaces the contents of the list given to the constructor in place, so the caller's list
     * changes too; passing that same list here empties it, because clear runs before addAll.
     */
    public void setData(ArrayList<AppInforDto> data){
        channelInfos.clear();
        channelInfos.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // viewType comes from getItemViewType, which only produces 0 or 1.
        switch (viewType) {
            case 0: {
                // attachToRoot is false because RecyclerView adds the row itself; passing parent
                // still gives the root the layout params that AdsViewHolder reads.
                View view = inflater.inflate(R.layout.item_channel_lg, parent, false);
                return new ViewHolder(view);
            }
            case 1: {
                // The root of this layout must be an IkmWidgetAdView, since binData casts itemView
                // to that type.
                View view = inflater.inflate(R.layout.item_ads, parent, false);
                return new AdsViewHolder(view);
            }
            default:
                return null;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1: {
                ((AdsViewHolder) holder).binData();
                break;
            }
            case 0: {

                final ViewHolder viewHolder = (ViewHolder) holder;
                final AppInforDto appInfor = channelInfos.get(position);
                // A fresh pick on every bind, so a row's color can change when it is rebound after
                // scrolling; for example, nextInt(11) returning 3 gives "#D91BFA".
                int randomNum = new Random().nextInt(color.length);
                viewHolder.icon_color.setBackgroundColor(Color.parseColor(color[randomNum]));
                new StringBuilder().append(" :").append(appInfor.getAppInfo().getName()).append(" -- ")
                        .append(appInfor.getAppInfo().getId());
                viewHolder.tv_name.setText(appInfor.getAppInfo().getName());
                // The lambda captures this entry, so a tap reports the entry bound at this
                // position.
                viewHolder.itemView.setOnClickListener(v -> {
                    if (onClickChannelListener!=null){
                        onClickChannelListener.onItemClick(appInfor,channelInfos);
                    }
                });
                break;
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Anything but true, including a null wrapper, yields type 0.
        if (Boolean.TRUE.equals(channelInfos.get(position).isShowAds())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return channelInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_name;
        public final ImageView icon_color;
        public final ImageView icon_layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_layout = itemView.findViewById(R.id.icon_layout);
            icon_color = itemView.findViewById(R.id.icon_color);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        /**
         * The height as inflated, kept so that a row collapsed by a failed ad can be restored when
         * the holder is reused.
         */
        private final int defaultHeight;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            defaultHeight = itemView.getLayoutParams().height;
        }

        public void binData() {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // A recycled holder may still carry the zero height from an earlier failure; without
            // this reset, a later ad would get no space.
            if (params.height != defaultHeight) {
                params.height = defaultHeight;
                itemView.setLayoutParams(params);
            }
            UtilApp.INSTANCE.handleNativeAds((IkmWidgetAdView) itemView, IKNativeTemplate.NORMAL_LAYOUT,activity,"item_channel", new IKShowWidgetAdListener() {
                @Override
                public void onAdShowed() {
                }
                @Override
                public void onAdShowFail(IKAdError adError) {
                    // Collapsing to zero hides the empty ad slot instead of leaving a blank gap in
                    // the list.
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
    public interface OnClickChannelListener{
        void onItemClick(AppInforDto appInforDto, ArrayList<AppInforDto> channelInfos);
    }
}
