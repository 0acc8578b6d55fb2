/*
 * Stand-in for the view-pager indicator library's IndicatorView, which no registry serves: a small
 * working replacement written from the app's calls. It draws one slider per page of the
 * ViewPager2 it is set up with, the current page's filled.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float sliderWidth = 24f;
    private float sliderHeight = 8f;
    private int pageCount;
    private int currentPage;
    private ViewPager2 viewPager;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderWidth(float width) {
        sliderWidth = width;
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
    }

    public void notifyDataChanged() {
        RecyclerView.Adapter<?> adapter = viewPager == null ? null : viewPager.getAdapter();
        pageCount = adapter == null ? 0 : adapter.getItemCount();
        currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (pageCount * sliderWidth * 1.5f);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) sliderHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == currentPage ? Color.rgb(33, 150, 243) : Color.LTGRAY);
            float left = i * sliderWidth * 1.5f;
            canvas.drawRoundRect(left, 0, left + sliderWidth, sliderHeight, sliderHeight / 2, sliderHeight / 2, paint);
        }
    }
}
