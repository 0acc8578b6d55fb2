/*
 * Shows a three-page onboarding pager once, then moves on to the next screen. If KEY_INTRO is
 * already stored, bindView redirects at once through gotoMain. Otherwise the text buttons and
 * btnNext move between pages, and btnNext's label changes on the last page. gotoMain picks the
 * next screen from KEY_TIER and stores KEY_INTRO so later launches skip the pager. initData uses
 * the views found in bindView, so it relies on bindView running first.
 */
package com.welnoren.global.remote.roku.screen.intro;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity;
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.global.remote.roku.utils.FileUtils;
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.welnoren.global.remote.roku.utils.TrackingUtils;
import com.welnoren.rokuremote.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class IntroActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager introActivity_vp;
    private TabLayout introActivity_indicator;
    private Button btnNext;

    private TextView introActivity_tvSkip;
    private TextView introActivity_tvBack;
    private TextView introActivity_tvNext;
    private TextView introActivity_tvStart;
    private Animation btnAnim;
    private ConstraintLayout constraint;
    private Boolean isAnim = false;
    private int posSelected = 0;
    private ArrayList<IntroDto> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Below API 16 the window fullscreen flag is used; otherwise the system UI flag is set
            // and the action bar hidden. If getActionBar returns null, the resulting exception is
            // caught and logged.
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
                ActionBar actionBar = getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Three pages, indexed 0 to 2; the onClick bounds and the check in onPageSelected depend
        // on that count.
        arrayList = new ArrayList<>();
        arrayList.add(new IntroDto(R.drawable.image_intro1, getString(R.string.access_anywhere), getString(R.string.a_application_that)));
        arrayList.add(new IntroDto(R.drawable.image_intro2, getString(R.string.happiness), getString(R.string.share_fun)));
        arrayList.add(new IntroDto(R.drawable.image_intro3, getString(R.string.make_connections), getString(R.string.while_working)));
        IntroAdapter introAdapter = new IntroAdapter(arrayList, this);
        introActivity_vp.setAdapter(introAdapter);
        introActivity_vp.setOffscreenPageLimit(3);
        introActivity_indicator.setupWithViewPager(introActivity_vp);
        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                posSelected = position;

                // Index 2 is the last of the three pages, where the button label switches to
                // start.
                if (posSelected == 2) {
                    btnNext.setText(getString(R.string.start));
                } else {
                    btnNext.setText(getString(R.string.next));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void bindView() {
        TrackingUtils.logEvent(this, "activity_intro");
        btnNext = findViewById(R.id.btnNext);
        introActivity_tvSkip = findViewById(R.id.introActivity_tvSkip);
        introActivity_tvBack = findViewById(R.id.introActivity_tvBack);
        introActivity_tvNext = findViewById(R.id.introActivity_tvNext);
        introActivity_tvStart = findViewById(R.id.introActivity_tvStart);
        introActivity_indicator = findViewById(R.id.activityIntro_indicator);
        introActivity_vp = findViewById(R.id.introActivity_vp);
        constraint = findViewById(R.id.constraint);

        introActivity_tvNext.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        introActivity_tvBack.setOnClickListener(this);
        introActivity_tvSkip.setOnClickListener(this);
        introActivity_tvStart.setOnClickListener(this);

        btnAnim = AnimationUtils.loadAnimation(this, R.anim.button_animation);

        // A stored KEY_INTRO means onboarding has already been completed, so the screen forwards
        // right away.
        if (SharedPrefsUtil.getInstance().get(Const.KEY_INTRO, Boolean.class)) {
            gotoMain();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.introActivity_tvBack:
                // Stops at the first page instead of asking for index -1.
                if (introActivity_vp.getCurrentItem() - 1 < 0)
                    return;
                introActivity_vp.setCurrentItem(introActivity_vp.getCurrentItem() - 1);
                break;
            case R.id.introActivity_tvNext:
                // Stops at the last page, index 2.
                if (introActivity_vp.getCurrentItem() + 1 > 2)
                    return;
                introActivity_vp.setCurrentItem(introActivity_vp.getCurrentItem() + 1);
                break;
            case R.id.introActivity_tvSkip:
                // Skip jumps to the last page rather than leaving the screen.
                introActivity_vp.setCurrentItem(2);
                break;
            case R.id.btnNext:
                // btnNext steps 0 to 1 to 2, and on the last page it leaves through gotoMain.
                if (posSelected == 0) {
                    introActivity_vp.setCurrentItem(1);
                } else if (posSelected == 1) {
                    introActivity_vp.setCurrentItem(2);
                } else {
                    gotoMain();
                }

                break;
            case R.id.introActivity_tvStart:
                gotoMain();
                break;
        }
    }

    private void gotoMain() {
        Intent intent;
        // When KEY_TIER is true, the next screen is ConnectActivity with KEY_MENU set; otherwise
        // it is PremiumActivity with KEY_SPLASH set.
        if (SharedPrefsUtil.getInstance().get(Const.KEY_TIER, Boolean.class)) {
            intent = new Intent(IntroActivity.this, ConnectActivity.class);
            intent.putExtra(Const.KEY_MENU, true);
        } else {
            intent = new Intent(IntroActivity.this, PremiumActivity.class);
            intent.putExtra(Const.KEY_SPLASH, true);
        }
        startActivity(intent);
        FileUtils.nextScreen(IntroActivity.this);
        // Stored so the KEY_INTRO check in bindView forwards straight on during later launches.
        SharedPrefsUtil.getInstance().put(Const.KEY_INTRO, true);
        finish();
    }

    @Override
    public int getIdLayout() {
        return R.layout.activity_intro;
    }
}
