/*
 * Backs a profile-style page with a GuildView. It forwards account actions such as phone binding
 * and rebinding, SMS codes, password update and reset, code checks, nickname change and guild
 * lookup to MineRepository. Each action passes a callback that turns the outcome into one success
 * or failure call on the view. Each callback checks getMvpView() first, so a result that arrives
 * when no view is attached is dropped. loadUserInfo caches the current user in a field that
 * showUserInfo and the profile menu entries read, so it must run before those do anything.
 */
package com.vellador.xxm.ui.mine;

import android.app.Activity;
import android.content.Intent;

import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.setting.activity.SettingActivity;
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity;
import com.vellador.xxm.ui.rank.activity.UserGradeRuleActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.log.ErrorLogger;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;
import com.velnonex.live.v2.business.ui.minepage.setting.feedback.FeedbackActivity;

public class MinePresenter extends BasePresenter<GuildView> {

    private UserModel userModel;
    /**
     * Final and created in the constructor. Every request method hands it the arguments unchanged
     * plus a ResponseCallback, and does nothing locally before the call.
     */
    private final MineRepository repository;
    /**
     * Set only by loadUserInfo and null until then. While it is null, showUserInfo logs an error
     * instead of updating the view, and the profile menu clicks are ignored.
     */
    private UserInfo userInfo;

