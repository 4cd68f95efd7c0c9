/*
 * Shows a bottom-anchored sheet for the room currently held by AvRoomDataManager: avatar, title,
 * id, three counters, notice, medal icons, and share, report, setting and edit actions. onCreate
 * styles the window, then initViews looks up every view and sets entry visibility from room
 * ownership, then bindRoomInfo fills the views from the current RoomInfo and attaches click
 * handlers. Share and report go to a RoomInfoListener supplied by the caller, while setting and
 * edit open activities directly. If there is no current room, the views keep their layout defaults
 * and no click handlers are attached.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.ui.home.adpater.MedalRoomListAdapter;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.page.room.RoomSettingActivity;
import com.velnonex.live.ui.page.roomEdit.RoomEditActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomInfoDialog extends Dialog {

    private ImageView avatarView;

    private ImageView reportView;

    private MarqueeTextView titleView;

    private TextView roomIdView;

    private TextView followView;

    private TextView vipView;

    private TextView heatView;

    private TextView noticeView;

    private LinearLayout shareLayout;

    private LinearLayout settingLayout;

    private LinearLayout editLayout;

    private RecyclerView medalList;

    /**
     * Screen width in pixels minus 136dp, computed in onCreate from the default display's metrics.
     */
    private int dialogWidth;

    /**
     * Receives share and report clicks; until setListener is called it is null and those clicks do
     * nothing.
     */
    private RoomInfoListener listener;

    /**
     * Kept apart from getContext() and used to start the setting activity, build the medal grid
     * and read display metrics.
     */
    private Context context;

    /**
     * Callbacks the host implements; onShare fires just before the dialog dismisses itself, while
     * onReport leaves the dialog open.
     */
    public interface RoomInfoListener {
        void onReport();

        void onShare();
    }

    public RoomInfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Reads the current room once and copies its values into the views, so initViews must have run
     * first because every field used here is set there. Nothing happens when there is no current
     * room.
     */
    private void bindRoomInfo() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            ImageLoader.loadUrl(BasicConfig.INSTANCE.getAppContext(), roomInfo.getAvatar(), avatarView);
            titleView.setText(roomInfo.getTitle());
            // The room's erbanNo is handed to the helper as a string rather than written into the
            // view directly.
            UserInfoViewHelper.INSTANCE.setUserId(roomIdView, String.valueOf(roomInfo.getErbanNo()));

            // The three counters are shown as plain numbers: room fans, send uid count and users
            // in room.
            followView.setText(String.valueOf(roomInfo.getRoomFans()));
            vipView.setText(String.valueOf(roomInfo.getSendUidNum()));
            heatView.setText(String.valueOf(roomInfo.getUserInroomNum()));
            // Only null falls back to the no-notice text; an empty notice string is shown as
            // empty.
            if (roomInfo.getRoomNotice() != null) {
                noticeView.setText(roomInfo.getRoomNotice());
            } else {
                noticeView.setText(getContext().getString(R.string.room_info_no_notice));
            }
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal sits inside the null check, so without a listener the dialog stays
                    // open when share is tapped.
                    if (listener != null) {
                        listener.onShare();
                        dismiss();
                    }
                }
            });
            settingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RoomSettingActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
            });
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit screen needs the signed-in user's info; if the user core returns
                    // none for the current uid, the click is ignored and the dialog stays open.
                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                    if (userInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), RoomEditActivity.class);
                    // The user's def-user value travels to the edit screen under the usertype
                    // extra.
                    intent.putExtra("usertype", userInfo.getDefUser());
                    getContext().startActivity(intent);
                    dismiss();
                }
            });
            // The report icon is hidden only when the signed-in uid equals the room's uid, so the
            // room's own user sees no report action.
            if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == roomInfo.getUid()) {
                reportView.setVisibility(View.GONE);
            } else {
                reportView.setVisibility(View.VISIBLE);
            }
            reportView.setOnClickListener(view -> reportClick(view));

            // The medal string is a semicolon-separated list of image entries; empty pieces are
            // dropped, so "a;;b;" yields two medals, a and b.
            String medalImgStr = roomInfo.getMedalImgStr();
            if (!TextUtils.isEmpty(medalImgStr)) {
                List<String> medalList0 = new ArrayList<>();
                String[] medalArray = medalImgStr.split(";");
                for (int i = 0; i < medalArray.length; i++) {
                    if (!TextUtils.isEmpty(medalArray[i])) {
                        medalList0.add(medalArray[i]);
                    }
                }
                BaseQuickAdapter adapter = new MedalRoomListAdapter(context);
                // Medals are laid out five per row, with a 10-pixel bottom offset under each item
                // from the decoration below.
                medalList.setLayoutManager(new GridLayoutManager(context, 5));
                medalList.setAdapter(adapter);
                medalList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View v, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, v, parent, state);
                        outRect.bottom = 10;
                    }
                });
                adapter.addData(medalList0);
                medalList.setVisibility(View.VISIBLE);
            } else {
                // An absent or empty medal string hides the grid entirely.
                medalList.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Looks up every view field from the inflated layout, so it must follow setContentView. The
     * setting entry is hidden in both branches; only the room owner sees the edit entry.
     */
    private void initViews() {
        avatarView = findViewById(R.id.iv_room_top_avatar);

        reportView = findViewById(R.id.iv_report);

        titleView = findViewById(R.id.room_title);

        roomIdView = findViewById(R.id.room_id);

        followView = findViewById(R.id.tv_follow);

        vipView = findViewById(R.id.tv_vip);

        heatView = findViewById(R.id.tv_today_heat);

        noticeView = findViewById(R.id.tv_room_info_notice);

        shareLayout = findViewById(R.id.ll_share);

        settingLayout = findViewById(R.id.ll_setting);

        editLayout = findViewById(R.id.ll_edit);

        medalList = findViewById(R.id.rv_medal);

        if (AvRoomDataManager.get().isRoomOwner()) {
            settingLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            settingLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }

    }

    private void reportClick(View view) {
        if (listener != null) {
            listener.onReport();
        }
    }

    public void setListener(RoomInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: content is set before the window is styled and before initViews, and
     * initViews runs before bindRoomInfo because binding reads the view fields.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        setContentView(R.layout.dialog_room_info);
        // A zero color gives a fully transparent window background so only the layout's own
        // drawing shows; the window spans the full width, wraps its height and sits at the bottom
        // of the screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        dialogWidth = displayMetrics.widthPixels - DensityUtil.dp2px(context, 136.0F);
        initViews();
        bindRoomInfo();
    }
}
