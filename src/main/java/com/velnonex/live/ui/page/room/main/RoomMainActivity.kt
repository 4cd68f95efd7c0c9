/*
 * Hosts the room screen, building its view model in initViews and handing it to data binding.
 * onCreate loads the room navigation graph with the seat type as its argument. The uid and type
 * extras written by start or startWithType drive entry in both onCreate and onNewIntent. A
 * positive uid sends a mic invite, stores the seat as selectedMicIndex and queries the room info.
 * A missing uid shows an error and finishes. A delayed gift list request is posted on a handler
 * that onDestroy clears.
 */
package com.velnonex.live.ui.page.room.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.navigation.Navigation
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomMainBaseBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.auth.IAuthCore
import com.zalbevia.gift.IGiftCore
import com.zalbevia.manager.AvRoomDataManager
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig

class RoomMainActivity : BaseActivity<RoomMainBaseBinding>() {
    /**
     * Assigned in initViews; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var roomMainVm: RoomMainViewModel
    private val handler: Handler = Handler()


    companion object {
        fun start(context: Context, uid: Long) {
            val starter = Intent(context, RoomMainActivity::class.java)
            starter.putExtra("uid", uid)
            context.startActivity(starter)
        }

        fun startWithType(context: Context, uid: Long, type: Int) {
            val starter = Intent(context, RoomMainActivity::class.java)
            starter.putExtra("uid", uid)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }

        private fun requestGiftInfos2() {
            CoreManager.getCore(IGiftCore::class.java).requestGiftInfos()
        }
    }

    /**
     * Depends on roomMainVm, so it has to run after initViews has assigned it.
     */
    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_room, roomMainVm)
    }

    override fun initViews() {
        roomMainVm = getViewModel(RoomMainViewModel::class.java)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Marks the room as minimized in the shared room data before the activity closes.
        AvRoomDataManager.get().isMinimize = true
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.logDebugChunked("RoomMainActivity", ":onCreate ")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // -1 when no type extra was given; it becomes both the nav graph argument and
        // selectedMicIndex.
        val seat = intent.getIntExtra("type", -1)

        val hostFragment = Navigation.findNavController(
            this,
            R.id.room_fragment_host
        )
        val bundle = Bundle().apply {
            putInt("type", seat)
        }
        hostFragment.setGraph(
            R.xml.nav_room_main,
            bundle
        )
        // Zero when absent, so launching without a uid extra takes the error branch.
        val uid = intent.getLongExtra("uid", 0L)
        if (uid > 0) {
            roomMainVm.inviteToMic(2, uid)
            val viewModel = roomMainVm
            viewModel.selectedMicIndex = seat
            roomMainVm.queryVisitorRoomInfo(
                uid.toString(),
                "${CoreManager.getCore(IAuthCore::class.java).currentUid}"
            )
        } else {
            ToastUtils.showShort(R.string.enter_room_param_error)
            finish()
        }
        // Delayed by 1000 ms; onDestroy removes every pending callback, so it won't fire after the
        // activity is gone.
        handler.postDelayed(
            Runnable { requestGiftInfos2() },
            1000L
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        this.handler.removeCallbacksAndMessages(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.logDebugChunked("RoomMainActivity", ":onNewIntent ")
        val uid = intent?.getLongExtra("uid", 0L) ?: 0L
        // A null intent yields uid 0 and the error branch, so inside the uid > 0 branch seat comes
        // from getIntExtra and the !! below does not throw; the nav graph is not reset here.
        val seat = intent?.getIntExtra("type", -1)
        if (uid > 0) {
            roomMainVm.inviteToMic(2, uid)
            roomMainVm.selectedMicIndex = seat!!
            roomMainVm.queryVisitorRoomInfo(
                uid.toString(),
                "${CoreManager.getCore(IAuthCore::class.java).currentUid}"
            )
        } else {
            ToastUtils.showShort(R.string.enter_room_param_error)
            finish()
        }
    }
}
