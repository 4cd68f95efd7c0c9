/*
 * Binds RoomActivityItem entries into fixed-height activity cards with an image, a user count and
 * a number. Each card shows either a countdown to the start time or a subscription block.
 * formatTimeLeft turns the distance to a timestamp into one short unit string. convert shows the
 * subscription block when the start time is null or has passed, and the countdown otherwise.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

import java.util.Calendar;
import java.util.List;

public class RoomActivityAdapterV1 extends BaseQuickAdapter<RoomActivityItem, BaseViewHolder> {
    private int cardHeight;
    private Context context;

    @SuppressLint("ResourceType")
    public RoomActivityAdapterV1(@Nullable List<RoomActivityItem> data, Context context, int cardHeight) {
        super(R.layout.adapter_room_activity_list_item_layout_v1, data);
        this.context = context;
        this.cardHeight = cardHeight;
    }

    // Returns the time left until the given moment as "Ns", "Nm", "Nh" or "Nd", or "-1" if it has passed
    public static String formatTimeLeft(Long endTime) {
        Calendar cal = Calendar.getInstance();
        Long curtime = cal.getTimeInMillis();
        // Integer division truncates toward zero, so an end time up to 999 ms in the past still
        // gives 0 and is shown as "0s". A null endTime would fail on unboxing, which is why
        // convert checks for null first.
        Long spaceSecond = (endTime - curtime) / 1000;
        FileLogger.printKeyValue("活动开始时间--spaceSecond",spaceSecond);
        // Worked through: 45 s gives "45s", 5400 s fails the minute test because 90 is not under
        // 60, and it gives "1h".
        if (spaceSecond >= 0 && spaceSecond < 60) {
            return spaceSecond + "s";
        } else if (spaceSecond / 60 > 0 && spaceSecond / 60 < 60) {
            return (spaceSecond / 60) + "m";
        } else if (spaceSecond / 3600 > 0 && spaceSecond / 3600 < 24) {
            return (spaceSecond / 3600) + "h";
        } else if (spaceSecond / 86400 > 0 && spaceSecond / 86400 < 3) {
            return (spaceSecond / 86400) + "d";
        } else if (spaceSecond / 86400 > 0) {
            // Three days or more use the same format, for example 300000 s gives 300000 / 86400 =
            // 3, so "3d".
            return spaceSecond / 86400 + "d";
        } else {
            // Reached only when spaceSecond is negative, that is, at least one second after the
            // end time.
            return "-1";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomActivityItem item) {
        // Any exception is printed, and the row keeps whatever the
        // earlier steps set.
        try {
            CardView cv_userinfo = helper.getView(R.id.cv_userinfo);
            ViewGroup.LayoutParams linearParams = cv_userinfo.getLayoutParams();
            // Only the card's height is set here; the width stays as the layout defines it.
            linearParams.height = cardHeight;

            ImageView iv_avatar = helper.getView(R.id.iv_image);
            ImageLoader.loadWithError(mContext, item.getImage(), iv_avatar, R.drawable.ic_default_avatar);
            ((TextView) helper.getView(R.id.tv_userNum1)).setText(item.getUserNum() + "");
            ((TextView) helper.getView(R.id.tv_erbanNo)).setText(item.getErbanNo() + "");
            View viewSub = helper.getView(R.id.ll_subscription);
            View viewTime = helper.getView(R.id.ll_time);
            TextView mCountDownTv = helper.getView(R.id.tv_time);
            Long startTime = item.getStartTime();
            FileLogger.printKeyValue("开始时间startTime",startTime == null? 0L :startTime);
            // A null start time is treated like a start time that has passed, so the row shows the
            // subscription block.
            String time = startTime == null ? "-1" : formatTimeLeft(startTime);

            if (!TextUtils.isEmpty(time)) {
                // formatTimeLeft returns "-1" only once the moment has passed; any other result is
                // a countdown shown in tv_time.
                if (time.equalsIgnoreCase("-1")) {
                    viewSub.setVisibility(View.VISIBLE);
                    viewTime.setVisibility(View.GONE);
                } else {
                    viewSub.setVisibility(View.GONE);
                    viewTime.setVisibility(View.VISIBLE);

                    mCountDownTv.setText(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
