/*
 * Fetches the current user's recommendation and follow data through one AttentionModel and reports
 * each outcome to the attached IHomeAttentionView. Every public method hands the model a callback.
 * That callback sorts the result into four cases: transport error, null result, result that is not
 * a success, and success. The first three go to the view's Fail method and success goes to the
 * Success method. The view is fetched again before each call and skipped when getMvpView() returns
 * null, so late responses are dropped. Follow and unfollow carry the caller's list position
 * through to the Success callback unchanged.
 */
package com.vellador.xxm.presenter.home;

import android.util.Log;

import com.vellador.xxm.model.attention.AttentionModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.List;

public class HomeAttentionPresenter extends BaseMvpPresenter<IHomeAttentionView> {

    /**
     * Single model instance that every request in this presenter goes through; it is set in the
     * constructor.
     */
    private AttentionModel attentionModel;

    public HomeAttentionPresenter() {
        // The field has no initializer, so this check passes on every construction and the model
        // is always created here.
        if (attentionModel == null) {
            attentionModel = new AttentionModel();
        }
    }

    /*获取用户推荐房间和关注用户列表*/
    public void getRecommendAll() {
        // The current uid comes from the auth core and is turned into text by concatenation before
        // the model receives it.
        attentionModel.getRecommendAll(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", new OkHttpManager.ResponseCallback<ServiceResult<RecommendAllInfo>>() {
            @Override
            public void onError(Exception e) {
                // e.getMessage() can be null for exceptions built without a message, so the view
                // may receive null here.
                if (getMvpView() != null) {
                    getMvpView().userRecommendAllFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<RecommendAllInfo> serviceResult) {
                // A null result, a result that is not a success and a success each lead to a
                // different view call, and only success reaches the Success method.
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            // The whole ServiceResult is passed on, so the view unwraps the data
                            // itself.
                            getMvpView().userRecommendAllSuccess(serviceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userRecommendAllFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        // Fixed message used when the callback receives no result object at all.
                        getMvpView().userRecommendAllFail("数据异常！");
                    }
                }
            }
        });
    }

    /*获取推荐房间列表*/
    public void getRecommendRooms(int recommendType) {
        Log.e("recommendType=======>>", recommendType + "");
        // recommendType is forwarded to the model as given, next to the current uid.
        attentionModel.getRecommendRooms(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", recommendType, new OkHttpManager.ResponseCallback<ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    // Unlike getRecommendAll, this pair reports failures as an Exception, so the
                    // server message and the fallback text are wrapped in new Exception objects
                    // below.
                    getMvpView().getRecommendRoomsFail(e);
                }
            }

            @Override
            public void onResponse(ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendRoomsSuccess(serviceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendRoomsFail(new Exception(serviceResult.getMessage()));
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRecommendRoomsFail(new Exception("数据异常！"));
                    }
                }
            }
        });
    }

    /*获取推荐用户列表*/
    public void getRecommendUsers(int type) {
        // type is forwarded unchanged, and failures are reported as Exception objects in the same
        // way as getRecommendRooms.
        attentionModel.getRecommendUsers(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", type, new OkHttpManager.ResponseCallback<ServiceResult<List<RecommendAllInfo.RecommendUsersBean>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getRecommendUsersFail(e);
                }
            }

            @Override
            public void onResponse(ServiceResult<List<RecommendAllInfo.RecommendUsersBean>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendUsersSuccess(serviceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRecommendUsersFail(new Exception(serviceResult.getMessage()));
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRecommendUsersFail(new Exception("数据异常！"));
                    }
                }
            }
        });
    }

    /*获取我关注的用户发布的房间列表*/
    public void getRoomAttentionByUid(int page, int pageSize) {
        // page and pageSize go to the model unchecked, so any paging rules are enforced further
        // down the call.
        attentionModel.getRoomAttentionByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid() + "", page, pageSize, new OkHttpManager.ResponseCallback<ServiceResult<AttentionInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getRoomAttentionListFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<AttentionInfo> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getRoomAttentionListSuccess(serviceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getRoomAttentionListFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getRoomAttentionListFail("数据异常！");
                    }
                }
            }
        });
    }

    /*关注用户*/
    public void userAttention(String uid, final int position) {
        // uid is the user being followed, not the current user. position is final so the anonymous
        // callback can capture it.
        attentionModel.userAttention(uid, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().userAttentionFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            // Success reports only the row position; the response body is not
                            // read.
                            getMvpView().userAttentionSuccess(position);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userAttentionFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().userAttentionFail("数据异常！");
                    }
                }
            }
        });
    }

    /*取消关注用户*/
    public void userNoAttention(String uid, final int position) {
        // Mirrors userAttention with the unfollow model call and the NoAttention view callbacks.
        attentionModel.userNoAttention(uid, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().userNoAttentionFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().userNoAttentionSuccess(position);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().userNoAttentionFail(serviceResult.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().userNoAttentionFail("数据异常！");
                    }
                }
            }
        });
    }
}
