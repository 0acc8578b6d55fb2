/*
 * Supplies the pages of a ViewPager from a list of IntroDto entries, one page per entry. Each page
 * is inflated from item_hty, filled with the entry's image, its first description and a one-based
 * page number, and then added to the pager's container. The inflated view is also the key object,
 * so isViewFromObject matches by identity and destroyItem removes that same view.
 */
package com.welnoren.global.remote.roku.screen.howty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.global.remote.roku.screen.intro.IntroDto;
import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class HowTYAdapter extends PagerAdapter {
    private ArrayList<IntroDto> introDtos;
    private Context context;

    public HowTYAdapter(ArrayList<IntroDto> introDtos, Context context) {
        this.introDtos = introDtos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is read from the list on every call, so the list passed in decides how many
        // pages exist; an empty list gives no pages.
        return introDtos.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View viewItem = inflater.inflate(R.layout.item_hty, null);
        ImageView introItem_image = viewItem.findViewById(R.id.introItem_image);
        TextView tvTitle = viewItem.findViewById(R.id.tvTitle);
        TextView tvNumber = viewItem.findViewById(R.id.tvNumber);
        introItem_image.setImageResource(introDtos.get(position).getImage());
        tvTitle.setText(introDtos.get(position).getDescription1());
        // The number is one-based: position 0 shows "1" and position 2 shows "3". Appending ""
        // turns the int into a String, so the CharSequence setText is used rather than the
        // resource-id overload.
        tvNumber.setText(position +1 +"");

        container.addView(viewItem);
        return viewItem;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
