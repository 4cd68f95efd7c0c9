/*
 * A bottom sheet that, when its view is created, posts the current room id and a draw type to the
 * last-batch draw record endpoint and lists the result. The reply, or an empty list on any error,
 * goes through show, which merges draws per winner and gift, sorts them by total count and fills
 * the adapter. The empty text appears when no rows remain.
 */
package com.vellador.xxm.room.egg.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftNoticeInfo;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜: the room's recent winners, most wins first.
 */
public class PoundEggRankListDialog extends BaseDialog {

    private BaseQuickAdapter<GiftNoticeInfo, BaseViewHolder> adapter;
    private TextView emptyView;

    /**
     * The keys "KEY_TITLE" and "doDrawType" must match what onCreateView and loadRecords read
     * back; a null title falls back to the ranking string.
     */
    public static PoundEggRankListDialog newInstance(String title, int drawType) {
        PoundEggRankListDialog dialog = new PoundEggRankListDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_TITLE", title);
        bundle.putInt("doDrawType", drawType);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflated against the window's content view so the root's layout params resolve, but not
        // attached to it.
        View view = inflater.inflate(R.layout.dialog_pound_egg_records, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent background, full width and bottom gravity make the dialog sit as a sheet
        // along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        String title = getArguments() == null ? null : getArguments().getString("KEY_TITLE");
        ((TextView) view.findViewById(R.id.tv_title)).setText(title == null ? getString(R.string.prize_claw_ranking) : title);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<GiftNoticeInfo, BaseViewHolder>(R.layout.item_pound_egg_record) {
            @Override
            protected void convert(BaseViewHolder helper, GiftNoticeInfo item) {
                helper.setText(R.id.tv_nick, item.getName());
                helper.setText(R.id.tv_gift_name, item.getGiftName() + " x" + item.getGiftNum());
            }
        };
        recyclerView.setAdapter(adapter);
        // The request starts once per view creation, after the adapter exists, which show needs.
        loadRecords();
        return view;
    }

    private void loadRecords() {
        Map<String, String> params = CommonParams.getDefaultParams();
        // With no current room, the roomId parameter is sent empty.
        params.put("roomId", AvRoomDataManager.get().mCurrentRoomInfo != null ? (AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() + "") : "");
        // The draw type defaults to 1 when the arguments or the key are missing.
        params.put("type", String.valueOf(getArguments() == null ? 1 : getArguments().getInt("doDrawType", 1)));
        OkHttpManager.getInstance().doPostRequest(UriProvider.lastBatchUserDrawRecord(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<GiftNoticeInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed request shows the empty state rather than an empty list with no
                        // text.
                        show(new ArrayList<>());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<GiftNoticeInfo>> response) {
                        show(response != null && response.getData() != null ? response.getData() : new ArrayList<>());
                    }
                });
    }

    private void show(List<GiftNoticeInfo> draws) {
        // The reply may arrive after the dialog has closed; in that case nothing is touched.
        if (adapter == null || !isAdded()) {
            return;
        }
        List<GiftNoticeInfo> rows = rows(draws);
        adapter.setNewData(rows);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** One row per winner and gift with the count of that gift won, most first. */
    private static List<GiftNoticeInfo> rows(List<GiftNoticeInfo> draws) {
        // LinkedHashMap keeps keys in the order of each key's first draw; the sort below is
        // stable, so equal totals keep that order.
        Map<String, GiftNoticeInfo> byWinner = new LinkedHashMap<>();
        for (GiftNoticeInfo draw : draws) {
            // Keyed by uid and gift name, so one winner with two different gifts gets two rows.
            String key = draw.uid + "|" + draw.giftName;
            GiftNoticeInfo row = byWinner.get(key);
            if (row == null) {
                // A fresh row takes the first draw's uid, nick and gift name; counts are added
                // into it, so the reply's objects are left unchanged.
                row = new GiftNoticeInfo();
                row.uid = draw.uid;
                row.nick = draw.nick;
                row.giftName = draw.giftName;
                byWinner.put(key, row);
            }
            // Example: A wins X ×2, B wins Y ×5, then A wins X ×4, which gives rows A X 6 and then
            // B Y 5.
            row.giftNum += draw.giftNum;
        }
        List<GiftNoticeInfo> out = new ArrayList<>(byWinner.values());
        // Sorted by summed count, highest first.
        out.sort((a, b) -> b.giftNum - a.giftNum);
        return out;
    }
}
