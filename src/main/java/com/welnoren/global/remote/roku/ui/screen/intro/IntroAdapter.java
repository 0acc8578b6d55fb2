/*
 * Supplies ViewPager pages for the intro screens, one item_intro view per IntroDto with its image
 * and two description lines. instantiateItem adds the view to the container and returns it as the
 * page key, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.welnoren.global.remote.roku.ui.screen.intro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welnoren.rokuremote.R;

import java.util.ArrayList;

public class IntroAdapter extends PagerAdapter {

    public final ArrayList<IntroDto> introDtos;

    public final Context context;

    public IntroAdapter(ArrayList<IntroDto> introDtos, Context context) {
        this.introDtos = introDtos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list size at the moment the pager asks, so changes to the
        // list need notifyDataSetChanged.
        return introDtos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout_ attributes from the XML are dropped and
        // the container applies its default layout params on addView.
        View view = inflater.inflate(R.layout.item_intro, null);

        ImageView image = (ImageView) view.findViewById(R.id.introItem_image);
        TextView description1 = (TextView) view.findViewById(R.id.introItem_tvDes1);
        TextView description2 = (TextView) view.findViewById(R.id.introItem_tvDes2);

        image.setImageResource(introDtos.get(position).getImage());
        description1.setText(introDtos.get(position).getDescription1());
        description2.setText(introDtos.get(position).getDescription2());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
