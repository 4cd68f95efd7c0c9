/*
 * Shows a bottom-sheet lobby for a Ludo game inside a voice room, where users pick a two- or
 * four-player mode, create or join a game, take or give up seats, and the sponsor starts or closes
 * the game. The LuDoInfo passed in the arguments, or later given to updateGameInfo, is rendered by
 * refreshSeats into one of two seat layouts, while seatViews records which seat positions are
 * occupied and svgaViewMap holds the hint animation for each position. Clicks go through
 * onViewClicked to server calls on ActivityApi, run on the io scheduler and observed on the main
 * thread. Their observers check isAdded, then update the shared luDoInfo, joinState and gameMode
 * and redraw or dismiss. The static companion helpers let confirmation-dialog callbacks reach the
 * private close, leave, enter-room and take-mic actions.
 */
package com.velnonex.live.ui.page.room.main.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.api.ActivityApi
import com.vellador.xxm.base.dialog.LevelDialogFragment
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.utils.ImageLoader
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.shehuan.niv.NiceImageView
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.auth.IAuthCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.IMSendCallBack
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.user.IUserCore
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.page.room.bean.LuDoInfo
import com.velnonex.live.utils.LogUtils
import com.velnonex.live.utils.ToastHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Dialog fragment holding the lobby state; every bound view exists only between ButterKnife.bind
 * in onCreateView and the unbinder, so the methods that touch them assume the view has been
 * created.
 */
class LuDoDialogFragment : LevelDialogFragment() {
    private var unbinder: Unbinder? = null
    @BindView(R.id.ic_kick_out1)
    lateinit var ic_kick_out1: ImageView
    @BindView(R.id.ic_kick_out2)
    lateinit var ic_kick_out2: ImageView
    @BindView(R.id.ic_kick_out3)
    lateinit var ic_kick_out3: ImageView
    @BindView(R.id.ic_kick_out4)
    lateinit var ic_kick_out4: ImageView
    @BindView(R.id.ic_kick_out5)
    lateinit var ic_kick_out5: ImageView
    @BindView(R.id.ic_kick_out6)
    lateinit var ic_kick_out6: ImageView

    @BindView(R.id.iv_cancel)
    lateinit var iv_cancel: ImageView

    @BindView(R.id.iv_explain)
    lateinit var iv_explain: ImageView

    @BindView(R.id.iv_four_people)
    lateinit var iv_four_people: ImageView

    @BindView(R.id.iv_personnel1)
    lateinit var iv_personnel1: NiceImageView

    @BindView(R.id.iv_personnel2)
    lateinit var iv_personnel2: NiceImageView

    @BindView(R.id.iv_personnel3)
    lateinit var iv_personnel3: NiceImageView

    @BindView(R.id.iv_personnel4)
    lateinit var iv_personnel4: NiceImageView

    @BindView(R.id.iv_personnel5)
    lateinit var iv_personnel5: NiceImageView

    @BindView(R.id.iv_personnel6)
    lateinit var iv_personnel6: NiceImageView

    @BindView(R.id.iv_put_away)
    lateinit var iv_put_away: ImageView

    @BindView(R.id.iv_start)
    lateinit var iv_start: ImageView

    @BindView(R.id.iv_two_people)
    lateinit var iv_two_people: ImageView
    /**
     * Created in onCreateView from the host activity and used for every OK/Cancel confirmation;
     * the observers reach it directly through the fragment reference.
     */
    private lateinit var dialogManager: DialogManager

    @BindView(R.id.ll_personnel)
    lateinit var ll_personnel: LinearLayout

    @BindView(R.id.ll_personnel2)
    lateinit var ll_personnel2: LinearLayout

    @BindView(R.id.ll_type)
    lateinit var ll_type: LinearLayout
    @BindView(R.id.svg_personnel1)
    lateinit var svg_personnel1: SVGAImageView

    @BindView(R.id.svg_personnel2)
    lateinit var svg_personnel2: SVGAImageView

    @BindView(R.id.svg_personnel3)
    lateinit var svg_personnel3: SVGAImageView

    @BindView(R.id.svg_personnel4)
    lateinit var svg_personnel4: SVGAImageView

    @BindView(R.id.svg_personnel5)
    lateinit var svg_personnel5: SVGAImageView

    @BindView(R.id.svg_personnel6)
    lateinit var svg_personnel6: SVGAImageView

    @BindView(R.id.tv_name1)
    lateinit var tv_name1: TextView

    @BindView(R.id.tv_name2)
    lateinit var tv_name2: TextView

    @BindView(R.id.tv_name3)
    lateinit var tv_name3: TextView

    @BindView(R.id.tv_name4)
    lateinit var tv_name4: TextView

    @BindView(R.id.tv_name5)
    lateinit var tv_name5: TextView

