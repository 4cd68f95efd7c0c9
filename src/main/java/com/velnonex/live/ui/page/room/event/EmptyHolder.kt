package com.velnonex.live.ui.page.room.event

/**
 * 不携带任何数据的事件
 */
class EmptyHolder
