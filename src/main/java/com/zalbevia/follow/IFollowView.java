/*
 * MVP view callbacks that report the outcome of follow and unfollow actions.
 */
package com.zalbevia.follow;

import com.pelridor.erban.libcommon.base.MvpView;

public interface IFollowView extends MvpView {

    void onFollow(boolean isFollow);

    void onUnFollow(boolean unFollow);
}
