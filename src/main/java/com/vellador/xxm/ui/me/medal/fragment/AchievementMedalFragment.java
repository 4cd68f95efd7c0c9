/*
 * Shows the achievement medals passed to newInstance in a two-column grid, or an empty-state
 * layout when the list is null or empty. With type "MedalActivity" a tap opens a medal detail
 * dialog. Any other type toggles a single selection and publishes it on EventBus as a StringPair
 * of image URL and id, or two nulls on deselect. It then posts Marker so the activity medal list
 * clears its choice, while a Placeholder from that list clears this one. A CodeMessage writes an
 * upgrade into the medal last tapped.
 */
package com.vellador.xxm.ui.me.medal.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.ui.me.medal.adapter.AchievementMedalAdapter;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.medal.detail.MedalDetailDialog;
import com.vellador.xxm.ui.holder.model.CodeMessage;
import com.vellador.xxm.ui.holder.model.Marker;
import com.vellador.xxm.ui.holder.model.Placeholder;
import com.vellador.xxm.ui.holder.model.StringPair;
import com.vellador.xxm.ui.medal.presenter.MedalPresenter;
import com.vellador.xxm.ui.medal.view.MedalView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 勋章
 */
@PresenterBinding(MedalPresenter.class)
public class AchievementMedalFragment extends BaseMvpFragment<MedalView, MedalPresenter> implements MedalView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_no_medal)
    RelativeLayout rl_no_medal;

    private AchievementMedalAdapter adapter;

    private String type;

    private List<MedalBean.AchievementMedalBean> medalList;

    /**
     * Medal from the most recent tap; upGearsEvent writes the upgrade result into it.
     */
    private MedalBean.AchievementMedalBean selectedMedal;


    /**
     * The list is stored as a Serializable, so it must be a Serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static AchievementMedalFragment newInstance(String type, List<MedalBean.AchievementMedalBean> achievementMedalBeanList) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("achievementMedalBeanList", (Serializable) achievementMedalBeanList);
        AchievementMedalFragment fragment = new AchievementMedalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_achievement_medal;
    }

    /**
     * 取消佩戴公有勋章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void achievementMedalStateEvent(Placeholder event) {

        if (adapter == null) {
            return;
        }

        // Clearing flags on the adapter's own data list and then notifying it redraws every check
        // mark as unchecked.
        List<MedalBean.AchievementMedalBean> achievementMedalBeanList = adapter.getData();

        if (CollectionUtils.isEmpty(achievementMedalBeanList)) {
            return;
        }

        int size = achievementMedalBeanList.size();

        for (int i = 0; i < size; i++) {

            achievementMedalBeanList.get(i).isSelected = false;

        }

        adapter.notifyDataSetChanged();

    }


    @Override
    public void initiate() {

        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        type = getArguments().getString("type");
        medalList = (List<MedalBean.AchievementMedalBean>) getArguments().getSerializable("achievementMedalBeanList");

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, LinearLayoutManager.VERTICAL, false));
        adapter = new AchievementMedalAdapter(type);
        mRecyclerView.setAdapter(adapter);


        if (medalList != null && medalList.size() > 0) {

            // For a null or empty list setNewData is skipped, leaving the adapter empty and the
            // placeholder visible.
            adapter.setNewData(medalList);

            rl_no_medal.setVisibility(View.GONE);
        } else {
            rl_no_medal.setVisibility(View.VISIBLE);

        }

        adapter.setOnItemClickListener((ada, view, position) -> {
            onItemClick(ada, view, position);
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions last from onCreate to onDestroy and are delivered on the main thread; the
        // selection-clearing handler returns early if initiate has not yet built the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showMedal(MedalBean medalBean) {

    }

    private void onItemClick(BaseQuickAdapter ada, View view, int position) {
        List<MedalBean.AchievementMedalBean> achievementMedalBeanList = adapter.getData();

        if (CollectionUtils.isEmpty(achievementMedalBeanList)) {
            return;
        }
        // The old flag is read before the loop below clears every entry. Tapping a selected medal
        // therefore finds true and deselects it, while tapping another finds false and selects it
        // alone.
        boolean isSelect = achievementMedalBeanList.get(position).isSelected;


        selectedMedal = achievementMedalBeanList.get(position);

        if (type != null && type.equals("MedalActivity")) {
            // The detail dialog receives the medal's id, current gears, gross and gear parameters.
            MedalDetailDialog.newInstance(selectedMedal.getMedalId(), selectedMedal.getGears(), selectedMedal.getGross(), selectedMedal.getGearsParams()).show(getFragmentManager(), "AchievenmentMedalDialog");
        } else {
            int size = achievementMedalBeanList.size();
            for (int i = 0; i < size; i++) {
                achievementMedalBeanList.get(i).isSelected = false;
            }
            if (!isSelect) {
                selectedMedal.isSelected = true;
                EventBus.getDefault().post(new StringPair(selectedMedal.getImageUrl(), String.valueOf(selectedMedal.getMedalId())));
            } else {
                selectedMedal.isSelected = false;
                EventBus.getDefault().post(new StringPair(null, null));
            }
            adapter.notifyDataSetChanged();

            // Marker tells the activity medal list to clear its selection.
            EventBus.getDefault().post(new Marker());
        }

    }

    /**
     * 勋章升级后刷新当前勋章
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upGearsEvent(CodeMessage codeMessage) {
        Log.e("upGearsEvent====>>", "upGearsEvent");
        // The code becomes the new gear count and the message the new image URL; activation state
        // 0 hides the red dot when the list is redrawn.
        selectedMedal.setGears(codeMessage.getCode());
        selectedMedal.setActivationState(0);
        selectedMedal.setImageUrl(codeMessage.getMessage());

        adapter.notifyDataSetChanged();


        Log.e("upGearsEvent====>>", "Gears=" + selectedMedal.getGears());
    }


}
