package com.vellador.xxm.ui.me.shopping.adapter;

import com.pelridor.erban.R;
import com.vellador.xxm.base.bindadapter.BaseAdapter;
import com.vellador.xxm.base.bindadapter.BindingViewHolder;
import com.velnonex.live.data.bean.FindFriendsBean;

/**
 * The friends a gift can be given to: a row shows the friend's nick, a tap hands the friend's uid
 * and nick to the listener.
 */
public class FriendListGiftAdapter extends BaseAdapter<FindFriendsBean> {

    public ItemListener listener;

    public FriendListGiftAdapter(int layoutResId, int brid) {
        super(layoutResId, brid);
    }

    @Override
    protected void convert(BindingViewHolder helper, FindFriendsBean item) {
        if (helper.getBinding() != null) {
            super.convert(helper, item);
        }
        helper.setText(R.id.tv_item_name, item.getNick());
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(String.valueOf(item.getUid()), item.getNick());
            }
        });
    }

    public interface ItemListener {
        void onItemClick(String uid, String nickName);
    }
}
