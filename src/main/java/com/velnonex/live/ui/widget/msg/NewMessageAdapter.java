/*
 * Turns chat-room messages into rows of a single list layout and keeps the backing list bounded.
 * convert() chooses a branch from each message's route and, for custom attachments, from
 * getFirst() and getSecond(). It then calls a bind helper that fills the shared header views, the
 * text bubble, the face containers or the activity card, and hides the rest. addData() appends
 * incoming messages, and once the list passes 1500 entries it drops the oldest 500. Every row's
 * content area uses this adapter as its click listener and carries its message as the view tag,
 * which onClick() reads to open a user dialog. Finger-guessing rows can start a request through
 * gameModel, and the response decides which dialog is shown.
 */
package com.velnonex.live.ui.widget.msg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.room.avroom.widget.dialog.PkFingerGuessingGameDialog;
import com.vellador.xxm.room.avroom.widget.dialog.PkResultTipDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.span.AvatarImageSpanBuilder;
import com.vellador.xxm.ui.widget.util.DensityUtil;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.SpanTextBuilder;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.attachmsg.RoomQueueMsgAttachment;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.GiftReceiveInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.MultiGiftReceiveInfo;
import com.zalbevia.im.custom.bean.BurstGiftAttachment;
import com.zalbevia.im.custom.bean.FaceAttachment;
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.LotteryBoxAttachment;
import com.zalbevia.im.custom.bean.MessageActivityOpenAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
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
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.utils.GradientBackgroundUtil;
import com.velnonex.live.utils.UiUtilsKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Uses a single row layout for every message type, so each bind shows or hides sub-views instead
 * of choosing a view type. The adapter itself is the click listener set on every row's content
 * layout.
 */
public class NewMessageAdapter extends BaseQuickAdapter<ChatRoomMessage, BaseViewHolder> implements View.OnClickListener {
    /**
     * Header layout of the row being bound right now. convert() reassigns it on each call before
     * any helper reads it, so the bind helpers that toggle it are only correct when called from
     * inside convert().
     */
    LinearLayout memberHeadLayout;
    /**
     * One model instance shared by every row; requestPkGame() sends all finger-guessing requests
     * through it.
     */
    private FingerGuessingGameModel gameModel = new FingerGuessingGameModel();

    /**
     * Every row inflates list_item_chatrrom_msg, which holds all the views that the branches in
     * convert() switch between.
     */
    NewMessageAdapter() {
        super(R.layout.list_item_chatrrom_msg);
    }

