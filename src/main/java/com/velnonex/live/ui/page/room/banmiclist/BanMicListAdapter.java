/*
 * Binds BanMicUser rows and sends a block request when a row's titleView is tapped. onBanClick
 * disables the button before the request. On success it keeps the button disabled and gives it a
 * selected background; on a server failure or a network error it re-enables the button so the tap
 * can be repeated.
 */
package com.velnonex.live.ui.page.room.banmiclist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.BanMicListItemBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.base.SingleLayoutAdapter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BanMicListAdapter extends SingleLayoutAdapter<BanMicUser, BanMicListItemBinding> {

    /**
     * One repository per adapter, shared by every row.
     */
    public final BanMicRepository banRepository = new BanMicRepository();

    private void onBanClick(final BanMicListItemBinding binding, BanMicUser banMicUser, View v) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // Without a current room there is no room id to send, so the tap is ignored and the button
        // stays enabled.
        if (roomInfo == null) {
            return;

        }
        // Disabling first stops repeated taps from sending duplicate requests while one is in
        // flight.
        binding.titleView.setEnabled(false);
        // The second argument is the row's mic position as text, so position 3 is sent as "3".
        banRepository.blockUser("" + roomInfo.getRoomId(), "" + banMicUser.getMicPosition())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult banResult) {
                        if (banResult.isSuccess()) {
                            ToastUtils.showLong(R.string.ban_mic_message_1);
                            binding.titleView.setBackgroundResource(R.drawable.shape_room_ban_select);
                            binding.titleView.setEnabled(false);
                        } else {
                            // An empty server message shows no toast, but the button is still
                            // re-enabled.
                            if (!TextUtils.isEmpty(banResult.getMessage())) {
                                ToastUtils.showLong(banResult.getMessage());

                            }
                            binding.titleView.setEnabled(true);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(R.string.loading_error_tips);
                        binding.titleView.setEnabled(true);
                    }
                });
    }

    public BanMicListAdapter(Context context) {
        // Both callbacks return false, so DiffUtil treats every old item as removed and every new
        // one as inserted, and each list update rebinds all rows.
        super(context, R.layout.adapter_ban_mic_list_item, new DiffUtil.ItemCallback<BanMicUser>() {
            @Override
            public boolean areItemsTheSame(BanMicUser oldItem, BanMicUser newItem) {
                return false;

            }

            @Override
            public boolean areContentsTheSame(BanMicUser oldItem, BanMicUser newItem) {
                return false;

            }
        });
    }

    @Override
    protected void convert(final BanMicListItemBinding binding, final BanMicUser item, RecyclerView.ViewHolder holder) {
        binding.setViewModel(item);
        // The listener is set on every bind, so a recycled row acts on its current item and
        // binding.
        binding.titleView.setOnClickListener(v -> this.onBanClick(binding, item, v));
    }
}