    @BindView(R.id.tv_name6)
    lateinit var tv_name6: TextView
    /**
     * Current game snapshot; replaced wholesale by updateGameInfo and partly (memberList only) by
     * the join and quit observers.
     */
    private var luDoInfo: LuDoInfo? = null
    /**
     * Recomputed on every refreshSeats: true only when the logged-in uid appears in memberList;
     * confirmExit uses it to decide between a leave prompt and a plain dismiss.
     */
    private var isMember = false
    /**
     * Seat position of the logged-in user from the last refresh; invokeLeaveSeat passes it to
     * quitSeat so the right entry in seatViews is cleared.
     */
    private var myPosition = 0
    /**
     * 0 means the start button creates a game, 1 means it starts the existing one; refreshSeats
     * and a successful create set 1, a successful start or close sets 0.
     */
    private var joinState = 0
    /**
     * -1 means no mode chosen, 0 the two-player layout, 1 the four-player layout; taken from
     * info.pattern on refresh or from the mode buttons.
     */
    private var gameMode = -1
    /**
     * Keyed by seat position 0 to 3; only whether an entry is null is ever read, a non-null value
     * marking the seat as taken for startGame and updateSvgaVisibility.
     */
    private val seatViews = SparseArray<ImageView?>(4)
    /**
     * Seat position to the SVGAImageView that can show the join hint; filled by bindSvgaViews for
     * the current gameMode, entries are overwritten but never removed.
     */
    private val svgaViewMap = SparseArray<SVGAImageView>()

    /**
     * Creates a fresh fragment rather than configuring this one; the info travels as a
     * Serializable under the "luDoInfo" key that initArguments reads back, so both keys must
     * match.
     */
    fun newInstance(luDoInfo: LuDoInfo?): LuDoDialogFragment {
        val args = Bundle()
        args.putSerializable("luDoInfo", luDoInfo)
        val fragment = LuDoDialogFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog window must exist here; the window!! below throws if the fragment is not
        // being shown as a dialog.
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(false)
        // attachToRoot is false because the fragment framework adds the returned view itself; the
        // content container is passed only so layout params resolve.
        val v = inflater.inflate(
            R.layout.dialog_room_ludo, window!!.findViewById<ViewGroup>(com.facebook.R.id.content),
            false
        )
        // A transparent background with dimming cleared, full width, wrap height and bottom
        // gravity make the dialog a bottom sheet over the room that leaves the room visible.
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(R.style.myMedalstyle)
        window.setGravity(Gravity.BOTTOM)
        // Binding must come before initArguments, since refreshSeats writes to the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, v)
        dialogManager = DialogManager(getActivity())
        // 默认开始按钮不可点击
        iv_start.isEnabled = false
        // Also sets the start button state from the sponsor check, so a sponsor with two or more
        // members gets it enabled again.
        initArguments()
        return v
    }

    /**
     * Seeds all four seat keys as empty so seatViews.size() is 4 from the start;
     * updateSvgaVisibility and startGame loop over that size.
     */
    private fun initArguments() {
        seatViews.put(0, null)
        seatViews.put(1, null)
        seatViews.put(2, null)
        seatViews.put(3, null)
        luDoInfo = arguments?.getSerializable("luDoInfo") as LuDoInfo?
        refreshSeats()
    }

