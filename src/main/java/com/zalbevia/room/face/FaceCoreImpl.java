/*
 * Keeps a fixed table of two room faces (the die and the three-digit number) and sends a random
 * result for either one to the current chat room. sendDiceFace and sendTreeNumberFace draw their
 * results from one shared SecureRandom and pass them to send. send wraps the sender's uid, nick,
 * face id and results in a FaceAttachment inside a ChatRoomMessage and hands it to the IM room
 * core. findFaceInfoById maps a face id back to its FaceInfo. Nothing is sent while no room is
 * current.
 */
package com.zalbevia.room.face;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.im.custom.bean.FaceAttachment;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FaceCoreImpl extends AbstractBaseCore implements IFaceCore {

    /** 骰子: one die, results 1..6 */
    public static final int FACE_DICE = 23;
    /** 三位数字: three digits 0..9 */
    public static final int FACE_TREE_NUMBER = 24;

    /**
     * Filled once in the constructor and only read after that; lookups scan it in order, so the
     * first entry with a matching id wins.
     */
    private final List<FaceInfo> faces = new ArrayList<>();
    private final Random random = new SecureRandom();

    public FaceCoreImpl() {
        faces.add(new FaceInfo(FACE_DICE, "dice", 6));
        faces.add(new FaceInfo(FACE_TREE_NUMBER, "number", 10));
    }

    @Override
    public FaceInfo findFaceInfoById(int faceId) {
        for (FaceInfo face : faces) {
            if (face.getId() == faceId) {
                return face;
            }
        }
        // An id that is not in the table, such as 25, gives null, so callers must check the
        // result.
        return null;
    }

    @Override
    public void sendDiceFace() {
        List<Integer> result = new ArrayList<>();
        // nextInt(6) gives 0..5, so adding 1 gives 1..6.
        result.add(1 + random.nextInt(6));
        send(FACE_DICE, result);
    }

    @Override
    public void sendTreeNumberFace() {
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each digit is drawn on its own, so repeats such as [4, 4, 0] can occur.
            result.add(random.nextInt(10));
        }
        send(FACE_TREE_NUMBER, result);
    }

    private void send(int faceId, List<Integer> result) {
        // This is checked before anything is built, so a roll made outside a room is dropped
        // silently.
        if (AvRoomDataManager.get().mCurrentRoomInfo == null) {
            return;
        }
        FaceReceiveInfo info = new FaceReceiveInfo();
        info.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        UserInfo me = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Falls back to an empty nick when there is no cached login user.
        info.setNick(me == null ? "" : me.getNick());
        info.setFaceId(faceId);
        info.setResultIndexes(result);
        List<FaceReceiveInfo> infos = new ArrayList<>();
        infos.add(info);
        FaceAttachment attachment = new FaceAttachment(9, 91);
        attachment.setFaceReceiveInfos(infos);
        ChatRoomMessage message = new ChatRoomMessage();
        message.setRoom_id(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getRoomId()));
        message.setAttachment(attachment);
        CoreManager.getCore(IIMRoomCore.class).sendMessage(message);
    }
}
