/*
 * Singleton that holds one room's turntable game state: the participant list, the current and
 * winning entries, the owner and the state strings. startSpin drops the entries whose 6-second
 * rounds have already passed since the start time, stores the owner and calls scheduleTimer. On
 * each 6-second tick the timer removes the head entry and posts IM message 57, until two entries
 * remain and a result is set. A successful requestTurntableResult stops the timer. Every method
 * reads and writes the shared instance fields, so all callers see the same list and current entry.
 */
package com.vellador.xxm.room.game.Turntable;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.bean.response.TurntableOverBean;
import com.vellador.xxm.bean.response.TurntableState;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.velnonex.live.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//转盘管理单例
public class TurntableManager {

    /**
     * Private so the eagerly built instance returned by getInstance is the only one.
     */
    private TurntableManager() {

    }

    public boolean enabled;

    private static final TurntableManager instance = new TurntableManager();

    public static TurntableManager getInstance() {
        return instance;
    }

    public Long ownerUid;

    public String ownerName;

    public String uidText;

    /**
     * Set to "time" when a timer is scheduled and to "win" when the timer reaches two remaining
     * entries.
     */
    public String resultState ="result";

    public TurntableBean resultBean;

    public boolean spinning;

    //结果中奖者的索引
    public int position;

    //当前转盘的用户
    public TurntableBean currentBean;

    private List<TurntableBean> turntableList = new ArrayList<>();
    /**
     * Set true by startSpin so the first tick after a start keeps the head entry, which has
     * already been placed by trimming on elapsed rounds; each tick sets it back to false.
     */
    boolean resumed;

    /**
     * Reset to "null" when a result request succeeds.
     */
    public String stateCode ="null";

    public Single<ServiceResult<TurntableState>> requestTurntableState(String roomUid) {
       return ActivityApi.getInstance().getTurntableState(roomUid);
    }

    public TurntableBean getResultBean() {
        return resultBean;
    }

    public int getCurrentIndex() {
        if (turntableList.size() < 0) return -1;
        // indexOf gives -1 when currentBean is not in the list.
        int index = turntableList.indexOf(currentBean);
        return index;
    }

    public TurntableBean getCurrentBean() {
        return currentBean;
    }

    public List<TurntableBean> getTurntableList() {
        return turntableList;
    }

    public int getPosition() {
        return position;
    }

    public boolean isOwner() {
        Long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // A missing owner means nobody is owner; the ids are compared as unboxed longs, not as
        // Long references.
        if (ownerUid == null) return false;
        if (ownerUid.longValue() == currentUid.longValue()) return true;
        return false;
    }

    //接收所有转盘用户
    public void startSpin(Long startTime, List<TurntableBean> tbList, Long ownerUid) {
        // Milliseconds since the spin began; i is the number of whole 6-second rounds already
        // passed. Example: ctime 13500 gives i = 2 and timeRemain 6000 - 1500 = 4500, so the list
        // starts at index 2 and the first tick comes 4.5 s later.
        Long ctime = System.currentTimeMillis() - startTime;
        LogUtil.logDebugChunked("TurntableManager", ":ctime= " + System.currentTimeMillis() + ",tbTime=" + startTime + ",startTime=" + ctime);
        LogUtil.logDebugChunked("TurntableManager", ": startTime= %" + (ctime % 6000) + ",--/=" + ctime / 6000);
        int i = (int) (ctime / 6000);
        // If startTime lies in the future, i is clamped to 0. ctime is then negative, so
        // timeRemain exceeds 6000, e.g. -2000 gives 8000. subList is a view of tbList, so the
        // timer's remove(0) also changes tbList. When no entry is left, no timer is started.
        if ((i < 0 ? 0 : i) >= tbList.size()) return;
        turntableList = tbList.subList(i < 0 ? 0 : i, tbList.size());
        this.ownerUid = ownerUid;
        resumed = true;
        // Time left until the current 6-second round ends, used as the first delay of the timer.
        int timeRemain = (int) (6000 - ctime % 6000);
        getInstance().scheduleTimer(timeRemain);
    }

    public void setResultBean(TurntableBean resultBean) {
        this.resultBean = resultBean;
    }

    public void requestTurntableResult(Long finishTime) {
        // Runs the request on the io scheduler. A successful result clears stateCode and stops any
        // running timer so no later tick changes the state. Errors are only logged.
        ActivityApi.getInstance().getTurntable(finishTime).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.SingleObserver<ServiceResult<TurntableBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<TurntableBean> sr) {
                        LogUtil.logInfoChunked("TurntableManager", ":code= " + sr.getCode() + ",msg=" + sr.getMessage());
                        if (sr.isSuccess()) {
                            getInstance().stateCode =  "null";
                            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                timerDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("TurntableManager", ": e=" + e);
                    }
                });

    }

    public void setSpinning(boolean spinning) {
        this.spinning = spinning;
    }

    public void setCurrentBean(TurntableBean currentBean) {
        this.currentBean = currentBean;
    }

    public void setTurntableList(List<TurntableBean> turntableList) {
        this.turntableList = turntableList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private TurntableOverBean overBean;
    public void setOverBean(TurntableOverBean overBean) {
        this.overBean = overBean;
    }

    private Disposable timerDisposable ;
    /**
     * Needs a non-empty turntableList, because get(0) below throws otherwise. Any previous timer
     * is disposed first so only one timer drives the list.
     */
    @SuppressLint("CheckResult")
    public void scheduleTimer(int delay) {

        LogUtil.logDebugChunked("TurntableManager", ":turntableList= " + turntableList);
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();

        }
        getInstance().resultState = "time";
        currentBean = turntableList.get(0);
        // Emits first after delay and then every 6000 ms, with at most 10 ticks, and handles each
        // tick on the main thread.
        timerDisposable = Observable.interval(delay, 6000, TimeUnit.MILLISECONDS)
                .take(10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtil.logDebugChunked("TurntableManager", ": aLong=" + aLong);
                    JSONObject bean = new JSONObject();
                    // Every tick except the first one after startSpin drops the head entry, moving
                    // the turntable to the next participant.
                    if (!resumed) turntableList.remove(0);
                    resumed = false;
                    // More than two entries left: the head becomes current and message 57 is
                    // posted with second 5801.
                    if (turntableList.size() > 2) {
                        currentBean = turntableList.get(0);
                        bean.put("second", 5801);
                        SocketHandleMsgManager.get().notifyImMsg(57,JSON.toJSONString(bean),null);
                    } else if (turntableList.size() == 2) {
                        // With two entries left, the first entry whose userStatus is 3 becomes
                        // current; if there is none, the second entry does. Example: [A(3), B]
                        // makes A current, and A is also the result.
                        currentBean = turntableList.get(1);
                        for (TurntableBean tb : turntableList) {
                            if (tb.getUserStatus() == 3) {
                                currentBean = tb;
                                break;
                            }
                        }
                        LogUtils.log("转盘结果 turntableList", turntableList.size());
                        getInstance().resultBean = turntableList.get(0);
                        getInstance().resultState = "win";
                        bean.put("second", 5802);
                        SocketHandleMsgManager.get().notifyImMsg(57,JSON.toJSONString(bean),null);
                        // The game is decided, so the ticks stop here even if some of the 10
                        // remain.
                        timerDisposable.dispose();
                    } else {
                        // Fewer than two entries left, so the timer stops without a result.
                        timerDisposable.dispose();
                    }
                });
    }

}
