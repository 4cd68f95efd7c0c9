/*
 * Renders a room invitation card showing a cover image and a title, and opens the invited room
 * when its button is tapped. inflateContentView finds the three views, and bindContentView fills
 * them from an InviteEnterRoomAttachment. onClick then reads the room uid from the same attachment
 * and hands it to the Navigator.
 */
package com.vellador.xxm.im.holder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.erban.R;
import com.zalbevia.im.custom.bean.InviteEnterRoomAttachment;
import com.velnonex.live.navigation.Navigator;

public class MsgViewHolderInviterEnterRoom extends MsgViewHolderBase implements View.OnClickListener {

    private ImageView ivCover;
    private TextView tvInviterTitle;
    private View btnEnterRoom;

    public MsgViewHolderInviterEnterRoom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        InviteEnterRoomAttachment attachment = (InviteEnterRoomAttachment) message.getAttachment();
        // With a null attachment nothing is bound, and this holder does not register itself as the
        // button's click listener.
        if (attachment != null) {
            // The cover is loaded through the app's avatar loader, which gets the view's own
            // context.
            ImageLoader.loadAvatar(ivCover.getContext(), attachment.getPic(), ivCover, true);
            tvInviterTitle.setText(attachment.getTitle());
            btnEnterRoom.setOnClickListener(this);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_msg_view_holder_inviter_enter_room;
    }

    @Override
    protected void inflateContentView() {
        ivCover = (ImageView) findViewById(R.id.ivCover);
        tvInviterTitle = (TextView) findViewById(R.id.tvInviterTitle);
        btnEnterRoom = findViewById(R.id.btnEnterRoom);
    }

    /**
     * Returns 0 for both the left and right background, so incoming and outgoing invites get the
     * same value.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Any exception, including a wrong attachment type or a failed navigation, is logged,
        // and the click then does nothing else.
        try {
            // The attachment is read again at click time instead of being kept from binding, so
            // the click follows whatever message the holder currently shows.
            InviteEnterRoomAttachment attachment = (InviteEnterRoomAttachment) message.getAttachment();
            Navigator.INSTANCE.openRoom(v.getContext(), attachment.getRoomUid(), null);
        } catch (Exception e) {
            Log.e("MsgViewHolderInviterEnterRoom", "Failed to open room from invitation", e);
        }
    }

}
