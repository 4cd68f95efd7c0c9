/*
 * Renders the messages of a live chat room in a RecyclerView list, with one layout per item type
 * and one bind routine per message route and attachment code pair. convert reads each message's
 * route and, for "sendMessageReport", the attachment's first and second codes, then hands the
 * holder to a bind method. Those bind methods look up views by id and share bindMemberInfo
 * (avatar, nickname, levels, icons) and bindMemberLevel (the level-based message bubble). addData
 * appends incoming messages, trims the list once it grows past 1500 entries and picks a full
 * refresh or a range insert. Taps on avatars, recharge links, the follow icon and the PK button
 * open dialogs, the wallet, a game request or the host's callback, and a long press copies public
 * chat text to the clipboard.
 */
package com.velnonex.live.ui.widget.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.room.avroom.widget.dialog.PkFingerGuessingGameDialog;
import com.vellador.xxm.room.avroom.widget.dialog.PkResultTipDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.utils.ImageLoader;
import com.hncxco.library_utils.DensityUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.im.custom.bean.FaceAttachment;
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.RoomCollectionAttachment;
import com.zalbevia.im.custom.bean.RoomRuleAttachment;
import com.zalbevia.im.custom.bean.RoomTipAttachment;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;
import com.zalbevia.room.face.FaceInfo;
import com.zalbevia.room.face.FaceReceiveInfo;
import com.zalbevia.room.face.IFaceCore;
import com.zalbevia.room.model.FingerGuessingGameModel;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Multi-type adapter: every item type is registered with addItemType using the same layout id as
 * both key and layout, so a message must report one of these layout ids as its item type for its
 * layout to be inflated. The adapter also acts as a click listener that reads the message from the
 * clicked view's tag.
 */
public class RoomMessageAdapter extends BaseMultiItemQuickAdapter<ChatRoomMessage, BaseViewHolder> implements View.OnClickListener {


    /**
     * Pixel width left for message content: screen width minus 136 dp, worked out once in the
     * constructor. For example, a 1080 px wide screen at density 3 gives 1080 - 408 = 672 px.
     */
    private int contentWidth;
    /**
     * Context given to the constructor; most binding uses the base adapter's mContext instead,
     * while this one supplies the copy popup's offset conversion and the wallet launch for
     * recharge links.
     */
    private Context context;
    /**
     * Host callback fired when the follow icon of a room-collect message is tapped; stays null
     * until setFollowListener is called, and a tap then does nothing.
     */
    private MessageCallback followListener;
    /**
     * Clipboard service, fetched once in the constructor and written by copyText.
     */
    private ClipboardManager clipboardManager;
    /**
     * One game model per adapter; each PK button tap sends its join request through it.
     */
    private FingerGuessingGameModel gameModel = new FingerGuessingGameModel();

    /**
     * Registers eleven item types, then derives contentWidth from the default display and caches
     * the clipboard service. The context must be able to supply both the window and clipboard
     * system services.
     */
    public RoomMessageAdapter(List<ChatRoomMessage> data, Context context) {
        super(data);
        addItemType(R.layout.room_message_view_item_empty_message, R.layout.room_message_view_item_empty_message);
        addItemType(R.layout.room_message_view_item_general_message, R.layout.room_message_view_item_general_message);
        addItemType(R.layout.room_message_view_item_room_collect_message, R.layout.room_message_view_item_room_collect_message);
        addItemType(R.layout.room_message_view_item_gift_tip_message, R.layout.room_message_view_item_gift_tip_message);
        addItemType(R.layout.room_message_view_item_prompt_entering_room_message, R.layout.room_message_view_item_prompt_entering_room_message);
        addItemType(R.layout.room_message_view_item_system_notice_message, R.layout.room_message_view_item_system_notice_message);
        addItemType(R.layout.room_message_view_item_member_in_message, R.layout.room_message_view_item_member_in_message);
        addItemType(R.layout.room_message_view_item_size_ratio_game_result_message, R.layout.room_message_view_item_size_ratio_game_result_message);
        addItemType(R.layout.room_message_view_item_finger_guessing_game, R.layout.room_message_view_item_finger_guessing_game);
        addItemType(R.layout.room_message_view_item_finger_guessing_game_win, R.layout.room_message_view_item_finger_guessing_game_win);
        addItemType(R.layout.room_message_view_item_finger_guessing_game_draw, R.layout.room_message_view_item_finger_guessing_game_draw);
        this.context = context;
        // Display metrics give the full display width in pixels, which the content width subtracts
        // its 136 dp margin from.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // 消息内容可用宽度
        contentWidth = screenWidth - DensityUtil.dp2px(context, 136);
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }


