/*
 * Presents role actions for one room user: room manager, ordinary visitor or black list. The
 * caller passes a comma-separated option list, a title and the target account as arguments.
 * onCreateView binds the views, works out the user's current role and fills a single-column list
 * whose adapter marks one row as selected. The adapter preselects the row matching the current
 * role and turns the selected row's label into selectedType. The OK handler reads that value to
 * either post a black-list event or call markManager, closing the dialog afterwards. onDestroyView
 * releases the view bindings.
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
import com.vellador.xxm.room.avroom.event.RoomBlackListEvent;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoMoreManagerDialog extends BaseDialog {
    private Unbinder unbinder;

    public static UserInfoMoreManagerDialog newInstance() {
        return new UserInfoMoreManagerDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_user_info_more_manager, (ViewGroup) window.findViewById(android.R.id.content), false);
        // Binding has to happen before the list and title views are used below, and the unbind in
        // onDestroyView pairs with it.
        unbinder= ButterKnife.bind(this, view);//绑定初始化ButterKnife控件
        // The arguments bundle must be present and hold "amount", since both are dereferenced
        // below without a check.
        Bundle bundle = getArguments();
        amounts = bundle.getString("amount");
        title=bundle.getString("title");
        account=bundle.getString("account");
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Admin is checked first, so a user who is both starts with the manager label selected. If
        // the user is neither, selectedType stays null and OK does nothing until a row is bound as
        // selected.
        isGuest = AvRoomDataManager.get().isGuess(account);
        isAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        // 查询选项是房管理员还是有房游客
        if (isAdmin) {
            selectedType = getContext().getString(R.string.room_function_manager);
        } else if (isGuest) {
            selectedType = getContext().getString(R.string.ordinary_tourists);
        }

        // A span count of 1 makes the grid a single-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);//创建布局管理
        rv_select_button.setLayoutManager(layoutManager);
        // Each comma-separated label becomes one row in order; for example, "A,B,C" gives three
        // rows. The labels are later compared with string resources to choose icons and the
        // preselected row.
        String[] amountList = amounts.split(",");
        adapter = new TurntableAdapter(Arrays.asList(amountList));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recording a user choice stops convert from moving the selection back to the
                // current role. notifyDataSetChanged rebinds every row, and that bind pass copies
                // the chosen row's label into selectedType.
                userSelected = true;
                selectedPosition = position;
                UserInfoMoreManagerDialog.this.adapter.notifyDataSetChanged();
            }
        });
        rv_select_button.setAdapter(adapter);
        tv_title_tips.setText(title);
        return view;
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        if (selectedType == null) {
            return;
        }
        if (getContext().getString(R.string.msg_tab_black_list).equals(selectedType)) {
            // Builds five duration choices joined by commas: the lasting label, 30 and 7 with the
            // days label, then 24 and 1 with the hours label. They are posted on the default
            // EventBus in a RoomBlackListEvent with the black-list title and the account, and the
            // dialog closes at once.
            String blackTypes = getContext().getString(R.string.lasting) + "," + 30 + getContext().getString(R.string.add_black_time_days) + "," + 7 + getContext().getString(R.string.add_black_time_days) + "," + 24 + getContext().getString(R.string.add_black_time_h) + "," + 1 + getContext().getString(R.string.add_black_time_h);
            EventBus.getDefault().post(new RoomBlackListEvent(blackTypes, getContext().getString(R.string.room_bt_black), account));
            dismiss();
        } else {
            // Any choice other than the ordinary-visitor label, including the manager label,
            // counts as granting manager status.
            boolean isManager = !getContext().getString(R.string.ordinary_tourists).equals(selectedType);
            // The dialog stays open until the request reports back. On error it closes without a
            // message; on success it first shows a toast for the granted or removed role.
            SocketHandleMsgManager.get().markManager(account, isManager, new OkHttpManager.ResponseCallback<SafeJson>() {
                @Override
                public void onError(Exception e) {
                    dismiss();
                }

                @Override
                public void onResponse(SafeJson safeJson) {
                    ToastUtils.showShort(isManager ? R.string.set_success : R.string.room_manager_tips_05);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds the label of the selected row. It stays null until a role is known or a selected row
     * has been bound.
     */
    private String selectedType;
    private boolean isAdmin;
    private boolean isGuest;
    /**
     * Becomes true on the first tap and is never reset, so from then on only taps change
     * selectedPosition.
     */
    private boolean userSelected = false;
    private String account;

    private String amounts;
    private String title;

    /**
     * A value of -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private TurntableAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView. The binder throws if unbind is called a second
        // time.
        unbinder.unbind();
    }

    @BindView(R.id.rv_select_button)
    RecyclerView rv_select_button;
    @BindView(R.id.tv_title_tips)
    TextView tv_title_tips;
    @BindView(R.id.tv_ok)
    TextView tv_ok;

    /**
     * Adapter over the label strings. It picks an icon for each label and works with the dialog's
     * selection fields to mark and record the chosen row.
     */
    public class TurntableAdapter extends BaseQuickAdapter<String, TurntableAdapter.TurntableViewHolder> {

        public TurntableAdapter(List<String> data) {
            super(R.layout.item_user_info_more_manager, data);
        }

        @Override
        protected void convert(TurntableViewHolder helper, String item) {
            // A label that matches none of the three resources gets no icon set here.
            helper.nameView.setText(item);
            if (item.equals( UserInfoMoreManagerDialog.this.getContext().getString(R.string.room_function_manager))) {
                helper.iconView.setImageResource(R.mipmap.ic_more_manager_manager);
            } else if (item.equals( UserInfoMoreManagerDialog.this.getContext().getString(R.string.ordinary_tourists))) {
                helper.iconView.setImageResource(R.mipmap.ic_more_manager_tourist);
            } else if (item.equals( UserInfoMoreManagerDialog.this.getContext().getString(R.string.msg_tab_black_list))) {
                helper.iconView.setImageResource(R.mipmap.ic_more_manager_blacklist);
            }
            // Before any tap, the row matching the user's current role becomes selected. Because
            // convert runs inside super.onBindViewHolder, the check in onBindViewHolder already
            // sees this position during the same bind.
            if (!userSelected && isAdmin && item.equals( UserInfoMoreManagerDialog.this.getContext().getString(R.string.room_function_manager))) {
                selectedPosition = helper.getPosition();
                Log.e("selectype=1======>", selectedType + "");
            } else if (!userSelected && isGuest && item.equals( UserInfoMoreManagerDialog.this.getContext().getString(R.string.ordinary_tourists))) {
                selectedPosition = helper.getPosition();
                Log.e("selectype=2======>", selectedType + "");
            }
        }

        @Override
        public void onBindViewHolder(TurntableViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Binding the selected row is what sets selectedType, so the OK handler acts on the
            // label of the last selected row that was bound.
            if (selectedPosition == position) {
                Log.e("selectype=3======>", selectedType + "");
                selectedType = holder.nameView.getText().toString();
                holder.selectView.setImageResource(R.mipmap.ic_selete);
            } else {
                holder.selectView.setImageResource(R.mipmap.ic_unselete);
            }
        }

        class TurntableViewHolder extends BaseViewHolder {
            TextView nameView;
            ImageView iconView;
            ImageView selectView;

            public TurntableViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_message);
                iconView = itemView.findViewById(R.id.iv_logo);
                selectView = itemView.findViewById(R.id.iv_selete);
            }
        }
    }
}
