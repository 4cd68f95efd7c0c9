/*
 * Chat screen for one session id and type, taken from the start intent. onCreate loads the latest
 * block of stored messages, wires the send button and the customisation's action buttons, and
 * subscribes to incoming messages; onDestroy unsubscribes. Sent and incoming messages both go
 * through appendMessage, which relies on the adapter's duplicate check and scrolls to the end.
 * While resumed, the session is set as the SDK's chatting account and its unread count is cleared.
 * Action results come back through onActivityResult and are routed by the index packed into their
 * request code.
 */
package com.netease.nim.uikit.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

/**
 * A chat session with one account (or a team): the messages so far, new ones as they arrive, a text input
 * and the customisation's action buttons (image, gift, ...).
 */
public class P2PMessageActivity extends AppCompatActivity implements ModuleProxy {

    /**
     * Extra keys shared by start() and onCreate().
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CUSTOMIZATION = "customization";
    private static final String EXTRA_ANCHOR = "anchor";
    /**
     * Number of most recent messages loaded when the screen opens.
     */
    private static final int MESSAGE_BLOCK = 100;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private SessionCustomization customization;
    private BaseMultiItemFetchLoadAdapter adapter;
    private RecyclerView messageList;
    private EditText messageEdit;

    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            for (IMMessage message : messages) {
                // A batch can hold messages of any session; only those matching both the id and
                // the type are shown here.
                if (sessionId.equals(message.getSessionId()) && message.getSessionType() == sessionType) {
                    appendMessage(message);
                }
            }
        }
    };

    public static void start(Context context, String sessionId, SessionTypeEnum sessionType,
                             SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, sessionType);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        intent.putExtra(EXTRA_ANCHOR, anchor);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);

        // The title is the cached user name when it is non-empty, otherwise the raw session id.
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(sessionId);
        ((TextView) findViewById(R.id.nim_session_title)).setText(
                info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : sessionId);
        findViewById(R.id.nim_session_back).setOnClickListener(v -> finish());

        messageList = findViewById(R.id.messageListView);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseMultiItemFetchLoadAdapter();
        messageList.setAdapter(adapter);
        // setNewData treats a null result as an empty list.
        adapter.setNewData(NIMClient.getService(MsgService.class)
                .queryMessageListBySessionBlock(sessionId, sessionType, MESSAGE_BLOCK));
        scrollToBottom();

        messageEdit = findViewById(R.id.editTextMessage);
        findViewById(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSendButtonPressed());
        initActions();

        // Registered with true here and removed with false in onDestroy; the two calls must stay
        // paired.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    /**
     * Without a customisation or its action list, no buttons are added. Each action gets its list
     * index, which makeRequestCode and onActivityResult use. All actions share one container, with
     * this screen as the proxy. Zero width with weight 1 splits the row evenly.
     */
    private void initActions() {
        LinearLayout actionsLayout = findViewById(R.id.actionsLayout);
        if (customization == null || customization.actions == null) {
            return;
        }
        Container container = new Container(this, sessionId, sessionType, this);
        for (int i = 0; i < customization.actions.size(); i++) {
            final BaseAction action = customization.actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            TextView button = new TextView(this);
            button.setText(action.getTitleId());
            button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            button.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void onTextMessageSendButtonPressed() {
        String text = messageEdit.getText().toString();
        // Text that is only whitespace is not sent, but accepted text is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        // sendMessage always returns true, so the input is cleared as soon as the send is started.
        if (sendMessage(message)) {
            messageEdit.setText("");
        }
    }

    @Override
    public boolean sendMessage(final IMMessage message) {
        // The message is appended on success, failure and exception alike, so it shows in the list
        // whatever the outcome; a blacklist failure code gets its own toast.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                appendMessage(message);
            }

            @Override
            public void onFailed(int code) {
                appendMessage(message);
                Toast.makeText(P2PMessageActivity.this, code == ResponseCode.RES_IN_BLACK_LIST
                        ? R.string.nim_message_in_black_list : R.string.nim_message_send_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                appendMessage(message);
                Toast.makeText(P2PMessageActivity.this, R.string.nim_message_send_failed, Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    private void appendMessage(IMMessage message) {
        adapter.appendData(message);
        scrollToBottom();
    }

    /**
     * The guard covers the empty list, where the last position would be -1.
     */
    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this session as the one being chatted in while the screen is visible; onPause sets
        // it back to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        NIMClient.getService(MsgService.class).clearUnreadCount(sessionId, sessionType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: action 0 asking with PICK_IMAGE 1 gets (0+1)<<8 plus 1 = 257; here 257>>8 is 1,
        // minus 1 gives index 0. Codes below 256 give -1 and are passed to no action.
        int index = (requestCode >> 8) - 1;
        if (customization != null && customization.actions != null && index >= 0 && index < customization.actions.size()) {
            customization.actions.get(index).onActivityResult(requestCode, resultCode, data);
        }
    }
}
