/*
 * Builds the pages of a ViewPager from a list of IntroDto entries, one inflated item_intro view
 * per entry showing its image and two description strings. instantiateItem creates and attaches
 * each page and returns the view itself as the page key. isViewFromObject matches views to keys by
 * identity, and destroyItem removes the same view when the pager drops it.
 */
package com.welnoren.global.remote.roku.screen.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class IntroAdapter extends PagerAdapter {
    /**
     * Backing list: its size is the page count and each pager position indexes straight into it.
     */
    private ArrayList<IntroDto> arrayList;
    private Context context;
    /**
     * These view fields are reassigned on every instantiateItem call, so they only refer to the
     * most recently built page.
     */
    private ImageView introItem_image;
    private TextView introItem_tvDes1;
    private TextView introItem_tvDes2;
    private TextView introItem_tvTitle;

    public IntroAdapter(ArrayList<IntroDto> introDtos,
                        Context context) {
        arrayList = introDtos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the view is attached to the container only by the addView
        // call below.
        View itemView = inflater.inflate(R.layout.item_intro, null);

        introItem_image = itemView.findViewById(R.id.introItem_image);
        introItem_tvDes1 = itemView.findViewById(R.id.introItem_tvDes1);
        introItem_tvDes2 = itemView.findViewById(R.id.introItem_tvDes2);
        introItem_tvTitle = itemView.findViewById(R.id.introItem_tvTitle);

        introItem_image.setImageResource(arrayList.get(position).getImage());
        introItem_tvDes1.setText(arrayList.get(position).getDescription1());
        introItem_tvDes2.setText(arrayList.get(position).getDescription2());
        // The page is attached here because ViewPager expects instantiateItem to add the view to
        // the container itself.
        container.addView(itemView);

        // The view doubles as the page key; isViewFromObject compares it by identity and
        // destroyItem casts it back to View.
        return itemView;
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
