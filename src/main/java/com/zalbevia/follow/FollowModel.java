/*
 * Lazily built singleton around a Retrofit API created by RxNetManager for following users. follow
 * posts the current user's ticket and uid, a type code and the target uid. It then publishes a
 * follow or unfollow RoomEvent on SocketHandleMsgManager's chat room observable, and only after
 * that turns a null or failed result into an error. isFollowed asks the server whether one uid
 * follows another. Both Singles run the request on an IO thread and deliver results on the main
 * thread.
 */
package com.zalbevia.follow;

import com.pelridor.erban.libcommon.net.rxnet.RxNetManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class FollowModel {

    /**
     * volatile is needed for the double-checked locking in get(), so another thread cannot see a
     * reference to a partly constructed instance.
     */
    private static volatile FollowModel INSTANCE;

    private Api api;

    private FollowModel() {
        api = RxNetManager.create(Api.class);
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from building two instances.
     */
    public static FollowModel get() {
        if (INSTANCE == null) {
            synchronized (FollowModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new FollowModel();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * follow=true sends type "1" and false sends "2"; for example, follow(42, false) posts type=2
     * and likedUid=42. The ticket and current uid are read from IAuthCore when this method is
     * called, not when the Single is subscribed.
     */
    public Single<ServiceResult> follow(final long likedUid, final boolean follow) {
        return api
                .follow(CoreManager.getCore(IAuthCore.class).getTicket(),
                        String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()),
                        String.valueOf(follow ? 1 : 2),
                        String.valueOf(likedUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ServiceResult, SingleSource<? extends ServiceResult>>() {
                    // Runs on the main thread because observeOn comes before flatMap, so RoomEvent
                    // subscribers are notified on the main thread.
                    @Override
                    public SingleSource<? extends ServiceResult> apply(final ServiceResult serviceResult) throws Exception {
                        // 14: follow, 15: unfollow
                        SocketHandleMsgManager.get().getChatRoomEventObservable().onNext(new RoomEvent()
                                .setEvent(follow ? 14 : 15)
                                .setSuccess(serviceResult != null && serviceResult.isSuccess()));

                        // The room event has already been emitted by this point, so a null or failed
                        // result reaches its listeners as success=false before this Single errors.
                        return Single.create(new SingleOnSubscribe<ServiceResult>() {
                            @Override
                            public void subscribe(SingleEmitter<ServiceResult> e) throws Exception {
                                // A null result or one carrying a server error counts as failure.
                                if (serviceResult == null || !serviceResult.isSuccess()) {
                                    // The message tells follow and unfollow failures apart for
                                    // whoever handles the error.
                                    e.onError(new Exception(follow ? "follow fail" : "unfollow fail"));
                                } else {
                                    e.onSuccess(serviceResult);
                                }
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Sends both uids as query strings without the auth ticket; the Boolean comes back wrapped in
     * ServiceResult.
     */
    public Single<ServiceResult<Boolean>> isFollowed(long fromUid, long toUid) {
        return api.isFollowed(String.valueOf(fromUid), String.valueOf(toUid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit service built in the constructor: isFollowed is a GET with query parameters, and
     * follow is a form-encoded POST.
     */
    interface Api {

        @GET("/fans/islike")
        Single<ServiceResult<Boolean>> isFollowed(@Query("uid") String uid, @Query("isLikeUid") String id);

        @FormUrlEncoded
        @POST("/fans/like")
        Single<ServiceResult> follow(@Field("ticket") String ticket,
                                     @Field("uid") String uid,
                                     @Field("type") String type,
                                     @Field("likedUid") String likedUid);
    }
}
