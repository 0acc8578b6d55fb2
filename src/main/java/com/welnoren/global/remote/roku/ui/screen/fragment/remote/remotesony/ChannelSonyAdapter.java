/*
 * Feeds a RecyclerView from a list of TVAppDto entries, drawing each entry either as a channel
 * tile or as a native ad slot depending on its isShowAds flag. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Channel tiles
 * get a name, an icon loaded by Glide with a random fallback color, and a click that hands the
 * entry to the listener. Ad slots are passed to UtilApp to load an ad. The list is held by
 * reference, so changes to it need the usual notify calls before the adapter sees them.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesony;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welnoren.global.remote.roku.data.model.TVAppDto;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener;

import com.welnoren.global.remote.roku.utils.UtilApp;
import com.welnoren.rokuremote.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.dortalor.android.sdk.data.dto.pub.IKAdError;
import com.dortalor.android.sdk.data.dto.pub.IKNativeTemplate;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

import java.util.ArrayList;
import java.util.Random;

public class ChannelSonyAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<TVAppDto> tvApps;
    public final Activity activity;

    /**
     * Optional; it is read at click time, so it can be set before or after items are bound, and
     * while it is null clicks do nothing.
     */
    public OnClickChannelListener onClickChannelListener;

    public void setListener(OnClickChannelListener onClickChannelListener) {
        this.onClickChannelListener = onClickChannelListener;
    }
    /**
     * Fallback tile colors in #RRGGBB form for Color.parseColor; one is picked at random when an
     * icon fails to load.
     */
    public final String[] color = {"#D10143", "#2196F3", "#2CB4F1", "#D91BFA",
            "#B40039", "#FFC107", "#FF9800", "#FF5722", "#2FF837", "#14D5ED",
            "#87EC13"};


    public ChannelSonyAdapter(Activity activity, Context context, ArrayList<TVAppDto> tvApps) {
        this.context = context;
        this.tvApps = tvApps;
        this.activity = activity;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon_layout;
        public final ImageView icon_color;
        public final TextView tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon_layout = itemView.findViewById(com.welnoren.rokuremote.R.id.icon_layout);
            icon_color = itemView.findViewById(R.id.icon_color);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    // View types: 0 = channel item, 1 = native ad
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        switch (viewType) {
            // Ad rows use the item_ads layout, whose root must be an IkmWidgetAdView because
            // AdsViewHolder.binData casts itemView to that type.
            case 1:
                View adsView = layoutInflater.inflate(R.layout.item_ads, parent, false);
                return new AdsViewHolder(adsView);
            case 0:
                View dataView = layoutInflater.inflate(R.layout.item_channel_lg, parent, false);
                return new ViewHolder(dataView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                ((AdsViewHolder) holder).binData();
                break;
            case 0:
                ViewHolder channelHolder = (ViewHolder) holder;
                // The adapter position indexes tvApps directly, because ad rows are entries of the
                // same list rather than extra rows inserted between them.
                final TVAppDto tvApp = tvApps.get(position);
                channelHolder.tv_name.setText(tvApp.getTvApp().getName());

                new StringBuilder().append("onBindViewHolder: ").append(tvApp.getTvApp().getIcon());
                Glide.with(context)
                        .load(tvApp.getTvApp().getUri())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Picks an index from 0 to color.length-1, which is 0 to 10 for
                                // the eleven colors here; for example, n = 3 paints the tile
                                // "#D91BFA". A new Random is made on each failure, so a rebind can
                                // show a different color.
                                Random rand = new Random();
                                int n = rand.nextInt(color.length);
                                channelHolder.icon_color.setBackgroundColor(Color.parseColor(color[n]));
                                channelHolder.tv_name.setText(tvApp.getTvApp().getName());
                                // Returning false lets Glide carry on with its own failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into
                                // icon_layout as usual.
                                return false;
                            }
                        }).into(channelHolder.icon_layout);

                // Set on every bind so that a recycled view always reports the entry it now shows,
                // not an earlier one.
                holder.itemView.setOnClickListener(v -> {
                    if (onClickChannelListener != null) {
                        onClickChannelListener.onItemClick(tvApp);
                    }
                });
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        final TVAppDto tvApp = tvApps.get(position);
        // Boolean.TRUE.equals treats a null flag as false, so such entries show as channel tiles.
        if (Boolean.TRUE.equals(tvApp.isShowAds())) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return tvApps.size();
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private final int defaultHeight;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            // Taken from the layout params set when item_ads was inflated against its parent.
            // binData restores this height because an earlier failed ad may have shrunk this
            // recycled holder to zero.
            defaultHeight = itemView.getLayoutParams().height;
        }

        public void binData() {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            if (params.height != defaultHeight) {
                params.height = defaultHeight;
                itemView.setLayoutParams(params);
            }
            UtilApp.INSTANCE.handleNativeAds((IkmWidgetAdView) itemView, IKNativeTemplate.NORMAL_LAYOUT, activity, "item_channel", new IKShowWidgetAdListener() {
                @Override
                public void onAdShowFail(IKAdError ikAdError) {
                    // Collapsing to zero height hides the empty slot while keeping the entry in
                    // tvApps, so the positions of the channel tiles do not shift.
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    layoutParams.height = 0;
                    itemView.setLayoutParams(layoutParams);
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdClick() {

                }
            });
        }
    }

    public interface OnClickChannelListener {
        void onItemClick(TVAppDto tvApp);
    }
}
