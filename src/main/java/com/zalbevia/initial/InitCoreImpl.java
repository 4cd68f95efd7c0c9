package com.zalbevia.initial;

import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

/**
 * 初始化信息相关处理
 */
public class InitCoreImpl extends AbstractBaseCore implements IInitCore {
}
