/*
 * Fastjson type token fixing LuDoInfo as the target type for parsing.
 */
package com.velnonex.live.ui.page.room.main

import com.alibaba.fastjson.TypeReference
import com.velnonex.live.ui.page.room.bean.LuDoInfo

internal class LuDoInfoTypeRef1 : TypeReference<LuDoInfo>()
