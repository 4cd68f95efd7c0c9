/*
 * Handles the result of a subscribe request started by SubscribeClickListener. On success it marks
 * the item as subscribed, bumps its user count and redraws the icon and count straight on the
 * listener's binding. Every outcome ends in a toast, built with the context of the binding's root
 * view.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.widget.Toast;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class SubscribeCallback implements SingleObserver<ServiceResult<AttentionFeed.AttentionInfo2>> {
    final SubscribeClickListener listener;

    SubscribeCallback(SubscribeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ServiceResult<AttentionFeed.AttentionInfo2> result) {
        // A result that is not successful shows the server's own message instead of changing the
        // item.
        if (result.isSuccess()) {
            // Flips 2 to 1. The item is changed in place, so later rebinds show the new state.
            // The count goes up by one only when the attention changes from 2 to 1, e.g. 7
            // becomes 8.
            if (listener.item.getAttention() == 2) {
                // The item is changed in place, so later rebinds show the new state too.
                listener.item.setAttention(1);
                listener.item.setUserNum(listener.item.getUserNum() + 1);
            }
            // The views are updated directly, without going through the adapter, using the binding
            // captured at click time.
            listener.binding.ivAvatar.setImageResource(listener.item.getAttention() == 1 ? R.mipmap.ic_subscription_yes :
                    R.mipmap.ic_subscription_num);
            listener.binding.tvDesc.setText(listener.item.getUserNum() + "");

            Toast.makeText(listener.binding.getRoot().getContext(), listener.binding.getRoot().getContext().getString(R.string.subscription_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(listener.binding.getRoot().getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport or other stream error shows the generic loading-error text.
        Toast.makeText(listener.binding.getRoot().getContext(), listener.binding.getRoot().getContext().getString(R.string
                .loading_error_tips), Toast.LENGTH_SHORT).show();
    }
}
