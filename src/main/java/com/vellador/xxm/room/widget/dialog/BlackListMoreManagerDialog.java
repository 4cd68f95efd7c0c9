/*
 * Shows a centred dialog listing choices taken from the comma-separated "amount" argument, with at
 * most one choice marked as selected. On confirm, it sends a kick, mute or blacklist request for
 * "account", chosen by comparing the "title" argument against localized strings. The click
 * listener stores the tapped index in selectedPosition and redraws the list. The adapter then
 * reads that index to draw the marks and to fill selectedItem. The confirm handler maps the same
 * index into a fixed array of duration codes for the request.
 */
package com.vellador.xxm.room.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.Arrays;
import java.util.List;

public class BlackListMoreManagerDialog extends BaseDialog {
    /**
     * Comma-separated option labels, one list row each, in order. Row order matters because the
     * row index is later used to pick a code in onViewClicked.
     */
    private String amount;
    private String title;
    private String account;
    private int roomId;



    @BindView(R.id.rv_select_button)
    RecyclerView rv_select_button;

    @BindView(R.id.tv_title_tips)
    TextView tv_title_tips;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    /**
     * -1 means nothing is chosen yet, and confirming does nothing while it stays -1.
     */
    private int selectedPosition = -1;
    /**
     * Filled by the adapter when it binds the selected row, not by the click listener, so the log
     * in the listener shows the value from before the tap.
     */
    private String selectedItem;
    private TurntableAdapter adapter;

    public static BlackListMoreManagerDialog newInstance() {
        BlackListMoreManagerDialog tDialog = new BlackListMoreManagerDialog();
        return tDialog;
    }


    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Inflated against the window content view without attaching, so the layout params resolve
        // but DialogFragment does the attaching.
        View view = inflater.inflate(R.layout.dialog_user_info_more_manager, (ViewGroup)window.findViewById(android.R.id.content), false);
        unbinder = ButterKnife.bind(this, view);
        // newInstance sets no arguments, so the caller must attach a Bundle with amount, title,
        // account and roomId before showing; amount in particular must be non-null for the split
        // below.
        Bundle bundle = getArguments();
        amount = bundle.getString("amount");
        title = bundle.getString("title");
        account = bundle.getString("account");
        roomId = bundle.getInt("roomId");
        // Colour 0 is fully transparent, so only the inflated layout is visible around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // A span count of 1 makes the grid a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_select_button.setLayoutManager(gridLayoutManager);
        // For example, "a,b,c" gives rows at positions 0, 1 and 2; an empty string still yields
        // one row with empty text.
        String[] amounts = amount.split(",");
        List<String> items = Arrays.asList(amounts);
        adapter = new TurntableAdapter(items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.logInfoChunked("BlackListMoreManagerDialog", "posiont=: " + position);
                // Redrawing every row clears the previous mark, which keeps the selection to a
                // single row.
                selectedPosition = position;
                Log.e("selectype=3======>",""+selectedItem);
                BlackListMoreManagerDialog.this.adapter.notifyDataSetChanged();
            }
        });
        rv_select_button.setAdapter(adapter);
        tv_title_tips.setText(title);


        return view;
    }

    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.ItemViewHolder> {

        public TurntableAdapter(List<String> data) {
            super(R.layout.item_back_list_more_manager, data);
        }

        @Override
        protected void convert(ItemViewHolder holder, String item) {
            holder.messageView.setText(item);
        }

        /**
         * Lets the base class bind first, so convert has set the row text before the selection
         * mark is decided.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (selectedPosition == position) {
                holder.selectView.setImageResource(R.mipmap.ic_selete);
                // Reads the text that convert just set, so selectedItem follows the label of the
                // marked row once it is bound.
                selectedItem = holder.messageView.getText().toString();
            } else {
                holder.selectView.setImageResource(R.mipmap.ic_unselete);

            }
        }

        class ItemViewHolder extends BaseViewHolder {

            TextView messageView;
            ImageView selectView;

            public ItemViewHolder(View view) {
                super(view);
                messageView = view.findViewById(R.id.tv_message);
                selectView = view.findViewById(R.id.iv_selete);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and the click listener; a second unbind on the same binder would
        // throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
            LogUtil.logInfoChunked("BlackListMoreManagerDialog", ":selectype= "+selectedItem);
            if (selectedPosition == -1) {
                return;
            }

            // The action depends on title matching a localized string exactly; any title that
            // matches neither string falls through to blacklisting.
            if (getContext().getString(R.string.out_room_time).equals(title)) {
                // Row 0 sends "1", row 1 sends "2" and row 2 sends "3", so this title needs an
                // amount list of no more than three entries.
                String[] arrayNoTalk = new String[]{"1", "2", "3"};
                SocketHandleMsgManager.get().kickMember(account, arrayNoTalk[selectedPosition], new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(R.string.toask_network_tips);
                    }

                    @Override
                    public void onResponse(SafeJson response) {
                        IMReportBean imReportBean = new IMReportBean(response);
                        if (imReportBean.getReportData().errno != 0) {
                            ToastUtils.showShort(imReportBean.getReportData().errmsg);
                        } else {
                            ToastUtils.showShort(R.string.operate_success);
                        }
                    }
                });
                // Dismisses as soon as the request is sent; the toast from the callback appears
                // after the dialog has closed.
                dismiss();
            } else if (getContext().getString(R.string.allowd_speak_title).equals(title)) {
                String[] arrayNoTalk = new String[]{"1", "2", "3"};
                SocketHandleMsgManager.get().notTalkMember(account, arrayNoTalk[selectedPosition], roomId + "", 0, new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(R.string.toask_network_tips);
                    }

                    @Override
                    public void onResponse(SafeJson safeJson) {
                        // This response reports success through code 200 and carries its error
                        // text in "message", unlike the errno/errmsg report used by the other two
                        // branches.
                        if (safeJson.getIntOrMinusOne("code") != 200) {
                            ToastUtils.showShort(safeJson.getStringOrEmpty("message"));
                        } else {
                            ToastUtils.showShort(R.string.operate_success);
                        }
                    }
                });
                dismiss();
            } else {
                // The codes start at "0", so row 0 sends "0" and row 5 sends "5"; up to six rows
                // map here.
                String[] arrayBlackList = new String[]{"0", "1", "2", "3", "4", "5"};
                SocketHandleMsgManager.get().markBlackList(account, true, arrayBlackList[selectedPosition], new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                        ToastUtils.showShort(R.string.toask_network_tips);
                    }

                    @Override
                    public void onResponse(SafeJson response) {
                        IMReportBean imReportBean = new IMReportBean(response);
                        if (imReportBean.getReportData().errno == 0) {
                            ToastUtils.showShort(R.string.user_info_more_08);
                        } else {
                            ToastUtils.showShort(imReportBean.getReportData().errmsg);
                        }
                        // In this branch dismiss runs inside the callback, so the dialog stays
                        // open until a response arrives; it does not close on error.
                        dismiss();
                    }
                });

            }



    }


}
