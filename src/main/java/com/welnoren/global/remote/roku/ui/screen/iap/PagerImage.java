/*
 * Supplies ViewPager pages from a list of SliderData, one inflated item_slider view per entry
 * showing its image and description, with the title shown only on the first page. Each page's view
 * is itself the key object, so isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.welnoren.global.remote.roku.ui.screen.iap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.rokuremote.R;

import java.util.List;
import java.util.Objects;

public class PagerImage extends PagerAdapter {
    public Context context;
    /**
     * A raw list in which every element must be a SliderData, since instantiateItem casts each
     * one.
     */
    public List list;
    public LayoutInflater mLayoutInflater;

    public PagerImage(Context context, List list) {
        this.context = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item_view = mLayoutInflater.inflate(R.layout.item_slider, container, false);
        ImageView imageView = (ImageView) item_view.findViewById(R.id.imvSlider);
        TextView tvTitle = (TextView) item_view.findViewById(R.id.tvTitle);
        TextView tvDes = (TextView) item_view.findViewById(R.id.tvDes);

        imageView.setImageResource(((SliderData) list.get(position)).getImage());
        // Pages other than position 0 use GONE so the hidden title takes up no space.
        if (position == 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(((SliderData) list.get(position)).getTitle());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvDes.setText(((SliderData) list.get(position)).getDes());

        Objects.requireNonNull(container).addView(item_view);
        return item_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of item_slider must be a ConstraintLayout for this cast to succeed.
        container.removeView((ConstraintLayout) object);
    }

}
