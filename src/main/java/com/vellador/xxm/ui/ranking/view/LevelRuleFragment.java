package com.vellador.xxm.ui.ranking.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.presenter.rankinglist.IRankingListView;
import com.vellador.xxm.presenter.rankinglist.RankingListPresenter;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.UserLevelBinding;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.UserLevelInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

@PresenterBinding(RankingListPresenter.class)
public class LevelRuleFragment extends BaseMvpFragment<IRankingListView,RankingListPresenter>
        implements View.OnClickListener
        ,IRankingListView {


    private UserLevelBinding binding;
    private boolean charmMode;

    /**
     * charmMode picks the charm level rules when true and the experience rules when false. It
     * travels as the "isCharm" argument.
     */
    public static Fragment newInstance(boolean charmMode){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCharm", charmMode);
        Fragment fragment = new LevelRuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getUserLevelFail(String message) {
        toast(message);
    }

    @Override
    public void getUserLevelSuccess(UserLevelInfo levelInfo) {
        binding.setUserLevel(levelInfo);
        // Joins tips_01, the remaining gold count and tips_02 with spaces, e.g. "<tips_01> 500
        // <tips_02>".
        binding.idText.setText(getString(R.string.rank_rule_tips_01)+" "+levelInfo.getLeftGoldNum()+" "+getString(R.string.rank_rule_tips_02));
    }

    @Override
    public void initiate() {

        // The cached login user fills the name and level before the request returns. With no
        // cached user these stay unset and only the request result fills the page.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo!=null){
            binding.nickNameView.setText(userInfo.getNick());
            if (charmMode){
                binding.levelView.setCharmLevel(userInfo.getCharmLevel());
            }else {
                binding.levelView.setExperLevel(userInfo.getExperLevel());
            }
        }
        // The endpoint follows the same mode as the level shown above, so both parts of the page
        // match.
        getMvpPresenter().getUserLevel(charmMode? UriProvider.levelCharmGet():UriProvider.levelExeperienceGet());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onFindViews() {
        binding = androidx.databinding.f_2.a(mRootView);
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        if (bundle!=null){
            // A missing argument means experience mode.
            charmMode = bundle.getBoolean("isCharm",false);
        }
    }

    @Override
    public void onSetListener() {
        binding.setClickListener(this);
        // The layout also reads the mode through its flag.
        binding.setFlag(charmMode);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_grade_newrule;
    }

    @Override
    public void setupFailView(String message) {
        IRankingListView.super.setupFailView(message);
    }

    @Override
    public void setupSuccessView(List<RankingInfo> list) {
        IRankingListView.super.setupSuccessView(list);
    }
}
