/*
 * Pager adapter that shows SliderData slides, one page per list item, each inflated from
 * item_slider. Every page shows its item's image and description, and only the page at position 0
 * also shows the title. The constructor fetches the LayoutInflater once so that every page reuses
 * it. The inflated root view is the page's key object.
 */
package com.welnoren.global.remote.roku.screen.iap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.rokuremote.R;

import java.util.List;
import java.util.Objects;

public class PagerImage extends PagerAdapter {

    Context context;
    List<SliderData> list;
    LayoutInflater mLayoutInflater;

    public PagerImage(Context context, List<SliderData> list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The page count follows the list size on each call.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key object is the view returned by instantiateItem. The cast assumes item_slider's
        // root is a ConstraintLayout; any other root type would throw ClassCastException here and
        // in destroyItem.
        return view == ((ConstraintLayout) o);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Passing container as the parent with attachToRoot false keeps the root's layout params
        // from item_slider. The view is attached explicitly further down.
        View itemView = mLayoutInflater.inflate(R.layout.item_slider, container, false);

        //initialization
        final ImageView imageView = itemView.findViewById(R.id.imvSlider);
        final TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        final TextView tvDes = itemView.findViewById(R.id.tvDes);

        imageView.setImageResource(list.get(position).getImage());
        // only the first slide shows a title
        if (position == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(list.get(position).getTitle());
        } else {
            // GONE rather than INVISIBLE collapses the title's space on later slides.
            tvTitle.setVisibility(View.GONE);
        }
        tvDes.setText(list.get(position).getDes());

        // requireNonNull throws NullPointerException for a null container. The added view is
        // returned as the key that isViewFromObject and destroyItem expect.
        Objects.requireNonNull(container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((ConstraintLayout) object);
    }
}
