package com.zalbevia.room.face;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 房间表情: the dice and the number face, sent to the room with a random result.
 */
public interface IFaceCore extends IBaseCore {

    FaceInfo findFaceInfoById(int faceId);

    void sendDiceFace();

    void sendTreeNumberFace();
}
