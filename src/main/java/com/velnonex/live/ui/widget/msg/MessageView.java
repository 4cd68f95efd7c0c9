/*
 * Shows a live room's chat messages in a RecyclerView, with a bottom-start "new messages" tip laid
 * over it. While attached to a window, it subscribes to the socket manager's chat-message stream
 * and room-event stream. Both paths pass through a report-route check, then addMessages,
 * appendMessages and filterMessages. filterMessages drops messages for other rooms, drops gifts
 * below the configured price and splits qualifying multi-target gifts into one message per target.
 * appendMessages decides whether to follow new messages or show the tip, and the scroll listener
 * hides the tip once the list comes to rest on its last item. reloadMessages rebuilds the list
 * from the manager's stored history through the same filter.
 */
package com.velnonex.live.ui.widget.msg;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.vellador.xxm.room.avroom.other.ScrollSpeedLinearLayoutManger;
import com.vellador.xxm.ui.widget.decoration.SpacingItemDecoration;
import com.vellador.xxm.ui.widget.util.DensityUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.velnonex.live.utils.LogUtils;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.MultiGiftReceiveInfo;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageView extends FrameLayout {
    private RecyclerView recyclerView;
    private RoomMessageAdapter adapter;
    private ScrollSpeedLinearLayoutManger layoutManager;

    private TextView newMessageTip;
    /**
     * Holds the two socket subscriptions. It is set to null on detach and recreated on the next
     * attach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Single-element list that onRoomEvent reuses to pass one message into addMessages.
     */
    private List<ChatRoomMessage> roomEventMessages;
    /**
     * Set when messages arrive while the user is scrolled away from the bottom. The next drag
     * clears it and triggers a full adapter refresh.
     */
    private boolean hasPendingMessages = false;

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds all views in code. The list is added first and the tip second, so the tip is drawn
     * above the list.
     */
    private void initViews(Context context) {
        layoutManager = new ScrollSpeedLinearLayoutManger(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setHorizontalScrollBarEnabled(false);
        addView(recyclerView);

        recyclerView.setLayoutManager(layoutManager);
        // Adds 10dp of transparent spacing between items along the layout manager's orientation.
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, layoutManager.getOrientation(),
                SizeUtils.dp2px(10.0F), R.color.transparent));
        roomEventMessages = new CopyOnWriteArrayList<>();
        adapter = new RoomMessageAdapter(new CopyOnWriteArrayList<>(), getContext());
        recyclerView.setAdapter(adapter);

        newMessageTip = new TextView(context);
        // The tip is 200dp by 30dp, anchored at bottom start with a 15dp start margin and no
        // bottom margin.
        LayoutParams lps = new LayoutParams(DensityUtil.dp2px(context, 200.0F),
                DensityUtil.dp2px(context, 30.0F));
        lps.gravity = Gravity.START | Gravity.BOTTOM;
        lps.bottomMargin = DensityUtil.dp2px(context, 0.0F);
        lps.setMarginStart(DensityUtil.dp2px(context, 15.0F));
        newMessageTip.setBackgroundResource(R.drawable.bg_has_new_message);
        newMessageTip.setGravity(Gravity.CENTER);
        newMessageTip.setText(context.getString(R.string.message_view_bottom_tip));
        newMessageTip.setPadding(DensityUtil.dp2px(context, 12.0F), 0, DensityUtil.dp2px(context, 12.0F), 0);
        newMessageTip.setTextColor(BasicConfig.INSTANCE.getAppContext().getResources().getColor(R.color.white));
        newMessageTip.setLayoutParams(lps);
        newMessageTip.setVisibility(GONE);
        // Tapping the tip hides it and jumps straight to the last item.
        newMessageTip.setOnClickListener(this::scrollToBottom);
        addView(newMessageTip);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pending messages were added without a scroll, so the first drag after that
                // refreshes the whole adapter once and resets the flag.
                if (hasPendingMessages && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasPendingMessages = false;
                    adapter.notifyDataSetChanged();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with the last adapter item fully visible, the user has
                    // caught up, so the tip is hidden. It stays if the list stops anywhere above
                    // that item.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        newMessageTip.setVisibility(GONE);
                    }
                }
            }
        });
    }

    /**
     * Replaces the adapter content with the manager's stored messages after filtering. The adapter
     * is reset to an empty list first, so filteredList.size() - 1 is the last position; for
     * example, 5 kept messages scroll to position 4. Empty history leaves the list empty and does
     * not scroll.
     */
    private void loadHistoryMessages() {
        LogUtil.logDebugChunked("MessageView", ":initData MessageView");
        List<ChatRoomMessage> list = SocketHandleMsgManager.get().messages;
        adapter.setNewData(new CopyOnWriteArrayList<>());
        if (!CollectionUtils.isEmpty(list)) {
            List<ChatRoomMessage> filteredList = filterMessages(list); // 过滤并扩展消息
            adapter.addData(filteredList); // 添加到RecyclerView
            recyclerView.scrollToPosition(filteredList.size() - 1);
        }
    }

    private void scrollToBottom(View view) {
        newMessageTip.setVisibility(GONE);
        // Uses an immediate jump rather than the smooth scroll used for live follow.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * 接收来自socket的群消息
     */
    private void onChatRoomMessages(List chatRoomMessages) throws Exception {
        // Only the first element is checked by shouldFilterMessage. If it is rejected, the whole
        // batch is discarded; otherwise every element goes on to the per-message rules in
        // filterMessages.
        if (chatRoomMessages.size() == 0) {
            return;
        }
        if (shouldFilterMessage((ChatRoomMessage) chatRoomMessages.get(0))) {
            return;
        }
        LogUtil.logDebugChunked("MessageView", ": messages");
        addMessages(chatRoomMessages);
    }

    /**
     * 接收来自于socket的某房间事件通知
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Exception {
        // Only events whose getEvent() is 3 are handled; null events and every other code are
        // ignored.
        if (roomEvent == null || roomEvent.getEvent() != 3) {
            return;
        }
        ChatRoomMessage message = roomEvent.getChatRoomMessage();
        if (shouldFilterMessage(message)) {
            return;
        }
        LogUtil.logDebugChunked("MessageView", ": roomEvent");
        // Cleared before adding, so the list carries just this one message.
        roomEventMessages.clear();
        roomEventMessages.add(message);
        addMessages(roomEventMessages);
    }

    /**
     * Only messages whose route equals "sendMessageReport", ignoring case, can be rejected. Among
     * them, an attachment with first 2 and second other than 21, or with first 15, is rejected.
     * For example, (2, 21) passes and (2, 5) is rejected. Every other route passes.
     */
    private boolean shouldFilterMessage(ChatRoomMessage message) {
        boolean shouldFilter = false;
        if ("sendMessageReport".equalsIgnoreCase(message.getRoute())) {
            IMCustomAttachment customAttachment = message.getAttachment();
            if (customAttachment.getFirst() == 2 && customAttachment.getSecond() != 21) {
                return true;
            }
            if (customAttachment.getFirst() == 15) {
                return true;
            }
        }
        return shouldFilter;
    }

    /**
     * Reads the minimum gift total from the config key. It stays 0 when no config data is present,
     * so any total of zero or more then passes the price checks.
     */
    private int getBigGiftMinPrice() {
        int bigGiftPrice = 0;
        SafeJson versionsInit = CoreManager.getCore(VersionsCore.class).getConfigData();
        if (versionsInit != null) {
            bigGiftPrice = versionsInit.getIntOrMinusOne("sendBigGiftMinPrice");
        }
        return bigGiftPrice;
    }

    /**
     * Shared output buffer for filterMessages and expandMultiGift. Every filterMessages call
     * clears it first, so each call returns this same list object refilled.
     */
    List<ChatRoomMessage> filterList = new CopyOnWriteArrayList<>();
    /**
     * 过滤消息处理
     *
     * @param chatRoomMessages 原始消息列表
     * @return 处理后的消息列表
     */
    private List<ChatRoomMessage> filterMessages(List<ChatRoomMessage> chatRoomMessages) {
        // Holding the view's monitor keeps one caller's clear-and-fill of filterList from
        // interleaving with another's.
        synchronized (this) {
            filterList.clear();
            RoomInfo currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

            if (currentRoomInfo != null) {
                LogUtils.log("Socket消息当前房间getRoomId", currentRoomInfo.getRoomId());
                LogUtils.log("Socket消息当前房间getUid", currentRoomInfo.getUid());
            }
            for (ChatRoomMessage chatRoomMessage : chatRoomMessages) {
                LogUtils.log("Socket消息当前房间消息message.getRoom_id()", chatRoomMessage.getRoom_id());
                LogUtils.log("Socket消息当前房间消息message", chatRoomMessage);
                // Skips a message only when it names a room and that room differs from the current
                // room's id. For example, with current room 1001, "1002" is skipped while "" and
                // "1001" are kept. With no current room, this rule skips nothing.
                boolean needSkip = (!TextUtils.isEmpty(chatRoomMessage.getRoom_id())
                        && (currentRoomInfo != null && !chatRoomMessage.getRoom_id().equals("" + currentRoomInfo.getRoomId())));
                // 跳过需要过滤的消息
                if (needSkip) {
                    continue;
                }
                // Messages without an attachment are kept unchanged.
                if (null == chatRoomMessage.getAttachment()) {
                    filterList.add(chatRoomMessage);
                    continue;
                }
                switch (chatRoomMessage.getAttachment().getFirst()) {
                    case 2:
                        // An attachment with first type 2 empties the adapter's current list and
                        // refreshes it, before this batch's kept messages are added.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();

                        int auditRoomNotice = chatRoomMessage.getAttachment().getSecond();
                        if (auditRoomNotice == 21
                                && auditRoomNotice == 22) {
                            filterList.add(chatRoomMessage);
                        }
                        break;
                    case 3:
                        // A single gift is kept only when its receive info and gift info exist and
                        // price times count reaches the minimum. For example, price 50 and count 4
                        // give 200, which is dropped against a minimum of 500 and kept against
                        // 100.
                        GiftReceiveInfo giftReceiveInfo = ((GiftAttachment) chatRoomMessage.getAttachment()).getGiftRecieveInfo();
                        if (null == giftReceiveInfo) {
                            break;
                        }
                        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
                        if (giftInfo == null || giftInfo.getGoldPrice() * giftReceiveInfo.getGiftNum() < getBigGiftMinPrice()) {
                            break;
                        }
                        filterList.add(chatRoomMessage);
                        break;
                    case 12:
                        MultiGiftReceiveInfo multiGiftReceiveInfo = ((MultiGiftAttachment) chatRoomMessage.getAttachment()).getMultiGiftRecieveInfo();
                        if (null == multiGiftReceiveInfo) {
                            break;
                        }
                        if (ObjectUtils.isEmpty(multiGiftReceiveInfo.getTargetUids())) {
                            break;
                        }
                        GiftInfo sendGiftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(multiGiftReceiveInfo.getGiftId());
                        if (null == sendGiftInfo) {
                            break;
                        }
                        // Total spend across all targets: for example, price 100, count 2 and 3
                        // targets give 600. When that reaches the minimum, the original message is
                        // not added; its per-target copies are added instead.
                        int sendGold = sendGiftInfo.getGoldPrice() * multiGiftReceiveInfo.getGiftNum() * multiGiftReceiveInfo.getTargetUids().size();
                        if (sendGold >= getBigGiftMinPrice()) {
                            expandMultiGift(chatRoomMessage, multiGiftReceiveInfo);
                        }
                        break;
                    // Type 15 attachments are always dropped.
                    case 15:
                        break;
                    default:
                        // Any other attachment type is kept as is.
                        filterList.add(chatRoomMessage);
                        break;
                }
            }
            return filterList;
        }
    }

    /**
     * 展开多人送礼物
     * 将一条多人礼物消息拆分成多条单礼物消息
     */
    private void expandMultiGift(ChatRoomMessage chatRoomMessage, MultiGiftReceiveInfo multiGiftReceiveInfo) {
        // Appends into filterList, so it depends on filterMessages having cleared it and holding
        // the lock. A null target list adds nothing.
        List<GiftReceiveInfo> multiGiftReceiveInfos = multiGiftReceiveInfo.getTargetUidAndNick();
        if (null == multiGiftReceiveInfos) {
            return;
        }
        for (GiftReceiveInfo giftReceiveInfo : multiGiftReceiveInfos) {
            // Writes the multi-gift's id and count into each target entry itself, then wraps it in
            // a new type 3/31 gift attachment. The new message copies content, member data, room
            // id and route from the original; for example, 3 targets yield 3 messages.
            giftReceiveInfo.setGiftId(multiGiftReceiveInfo.getGiftId());
            giftReceiveInfo.setGiftNum(multiGiftReceiveInfo.getGiftNum());
            GiftAttachment customAttachment = new GiftAttachment(3, 31);
            customAttachment.setGiftRecieveInfo(giftReceiveInfo);
            ChatRoomMessage chatRoomMessageItem = new ChatRoomMessage();
            chatRoomMessageItem.setContent(chatRoomMessage.getContent());
            chatRoomMessageItem.setImChatRoomMember(chatRoomMessage.getImChatRoomMember());
            chatRoomMessageItem.setMember_list(chatRoomMessage.getMember_list());
            chatRoomMessageItem.setRoom_id(chatRoomMessage.getRoom_id());
            chatRoomMessageItem.setRoute(chatRoomMessage.getRoute());
            chatRoomMessageItem.setAttachment(customAttachment);
            filterList.add(chatRoomMessageItem);
        }
    }

    private void appendMessages(List<ChatRoomMessage> messages) {
        // The last fully visible position is read before anything is added. It is -1 when no item
        // is completely visible, for example on an empty list.
        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // In that case, the code always hides the tip, adds the messages and jumps to the end,
        // without a pending state.
        if (lastVisiblePosition == -1) {
            newMessageTip.setVisibility(GONE);
            List<ChatRoomMessage> filteredMessages = filterMessages(messages);
            adapter.addData(filteredMessages);
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            return;
        }
        // The user counts as "at the bottom" only when the last item is fully visible. For
        // example, with 10 items and position 9 visible, adding 3 smooth-scrolls to position 12.
        boolean needAutoScroll = (lastVisiblePosition == adapter.getItemCount() - 1);
        List<ChatRoomMessage> filteredMessages = filterMessages(messages);
        adapter.addData(filteredMessages);
        if (needAutoScroll) {
            hasPendingMessages = false;
            newMessageTip.setVisibility(GONE);
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else {
            // The user is reading older messages, so the view stays in place; the tip appears and
            // the next drag triggers a refresh.
            hasPendingMessages = true;
            newMessageTip.setVisibility(VISIBLE);
        }
    }

    public void clearAdapterData() {
        if (null != adapter) {
            // Empties the adapter's own list in place and then redraws it.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Null after a previous detach, so a fresh container is needed before subscribing again.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        // The lambdas may call handlers that declare throws Exception, because RxJava's
        // Consumer.accept allows checked exceptions.
        disposables.add(SocketHandleMsgManager.get()
                .getChatRoomMsgFlowable().subscribe(chatRoomMessages -> onChatRoomMessages(chatRoomMessages)));
        disposables.add(SocketHandleMsgManager.get()
                .getChatRoomEventObservable().subscribe(roomEvent -> onRoomEvent(roomEvent)));

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            disposables.dispose();
            // After detaching the field stays null until a later attach creates a new one.
            disposables = null;
        }
    }

    public void addMessages(List<ChatRoomMessage> messages) {
        // Empty lists are ignored before any scroll position is read.
        if (CollectionUtils.isEmpty(messages))
            return;
        appendMessages(messages);
    }

    public void setOnClickRoomMessageItemListener(MessageCallback clickRoomMessageItemListener) {
        // Forwards the item callback to the adapter, which is created during construction, so this
        // can be called any time after.
        adapter.setFollowListener(clickRoomMessageItemListener);
    }

    public void refreshAdapter() {
        if (null != adapter)
            adapter.notifyDataSetChanged();
    }

    public void clearMessages() {
        clearAdapterData();
    }

    public void reloadMessages() {
        LogUtil.logDebugChunked("MessageView", ": initMsgDates---");
        // Loads the filtered history, then refreshes the adapter again.
        loadHistoryMessages();
        refreshAdapter();
    }

    /**
     * Replaces the attachment of the first adapter message whose route equals "RoomCollect"
     * exactly (case-sensitive, unlike the report check), refreshes, and stops. If no such message
     * exists, nothing changes. A null message or an empty list returns early.
     */
    public void updateCollectMessage(ChatRoomMessage collectMessage) {
        if (collectMessage == null || adapter == null) {
            return;
        }
        List<ChatRoomMessage> list = adapter.getData();
        if (!ObjectUtils.isNotEmpty(list)) {
            return;
        }
        for (ChatRoomMessage message : list) {
            if ("RoomCollect".equals(message.getRoute())) {
                message.setAttachment(collectMessage.getAttachment());
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
