package com.zalbevia.initial;

import com.pelridor.xchat_framework.coremanager.CoreBase;

/**
 * 初始化信息相关处理
 */
public class InitCoreImpl extends CoreBase implements IInitCore {
}