    @Override
    public void addData(Collection<? extends ChatRoomMessage> newData) {
        // The size is taken before appending so that an empty list can be told apart; with no
        // earlier rows there is nothing to insert into, and a full refresh is used.
        int oldSize = mData.size();
        boolean isAll = false;
        if (oldSize == 0) {
            isAll = true;
        }
        mData.addAll(newData);
        try {
            // Trims only when the total exceeds 1500. For example, 1490 rows plus 20 new ones give
            // 1510, the first 500 are removed and 1010 remain. isAll is then forced because every
            // position has shifted, so a range insert would be wrong.
            if (mData.size() > 1500) {
                // The first 500 entries are copied into a separate list so removeAll does not read
                // through a subList view of the list it is changing. removeAll matches by equals,
                // so any later entry equal to one of the copied ones is dropped too.
                CopyOnWriteArrayList<ChatRoomMessage> newsDatas = new CopyOnWriteArrayList(mData.subList(0, 500));
                mData.removeAll(newsDatas);
                isAll = true;
            }
        } catch (Exception e) {
            // If trimming throws, the list keeps everything that was appended and the notification
            // below still runs with the isAll value reached so far.
            e.printStackTrace();
            LogUtil.w("messageView", " add data limit fail = " + e.getMessage());
        }
        if (isAll) {
            notifyDataSetChanged();
        } else {
            // Positions in BaseQuickAdapter include header views, so the header count is added.
            // Example: 10 rows before, 3 new and 1 header give 13 - 3 + 1 = 11, so 3 items are
            // inserted from position 11.
            notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        }


    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomMessage item) {
        // A null message returns at once, so the recycled row keeps whatever the previous bind
        // left in it.
        if (item == null) {
            return;
        }
        final TextView tvContent = helper.getView(R.id.tv_content);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        LinearLayout ll_message_head = helper.getView(R.id.ll_message_head);
        // Stored in the field so the bind helpers can show or hide the header without taking it as
        // a parameter.
        memberHeadLayout = helper.getView(R.id.ll_member_head);
        LinearLayout faceContainerWithHeader = helper.getView(R.id.face_container_with_header);
        // Rows are recycled, so both face containers are hidden first and only the face branch
        // shows them again.
        faceContainerWithHeader.setVisibility(View.GONE);

        ImageView avatar = helper.getView(R.id.avatar);
        ImageView iv_user_memberlevel = helper.getView(R.id.iv_user_memberlevel);
        LevelView levelExperView = helper.getView(R.id.level_exper_view);
        TextView svgaMedalType = helper.getView(R.id.svga_medal_type);

        ImageView ivUsertype = helper.getView(R.id.iv_user_type);
        ImageView ivTopRank = helper.getView(R.id.iv_top_rank);
        TextView nickname = helper.getView(R.id.nickname);
        TextView tvMessageContent = helper.getView(R.id.tv_message_content);

        // Text colour and bubble are reset on every bind because branches such as ChatRoomTip
        // change the colour, and a reused row would otherwise keep it.
        tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
        tvContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        // The listener is the adapter itself; the tag set a few lines below tells onClick() which
        // message was tapped.
        llContent.setOnClickListener(this);
        CardView cdActivtyOpen = helper.getView(R.id.cd_activty_open);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStartTime = helper.getView(R.id.tv_startTime);
        ImageView imImage = helper.getView(R.id.im_image);
        FrameLayout frContainer = helper.getView(R.id.fr_container);

        // A long press copies the current text of tvMessageContent to the clipboard. The
        // message_copy string serves as both the clip label and the toast text, and returning true
        // consumes the press so no click follows.
        tvMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tvMessageContent.getText() != null) {
                    final String content = tvMessageContent.getText().toString();

                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(VelnoNexApplication.getContext().getString(R.string.message_copy), content);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, VelnoNexApplication.getContext().getString(R.string.message_copy),
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // onClick() casts this tag back to ChatRoomMessage, so it must be set on every bind,
        // including rows whose branch shows nothing clickable.
        llContent.setTag(item);
        final LinearLayout faceContainer = helper.getView(R.id.face_container);
        faceContainer.setVisibility(View.GONE);
        // Clearing is needed because the guessing-game helpers inflate a new layout into
        // faceContainer on every bind; without removeAllViews, a recycled row would stack one
        // layout per bind.
        faceContainer.removeAllViews();

        tvContent.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.VISIBLE);
        // Routes are compared case-insensitively. A route that matches no branch leaves the
        // header, card and message views as the recycled row had them, with only tvContent and
        // llContent made visible.
        if ("ChatRoomTip".equalsIgnoreCase(item.getRoute())) {
            ll_message_head.setVisibility(View.GONE);
            cdActivtyOpen.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setTextColor(mContext.getResources().getColor(R.color.room_tip_color));
            tvContent.setText(item.getContent());
        } else if ("sendTextReport".equalsIgnoreCase(item.getRoute())) {
            cdActivtyOpen.setVisibility(View.GONE);
            ll_message_head.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvMessageContent.setVisibility(View.VISIBLE);
            // Plain text rows show the member header and put the message text into the bubble
            // under it.
            bindTextMessage(item, avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank,
                    nickname, tvMessageContent);
        } else if ("chatRoomMemberIn".equalsIgnoreCase(item.getRoute())) {
            cdActivtyOpen.setVisibility(View.GONE);
            ll_message_head.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvMessageContent.setVisibility(View.VISIBLE);
            // Join notices use the same header-and-bubble layout as text rows; the car text is
            // built in bindCarEnterTip.
            bindCarEnterTip(item, avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank,
                    nickname, tvMessageContent);
        } else if (("ChatRoomWinPkTip").equalsIgnoreCase(item.getRoute())) {
            cdActivtyOpen.setVisibility(View.GONE);
            ll_message_head.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // This tip is shown in white with no header, unlike ChatRoomTip, which uses
            // room_tip_color.
            tvContent.setTextColor(mContext.getResources().getColor(R.color.white));
            tvContent.setText(item.getContent());
        } else if ("sendMessageReport".equalsIgnoreCase(item.getRoute())) {
            cdActivtyOpen.setVisibility(View.GONE);
            ll_message_head.setVisibility(View.GONE);
            // For custom attachments the default is a headerless tvContent; the branches below
            // switch to the header and bubble where needed.
            tvContent.setVisibility(View.VISIBLE);

            // Read without a null check, so this route expects an attachment. Each getFirst()
            // value below is paired with the attachment class it is cast to, so the same value
            // must always arrive with that class.
            IMCustomAttachment customAttachment = item.getAttachment();
            if (customAttachment.getFirst() == 2) {
                // A first value of 2 is drawn as a one-line tip inside tvContent.
                bindRoomTip(tvContent, (RoomTipAttachment) customAttachment);
            } else if (customAttachment.getFirst() == 3) {
                ll_message_head.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvMessageContent.setVisibility(View.VISIBLE);
                // A first value of 3 shows a gift as header plus bubble.
                bindGiftMessage(item,
                        (GiftAttachment) customAttachment, avatar,
                        iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent);
            } else if (customAttachment.getFirst() == 12) {
                ll_message_head.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvMessageContent.setVisibility(View.VISIBLE);
                // A first value of 12 is the multi-target gift variant and uses the same
                // header-and-bubble layout.
                bindMultiGiftMessage(item,
                        (MultiGiftAttachment) customAttachment, avatar,
                        iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent);
            } else if (customAttachment.getFirst() == 9) {

                // These default to -1 and false when the member is missing, and are passed to
                // bindFaceMessage.
                int experLevel = -1;
                if (item.getAttachment() instanceof IMCustomAttachment) {
                    IMCustomAttachment customAttachment2 = item.getAttachment();
                    experLevel = customAttachment2.getExperLevel();
                }
                boolean isNewUser = false;
                if (item.getImChatRoomMember() != null) {
                    isNewUser = item.getImChatRoomMember().isIs_new_user();
                }
                ll_message_head.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                // Face rows use faceContainerWithHeader, which sits beside the header, rather than
                // faceContainer, which stays hidden.
                faceContainerWithHeader.setVisibility(View.VISIBLE);
                faceContainer.setVisibility(View.GONE);
                tvMessageContent.setVisibility(View.GONE);

                IMChatRoomMember member = item.getImChatRoomMember();
                if (member != null) {
                    memberHeadLayout.setVisibility(View.VISIBLE);
                    bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
                } else {
                    memberHeadLayout.setVisibility(View.GONE);
                }
                // The bubble goes on the face container itself, because tvMessageContent is hidden
                // in this branch. Example: member level 3 looks up the drawable named
                // messenge_vip3.
                if (member == null || member.getMemberLevel() == 0) {
                    faceContainerWithHeader.setBackgroundResource(R.drawable.bg_message_default_bubble);
                } else {
                    setVipBubble(faceContainerWithHeader, "messenge_vip" + member.getMemberLevel());
                }
                bindFaceMessage(faceContainerWithHeader, tvContent, (FaceAttachment) customAttachment, experLevel, isNewUser);
            } else if (customAttachment.getFirst() == 15) {
                // A first value of 15 only hides tvContent; the header stays hidden as set above,
                // so the row shows no content.
                tvContent.setVisibility(View.GONE);
            } else if (customAttachment.getFirst() == 16) {
                ll_message_head.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvMessageContent.setVisibility(View.VISIBLE);
                // A first value of 16 puts the lottery text into the header-and-bubble layout.
                bindLotteryBox(item,
                        (LotteryBoxAttachment) customAttachment, avatar,
                        iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent);
            } else if (customAttachment.getFirst() == 4) {
                // Only a RoomRuleAttachment gets the rule colour and text.
                if (customAttachment instanceof RoomRuleAttachment) {
                    tvContent.setTextColor(mContext.getResources().getColor(R.color.room_rule_color));
                    tvContent.setText(((RoomRuleAttachment) customAttachment).getRule());
                }
            } else if (customAttachment.getFirst() == 31) {
                // Burst-gift text is written into tvContent, which stays visible with no header.
                bindBurstGift(tvContent, (BurstGiftAttachment) customAttachment);
            } else if (customAttachment.getFirst() == 8) {
                // The attachment's second value is passed as the code that chooses the queue text.
                bindRoomQueueTip(customAttachment.getSecond(), (RoomQueueMsgAttachment) customAttachment, tvContent);
            } else if (customAttachment.getFirst() == 34) {
                // The second value picks the state of the finger-guessing card; values other than
                // 1, 2 and 3 leave the visible tvContent unchanged.
                if (customAttachment.getSecond() == 1) {
                    bindGuessingGameStart(faceContainer, tvContent, customAttachment);
                } else if (customAttachment.getSecond() == 2) {
                    bindGuessingGameResult(faceContainer, tvContent, customAttachment);
                } else if (customAttachment.getSecond() == 3) {
                    bindGuessingGameOpponent(faceContainer, tvContent, customAttachment);
                }
            } else if (customAttachment.getFirst() == 73) {
                // A first value of 73 shows only the activity card and hides the header and both
                // text views.
                cdActivtyOpen.setVisibility(View.VISIBLE);
                ll_message_head.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
                tvMessageContent.setVisibility(View.GONE);
                MessageActivityOpenAttachment messageActivityOpenAttachment = (MessageActivityOpenAttachment) customAttachment;
                bindActivityOpen(messageActivityOpenAttachment, tvTitle, tvStartTime, imImage, frContainer);
            }

        }
    }

    /**
     * Shows the header only when the message has a member, sets the content text, and picks the
     * bubble by member level. Example: level 2 uses the drawable named messenge_vip2, and level 0
     * or no member uses the default bubble.
     */
    private void bindTextMessage(ChatRoomMessage item, ImageView avatar, ImageView iv_user_memberlevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUsertype, ImageView ivTopRank, TextView nickname, TextView tvMessageContent) {

        IMChatRoomMember member = item.getImChatRoomMember();

        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
        } else {
            memberHeadLayout.setVisibility(View.GONE);
        }

        tvMessageContent.setText(item.getContent());

        if (member == null || member.getMemberLevel() == 0) {
            tvMessageContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        } else {
            setVipBubble(tvMessageContent, "messenge_vip" + member.getMemberLevel());
        }
    }

    /**
     * Appends the 8-character marker gift_num and covers it with a 35 dp image span built from the
     * drawable id. The URL is null, so the placeholder id is what is drawn. Example: a length of
     * 20 before the append gives start 20 and end 28.
     */
    public void appendGiftIcon(SpannableStringBuilder ssb, final TextView tv, int id) {
        ssb.append("gift_num");
        int start = ssb.toString().length() - 8;
        int end = ssb.toString().length();
        ssb.setSpan(new AvatarImageSpanBuilder().setUrl(null).setPlaceholder(id).setSize(ScreenUtil.dip2px(35), ScreenUtil.dip2px(35)).build(tv), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * With no receive info, clears the text and returns before touching the background. The sender nick goes into
     * the text only when there is no member, because the header shows the member's name instead.
     * If the gift id is unknown, the text stays empty, but the background below is still set.
     */
    private void bindGiftMessage(ChatRoomMessage item, final GiftAttachment customAttachment, ImageView avatar, ImageView iv_user_memberlevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUsertype, ImageView ivTopRank, TextView nickname, TextView tvMessageContent) {
        IMChatRoomMember member = item.getImChatRoomMember();
        GiftReceiveInfo giftReceiveInfo = customAttachment.getGiftRecieveInfo();
        tvMessageContent.setText("");
        if (giftReceiveInfo == null) {
            return;
        }
        String senderNick = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
        } else {
            if (giftReceiveInfo.getNick() != null) {
                senderNick = giftReceiveInfo.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }

        // The gift is looked up by id in the gift core. When it is not found, the text stays empty
        // as set above.
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
        if (giftInfo != null) {
            String reciever = VelnoNexApplication.getContext().getString(R.string.gift_to_text);
            String targeNick = giftReceiveInfo.getTargetNick();
            // The target nick goes in after the connecting string and a space, and two trailing
            // spaces follow.
            String show = senderNick + reciever + " " + targeNick + "  ";
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(show);
            // Only the connecting string is coloured. Example: an empty sender nick (member
            // present) and a 3-character connecting string colour positions 0 to 3.
            stringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00)), senderNick.length(), (senderNick.length() + reciever.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append("\n");
            stringBuilder.append("gift_placeholder");
            // The placeholder is 16 characters, so the image span covers exactly that appended
            // marker. The two spaces are added after start and end are measured, so they stay
            // outside the span.
            int start = stringBuilder.toString().length() - 16;
            int end = stringBuilder.toString().length();
            stringBuilder.append("  ");

            stringBuilder.setSpan(new AvatarImageSpanBuilder().setUrl(giftInfo.getGiftUrl()).setPlaceholder(R.drawable.ic_circle_avatar_default)
                            .setSize(ScreenUtil.dip2px(35), ScreenUtil.dip2px(35))
                            .build(tvMessageContent),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The count icon is looked up by name. Example: a count of 10 searches the mipmap
            // ic_gift_num10, and a result of 0 means no such resource, so the text x10 is appended
            // instead.
            int id = mContext.getResources().getIdentifier("ic_gift_num" + giftReceiveInfo.getGiftNum(),
                    "mipmap", mContext.getPackageName());
            if (id == 0) {
                stringBuilder.append("x" + giftReceiveInfo.getGiftNum());
            } else {
                appendGiftIcon(stringBuilder, tvMessageContent, id);
            }
            tvMessageContent.setText(stringBuilder);
        }
        // The bubble depends on member level here as in the other header rows; without a member
        // the default bubble is used.
        if(member != null && member.getMemberLevel()!=0){
            setVipBubble(tvMessageContent,"messenge_vip"+member.getMemberLevel());
        }else{
            tvMessageContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        }
    }

    /**
     * Resolves a drawable by name at runtime. An unknown name gives id 0, and
     * setBackgroundResource(0) removes the background instead of throwing.
     */
    public void setVipBubble(View view,String name) {
        view.setBackgroundResource(mContext.getResources()
                .getIdentifier(name,
                        "drawable", mContext.getPackageName()));
    }

    /**
     * Works like bindGiftMessage, except the text uses the gift_to_all string with no target nick.
     * A missing receive info clears the text and returns before the bubble is set.
     */
    private void bindMultiGiftMessage(ChatRoomMessage item, final MultiGiftAttachment customAttachment, ImageView avatar, ImageView iv_user_memberlevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUsertype, ImageView ivTopRank, TextView nickname, TextView tvMessageContent) {
        IMChatRoomMember member = item.getImChatRoomMember();
        MultiGiftReceiveInfo giftReceiveInfo = customAttachment.getMultiGiftRecieveInfo();
        tvMessageContent.setText("");
        if (giftReceiveInfo == null) {
            return;
        }
        String senderNick = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
        } else {
            if (giftReceiveInfo.getNick() != null) {
                senderNick = giftReceiveInfo.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }

        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
        if (giftInfo != null) {
            String reciever = VelnoNexApplication.getContext().getString(R.string.gift_to_all);
            SpannableStringBuilder ssb = new SpannableStringBuilder(
                    senderNick + reciever);
            // Only the gift_to_all string is coloured, from the end of the sender nick to the end
            // of that string.
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00)), senderNick.length(), (senderNick.length() + reciever.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append("\n");
            ssb.append("gift_placeholder");

            // The 16 subtracted here is the length of gift_placeholder, so the span covers only
            // that marker and not the two spaces appended next.
            int start = ssb.toString().length() - 16;
            int end = ssb.toString().length();
            ssb.append("  ");

            ssb.setSpan(new AvatarImageSpanBuilder().setUrl(giftInfo.getGiftUrl()).setPlaceholder(R.drawable.ic_circle_avatar_default)
                            .setSize(ScreenUtil.dip2px(35), ScreenUtil.dip2px(35))
                            .build(tvMessageContent),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same count-icon lookup as for a single gift: a missing mipmap named ic_gift_num plus
            // the count falls back to plain x plus the count.
            int id = mContext.getResources().getIdentifier("ic_gift_num" + giftReceiveInfo.getGiftNum(),
                    "mipmap", mContext.getPackageName());
            if (id == 0) {
                ssb.append("x" + giftReceiveInfo.getGiftNum());
            } else {
                appendGiftIcon(ssb, tvMessageContent, id);
            }
            tvMessageContent.setText(ssb, TextView.BufferType.SPANNABLE);
        }

        if (member == null || member.getMemberLevel() == 0) {
            tvMessageContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        } else {
            setVipBubble(tvMessageContent,"messenge_vip"+member.getMemberLevel());
        }
    }

    /**
     * inflate() with a non-null parent attaches the layout to faceContainer and returns the
     * container, so findViewById searches it. Only one copy exists because convert() cleared the
     * container first.
     */
    private void bindGuessingGameStart(LinearLayout faceContainer, TextView tvContent, IMCustomAttachment customAttachment) {
        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) customAttachment;
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        final LevelView levelView = view.findViewById(R.id.level_view);
        final TextView tvState = view.findViewById(R.id.tv_state);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        tvState.setText(R.string.room_msg_tips_03);
        final TextView tvOppositeName = view.findViewById(R.id.tv_opposite_name);
        final ImageView ivUseHead = view.findViewById(R.id.iv_user_head);
        final ImageView ivGift = view.findViewById(R.id.iv_gift);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tvStartPk = view.findViewById(R.id.tv_start_pk);
        // The tap sends this row's attachment to requestPkGame, so the request always uses this
        // message's record id.
        tvStartPk.setOnClickListener(v -> onStartPkClick(attachment, v));
        tvCount.setText("X" + attachment.getGiftNum());
        tvOppositeName.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);

        // The start button is shown only for a positive uid that is not the current user, so
        // nobody is offered a game against their own message.
        if (attachment.getUid() > 0L && attachment.getUid() != CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            tvStartPk.setVisibility(View.VISIBLE);
        } else {
            tvStartPk.setVisibility(View.GONE);
        }

        tvContent.setVisibility(View.GONE);
        faceContainer.setVisibility(View.VISIBLE);
        levelView.setExperLevel(attachment.getExperienceLevel());
        ImageLoader.loadWithError(mContext, attachment.getAvatar(), ivUseHead, R.drawable.ic_circle_avatar_default);
        String nick = getTruncatedNick(attachment);
        tvName.setText(nick);
        ImageLoader.loadWithError(mContext, attachment.getGiftUrl(), ivGift, R.drawable.ic_circle_avatar_default);
    }

    /**
     * Uses the same card layout as the start state, with the opponent nick shown and the start
     * button always hidden.
     */
    private void bindGuessingGameResult(LinearLayout faceContainer, TextView tvContent, IMCustomAttachment customAttachment) {
        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) customAttachment;
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        final LevelView levelView = view.findViewById(R.id.level_view);
        final TextView tvState = view.findViewById(R.id.tv_state);
        tvState.setText(R.string.room_msg_tips_02);
        final TextView tvOppositeName = view.findViewById(R.id.tv_opposite_name);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        tvOppositeName.setText(attachment.getOpponentNick());
        final ImageView ivUseHead = view.findViewById(R.id.iv_user_head);
        final ImageView ivGift = view.findViewById(R.id.iv_gift);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tvStartPk = view.findViewById(R.id.tv_start_pk);

        tvContent.setVisibility(View.GONE);
        tvCount.setText("X" + attachment.getGiftNum());
        tvCount.setVisibility(View.VISIBLE);
        faceContainer.setVisibility(View.VISIBLE);
        tvOppositeName.setVisibility(View.VISIBLE);
        tvStartPk.setVisibility(View.GONE);
        levelView.setExperLevel(attachment.getExperienceLevel());
        ImageLoader.loadWithError(mContext, attachment.getAvatar(), ivUseHead, R.drawable.ic_circle_avatar_default);
        String nick = getTruncatedNick(attachment);
        tvName.setText(nick);
        ImageLoader.loadWithError(mContext, attachment.getGiftUrl(), ivGift, R.drawable.ic_circle_avatar_default);
    }

    /**
     * This state hides both the count and the gift image. The gift URL is still loaded, but into a
     * hidden view.
     */
    private void bindGuessingGameOpponent(LinearLayout faceContainer, TextView tvContent, IMCustomAttachment customAttachment) {
        FingerGuessingGameAttachment attachment = (FingerGuessingGameAttachment) customAttachment;
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.item_start_finger_guessing_game, faceContainer);
        final LevelView levelView = view.findViewById(R.id.level_view);
        final TextView tvState = view.findViewById(R.id.tv_state);
        tvState.setText(R.string.room_msg_tips_01);
        final TextView tvOppositeName = view.findViewById(R.id.tv_opposite_name);
        final TextView tvCount = view.findViewById(R.id.tv_count);
        tvOppositeName.setText(attachment.getOpponentNick());
        final ImageView ivUseHead = view.findViewById(R.id.iv_user_head);
        final ImageView ivGift = view.findViewById(R.id.iv_gift);
        final TextView tvName = view.findViewById(R.id.tv_name);
        final TextView tvStartPk = view.findViewById(R.id.tv_start_pk);

        tvContent.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        faceContainer.setVisibility(View.VISIBLE);
        ivGift.setVisibility(View.GONE);
        tvOppositeName.setVisibility(View.VISIBLE);
        tvStartPk.setVisibility(View.GONE);
        levelView.setExperLevel(attachment.getExperienceLevel());
        ImageLoader.loadWithError(mContext, attachment.getAvatar(), ivUseHead, R.drawable.ic_circle_avatar_default);
        String nick = getTruncatedNick(attachment);
        tvName.setText(nick);
        ImageLoader.loadWithError(mContext, attachment.getGiftUrl(), ivGift, R.drawable.ic_circle_avatar_default);
    }

    /**
     * Text is the sender nick (only when there is no member), the fetch string, and the gift name
     * and price in quotes, followed by x and the count.
     */
    private void bindLotteryBox(ChatRoomMessage item, final LotteryBoxAttachment customAttachment, ImageView avatar, ImageView iv_user_memberlevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUsertype, ImageView ivTopRank, TextView nickname, TextView tvMessageContent) {

        IMChatRoomMember member = item.getImChatRoomMember();
        if (customAttachment == null) {
            return;
        }
        String senderNick = "";
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
        } else {
            if (customAttachment.getNick() != null) {
                senderNick = customAttachment.getNick();
            }
            memberHeadLayout.setVisibility(View.GONE);
        }

        // The price is followed by the room_fetch_gift_tips_32 string inside full-width brackets.
        String text = senderNick + VelnoNexApplication.getContext().getString(R.string.room_fetch_gift) + "“" +
                customAttachment.getGiftName() + "（" + customAttachment.getGoldPrice() + mContext.getString(R.string.room_fetch_gift_tips_32) + "）”";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
                text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.room_tip_color));
        stringBuilder.append("x" + customAttachment.getCount());
        // The span runs from the end of the sender nick to the end of the text, so everything
        // after the nick is coloured, count included. With an empty nick the whole text is
        // coloured.
        stringBuilder.setSpan(foregroundColorSpan, senderNick.length(), stringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessageContent.setText(stringBuilder);

        if (member == null || member.getMemberLevel() == 0) {
            tvMessageContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        } else {
            setVipBubble(tvMessageContent,"messenge_vip"+member.getMemberLevel());
        }
    }

    /**
     * Builds one row of images for each face entry whose face id is known and whose result list is
     * not empty; other entries add nothing. The container is cleared first, so a recycled row does
     * not keep the images of an earlier message.
     */
    private void bindFaceMessage(LinearLayout faceContainer, TextView tvContent, FaceAttachment customAttachment, int experLevel, boolean mIsNewUser) {
        faceContainer.removeAllViews();
        faceContainer.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);
        LogUtil.d("setMsgFace", "" + experLevel);
        List<FaceReceiveInfo> mFaceReceiveInfos = customAttachment.getFaceReceiveInfos();
        for (int faceIndex = 0; faceIndex < mFaceReceiveInfos.size(); faceIndex++) {
            FaceReceiveInfo faceReceiveInfo = mFaceReceiveInfos.get(faceIndex);
            // The face id is looked up through the face core, and the FaceInfo found supplies the
            // image path for each result index.
            FaceInfo newFaceInfo = CoreManager.getCore(IFaceCore.class).findFaceInfoById(faceReceiveInfo.getFaceId());
            if (faceReceiveInfo.getResultIndexes().size() > 0 && newFaceInfo != null) {
                LinearLayout itemLayout = new LinearLayout(mContext);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                itemLayout.setLayoutParams(itemLayoutParams);
                //添加昵称
                LinearLayout msgFormUserLayout = new LinearLayout(mContext);
                msgFormUserLayout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams formUserParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                msgFormUserLayout.setLayoutParams(formUserParam);

                LinearLayout.LayoutParams userNickParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                userNickParams.gravity = Gravity.CENTER_VERTICAL;
                TextView userNick = new TextView(mContext);
                String nickStr = faceReceiveInfo.getNick();
                if (StringUtil.isEmpty(nickStr)) {
                    nickStr = "";
                }
                userNick.setTextSize(12);
                userNick.setText(nickStr);
                userNick.setVisibility(View.GONE);
                userNickParams.setMarginStart(com.pelridor.xchat_framework.util.util.DensityUtil.dip2px(mContext, 5));
                userNick.setLayoutParams(userNickParams);
                msgFormUserLayout.addView(userNick);
                itemLayout.addView(msgFormUserLayout);

                // faceLayout holds one ImageView per result index, and it is the view added to
                // faceContainer at the end of each entry.
                LinearLayout faceLayout = new LinearLayout(mContext);
                faceLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams faceLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                faceLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                // The 5 dp margin is used only by the two special face ids below.
                int margin = DensityUtil.dp2px(mContext, 5);
                Iterator<Integer> resultIterator = faceReceiveInfo.getResultIndexes().iterator();
                while (resultIterator.hasNext()) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 30), UiUtil.dip2px(mContext, 30));
                    imgParam.gravity = Gravity.CENTER_VERTICAL;
                    // Face id 23 with more than one result uses 22 dp cropped images with margins
                    // on three sides. Id 24 uses FIT_START with top and bottom margins. All others
                    // keep 30 dp CENTER_INSIDE with no margins.
                    if (newFaceInfo.getId() == 23 && faceReceiveInfo.getResultIndexes().size() > 1) {
                        imgParam = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 22), UiUtil.dip2px(mContext, 22));
                        imgParam.setMargins(0, margin, margin, margin);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (newFaceInfo.getId() == 24) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        imgParam.setMargins(0, margin, 0, margin);
                    }
                    imageView.setLayoutParams(imgParam);
                    faceLayout.addView(imageView);
                    // next() is called only here, after the view is added, so each pass of the
                    // loop takes one result index and loads getFacePath(index) into the image just
                    // added.
                    ImageLoader.loadUrl(mContext, newFaceInfo.getFacePath(resultIterator.next()), imageView);
                }
                faceContainer.addView(faceLayout);
            }
        }
    }

    /**
     * Nicks longer than 6 characters are cut to 6 and get "..." appended. Example: abcdefgh
     * becomes abcdef..., and a nick of exactly 6 characters is returned unchanged.
     */
    private String getTruncatedNick(FingerGuessingGameAttachment attachment) {
        String nick = attachment.getNick();
        if (nick.length() > 6) {
            nick = nick.substring(0, 6) + "...";
        }
        return nick;
    }

    /**
     * The tapped view is not used; only the attachment bound to the row matters.
     */
    private void onStartPkClick(final FingerGuessingGameAttachment attachment, View v) {
        requestPkGame(attachment);
    }

    /**
     * Sends the record id and the fixed argument 1 through the shared gameModel. The dialogs are
     * shown with the adapter's context cast to AppCompatActivity, so the adapter must be created
     * with such an activity.
     */
    private void requestPkGame(FingerGuessingGameAttachment attachment) {
        gameModel.pkFingerGuessingGame(attachment.getRecordId(), 1, new OkHttpManager.ResponseCallback<ServiceResult<PkFingerGuessingGameInfo>>() {

            @Override
            public void onError(Exception e) {
                // Errors are toasted only when they carry a non-empty message; others are dropped
                // without feedback.
                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<PkFingerGuessingGameInfo> response) {
                // A null response is sent into onError with the room_msg_tips_04 text, so the user
                // gets the same toast as an empty failure.
                if (response == null) {
                    onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                    return;
                }
                // Success with data opens the game dialog, passing the result as a Parcelable
                // under the argument key "key".
                if (response.isSuccess() && response.getData() != null) {
                    PkFingerGuessingGameDialog pkGuessingGameDialog = new PkFingerGuessingGameDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key", response.getData());
                    pkGuessingGameDialog.setArguments(bundle);
                    pkGuessingGameDialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                } else {
                    // A failure with a server message shows the result-tip dialog and also toasts
                    // that message; a failure without one toasts only the room_msg_tips_04 text.
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        new PkResultTipDialog().show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
                        onError(new Exception(response.getMessage()));
                    } else {
                        onError(new Exception(mContext.getString(R.string.room_msg_tips_04)));
                    }
                }
            }
        });
    }

    /**
     * A null attachment returns before any view is set, so the card keeps what the recycled row
     * showed.
     */
    private void bindActivityOpen(MessageActivityOpenAttachment messageActivityOpenAttachment, TextView tvTitle,
                                  TextView tvStartTime, ImageView imImage, FrameLayout frContainer) {
        if (messageActivityOpenAttachment == null) {
            return;
        }
        tvTitle.setText(messageActivityOpenAttachment.getTitle());
        tvStartTime.setText(formatTime(messageActivityOpenAttachment.getStartTime()));
        Glide.with(mContext).load(messageActivityOpenAttachment.getImage()).into(imImage);
        int id = messageActivityOpenAttachment.getId();
        // The id is copied into a local before the lambda, so each card opens the activity it was
        // bound with.
        frContainer.setOnClickListener(view -> onActivityClick(id, view));
    }

    /**
     * The long is turned into its decimal string because DateUtil.formatTimestamp takes a string;
     * the unit of the timestamp is whatever that method expects.
     */
    private String formatTime(long time) {
        String ts = "" + time;
        return DateUtil.formatTimestamp(ts, "yyyy-MM-dd HH:mm:ss");
    }

    private void onActivityClick(int id, View view) {
        ActivityDetailsActivity.start(mContext, id);
    }

    /**
     * An empty nick is replaced on the attachment itself with a single space, so the tap handler
     * later reads that space as the name.
     */
    private void bindRoomTip(TextView tvContent, RoomTipAttachment tipAttachment) {
        if (StringUtil.isEmpty(tipAttachment.getNick())) {
            tipAttachment.setNick(" ");
        }
        String contentString = "";
        // A second value of 21 or 22 picks one of two fixed suffixes after the nick; any other
        // value leaves the text empty.
        if (tipAttachment.getSecond() == 21) {
            contentString = tipAttachment.getNick() + (" 分享了房间");
        } else if (tipAttachment.getSecond() == 22) {
            contentString = tipAttachment.getNick() + (" 关注了房主");
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(contentString);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.common_color_11_transparent_54));

        // The nick is coloured only when it fits inside the text. Example: an unknown second value
        // gives an empty builder of length 0, and the one-space nick of length 1 would be out of
        // range, so setSpan is skipped.
        if (TextUtils.isEmpty(tipAttachment.getNick())
                || tipAttachment.getNick().length() > ssb.length()) {
        } else {
            ssb.setSpan(foregroundColorSpan, 0, tipAttachment.getNick().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvContent.setText(ssb);
    }

    /**
     * Shows the member header when present, then builds the join text. The car part is added only
     * when the member has a car name, and room_entry_tip_not_car is always appended after it.
     */
    private void bindCarEnterTip(ChatRoomMessage item, ImageView avatar, ImageView iv_user_memberlevel, LevelView levelExperView, TextView svgaMedalType, ImageView ivUsertype, ImageView ivTopRank, TextView nickname, TextView tvMessageContent) {
        IMChatRoomMember member = item.getImChatRoomMember();
        if (member != null) {
            memberHeadLayout.setVisibility(View.VISIBLE);
            bindMemberInfo(avatar, iv_user_memberlevel, levelExperView, svgaMedalType, ivUsertype, ivTopRank, nickname, tvMessageContent, member);
        } else {
            memberHeadLayout.setVisibility(View.GONE);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("");

        if (member != null && !TextUtils.isEmpty(member.getCar_name())) {
            builder.append(mContext.getString(R.string.room_enter_room_tips));
            builder.append(" ").append(member.getCar_name());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_FFCC00));
            // The span is measured from the end after appending, so it covers exactly the car
            // name. Example: a 3-character name and a length of 20 colour positions 17 to 20.
            builder.setSpan(colorSpan, builder.length() - member.getCar_name().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }

        builder.append(mContext.getString(R.string.room_entry_tip_not_car));

        tvMessageContent.setText(builder);

        if (member == null || member.getMemberLevel() == 0) {
            tvMessageContent.setBackgroundResource(R.drawable.bg_message_default_bubble);
        } else {
            setVipBubble(tvMessageContent,"messenge_vip"+member.getMemberLevel());
        }
    }

    /**
     * Every caller in this class passes a non-null member; the member's avatar, medal, icons and
     * level fields are read directly. The room owner is shown under the room_fetch_gift_tips_33
     * string instead of their nick.
     */
    private void bindMemberInfo(ImageView avatar, ImageView iv_user_memberlevel,
                                LevelView levelExperView,
                                TextView svgaMedalType,
                                ImageView ivUsertype,
                                ImageView ivTopRank,
                                TextView nickname,
                                TextView tvMessageContent,
                                IMChatRoomMember member) {

        String name = mContext.getString(R.string.room_fetch_gift_tips_33);
        int experLevel;
        if (member == null) {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo != null) {
                experLevel = userInfo.getExperLevel();
            } else {
                experLevel = -1;
            }
        } else {
            if (!AvRoomDataManager.get().isOwner(member.getAccount())) {
                name = member.getNick();
            }
            experLevel = member.getExperLevel();
        }
        nickname.setText(name);
        ImageLoader.loadWithError(avatar.getContext(), member.getAvatar(), avatar, R.drawable.ic_default_circle_avatar);
        // The level view is shown only for levels above 0, but the level is set either way so a
        // hidden view still holds the current value.
        if (experLevel > 0) {
            levelExperView.setVisibility(View.VISIBLE);
        } else {
            levelExperView.setVisibility(View.GONE);
        }
        levelExperView.setExperLevel(experLevel);

        // A null medal string hides the medal; any other value, including an empty one, is shown
        // through setMedalText.
        if (member.getMedalImgStr() == null) {
            svgaMedalType.setVisibility(View.GONE);
        } else {
            svgaMedalType.setVisibility(View.VISIBLE);
            UiUtilsKt.setMedalText(svgaMedalType, member.getMedalImgStr());
        }

        UserInfoViewHelper infoViewHelper = UserInfoViewHelper.INSTANCE;
        infoViewHelper.setUserTypeIcon(ivUsertype, member.getDef_user());
        infoViewHelper.setRoomHotIcon(ivTopRank, member.getRankTag(), member.getRanking());

        // Member levels 1 to 4 each get their own gradient colour pair on the nickname. Any other
        // level gets a white-to-white pair, which also resets a recycled row.
        if (member.getMemberLevel() == 1) {
            GradientBackgroundUtil.applyGradient(nickname, "#10F48F", "#D9FFEE");
        } else if (member.getMemberLevel() == 2) {
            GradientBackgroundUtil.applyGradient(nickname, "#FC2B0F", "#FF9696");
        } else if (member.getMemberLevel() == 3) {
            GradientBackgroundUtil.applyGradient(nickname, "#099AF5", "#BEE6FF");
        } else if (member.getMemberLevel() == 4) {
            GradientBackgroundUtil.applyGradient(nickname, "#A709F5", "#EDC8FF");
        } else {
            GradientBackgroundUtil.applyGradient(nickname, "#ffffff", "#ffffff");
        }

        // The new-user icon is shown only for a member of level 0 whose user type is 1; every
        // other case hides it.
        if (member.getMemberLevel() == 0) {
            if (member.getUserType() == 1) {
                iv_user_memberlevel.setVisibility(View.VISIBLE);
                setImageByName(iv_user_memberlevel, "ic_user_new");
            } else {
                iv_user_memberlevel.setVisibility(View.GONE);
            }
        } else {
            iv_user_memberlevel.setVisibility(View.GONE);
        }

    }

    /**
     * Resolves a mipmap by name at runtime. An unknown name gives id 0, which sets no image.
     */
    public void setImageByName(ImageView imageView, String name) {
        imageView.setImageResource(mContext.getResources().getIdentifier(name, "mipmap", mContext.getPackageName()));
    }


    @Override
    public void onClick(View v) {
        // The tag set in convert() is read back here. It is null only if the view was never bound,
        // and then the tap is ignored.
        ChatRoomMessage msg = (ChatRoomMessage) v.getTag();
        if (msg == null) {
            return;
        }
        // ChatRoomTip rows do nothing on tap.
        if (!"ChatRoomTip".equalsIgnoreCase(msg.getRoute())) {
            String account = "";
            String name = "";
            String avatar = "";
            // For custom attachments, a first value of 2 takes the uid and nick from the tip. A
            // first value of 3 or 12 takes them from the member when present. Every other
            // attachment leaves the account empty and the tap returns below.
            if ("sendMessageReport".equalsIgnoreCase(msg.getRoute())) {
                IMCustomAttachment customAttachment = msg.getAttachment();
                if (customAttachment.getFirst() == 2) {
                    RoomTipAttachment roomTipAttachment = (RoomTipAttachment) customAttachment;
                    account = "" + roomTipAttachment.getUid();
                    name = roomTipAttachment.getNick();
                } else if ((customAttachment.getFirst() == 3 || customAttachment.getFirst() == 12) && msg.getImChatRoomMember() != null) {
                    account = msg.getImChatRoomMember().getAccount();
                    name = msg.getImChatRoomMember().getNick();
                    avatar = msg.getImChatRoomMember().getAvatar();
                }
            } else if (msg.getImChatRoomMember() != null) {
                account = msg.getImChatRoomMember().getAccount();
                name = msg.getImChatRoomMember().getNick();
                avatar = msg.getImChatRoomMember().getAvatar();
            }
            // An empty account logs and returns, so no dialog is opened for system tips or rows
            // without a member.
            if (TextUtils.isEmpty(account)) {
                Log.e("account====>>", "null");
                return;
            }
            // The account string is converted with AccountUtil.toLong, and the dialog is opened
            // for that id.
            new UserInfoDialog(mContext, AccountUtil.toLong(account)).show();
        }
    }

    /**
     * Builds seven coloured segments in order: room_msg_tips_14, the nick, room_msg_tips_15, the
     * sender nick, room_msg_tips_16, the gift name in 【】 brackets, and X plus the count. Fixed
     * strings and the count share one colour, and the names share another.
     */
    private void bindBurstGift(TextView tvMessageContent, BurstGiftAttachment burstGiftAttachment) {
        List<HashMap<String, Object>> spanBuilders = new CopyOnWriteArrayList<>();
        spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_14), 0xFFFFFFFF));
        spanBuilders.add(SpanTextBuilder.createItem(burstGiftAttachment.getNick(), 0xFFFFD800));
        spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_15), 0xFFFFFFFF));
        spanBuilders.add(SpanTextBuilder.createItem(burstGiftAttachment.getSendNick(), 0xFFFFD800));
        spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_16), 0xFFFFFFFF));
        spanBuilders.add(SpanTextBuilder.createItem("【" + burstGiftAttachment.getGiftName() + "】", 0xFFFFD800));
        spanBuilders.add(SpanTextBuilder.createItem("X" + burstGiftAttachment.getGiftNum(), 0xFFFFFFFF));

        tvMessageContent.setText(SpanTextBuilder.build(spanBuilders));
    }

    /**
     * The identity label is room_msg_tips_05 for the room owner, room_msg_tips_06 for an admin,
     * and empty otherwise. Each code from 153 to 158 adds that label plus its own action string
     * after the room_msg_tips_07 prefix. Any other code leaves only the prefix.
     */
    private void bindRoomQueueTip(int code, RoomQueueMsgAttachment roomQueueMsgAttachment, TextView tvContent) {
        String uid = roomQueueMsgAttachment.getUid();
        String identity = "";
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            identity = mContext.getString(R.string.room_msg_tips_05);
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            identity = mContext.getString(R.string.room_msg_tips_06);
        }

        List<HashMap<String, Object>> spanBuilders = new CopyOnWriteArrayList<>();
        spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_07), 0x8AFFFFFF));
        // The prefix and action strings share one colour and the identity label uses another.
        // Example: code 155 for an admin yields room_msg_tips_07, room_msg_tips_06 and
        // room_msg_tips_08 in that order.
        if (code == 155) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_08), 0x8AFFFFFF));
        } else if (code == 156) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_09), 0x8AFFFFFF));
        } else if (code == 157) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_10), 0x8AFFFFFF));
        } else if (code == 158) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_11), 0x8AFFFFFF));
        } else if (code == 154) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_12), 0x8AFFFFFF));
        } else if (code == 153) {
            spanBuilders.add(SpanTextBuilder.createItem(identity, 0xFFFFFFFF));
            spanBuilders.add(SpanTextBuilder.createItem(mContext.getString(R.string.room_msg_tips_13), 0x8AFFFFFF));
        }
        tvContent.setText(SpanTextBuilder.build(spanBuilders));
    }
}
