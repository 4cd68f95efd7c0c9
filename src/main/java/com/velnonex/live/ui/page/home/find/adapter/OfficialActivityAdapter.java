/*
 * Binds HomeRoom entries into official activity cards of a fixed height chosen by the caller. The
 * outer frame is that height plus a 20 dp margin, computed once in the constructor. Each bind
 * writes both heights into the views' layout params, loads the cover and shows the title and
 * online count. Tapping the frame opens the room through Navigator.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.navigation.Navigator;

import java.util.List;

public class OfficialActivityAdapter extends BaseQuickAdapter<HomeRoom, BaseViewHolder> {

    /**
     * The card height in pixels, passed in by the caller and applied to every row.
     */
    private int cardHeight;
    /**
     * The frame height, computed once in the constructor and reused on every bind.
     */
    private int bigHeight;
    private Context context;

    @SuppressLint("ResourceType")
    public OfficialActivityAdapter(@Nullable List<HomeRoom> data, Context context, int cardHeight) {
        super(R.layout.adapter_hot_rooms, data);
        this.context = context;
        this.cardHeight = cardHeight;

        // The outer frame is the card height plus DensityUtil.dip2px(context, 20). If that returns
        // 60 px, a 300 px card gets a 360 px frame.
        bigHeight = cardHeight + DensityUtil.dip2px(context, 20.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRoom item) {
        CardView cv_userinfo = helper.getView(R.id.cv_userinfo);
        ViewGroup.LayoutParams linearParams = cv_userinfo.getLayoutParams();
        // The heights are written into the existing layout params on every bind, so each recycled
        // row gets the sizes fixed at construction.
        linearParams.height = cardHeight;

        RelativeLayout rl_big = helper.getView(R.id.rl_big);
        ViewGroup.LayoutParams bigLinearParams = rl_big.getLayoutParams();
        bigLinearParams.height = bigHeight;

        // A missing or failed cover falls back to the default room cover drawable.
        ImageView iv_room_img = helper.getView(R.id.iv_room_img);
        ImageLoader.loadWithError(mContext, item.getAvatar(), iv_room_img,
                R.drawable.ic_default_room_cover);

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_room_count = helper.getView(R.id.tv_room_count);
        tv_name.setText(item.getTitle());
        // Appending an empty string hands setText text rather than a number.
        tv_room_count.setText(item.getOnlineNum() + "");

        // The listener is replaced on each bind and captures the current item, so a reused frame
        // opens the right room.
        rl_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.INSTANCE.openRoom(mContext, item.getUid(), item.getAvatar());
            }
        });
    }
}
