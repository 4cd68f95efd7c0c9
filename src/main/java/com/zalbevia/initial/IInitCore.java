package com.zalbevia.initial;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * 初始化信息相关处理
 */
public interface IInitCore extends IBaseCore {

}
