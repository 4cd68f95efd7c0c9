/*
 * Subclassing TypeReference keeps LuDoInfo's type available to fastjson at runtime.
 */
package com.velnonex.live.ui.page.room.main

import com.alibaba.fastjson.TypeReference
import com.velnonex.live.ui.page.room.bean.LuDoInfo

internal class LuDoInfoTypeRef5 : TypeReference<LuDoInfo>()
