/*
 * Subscribes to the room's message stream while attached, turns gift messages into GiftReceiveInfo
 * entries, filters them and plays them one by one through a child GiftEffectView. The queue, the
 * playing flag and the subscription are the shared state: onMessages fills the queue and calls
 * playNext, and the effect view's end callback calls playNext again, so at most one effect runs at
 * a time.
 */
package com.vellador.xxm.room.avroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The layer over the room where gift effects play: each gift the room receives (first 3, or 12
 * for several at once) whose gift has an effect goes to the GiftEffectView it holds, one after
 * another, while the room's gift effect switch is on. release() stops listening and drops what
 * waits when the room screen goes away.
 */
public class GiftV2View extends FrameLayout implements GiftEffectView.GiftEffectListener {

    private final GiftEffectView giftEffectView;
    private final LinkedList<GiftReceiveInfo> waiting = new LinkedList<>();
    private boolean playing;
    private Disposable disposable;

    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        giftEffectView = new GiftEffectView(context, null);
        giftEffectView.setGiftEffectListener(this);
        addView(giftEffectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new subscription is made on each attach; release drops it, and onDetachedFromWindow
        // calls release.
        disposable = SocketHandleMsgManager.get().getChatRoomMsgFlowable().subscribe(this::onMessages, Throwable::printStackTrace);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Release first: it disposes the subscription, empties the queue and stops the running
        // effect.
        release();
        super.onDetachedFromWindow();
    }

    private void onMessages(List<ChatRoomMessage> messages) {
        // Iterates over a copy, so changes made to the emitted list while the loop runs don't
        // affect it.
        for (ChatRoomMessage message : new ArrayList<>(messages)) {
            IMCustomAttachment attachment = message.getAttachment();
            // Only single-gift attachments whose first value is 3 are played; other GiftAttachment
            // kinds are ignored.
            if (attachment instanceof GiftAttachment && attachment.getFirst() == 3) {
                add(((GiftAttachment) attachment).getGiftRecieveInfo());
            } else if (attachment instanceof MultiGiftAttachment && ((MultiGiftAttachment) attachment).getMultiGiftRecieveInfo() != null) {
                // A multi-gift message becomes one queue entry that carries only the gift id.
                GiftReceiveInfo one = new GiftReceiveInfo();
                one.setGiftId(((MultiGiftAttachment) attachment).getMultiGiftRecieveInfo().getGiftId());
                add(one);
            }
        }
        playNext();
    }

    private void add(GiftReceiveInfo info) {
        // Drops the entry when there is no current room or the room's effect switch equals 1;
        // entries already queued still play.
        if (info == null || AvRoomDataManager.get().mCurrentRoomInfo == null
                || AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() == 1) {
            return;
        }
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(info.getGiftId());
        // Only gifts found in the local gift list with the effect flag and a non-empty VggUrl are
        // queued.
        if (giftInfo != null && giftInfo.isHasEffect() && !TextUtils.isEmpty(giftInfo.getVggUrl())) {
            waiting.add(info);
        }
    }

    private void playNext() {
        // The playing flag keeps a second effect from starting over the running one; new entries
        // wait until onGiftEffectEnd.
        if (playing || waiting.isEmpty()) {
            return;
        }
        playing = true;
        // poll takes the oldest entry, so effects play in arrival order.
        giftEffectView.startGiftEffect(waiting.poll());
    }

    @Override
    public void onGiftEffectEnd() {
        // The flag must be cleared first, or playNext would return at once and the queue would
        // stall.
        playing = false;
        playNext();
    }

    public void release() {
        // Nulling the disposable lets a second release, such as the owner's call followed by
        // detach, skip dispose.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        waiting.clear();
        playing = false;
        giftEffectView.clearAnimations();
    }
}