    public MinePresenter() {
        repository = new MineRepository();
        userModel = new UserModel();
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String phone, String code) {
        // Success means a non-null response whose isSuccess() is true. A null response and a
        // server refusal both count as failure: a refusal sends its own message, and a null
        // response sends the fixed fallback text. A network error sends the exception's message.
        repository.bindPhone(phone, code, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().onBinderPhoneFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    //绑定成功
                    IUserCore userCore = CoreManager.getCore(IUserCore.class);
                    // Before the view hears of a successful bind, the user core is asked to fetch
                    // the logged-in user again by uid. If the core or its cached login user is
                    // missing, that fetch is skipped, but onBinderPhone is still called.
                    if (userCore != null && userCore.getCacheLoginUserInfo() != null)
                        userCore.requestUserInfo(userCore.getCacheLoginUserInfo().getUid());
                    if (getMvpView() != null)
                        getMvpView().onBinderPhone();
                } else {
                    if (getMvpView() != null)
                        getMvpView().onBinderPhoneFail(response != null ? response.getMessage() : "数据异常");
                }
            }
        });
    }

    /**
     * Maps the id of the tapped view to the screen it opens, using the given activity as the
     * launch context. An id that matches no case does nothing. The profile cases depend on the
     * cached userInfo, and the rest need no state.
     */
    public void onMenuClick(int id, Activity activity) {
        switch (id) {
            case R.id.lay_user_attentions:
                Navigator.INSTANCE.openFollowList(activity);
                break;
            case R.id.lay_user_fans:
                Navigator.INSTANCE.openFansList(activity);
                break;
            case R.id.tv_me_menber:
                activity.startActivity(new Intent(activity, OpenMemberActivity.class));
                break;
            case R.id.me_item_sign:
                TaskCenterActivity.start(activity);
                break;
            case R.id.me_item_charge:
                // Builds the charge page address by appending query parameters to
                // WebUrl.CHARGE_MANAGER. The current uid is sent twice, as erbanNo and as uid,
                // together with the auth ticket and the current language. For uid 1001 the tail
                // reads "?erbanNo=1001&ticket=…&uid=1001&language=…". The auth core is looked up
                // once for each value.
                CommonWebViewActivity.start(activity, WebUrl.CHARGE_MANAGER
                        + "?erbanNo="
                        + CoreManager.getCore(IAuthCore.class).getCurrentUid()
                        + "&ticket="
                        + CoreManager.getCore(IAuthCore.class).getTicket()
                        + "&uid="
                        + CoreManager.getCore(IAuthCore.class).getCurrentUid()
                        + "&language=" + LanguageUtils.getCurrentLanguage()
                );
                break;
            case R.id.me_item_recommend:
                Navigator.INSTANCE.openInviteAward(activity);
                break;
            case R.id.me_car:
                ShopActivity.launch(activity);
                break;
            case R.id.rl_setting:
                SettingActivity.start(activity);
                break;
            case R.id.rl_setting_web:
                activity.startActivity(new Intent(activity, com.velnonex.live.ui.page.me.WebTestActivity.class));
                break;
            case R.id.rv_feedback:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.tv_gold_value:
                UserNavigator.openGoldDetail(activity);
                break;
            case R.id.rl_first_charge:
                CommonWebViewActivity.start(activity, WebUrl.RECHARGEH5);
                break;
            // Both the avatar and the info row open the profile of the cached user. If
            // loadUserInfo has not yet produced a non-null user, the click has no effect.
            case R.id.fr_user_head:
            case R.id.rl_user_info:
                if (userInfo != null) {
                    UserNavigator.openUserProfile(activity, userInfo.getUid());
                }
                break;
            case R.id.rl_me_my_lv:
                UserGradeRuleActivity.start(activity);
                break;
        }
    }

    public void loadGuildInfo() {
        if (repository != null) {
            // Only a non-null bean whose code is exactly 200 reaches onGuildLoaded. Any other
            // code, or a null bean, shows a message through showMessage: the bean's own message,
            // or the fallback text when the bean is null.
            repository.loadGuildInfo(new OkHttpManager.ResponseCallback<GuildBean>() {
                @Override
                public void onResponse(GuildBean response) {
                    if (response == null || response.getCode() != 200) {
                        if (getMvpView() != null) {
                            getMvpView().showMessage(response != null ? response.getMessage() : "数据异常");
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().onGuildLoaded(response);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) {
                        getMvpView().showMessage(e.getMessage());
                    }
                }
            });
        }
    }

    public void modifyPhone(String phone, String code, String channel) {
        // Reports through the same two view methods as sendModifyPhoneSmsCode. A listening view
        // can therefore tell the two results apart only by which request it started. A network
        // error here shows a fixed message, not the exception text.
        repository.modifyPhone(phone, code, channel, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getModifyPhoneSMSCodeFail("换绑手机失败!");
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getModifyPhoneSMSCodeSuccess();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getModifyPhoneSMSCodeFail(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getModifyPhoneSMSCodeFail("数据异常");
                    }
                }
            }
        });
    }

    public void sendModifyPhoneSmsCode(String phone, String channel) {
        // Asks for an SMS code for the given phone and channel. A null response, a refusal and a
        // network error all end in getModifyPhoneSMSCodeFail, and only isSuccess() leads to
        // getModifyPhoneSMSCodeSuccess.
        repository.sendModifyPhoneSmsCode(phone, channel, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getModifyPhoneSMSCodeFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getModifyPhoneSMSCodeSuccess();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getModifyPhoneSMSCodeFail(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getModifyPhoneSMSCodeFail("数据异常");
                    }
                }
            }
        });
    }

    //加载用户信息
    public void loadUserInfo() {
        // Unlike the other requests, this one is synchronous: the repository returns the user
        // directly, and the result, even if null, is stored and pushed to the view at once.
        userInfo = repository.loadUserInfo();
        showUserInfo();
    }

    public void updatePassword(String oldPassword, String newPassword, String confirmPassword) {
        // The three password strings go to the repository as given, and nothing here checks that
        // the new and confirmed values match. Success is reported with onQuitSuccess, and every
        // failure with showKickError.
        repository.updatePassword(oldPassword, newPassword, confirmPassword, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showKickError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null || !response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().showKickError(response != null ? response.getMessage() : "数据异常");
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().onQuitSuccess();
                    }
                }
            }
        });
    }

    public void resetPassword(String phone, String code, String newPassword, String confirmPassword) {
        // Success calls onKickSuccess. A refusal, a null response or a network error each call
        // showQuitError, with the server message, the fallback text or the exception message.
        repository.resetPassword(phone, code, newPassword, confirmPassword, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showQuitError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().onKickSuccess();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showQuitError(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().showQuitError("数据异常");
                    }
                }
            }
        });
    }

    public void verifyPhoneCode(String phone, String code, String channel, String type) {
        // The type argument is passed on unchanged with the phone, code and channel. A confirmed
        // code is reported as onGuildJoined, and every failure path goes to showJoinError.
        repository.verifyPhoneCode(phone, code, channel, type, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showJoinError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().onGuildJoined();
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().showJoinError(response.getMessage());
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().showJoinError("数据异常");
                    }
                }
            }
        });
    }

    /**
     * Can be called again to push the cached user to the view without another repository call.
     * When the cache is null it logs an error and sends nothing to the view.
     */
    public void showUserInfo() {
        if (userInfo == null) {
            ErrorLogger.error(this, "用户信息不存在！");
        }
        if (getMvpView() != null && userInfo != null) {
            getMvpView().onUserInfoLoaded(userInfo);
        }
    }

    public void changeNickname(String nickName, String phoneCode) {
        // Sends the nickname together with a phone code. Success is reported with onGuildCreated.
        // A null response, a refusal or a network error goes to showApplyError, using the same
        // fallback text as the other requests when there is no response.
        repository.changeNickname(nickName, phoneCode, new OkHttpManager.ResponseCallback<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showApplyError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null || !response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().showApplyError(response != null ? response.getMessage() : "数据异常");
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().onGuildCreated();
                    }
                }
            }
        });
    }

}
