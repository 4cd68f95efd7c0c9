/*
 * Builds a list of waiting members' nicks when the view is created and shows the count in the
 * title. The list is read once from AvRoomDataManager's mic-in-list map. ButterKnife binds the
 * fields in onCreateView and releases them in onDestroyView.
 */
package com.vellador.xxm.room.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.manager.AvRoomDataManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

/**
 * 排麦列表: the members waiting for a seat (AvRoomDataManager's mic-in-list), by nick; the submit
 * button closes it.
 */
public class MicInListDialog extends BaseDialog {

    @BindView(R.id.tv_mic_in_list_dialog_title)
    TextView tvMicInListDialogTitle;
    @BindView(R.id.rv_mic_in_list_dialog)
    SwipeMenuRecyclerView rvMicInListDialog;
    @BindView(R.id.bu_mic_in_list_dialog_submit)
    Button buMicInListDialogSubmit;

    /**
     * Set only once onCreateView has run.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mic_in_list, container, false);
        // Binding must come before any use of the annotated fields below. Those fields are null
        // until this call.
        unbinder = ButterKnife.bind(this, view);
        ArrayList<String> nicks = new ArrayList<>();
        // This is a snapshot, so members who join or leave the queue later do not appear until the
        // dialog is recreated. The order follows the map's iteration order.
        for (SafeJson waiting : AvRoomDataManager.get().mMicInListMap.values()) {
            // An entry without a nick adds an empty string, so the row still appears and is
            // counted in the title.
            nicks.add(waiting.getStringOrEmpty("nick"));
        }
        // The title format gets the number of entries. An empty queue shows a count of 0 and an
        // empty list.
        tvMicInListDialogTitle.setText(getString(R.string.mic_in_list_title, nicks.size()));
        rvMicInListDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMicInListDialog.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mic_in_list, nicks) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_mic_in_list_nick, item);
            }
        });
        buMicInListDialogSubmit.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a view torn down before onCreateView finished binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
