/*
 * Shows an incoming red packet's sender avatar, nick and gender, and lets the current user grab
 * it. newInstance stores the packet in the arguments. onCreateView inflates and binds the layout,
 * then initView reads the packet back and fills the views. Tapping the open button spins it,
 * disables it and, two seconds later, posts a receive request for the current room. When a
 * response arrives this dialog closes, and if it succeeded with data an OpenRedPacketDialog is
 * shown with the server's result.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.model.ReceiveRedPacketModel;
import com.vellador.xxm.utils.FlipAnimation;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.velnonex.live.data.bean.RedenvelopeInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p> 接收红包弹框</p>
 *
 */
public class ReceiveRedPacketDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.iv_close)
    RelativeLayout ivClose;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.rl_packet_bg)
    RelativeLayout rlPacketBg;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    // 红包信息
    private RedenvelopeInfo redPacketInfo;


    Unbinder unbinder;

    private OnReceiveListener listener;

    /**
     * The packet is stored as a Serializable under "attachment", the same key initView reads it
     * back from.
     */
    public static ReceiveRedPacketDialog newInstance(RedenvelopeInfo info) {
        ReceiveRedPacketDialog fragment = new ReceiveRedPacketDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachment", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 抢红包
     */
    private void receiveRedPacket() {
        // Without a packet or a current room the method returns before building any request.
        if (redPacketInfo == null) return;
        Map<String, String> param = new HashMap<>();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) return;
        long roomId = AvRoomDataManager.get().mCurrentRoomInfo.getRoomId();
        param.put("redenvelopeId", redPacketInfo.getRedenvelopeId() + "");
        param.put("receiveId", currentUid + "");
        param.put("roomId", roomId + "");
        param.put("receiveType", "1");
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // The parameter map is signed by CommonParams.sign before posting, and both callbacks turn
        // ivOpen clickable again.
        OkHttpManager.getInstance().doPostRequest(UriProvider.receiveRedEnvelope(), CommonParams.sign(param), new OkHttpManager.ResponseCallback<ServiceResult<ReceiveRedPacketModel>>() {
            @Override
            public void onError(Exception e) {
                // ivOpen is null once the bindings are cleared, so a late error does not touch a
                // released view.
                if (ivOpen != null) ivOpen.setClickable(true);
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<ReceiveRedPacketModel> response) {
                if (ivOpen == null) return;
                ivOpen.setClickable(true);
                // Any response that arrives while the view exists closes this dialog, whether or
                // not the grab succeeded.
                dismiss();
                LogUtil.logInfoChunked("TAG", ": response" + response.toString());
                if (response.isSuccess() && response.getData() != null) {
                    ToastUtils.showShort(R.string.red_fetch_success);
                    ReceiveRedPacketModel model = response.getData();
                    OpenRedPacketDialog.newInstance(model).show(getFragmentManager(), "openRedPacketDialog");
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }

    public void setListener(OnReceiveListener listener) {
        this.listener = listener;
    }

    /**
     * 初始化数据
     */
    private void initView(View view) {
        redPacketInfo = (RedenvelopeInfo) getArguments().getSerializable("attachment");
        ivClose.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
        // initView runs after the setCancelable(true) in onCreateView, so this call wins and back
        // presses or outside taps don't close the dialog.
        setCancelable(false);
        //头像
        ImageLoader.loadCenterCrop(getActivity(), redPacketInfo.getAvater(), ivHead, R.drawable.ic_circle_avatar_default);
        tvName.setText(redPacketInfo.getNick());
        //性别
        ivSex.setImageResource("1".equals(redPacketInfo.getGender()) ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
    }

    /**
     * 启动开红包的动画
     */
    private void startOpenAnimation() {
        float centerX = ivOpen.getWidth() / 2.0f;
        float centerY = ivOpen.getHeight() / 2.0f;
        // FlipAnimation gets 0 and 360 * 3 with the view's center as pivot on
        // FlipAnimation.AXIS_Y. Over 1500 ms it ends 500 ms before the delayed request in onClick
        // fires.
        FlipAnimation flipAnimation = new FlipAnimation(0, 360 * 3, centerX, centerY, 0, FlipAnimation.AXIS_Y, true);
        flipAnimation.setDuration(1500);
        ivOpen.startAnimation(flipAnimation);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                Log.e("close=========>>", "close");
                dismiss();
                break;

            case R.id.iv_open:
                startOpenAnimation();
                // Blocks further taps while the spin and the delayed request run; the request
                // callbacks re-enable it.
                ivOpen.setClickable(false);
                // A Handler created here on the main thread runs receiveRedPacket on that same
                // thread after 2000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //execute the task
                        receiveRedPacket();
                    }
                }, 2000);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_receive_red_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        // The window gets a transparent background and is sized to the layout and centered, so
        // only the card itself shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        unbinder = ButterKnife.bind(this, view);

        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView creates a new binding, so this unbind runs once per view.
        unbinder.unbind();
    }
}
