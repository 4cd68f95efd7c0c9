/*
 * Shows the result of opening a red packet, taken from the ReceiveRedPacketModel that newInstance
 * stores in the arguments. onCreateView styles the dialog window and binds the view fields with
 * ButterKnife. It then fills in the sender's avatar, nick and gender icon, the gold this user
 * received, and the claimed-of-total count. When anyone is listed, it also shows a list of
 * receivers. onDestroyView releases the bindings made in onCreateView.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.model.ReceiveRedPacketModel;
import com.vellador.xxm.utils.ImageLoader;

/**
 * <p> 开红包结果弹框</p>: the share the user took, the sender, how many shares are gone and who
 * took them.
 */
public class OpenRedPacketDialog extends BaseDialog {
    ImageView ivClose;
    ImageView ivHead;
    TextView tvName;
    TextView tvCoin;
    TextView tvGetNum;
    RecyclerView recyclerView;
    LinearLayout llPacketList;
    RelativeLayout rlPacketBg;
    ImageView ivSex;

    private Unbinder unbinder;

    public static OpenRedPacketDialog newInstance(ReceiveRedPacketModel model) {
        OpenRedPacketDialog fragment = new OpenRedPacketDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments under "model" so that onCreateView can read it back, including
        // after the fragment is recreated.
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only to supply layout params; attachToRoot false
        // leaves it to the dialog to add the view.
        View view = inflater.inflate(R.layout.dialog_open_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A fully transparent window background means only the layout's own shapes show, and the
        // wrap-content size keeps the window to the card.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        // The view fields are null until this call, so every use of them comes after it.
        unbinder = ButterKnife.bind(this, view);
        ReceiveRedPacketModel model = (ReceiveRedPacketModel) getArguments().getSerializable("model");
        ivClose.setOnClickListener(v -> dismiss());
        ImageLoader.loadCenterCrop(getActivity(), model.getAvatar(), ivHead, R.drawable.ic_circle_avatar_default);
        tvName.setText(model.getNick());
        // Gender "1" picks ic_gender_1; anything else, null included, picks ic_gender_2.
        ivSex.setImageResource("1".equals(model.getGender()) ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        tvCoin.setText(String.valueOf(model.getReceiveGoldNum()));
        // The received and sent counts fill the two arguments of red_packet_get_num, in that
        // order.
        tvGetNum.setText(getString(R.string.red_packet_get_num, model.getReceiveNum(), model.getSendNum()));
        // A null or empty receiver list hides the whole list section instead of showing an empty
        // list.
        if (model.getReceiveList() == null || model.getReceiveList().isEmpty()) {
            llPacketList.setVisibility(View.GONE);
        } else {
            llPacketList.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter<ReceiveRedPacketModel.Receiver, BaseViewHolder> adapter =
                    new BaseQuickAdapter<ReceiveRedPacketModel.Receiver, BaseViewHolder>(R.layout.item_red_packet_receiver) {
                        @Override
                        protected void convert(BaseViewHolder helper, ReceiveRedPacketModel.Receiver item) {
                            ImageLoader.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar), true);
                            helper.setText(R.id.tv_nick, item.getNick());
                            helper.setText(R.id.tv_gold, String.valueOf(item.getGoldNum()));
                        }
                    };
            recyclerView.setAdapter(adapter);
            adapter.setNewData(model.getReceiveList());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make unbind run at most once per bound view, since the fields
        // are bound again on each onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