    /**
     * Redraws both seat layouts from luDoInfo. It does not clear seatViews, so entries for
     * positions missing from memberList keep their old values; initArguments and updateGameInfo
     * null all four first. With no info it only resets the views and leaves joinState and gameMode
     * as they were.
     */
    private fun refreshSeats() {
        isMember = false
        resetSeatViews()
        val info = luDoInfo ?: return
        // Having any LuDoInfo means a game exists, so the start button now starts it instead of
        // creating one.
        joinState = 1
        // Throws if the server sent no pattern; any value other than 0 or 1 leaves the layouts and
        // hint animations untouched.
        gameMode = info.pattern!!
        bindSvgaViews()
        val memberList = info.getMemberList()
        // Throws if no login user is cached; the same uid drives the sponsor check, membership and
        // the kick buttons.
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo!!
        val myUid: Long = userInfo.uid
        // Only the sponsor can start: for example sponsor with members of size 1 gets a disabled
        // ic_ludo_start1 image, size 2 an enabled ic_ludo_start image, and any other user a
        // disabled waiting image.
        if (myUid == info.sponsorUid) {
            if (memberList.size >= 2) {
                iv_start.isEnabled = true
                iv_start.setImageResource(R.mipmap.ic_ludo_start)
            } else {
                iv_start.isEnabled = false
                iv_start.setImageResource(R.mipmap.ic_ludo_start1)
            }
        } else {
            iv_start.isEnabled = false
            iv_start.setImageResource(R.mipmap.ic_ludo_waiting)
        }
        // Two-player mode uses slots 5 and 6 inside ll_personnel2 for positions 0 and 1; the mode
        // picker row is hidden because the mode is already fixed by the server.
        if (gameMode == 0) {
            ll_type.setVisibility(View.GONE)
            ll_personnel.setVisibility(View.GONE)
            ll_personnel2.setVisibility(View.VISIBLE)
            if (memberList != null && memberList.size > 0) {
                val count = memberList.size
                // Seats are matched by each member's position field, not by list order; a member
                // whose position has no slot in this mode is not drawn but can still set isMember.
                for (i in 0 until count) {
                    if (memberList[i] != null) {
                        if (userInfo.uid.toLong() == memberList[i].uid.toLong()) {
                            isMember = true
                            myPosition = memberList[i].position
                        }
                        if (memberList[i].position == 0) {
                            bindMemberView(iv_personnel5, ic_kick_out5, tv_name5, i, memberList[i])
                            seatViews.put(0, iv_personnel5)
                        }
                        if (memberList[i].position == 1) {
                            bindMemberView(iv_personnel6, ic_kick_out6, tv_name6, i, memberList[i])
                            seatViews.put(1, iv_personnel6)
                        }
                    }
                }
            } else {
                iv_personnel5.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out5.visibility = View.GONE
                tv_name5.text = ""
                seatViews.put(0, null)
                iv_personnel6.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out6.visibility = View.GONE
                tv_name6.text = ""
                seatViews.put(1, null)
            }
            updateSvgaVisibility()
        } else if (gameMode == 1) {
            ll_type.setVisibility(View.GONE)
            ll_personnel2.setVisibility(View.GONE)
            ll_personnel.setVisibility(View.VISIBLE)
            if (memberList != null && memberList.size > 0) {
                val count = memberList.size
                for (i in 0 until count) {
                    if (memberList[i] != null) {
                        if (userInfo.uid.toLong() == memberList[i].uid.toLong()) {
                            isMember = true
                            myPosition = memberList[i].position
                        }
                        if (memberList[i].position == 0) {
                            bindMemberView(iv_personnel1, ic_kick_out1, tv_name1, i, memberList[i])
                            seatViews.put(0, iv_personnel1)
                        }
                        if (memberList[i].position == 1) {
                            bindMemberView(iv_personnel2, ic_kick_out2, tv_name2, i, memberList[i])
                            seatViews.put(1, ic_kick_out2)
                        }
                        if (memberList[i].position == 2) {
                            bindMemberView(iv_personnel3, ic_kick_out3, tv_name3, i, memberList[i])
                            seatViews.put(2, ic_kick_out3)
                        }
                        if (memberList[i].position == 3) {
                            bindMemberView(iv_personnel4, ic_kick_out4, tv_name4, i, memberList[i])
                            seatViews.put(3, ic_kick_out4)
                        }
                    }
                }
            } else {
                iv_personnel1.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out1.visibility = View.GONE
                tv_name1.text = ""
                seatViews.put(0, null)
                iv_personnel2.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out2.visibility = View.GONE
                tv_name2.text = ""
                seatViews.put(1, null)
                iv_personnel3.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out3.visibility = View.GONE
                tv_name3.text = ""
                seatViews.put(2, null)
                iv_personnel4.setImageResource(R.mipmap.ic_ludo_join)
                ic_kick_out4.visibility = View.GONE
                tv_name4.text = ""
                seatViews.put(3, null)
            }
            updateSvgaVisibility()
        }
    }

    /**
     * Must run after gameMode is set; switching from four to two players leaves the entries for
     * positions 2 and 3 in the map.
     */
    private fun bindSvgaViews() {
        if (gameMode == 0) {
            svgaViewMap.put(0, svg_personnel5)
            svgaViewMap.put(1, svg_personnel6)
        } else if (gameMode == 1) {
            svgaViewMap.put(0, svg_personnel1)
            svgaViewMap.put(1, svg_personnel2)
            svgaViewMap.put(2, svg_personnel3)
            svgaViewMap.put(3, svg_personnel4)
        }
    }

