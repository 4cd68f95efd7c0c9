/*
 * A plain row object, not a RecyclerView holder, that the adapter creates once per row view.
 * create() inflates the shared row layout, finds the avatars, the name and the content frame,
 * inflates the subclass's layout into the frame, and lets the subclass find its views. Each bind()
 * then sets the parts that depend on direction (avatar side, gravity, bubble background), the
 * sender name and the avatar click, and finally lets the subclass fill its content. Subclasses
 * read context from create() and message from bind(), so create() must run before bind().
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One message row of a session: the sender's avatar and name on the left (received) or right (sent),
 * and the content the subclass draws from the message in the content frame.
 */
public abstract class MsgViewHolderBase {

    protected final BaseMultiItemFetchLoadAdapter adapter;
    /**
     * Taken from the parent in create().
     */
    protected Context context;
    /** The whole row. */
    protected View view;
    /**
     * Replaced on every bind, since one row object shows many messages as rows are reused.
     */
    protected IMMessage message;
    protected FrameLayout contentContainer;

    private ImageView avatarLeft;
    private ImageView avatarRight;
    private TextView nameText;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected int leftBackground() {
        return R.drawable.nim_message_item_left_selector;
    }

    protected int rightBackground() {
        return R.drawable.nim_message_item_right_selector;
    }

    /**
     * Valid only after bind() has set message.
     */
    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Works only after create() has set view.
     */
    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public View create(ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView adds the row view itself.
        view = LayoutInflater.from(context).inflate(R.layout.nim_message_item, parent, false);
        avatarLeft = view.findViewById(R.id.message_item_portrait_left);
        avatarRight = view.findViewById(R.id.message_item_portrait_right);
        nameText = view.findViewById(R.id.message_item_nickname);
        contentContainer = view.findViewById(R.id.message_item_content);
        // Attached into the content frame, and only afterwards inflateContentView() runs, so the
        // subclass can find its content views.
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        inflateContentView();
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        // Received: avatar on the left, gravity start and the left background; sent: the right
        // side of each.
        boolean received = isReceivedMessage();
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(message.getFromAccount());
        // Falls back to the sender account when no user is cached or the cached name is null.
        nameText.setText(info != null && info.getName() != null ? info.getName() : message.getFromAccount());
        ((LinearLayout) view).setGravity(received ? android.view.Gravity.START : android.view.Gravity.END);
        int background = received ? leftBackground() : rightBackground();
        contentContainer.setBackgroundResource(background);
        // The listener is read at click time, and so is this.message, so a reused row reports the
        // message it shows now.
        View.OnClickListener avatarClick = v -> {
            SessionEventListener listener = NimUIKit.getSessionListener();
            if (listener != null) {
                listener.onAvatarClicked(context, this.message);
            }
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        // Runs last, once message and the shared views are set.
        bindContentView();
    }
}
