/*
 * Tracks whether the current user has a valid room, and which room, from room-core callbacks. It
 * registers itself as a client in its constructor and removes itself in onCleared, so callbacks
 * only arrive while it is alive.
 */
package com.velnonex.live.ui.page.home.minerecord;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;

public class MineRecordViewModel extends ViewModel {


    public final MutableLiveData<Boolean> hasRoom = new MutableLiveData<>(false);
    public final MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>();

    public MineRecordViewModel() {
        CoreManager.addClient(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CoreManager.removeClient(this);
    }

    public void requestRoomInfo2() {
        // Tags the request with 2 so that onGetRoomInfo can pick out its own reply.
        CoreManager.getCore(IRoomCore.class).requestRoomInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid(), 2);
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfo(RoomInfo roomInfo, int position) {
        // Replies tagged with any other position belong to other requesters and are ignored.
        if (2 != position) return;
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                // hasRoom and roomInfo always change together; a null or invalid room clears
                // roomInfo and sets hasRoom to false.
                hasRoom.setValue(true);
                this.roomInfo.setValue(roomInfo);
            } else {
                this.roomInfo.setValue(null);
                hasRoom.setValue(false);
            }
        } else {
            this.roomInfo.setValue(null);
            hasRoom.setValue(false);
        }
    }




}