    /**
     * Asks the server to seat the current user at position; the slot views are not changed here,
     * the redraw happens in JoinGameObserver once the server answers.
     */
    private fun takeSeat(
        headView: ImageView, kickOutView: ImageView, nameView: TextView,
        position: Int,
    ) {
        val members: List<LuDoInfo.MemberListDTO> = luDoInfo!!.getMemberList()
        var isSeated = false
        // A position already held by any member, including the current user, is refused locally
        // with a toast and no request.
        for (i in members.indices) {
            if (members[i].position == position) {
                isSeated = true
            }
        }
        if (isSeated) {
            ToastHelper.show(activity, getString(R.string.location_already))
            return
        }
        val userId = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        // The start image is switched before the request: room owners and admins see
        // ic_ludo_start1, everyone else the waiting image.
        if (AvRoomDataManager.get().isRoomOwner(userId) || AvRoomDataManager.get().isRoomAdmin(userId)) {
            iv_start.setImageResource(R.mipmap.ic_ludo_start1)
        } else {
            iv_start.setImageResource(R.mipmap.ic_ludo_waiting)
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // The room's uid identifies the game; JoinGameObserver keeps the position so it can mark
        // that seat on success.
        ActivityApi.getInstance().getLuDoInfo(roomInfo.uid, position)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(JoinGameObserver(this, position))
    }

    /**
     * Finds whoever sits at position and asks quitSeat to remove them; an empty position does
     * nothing, and the current user's own entry is skipped inside quitSeat.
     */
    private fun kickFromSeat(
        headView: ImageView, kickOutView: ImageView, nameView: TextView, position: Int,
    ) {
        val members: List<LuDoInfo.MemberListDTO> = luDoInfo!!.getMemberList()
        for (i in members.indices) {
            if (members[i].position == position) {
                val uid = members[i].uid
                quitSeat(uid.toLong(), position)
            }
        }
    }

    /**
     * Shows the hint animation on one seat and hides the rest. Example: seats 0 and 1 taken, 2
     * empty gives nextIndex 2, so in four-player mode only the third slot animates. In two-player
     * mode with both seats taken, keys 2 and 3 of seatViews are still null, so nextIndex is 2 and,
     * while the map holds just two entries, no hint is shown.
     */
    private fun updateSvgaVisibility() {
        // 第一个空座位显示提示动画，没有空座位时取第一个
        var nextIndex = 0
        for (i in 0 until seatViews.size()) {
            if (seatViews.get(i) == null) {
                nextIndex = i
                break
            }
        }
        val count = svgaViewMap.size()
        // Loops by index and reads get(i), so keys in svgaViewMap are expected to run 0 to count-1
        // without gaps, which bindSvgaViews provides.
        for (i in 0 until count) {
            if (i == nextIndex) {
                svgaViewMap.get(i).visibility = View.VISIBLE
                // Starts a new asset decode each time; refreshSeats calls this once per bound
                // member and once more at the end.
                playSvgaAnimation(svgaViewMap.get(i))
            } else {
                svgaViewMap.get(i).visibility = View.GONE
            }
        }
    }

    /**
     * Returns all six slots in both layouts to the empty join state and hides every hint animation
     * before a redraw.
     */
    private fun resetSeatViews() {
        iv_personnel1.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out1.visibility = View.GONE
        svg_personnel1.visibility = View.GONE
        tv_name1.text = ""
        iv_personnel2.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out2.visibility = View.GONE
        svg_personnel2.visibility = View.GONE
        tv_name2.text = ""
        iv_personnel3.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out3.visibility = View.GONE
        svg_personnel3.visibility = View.GONE
        tv_name3.text = ""
        iv_personnel4.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out4.visibility = View.GONE
        svg_personnel4.visibility = View.GONE
        tv_name4.text = ""
        iv_personnel5.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out5.visibility = View.GONE
        svg_personnel5.visibility = View.GONE
        tv_name5.text = ""
        iv_personnel6.setImageResource(R.mipmap.ic_ludo_join)
        ic_kick_out6.visibility = View.GONE
        svg_personnel6.visibility = View.GONE
        tv_name6.text = ""
    }


    @OnClick(
        R.id.ic_kick_out1, R.id.ic_kick_out2, R.id.ic_kick_out3,
        R.id.ic_kick_out4, R.id.ic_kick_out5, R.id.ic_kick_out6,
        R.id.iv_cancel, R.id.iv_explain, R.id.iv_four_people,
        R.id.iv_put_away, R.id.iv_start, R.id.iv_two_people,
        R.id.iv_personnel1, R.id.iv_personnel2, R.id.iv_personnel3,
        R.id.iv_personnel4, R.id.iv_personnel5, R.id.iv_personnel6
    )
    /**
     * One dispatcher for all bound clicks. Slots 5 and 6 map to positions 0 and 1, the same
     * positions as slots 1 and 2, because the two layouts number their seats separately.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.ic_kick_out1 -> kickFromSeat(iv_personnel1, ic_kick_out1, tv_name1, 0)
            R.id.ic_kick_out2 -> kickFromSeat(iv_personnel2, ic_kick_out2, tv_name2, 1)
            R.id.ic_kick_out3 -> kickFromSeat(iv_personnel3, ic_kick_out3, tv_name3, 2)
            R.id.ic_kick_out4 -> kickFromSeat(iv_personnel4, ic_kick_out4, tv_name4, 3)
            R.id.ic_kick_out5 -> kickFromSeat(iv_personnel5, ic_kick_out5, tv_name5, 0)
            R.id.ic_kick_out6 -> kickFromSeat(iv_personnel6, ic_kick_out6, tv_name6, 1)
            // Picking a mode only changes local state; nothing is sent until start is tapped while
            // joinState is 0.
            R.id.iv_two_people -> {
                // 两人模式 更新模式活动状态
                gameMode = 0
                iv_start.isEnabled = true
                bindSvgaViews()
                iv_start.setImageResource(R.mipmap.ic_ludo_start)
                iv_two_people.setImageResource(R.mipmap.ic_two_people1)
                iv_four_people.setImageResource(R.mipmap.ic_ludo_four_people)
            }
            R.id.iv_four_people -> {
                // 四人模式 更新模式激活状态
                gameMode = 1
                iv_start.isEnabled = true
                bindSvgaViews()
                iv_start.setImageResource(R.mipmap.ic_ludo_start)
                iv_two_people.setImageResource(R.mipmap.ic_two_people)
                iv_four_people.setImageResource(R.mipmap.ic_ludo_four_people1)
            }
            // While joinState is 0 this creates a game with the chosen mode; once a game exists it
            // asks the server to start it.
            R.id.iv_start -> if (joinState == 0) createGame() else startGame()
            // With no mode chosen nothing needs confirming, so the dialog simply closes; otherwise
            // confirmExit chooses the sponsor, member or bystander path.
            R.id.iv_cancel -> if (gameMode == -1) dismiss() else confirmExit() //取消或者退出游戏
            R.id.iv_put_away -> dismiss()
            R.id.iv_explain ->  //规则介绍
                LuDoRuleDialoFragment().show(childFragmentManager, "ludo_rule")
            R.id.iv_personnel1 -> takeSeat(iv_personnel1, ic_kick_out1, tv_name1, 0)
            R.id.iv_personnel2 -> takeSeat(iv_personnel2, ic_kick_out2, tv_name2, 1)
            R.id.iv_personnel3 -> takeSeat(iv_personnel3, ic_kick_out3, tv_name3, 2)
            R.id.iv_personnel4 -> takeSeat(iv_personnel4, ic_kick_out4, tv_name4, 3)
            R.id.iv_personnel5 -> takeSeat(iv_personnel5, ic_kick_out5, tv_name5, 0)
            R.id.iv_personnel6 -> takeSeat(iv_personnel6, ic_kick_out6, tv_name6, 1)
        }
    }

    /**
     * Counts seats from seatViews, not from memberList, so the check is only as current as the
     * last refresh or join.
     */
    private fun startGame() {
        var count = 0
        for (i in 0 until seatViews.size()) {
            if (seatViews.get(i) != null) {
                count++
            }
        }
        // 至少两人入座才能开始游戏
        if (count < 2) {
            ToastHelper.show(getActivity(), getString(R.string.must_have_people_start))
            return
        }

        //判断当前用户如果不是房主也不是管理员的话，开始按钮就要置灰
        val userId = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        if (AvRoomDataManager.get().isRoomOwner(userId) || AvRoomDataManager.get().isRoomAdmin(userId)) {
            iv_start.setImageResource(R.mipmap.ic_ludo_start1)
        } else {
            iv_start.setImageResource(R.mipmap.ic_ludo_waiting)
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // On success the local state goes back to no game and no mode before dismissing, so a
        // reopened dialog starts at the create step.
        ActivityApi.getInstance().getLuDoByRoom(roomInfo.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ServiceResult<LuDoInfo>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(luDoInfoServiceResult: ServiceResult<LuDoInfo>) {
                    // The response can arrive after the fragment is gone; without this guard
                    // getString and dismiss would run on a detached fragment.
                    if (!isAdded) return
                    LogUtils.log("开始游戏onNext", luDoInfoServiceResult)
                    if (luDoInfoServiceResult.isSuccess) {
                        gameMode = -1
                        joinState = 0
                        dismiss()
                    } else {
                        // A server message is preferred; the fixed start_game_ludo_failed text is
                        // the fallback for a missing message or a network error.
                        if (luDoInfoServiceResult.message != null) {
                            ToastHelper.show(activity, luDoInfoServiceResult.message)
                        } else {
                            ToastHelper.show(activity, getString(R.string.start_game_ludo_failed))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (!isAdded) return
                    ToastHelper.show(activity, getString(R.string.start_game_ludo_failed))
                }

                override fun onComplete() {}
            })
    }

    /**
     * Needs a mode chosen first; the request carries the room's uid and gameMode (0 two-player, 1
     * four-player).
     */
    private fun createGame() {
        if (gameMode == -1) {
            ToastHelper.show(getActivity(), "请选择游戏模式!")
            return
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ActivityApi.getInstance().createFlyRoom(roomInfo.uid, gameMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreateGameObserver(this))
    }

    /**
     * Handles the create response. A normal success switches the dialog to the joined state; way 3
     * means a game already exists and asks the user whether to go to it; failures show the server
     * message or a fixed text.
     */
    class CreateGameObserver(private val fragment: LuDoDialogFragment) : Observer<ServiceResult<LuDoInfo>> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(luDoInfoServiceResult: ServiceResult<LuDoInfo>) {
            if (!fragment.isAdded) return
            LogUtils.log("创建游戏onNext", luDoInfoServiceResult)
            if (luDoInfoServiceResult.isSuccess) {
                val info: LuDoInfo = luDoInfoServiceResult.data
                val way = info.way
                // way 为 3 表示已经创建过游戏，确认后进入该房间
                if (way != null && way == 3) {
                    fragment.dialogManager.showOkCancelDialog(fragment.getString(R.string.you_have_created_a_luDo),
                        true, LuDoResultCallback(fragment, luDoInfoServiceResult))
                } else {
                    // Setting joinState to 1 makes the next start tap call startGame instead of
                    // creating another game.
                    fragment.joinState = 1
                    // 更新svga 显示
                    fragment.updateSvgaVisibility()
                    val userId = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
                    if (AvRoomDataManager.get().isRoomOwner(userId) || AvRoomDataManager.get().isRoomAdmin(userId)) {
                        fragment.iv_start.setImageResource(R.mipmap.ic_ludo_start1)
                    } else {
                        fragment.iv_start.setImageResource(R.mipmap.ic_ludo_waiting)
                    }
                }
            } else {
                if (luDoInfoServiceResult.message != null) {
                    ToastHelper.show(fragment.activity, luDoInfoServiceResult.message)
                } else {
                    ToastHelper.show(fragment.activity, fragment.getString(R.string.create_game_ludo_failed))
                }
            }
        }

        override fun onError(e: Throwable) {
            if (!fragment.isAdded) return
            ToastHelper.show(fragment.activity, fragment.getString(R.string.create_game_ludo_failed))
        }

        override fun onComplete() {}

        //进入已创建游戏所在的房间
        private fun openCreatedRoom(fragment: LuDoDialogFragment, info: ServiceResult<LuDoInfo>) {
            val context = fragment.activity
            if (context != null) {
                val roomId: Long = info.data.roomId.toLong()
                Navigator.openRoom(context, roomId, "")
            }
            fragment.dismiss()
        }

        /**
         * Static entry so code outside this observer can reach the private room-opening step; the
         * new observer instance is used only to make that call.
         */
        companion object {
            @JvmStatic
            fun openCreatedRoomStatic(fragment: LuDoDialogFragment, info: ServiceResult<LuDoInfo>) =
                CreateGameObserver(fragment).openCreatedRoom(fragment, info)
        }
    }

    /**
     * JoinGameObserver
     * 加入游戏成功之后要判断自己是否在麦上，如果不在麦上，并且自己是游戏发起人的话那么就上麦，如果不是发起人的话那么会弹出是否邀请上麦的窗口
     */
    class JoinGameObserver(private val mFragment: LuDoDialogFragment, //拿到当前的座位position
                           private val position: Int,
    ) : Observer<ServiceResult<LuDoInfo>> {
        /**
         * Handles the join response for one seat position; way 2 means the user is already in a
         * game and a dialog offers to go there.
         */
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(luDoInfoServiceResult: ServiceResult<LuDoInfo>) {
            if (!mFragment.isAdded) return
            LogUtils.log("加入游戏onNext", luDoInfoServiceResult)
            if (luDoInfoServiceResult.isSuccess) {
                val info: LuDoInfo = luDoInfoServiceResult.data
                val way = info.way
                if (way != null && way == 2) {
                    mFragment.dialogManager.showOkCancelDialog(mFragment.getString(R.string.you_have_joined_the_luDo),
                        true, LuDoResultDetailCallback(mFragment, luDoInfoServiceResult))
                } else {
                    // Marks the requested seat as taken before redrawing; positions 4 and 5 have
                    // no matching seat in refreshSeats.
                    when (position) {
                        0 -> mFragment.seatViews.put(position, mFragment.iv_personnel1)
                        1 -> mFragment.seatViews.put(position, mFragment.iv_personnel2)
                        2 -> mFragment.seatViews.put(position, mFragment.iv_personnel3)
                        3 -> mFragment.seatViews.put(position, mFragment.iv_personnel4)
                        4 -> mFragment.seatViews.put(position, mFragment.iv_personnel5)
                        5 -> mFragment.seatViews.put(position, mFragment.iv_personnel6)
                    }
                    val data = luDoInfoServiceResult.data
                    // Only the member list is copied from the response; pattern and sponsor stay
                    // as in the current luDoInfo.
                    mFragment.luDoInfo?.memberList = data.memberList
                    // 更新 seat view
                    mFragment.refreshSeats()
                    LogUtils.log("ludo判断自己是否在麦上", AvRoomDataManager.get().isOwnerOnMic)
                    val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
                    // Only a user not already on a mic goes further: the sponsor takes a free mic
                    // at once, anyone else gets a prompt first.
                    if (!AvRoomDataManager.get().isOwnerOnMic) {
                        LogUtils.log("ludo判断自己是否在麦上mLuDoInfo?.sponsorUid", mFragment.luDoInfo?.sponsorUid)
                        LogUtils.log("ludo判断自己是否在麦上userInfo?.uid", userInfo?.uid)
                        // 如果自己是游戏发起人的话 直接上麦
                        if (userInfo?.uid == mFragment.luDoInfo?.sponsorUid) queueForFreeMicFromJoin(mFragment) else {
                            // 弹窗，询问对方是否愿意
                            mFragment.dialogManager.showOkCancelDialog(mFragment.getString(R.string.invite_ludo), true, LuDoDetailCallback(mFragment))
                        }
                    }
                }
            } else {
                if (luDoInfoServiceResult.message != null) {
                    ToastHelper.show(mFragment.activity, luDoInfoServiceResult.message)
                } else {
                    ToastHelper.show(mFragment.activity, mFragment.getString(R.string.join_game_ludo_failed))
                }
            }
        }

        override fun onError(e: Throwable) {
            if (!mFragment.isAdded) return
            ToastHelper.show(mFragment.activity, mFragment.getString(R.string.join_game_ludo_failed))
        }

        override fun onComplete() {}

        //进入房间的方法
        private fun enterRoomAndDismiss(fragment: LuDoDialogFragment, info: ServiceResult<LuDoInfo>) {
            val context = fragment.activity
            if (context != null) {
                val roomId: Long = info.data.roomId.toLong()
                Navigator.openRoom(context, roomId, "")
            }
            fragment.dismiss()
        }

        //上麦的方法
        private fun queueForFreeMicFromJoin(fragment: LuDoDialogFragment) {
            fragment.queueForFreeMic()
        }

        /**
         * Static entries for callbacks; the -1 position is never read by either method.
         */
        companion object {
            @JvmStatic
            fun enterRoomStatic(fragment: LuDoDialogFragment, info: ServiceResult<LuDoInfo>) =
                JoinGameObserver(fragment, -1).enterRoomAndDismiss(fragment, info)

            @JvmStatic
            fun queueForFreeMicStatic(fragment: LuDoDialogFragment) = JoinGameObserver(fragment, -1).queueForFreeMicFromJoin(fragment)
        }
    }

    /**
     * Looks up a free mic slot; Int.MIN_VALUE means none is free, which shows a toast and sends
     * nothing.
     */
    private fun queueForFreeMic() {
        val position = AvRoomDataManager.get().findFreeMicPosition()
        if (position == Int.MIN_VALUE) {
            ToastUtils.showShort(R.string.pk_not_mic)
            return
        }
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // The queue update goes over the socket with the room's roomId, the free slot and the
        // current uid; only errors are reported, through UpdateQueueCallback.
        SocketActionManager.get().updateQueue(
            roomInfo.roomId.toString(),
            position,
            CoreManager.getCore(IAuthCore::class.java).currentUid,
            UpdateQueueCallback())
    }



    /**
     * Removes uid from the game. A uid equal to the logged-in user is ignored, so a sponsor
     * tapping their own icon does nothing. invokeLeaveSeat passes -1, which skips that check and
     * later dismisses the dialog.
     */
    private fun quitSeat(uid: Long, position: Int) {
        val myInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        if (myInfo != null && uid == myInfo.uid) {
            return
        }

        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ActivityApi.getInstance().exitLudoGame(roomInfo.uid, uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(luDoInfoServiceResult: ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>) {
                    if (!isAdded) return
                    LogUtils.log("退出游戏onNext", luDoInfoServiceResult)
                    if (luDoInfoServiceResult.isSuccess) {
                        //只要成功，就移除当前的位置
                        val members = luDoInfoServiceResult.data
                        // The server returns the updated member list, which replaces the local one
                        // before the redraw; the seat is cleared by position because refreshSeats
                        // never clears seatViews.
                        luDoInfo?.memberList = members
                        seatViews.put(position, null)
                        // uid 小于 0 表示自己退出游戏
                        if (uid < 0) dismiss()
                        LogUtils.log("退出游戏onNextmemberList", luDoInfo?.memberList)
                        refreshSeats()
                    } else {
                        if (luDoInfoServiceResult.message != null) {
                            ToastHelper.show(activity, luDoInfoServiceResult.message)
                        } else {
                            ToastHelper.show(activity, getString(R.string.quit_game_ludo_failed))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (!isAdded) return
                    ToastHelper.show(activity, getString(R.string.quit_game_ludo_failed))
                }

                override fun onComplete() {}
            })
    }

    /**
     * 绑定成员的头像、昵称和踢出按钮
     */
    private fun bindMemberView(
        headView: NiceImageView,
        kickOutView: ImageView,
        nameView: TextView,
        position: Int,
        currentMemberInfo: LuDoInfo.MemberListDTO,
    ) {
        // The position argument is not read here; the caller passes the list index.
        ImageLoader.loadAvatar(context, currentMemberInfo.avatar, headView, true)
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo!!
        //仅有房主才会显示踢出按钮
        val myId: Long = userInfo.uid
        // Kick icons are shown only to the game's sponsor; the sponsor's own slot gets the sponsor
        // badge, every other occupied slot the kick image.
        if (myId == luDoInfo!!.sponsorUid) {
            kickOutView.visibility = View.VISIBLE
            val userId: Long? = currentMemberInfo.uid
            val selfUid: Long = userInfo.uid
            if (userId == null || userId != selfUid) {
                //踢人就是让用户离开当前的池子
                kickOutView.setImageResource(R.mipmap.ic_ludo_kick_out)
            } else {
                kickOutView.setImageResource(R.mipmap.ic_ludo_sponsor)
            }
        } else {
            kickOutView.visibility = View.GONE
        }
        nameView.text = currentMemberInfo.nick
        // Called once per bound member, so a redraw restarts the hint animation several times.
        updateSvgaVisibility()
    }

    /**
     * Static hooks that let confirmation callbacks run the private close and leave actions on a
     * given fragment.
     */
    companion object {
        @JvmStatic
        fun invokeCloseGame(fragment: LuDoDialogFragment) = fragment.closeGame()

        @JvmStatic
        fun invokeLeaveSeat(fragment: LuDoDialogFragment) = fragment.quitSeat(-1L, fragment.myPosition)
    }

    /**
     * Picks the exit path: no game just closes, the sponsor is asked to close the whole game, a
     * seated member is asked to leave, and anyone else just closes. With no cached login user
     * nothing happens, and the sponsorUid!! throws if the game has no sponsor.
     */
    private fun confirmExit() {
        if (luDoInfo == null) {
            dismiss()
            return
        }
        val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        val sponsorUid: Long? = luDoInfo?.sponsorUid
        if (userInfo != null) {
            if (userInfo.uid == sponsorUid!!) {
                dialogManager.showOkCancelDialog(getString(R.string.close_game_ludo), true, LuDoDismissCallback(this))
            } else if (isMember) {
                dialogManager.showOkCancelDialog(getString(R.string.sign_out_ludo), true, LuDoOkCallback(this))
            } else {
                dismiss()
            }
        }
    }

    /**
     * Closes the game through getMemberList on the room's uid; on success joinState and gameMode
     * go back to 0 and -1 before dismissing.
     */
    private fun closeGame() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ActivityApi.getInstance().getMemberList(roomInfo.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(luDoInfoServiceResult: ServiceResult<ArrayList<LuDoInfo.MemberListDTO>>) {
                    if (!isAdded) return
                    LogUtils.log("关闭游戏onNext", luDoInfoServiceResult)
                    if (luDoInfoServiceResult.isSuccess) {
                        joinState = 0
                        gameMode = -1
                        dismiss()
                    } else {
                        if (luDoInfoServiceResult.message != null) {
                            ToastHelper.show(activity, luDoInfoServiceResult.message)
                        } else {
                            ToastHelper.show(activity, getString(R.string.close_game_ludo_failed))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    if (!isAdded) return
                    ToastHelper.show(activity, getString(R.string.close_game_ludo_failed))
                }

                override fun onComplete() {}
            })
    }

    /**
     * 在座位上播放 ic_ludo_bt.svga 提示动画
     *
     * @param svgaImageView 播放动画的座位 view
     */
    private fun playSvgaAnimation(svgaImageView: SVGAImageView) {
        // A new parser is built for each call; parse failures reach SvgaLoadCallback.onError, and
        // an exception thrown by the call itself is only printed.
        val svgaParser = SVGAParser(context)
        try {
            svgaParser.decodeFromAssets("ic_ludo_bt.svga",
                SvgaLoadCallback(svgaImageView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析完成后把动画设置到 view 上并开始播放
     */
    class SvgaLoadCallback(private val mGraceSurfaceView: SVGAImageView) : SVGAParser.ParseCallback {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            mGraceSurfaceView.setImageDrawable(drawable)
            mGraceSurfaceView.startAnimation()
        }

        override fun onError() {}
    }

    /**
     * Public entry for a new game snapshot: all four seat keys are cleared first, so the seats
     * come only from the new member list. Passing null resets the slots and keeps the previous
     * joinState and gameMode.
     */
    fun updateGameInfo(ludoInfo: LuDoInfo?) {
        LogUtils.log("更新LuDo游戏", ludoInfo)
        seatViews.put(0, null)
        seatViews.put(1, null)
        seatViews.put(2, null)
        seatViews.put(3, null)
        luDoInfo = ludoInfo
        refreshSeats()
    }

    /**
     * 上麦结果回调，失败时提示错误信息
     */
    class UpdateQueueCallback : IMSendCallBack() {
        override fun onSuccess(s: String) {}
        override fun onError(code: Int, error: String) {
            ToastUtils.showShort(error)
        }
    }
}
