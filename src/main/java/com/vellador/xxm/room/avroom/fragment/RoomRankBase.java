/*
 * Abstract base for room ranking fragments, with a no-op hook for the room's online count and a
 * required setter for action dialogs.
 */
package com.vellador.xxm.room.avroom.fragment;

import com.vellador.xxm.base.dialog.BaseFragment;
import com.zalbevia.redpacket.bean.ActionDialogInfo;

import java.util.List;

public abstract class RoomRankBase extends BaseFragment {
    public void onRoomOnlineNumberSuccess(int number) {
    }

    public abstract void setActionDialogs(List<ActionDialogInfo> list);
}
