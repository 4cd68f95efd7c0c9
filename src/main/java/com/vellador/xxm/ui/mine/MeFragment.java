/*
 * Shows the signed-in user's profile card (nickname, ID, avatar with an SVGA animation, visitor,
 * follow and fan counts, badges and levels) and routes taps on its rows. The card is filled only
 * by onUserInfoLoaded: onResume asks the presenter to load user info, the user core-client
 * handlers pass UserInfo straight in, and praise or hide/show events request the current user's
 * info again. The binding exists only between onCreateContentView and onDestroyView, and
 * onFindViews must fetch the clipboard before a copy. The guild row loads guild data through the
 * presenter, and onGuildLoaded picks the guild home or the anchor application screen; the other
 * GuildView callbacks go to GuildViewHelper.
 */
package com.vellador.xxm.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.guild.activity.MyGuildHomeActivity;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.medal.activity.MedalActivity;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.guild.GuildViewHelper;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_utils.DensityUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ProfileCardBinding;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.UiUtilsKt;
import com.velnonex.live.viewmodel.main.MainViewModel;
import com.velnonex.live.home.controller.MallViewModel;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的fragment
 */
@PresenterBinding(MinePresenter.class)
public class MeFragment extends BaseMvpFragment<GuildView, MinePresenter> implements View.OnClickListener, GuildView {

    
    
    /**
     * Set in onCreateContentView and unbound in onDestroyView; the rendering methods use it
     * without a null check, so they rely on the view existing.
     */
    private ProfileCardBinding binding;
    
    /**
     * Screen width in pixels minus 136dp, set once in onCreate; for example a 1080px screen at
     * density 3.0 gives 1080 - 408 = 672.
     */
    private int contentWidth;

    //用户信息
    private UserInfo userInfo;

    /**
     * Fetched from the activity in onFindViews; copyErbanNo needs it to be set.
     */
    private ClipboardManager clipboardManager;

    /**
     * Holds the last guild response whose data was non-null; it is sent as the "guildBean" extra
     * to MyGuildHomeActivity.
     */
    private GuildBean guildBean;
    /**
     * Activity-scoped model that onUserInfoLoaded publishes each loaded user into.
     */
    private MainViewModel userViewModel;
    /**
     * Created on the first getViewModel call and reused after that.
     */
    private ViewModelProvider viewModelProvider;
    private MallViewModel walletViewModel;
    

