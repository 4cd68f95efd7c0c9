package com.zalbevia.praise;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 关注 (praise): follow or unfollow a user; answers through IPraiseClient.
 */
public interface IPraiseCore extends IBaseCore {

    void praise(long uid);

    /** isActiveCancel: the user asked for it (not a side effect of another action) */
    void cancelPraise(long uid, boolean isActiveCancel);
}
