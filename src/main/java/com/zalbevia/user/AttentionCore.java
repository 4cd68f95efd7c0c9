/*
 * Core contract for loading a uid's attention list one page at a time.
 */
package com.zalbevia.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 关注列表; answers through AttentionCoreClient.
 */
public interface AttentionCore extends IBaseCore {

    void getAttentionList(long uid, int page, int pageSize);
}
