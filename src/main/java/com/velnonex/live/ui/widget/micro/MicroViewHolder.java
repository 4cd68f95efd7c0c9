/*
 * Binds one microphone seat cell from a RoomQueueInfo and reports taps on it to a
 * MicroItemClickListener with the seat position. bind first restores a baseline with resetViews.
 * It then picks one of three looks: free seat, locked seat, or seated member, the last with
 * nickname colour, avatar, optional charm value and hat, and headwear. Headwear is either a GIF
 * image or an SVGA animation decoded from a URL. The animation's load state lives in the seat's
 * RoomMicRecord, which is shared through the adapter. Rebinding an occupied seat therefore
 * restarts the animation only when its URL changed or the last load ended or failed.
 */
package com.velnonex.live.ui.widget.micro;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.AccountUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomMicRecord;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.velnonex.live.utils.GradientBackgroundUtil;

import java.net.URL;

class MicroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    Context context;
    WaveView waveView;
    View micLayout;//背景框
    ImageView upImage;
    ImageView lockImage;
    ImageView muteImage;
    ImageView avatarImage;
    TextView nickText;
    ImageView headwearImage;
    SVGAImageView headwearSvga;
    ImageView levelImage;
    TextView charmText;
    ImageView charmHatImage;
    RoomQueueInfo queueInfo;
    /**
     * -1 while unbound, and onClick ignores taps then; it is also the key used to check that a
     * finished SVGA load still belongs to this seat.
     */
    private int clickPosition = -1;
    /**
     * The adapter's per-seat records. In the vggstate values set here, 1 means a load is running,
     * 2 means the animation is playing, and 3 means it finished, paused or failed. A rebind
     * reloads only at state 0 or 3.
     */
    private SparseArray<RoomMicRecord> micRecords;
    private SvgaAnimHelper imageLoader;
    private MicroItemClickListener listener;

    MicroViewHolder(Context context, View itemView, SparseArray<RoomMicRecord> micRecord, MicroItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.micRecords = micRecord;
        this.listener = listener;
        this.waveView = (WaveView) itemView.findViewById(R.id.waveview);
        this.micLayout = itemView.findViewById(R.id.micro_layout);
        this.upImage = (ImageView) itemView.findViewById(R.id.up_image);
        this.lockImage = (ImageView) itemView.findViewById(R.id.lock_image);
        this.muteImage = (ImageView) itemView.findViewById(R.id.mute_image);
        this.avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
        this.nickText = (TextView) itemView.findViewById(R.id.nick);
        this.headwearImage = (ImageView) itemView.findViewById(R.id.iv_headwear);
        this.headwearSvga = itemView.findViewById(R.id.svga_room_headwear);
        this.levelImage = (ImageView) itemView.findViewById(R.id.iv_member_level);
        this.charmText = (TextView) itemView.findViewById(R.id.normal_tv_micro_charm);
        this.charmHatImage = (ImageView) itemView.findViewById(R.id.iv_charm_hat);
        if (imageLoader == null) {
            imageLoader = SvgaAnimHelper.getInstance(context);
        }
    }

    /**
     * Starts from the resetViews baseline and then hides or fills views. A missing mic info or
     * empty seat gets the up icon, a locked empty seat gets the lock icon, a member whose account
     * isn't a positive number gets the up icon, and any other member is shown seated.
     */
    void bind(RoomQueueInfo queueInfo, int position) {
        resetViews();
        this.clickPosition = position;
        this.queueInfo = queueInfo;
        // Listeners are attached on every bind and report clickPosition, so taps always refer to
        // the seat this holder currently shows.
        upImage.setOnClickListener(this);
        lockImage.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        avatarImage.setOnLongClickListener(this);
        RoomMicInfo micInfo = queueInfo.mRoomMicInfo;
        IMChatRoomMember member = queueInfo.mChatRoomMember;
        if (member != null) {
            if (member.getMemberLevel() > 0) {
                levelImage.setVisibility(View.VISIBLE);
                setLevelIcon(levelImage, member.getMemberLevel());
                headwearImage.setVisibility(View.INVISIBLE);
            } else {
                levelImage.setVisibility(View.INVISIBLE);
            }
        }

        // The ripple, background and animation are cleared each bind so a recycled cell keeps
        // nothing of its previous seat.
        waveView.reset();
        micLayout.setBackground(null);
        micLayout.clearAnimation();
        upImage.setImageResource(R.drawable.icon_room_up_micro);
        if (micInfo == null) {
            // A fresh record ensures the next occupant's headwear URL won't match a stale one, so
            // its animation is loaded instead of being taken as already playing.
            micRecords.put(position,new RoomMicRecord());
            upImage.setVisibility(View.VISIBLE);
            lockImage.setVisibility(View.INVISIBLE);
            muteImage.setVisibility(View.INVISIBLE);
            avatarImage.setVisibility(View.INVISIBLE);
            nickText.setText("");
        } else {
            // Non-null for positions 0 to 9, because the adapter created keys -1 through 9 and
            // entries are only ever replaced.
            RoomMicRecord micRecord = micRecords.get(position);
            if (member != null) {
                lockImage.setVisibility(View.INVISIBLE);
                muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
                // An empty account, or one that AccountUtil.toLong doesn't turn into a positive
                // number, falls to the else branch and is shown like a free seat.
                if (!TextUtils.isEmpty(member.getAccount()) && AccountUtil.toLong(member.getAccount()) > 0) {
                    upImage.setVisibility(View.INVISIBLE);
                    avatarImage.setVisibility(View.VISIBLE);
                    nickText.setVisibility(View.VISIBLE);

                    RoomCharmInfo charmInfo = null;
                    // The charm map is read only while charm display is on; otherwise charmInfo
                    // stays null and headwear is chosen by bindHeadwear alone.
                    if (AvRoomDataManager.get().isHasCharm()) {
                        if (AvRoomDataManager.get().getmMicCharmInfo() != null) {
                            charmInfo = AvRoomDataManager.get().getmMicCharmInfo().get(member.getAccount());
                            if (charmInfo != null) {
                                charmText.setText(formatCharm(charmInfo.getValue()));
                                if (charmInfo.isWithHat()) {
                                    charmHatImage.setVisibility(View.VISIBLE);
                                } else {
                                    charmHatImage.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // No entry for this account yet shows a charm of 0 with no hat.
                                charmText.setText("0");
                                charmHatImage.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            charmText.setText("0");
                            charmHatImage.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        charmText.setVisibility(View.INVISIBLE);
                        charmHatImage.setVisibility(View.INVISIBLE);
                    }
                    nickText.setText(member.getNick());

                    // Levels 1 to 4 get a two-colour gradient on the nickname; any other level,
                    // including 0, gets plain white text.
                    if(member.getMemberLevel() == 1) {
                        GradientBackgroundUtil.applyGradient(nickText, "#10F48F", "#D9FFEE");
                    } else if(member.getMemberLevel() == 2) {
                        GradientBackgroundUtil.applyGradient(nickText, "#FC2B0F", "#FF9696");
                    } else if(member.getMemberLevel() == 3) {
                        GradientBackgroundUtil.applyGradient(nickText, "#099AF5", "#BEE6FF");
                    } else if(member.getMemberLevel() == 4){
                        GradientBackgroundUtil.applyGradient(nickText, "#A709F5", "#EDC8FF");
                    } else {
                        nickText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    ImageLoader.loadAvatar(BasicConfig.INSTANCE.getAppContext(),
                            member.getAvatar(), avatarImage, true);

                    String headWearUrl = member.getHeadwear_url();
                    // With charm data present, a VIP flag shows the fixed seat frame image instead
                    // of the member's headwear; otherwise the SVGA, GIF or empty headwear is
                    // chosen right here.
                    if (charmInfo != null) {
                        if(charmInfo.isWithHat()) {
                            charmHatImage.setVisibility(View.VISIBLE);
                            charmHatImage.setImageResource(member.getGender() == 1 ? R.drawable.boygringgift3 : R.drawable.girlsringgift3);
                        }
                        if (charmInfo.getIsVip()) {
                            headwearImage.setVisibility(View.VISIBLE);
                            headwearImage.setImageResource(R.drawable.date_img_vipseat_01);
                        } else {
                            if (!TextUtils.isEmpty(member.getVggUrl())) {
                                // Example: the record holds URL A in state 2 and the member still
                                // has A, so nothing restarts and the running animation keeps
                                // looping; in state 3 the same A would be loaded again.
                                if (!member.getVggUrl().equals(micRecord.getVggUrl())) {
                                    micRecord.setUid(member.getAccount());
                                    micRecord.setVggUrl(member.getVggUrl());
                                    loadVggAnimation(member.getVggUrl(), headwearSvga, micRecord);
                                    headwearImage.setVisibility(View.INVISIBLE);

                                } else {
                                    if (micRecord.getVggstate() == 0 || micRecord.getVggstate() == 3) {
                                        micRecord.setVggUrl(member.getVggUrl());
                                        micRecord.setUid(member.getAccount());
                                        loadVggAnimation(member.getVggUrl(), headwearSvga, micRecord);
                                        headwearImage.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else if (!TextUtils.isEmpty(headWearUrl)) {
                                ImageLoader.loadGif(context, headWearUrl, headwearImage, R.drawable.date_img_vipseat_01);
                                headwearImage.setVisibility(View.VISIBLE);
                                headwearSvga.setVisibility(View.INVISIBLE);

                            } else {
                                headwearImage.setVisibility(View.INVISIBLE);
                                headwearSvga.setVisibility(View.INVISIBLE);
                            }

                            // Repeats the headwear choice; the URL is now in the record with state
                            // 1 or 2, so no second SVGA load starts, and the pass mainly adds the
                            // level-icon handling.
                            bindHeadwear(member, headWearUrl, micRecord);
                            com.velnonex.live.utils.ImageLoader.instance.loadAvatar(context, member.getAvatar(), avatarImage, true, -1);
                        }
                    } else {
                        bindHeadwear(member, headWearUrl, micRecord);
                    }
                } else {
                    // Member object present but without a usable account: shown like a free seat.
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.INVISIBLE);
                    charmText.setVisibility(View.INVISIBLE);
                    charmHatImage.setVisibility(View.INVISIBLE);
                    nickText.setText("");
                }
            } else {
                // An empty seat, locked or not, drops the old record for the same reason as a
                // missing mic info.
                micRecords.put(position,new RoomMicRecord());
                charmHatImage.setVisibility(View.INVISIBLE);
                // Locked seats show the lock icon instead of the up icon; the mute icon follows
                // micInfo in both cases.
                if (micInfo.isMicLock()) {
                    upImage.setVisibility(View.INVISIBLE);
                    muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
                    lockImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.INVISIBLE);
                } else {
                    muteImage.setVisibility(micInfo.isMicMute() ? View.VISIBLE : View.INVISIBLE);
                    upImage.setVisibility(View.VISIBLE);
                    avatarImage.setVisibility(View.INVISIBLE);
                    lockImage.setVisibility(View.INVISIBLE);
                }
                charmText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setLevelIcon(ImageView imageView, int level) {
    }

    public String formatCharm(int value) {
        return NumberFormatter.formatCompactInt(value);
    }

    /**
     * Returns the cell to the look of a free seat and clears queueInfo and clickPosition, so
     * onClick ignores taps until the next bind.
     */
    public void recycle() {
        queueInfo = null;
        clickPosition = -1;
        micLayout.setBackground(null);
        micLayout.clearAnimation();
        waveView.reset();
        upImage.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.INVISIBLE);
        muteImage.setVisibility(View.INVISIBLE);
        avatarImage.setVisibility(View.INVISIBLE);
        levelImage.setVisibility(View.INVISIBLE);
        charmHatImage.setVisibility(View.INVISIBLE);
        headwearImage.setVisibility(View.INVISIBLE);
        nickText.setText("");
        charmText.setText("");
        headwearSvga.setVisibility(View.INVISIBLE);
    }

    /**
     * Baseline for every bind: action icons and texts visible and empty, every headwear, level and
     * hat view hidden; bind then hides whichever icons don't apply to the seat.
     */
    void resetViews() {
        upImage.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.VISIBLE);
        muteImage.setVisibility(View.VISIBLE);
        avatarImage.setVisibility(View.VISIBLE);
        micLayout.setVisibility(View.VISIBLE);
        headwearSvga.setVisibility(View.INVISIBLE);
        headwearImage.setVisibility(View.INVISIBLE);
        levelImage.setVisibility(View.INVISIBLE);
        charmHatImage.setVisibility(View.INVISIBLE);
        nickText.setText("");
        nickText.setVisibility(View.VISIBLE);
        charmText.setText("");
        charmText.setVisibility(View.VISIBLE);
    }

    /**
     * An SVGA headwear URL takes priority over the static headwear URL. The SVGA reloads only when
     * its URL differs from the seat record or the record is in state 0 or 3. A static URL is
     * loaded through ImageLoader.loadGif, and any SVGA the cell still shows is stopped and hidden.
     */
    public void bindHeadwear(IMChatRoomMember member, String headWearUrl, RoomMicRecord micRecord) {
        if (member != null && !TextUtils.isEmpty(member.getVggUrl())) {
            if (!member.getVggUrl().equals(micRecord.getVggUrl())) {
                micRecord.setVggUrl(member.getVggUrl());
                micRecord.setUid(member.getAccount());
                loadVggAnimation(member.getVggUrl(), headwearSvga, micRecord);
                headwearImage.setVisibility(View.INVISIBLE);

            } else {
                if (micRecord.getVggstate() == 0 || micRecord.getVggstate() == 3) {
                    micRecord.setVggUrl(member.getVggUrl());
                    micRecord.setUid(member.getAccount());
                    loadVggAnimation(member.getVggUrl(), headwearSvga, micRecord);
                    headwearImage.setVisibility(View.INVISIBLE);
                }
            }

            // In the SVGA path, a member level above 0 shows the level icon and hides the static
            // headwear image.
            if (member.getMemberLevel() > 0) {
                levelImage.setVisibility(View.VISIBLE);
                setLevelIcon(levelImage, member.getMemberLevel());
                headwearImage.setVisibility(View.INVISIBLE);
            } else {
                levelImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!TextUtils.isEmpty(headWearUrl)) {
                ImageLoader.loadGif(context, headWearUrl, headwearImage, R.drawable.date_img_vipseat_01);
                headwearImage.setVisibility(View.VISIBLE);
                headwearSvga.stopAnimation(true);
                headwearSvga.setVisibility(View.INVISIBLE);

            } else {
                headwearImage.setVisibility(View.INVISIBLE);
                headwearSvga.stopAnimation(true);
                headwearSvga.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Marks the record as loading, then decodes the SVGA from the URL. If the holder still shows
     * the same seat record and URL when decoding ends, the animation plays on a near-endless loop.
     * Every failure path sets state 3, so the next bind tries again.
     */
    public void loadVggAnimation(String url, SVGAImageView svgaImageView, RoomMicRecord micRecord) {
        micRecord.setVggstate(1);
        // Finishing or pausing also sets state 3, which lets a later bind load the animation
        // again.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                micRecord.setVggstate(3);
            }

            @Override
            public void onPause() {
                micRecord.setVggstate(3);
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onRepeat() {

            }
        });
        SVGAParser parser = new SVGAParser(context);
        try {
            parser.decodeFromURL(new URL(url), new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    // The holder may have been rebound to another seat or occupant meanwhile.
                    if (micRecords.get(clickPosition) != micRecord || !url.equals(micRecord.getVggUrl())) {
                        // Example: a load starts for seat 2 with URL A and, before it completes,
                        // the seat empties and bind puts a new record at key 2. The identity check
                        // fails, and the old record still holds A, so it goes to state 3 and the
                        // decoded animation is discarded.
                        if (url.equals(micRecord.getVggUrl())) {
                            micRecord.setVggstate(3);
                        }
                        return;
                    }
                    // State 2 stops bind from starting another load while this animation plays.
                    micRecord.setVggstate(2);
                    micRecord.setVideoEntity(videoItem);
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setLoops(999999);
                    svgaImageView.startAnimation();
                    svgaImageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    if (micRecord != null) {
                        micRecord.setVggstate(3);
                    }
                }
            });
        } catch (Exception e) {
            // new URL throws on a malformed string; marking the record failed lets a rebind retry.
            micRecord.setVggstate(3);
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        LogUtil.logDebugChunked("MicroViewHolder", ": info=" + queueInfo + ",clickPos=" + clickPosition);
        // Taps before the first bind, after recycle, or with no listener set are ignored.
        if (queueInfo == null || clickPosition == -1 || listener == null) {
            return;
        }

        // The up and lock icons both report through onItemLongClick with the seat position; the
        // avatar reports through onItemInviteClick.
        if (v.getId() == R.id.up_image || v.getId() == R.id.lock_image) {
            listener.onItemLongClick(clickPosition);
        } else if (v.getId() == R.id.lock_image) {
            listener.onItemClick(clickPosition);
        } else if (v.getId() == R.id.avatar) {
            listener.onItemInviteClick(clickPosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the avatar registers for long clicks; returning true consumes the event, so the
        // avatar's tap handler doesn't also fire.
        if (listener != null) {
            listener.onItemAvatarClick(clickPosition);
        }
        return true;
    }
}
