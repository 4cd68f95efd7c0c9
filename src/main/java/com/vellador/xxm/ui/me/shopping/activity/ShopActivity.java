/*
 * Runs a four-tab shop screen (car, headwear, entry effect, number) and previews items over the
 * current user's avatar when room core callbacks deliver an SVGA animation URL or a headwear
 * image. onCreate stores the launch extras in a view model, binds the views, wires the toolbar,
 * tabs and preview view, loads the user and then builds the pager. initUser must run before
 * createFragments, because it fills tabTitles and currentUid. The carAnimPlaying flag is shared by
 * playCarAnim, playSvga's error callback, the SvgaUtil listener and the preview's finish callback,
 * so a new car or entry request is refused while one is running. The "me" button removes the third
 * tab, and back or the toolbar's back button puts it back; both changes are announced to the
 * registered TabListeners.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.presenter.shopping.DressUpPresenter;
import com.vellador.xxm.ui.friend.list.ShopListFragment;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.mall.MallFragment;
import com.velnonex.live.mall.number.MallNumberFragment;
import com.velnonex.live.viewmodel.erbanno.ErbanNoDetailViewModel;
import com.velnonex.live.utils.SvgaUtil;
import com.velnonex.live.utils.callback.SvgaLoadListener;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

@PresenterBinding(DressUpPresenter.class)
public class ShopActivity extends BaseMvpActivity<MvpView, DressUpPresenter> implements MvpView, ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.toolbar)
    AppToolBar mToolBar;
    @BindView(R.id.vp_shop)
    ViewPager vpShop;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.iv_headwear)
    ImageView mHeadWear;
    @BindView(R.id.svga_shop_headwear)
    SVGAImageView mSvgaHeader;
    /**
     * The car and entry preview view. Its visibility and carAnimPlaying are reset together in
     * onFinished, and the view is also hidden by the "me" click.
     */
    @BindView(R.id.svga_imageview)
    SVGAImageView svgaImageview;
    /**
     * The visibility of this button is used as the mode flag: visible means all four tabs are
     * present, and gone means the fragment at index 2 has been removed.
     */
    @BindView(R.id.dtv_mall_me)
    TextView dtvMallMe;
    @BindView(R.id.tabs)
    TabLayout mTabs;

    private UserInfo userInfo;
    private long currentUid;
    private int pageIndex;
    private int pageType;
    /**
     * True from the moment playCarAnim starts a load until a load failure or the end of playback
     * clears it.
     */
    private boolean carAnimPlaying = false;
    /**
     * Never reassigned in this class, so initUser always takes currentUid from the auth core.
     */
    private boolean isSelfUser = true;
    private ShopPagerAdapter pagerAdapter;
    /**
     * Filled by initUser before the adapter receives this same array; getPageTitle indexes it by
     * pager position.
     */
    String[] tabTitles = new String[4];
    /**
     * Guarded by synchronizing on the set itself; notifyListeners iterates over a copy, so a
     * listener may add or remove itself during its callback.
     */
    private HashSet<TabListener> listeners = new HashSet<>();


    /**
     * Puts three extras that onCreate reads back with the defaults -1, -1 and null.
     */
    public static void start(Context context , long sendUid , int pageType , String sendNick){
        Intent intent = new Intent(context , ShopActivity.class);
        intent.putExtra("sendUid" , sendUid);
        intent.putExtra("pageType" , pageType);
        intent.putExtra("sendNick" , sendNick);
        context.startActivity(intent);
    }
    /**
     * A malformed URL throws here and is only printed. A parse error on the car view clears
     * carAnimPlaying so later requests are not blocked. On success the view is shown and faded in over 800 ms.
     */
    private void playSvga(String url,final SVGAImageView imageView) {
        // A new parser is made for each call; the decode runs asynchronously and reports through
        // the callback below.
        SVGAParser parser = new SVGAParser(this);
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCallback() {
                @Override
                public void onError() {
                    if (imageView == svgaImageview) {
                        carAnimPlaying = false;
                    }
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    imageView.setImageDrawable(drawable);
                    imageView.startAnimation();
                    imageView.setVisibility(View.VISIBLE);
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0, 2).setDuration(800);
                    alpha.setInterpolator(new AccelerateDecelerateInterpolator());
                    alpha.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no user was loaded or the avatar URL is empty, so the view keeps its
     * layout image; ic_default_avatar is handed to ImageLoader as the fallback drawable.
     */
    private void loadAvatar() {
        if (null != userInfo) {
            if (!StringUtil.isEmpty(userInfo.getAvatar())) {
                ImageLoader.loadCenterCrop(mAvatar.getContext(), userInfo.getAvatar(), mAvatar, R.drawable.ic_default_avatar);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Starts the activity without extras, so onCreate sees sendUid -1, pageType -1 and sendNick
     * null.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs ButterKnife.bind to have run first. The tabs are linked to the pager here, before the
     * adapter exists, and follow the adapter that onCreate sets later.
     */
    private void findViews() {
        mTabs.setupWithViewPager(vpShop);
        mToolBar.setOnBackBtnListener(this::onToolbarBack);
        dtvMallMe.setOnClickListener(this);
        initSvga();
    }

    @Override
    public void onPageSelected(int position) {
        // Only records the index; nothing else reacts to page selection here.
        setPageIndex(position);
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Type 1 plays through playSvga. Type 2 plays through SvgaUtil with the user's avatar under
     * the key "touxiang". Any other type starts nothing. If an animation is already playing, a
     * type-specific toast is shown and nothing else is started.
     */
    private void playCarAnim(String svgaUrl, int type) throws Exception {
        // While an animation is busy, a second request only produces a toast, for example a type 1
        // request during a type 1 preview shows txt_dress_up_car_try.
        if (carAnimPlaying) {
            if (type == 1) {
                ToastUtils.showShort(R.string.txt_dress_up_car_try);
            } else if (type == 2) {
                ToastUtils.showShort(R.string.show_into_tips);
            }
            return;
        }
        // An empty URL or a missing view returns without touching the flag.
        if (StringUtils.isNotEmpty(svgaUrl)) {
            if (svgaImageview != null) {
                if (type == 1) {
                    // The flag is set before the asynchronous load so that a repeat request
                    // arriving during decoding is already refused.
                    carAnimPlaying = true;
                    playSvga(svgaUrl, svgaImageview);
                } else if (type == 2 && userInfo != null) {
                    carAnimPlaying = true;
                    // Needs userInfo to be loaded. It stays null when initUser found no uid, and
                    // then nothing is played.
                    SvgaUtil.INSTANCE.playSvgaUrl(svgaImageview, svgaUrl, userInfo.getAvatar(), "touxiang", null, null,
                            new SvgaLoadListener() {
                                @Override
                                public void onLoadStart() {

                                }

                                @Override
                                public void onLoadFailed() {
                                    carAnimPlaying = false;
                                }

                                @Override
                                public void onLoadComplete() {

                                }

                                @Override
                                public void onLoadCancelled() {

                                }
                            });
                }
            }
        }
    }

    private void initSvga() {
        // Starts hidden; playSvga's onComplete makes it visible.
        svgaImageview.setVisibility(View.GONE);
        // One loop with clearing after stop means onFinished fires once, after a single
        // play-through, and leaves no last frame on screen.
        svgaImageview.setClearsAfterStop(true);
        svgaImageview.setLoops(1);
        svgaImageview.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            // Playback ended: hide the view and allow the next animation
            @Override
            public void onFinished() {
                carAnimPlaying = false;
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int frame, double percentage) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With launch() these are -1, -1 and null, and those values still reach the view model
        // below.
        long sendUid = getIntent().getLongExtra("sendUid", -1);
        pageType = getIntent().getIntExtra("pageType" , -1 );
        String sendNick = getIntent().getStringExtra("sendNick");
        // The extras go into the view model before the layout and fragments are created: sendNick
        // is stored in code and sendUid in expireTime.
        ErbanNoDetailViewModel erbanNoDetailViewModel = getViewModel(ErbanNoDetailViewModel.class);
        erbanNoDetailViewModel.code.setValue(sendNick);
        erbanNoDetailViewModel.expireTime.setValue(sendUid);
        setContentView(R.layout.activity_car);
        ButterKnife.bind(this);
        findViews();
        // Must come before createFragments, which reads currentUid and hands tabTitles to the
        // adapter.
        initUser();
        pagerAdapter = new ShopPagerAdapter(getSupportFragmentManager(), createFragments(), tabTitles);
        vpShop.setAdapter(pagerAdapter);
        vpShop.addOnPageChangeListener(this);
        // With four pages and a limit of 3, every page stays within reach of any current page, so
        // no tab fragment is destroyed by paging.
        vpShop.setOffscreenPageLimit(3);
    }

    private void initUser() {
        tabTitles[0] = getString(R.string.goods_car);
        tabTitles[1] = getString(R.string.goods_head_wear);
        tabTitles[2] = getString(R.string.mall_into_tab);
        tabTitles[3] = getString(R.string.mall_number_tab);
        if (isSelfUser) {
            currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        }
        // A uid of 0 leaves userInfo null, so loadAvatar does nothing and type 2 previews are
        // skipped.
        if (currentUid == 0) {
            return;
        }
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid, true);
        loadAvatar();
    }


    /**
     * In "me" mode this inserts a new MallFragment at index 2 instead of finishing and tells
     * listeners 0. Keep it in step with onBackPressed.
     */
    private void onToolbarBack(View view) {
        // With all four tabs present, back closes the screen; otherwise it leaves "me" mode.
        if(dtvMallMe.getVisibility() == View.VISIBLE){
            finish();
        }else {
            Fragment mallNumberFragment = MallFragment.newInstance();
            // A fresh MallFragment is put back at index 2 and the number tab moves to index 3; the
            // identity-based item ids let the pager treat it as a new page.
            pagerAdapter.fragments.add(2,mallNumberFragment);
            pagerAdapter.notifyDataSetChanged();
            notifyListeners(0);
            dtvMallMe.setVisibility(View.VISIBLE);
            mToolBar.setTitle(getString(R.string.me_mall));
        }
    }

    /**
     * Mirrors onToolbarBack, except that in normal mode it defers to the system back handling.
     */
    @Override
    public void onBackPressed() {
        if(dtvMallMe.getVisibility() == View.VISIBLE){
            super.onBackPressed();
        }else {
            Fragment mallNumberFragment = MallFragment.newInstance();
            pagerAdapter.fragments.add(2,mallNumberFragment);
            pagerAdapter.notifyDataSetChanged();
            notifyListeners(0);
            dtvMallMe.setVisibility(View.VISIBLE);
            mToolBar.setTitle(getString(R.string.me_mall));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dtv_mall_me:
                // Needs at least three fragments, so index 2 exists before it is removed.
                if (pagerAdapter.fragments.size() < 3) {
                    return;
                }
                // Any running preview is hidden and its animation cleared; carAnimPlaying is left
                // unchanged here.
                svgaImageview.setVisibility(View.GONE);
                svgaImageview.clearAnimation();
                // MallNumberFragment shifts from index 3 to 2, and the removed instance gets
                // POSITION_NONE from getItemPosition, so the pager drops it.
                pagerAdapter.fragments.remove(2);
                pagerAdapter.notifyDataSetChanged();
                pageIndex = 0;
                vpShop.setCurrentItem(0);
                setPageIndex(0);
                dtvMallMe.setVisibility(View.GONE);
                // Listeners receive 4 when entering "me" mode and 0 when leaving it.
                notifyListeners(4);
                mToolBar.setTitle(getString(R.string.home_tab_me));
                break;
        }
    }

    public interface TabListener {
        public abstract void onPageChanged(int tab);
    }

    public void addListener(TabListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * The fragments list is public and is edited directly by the activity; every edit must be
     * followed by notifyDataSetChanged.
     */
    public class ShopPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public String[] titles;

        public ShopPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each fragment instance rather than its position, so after a removal or
            // insertion a position never reuses the tag of a different fragment.
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Removed fragments are not in the list and get POSITION_NONE; the others report their
            // new index, for example 2 for the number fragment after the removal.
            int index = fragments.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * A room core event. Exceptions from playCarAnim are printed and not passed on.
     */
    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void showCarAnim(String svgaUrl, int type) {
        try {
            playCarAnim(svgaUrl, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void showHeadWear(String urlImage, String svgaUrl) {

        if (!TextUtils.isEmpty(svgaUrl)) {
            mHeadWear.setVisibility(View.GONE);

            playSvga(svgaUrl, mSvgaHeader);

        } else if (!StringUtil.isEmpty(urlImage)) {

            mHeadWear.setVisibility(View.VISIBLE);
            mSvgaHeader.setVisibility(View.GONE);
            ImageLoader.loadGif(mHeadWear.getContext(), urlImage, mHeadWear,0);
        }
    }

    /**
     * The order must match tabTitles: type 1 list, type 0 list, mall, number. Index 2 is the slot
     * that "me" mode removes and restores.
     */
    public List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShopListFragment.newInstance(1 , isSelfUser , currentUid));
        fragments.add(ShopListFragment.newInstance(0 , isSelfUser , currentUid));
        fragments.add(MallFragment.newInstance());
        fragments.add(MallNumberFragment.newInstance());
        return fragments;
    }


    public void notifyListeners(int fragmentPageIndex) {

        HashSet<TabListener> clonedSet;
        synchronized (listeners) {
            // A shallow copy taken under the lock, so callbacks run without holding it.
            clonedSet = (HashSet<TabListener>) listeners.clone();
        }
        Iterator<TabListener> iterator = clonedSet.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPageChanged(fragmentPageIndex);
        }
    }

    public void removeListener(TabListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
