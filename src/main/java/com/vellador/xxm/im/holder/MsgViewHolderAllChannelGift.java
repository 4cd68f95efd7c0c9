/*
 * Renders gift broadcast messages in the chat list as a single line of text. bindContentView picks
 * the wording by attachment type. A GiftP2PAttachment is shown as sender, receiver, gift name,
 * price and count, with gift details taken from IGiftCore. A BubbleAttachment gets a room gift
 * notice, worded differently when the current user is its subject.
 */
package com.vellador.xxm.im.holder;

import android.view.View;
import android.widget.TextView;

import com.vellador.xxm.VelnoNexApplication;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;

public class MsgViewHolderAllChannelGift extends MsgViewHolderBase implements View.OnClickListener {

    private TextView content;

    public MsgViewHolderAllChannelGift(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // Only these two attachment types set the text; for any other type, bindContentView leaves
        // the TextView unchanged.
        if (message.getAttachment() instanceof GiftP2PAttachment) {
            GiftP2PAttachment attachment = (GiftP2PAttachment) message.getAttachment();
            // The gift details are looked up locally by the id carried in the attachment, not
            // taken from the message.
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(attachment.getGiftRecieveInfo().getGiftId());
            // An unknown gift id clears the text and returns early.
            if (giftInfo == null) {
                content.setText("");
                return;
            }
            // Joined with spaces: nick "A", target "B", gift "Rose", price 10 and count 3 give "A
            // <get_gift_who> B Rose 10 <gift_expend_gold> x 3", where each angle-bracketed part is
            // the resource string.
            String tips = attachment.getGiftRecieveInfo().getNick() + " " + VelnoNexApplication.getContext().getString(R.string.get_gift_who) + " " + attachment.getGiftRecieveInfo().getTargetNick() + " "
                    + giftInfo.getGiftName() + " " + giftInfo.getGoldPrice() + " "
                    + VelnoNexApplication.getContext().getString(R.string.gift_expend_gold) + " x " + attachment.getGiftRecieveInfo().getGiftNum();
            content.setText(tips);
        } else if (message.getAttachment() instanceof BubbleAttachment) {
            BubbleAttachment attachment = (BubbleAttachment) message.getAttachment();
            String tips = "";
            // Both uids are compared as long values; a match picks the first-person wording, which
            // leaves out the user name.
            if (Long.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()).longValue() == Long.valueOf(attachment.getUid()).longValue()) {
                tips =
                        VelnoNexApplication.getContext().getString(R.string.msg_01) +
                                attachment.getRoomName() +
                                VelnoNexApplication.getContext().getString(R.string.room_fetch_gift_tips_03) +
                                attachment.getGiftName();
            } else {
                tips =
                        VelnoNexApplication.getContext().getString(R.string.msg_03) +
                                attachment.getUserName() +
                                VelnoNexApplication.getContext().getString(R.string.msg_04) +
                                attachment.getRoomName() +
                                VelnoNexApplication.getContext().getString(R.string.room_fetch_gift_tips_03) +
                                attachment.getGiftName();
            }
            content.setText(tips);
        }

    }

    @Override
    protected void inflateContentView() {
        // The id is resolved through com.facebook.R, and the layout comes from the lottery message
        // layout.
        content = (TextView) findViewById(com.facebook.R.id.content);
        content.setOnClickListener(this);
    }

    /**
     * The TextView is registered for clicks, but a click does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_lottery;
    }
}
