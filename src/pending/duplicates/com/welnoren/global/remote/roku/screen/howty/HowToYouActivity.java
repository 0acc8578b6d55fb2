/*
 * Shows a paged how-to guide with a title, a tab indicator and previous/next arrows. bindView does
 * all of the setup. It hides or loads ads depending on the stored purchase flag, picks a guide set
 * from the intent extra and builds a HowTYAdapter over it. It then wires the pager, indicator and
 * page listener. The listener records the current page in posSelected, and the arrow buttons step
 * from that value. The back image, the button and system back all end in onFinish.
 */
package com.welnoren.global.remote.roku.screen.howty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welnoren.global.remote.roku.screen.BaseActivity;
import com.welnoren.global.remote.roku.screen.iap.IapUtils;
import com.welnoren.global.remote.roku.screen.intro.IntroDto;
import com.welnoren.global.remote.roku.utils.Const;
import com.welnoren.rokuremote.R;
import com.meltato.sdk.common.sdk_ads.ConfigAds;
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType;
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import kotlin.Unit;

public class HowToYouActivity extends BaseActivity {

    private ViewPager introActivity_vp;
    private Button btnNext;
    private TabLayout activityIntro_indicator;
    /**
     * Holds the index of the page last reported by onPageSelected. It starts at 0 to match the
     * pager's first page, and the arrow buttons compute their targets from it.
     */
    private int posSelected = 0;
    private ImageView imvNextSlide, imvBackSlide;
    private TextView tvTitle;
    private ImageView imvMenu;
    private LinearLayout imvPremium;
    private ImageView imvBack;
    private ViewGroup main_ads_native;
    private ArrayList<IntroDto> arrayList;

    @Override
    protected void bindView() {
        imvNextSlide = findViewById(R.id.imvNextSlide);
        imvBackSlide = findViewById(R.id.imvBackSlide);
        btnNext = findViewById(R.id.btnNext);
        tvTitle = findViewById(R.id.tvTitle);
        imvMenu = findViewById(R.id.imvMenu);
        imvBack = findViewById(R.id.imvBack);
        imvPremium = findViewById(R.id.imvPremium);

        introActivity_vp = findViewById(R.id.introActivity_vp);
        activityIntro_indicator = findViewById(R.id.activityIntro_indicator);

        main_ads_native = findViewById(R.id.main_ads_native);

        // Paid users get the ad container collapsed (GONE) and no ad requests. Otherwise the
        // container is shown before setUpAds fills it.
        if (IapUtils.isPayment()) {
            main_ads_native.setVisibility(View.GONE);
        } else {
            main_ads_native.setVisibility(View.VISIBLE);
            setUpAds();
        }
        imvPremium.setVisibility(View.GONE);
        imvMenu.setVisibility(View.GONE);
        imvBack.setVisibility(View.VISIBLE);
        imvBack.setOnClickListener(view -> onBackPressed());

        // The list stays in a field because onPageSelected later reads its size to find the last
        // index. A missing extra defaults to 0, so the remote guide is chosen.
        arrayList = new ArrayList<>();
        // 1 = mirror guide, anything else = remote guide
        if (getIntent().getIntExtra(Const.KEY_HTY, 0) == 1){
            tvTitle.setText(getString(R.string.hty_mirror));
            arrayList.add(new IntroDto(R.drawable.hty_mirror1, getString(R.string.title_hty_mirror1), getString(R.string.a_application_that)));
            arrayList.add(new IntroDto(R.drawable.hty_mirror2, getString(R.string.title_hty_mirror2), getString(R.string.share_fun)));
            arrayList.add(new IntroDto(R.drawable.hty_mirror3, getString(R.string.title_hty_mirror3), getString(R.string.while_working)));
            // The mirror guide has four pages and the remote guide has three, so the last index
            // checked by the page listener is 3 or 2.
            arrayList.add(new IntroDto(R.drawable.hty_mirror4, getString(R.string.title_hty_mirror4), getString(R.string.while_working)));
        }else {
            tvTitle.setText(getString(R.string.hty_remote));
            arrayList.add(new IntroDto(R.drawable.hty_remote1, getString(R.string.title_hty_remote1), getString(R.string.a_application_that)));
            arrayList.add(new IntroDto(R.drawable.hty_remote2, getString(R.string.title_hty_remote2), getString(R.string.share_fun)));
            arrayList.add(new IntroDto(R.drawable.hty_remote3, getString(R.string.title_hty_remote3), getString(R.string.while_working)));
        }
        HowTYAdapter introAdapter = new HowTYAdapter(arrayList, this);
        introActivity_vp.setAdapter(introAdapter);
        // Keeping three pages on each side alive covers every page of either guide, since there
        // are at most four. Pages are therefore not destroyed and re-inflated while swiping.
        introActivity_vp.setOffscreenPageLimit(3);
        // The indicator gets one tab per adapter page and follows the pager's selected page.
        activityIntro_indicator.setupWithViewPager(introActivity_vp);

        introActivity_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                posSelected = position;
                // For the three-page remote guide, position 0 hides the back arrow, position 2
                // hides the next arrow, and position 1 shows both. Only one branch runs per call,
                // so the first two cases change just one arrow.
                if (posSelected == 0) {
                    imvBackSlide.setVisibility(View.GONE);
                } else if (posSelected == arrayList.size() - 1) {
                    imvNextSlide.setVisibility(View.GONE);
                } else {
                    imvBackSlide.setVisibility(View.VISIBLE);
                    imvNextSlide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The button closes the screen the same way the back image does.
        btnNext.setOnClickListener(view -> onBackPressed());
        // Targets are posSelected plus or minus one. ViewPager clamps an index past either end to
        // the first or last page.
        imvNextSlide.setOnClickListener(view -> introActivity_vp.setCurrentItem(posSelected + 1));
        imvBackSlide.setOnClickListener(view -> introActivity_vp.setCurrentItem(posSelected - 1));
    }

    private void setUpAds() {
        // Puts a banner into main_ads_native under the "home3" keys. Both callbacks only return
        // Unit, so a failed or finished banner load changes nothing on this screen.
        ConfigAds.Companion.getInstance().handleShowBannerAdsType(this, main_ads_native, "home3", "home3", AdsLayoutType.NORMAL_LAYOUT, () -> {
            return callbackFail();
        }, () -> {
            return callbackDone();
        });

        // Separately requests a full-screen ad under the "home" keys for the IN_APP screen type.
        ConfigAds.Companion.getInstance().loadFullAds(this, "home", ScreenAds.IN_APP, "home", true);
    }

    /**
     * Returning Unit.INSTANCE lets these Java methods satisfy Kotlin function types that return
     * Unit.
     */
    private Unit callbackFail() {
        return Unit.INSTANCE;
    }

    private Unit callbackDone() {
        return Unit.INSTANCE;
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getIdLayout() {
        // This layout must contain every id looked up in bindView.
        return R.layout.activity_how_to_you;
    }

    @Override
    public void onBackPressed() {
        onFinish();
    }
}
