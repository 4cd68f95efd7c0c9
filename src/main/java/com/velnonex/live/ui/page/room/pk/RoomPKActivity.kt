/*
 * Hosts the room PK screens behind a navigation host fragment and binds its layout to PkMainVM;
 * other code opens it through Launcher.start.
 */
package com.velnonex.live.ui.page.room.pk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.pelridor.erban.R
import com.pelridor.erban.databinding.ActivityRoomPkBinding
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig

class RoomPKActivity : BaseActivity<ActivityRoomPkBinding>() {
    lateinit var pkVM: PkMainVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Looks up the NavController of main_fragment_host; the call throws IllegalStateException
        // if that view has none.
        findNavController(R.id.main_fragment_host)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomPKActivity::class.java))
        }
    }

    override fun createBindingConfig(): BindingConfig {
        // Reads the lateinit pkVM, so initViews must have assigned it before this runs.
        return BindingConfig(R.layout.activity_room_pk, pkVM)
    }

    override fun initViews() {
        pkVM = getViewModel(PkMainVM::class.java)
    }
}