    /**
     * Only the follow callback is notified; the tapped view is not read and nothing happens
     * without a listener.
     */
    private void onFollowClick(View v) {
        if (followListener != null) {
            followListener.onUpdate();
        }
    }

    /**
     * Opens the in-app recharge screen only when the message text contains one of two fixed
     * recharge URLs. Matching is a case-sensitive substring test, so the link may appear anywhere
     * in the text; empty or null content and any other text leave the tap with no effect.
     */
    private void onRechargeLinkClick(ChatRoomMessage data, View v) {
        String content = data.getContent();
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("https://www.pay.example/project/quickRecharge") || content.contains("https://link.example/recharge")) {
                WalletActivity.startInsideRecharge(context, true);
            }
        }
    }

    /**
     * Opens the user profile dialog for the member, with the account string converted to a numeric
     * id by AccountUtil.toLong.
     */
    private void onMemberAvatarClick(IMChatRoomMember member, View v) {
        UserInfoDialog dialog = new UserInfoDialog(mContext, AccountUtil.toLong(member.getAccount()));
        dialog.show();
    }

    /**
     * Fills an entry row: member info when the sender is known, then a text that mentions the
     * member's car only when a car name is present, followed by the fixed entry tip.
     */
    private void bindEnterRoomMessage(ChatRoomMessage message, ImageView ivDisplayAvatar, ImageView ivUserMemberLevel
            , LevelView levelExperView, TextView svgaMedalType, ImageView ivUserType, ImageView ivTopRank, TextView mDisplayName, TextView tvMessageContent) {
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();

        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, tvMessageContent, imChatRoomMember);
        }

        // Text layout with a car: "<enter tip> <car name> <no-car tip>" with only the car name
        // coloured; without a car it is just the no-car tip.
        SpannableStringBuilder resultStrBuilder = new SpannableStringBuilder("");
        if (imChatRoomMember != null && !TextUtils.isEmpty(imChatRoomMember.getCar_name())) {
            resultStrBuilder.append(mContext.getString(R.string.room_enter_room_tips));
            resultStrBuilder.append(" ").append(imChatRoomMember.getCar_name());
            // The span starts at builder length minus car name length because the car name was the
            // last thing appended. Example: a 10-character tip, a space and a 4-character name
            // give length 15, so the span covers 11 to 15; it must be set before the trailing
            // space is added.
            resultStrBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00)), resultStrBuilder.length() - imChatRoomMember.getCar_name().length(), resultStrBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultStrBuilder.append(" ");
        }
        resultStrBuilder.append(mContext.getString(R.string.room_entry_tip_not_car));
        tvMessageContent.setText(resultStrBuilder);
        // Applies the level bubble to the content view; a null member gets level 0.
        bindMemberLevel(imChatRoomMember, tvMessageContent);
    }

    /**
     * [礼物通知]tvRecipientName/ivGiftUrl/ivGiftNum
     */
    private void bindGiftReceiveView(ChatRoomMessage message, GiftAttachment attachment, ImageView ivDisplayAvatar
            , ImageView ivUserMemberLevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUserType, ImageView ivTopRank, View rlMessageContainer, TextView mDisplayName, TextView tvRecipientName, ImageView ivGiftUrl, ImageView ivGiftNum) {
        // Stops before any view is touched when the attachment carries no receive info, so none of
        // the fields below change for that item.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        GiftReceiveInfo giftRecieveInfo = attachment.getGiftRecieveInfo();
        if (giftRecieveInfo == null) {
            return;
        }
        // 头像、昵称、等级
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
        }

        // 礼物接收者
        tvRecipientName.setText(giftRecieveInfo.getTargetNick());

        // 礼物数量
        int drawableId = mContext.getResources().getIdentifier("ic_gift_num" + giftRecieveInfo.getGiftNum(), "mipmap", mContext.getPackageName());
        ivGiftNum.setImageResource(drawableId);

        // 礼物
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftRecieveInfo.getGiftId());
        if (giftInfo != null) {
            ImageLoader.loadWithError(mContext, giftInfo.getGiftUrl(), ivGiftUrl, R.drawable.ic_circle_avatar_default);
        }
        bindMemberLevel(imChatRoomMember, rlMessageContainer);
    }

    /**
     * Level bubble for a message view, driven by the member's level; a missing member is treated
     * as level 0.
     */
    private void bindMemberLevel(IMChatRoomMember imChatRoomMember, View view) {
        if (imChatRoomMember != null) {
            UserInfoViewHelper.INSTANCE.setMessageBubble(view, imChatRoomMember.getMemberLevel());
        } else {
            UserInfoViewHelper.INSTANCE.setMessageBubble(view, 0);
        }
    }

    /**
     * Rebuilds the face-result rows inside container for one message: for each receive entry whose
     * face is known and has at least one result index, one row of images is added, one image per
     * result index. experLevel is only logged here.
     */
    private void bindFaceMessage(LinearLayout container, FaceAttachment attachment, int experLevel) {
        LogUtil.d("setMsgFace" , experLevel + "");
        // Recycled holders keep their old children, so the container is cleared first; otherwise
        // rows from earlier bindings would pile up.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        List<FaceReceiveInfo> faceReceiveInfos = attachment.getFaceReceiveInfos();
        for (int i = 0; i < faceReceiveInfos.size(); i++) {
            FaceReceiveInfo info = faceReceiveInfos.get(i);
            FaceInfo faceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(info.getFaceId());
            // Entries with no result indexes or with a face id missing from the face catalogue are
            // skipped without adding anything.
            if (info.getResultIndexes().size() <= 0 || faceInfo == null) {
                continue;
            }
            LinearLayout singleLl = new LinearLayout(mContext);
            singleLl.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams singleParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            singleParams.gravity = Gravity.CENTER_VERTICAL;
            singleLl.setLayoutParams(singleParams);

            LinearLayout secondLlt = new LinearLayout(mContext);
            secondLlt.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            singleParams.gravity = Gravity.CENTER_VERTICAL;
            secondLlt.setLayoutParams(secondParams);

            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvParams.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(mContext);
            String nick = info.getNick();
            if (StringUtil.isEmpty(nick)) {
                nick = "";
            }
            textView.setTextSize(12);
            textView.setText(nick);
            textView.setVisibility(View.GONE);
            tvParams.setMarginStart(com.pelridor.xchat_framework.util.util.DensityUtil.dip2px(mContext, 5));
            textView.setLayoutParams(tvParams);
            secondLlt.addView(textView);
            singleLl.addView(secondLlt);

            LinearLayout faceLayoutItem = new LinearLayout(mContext);
            faceLayoutItem.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams faceLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            faceLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            // 5 dp spacing, used as margins in the face-specific sizing cases below.
            int padding = com.vellador.xxm.ui.widget.util.DensityUtil.dp2px(mContext, 5);
            for (Integer resultIndex : info.getResultIndexes()) {
                ImageView img = new ImageView(mContext);
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // Default image size is 30 dp square with CENTER_INSIDE scaling.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 30d),
                        UiUtil.dip2px(mContext, 30d));
                imgParams.gravity = Gravity.CENTER_VERTICAL;

                // Face id 23 with more than one result uses 22 dp cropped images with 5 dp top,
                // right and bottom margins; id 24 keeps 30 dp but aligns to the start with 5 dp
                // vertical margins. Example: id 23 with results [1, 4, 2] gives three 22 dp
                // images, while id 23 with a single result falls through to the default 30 dp
                // image.
                if (faceInfo.getId() == 23 && info.getResultIndexes().size() > 1) {

                    imgParams = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 22d),
                            UiUtil.dip2px(mContext, 22d));
                    imgParams.setMargins(0, padding, padding, padding);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else if (faceInfo.getId() == 24) {
                    img.setScaleType(ImageView.ScaleType.FIT_START);
                    imgParams.setMargins(0, padding, 0, padding);
                }
                img.setLayoutParams(imgParams);
                faceLayoutItem.addView(img);
                // Each image's URL comes from the face's path for that result index, so the row
                // shows the results in list order.
                ImageLoader.loadUrl(mContext, faceInfo.getFacePath(resultIndex), img);
            }
            container.addView(faceLayoutItem);
        }
    }

    /**
     * Binds a plain text message: member info when known, the raw content as text, a tap handler
     * that checks for recharge links and the level bubble.
     */
    private void bindTextMessage(ChatRoomMessage message, ImageView ivDisplayAvatar
            , ImageView ivUserMemberLevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUserType, ImageView ivTopRank, TextView mDisplayName, TextView tvMessageContent) {
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, tvMessageContent, imChatRoomMember);
        }

        tvMessageContent.setText(message.getContent());
        // The listener is replaced on every bind so a recycled view always checks the message it
        // currently shows.
        tvMessageContent.setOnClickListener(v -> {
            onRechargeLinkClick(message, v);
        });
        bindMemberLevel(imChatRoomMember, tvMessageContent);
    }

    /**
     * Shared binding for the sender header: nickname, level view, avatar, user type icon, rank
     * icon, VIP icon and an avatar tap that opens the profile dialog.
     */
    private void bindMemberInfo(ImageView ivDisplayAvatar, ImageView ivUserMemberLevel
            , LevelView levelExperView
            , TextView svgaMedalType, ImageView ivUserType, ImageView ivTopRank, TextView tvDisplayName, TextView tvMessageContent, IMChatRoomMember roomMember) {
        // Default nickname is a fixed string resource; it stays only when the sender is the room
        // owner, every other member shows their own nickname.
        String nickStr = mContext.getString(R.string.room_fetch_gift_tips_33);
        // Without a member the level view falls back to the cached logged-in user's experience and
        // charm levels, and is left unchanged when there is no cached user.
        if (roomMember == null) {
            UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (null != cacheLoginUserInfo) {
                levelExperView.setExperLevel(cacheLoginUserInfo.getExperLevel());
                levelExperView.setCharmLevel(cacheLoginUserInfo.getCharmLevel());
            }
        } else {
            if (!AvRoomDataManager.get().isRoomOwner(roomMember.getAccount())) {
                nickStr = roomMember.getNick();
            }
            levelExperView.setExperLevel(roomMember.getExperLevel());
            levelExperView.setCharmLevel(roomMember.getCharmLevel());
        }
        // Avatar is centre-cropped, with the default circle avatar used as the fallback image.
        ImageLoader.loadCenterCrop(ivDisplayAvatar.getContext(), roomMember.getAvatar(), ivDisplayAvatar,
                R.drawable.ic_default_circle_avatar);
        UserInfoViewHelper viewHelper = UserInfoViewHelper.INSTANCE;
        viewHelper.setUserTypeIcon(ivUserType, roomMember.getDef_user());
        viewHelper.setRoomHotIcon(ivTopRank, roomMember.getRankTag(), roomMember.getRanking());
        // Nickname colour is picked from the member level, starting from white.
        viewHelper.setNicknameWithColor(tvDisplayName, roomMember.getMemberLevel(), nickStr, R.color.white);
        viewHelper.setVipIcon(ivUserMemberLevel, roomMember.getMemberLevel());
        // Set on every bind so a recycled avatar view opens the profile of the member it now
        // shows.
        ivDisplayAvatar.setOnClickListener(v -> onMemberAvatarClick(roomMember, v));
    }

    /**
     * Sends a join request for the game record with a fixed value of 1. Results: a null response
     * shows the generic error toast; success with data opens the PK dialog with the data parcelled
     * under "key"; a failure carrying a message shows the result tip dialog and toasts that
     * message; anything else shows the generic error toast.
     */
    private void joinFingerGuessingGame(FingerGuessingGameAttachment attachment) {
        gameModel.pkFingerGuessingGame(attachment.getRecordId(), 1, new OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>>() {
            @Override
            public void onError(Exception e) {
                // Only non-empty error messages are toasted, so an exception without a message
                // gives no feedback.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<PkFingerGuessingGameInfo> response) {
                if (response == null) {
                    onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                } else if (response.isSuccess() && response.getData() != null) {
                    PkFingerGuessingGameDialog gameDialog = new PkFingerGuessingGameDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key", response.getData());
                    gameDialog.setArguments(bundle);
                    // mContext is cast to AppCompatActivity to reach its fragment manager, so the
                    // adapter must be used inside an AppCompatActivity for this branch to work.
                    gameDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                } else if (!TextUtils.isEmpty(response.getMessage())) {
                    PkResultTipDialog dialog = new PkResultTipDialog();
                    // The tip dialog is shown with no arguments; the server message itself reaches
                    // the user only through the toast from onError.
                    dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                    onError(new Exception(response.getMessage()));
                } else {
                    onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                }
            }
        });
    }

    /**
     * 显示复制气泡
     *
     * @param textView 要复制内容的View，也是气泡锚点
     * @param anchor   未使用
     */
    private void showCopyPopup(TextView textView, View anchor) {
        // The popup can be focused and closes on an outside touch; its copy button copies the text
        // view's current text and then closes the popup.
        com.zyyoona7.lib.EasyPopup commonPopup = new com.zyyoona7.lib.EasyPopup(mContext)
                .setContentView(R.layout.dialog_msg_copy)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        commonPopup.getView(R.id.ll_copy).setOnClickListener(v -> copyText(textView, commonPopup, v));
        // Arabic UI uses horizontal gravity value 4 instead of 3; both cases use vertical value 1,
        // no x offset and a -5 dp y offset from the text view.
        if (LanguageUtils.getCurrentLanguage().equalsIgnoreCase("ar"))
            commonPopup.showAtAnchorView(textView, 1, 4, 0, com.pelridor.xchat_framework.util.util.DensityUtil.dip2px(context, -5));
        else commonPopup.showAtAnchorView(textView, 1, 3, 0, com.pelridor.xchat_framework.util.util.DensityUtil.dip2px(context, -5));
    }

    /**
     * [消息tip/通用消息]
     */
    private void bindTipMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Tip rows show only the message content; no member header or click handler is bound.
        TextView tvMessageContent = helper.itemView.findViewById(R.id.message_content);
        tvMessageContent.setText(message.getContent());
    }

    /**
     * [游戏-接收方礼物]
     */
    private void bindGameRecipientMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Recipient-side game gift row: opponent nickname, gift count, gift picture, sender
        // header, bubble and medal. The attachment cast requires a game attachment, which convert
        // ensures by routing only first code 2 or 34 with second code 3 here.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        View rlMessageContainer = helper.itemView.findViewById(R.id.message_content);
        TextView tvRecipientName = helper.itemView.findViewById(R.id.tvRecipientName);
        ImageView ivGiftUrl = helper.itemView.findViewById(R.id.ivGiftUrl);
        // In the game layouts the count view is a TextView filled with text by setGiftCount,
        // whereas bindGiftMessage treats the same id as an ImageView holding a count drawable.
        TextView ivGiftNum = helper.itemView.findViewById(R.id.ivGiftNumber);
        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) message.getAttachment();
        if (attachment == null) {
            // Returns before any view is set when the message has no attachment.
            return;
        }
        tvRecipientName.setText(attachment.getOpponentNick());

        UserInfoViewHelper.INSTANCE.setGiftCount(ivGiftNum, attachment.getGiftNum());
        ImageLoader.loadCenterCrop(mContext, attachment.getGiftUrl(), ivGiftUrl, R.drawable.ic_circle_avatar_default);
        // 头像、昵称、等级
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
        }
        bindMemberLevel(imChatRoomMember, rlMessageContainer);

        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        // Medal text comes from the attachment, not from the member record used by other message
        // types.
        UiUtilsKt.setMedalText(tvMedal, attachment.getMedalImgStr());
    }

    /**
     * [游戏-发起方礼物]
     */
    private void bindGameInviteMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Initiator-side game gift row: like the recipient row but without a recipient name and
        // with a PK button that joins the game.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        View rlMessageContainer = helper.itemView.findViewById(R.id.message_content);
        ImageView ivGiftUrl = helper.itemView.findViewById(R.id.ivGiftUrl);
        TextView ivGiftNum = helper.itemView.findViewById(R.id.ivGiftNumber);
        View btnPk = helper.itemView.findViewById(R.id.btn_pk);
        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        UserInfoViewHelper.INSTANCE.setGiftCount(ivGiftNum, attachment.getGiftNum());
        // The click listener is attached even when the button ends up hidden; visibility alone
        // decides whether a tap is possible.
        btnPk.setOnClickListener(v -> onPkButtonClick(attachment, v));
        // The PK button is hidden when the initiator uid is missing (0 or less) or equals the
        // current user. Example: uid 0 hides it, the viewer's own uid hides it, any other positive
        // uid shows it.
        if (attachment.getUid() <= 0 || attachment.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            btnPk.setVisibility(View.GONE);
        } else {
            btnPk.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadCenterCrop(mContext, attachment.getGiftUrl(), ivGiftUrl, R.drawable.ic_circle_avatar_default);

        // 头像、昵称、等级
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
        }
        bindMemberLevel(imChatRoomMember, rlMessageContainer);

        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        UiUtilsKt.setMedalText(tvMedal, attachment.getMedalImgStr());
    }

    /**
     * [游戏-对手礼物]
     */
    private void bindGameOpponentMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Opponent-side game gift row; binds the same fields as the recipient row, with the
        // opponent nickname in the recipient slot.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        View rlMessageContainer = helper.itemView.findViewById(R.id.message_content);
        TextView tvRecipientName = helper.itemView.findViewById(R.id.tvRecipientName);
        ImageView ivGiftUrl = helper.itemView.findViewById(R.id.ivGiftUrl);
        TextView ivGiftNum = helper.itemView.findViewById(R.id.ivGiftNumber);

        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        tvRecipientName.setText(attachment.getOpponentNick());

        UserInfoViewHelper.INSTANCE.setGiftCount(ivGiftNum, attachment.getGiftNum());
        ImageLoader.loadCenterCrop(mContext, attachment.getGiftUrl(), ivGiftUrl, R.drawable.ic_circle_avatar_default);
        // 头像、昵称、等级
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
        }
        bindMemberLevel(imChatRoomMember, rlMessageContainer);

        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        UiUtilsKt.setMedalText(tvMedal, attachment.getMedalImgStr());
    }

    /**
     * [用户消息] 公聊
     */
    private void bindSendTextMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Public chat row: sets the medal from the member record, then delegates text, header,
        // recharge tap and bubble to bindTextMessage, and adds a long press that opens the copy
        // popup.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        TextView tvMessageContent = helper.itemView.findViewById(R.id.message_content);
        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        // The member record is read here without a null check, so public chat messages are
        // expected to carry one.
        UiUtilsKt.setMedalText(tvMedal, imChatRoomMember.getMedalImgStr());
        bindTextMessage(message, ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, tvMessageContent);
        // Replaced on every bind; the popup is anchored to the pressed content view, whose text is
        // what gets copied.
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FileLogger.printKeyStringValue("长按", "");
                showCopyPopup((TextView) v, mDisplayName);
                // Returning true consumes the long press, so no click is delivered on release and
                // the recharge-link check does not run after the copy popup opens.
                return true;
            }
        });
    }

    /**
     * [进房消息]
     */
    private void bindEnterRoomMessageHolder(BaseViewHolder helper, ChatRoomMessage message) {
        // Entry row: the medal is set only when a member is attached, then bindEnterRoomMessage
        // builds the header and entry text.
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        TextView tvMessageContent = helper.itemView.findViewById(R.id.message_content);
        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        if (imChatRoomMember != null) {
            UiUtilsKt.setMedalText(tvMedal, imChatRoomMember.getMedalImgStr());
        }
        bindEnterRoomMessage(message, ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, tvMessageContent);
    }

    /**
     * [房间收藏]
     */
    private void bindRoomCollectMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // Room-collect row: shows the message text and an icon that reflects the collect status;
        // any other attachment type leaves the row unbound.
        IMCustomAttachment attachment = message.getAttachment();
        if (!(attachment instanceof RoomCollectionAttachment)) {
            return;
        }
        RoomCollectionAttachment roomCollectionAttachment = (RoomCollectionAttachment) attachment;
        TextView tvMessageContent = helper.itemView.findViewById(R.id.message_content);
        tvMessageContent.setText(message.getContent());
        ImageView ivCollect = helper.itemView.findViewById(R.id.iv_collect);
        // The collected state clears the icon's listener because a recycled view may still hold
        // the follow handler from an earlier uncollected message.
        if (roomCollectionAttachment.isRoomCollectStatus()) {
            ivCollect.setImageResource(R.mipmap.icon_room_had_follow_notice);
            ivCollect.setOnClickListener(null);
        } else {
            ivCollect.setImageResource(R.mipmap.icon_room_follow_notice);
            // Uncollected rooms show the follow icon, and a tap forwards to the host callback.
            ivCollect.setOnClickListener(v -> onFollowClick(v));
        }
    }

    /**
     * Rule row: shows the rule from the attachment rather than the message content, and does
     * nothing for other attachment types.
     */
    private void bindRoomRuleMessage(BaseViewHolder helper, ChatRoomMessage message) {
        IMCustomAttachment attachment = message.getAttachment();
        if (!(attachment instanceof RoomRuleAttachment)) {
            return;
        }
        TextView tvMessageContent = helper.itemView.findViewById(R.id.message_content);
        RoomRuleAttachment ruleAttachment = (RoomRuleAttachment) attachment;
        tvMessageContent.setText(ruleAttachment.getRule());
    }

    /**
     * Gift row: collects the header and gift views, lets bindGiftReceiveView fill recipient,
     * count, picture and bubble, then, when receive info and a member both exist, binds the header
     * again and sets the medal. The attachment cast relies on convert routing only first codes 3
     * and 12 here.
     */
    private void bindGiftMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // 头像、昵称、等级
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        View rlMessageContainer = helper.itemView.findViewById(R.id.message_content);
        TextView tvRecipientName = helper.itemView.findViewById(R.id.tvRecipientName);
        ImageView ivGiftUrl = helper.itemView.findViewById(R.id.ivGiftUrl);
        ImageView ivGiftNum = helper.itemView.findViewById(R.id.ivGiftNumber);
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        bindGiftReceiveView(message, attachment, ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, rlMessageContainer, mDisplayName, tvRecipientName, ivGiftUrl, ivGiftNum);
        IMChatRoomMember roomMember = message.getImChatRoomMember();
        GiftReceiveInfo giftRecieveInfo = attachment.getGiftRecieveInfo();
        if (giftRecieveInfo == null) {
            return;
        }
        // 头像、昵称、等级
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
            TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
            UiUtilsKt.setMedalText(tvMedal, roomMember.getMedalImgStr());
        }
    }

    /**
     * Face-result row: header, medal and bubble for the sender, then the face images inside the
     * result container when the attachment is a face attachment.
     */
    private void bindFaceResultMessage(BaseViewHolder helper, ChatRoomMessage message) {
        // 头像、昵称、等级
        IMChatRoomMember imChatRoomMember = message.getImChatRoomMember();
        ImageView ivDisplayAvatar = helper.itemView.findViewById(R.id.iv_display_avatar);
        ImageView ivUserMemberLevel = helper.itemView.findViewById(R.id.iv_user_memberLevel);
        LevelView levelExperView = helper.itemView.findViewById(R.id.level_exper_view);
        TextView svgaMedalType = helper.itemView.findViewById(R.id.svga_medal_type);
        ImageView ivUserType = helper.itemView.findViewById(R.id.iv_user_type);
        ImageView ivTopRank = helper.itemView.findViewById(R.id.iv_top_rank);
        TextView mDisplayName = helper.itemView.findViewById(R.id.tv_display_name);
        LinearLayout container = helper.itemView.findViewById(R.id.game_result_container);
        IMCustomAttachment iAttachment = message.getAttachment();
        // -1 means no level was available; the instanceof test also fails for a null attachment,
        // which keeps -1.
        int experLevel = -1;
        if (message.getAttachment() instanceof IMCustomAttachment) {
            iAttachment = (IMCustomAttachment) message.getAttachment();
            experLevel = iAttachment.getExperLevel();
        }
        if (imChatRoomMember != null) {
            bindMemberInfo(ivDisplayAvatar, ivUserMemberLevel, levelExperView, svgaMedalType, ivUserType, ivTopRank, mDisplayName, null, imChatRoomMember);
        }
        TextView tvMedal = helper.itemView.findViewById(R.id.tv_medal);
        if (imChatRoomMember != null) {
            UiUtilsKt.setMedalText(tvMedal, imChatRoomMember.getMedalImgStr());
        }
        // The bubble is applied to the result container instead of a text view, as these rows have
        // no content text.
        bindMemberLevel(imChatRoomMember, container);

        // Attachments of any other type leave the container's existing children in place.
        if (iAttachment instanceof FaceAttachment) {
            FaceAttachment faceAttachment = (FaceAttachment) iAttachment;
            bindFaceMessage(container, faceAttachment, experLevel);
        }
    }

    /**
     * Copies the text view's current text as a plain-text clip, toasts a confirmation and
     * dismisses the popup; the same string resource serves as clip label and toast text.
     */
    private void copyText(TextView textView, com.zyyoona7.lib.EasyPopup commonPopup, View v) {
        String copyContent = textView.getText().toString();
        ClipData clipData = ClipData.newPlainText(mContext.getString(R.string.invite_friend_tips_017), copyContent);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort(R.string.invite_friend_tips_017);
        commonPopup.dismiss();

    }

    /**
     * Appends new messages, caps the list and notifies the RecyclerView. A full refresh happens
     * when the list was empty before the append or when trimming removed items; otherwise only the
     * inserted range is announced.
     */
    @Override
    public void addData(Collection<? extends ChatRoomMessage> newData) {
        FileLogger.printKeyStringValue("RoomMessageAdapter", "addData ===>newData=" + newData);
        boolean isNotifyAllData = false;
        // Starting from an empty list takes the full refresh path rather than a range insert.
        if (mData.size() == 0) {
            isNotifyAllData = true;
        }
        mData.addAll(newData);
        try {
            //限制房间消息的数量
            if (mData.size()  > 1500) {
                // The first 500 items are copied out because subList is a live view of mData;
                // removeAll then drops every element of mData equal to one in the copy, so later
                // duplicates of those messages go as well.
                CopyOnWriteArrayList<ChatRoomMessage> removeItems =new CopyOnWriteArrayList<>(mData.subList(0,500));
                mData.removeAll(removeItems);
                isNotifyAllData = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("messageView", " add data limit fail = " + e.getMessage());
        }
        FileLogger.printKeyStringValue("RoomMessageAdapter", "All Data ===>mData=" + mData);
        if (isNotifyAllData) {
            notifyDataSetChanged();
        } else {
            // Adapter positions include header views, so the insert starts at the first new item's
            // index plus the header count. Example: 12 items after adding 3, with 1 header,
            // announces 3 items from position 10.
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Placeholder for messages with no renderer: the row keeps its inflated layout as is.
     */
    private void bindUnsupportedMessage() {
        // 不支持的消息不做处理
    }

    /**
     * Dispatches on the message route; a string switch throws NullPointerException on a null
     * route, so each message needs a route. Unknown routes, and "sendMessageReport" without an
     * attachment, end in bindUnsupportedMessage.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage message) {
        if (message == null) return;
        String msgRouter = message.getRoute();
        IMCustomAttachment imCustomAttachment = message.getAttachment();
        switch (msgRouter) {
            case "RoomCollect":
                //房间收藏
                bindRoomCollectMessage(helper, message);
                return;
            case "sendTextReport":
                //公聊等消息
                bindSendTextMessage(helper, message);
                return;
            case "sendMessageReport":
                // Without an attachment there are no codes to switch on, so the message falls
                // through to the unsupported path.
                if (imCustomAttachment == null) {
                    break;
                }
                // First code 2 or 34 picks a game row by second code (1 initiator, 2 opponent, 3
                // recipient); 3 or 12 is a gift, 4 a room rule and 9 a face result. Example: first
                // 34 with second 2 binds the opponent row.
                switch (imCustomAttachment.getFirst()) {
                    case 2:
                    case 34:
                        switch (imCustomAttachment.getSecond()) {
                            case 1:
                                //游戏发起方礼物
                                bindGameInviteMessage(helper, message);
                                return;
                            case 2:
                                //游戏对手礼物
                                bindGameOpponentMessage(helper, message);
                                return;
                            case 3:
                                //游戏接收方礼物
                                bindGameRecipientMessage(helper, message);
                                return;
                            default:
                                bindUnsupportedMessage();
                                return;
                        }
                    case 3:
                    case 12:
                        //礼物
                        bindGiftMessage(helper, message);
                        return;
                    case 4:
                        //房间规则
                        bindRoomRuleMessage(helper, message);
                        return;
                    case 9:
                        //表情结果消息
                        bindFaceResultMessage(helper, message);
                        return;
                    default:
                        bindUnsupportedMessage();
                        return;
                }
            case "ChatRoomTip":
                //房间提示
                bindTipMessage(helper, message);
                return;
            // This route is accepted but leaves the row unbound.
            case "ChatRoomWinPkTip":
                return;
            case "chatRoomMemberIn":
                //进房消息
                bindEnterRoomMessageHolder(helper, message);
                return;
            default:
                break;
        }
        bindUnsupportedMessage();
    }

    /**
     * Opens the profile dialog for the account behind a tapped message, which is read from the
     * view's tag. Tip messages and a missing tag are ignored; when no account can be found the tap
     * is logged and dropped.
     */
    @Override
    public void onClick(View v) {
        ChatRoomMessage message = (ChatRoomMessage) v.getTag();
        if (message == null) {
            return;
        }
        if ("ChatRoomTip".equalsIgnoreCase(message.getRoute())) {
            return;
        }
        String account = "";
        // For "sendMessageReport", first code 2 takes the uid from the attachment cast to
        // RoomTipAttachment, and codes 3 and 12 take the member account; other codes leave the
        // account empty. This path needs a non-null attachment.
        if ("sendMessageReport".equalsIgnoreCase(message.getRoute())) {
            IMCustomAttachment attachment = message.getAttachment();
            if (attachment.getFirst() == 2) {
                RoomTipAttachment tipAttachment = (RoomTipAttachment) attachment;
                // Example: a uid of 1234 becomes the account string "1234", which
                // AccountUtil.toLong turns back into 1234 for the dialog.
                account = tipAttachment.getUid() + "";
                tipAttachment.getNick();
            } else if (attachment.getFirst() == 3 || attachment.getFirst() == 12) {
                if (message.getImChatRoomMember() != null) {
                    account = message.getImChatRoomMember().getAccount();
                    String nickName = message.getImChatRoomMember().getNick();
                    String avatar = message.getImChatRoomMember().getAvatar();
                }
            }
        } else if (message.getImChatRoomMember() != null) {
            account = message.getImChatRoomMember().getAccount();
            String nickName = message.getImChatRoomMember().getNick();
            String avatar = message.getImChatRoomMember().getAvatar();
        }

        if (TextUtils.isEmpty(account)) {
            Log.e("account====>>", "null");
            return;
        }
        UserInfoDialog dialog = new UserInfoDialog(mContext, AccountUtil.toLong(account));
        dialog.show();
    }

    /**
     * The button only delegates; the attachment captured at bind time supplies the record id.
     */
    private void onPkButtonClick(FingerGuessingGameAttachment attachment, View v) {
        joinFingerGuessingGame(attachment);
    }

    /**
     * Replaces any earlier callback; passing null makes follow taps do nothing.
     */
    public void setFollowListener(MessageCallback followListener) {
        this.followListener = followListener;
    }
}
