/*
 * Shows one ImageView per IntroDto in a ViewPager, each built on demand from the item's drawable
 * resource id. The pager calls getCount for the number of pages, instantiateItem as a page nears
 * the screen and destroyItem as it leaves. The page's view is also its key object, and
 * isViewFromObject matches the two by identity.
 */
package com.welnoren.global.remote.roku.screen.them;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.global.remote.roku.screen.intro.IntroDto;

import java.util.ArrayList;

/**
 * One page per remote theme: the theme's picture.
 */
public class MenuThemAdapter extends PagerAdapter {
    /**
     * getCount and instantiateItem read this list live, so changing it later needs
     * notifyDataSetChanged on the adapter.
     */
    private final ArrayList<IntroDto> arrayList;
    private final Context context;

    public MenuThemAdapter(ArrayList<IntroDto> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(arrayList.get(position).getImage());
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
