/*
 * Shows a room's consumption ranking with day, week and all-time tabs, fetching rows through
 * RoomRankPresenter. newInstance stores the ranking kind and starting period as arguments.
 * initiate reads them back, builds the adapter and its header, colors the tabs by kind and
 * requests the first list. Each tab click reloads the list through setRankType. showConsumeList or
 * showError then ends the loading state.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.room.avroom.activity.p.RoomRankPresenter;
import com.vellador.xxm.room.avroom.adapter.RoomConsumeListAdapter;
import com.vellador.xxm.room.onlineuser.RoomConsumeView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.List;

@PresenterBinding(RoomRankPresenter.class)
public class RoomRankFragment extends BaseMvpFragment<RoomConsumeView, RoomRankPresenter>
        implements RoomConsumeView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rb_tab_day)
    RadioButton rb_tab_day;
    @BindView(R.id.rb_tab_week)
    RadioButton rb_tab_week;
    @BindView(R.id.rb_tab_all)
    RadioButton rb_tab_all;
    /**
     * Period used for the first load, 1 being day. initiate replaces it with the "dataType"
     * argument, and tab clicks never write back to it.
     */
    private int dataType = 1;
    private RoomConsumeListAdapter rankAdapter;
    private View headerView;
    @BindView(R.id.rl_no_medal)
    RelativeLayout rl_no_medal;

    private RelativeLayout rlBigHeader;
    /**
     * Ranking kind from the "type" argument: 1 and 2 each get their own tab colors and header
     * background, and 0 or less turns loading off.
     */
    private int rankType;
    /**
     * The room that was current when initiate ran. Its uid keys every rank request, and a null
     * room suppresses loading.
     */
    private RoomInfo roomInfo;

    // Reloads the ranking for the given period (1 day, 2 week, 3 all)
    private void setRankType(int type) {
        // Guarded because rankAdapter is only created in initiate.
        if (rankAdapter != null) {
            rankAdapter.dataType = type;
        }
        // Same gate as initiate: without a positive kind and a room, nothing is requested and no
        // loading is shown. For example, rankType 2 with type 3 calls loadRoomRank(uid, 2, 3).
        if (rankType > 0 && roomInfo != null) {
            showLoading();
            getMvpPresenter().loadRoomRank(roomInfo.getUid(), rankType, type);
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        List<RoomConsumeInfo> list = rankAdapter.getData();
        // With no rows there is nothing to read, so it returns before list.get could throw.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        RoomConsumeInfo info = list.get(position);
        rankAdapter.handleItemClick(info);
    }

    /**
     * Stores rankType under "type" and the period under "dataType", the keys initiate reads back.
     */
    public static Fragment newInstance(int rankType, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", rankType);
        bundle.putInt("dataType", type);
        RoomRankFragment richManRoomRankFragment = new RoomRankFragment();
        richManRoomRankFragment.setArguments(bundle);
        return richManRoomRankFragment;
    }

    @Override
    public void showConsumeList(ServiceResult<List<RoomConsumeInfo>> result) {
        // Loading ends on every response, whether it succeeded or not.
        hideStatus();
        Log.e("RoomRankFragment====>", "getRoomRankList==" + result.getData());
        // A failed result or null data leaves the previous rows and the placeholder as they were.
        if (result.isSuccess() && result.getData() != null) {
            // The no-data placeholder shows only for an empty list: size 0 gives VISIBLE, size 3
            // gives GONE.
            rl_no_medal.setVisibility(result.getData().size() > 0 ? View.GONE : View.VISIBLE);
            List<RoomConsumeInfo> data = result.getData();
            rankAdapter.setNewData(data);
        }
    }

    @Override
    public void showError(String error) {
        // Only ends loading; the list keeps its last data.
        hideStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches this fragment as the presenter's view, so the presenter can report back through
        // the RoomConsumeView callbacks.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_rich_man_room_rank;
    }

    @Override
    public void initiate() {
        // A missing "type" gives 0, which turns off loading; a missing "dataType" gives 1, the day
        // period.
        rankType = getArguments().getInt("type", 0);
        dataType = getArguments().getInt("dataType", 1);
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new RoomConsumeListAdapter(getContext());
        headerView = View.inflate(getActivity(), R.layout.layout_ranking_list_beckoning_header, null);
        // The header is set before the adapter is attached, and rlBigHeader is looked up inside it
        // for the per-kind background.
        rankAdapter.setHeaderView(headerView);
        headerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(rankAdapter);
        rankAdapter.rankType = rankType;

        rlBigHeader = headerView.findViewById(R.id.rl_big);
        if (rankType > 0 && roomInfo != null) {
            showLoading();
            getMvpPresenter().loadRoomRank(roomInfo.getUid(), rankType, dataType);
        }
        // Any rankType other than 1 or 2 keeps the layout's default tab colors and header
        // background.
        if (rankType == 1) {
            rb_tab_day.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb));
            rb_tab_week.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb));
            rb_tab_all.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb));
            rlBigHeader.setBackgroundResource(R.drawable.ranking_wealthbg);
        } else if (rankType == 2) {
            rlBigHeader.setBackgroundResource(R.drawable.ranking_charmbg);
            rb_tab_day.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb1));
            rb_tab_week.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb1));
            rb_tab_all.setTextColor(getResources().getColor(R.color.bg_shop_room_ranking_rb1));
        }
        // Row taps go to onItemClicked, which hands the tapped entry to the adapter.
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onItemClicked(adapter, view, position);
        });
    }

    @OnClick({R.id.rb_tab_day, R.id.rb_tab_week, R.id.rb_tab_all})
    public void onClick(View view) {
        // Maps the three tabs to periods 1, 2 and 3; any other id does nothing.
        switch (view.getId()) {
            case R.id.rb_tab_day:
                setRankType(1);
                break;
            case R.id.rb_tab_week:
                setRankType(2);
                break;
            case R.id.rb_tab_all:
                setRankType(3);
                break;
        }
    }
}
