/*
 * Carries one chat room message (room id, text, route, member data and an optional custom
 * attachment) and maps it to a list row layout. getItemType reads route first. For
 * "sendMessageReport" it also reads the attachment's first and second type codes. It returns the
 * layout resource id, which the multi-item list adapter uses as the view type. Any combination it
 * does not match yields the empty message layout.
 */
package com.zalbevia.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.IMCustomAttachment;

import java.util.List;

/**
 * 聊天室消息体
 */
public class ChatRoomMessage implements MultiItemEntity {

    private String room_id;
    private String content;
    /**
     * 当前消息的路由
     */
    private String route;

    private List<IMChatRoomMember> member_list;

    private IMChatRoomMember imChatRoomMember;

    private IMCustomAttachment attachment;

    public ChatRoomMessage() {
    }

    /**
     * Leaves route null, so setRoute must be called before getItemType, which switches on route.
     */
    public ChatRoomMessage(String room_id, String content) {
        this.room_id = room_id;
        this.content = content;
    }

    public IMCustomAttachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public IMChatRoomMember getImChatRoomMember() {
        return imChatRoomMember;
    }

    @Override
    public int getItemType() {
        // A switch on a String throws NullPointerException when route is null, so a message
        // without a route cannot be given an item type.
        switch (route) {
            case "chatRoomMemberIn":
                return R.layout.room_message_view_item_member_in_message;
            case "ChatRoomTip":
                return R.layout.room_message_view_item_system_notice_message;
            case "RoomCollect":
                return R.layout.room_message_view_item_room_collect_message;
            case "sendTextReport":
                return R.layout.room_message_view_item_general_message;
            case "sendMessageReport":
                // With no attachment, a "sendMessageReport" message breaks out of the switch and
                // falls through to the empty layout below.
                if (attachment != null) {
                    switch (attachment.getFirst()) {
                        case 2:
                        case 34:
                            // 猜拳类消息按二级类型区分
                            switch (attachment.getSecond()) {
                                // Traced: first 34 with second 2 reaches this switch through the
                                // shared case and returns the win layout, while a second of 5 hits
                                // default and returns the empty layout.
                                case 1:
                                    return R.layout.room_message_view_item_finger_guessing_game;
                                case 2:
                                    return R.layout.room_message_view_item_finger_guessing_game_win;
                                case 3:
                                    return R.layout.room_message_view_item_finger_guessing_game_draw;
                                default:
                                    return R.layout.room_message_view_item_empty_message;
                            }
                        // Codes 3 and 12 share the gift tip layout. Apart from the game codes,
                        // only 4 and 9 have layouts of their own.
                        case 3:
                        case 12:
                            return R.layout.room_message_view_item_gift_tip_message;
                        case 4:
                            return R.layout.room_message_view_item_prompt_entering_room_message;
                        case 9:
                            return R.layout.room_message_view_item_size_ratio_game_result_message;
                        default:
                            return R.layout.room_message_view_item_empty_message;
                    }
                }
                break;
            default:
                break;
        }
        // Reached for unknown routes and for reports without an attachment, so every path returns
        // a layout id.
        return R.layout.room_message_view_item_empty_message;
    }

    public List<IMChatRoomMember> getMember_list() {
        return member_list;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getRoute() {
        return route;
    }

    public void setAttachment(IMCustomAttachment attachment) {
        this.attachment = attachment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImChatRoomMember(IMChatRoomMember imChatRoomMember) {
        this.imChatRoomMember = imChatRoomMember;
    }

    public void setMember_list(List<IMChatRoomMember> member_list) {
        this.member_list = member_list;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    @Override
    public String toString() {
        // member_list is left out of the string.
        return "ChatRoomMessage{" +
                "room_id='" + room_id + '\'' +
                ", content='" + content + '\'' +
                ", route='" + route + '\'' +
                ", imChatRoomMember=" + imChatRoomMember +
                ", attachment=" + attachment +
                '}';
    }


}
