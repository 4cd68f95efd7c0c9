package com.vellador.xxm;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.BanCore;
import com.pelridor.xchat_framework.coremanager.BanCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.velnonex.live.XBaseApplication;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.file.FileCoreImpl;
import com.zalbevia.file.IFileCore;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.avroom.AVRoomCoreImpl;
import com.zalbevia.im.avroom.IAVRoomCore;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IMFriendCoreImpl;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.PayCoreImpl;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.PlayerCoreImpl;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.praise.PraiseCoreImpl;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.RoomCoreImpl;
import com.zalbevia.room.face.FaceCoreImpl;
import com.zalbevia.room.face.IFaceCore;
import com.zalbevia.room.lotterybox.ILotteryBoxCore;
import com.zalbevia.room.lotterybox.LotteryBoxCoreImpl;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreImpl;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

/**
 * The manifest's application: points the app at its backend, registers the cores that the screens
 * reach through CoreManager.getCore, and starts the IM client.
 */
public class VelnoNexApplication extends XBaseApplication {

    private static VelnoNexApplication instance;

    public static VelnoNexApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BasicConfig.INSTANCE.setAppContext(this);
        // One base URL for every host the app calls; tests and the start command set the property.
        UriProvider.init(System.getProperty("velnonex.api.url", getString(R.string.api_base_url)));
        registerCores();
        NIMClient.init(this, null, null);
    }

    private void registerCores() {
        CoreManager.registerCore(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.registerCore(IUserCore.class, UserCoreImpl.class);
        CoreManager.registerCore(VersionsCore.class, VersionsCoreImpl.class);
        CoreManager.registerCore(BanCore.class, BanCoreImpl.class);
        CoreManager.registerCore(IGiftCore.class, GiftCoreImpl.class);
        CoreManager.registerCore(IPayCore.class, PayCoreImpl.class);
        CoreManager.registerCore(IPlayerCore.class, PlayerCoreImpl.class);
        CoreManager.registerCore(IRoomCore.class, RoomCoreImpl.class);
        CoreManager.registerCore(IAVRoomCore.class, AVRoomCoreImpl.class);
        CoreManager.registerCore(IIMFriendCore.class, IMFriendCoreImpl.class);
        CoreManager.registerCore(IIMMessageCore.class, IMMessageCoreImpl.class);
        CoreManager.registerCore(IPraiseCore.class, PraiseCoreImpl.class);
        CoreManager.registerCore(IFaceCore.class, FaceCoreImpl.class);
        CoreManager.registerCore(ILotteryBoxCore.class, LotteryBoxCoreImpl.class);
        CoreManager.registerCore(AttentionCore.class, AttentionCoreImpl.class);
        CoreManager.registerCore(IFileCore.class, FileCoreImpl.class);
    }
}
