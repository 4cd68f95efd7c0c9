/*
 * Connects the guild application screens to UnionApplyModel. One method submits a request to
 * become president of a guild; the other searches valid guilds by guild number, one page at a
 * time. Each passes its arguments to the model with a callback. That callback sends a non-null
 * reply with code 200 to a result method of GuildApplyView and sends anything else, including
 * network exceptions, to a message method. The view is checked for null inside the callback, so a
 * result that arrives without a view is dropped.
 */
package com.vellador.xxm.ui.guild.presenter;

import android.util.Log;

import com.vellador.xxm.ui.guild.member.view.GuildApplyView;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.union.model.UnionApplyModel;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;

public class UnionApplyPresenter extends BasePresenter<GuildApplyView> {
    /**
     * Built in the constructor; both request methods do nothing when this is null.
     */
    private UnionApplyModel model;

    public UnionApplyPresenter() {

        if (model == null) {
            model = new UnionApplyModel();
        }
    }

    /**
     * 申请公会成为会长接口
     * @param unionId  公会id
     * @param cardId  身份证号码
     * @param realName  姓名
     * @param phone  电话号码
     * @param concatDetail  联系方式
     * @param remark  备注
     */
    public void applyUnion(long unionId,
                         String cardId,
                         String realName,
                         String phone,
                         String concatDetail,
                         String remark) {
        // All six form values pass through unchanged. The model converts unionId to text, so 1001
        // becomes "1001", and adds the ticket and the current uid.
        if (model != null) {
            model.applyUnion(unionId,
                    cardId,
                    realName,
                    phone,
                    concatDetail,
                    remark, new OkHttpManager.ResponseCallback<BaseBean>() {

                        @Override
                        public void onResponse(BaseBean baseBean) {
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showBaseResult(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    // A null reply passes null to showErrorMessage, and a reply
                                    // with any code other than 200 passes its own message.
                                    getMvpView().showErrorMessage(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showErrorMessage(e.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * 按公会号分页查询有效公会
     * @param pageNum  分页查询页码
     * @param unionErbanNo  公会号
     */
    public void selectValidUnion(long pageNum,
                        String unionErbanNo) {
        Log.e("unionErbanNo====>>",unionErbanNo);
        // pageNum is a long and is sent by the model with a fixed page size of 10.
        if (model != null) {
            model.selectValidUnion(pageNum,
                    unionErbanNo, new OkHttpManager.ResponseCallback<AnchorApplyBean>() {

                        @Override
                        public void onResponse(AnchorApplyBean baseBean) {
                            if (baseBean != null && baseBean.getCode() == 200) {
                                if (getMvpView() != null) {
                                    getMvpView().showAnchorApply(baseBean);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    // Non-200 replies, and exceptions in onError below, both
                                    // deliver their message through showSuccessMessage; a null
                                    // reply passes null.
                                    getMvpView().showSuccessMessage(baseBean != null ? baseBean.getMessage() : null);
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getMvpView() != null) {
                                getMvpView().showSuccessMessage(e.getMessage());
                            }
                        }
                    });
        }
    }


}
