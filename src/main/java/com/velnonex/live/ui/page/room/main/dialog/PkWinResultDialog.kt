/*
 * Shows the result of a PK match as a centred dialog with a transparent background, and closes it
 * by itself six seconds after its content is bound. onCreate reads the PkWinResultBean passed to
 * the constructor. It picks the title, frame and badge art from the result code and from whether
 * the cached logged-in user is the first party. It then fills two mirrored sides, each with an
 * avatar, nickname and number. onCreate also schedules a TimerTask that calls dismiss, and the
 * overridden dismiss cancels that task and its Timer, so closing the dialog early stops the
 * pending call.
 */
package com.velnonex.live.ui.page.room.main.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.user.IUserCore
import com.zalbevia.user.bean.UserInfo
import com.velnonex.live.data.bean.room.PkWinResultBean
import com.velnonex.live.utils.ImageLoader
import java.util.Timer
import java.util.TimerTask

class PkWinResultDialog(context: Context, pkWinResultBean: PkWinResultBean) :
        Dialog(context, R.style.OpenJewelBoxDialogStyle) {
    /**
     * onCreate binds views and schedules the auto-dismiss only when this is non-null; otherwise
     * the layout keeps its defaults and the dialog stays open until closed.
     */
    private val pkWinResult: PkWinResultBean? = pkWinResultBean
    private var leftAvatarView: ImageView? = null
    private var rightAvatarView: ImageView? = null
    private var dismissTimer: Timer? = null
    /**
     * Created once with the dialog and scheduled without a period, so it fires at most once per
     * schedule call.
     */
    private var dismissTask: TimerTask? = object : TimerTask() {
        override fun run() {
            dismiss()
        }
    }

    private fun scheduleAutoDismiss() {
        // The delay is in milliseconds, so 6000 closes the dialog six seconds after onCreate has
        // filled the views.
        dismissTimer = Timer().also { it.schedule(dismissTask, 6000) }
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling after super.dismiss stops a still-pending task from calling dismiss again
        // when the dialog was closed early; if nothing was scheduled, the timer is null and the
        // safe call skips it.
        dismissTask?.cancel()
        dismissTimer?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pk_win)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.NoAnimationDialog)
            setGravity(Gravity.CENTER)
            setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG)
        }
        // Cancelling by an outside tap ends in dismiss, so the timer is cancelled on that path
        // too.
        setCanceledOnTouchOutside(true)
        val coinsView: TextView = findViewById(R.id.tv_pk_coins)
        val leftNumView: TextView = findViewById(R.id.tv_left_num)
        val rightNumView: TextView = findViewById(R.id.tv_right_num)
        val leftNickView: TextView = findViewById(R.id.tv_left_nick)
        val rightNickView: TextView = findViewById(R.id.tv_right_nick)
        leftAvatarView = findViewById(R.id.iv_left_avatar)
        rightAvatarView = findViewById(R.id.iv_right_avatar)
        val title: ImageView = findViewById(R.id.iv_title)
        val ivWinAvatarHeader: ImageView = findViewById(R.id.iv_win_pk_avatar_header)
        val ivWinAvatarBottom: ImageView = findViewById(R.id.iv_win_pk_avatar_botton)
        val winAvatarLayout: LinearLayout = findViewById(R.id.ll_win_pk_avatar)
        pkWinResult?.let {
            val pkResult = it.result
            // 0 means a draw
            if (0 == pkResult) {
                title.setImageResource(R.drawable.ic_win_pk_title_draw)
                winAvatarLayout.setBackgroundResource(R.mipmap.win_pk_avatar_bg_fail)
                ivWinAvatarHeader.visibility = View.GONE
            } else {
                val self: UserInfo? = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
                // A non-draw where the logged-in user is the first party gets the fail title, fail
                // badge and fail frame. Any other case, including no cached user, gets the win
                // art. Example: firstUid 10 with own uid 10 and result 1 shows the fail art, while
                // own uid 20 shows the win art.
                if (self != null && it.firstUid == self.uid) {
                    title.setImageResource(R.drawable.ic_win_pk_title_fail)
                    ivWinAvatarBottom.setImageResource(R.drawable.win_pk_avatar_botton_fail)
                    winAvatarLayout.setBackgroundResource(R.mipmap.win_pk_avatar_bg_fail)

                    ivWinAvatarHeader.visibility = View.GONE
                } else {
                    ivWinAvatarHeader.visibility = View.VISIBLE
                    title.setImageResource(R.drawable.ic_win_pk_title)
                    ivWinAvatarBottom.setImageResource(R.drawable.win_pk_avatar_botton)
                    winAvatarLayout.setBackgroundResource(R.mipmap.win_pk_avatar_bg)
                }
            }
            val self: UserInfo? = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            // The first party goes on the left when it is the current user
            val win = null != self && it.firstUid == self.uid
            // This branch and the win branch below set the same texts and avatars, so which party
            // sits on which side depends only on win, not on whether the result is 2.
            if (2 == pkResult && win) {
                ImageLoader.loadAvatar(context, it.firstAvatar, leftAvatarView, true)
                ImageLoader.loadAvatar(context, it.secondAvatar, rightAvatarView, true)
                leftNumView.text = it.firstNum.toString()
                leftNickView.text = it.firstNick.toString()
                rightNumView.text = it.secondNum.toString()
                rightNickView.text = it.secondNick.toString()
            } else {
                if (win) {
                    leftNumView.text = it.firstNum.toString()
                    leftNickView.text = it.firstNick.toString()
                    rightNumView.text = it.secondNum.toString()
                    rightNickView.text = it.secondNick.toString()
                    ImageLoader.loadAvatar(context, it.firstAvatar, leftAvatarView, true)
                    ImageLoader.loadAvatar(context, it.secondAvatar, rightAvatarView, true)
                } else {
                    leftNumView.text = it.secondNum.toString()
                    leftNickView.text = it.secondNick.toString()
                    rightNumView.text = it.firstNum.toString()
                    rightNickView.text = it.firstNick.toString()
                    ImageLoader.loadAvatar(context, it.secondAvatar, leftAvatarView, true)
                    ImageLoader.loadAvatar(context, it.firstAvatar, rightAvatarView, true)
                }
            }
            // Scheduling comes last, so the six-second countdown starts only after every view has
            // been filled.
            coinsView.text = it.pkCoins.toString()
            scheduleAutoDismiss()
        }
    }
}
