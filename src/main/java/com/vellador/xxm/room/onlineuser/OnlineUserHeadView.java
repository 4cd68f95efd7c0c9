/*
 * Header view for an online-user list. It inflates its own layout, shows a vertical VIP member
 * list through OnlineUserAdapter, and keeps a car adapter. All clicks go to one
 * OnlineUserHeadListener as type codes: 0 for change room, 1 for a car, 2 for a member and 3 for
 * the VIP header. The members field mirrors the VIP rows for position lookups, appends and removal
 * by account. updateMembers and setNotifyData change that list and refresh the adapter. release
 * must be called by the owner to drop adapters and the listener.
 */
package com.vellador.xxm.room.onlineuser;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.room.avroom.adapter.OnlineUserAdapter;
import com.vellador.xxm.room.avroom.adapter.OnlineUserCarAdapter;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.room.bean.OnlineChatMemberv2;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class OnlineUserHeadView extends LinearLayout {

    private OnlineUserCarAdapter carAdapter;
    private OnlineUserAdapter vipAdapter;
    /**
     * Positions in this list must line up with the VIP adapter rows, because onVipItemClick reads
     * the uid at the clicked adapter position.
     */
    private List<OnlineChatMemberv2> members = new ArrayList<>();
    private Context context;
    private TextView changeRoomView, generalTitleView;
    private LinearLayout carEmptyView, vipEmptyView;
    private RecyclerView vipListView;
    private RelativeLayout vipHeadView;
    private SmartRefreshLayout refreshLayout;

    public OnlineUserHeadView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated directly into this view, so the findViewById calls that follow
        // search its children.
        inflate(context, R.layout.ly_online_user_head, this);
        changeRoomView = findViewById(R.id.tv_change_room);
        generalTitleView = findViewById(R.id.tv_general_title);
        carEmptyView = findViewById(R.id.ll_car_empty);
        vipEmptyView = findViewById(R.id.ll_vip_list_empty);
        vipListView = findViewById(R.id.rv_vip_list);
        vipHeadView = findViewById(R.id.fr_vip_head);
        refreshLayout = findViewById(R.id.srl_refresh);
        DensityUtil.dip2px(context, 10);
        LinearLayoutManager carLayoutManager = new LinearLayoutManager(context);
        carLayoutManager.setOrientation(HORIZONTAL);
        carAdapter = new OnlineUserCarAdapter();
        carAdapter.setOnItemClickListener((adapter, view, position) -> onCarItemClick(adapter, view, position));
        LinearLayoutManager vipLayoutManager = new LinearLayoutManager(context);
        vipLayoutManager.setOrientation(RecyclerView.VERTICAL);
        vipListView.setLayoutManager(vipLayoutManager);
        vipAdapter = new OnlineUserAdapter(2);
        vipListView.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> onVipItemClick(adapter, view, position));

        changeRoomView.setOnClickListener(v -> onChangeRoomClick(v));
        vipHeadView.setOnClickListener(v -> onVipHeadClick(v));
    }

    private void onCarItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The car URL is taken from the car adapter's own data at the clicked position and
        // reported with type 1.
        GiftCarDTOSModel model = carAdapter.getData().get(position);
        listener.onCarSelected(1, model.getCarUrl());
    }

    private void onVipItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (listener != null) {
            // Reports type 2 with the uid of the member at the clicked row.
            listener.onMemberSelected(2, members.get(position).getUid());
        }
    }

    private void onChangeRoomClick(View view) {
        if (listener != null) {
            listener.onActionClick(0);
        }
    }

    private void onVipHeadClick(View view) {
        if (listener != null) {
            listener.onActionClick(3);
        }
    }
    /** 需要手动调用进行释放*/
    public void release(){
        if(vipAdapter != null){
            vipAdapter.setOnItemClickListener(null);
            vipAdapter.release();
            vipAdapter = null;
        }
        if(carAdapter != null){
            carAdapter.setOnItemClickListener(null);
            carAdapter = null;
        }
        setOnViewListener(null);
    }

    /**
     * 更新VIP列表
     */
    public void updateMembers(List<OnlineChatMemberv2> members, Boolean reLoading) {
        Log.e("setListData=====>>", "" + members.size());
        // A reload with an empty list shows the empty view and stops. An empty list without a
        // reload falls through both branches and leaves the current display unchanged.
        if (reLoading && CollectionUtils.isEmpty(members)) {
            vipListView.setVisibility(GONE);
            vipEmptyView.setVisibility(VISIBLE);
            return;
        }
        if (null != vipAdapter && !CollectionUtils.isEmpty(members)) {
            vipListView.setVisibility(VISIBLE);
            vipEmptyView.setVisibility(GONE);
            // On a reload this.members becomes the caller's list and is handed to the adapter. The
            // append path only calls notifyDataSetChanged, so appended members appear only while
            // the adapter's data is this same list.
            if (reLoading) {
                this.members.clear();
                this.members = members;
                vipAdapter.setNewData(members);
            } else {
                this.members.addAll(members);
                vipAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置是否显示通用标题
     *
     * @param show 是否显示
     */
    public void setGeneralTitle(Boolean show) {
        // A null Boolean would fail when it is unboxed here.
        generalTitleView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 仅打印列表大小
     */
    public void setListData(List<GiftCarDTOSModel> list) {
        Log.e("setListData=====>>", "" + list.size());
    }

    /**
     * Removes every member whose account equals the given one, using Objects.equals so null
     * accounts compare without error. Removal goes through the iterator so the list can shrink
     * during the loop, and the adapter is notified once at the end. Nothing happens while
     * vipAdapter is released or the list is empty.
     */
    public void setNotifyData(String account) {
        Log.e("setListData=====>>", "" + members.size());
        if (null != vipAdapter && !CollectionUtils.isEmpty(members)) {
            ListIterator<OnlineChatMemberv2> mListIterator = members.listIterator();
            while (mListIterator.hasNext()) {
                IMChatRoomMember member = mListIterator.next();
                if (member != null && Objects.equals(member.getAccount(), account)) {
                    mListIterator.remove();
                }
            }
            vipAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The first int on each callback is the type code the view sends: 0 or 3 for actions, 2 for
     * members and 1 for cars.
     */
    public interface OnlineUserHeadListener {

        void onActionClick(int type);

        void onMemberSelected(int type, int uid);

        void onCarSelected(int type, String carUrl);
    }

    /**
     * Set through setOnViewListener and cleared to null by release.
     */
    private OnlineUserHeadListener listener;


    public void setOnViewListener(OnlineUserHeadListener listener) {
        this.listener = listener;
    }
}
