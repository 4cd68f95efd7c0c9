/*
 * Connects the guild member screens to GuildMemberModel. Each public method passes its arguments
 * to the model method of the same name, together with a callback that later routes the reply to
 * the attached GuildMemberView. A reply counts as success only when it is non-null and its code is
 * 200. On success the bean goes to a display method on the view; otherwise its message goes to an
 * error method, and network exceptions reach that same error method with the exception message.
 * The presenter holds no state besides its one model, so the methods can be called in any order.
 */
package com.vellador.xxm.ui.guild.presenter;

import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.union.model.GuildMemberModel;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class GuildMemberPresenter extends BasePresenter<GuildMemberView> {
    /**
     * Created in the constructor and used by every request method; each method skips its request
     * entirely when this is null.
     */
    private GuildMemberModel model;

    public GuildMemberPresenter() {

        if (model == null) {
            model = new GuildMemberModel();
        }
    }

    /**
     * 会长将主播踢出工会接口
     * @param unionId   工会id
     * @param uid   要踢出的主播uid
     */
    public void delUnionMember(String unionId ,
                         String uid) {
        // Removes member uid from guild unionId through the model. On success the view is only
        // told to show its empty state, and of the returned ServiceResult only the code is read.
        if (model != null) {
            model.delUnionMember(unionId,
                    uid, new OkHttpManager.ResponseCallback<ServiceResult>() {

                        @Override
                        public void onResponse(ServiceResult baseBean) {
                            // A null reply or any code other than 200, for example 500, takes the
                            // else branch; the message passed on is null when the reply itself is
                            // null.
                            if (baseBean != null && baseBean.getCode() == 200) {
                                // The view is fetched again inside the callback and checked for
                                // null, so a reply that arrives with no view present is dropped
                                // without effect.
                                if (getMvpView() != null) {
                                    getMvpView().showEmptyState();
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().showNotice(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // e.getMessage() can be null for an exception built without a message,
                            // and it is passed to showNotice as is.
                            if (getMvpView() != null) {
                                getMvpView().showNotice(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 会长查询公会数据
     * @param startTime   开始时间
     * @param endTime   结束时间
     * @param unionNo   工会号
     * @param pageNum   分页查询页数
     */
    public void findUnionEveryBodyData(String startTime,
                         String endTime,
                         String unionNo,
                         int pageNum) {
        // The arguments pass through unchanged; the model pairs pageNum with a fixed page size of
        // 10 and sends unionNo under the key erbanNo.
        if (model != null) {
            // The view receives a PresidentCheckDataBean. Changing the type argument requires
            // changing showPresidentCheck to match.
            model.findUnionEveryBodyData(startTime,
                    endTime,
                    unionNo,
                    pageNum, new OkHttpManager.ResponseCallback<PresidentCheckDataBean>() {

                        @Override
                        public void onResponse(PresidentCheckDataBean baseBean) {
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showPresidentCheck(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    // showGuildError also receives the failures of
                                    // findUnionMemberDetailData, so the call alone does not tell
                                    // the view which of the two queries failed.
                                    getMvpView().showGuildError(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showGuildError(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 会长查看主播数据
     * @param startTime   开始时间
     * @param endTime   结束时间
     * @param uid   要查看主播id
     * @param pageNum   分页查询页数
     */
    public void findUnionMemberDetailData(String startTime,
                         String endTime,
                         int uid,
                         int pageNum) {
        // Here uid is the anchor being viewed, not the signed-in user; the model sends it as the
        // uid parameter in place of the current user's id.
        if (model != null) {
            model.findUnionMemberDetailData(startTime,
                    endTime,
                    uid,
                    pageNum, new OkHttpManager.ResponseCallback<MemberDetailDataBean>() {

                        @Override
                        public void onResponse(MemberDetailDataBean baseBean) {
                            // Success again requires code 200. Any other code is reported through
                            // showGuildError.
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showMemberDetail(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().showGuildError(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showGuildError(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 主播加入公会申请列表(申请加入方)
     */
    public void getAnchorApplyRecord() {
        // Loads the current user's own applications to join a guild. Only the callback is passed,
        // because the model reads the ticket and the current uid from the auth core itself.
        if (model != null) {
            model.getAnchorApplyRecord(new OkHttpManager.ResponseCallback<GuildBean>() {

                        @Override
                        public void onResponse(GuildBean baseBean) {
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showMemberApply(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().showFailure(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showFailure(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 主播申请退出工会
     */
    public void applyOutUnion() {
        // Asks to leave the current guild. Success hands the BaseBean to showBaseResult, and
        // failures share showFailure with getAnchorApplyRecord.
        if (model != null) {
            model.applyOutUnion(new OkHttpManager.ResponseCallback<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showBaseResult(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().showFailure(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showFailure(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 获取我的加入所在公会的数据接口
     * @param unionId 公会id
     */
    public void getUnionData(int unionId) {
        // unionId is an int here, and the model converts it to text, so 42 is sent as "42".
        if (model != null) {
            model.getUnionData(unionId,
                    new OkHttpManager.ResponseCallback<MyGuildHomeBean>() {

                        @Override
                        public void onResponse(MyGuildHomeBean baseBean) {
                            // The same code 200 rule decides between showGuildHome and
                            // showWarning.
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showGuildHome(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().showWarning(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Exceptions and non-200 replies both reach the view through
                            // showWarning, so the two cases look alike to it.
                            if (getMvpView() != null) {
                                getMvpView().showWarning(e.getMessage());
                            }
                        }
                    });
        }
    }
}
