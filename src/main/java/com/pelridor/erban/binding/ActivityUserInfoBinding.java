/*
 * Binds a user profile screen's views to a MeViewModel, a list adapter and a click proxy. Setters
 * and two observed LiveData values (user info and a list of MePageItem) set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits and re-reads only the
 * data groups they cover. It pushes images, visibility, SVGA animations, text and the list into
 * the views. Click and load-more callbacks are built once in the constructor, attached on the
 * full-refresh pass, and look up the presenter and view model only when fired; a nested binding
 * inside an inflated view stub is executed at the end of each pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.binding.SvgaBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.data.bean.CPInfoBeanReq;
import com.velnonex.live.ui.page.me.MePageItem;
import com.velnonex.live.ui.page.me.MeViewModel;
import com.velnonex.live.ui.page.me.UserInfoActivity;

import java.util.List;

public class ActivityUserInfoBinding extends UserInfoActivityBinding implements com.pelridor.erban.generated.callback.ClickListenerImpl.ClickHandler, com.pelridor.erban.generated.callback.FindListLoadMoreListener.LoadListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 38 to 52 are views found by id; slot 0 is the root and slots 1 to 37 are the other
     * views read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 38);
        sViewsWithIds.put(R.id.collapse_layout, 39);
        sViewsWithIds.put(R.id.iv_user_alpha_bg, 40);
        sViewsWithIds.put(R.id.gl, 41);
        sViewsWithIds.put(R.id.iv_user_num_level, 42);
        sViewsWithIds.put(R.id.tv_user_line, 43);
        sViewsWithIds.put(R.id.iv_user_country_icon, 44);
        sViewsWithIds.put(R.id.tv_user_country_name, 45);
        sViewsWithIds.put(R.id.iv_user_member_level, 46);
        sViewsWithIds.put(R.id.tv_user_signture, 47);
        sViewsWithIds.put(R.id.cl_list, 48);
        sViewsWithIds.put(R.id.svag_car, 49);
        sViewsWithIds.put(R.id.svag_cp, 50);
        sViewsWithIds.put(R.id.bottom_navigation, 51);
        sViewsWithIds.put(R.id.vs_error_or_no_data_container, 52);
    }

    /**
     * Load-more callback with id 15; the fourteen click callbacks carry ids 1 to 14, which select
     * a branch in onClick.
     */
    private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener mCallback15;
    private final CoordinatorLayout mRootView;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    /**
     * Bits: 0x1 user info value changed, 0x2 list value changed, 0x4 new view model, 0x8 new
     * adapter, 0x10 new presenter, 0x20 full refresh. Starting at -1 keeps hasPendingBindings true
     * until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserInfoBinding(DataBindingComponent _editorBinding,
                                   View view) {
        // 53 is the number of view slots, one more than the highest index, 52, in sViewsWithIds.
        this(_editorBinding, view, ViewDataBinding.mapBindings(_editorBinding, view, 53, sIncludes,
                sViewsWithIds));
    }

    private ActivityUserInfoBinding(DataBindingComponent _editorBinding, View view,
                                    Object[] objs) {
        // The 2 passed up is the number of observed fields, matching local ids 0 and 1 used by
        // onFieldChange and updateLiveDataRegistration.
        super(_editorBinding, view, 2
                , (AppBarLayout) objs[38]
                , (BottomNavigationView) objs[51]
                , (ConstraintLayout) objs[48]
                , (CollapsingToolbarLayout) objs[39]
                , (DrawableTextView) objs[32]
                , (Guideline) objs[41]
                , (Group) objs[18]
                , (Group) objs[8]
                , (ImageView) objs[16]
                , (ImageView) objs[6]
                , (AppCompatImageView) objs[40]
                , (AppCompatImageView) objs[5]
                , (AppCompatImageView) objs[1]
                , (AppCompatImageView) objs[11]
                , (AppCompatImageView) objs[10]
                , (AppCompatImageView) objs[3]
                , (ImageView) objs[44]
                , (ImageView) objs[14]
                , (AppCompatImageView) objs[2]
                , (ImageView) objs[9]
                , (AppCompatImageView) objs[4]
                , (ImageView) objs[21]
                , (ImageView) objs[12]
                , (ImageView) objs[46]
                , (ImageView) objs[42]
                , (ImageView) objs[25]
                , (LevelView) objs[24]
                , (LevelView) objs[23]
                , (RecyclerView) objs[37]
                , (SmartRefreshLayout) objs[36]
                , (SVGAImageView) objs[49]
                , (SVGAImageView) objs[50]
                , (SVGAImageView) objs[17]
                , (SVGAImageView) objs[7]
                , (SVGAImageView) objs[15]
                , (SVGAImageView) objs[13]
                , (TextView) objs[26]
                , (TextView) objs[45]
                , (TextView) objs[29]
                , (TextView) objs[30]
                , (TextView) objs[27]
                , (TextView) objs[28]
                , (TextView) objs[34]
                , (TextView) objs[35]
                , (TextView) objs[43]
                , (TextView) objs[20]
                , (TextView) objs[22]
                , (TextView) objs[47]
                , (TextView) objs[33]
                , (TextView) objs[31]
                , (View) objs[19]
                , new ViewStubProxy(((ViewStub) objs[52])));
        this.tvFollowButton.setTag(null);
        this.groupTop.setTag(null);
        this.groupBottom.setTag(null);
        this.ivAvatarFrame.setTag(null);
        this.ivAvatarBadge.setTag(null);
        this.ivLevelIcon.setTag(null);
        this.ivVipBadge.setTag(null);
        this.ivCpBadge.setTag(null);
        this.ivMedal1.setTag(null);
        this.ivMedal2.setTag(null);
        this.ivMedal4.setTag(null);
        this.ivBack.setTag(null);
        this.ivShare.setTag(null);
        this.ivSetting.setTag(null);
        this.ivEdit.setTag(null);
        this.ivFollow.setTag(null);
        this.ivRoomBadge.setTag(null);
        this.levelViewCharm.setTag(null);
        this.levelViewWealth.setTag(null);
        this.mRootView = (CoordinatorLayout) objs[0];
        this.mRootView.setTag(null);
        this.rvProfileList.setTag(null);
        this.refreshLayout.setTag(null);
        this.svgaHeadwear.setTag(null);
        this.svgaBubble.setTag(null);
        this.svgaGift.setTag(null);
        this.svgaEffect.setTag(null);
        this.tvNickname.setTag(null);
        this.tvAge.setTag(null);
        this.tvSignature.setTag(null);
        this.tvFollowCount.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvVisitCount.setTag(null);
        this.tvCharmValue.setTag(null);
        this.tvRoomName.setTag(null);
        this.tvCity.setTag(null);
        this.tvTags.setTag(null);
        this.tvTitle.setTag(null);
        this.viewDivider.setTag(null);
        // Ties the stub's binding, once the stub is inflated, to this one; that child binding is
        // executed at the end of executeBindings.
        mDataBinder.setContainingBinding(this);
        setRootTag(view);
        // listeners
        mCallback11 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 11);
        mCallback2 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 2);
        mCallback14 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 14);
        mCallback15 = new com.pelridor.erban.generated.callback.FindListLoadMoreListener(this, 15);
        mCallback3 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 3);
        mCallback9 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 9);
        mCallback12 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 12);
        mCallback10 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 10);
        mCallback13 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 13);
        mCallback6 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 6);
        mCallback8 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 8);
        mCallback7 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 7);
        mCallback1 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 1);
        mCallback4 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 4);
        mCallback5 = new com.pelridor.erban.generated.callback.ClickListenerImpl(this, 5);
        // Schedules the first pass with the full-refresh bit, which attaches every listener and
        // computes both data groups.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because each mask checked in executeBindings (0x2f, 0x25, 0x2e
            // and 0x20) includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Field id 0 means the LiveData value itself changed. Returning true asks for a rebind; other
     * ids are ignored.
     */
    private boolean onChangeUserInfo(androidx.lifecycle.MutableLiveData<UserInfo> UserInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2, which falls only under masks 0x2f and 0x2e, so just the list is rebound, not the
     * profile views.
     */
    private boolean onChangeUserInfoList(androidx.lifecycle.MutableLiveData<List<MePageItem>> UserInfoList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the user info LiveData and 1 the list LiveData, as registered in
        // executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((androidx.lifecycle.MutableLiveData<UserInfo>) object, fieldId);
            case 1:
                return onChangeUserInfoList((androidx.lifecycle.MutableLiveData<List<MePageItem>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 30, 15 and BR.click route to the view model, adapter and presenter setters; any
        // other id returns false. A value of the wrong type for a matched id throws
        // ClassCastException.
        if (30 == variableId) {
            setViewModel((MeViewModel)variable);
        }
        else if (15 == variableId) {
            setAdapter((ListAdapter) variable);
        }
        else if (BR.click == variableId) {
            setPresenter((UserInfoActivity.ClickProxy)variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(UserInfoActivity.ClickProxy Presenter) {
        this.mUserInfoHandler = Presenter;
        synchronized (this) {
            // 0x10 is in none of the masks checked in executeBindings, so a new presenter redraws
            // nothing. The callbacks read mUserInfoHandler only when fired, so no rewiring is
            // needed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setAdapter(ListAdapter Adapter) {
        this.mListAdapter = Adapter;
        synchronized (this) {
            // 0x8 falls under mask 0x2e, so a new adapter rebinds the list but leaves the profile
            // views as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MeViewModel ViewModel) {
        this.mUserInfoViewModel = ViewModel;
        synchronized (this) {
            // 0x4 falls under both 0x25 and 0x2e, so a new view model re-reads both LiveData
            // values and moves both observers onto its LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // viewModel
        MeViewModel viewModel = mUserInfoViewModel;
        // presenter
        UserInfoActivity.ClickProxy presenter = mUserInfoHandler;


        // Fields are copied to locals first, so the null check and the calls use the same
        // references. With no presenter, every click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            // Several ids share one presenter method because executeBindings attaches them to
            // different views: 3 and 4, 6 and 7, 8 and 9, 10 to 12, and 13 and 14.
            switch (sourceId) {
                case 1: {

                    presenter.onBackClick();
                    break;
                }
                case 2: {

                    presenter.onFocusSwitchClick();
                    break;
                }
                case 3: {

                    presenter.onAvatarClick();
                    break;
                }
                case 4: {

                    presenter.onAvatarClick();
                    break;
                }
                case 5: {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel.getUserInfo()
                    LiveData viewModelGetUserInfo = null;
                    // viewModel.getUserInfo().getValue()
                    UserInfo viewModelGetUserInfoValue = null;
                    // viewModel.getUserInfo().getValue().getCoupleDto()
                    CPInfoBeanReq viewModelGetUserInfoValueCoupleDto = null;


                    // The couple's uid is looked up when the click fires, not at bind time. If the
                    // view model, its LiveData, the user info or the couple object is null, the
                    // call is skipped without error.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelGetUserInfo = viewModel.getUserInfo();
                        if (viewModelGetUserInfo != null) {


                            viewModelGetUserInfoValue = (UserInfo) viewModelGetUserInfo.getValue();
                            if (viewModelGetUserInfoValue != null) {


                                viewModelGetUserInfoValueCoupleDto = viewModelGetUserInfoValue.getCoupleDto();
                                if (viewModelGetUserInfoValueCoupleDto != null) {


                                    presenter.openUserProfile(viewModelGetUserInfoValueCoupleDto.getRightUid());
                                }
                            }
                        }
                    }
                    break;
                }
                case 6: {

                    presenter.onVideoCallClick();
                    break;
                }
                case 7: {

                    presenter.onVideoCallClick();
                    break;
                }
                case 8: {

                    presenter.onVoiceCallClick();
                    break;
                }
                case 9: {

                    presenter.onVoiceCallClick();
                    break;
                }
                case 10: {

                    presenter.onOpenRoomSettings();
                    break;
                }
                case 11: {

                    presenter.onOpenRoomSettings();
                    break;
                }
                case 12: {

                    presenter.onOpenRoomSettings();
                    break;
                }
                case 13: {

                    presenter.onInviteClick();
                    break;
                }
                case 14: {

                    presenter.onInviteClick();
                    break;
                }
            }
        }
    }

    @Override
    public final void onLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        UserInfoActivity.ClickProxy presenter = mUserInfoHandler;


        // sourceId is not checked because 15 is the only load-more callback; with no presenter the
        // request is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onLoadMoreVisitors();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a LiveData change or setter during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        MeViewModel viewModel = mUserInfoViewModel;
        // adapter
        ListAdapter adapter = mListAdapter;
        // field defUser
        int defUser = 0;
        // field cpLevel
        int cpLevel = 0;
        // field gender
        int gender = 0;
        // field charmLevel
        int charmLevel = 0;
        // field experLevel
        int experLevel = 0;
        // cpLevel - 2
        int cpLevelOffset = 0;
        // field headwearUrl
        String headwearUrl = null;
        // field cpHeadwearUrl
        String cpHeadwearUrl = null;
        // field vggUrl
        String vggUrl = null;
        // field cpVggUrl
        String cpVggUrl = null;
        // field nick
        String nick = null;
        // field avatar
        String avatar = null;
        // field medalImgStr
        String medalImgStr = null;
        // viewModel.getUserInfo().getValue().getCoupleDto().getRightAvatar()
        String coupleDtoRightAvatar = null;
        // "bg_user_cp_0" + cpLevel
        String cpBackgroundRes = null;
        // "ic_user_cp_0" + cpLevel
        String cpIconRes = null;
        // "ic_gender_" + gender
        String genderRes = null;
        // "ic_user_type_" + defUser
        String userTypeRes = null;
        // "ID:" + erbanNo
        String erbanNoText = null;
        // vggUrl == null
        boolean vggUrlNull = false;
        // cpVggUrl == null
        boolean cpVggUrlNull = false;
        // cpLevel == 0
        boolean cpLevelZero = false;
        // cpLevel == 2
        boolean cpLevelTwo = false;
        // cpLevel == 3
        boolean cpLevelThree = false;
        // cpLevel > 0
        boolean hasCpLevel = false;
        // viewModel.getCpList().getValue()
        List<MePageItem> viewModelGetCpListValue = null;


        // 0x2f covers every bit except the presenter's 0x10, so a presenter-only change skips all
        // data reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            // Runs when the user info value changed (0x1), the view model changed (0x4) or on full
            // refresh (0x20).
            if ((dirtyFlags & 0x25L) != 0) {
                // viewModel.getUserInfo()
                LiveData viewModelGetUserInfo = null;
                // viewModel.getUserInfo().getValue()
                UserInfo viewModelGetUserInfoValue = null;
                // viewModel.getUserInfo().getValue().getCoupleDto()
                CPInfoBeanReq viewModelGetUserInfoValueCoupleDto = null;
                // field erbanNo
                long erbanNo = 0;


                if (viewModel != null) {
                    viewModelGetUserInfo = viewModel.getUserInfo();
                }
                // Registering even a null LiveData drops any observer on an earlier view model's
                // LiveData, so only the current one can set 0x1.
                updateLiveDataRegistration(0, viewModelGetUserInfo);


                if (viewModelGetUserInfo != null) {
                    viewModelGetUserInfoValue = (UserInfo) viewModelGetUserInfo.getValue();
                }
                // With no user info, every field keeps its default of 0 or null. That gives
                // cpLevel 0, genderRes "ic_gender_0", erbanNoText "ID:0", vggUrlNull true and
                // cpLevelZero true.
                if (viewModelGetUserInfoValue != null) {
                    gender = viewModelGetUserInfoValue.getGender();
                    headwearUrl = viewModelGetUserInfoValue.getHeadwearUrl();
                    cpVggUrl = viewModelGetUserInfoValue.getCpVggUrl();
                    nick = viewModelGetUserInfoValue.getNick();
                    cpLevel = viewModelGetUserInfoValue.getCpLevel();
                    viewModelGetUserInfoValueCoupleDto = viewModelGetUserInfoValue.getCoupleDto();
                    erbanNo = viewModelGetUserInfoValue.getErbanNo();
                    charmLevel = viewModelGetUserInfoValue.getCharmLevel();
                    experLevel = viewModelGetUserInfoValue.getExperLevel();
                    medalImgStr = viewModelGetUserInfoValue.getMedalImgStr();
                    cpHeadwearUrl = viewModelGetUserInfoValue.getCpHeadwearUrl();
                    avatar = viewModelGetUserInfoValue.getAvatar();
                    defUser = viewModelGetUserInfoValue.getDefUser();
                    vggUrl = viewModelGetUserInfoValue.getVggUrl();
                }
                // Worked example for cpLevel 2: cpBackgroundRes "bg_user_cp_02", cpIconRes
                // "ic_user_cp_02", cpLevelOffset 0, and cpLevelTwo and hasCpLevel true, while
                // cpLevelZero and cpLevelThree are false.
                genderRes = "ic_gender_" + gender;
                cpVggUrlNull = cpVggUrl == null;
                cpLevelTwo = cpLevel == 2;
                cpBackgroundRes = "bg_user_cp_0" + cpLevel;
                cpLevelOffset = cpLevel - 2;
                cpLevelZero = cpLevel == 0;
                hasCpLevel = cpLevel > 0;
                cpLevelThree = cpLevel == 3;
                cpIconRes = "ic_user_cp_0" + cpLevel;
                erbanNoText = "ID:" + erbanNo;
                userTypeRes = "ic_user_type_" + defUser;
                vggUrlNull = vggUrl == null;
                // The couple object can be null even when user info exists, in which case its
                // avatar stays null.
                coupleDtoRightAvatar = viewModelGetUserInfoValueCoupleDto != null ? viewModelGetUserInfoValueCoupleDto.getRightAvatar() : null;
            }
            // Runs when the list value changed (0x2), the view model (0x4) or the adapter (0x8)
            // changed, or on full refresh.
            if ((dirtyFlags & 0x2eL) != 0) {
                // viewModel.getCpList()
                LiveData viewModelGetCpList = null;


                if (viewModel != null) {
                    viewModelGetCpList = viewModel.getCpList();
                }
                // Same re-registration as slot 0, so only the current view model's list LiveData
                // can set 0x2.
                updateLiveDataRegistration(1, viewModelGetCpList);


                if (viewModelGetCpList != null) {
                    viewModelGetCpListValue = (List<MePageItem>) viewModelGetCpList.getValue();
                }
            }
        }
        // Listeners are attached only on full refresh. They are final fields that look up the
        // presenter when fired, so later passes need not attach them again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvFollowButton.setOnClickListener(mCallback11);
            this.ivLevelIcon.setOnClickListener(mCallback3);
            this.ivCpBadge.setOnClickListener(mCallback5);
            this.ivMedal1.setOnClickListener(mCallback4);
            this.ivMedal2.setOnClickListener(mCallback1);
            this.ivSetting.setOnClickListener(mCallback2);
            // Load-more events from the refresh layout arrive in onLoadMore with id 15.
            SmartRefreshBindings.setLoadMoreListener(this.refreshLayout, mCallback15);
            this.tvAge.setOnClickListener(mCallback8);
            this.tvSignature.setOnClickListener(mCallback9);
            this.tvFollowCount.setOnClickListener(mCallback6);
            this.tvFansCount.setOnClickListener(mCallback7);
            this.tvVisitCount.setOnClickListener(mCallback13);
            this.tvCharmValue.setOnClickListener(mCallback14);
            this.tvTags.setOnClickListener(mCallback12);
            this.tvTitle.setOnClickListener(mCallback10);
        }
        // groupTop and viewDivider show when cpLevel > 0, groupBottom only at 0, ivAvatarFrame
        // only at 2, and svgaHeadwear only at 3. For example, cpLevel 3 shows groupTop,
        // viewDivider and svgaHeadwear and hides groupBottom and ivAvatarFrame.
        if ((dirtyFlags & 0x25L) != 0) {
            ViewBindings.setVisibleOrGone(this.groupTop, hasCpLevel);
            ViewBindings.setVisibleOrGone(this.groupBottom, cpLevelZero);
            ViewBindings.setVisibleOrGone(this.ivAvatarFrame, cpLevelTwo);
            // ivAvatarBadge and ivFollow are visible only while vggUrl is null, and ivMedal4 only
            // while cpVggUrl is null. The SVGA views below receive those same URLs.
            ViewBindings.setVisibleOrGone(this.ivAvatarBadge, vggUrlNull);
            ImageBinder.loadImageWithFlag(this.ivAvatarBadge, headwearUrl, false);
            ImageBinder.loadAvatar(this.ivLevelIcon, avatar);
            ImageBinder.loadImageRounded(this.ivVipBadge, avatar);
            ImageBinder.loadAvatar(this.ivCpBadge, coupleDtoRightAvatar);
            ImageBinder.loadAvatar(this.ivMedal1, avatar);
            ViewBindings.setVisibleOrGone(this.ivMedal4, cpVggUrlNull);
            ImageBinder.loadImageWithFlag(this.ivMedal4, cpHeadwearUrl, false);
            // Each resource name is passed with the number it was built from, such as
            // "bg_user_cp_02" with cpLevel 2, or "ic_gender_1" with gender 1.
            ImageBinder.loadMipmapByName(this.ivBack, cpBackgroundRes, cpLevel);
            ImageBinder.loadMipmapByName(this.ivShare, cpIconRes, cpLevel);
            ImageBinder.loadMipmapByName(this.ivEdit, genderRes, gender);
            ViewBindings.setVisibleOrGone(this.ivFollow, vggUrlNull);
            ImageBinder.loadImageWithFlag(this.ivFollow, headwearUrl, false);
            ImageBinder.loadMipmapByName(this.ivRoomBadge, userTypeRes, defUser);
            // The charm level goes in the second level argument and the experience level in the
            // first, with 0 in the other slot.
            ViewBindings.setLevels(this.levelViewCharm, 0, charmLevel);
            ViewBindings.setLevels(this.levelViewWealth, experLevel, 0);
            ViewBindings.setVisibleOrGone(this.svgaHeadwear, cpLevelThree);
            // Loads a fixed asset by name instead of a URL, with cpLevelOffset as the fourth
            // argument; cpLevel 3 gives 1 there.
            SvgaBinder.loadSvga(this.svgaHeadwear, null, "cp_userinfo_top.svga", cpLevelOffset, 0);
            SvgaBinder.loadSvga(this.svgaBubble, vggUrl, null, 0, 0);
            SvgaBinder.loadSvga(this.svgaGift, cpVggUrl, null, 0, 0);
            SvgaBinder.loadSvga(this.svgaEffect, vggUrl, null, 0, 0);
            ViewBindings.setMedalSpans(this.tvNickname, medalImgStr);
            TextViewBindingAdapter.setText(this.tvRoomName, nick);
            // tvCity gets the ID text, such as "ID:123456" for erbanNo 123456, while tvRoomName
            // gets the nickname.
            TextViewBindingAdapter.setText(this.tvCity, erbanNoText);
            ViewBindings.setVisibleOrGone(this.viewDivider, hasCpLevel);
        }
        if ((dirtyFlags & 0x2eL) != 0) {
            // Passes the current adapter and list value. Either can be null if no adapter was set,
            // or if the view model or its list value is null.
            RecyclerViewBindings.bindList(this.rvProfileList, adapter, viewModelGetCpListValue, false, false);
        }
        // The stub's binding exists only after the stub is inflated; once it does, it is executed
        // on every pass whatever the dirty bits are.
        if (mDataBinder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(mDataBinder.getBinding());
        }
    }
}
