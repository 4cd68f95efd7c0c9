/*
 * Tells DiffUtil how to compare an old and a new list of chat room members so that a RecyclerView
 * can update only the rows that changed. Identity and contents are both judged by account, and
 * contents also by nick.
 */
package com.vellador.xxm.room.avroom.other;

import androidx.recyclerview.widget.DiffUtil;

import com.zalbevia.bean.IMChatRoomMember;

import java.util.List;
import java.util.Objects;

public class ChatRoomMemberDiffCallback extends DiffUtil.Callback {

    private List<IMChatRoomMember> oldList;
    private List<IMChatRoomMember> newList;

    public ChatRoomMemberDiffCallback(List<IMChatRoomMember> oldList,List<IMChatRoomMember> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IMChatRoomMember oldMember = oldList.get(oldItemPosition);
        IMChatRoomMember newMember = newList.get(newItemPosition);
        if (Objects.equals(oldMember.getAccount(),newMember.getAccount()) && Objects.equals(oldMember.getNick(),newMember.getNick())){
            return true;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals treats two null accounts as the same member.
        IMChatRoomMember oldMember = oldList.get(oldItemPosition);
        IMChatRoomMember newMember = newList.get(newItemPosition);
        if (Objects.equals(oldMember.getAccount(),newMember.getAccount()) ){
            return true;
        }

        return false;
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty, so a null old list diffs as a set of pure insertions.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }
}
