/*
 * Shows a centred prompt when a private chat is blocked by a status code, offering to open or
 * upgrade a VIP membership. newInstance packs the member level, status code and message into the
 * fragment arguments, and onCreate unpacks them into fields. onCreateView then inflates the
 * layout, styles the window, binds the views and calls initView to fill the texts from those
 * fields. Both buttons route to onClick: one opens OpenMemberActivity and the other posts a
 * MessageFragmentEvent, and each then dismisses the dialog. onDestroyView releases the bindings
 * made in onCreateView.
 */
package com.netease.nim.uikit.session.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.event.MessageFragmentEvent;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

import org.greenrobot.eventbus.EventBus;

public class PrivateChatDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Evaluates to "CHATSTATUS", so the status code and the status message are stored under
     * different argument keys.
     */
    public static final String CHATSTATUS = "CHATSTATUSMESSAGE".substring(0, 10);
    public static final String CHATSTATUSMESSAGE = "CHATSTATUSMESSAGE";
    public static final String MEMBERLEVEL = "MEMBERLEVEL";

    @BindView(com.pelridor.erban.R.id.tv_packet_top) TextView tvPacketTop;
    @BindView(com.pelridor.erban.R.id.tv_details) TextView tvDetails;
    @BindView(com.pelridor.erban.R.id.btn_open_vip) TextView btnOpenVip;
    @BindView(com.pelridor.erban.R.id.btn_cancel) TextView btnCancel;
    /**
     * Created in onCreateView and released in onDestroyView; it is null before the view exists.
     */
    Unbinder unbinder;

    /**
     * Status code, such as 1341 to 1344, that picks the headline text; it is -1 when the argument
     * is missing.
     */
    private int chatStatus;
    private String chatStatusMessage;
    private int memberLevel;

    /**
     * Must run after ButterKnife binding, since every TextView field is written here. Codes
     * outside the switch leave the headline as the layout sets it. Any memberLevel other than 0,
     * including the -1 default, shows the upgrade label. For example, newInstance(0, 1342, msg)
     * gives headline chat_status_1342, details msg and the open-VIP label.
     */
    private void initView(View mContentView) {
        btnCancel.setText(VelnoNexApplication.getInstance().getString(R.string.cancel));
        switch (chatStatus) {
            case 1341:
                setTextViewText(tvPacketTop, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.chat_status_1341));
                break;
            case 1342:
                setTextViewText(tvPacketTop, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.chat_status_1342));
                break;
            case 1343:
                setTextViewText(tvPacketTop, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.chat_status_1343));
                break;
            case 1344:
                setTextViewText(tvPacketTop, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.chat_status_1343));
                break;
            default:
                break;
        }
        setTextViewText(tvDetails, chatStatusMessage);
        if (memberLevel == 0) {
            setTextViewText(btnOpenVip, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.open_vip));
        } else {
            setTextViewText(btnOpenVip, VelnoNexApplication.getInstance().getString(com.pelridor.erban.R.string.upgrade_vip));
        }
    }

    /**
     * Arguments go into a Bundle rather than into fields so they are restored when the system
     * recreates the fragment.
     */
    public static PrivateChatDialog newInstance(int memberLevel,int chatStatus, String chatStatusMessage) {
        PrivateChatDialog pTMainPartyDialog = new PrivateChatDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(MEMBERLEVEL, memberLevel);
        bundle.putInt(CHATSTATUS, chatStatus);
        bundle.putString(CHATSTATUSMESSAGE, chatStatusMessage);
        pTMainPartyDialog.setArguments(bundle);
        return pTMainPartyDialog;
    }

    private void setTextViewText(TextView textView, String msg) {
        textView.setText(msg);
    }


    @Override
    @OnClick({com.pelridor.erban.R.id.btn_cancel, com.pelridor.erban.R.id.btn_open_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pelridor.erban.R.id.btn_open_vip:
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                dismiss();
                break;
            case com.pelridor.erban.R.id.btn_cancel:
                // The code 110 travels in the event's visitor-count field, and subscribers read it
                // through getMessage.
                EventBus.getDefault().post(new MessageFragmentEvent(110));
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their zero defaults, so memberLevel 0 selects the
        // open-VIP label.
        Bundle bundle = getArguments();
        if (bundle != null) {
            memberLevel = bundle.getInt(MEMBERLEVEL,-1);
            chatStatus = bundle.getInt(CHATSTATUS,-1);
            chatStatusMessage = bundle.getString(CHATSTATUSMESSAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The window's content view is passed only for layout parameters; attachToRoot is false
        // because the dialog attaches the returned view itself.
        View mContentView = inflater.inflate(com.pelridor.erban.R.layout.dialog_private_chat_packet, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets only the layout's own drawing show around the
        // wrapped, centred content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        // Binding must come before initView, which writes to the bound TextViews.
        unbinder = ButterKnife.bind(this, mContentView);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed via its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        initView(mContentView);
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Looks the image up by resource name among the mipmaps in the app package; getIdentifier
     * returns 0 when no such name exists.
     */
    public void setViewBg(ImageView imgView, String imgName) {
        Resources resources = getResources();
        imgView.setImageResource(resources.getIdentifier(imgName, "mipmap", getContext().getPackageName()));
    }
}
