/*
 * Shows a bottom-anchored dialog listing the gifts of one prize pool in a three-column grid.
 * Callers build it with newInstance, whose "doDrawType" argument initView turns into drawType and
 * into the starting selectedPool. loadPrizePool sends the current user's uid and ticket together
 * with selectedPool, and its callback fills the adapter. The segment listener changes
 * selectedPool, reloads the list and swaps the tab image, so the request and the artwork follow
 * the same field.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dld.view.SegmentedControlView;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.egg.adapter.PoundPrizePoolAdapter;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PoundPrizePoolDialog extends BaseDialog {

    @BindView(R.id.rv_pay_income_list)
    RecyclerView rvPayIncomeList;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.scv)
    SegmentedControlView scv;
    @BindView(R.id.ll_prize_pool)
    LinearLayout llPrizePool;
    @BindView(R.id.iv_pool_tab)
    ImageView ivPoolTab;
    Unbinder unbinder;
    private PoundPrizePoolAdapter adapter;
    /**
     * A value of 1 selects the small artwork and starts on pool 1; any other value selects the big
     * artwork and pool 2.
     */
    private int drawType;
    private DialogManager loadingDialog;
    /**
     * Sent as the "doDrawType" request parameter. 2 shows the normal tab image and 1 the gold one.
     */
    private int selectedPool=2;

    public PoundPrizePoolDialog() {

    }

    /**
     * Stores the title and draw type in the fragment arguments so they are restored if the
     * framework re-creates the dialog.
     */
    public static PoundPrizePoolDialog newInstance(String title, int drawType) {
        PoundPrizePoolDialog dialogFragment = new PoundPrizePoolDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", title);
        bundle.putInt("doDrawType", drawType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Shows the dialog with no tag.
     */
    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    /**
     * Shows a progress dialog, then requests the pool named by selectedPool; for example,
     * selectedPool 1 sends doDrawType=1. Both callbacks dismiss the progress dialog, and only a
     * successful result replaces the list, so a failure keeps the old items.
     */
    private void loadPrizePool() {
        loadingDialog = new DialogManager(getContext());
        loadingDialog.showProgressDialog(getActivity(),getString( R.string.loading_toast_02));
        Map<String, String> map = CommonParams.getDefaultParams();
        // uid and ticket are read from the auth core at call time, so each request carries the
        // current login.
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        LogUtil.logInfoChunked("getData", ": doDrawType"+selectedPool);
        map.put("doDrawType",""+selectedPool);
        OkHttpManager.getInstance().getRequest(UriProvider.getPoundEggPrizePool(), map, new OkHttpManager.ResponseCallback<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onError(Exception e) {
                loadingDialog.dismissDialog();
            }

            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                loadingDialog.dismissDialog();
                if (response.isSuccess()) {
                    adapter.setNewData(response.getData());
                }
            }
        });
    }

    private void initView() {
        if(getArguments()!=null){
            drawType=getArguments().getInt("doDrawType");
            // For example, drawType 1 starts on pool 1 and drawType 2 on pool 2. Without arguments
            // the field default of 2 stays.
            selectedPool=drawType==1?1:2;
            llPrizePool.setBackground(getResources().getDrawable(drawType==1?R.drawable.ic_prize_pool_small:R.drawable.ic_prize_pool_big));
        }
        List<com.dld.view.SegmentItem> list = new ArrayList<>();
        list.add(new com.dld.view.SegmentItem("黄金奖池"));
        list.add(new com.dld.view.SegmentItem("幸运奖池"));
        scv.setItems(list);
        scv.setOnSegItemClickListener(new SegmentedControlView.OnSegmentSelectedListener() {
            @Override
            public void onSegmentSelected(com.dld.view.SegmentItem entity, int position) {
                // The first segment maps to pool 2 and any other position to pool 1. The reload
                // then sends the new value.
                selectedPool=position==0?2:1;
                loadPrizePool();
                if(drawType==1){
                    ivPoolTab.setBackground(getResources().getDrawable(selectedPool==2?R.drawable.ic_pool_tab_normal_small:R.drawable.ic_pool_tab_gold_small));
                }else{
                    ivPoolTab.setBackground(getResources().getDrawable(selectedPool==2?R.drawable.ic_pool_tab_normal_big:R.drawable.ic_pool_tab_gold_big));
                }
            }
        });

        ivClose.setOnClickListener(v -> onCloseClick(v));
        rvPayIncomeList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPayIncomeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 15dp, converted to pixels for the screen density, below every grid cell.
                outRect.bottom = DensityUtil.dip2px(getActivity(), 15);
            }
        });

        adapter=new PoundPrizePoolAdapter();
        rvPayIncomeList.setAdapter(adapter);
        // selectedPool has already been derived from drawType above, so the tab image matches
        // the pool that is loaded first.
        if(drawType==1){
            ivPoolTab.setBackground(getResources().getDrawable(selectedPool==2?R.drawable.ic_pool_tab_normal_small:R.drawable.ic_pool_tab_gold_small));
        }else{
            ivPoolTab.setBackground(getResources().getDrawable(selectedPool==2?R.drawable.ic_pool_tab_normal_big:R.drawable.ic_pool_tab_gold_big));
        }
    }


    private void onCloseClick(View v) {
        dismiss();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        final View decorView = window.findViewById(android.R.id.content);
        // The layout is inflated against the window's content view without attaching it; binding
        // must follow before initView touches any bound view.
        View contentView = inflater.inflate(R.layout.dialog_pound_egg_prize_pool, (ViewGroup) decorView, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The transparent background leaves only the layout's drawables visible. The window spans
        // the full width, wraps its height and sits at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.NoAnimationDialog);

        setCancelable(true);

        initView();
        // Repeats initView's mapping. Without arguments drawType is 0, so this still yields pool 2
        // before the first request reads it.
        selectedPool=drawType==1?1:2;
        loadPrizePool();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and dismisses the latest progress dialog, so it does not outlive
        // the view.
        unbinder.unbind();
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public int show(FragmentTransaction manager, String tag) {

        manager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        manager.add(this, tag).addToBackStack(null);
        return manager.commit();
    }

}
