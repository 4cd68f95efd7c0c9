package com.vellador.xxm.room.game;

import com.velnonex.live.data.bean.RedenvelopeInfo;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 房间红包: the packet the room screen shows (its countdown and grab dialog), and the listeners
 * that hear of packets pushed while in a room.
 */
public class RedPacketManager {

    private static final RedPacketManager INSTANCE = new RedPacketManager();

    /** The packet the room screen took last; it is shown only in its own room. */
    public RedenvelopeInfo currentRedPacket;

    private final List<RedPacketListener> listeners = new CopyOnWriteArrayList<>();

    private RedPacketManager() {
    }

    public static RedPacketManager getInstance() {
        return INSTANCE;
    }

    public void addListener(RedPacketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(RedPacketListener listener) {
        listeners.remove(listener);
    }

    /** The current packet belongs to the room the user is in. */
    public boolean canShow() {
        return currentRedPacket != null && AvRoomDataManager.get().mCurrentRoomInfo != null
                && AvRoomDataManager.get().mCurrentRoomInfo.getRoomId() == currentRedPacket.getRoomId();
    }

    /** A packet pushed to the user: every listening room screen hears of it. */
    public void onReceive(RedPacketNewP2PAttachment attachment) {
        for (RedPacketListener listener : listeners) {
            listener.onReceive(attachment);
        }
    }

    public interface RedPacketListener {
        void onReceive(RedPacketNewP2PAttachment redenvelopeInfo);
    }
}