    /**
     * Copies the user's erban number as plain text. Before any user has loaded, it only shows a
     * hint toast. The clip label and the success toast use the same string.
     */
    private void copyErbanNo() {
        if (userInfo == null) {
            toast(getString(R.string.invite_friend_tips_016));
            return;
        }

        ClipData data = ClipData.newPlainText(getString(R.string.invite_friend_tips_017), String.valueOf(userInfo.getErbanNo()));

        clipboardManager.setPrimaryClip(data);
        toast(getString(R.string.invite_friend_tips_017));
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToParent because the fragment framework adds the returned root to
        // the container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_new_blue, container, false);
        // Sends the layout's bound click handlers to onClick.
        binding.setClickHandler(this);
        // the binding leaves out the level and first-recharge rows; their clicks take the same way
        binding.getRoot().findViewById(R.id.rl_me_my_lv).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.rl_first_charge).setOnClickListener(this);
        // Taken from the application's provider for this activity instead of getViewModel. It must
        // be set before onUserInfoLoaded runs, because that method writes to it.
        userViewModel = ((XBaseApplication) getContext().getApplicationContext()).getViewModelProvider(getActivity())
                .get(MainViewModel.class);
        return binding.getRoot();
    }

    @Override
    protected <T extends ViewModel> T getViewModel(Class<T> modelClazz) {
        // Scoping the provider to the activity returns the same ViewModel instance to every caller
        // in that activity.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(getActivity());
        }
        return viewModelProvider.get(modelClazz);
    }

    /**
     * Clears the loading state and dialog that the guild tap may have started, then shows the
     * text.
     */
    @Override
    public void showMessage(String msg) {
        hideStatus();
        getDialogManager().dismissDialog();
        toast(msg);
    }

    /**
     * Does nothing when the data is null. A unionBank of 1 opens the guild home. Any other value
     * opens the anchor application screen with the record's applyStatus, or -1 when there is no
     * record. For example, unionBank 4 with applyStatus 2 opens the application screen with 2 and
     * then also shows the tip toast.
     */
    @Override
    public void onGuildLoaded(GuildBean guildBean) {
        // Ends the loading started when the guild row was tapped.
        hideStatus();
        getDialogManager().dismissDialog();

        if (guildBean.getData() != null) {
            this.guildBean = guildBean;
            Log.e("GuildBean=====>>", "" + guildBean.getData().getUnionBank());
            if (this.guildBean.getData().getUnionBank() == 1) {
                Intent intent = new Intent(mContext, MyGuildHomeActivity.class);
                intent.putExtra("guildBean", this.guildBean);
                startActivity(intent);

            } else {
                int applyStatus = -1;
                GuildBean.GuildData.ApplyRecord applyRecord = guildBean.getData().getApplyRecord();
                if (applyRecord != null) {
                    applyStatus = applyRecord.getApplyStatus();
                }
                Navigator.INSTANCE.openAnchorApply(mContext, applyStatus);
            }

            // This check runs after either branch, so for 4 the navigation and the toast both
            // happen.
            if (guildBean.getData().getUnionBank() == 4) {
                toast(getString(R.string.anchor_application_tips_04));
            }

        }

    }

    /**
     * Refreshes the card by requesting the current user's info again.
     */
    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean isPraise) {
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }


    @Override
    public void onClick(View v) {
        // Taps on any id not listed here go to the presenter's onMenuClick, including the level
        // and first-recharge rows wired up in onCreateContentView.
        switch (v.getId()) {
            case R.id.clipboard:
                copyErbanNo();
                break;
            case R.id.iv_userinfo_edit:
                // Ignored until a user has loaded, because the edit screen needs the uid.
                if (userInfo != null) {
                    UserNavigator.openUserInfoEdit(getContext(), userInfo.getUid());
                }
                break;
            case R.id.lay_user_visitors:
                Navigator.INSTANCE.openVisitors(getActivity());
                break;
            case R.id.me_item_medal:
                startActivity(new Intent(getActivity(), MedalActivity.class));
                break;
            case R.id.me_item_guild:
                // The loading indicator is dismissed later by onGuildLoaded or showMessage.
                showLoading();
                getMvpPresenter().loadGuildInfo();
                break;

            case R.id.rl_language_select:
                // The sheet lists only the languages other than the current one: "en" shows only
                // Arabic, "ar" shows only English, and any other code shows both.
                List<ActionSheetItem> data = new ArrayList<>();
                String lan = LanguageUtils.getCurrentLanguage();
                if (!lan.equals("en")) {
                    ActionSheetItem en = new ActionSheetItem(getString(R.string.me_lauguage_en), new ActionSheetItem.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            String lan = "en";
                            // Passes the same code for both language arguments and MainActivity as
                            // the screen to open.
                            LanguageUtils.changeAppLanguage(lan, lan, getContext(), MainActivity.class);
                        }
                    });
                    data.add(en);
                }

                if (!lan.equals("ar")) {
                    ActionSheetItem en = new ActionSheetItem(getString(R.string.me_lauguage_ar), new ActionSheetItem.OnItemClickListener() {
                        @Override
                        public void onClick() {
                            String lan = "ar";
                            LanguageUtils.changeAppLanguage(lan, lan, getContext(), MainActivity.class);
                        }
                    });
                    data.add(en);
                }

                getBaseActivity().getDialogManager().showActionSheet(data, getString(R.string.charge_cancel), false);
                break;
            default:
                getMvpPresenter().onMenuClick(v.getId(), getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpPresenter().attachMvpView(this);
        walletViewModel = getViewModel(MallViewModel.class);

        // Reads the metrics of the default display; widthPixels is the full width in the current
        // orientation.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The 136dp margin is converted to pixels for this device before it is subtracted.
        contentWidth = dm.widthPixels - DensityUtil.dp2px(getContext(), 136f);
    }


    /**
     * Renders with no uid check, unlike onRequestUserInfo.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        onUserInfoLoaded(userInfo);
    }

    @Override
    public void onDestroyView() {
        // Releases the data binding created in onCreateContentView.
        super.onDestroyView();
        binding.unbind();
    }


    @Override
    public void onFindViews() {
        // copyErbanNo depends on this having run.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Asks for a refresh both when the fragment is hidden and when it is shown, since the flag is
     * not checked.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // Refreshes the counts shown after a praise event.
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * Info can arrive for any requested user, so only the current uid is rendered.
     */
    @CoreClient(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        if (userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            onUserInfoLoaded(userInfo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning from the edit screen shows fresh
        // data.
        getMvpPresenter().loadUserInfo();

        // In debuggable builds the country flag stays hidden, although onUserInfoLoaded still sets
        // its image.
        if (BasicConfig.INSTANCE.isDebuggable()) {
            binding.ivCountryFlag.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty url hides the view. Otherwise the SVGA file is decoded from the URL. On
     * success it plays in a loop and is shown; on a parse error, or an exception such as a
     * malformed URL, it is hidden.
     */
    public void playVggEffect(String url, SVGAImageView svgaImageView) {
        if (StringUtils.isEmpty(url)) {
            svgaImageView.setVisibility(View.GONE);
            return;
        }

        SVGAParser parser = new SVGAParser(getContext());
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCallback() {
                @Override
                public void onError() {
                    svgaImageView.setVisibility(View.GONE);
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    // The loop count is 999999, so the animation keeps repeating while the card is
                    // visible.
                    svgaImageView.setLoops(999999);
                    svgaImageView.startAnimation();
                    svgaImageView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            svgaImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A non-null user is stored, published to the shared model and drawn. A null user only blanks
     * the text fields, and this.userInfo keeps the previous user.
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        Log.e("MeFragment=UserInfo", "" + userInfo);
        if (userInfo != null) {
            this.userInfo = userInfo;
            // Publishes the user to the activity-wide model.
            userViewModel.userInfo.setValue(userInfo);
            binding.tvNick.setText(userInfo.getNick());
            binding.tvTagText.setText("ID: " + userInfo.getErbanNo());
            ImageLoader.loadCenterCrop(mContext, userInfo.getAvatar(), binding.rivCover, R.drawable.ic_default_circle_avatar);
            playVggEffect(userInfo.getVggUrl(), binding.svgaHead);
            binding.tvBubbleCount.setText(String.valueOf(userInfo.getFollowNum()));
            //首充图标
            if (userInfo.getIsFirstCharge() == 0) {
                // The badge shows only when isFirstCharge is 0; any other value hides it.
                binding.ivBadge.setVisibility(View.VISIBLE);
            } else {
                binding.ivBadge.setVisibility(View.GONE);
            }
            //访客数量
            if (userInfo.getVisitorData() != null) {
                // Visitor data has the form "new_total": for example "3_120" shows 120 as the
                // total and 3 as the new count, while "0_120" hides the new count.
                String data = userInfo.getVisitorData();
                LogUtils.log("访客数", data);
                String[] split = data.split("_");
                int newVisitor = Integer.parseInt(split[0]);
                int totalVisitor = Integer.parseInt(split[1]);
                binding.tvCity.setText(totalVisitor + "");
                if (newVisitor == 0) {
                    binding.tvMessage.setVisibility(View.GONE);
                } else {
                    binding.tvMessage.setVisibility(View.VISIBLE);
                    binding.tvMessage.setText(newVisitor + "");
                }

            } else {
                binding.tvMessage.setVisibility(View.GONE);
                binding.tvCity.setText("0");
            }
            //粉丝数量
            String followData = userInfo.getFollowData();
            LogUtils.log("粉丝数量", followData);
            if (followData != null) {
                LogUtils.log("粉丝", followData);
                // Same "new_total" form for followers, with the new count prefixed by a plus:
                // "5_40" shows 40 and "+5".
                String[] split = followData.split("_");
                int newVisitor = Integer.parseInt(split[0]);
                int totalVisitor = Integer.parseInt(split[1]);
                binding.tvEffectCount.setText(totalVisitor + "");
                if (newVisitor == 0) {
                    binding.tvFollow.setVisibility(View.GONE);
                } else {
                    binding.tvFollow.setVisibility(View.VISIBLE);
                    binding.tvFollow.setText("+" + newVisitor);
                }

            } else {
                // When there is no follow data, the fan count is shown from fansNum and the
                // new-follower label is hidden.
                binding.tvEffectCount.setText(String.valueOf(userInfo.getFansNum()));
                binding.tvFollow.setVisibility(View.GONE);
            }

            //代理入口
            binding.llFooter.setVisibility(userInfo.getIsProxy() == 1 ? View.VISIBLE : View.GONE);
            // The helper sets the gender, country and VIP images; the null argument is left empty
            // for each.
            UserInfoViewHelper.INSTANCE.setGender(binding.ivAvatarFrame, null, userInfo.getGender());
            UserInfoViewHelper.INSTANCE.setCountry(binding.ivRoomIcon, null, userInfo.getCountryCode());
            UserInfoViewHelper.INSTANCE.setVipIcon(binding.ivPrivate, userInfo.getMemberLevel());
            binding.levelView.setExperLevel(userInfo.getExperLevel());
            binding.levelView.setCharmLevel(userInfo.getCharmLevel());
            UserInfoViewHelper.INSTANCE.setErbanNoLevel(binding.ivAvatar, userInfo.getErbanNoLevel());
            // An empty medal string clears the text; otherwise UiUtilsKt draws the medals.
            if (TextUtils.isEmpty(userInfo.getMedalImgStr())) {
                binding.tvStarCount.setText("");
            } else {
                UiUtilsKt.setMedalText(binding.tvStarCount, userInfo.getMedalImgStr());
            }


        } else {
            // Blanks the visible fields; the avatar, badges and levels keep whatever they showed
            // before.
            binding.tvNick.setText("");
            binding.tvTagText.setText(getString(R.string.me_user_id_null));
            binding.tvBubbleCount.setText("0");
            binding.tvEffectCount.setText("0");
            binding.tvStarCount.setText("");
        }


    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    /**
     * The remaining GuildView callbacks only pass this fragment, and any error text, on to a
     * GuildViewHelper method.
     */
    @Override
    public void getModifyPhoneSMSCodeFail(String error) {
        GuildViewHelper.getModifyPhoneSMSCodeFail(this, error);
    }

    @Override
    public void getModifyPhoneSMSCodeSuccess() {
        GuildViewHelper.getModifyPhoneSMSCodeSuccess(this);
    }

    @Override
    public void onBinderPhone() {
        GuildViewHelper.onBinderPhone(this);
    }

    @Override
    public void onBinderPhoneFail(String error) {
        GuildViewHelper.onBinderPhoneFail(this, error);
    }

    @Override
    public void onGuildCreated() {
        GuildViewHelper.onCreateGuild(this);
    }

    @Override
    public void showApplyError(String error) {
        GuildViewHelper.showApplyError(this, error);
    }

    @Override
    public void showKickError(String error) {
        GuildViewHelper.showCreateError(this, error);
    }

    @Override
    public void showJoinError(String error) {
        GuildViewHelper.showJoinError(this, error);
    }

    @Override
    public void showQuitError(String error) {

        GuildViewHelper.showQuitError(this, error);
    }

    @Override
    public void onKickSuccess() {
        GuildViewHelper.onApplySuccess(this);
    }


    @Override
    public void onGuildJoined() {
        GuildViewHelper.onGuildJoined(this);
    }

    @Override
    public void onQuitSuccess() {
        GuildViewHelper.onQuitSuccess(this);
    }


}
