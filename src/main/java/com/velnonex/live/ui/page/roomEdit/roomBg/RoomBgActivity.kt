/*
 * Hosts the room background screen with no view setup of its own. onCreate turns binding variables
 * off before the base class's onCreate runs, and the binding config passes null as its second
 * argument.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.os.Bundle
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomBgFragmentBinding
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig

class RoomBgActivity : BaseActivity<RoomBgFragmentBinding>() {
    override fun createBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_room_bg, null)

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setBindVariablesEnabled(false)
        super.onCreate(savedInstanceState)
    }
}
