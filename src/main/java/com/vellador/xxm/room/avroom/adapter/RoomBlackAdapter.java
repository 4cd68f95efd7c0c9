/*
 * Lists members on the room blacklist with avatar, nickname, gender and when the block ends, and
 * reports removal requests through OnBlackRemoveListener. A long press on the row and a tap on the
 * remove control both call onRemove with the bound member, so the listener has to handle either
 * path.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.erban.R;
import com.zalbevia.bean.IMChatRoomMember;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    private OnBlackRemoveListener listener;

    public RoomBlackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        ImageLoader.loadCenterCrop(mContext, item.getAvatar(), ((ImageView) helper.getView(R.id.imageView)), R.drawable.ic_default_avatar);
        UserInfoViewHelper.INSTANCE.setNickname(((TextView) helper.getView(R.id.tv_userName)), item.getMemberLevel(), item.getNick());
        UserInfoViewHelper.INSTANCE.setGender(((ImageView) helper.getView(R.id.iv_gender)), null, item.getGender());
        TextView timeTv = helper.getView(R.id.tv_black_time);
        // A non-zero mark date type means the block expires, shown as the formatted expire date
        // followed by the lift text; zero shows the lasting text instead.
        if (item.getMarkDateType() != 0) {
            timeTv.setText(TimeUtil.getDateFormat(item.getExpireDate()) + mContext.getString(R.string.lift));
        } else {
            timeTv.setText(R.string.lift_lasting);
        }

        // Handlers are set on every bind and capture this row's item, replacing any handler from
        // an earlier bind of the same view.
        helper.getView(R.id.ll_black).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onRemove(item);
                }
                // Returning true consumes the long press, so no click is fired on the row as well.
                return true;
            }
        });
        helper.getView(R.id.remove_opration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemove(item);
                }
            }
        });
    }

    /**
     * With a null listener both remove actions do nothing.
     */
    public void setListener(OnBlackRemoveListener listener) {
        this.listener = listener;
    }

    public interface OnBlackRemoveListener {
        void onRemove(IMChatRoomMember imChatRoomMember);
    }
}
