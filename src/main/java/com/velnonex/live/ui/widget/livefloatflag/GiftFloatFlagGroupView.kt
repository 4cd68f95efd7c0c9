/*
 * Shows gift-sending events as flag views laid out in this horizontal layout, one flag per gift
 * key. A GiftReceiveEvent is turned into one GiftFloatInfo per recipient and queued in
 * GiftFloatFlagManager. The listener set in startShowing passes each info it receives back to
 * showGift, which either inflates a new flag or adds to the count of the flag already tagged with
 * that key. Each flag keeps three pieces of state in tags: its key on the root view, the
 * last-shown time in milliseconds on the gift image, and the running total on the count view. A
 * timer started by startShowing removes flags whose time is 3 seconds or older, from the layout
 * and from the manager; stopShowing cancels the timer and detaches from the event sources.
 */
package com.velnonex.live.ui.widget.livefloatflag

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreClient
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.gift.GiftReceiveInfo
import com.zalbevia.gift.IGiftCore
import com.zalbevia.gift.IGiftCoreClient
import com.zalbevia.gift.MultiGiftReceiveInfo
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Children are centred horizontally and animate in and out through a LayoutTransition;
 * subscription to EventBus begins at construction.
 */
class GiftFloatFlagGroupView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val logTag: String = "GiftFloatFlagGroupView"
    /**
     * Prefix placed before the recipient's name on every flag; it is read from resources only when
     * a context was passed in.
     */
    private var giftToText: String? = null
    /**
     * Created by startExpiryTimer and cleared by stopShowing.
     */
    private var expiryTimer: Timer? = null

    init {
        initAttributes()
        setupLayoutTransition()
        initViews()

        context?.let {
            giftToText = it.resources.getString(R.string.gift_to_text)
        }
        // EventBus throws if a subscriber registers twice, so startShowing checks isRegistered
        // before registering again.
        EventBus.getDefault().register(this)
    }

    private fun startExpiryTimer() {
        // An existing timer is reused rather than replaced.
        val timer = expiryTimer ?: Timer()
        // The first sweep runs at once and then every 2000 ms. Against the 3000 ms limit, a flag
        // lives between 3 and just under 5 seconds after its last update: a flag shown at 2.1 s is
        // 1.9 s old at the 4 s sweep and 3.9 s old at the 6 s sweep, where it goes.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, and views may only be touched on the
                // UI thread.
                ThreadUtils.runOnUiThread {
                    // The children are read and removed on the UI thread, from the last index down.
                    val childCount = this@GiftFloatFlagGroupView.childCount
                    val currentTimeMillis = System.currentTimeMillis()
                    // Removal happens immediately here, so walking downward keeps the indices
                    // still to be visited valid.
                    for (i in childCount - 1 downTo 0) {
                        getChildAt(i)?.let { child ->
                            // 显示超过3秒的礼物图移除
                            val giftImageView = child.findViewById<ImageView>(R.id.ivGiftImg)
                            // The tag is a Long written by applyGiftInfo or
                            // updateExistingGiftView; a child with no tag is never expired.
                            val shownAt = giftImageView?.tag as Long?
                            if (shownAt != null && currentTimeMillis - shownAt >= 3000) {
                                removeGiftView(child)
                            }
                        }
                    }
                }
            }
        }, 0, 2000)
        expiryTimer = timer
    }

    private fun initAttributes() {
    }

    private fun initViews() {

    }

    /**
     * 移除礼物图，同时从GiftFloatFlagManager中移除。
     */
    private fun removeGiftView(childView: View) {
        Log.d(logTag, "removeGiftView ===> childView=$childView")
        ThreadUtils.runOnUiThread {
            removeView(childView)
            // The root tag is the key set in createGiftView, so the manager drops the same entry
            // that registerView added.
            GiftFloatFlagManager.removeView(childView.tag as String)
        }

    }

    private fun setupLayoutTransition() {
        val layoutTransition = LayoutTransition()
        this.layoutTransition = layoutTransition
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL)
    }

    /**
     * One instance is kept per count view, in its keyed tag, by pulseGiftNum.
     */
    class ScalePulseHelper {
        private var currentAnimator: Animator? = null

        fun pulse(view: View) {
            // A pulse still running is stopped with its listeners detached, so rapid repeats
            // restart from 1.3 rather than two animators fighting over scaleX and scaleY.
            currentAnimator?.let {
                it.removeAllListeners()
                it.cancel()
                it.end()
            }

            val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1.0f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
            // Both axes shrink from 130% back to normal size over 200 ms.
            animatorSet.duration = 200
            currentAnimator = animatorSet
            animatorSet.start()


        }
    }

    /**
     * Refreshing the image timestamp keeps the expiry sweep from removing a flag that just
     * received more gifts. Example: a total of 5 plus a giftCount of 7 gives "x12", and the
     * background switches to the second style because 12 is at least 10.
     */
    private fun updateExistingGiftView(info: GiftFloatInfo, giftFloatFlagView: View, key: String){
        // 如果找到相同的view，则更新礼物的数量等
        GiftFloatFlagManager.registerView(key, giftFloatFlagView)
        giftFloatFlagView.findViewById<ImageView>(R.id.ivGiftImg).setTag(System.currentTimeMillis())
        val mtvGiftNumView = giftFloatFlagView.findViewById<MagicTextView>(R.id.mtvGiftNum)

        // 更新礼物数量
        addGiftCount(mtvGiftNumView, info.giftCount)

        //根据礼物数量改变旗帜背景
        val flagBagView = giftFloatFlagView.findViewById<View>(R.id.layGiverInfo)
        // The plain tag now holds the new total written by addGiftCount.
        val refreshedGiftCount = mtvGiftNumView.getTag() as Int
        applyFlagBackground(flagBagView, refreshedGiftCount)
        //缩放动画
        pulseGiftNum(mtvGiftNumView)
    }

    private fun pulseGiftNum(mtvGiftNumView: View) {
        // The helper sits under the R.id.mtvGiftNum key so it does not overwrite the plain tag,
        // which holds the count.
        val helper = mtvGiftNumView.getTag(R.id.mtvGiftNum) as? ScalePulseHelper
            ?: ScalePulseHelper().also { mtvGiftNumView.setTag(R.id.mtvGiftNum, it) }
        helper.pulse(mtvGiftNumView)
    }

    /**
     * 设置礼物数量的字体。
     *
     * @param mtvGiftNumView 显示礼物数量的TextView
     */
    private fun setTypeface(mtvGiftNumView: MagicTextView) {
        // Only applyGiftInfo calls this, so the font is loaded once per new flag.
        val trebuchet = Typeface.createFromAsset(mtvGiftNumView.getContext().assets, "fonts/aa.otf")
        mtvGiftNumView.setTypeface(trebuchet)
    }

    /**
     * 根据数量，改变旗帜的背景样式。
     *
     * @param flagBagView  旗帜背景View
     * @param refreshedGiftCount 计数
     */
    private fun applyFlagBackground(flagBagView: View?, refreshedGiftCount: Int) {
        // Totals 0 to 9 get the first background and 10 or more get the second; 9 gives bg01, 10
        // gives bg02.
        if (refreshedGiftCount < 10) {
            flagBagView?.setBackgroundResource(R.mipmap.gift_float_flag_bg01)
        } else {
            flagBagView?.setBackgroundResource(R.mipmap.gift_float_flag_bg02)
        }
    }

    /**
     * 对礼物数量进行自增。
     *
     * @param mtvGiftNumView 显示数量的View
     * @param giftCount      礼物数量
     */
    private fun addGiftCount(mtvGiftNumView: MagicTextView, giftCount: Int) {
        // The tag must already hold an Int; applyGiftInfo seeds it with 0, so a first gift of 3
        // shows "x3".
        var giftTotalNum = mtvGiftNumView.getTag() as Int
        giftTotalNum += giftCount
        mtvGiftNumView.text = "x$giftTotalNum"
        mtvGiftNumView.setTag(giftTotalNum)
    }

    /**
     * The steps run in a fixed order: subscribe, start the expiry sweep, reset the manager, and
     * only then attach the listener that feeds showGift.
     */
    @Synchronized
    fun startShowing() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        CoreManager.addClient(this)
        startExpiryTimer()
        GiftFloatFlagManager.reset()
        println("=====礼物特效=======${GiftFloatFlagManager.debugInfo()}")
        GiftFloatFlagManager.setListener(object :GiftFloatFlagManager.GiftFloatListener{
            override fun onGiftShow(info: GiftFloatInfo) {
                showGift(info)
            }
        })
    }

    /**
     * Undoes startShowing: stops the sweep, detaches from CoreManager and releases the manager.
     */
    fun stopShowing() {
        if (expiryTimer != null) {
            expiryTimer!!.cancel()
        }
        expiryTimer = null
        CoreManager.removeClient(this)
        GiftFloatFlagManager.release()
        // This pairs with the register calls in init and startShowing.
        EventBus.getDefault().unregister(this)
    }

    /**
     * This callback and the next one only print; flags are driven by the EventBus handler below.
     */
    @Throws(Exception::class)
    @CoreClient(coreClientClass = IGiftCoreClient::class)
    fun onRecieveGiftMsg(giftReceiveInfo: GiftReceiveInfo?) {
     println("=====送礼=========onRecieveGiftMsg===")
    }

    @CoreClient(coreClientClass = IGiftCoreClient::class)
    fun onRecieveMultiGiftMsg(multiGiftReceiveInfo: MultiGiftReceiveInfo) {
        println("=====送礼=========multiGiftReceiveInfo===")
    }

    /**
     * Delivered on the main thread. Each info goes into the manager's queue rather than straight
     * to showGift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecieveGiftMsgEvent(info: GiftReceiveEvent){
        println("=====送礼=========onRecieveGiftMsgEvent===")
        if (info.isMulti){
            val multiGiftReceiveInfo = info.multiInfo
            val giftInfo =
                CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(multiGiftReceiveInfo.giftId)
            // Each target gets its own info with the same gift, count and sender. The key joins
            // "key", sender uid, target uid and gift id, so repeat gifts from one sender to one
            // target merge into one flag.
            for (giftReceiveInfo in multiGiftReceiveInfo.targetUidAndNick) {
                LogUtil.logDebugChunked(logTag, "onRecieveMultiGiftMsg giftReceiveInfo = $giftReceiveInfo")


                val giftFloatInfo = GiftFloatInfo()
                giftFloatInfo.setGiftId(giftInfo.giftId)
                giftFloatInfo.setGiftUrl(giftInfo.giftUrl)
                giftFloatInfo.setGiftNum(multiGiftReceiveInfo.giftNum)
                giftFloatInfo.setGiverName(multiGiftReceiveInfo.nick)
                giftFloatInfo.setGiverAvatar(multiGiftReceiveInfo.avatar)
                giftFloatInfo.setRecipientName(giftReceiveInfo.targetNick)
                giftFloatInfo.setKey("key" + multiGiftReceiveInfo.uid + giftReceiveInfo.targetUid + giftInfo.giftId)
                GiftFloatFlagManager.enqueue(giftFloatInfo)
            }
        }else{
            // An event with no singleInfo is ignored. In this branch the key uses the target's
            // nick where the multi branch uses the target uid.
            info.singleInfo?.let { it ->
                LogUtil.logDebugChunked(logTag, "onRecieveGiftMsg giftReceiveInfo = $it")
                val giftInfo = CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(it.getGiftId())
                val giftFloatInfo = GiftFloatInfo()
                giftFloatInfo.setGiftId(giftInfo.giftId)
                giftFloatInfo.setGiftUrl(giftInfo.giftUrl)
                giftFloatInfo.setGiftNum(it.getGiftNum())
                giftFloatInfo.setGiverName(it.getNick())
                giftFloatInfo.setGiverAvatar(it.getAvatar())
                giftFloatInfo.setRecipientName(it.targetNick)
                giftFloatInfo.setKey("key" + it.uid + it.targetNick + giftInfo.giftId)
                GiftFloatFlagManager.enqueue(giftFloatInfo)
            }
        }

    }

    /**
     * Shares this instance's monitor with startShowing, so showing a gift cannot interleave with a
     * restart.
     */
    @Synchronized
    fun showGift(info: GiftFloatInfo) {
        // 是否已经添加了相同的礼物图
        val key: String = resolveGiftKey(info)
        // Matches by equals on tags across this view and its descendants; the root tag of each
        // flag is its key.
        val giftFloatFlagView = findViewWithTag<View>(key)
        Log.d("GiftFloatFlagManager", "showGift newGiftView=$giftFloatFlagView")
        if (giftFloatFlagView == null) {
            addGiftView(info, key)
        } else {
            updateExistingGiftView(info, giftFloatFlagView, key)
        }
    }

    private fun resolveGiftKey(info: GiftFloatInfo): String {
        // Infos with no key all fall back to the empty string and so share one flag.
        return info.key?: ""
    }

    /**
     * The flag is registered and added before being filled in, and its entry animation starts
     * last.
     */
    private fun addGiftView(info: GiftFloatInfo, key: String) {
        val newGiftView = createGiftView(key, info)
        GiftFloatFlagManager.registerView(key, newGiftView)
        addView(newGiftView)
        applyGiftInfo(newGiftView, info)
        applyGiftAnimation(newGiftView)
    }

    private fun createGiftView(key: String, info: GiftFloatInfo): View {
        val inflater = LayoutInflater.from(context)
        val newGiftView = inflater.inflate(R.layout.item_gift_float_flag_view, null)
        newGiftView.tag = key
        return newGiftView
    }

    private fun applyGiftInfo(giftView: View, info: GiftFloatInfo) {
        val giverAvatarView = giftView.findViewById<ImageView>(R.id.ivGiverPortraitImg)
        ImageLoader.loadAvatar(context, info.avatarUrl, giverAvatarView, true)
        val giverNameView = giftView.findViewById<TextView>(R.id.tvGiverName)
        giverNameView.text = info.giverName
        val recipientNameView = giftView.findViewById<TextView>(R.id.tvRecipientName)
        recipientNameView.text = giftToText + info.recipientName
        val giftImageView = giftView.findViewById<ImageView>(R.id.ivGiftImg)
        giftImageView.tag = System.currentTimeMillis()
        ImageLoader.loadUrl(context, info.giftImageUrl, giftImageView)
        val mtvGiftNumView = giftView.findViewById<MagicTextView>(R.id.mtvGiftNum)
        // Resets the total to zero so addGiftCount writes exactly this gift's count.
        mtvGiftNumView.tag = 0
        addGiftCount(mtvGiftNumView, info.giftCount)
        setTypeface(mtvGiftNumView)
        val flagView = giftView.findViewById<View>(R.id.layGiverInfo)
        val refreshedGiftCount = mtvGiftNumView.getTag() as Int
        applyFlagBackground(flagView, refreshedGiftCount)
    }

    /**
     * 礼物图显示动画。
     */
    private fun applyGiftAnimation(giftView: View) {
        // The cast requires the anim resource to define a translate animation.
        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_float_flag_view_in) as TranslateAnimation
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The count pulses only after the slide-in ends.
                pulseGiftNum(giftView.findViewById(R.id.mtvGiftNum))
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        giftView.startAnimation(animation)
    }

}
