/*
 * Shows chat room members in a list with avatar, gender, nickname, VIP icon, levels and country
 * flag, and reports a tapped member through OnMemberClickListener. The list is filled by
 * setNewData, addMembers and updateMembers. It also changes live through a room event stream
 * subscribed in onAttachedToRecyclerView: some events remove every entry with the event's account,
 * and event 34 adds the member looked up from AvRoomDataManager unless that account is already
 * listed. After each live change the count listener receives the new item count, and dispose()
 * ends the subscription.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.room.avroom.other.ChatRoomMemberDiffCallback;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class RoomInviteAdapter extends RecyclerView.Adapter<RoomInviteAdapter.InviteViewHolder> {

    /**
     * Starts as an empty list from the constructor; setNewData and updateMembers may adopt the
     * caller's own list, which later additions and removals then change in place.
     */
    private List<IMChatRoomMember> members;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Room event subscription, created when the adapter attaches to a RecyclerView and released
     * only by dispose().
     */
    private Disposable disposable;

    private OnMemberClickListener memberClickListener;
    private OnCountChangeListener countListener;

    public RoomInviteAdapter(Context context, OnMemberClickListener memberClickListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.memberClickListener = memberClickListener;
        // The field has no initializer, so this check always passes and the adapter always starts
        // with an empty list.
        if (members == null) {
            members = new ArrayList<>();
        }
    }

    public interface OnMemberClickListener {
        void onMemberClick(IMChatRoomMember member);
    }

    public void setCountListener(OnCountChangeListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int size);
    }

    @Override
    public void onBindViewHolder(InviteViewHolder holder, int position) {
        IMChatRoomMember member = members.get(position);
        // A null entry returns early and leaves the recycled row showing whatever the previous
        // bind set.
        if (member == null) {
            return;
        }
        // Gender comes from the cached user info when it is present; otherwise it is fetched
        // remotely and set only when the callback brings a non-null result.
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(member.getAccount());
        if (userInfo == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(member.getAccount(), new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int code, NimUserInfo result, Throwable exception) {
                    if (result != null) {
                        UserInfoViewHelper.INSTANCE.setGender(holder.sex, null, result.getGenderEnum().getValue());
                    }
                }
            });
        } else {
            UserInfoViewHelper.INSTANCE.setGender(holder.sex, null, userInfo.getGenderEnum().getValue());
        }

        ImageLoader.loadAvatar(context, member.getAvatar(), holder.avatar, true);
        UserInfoViewHelper.INSTANCE.setNickname(holder.nick, member.getMemberLevel(), member.getNick());
        UserInfoViewHelper.INSTANCE.setVipIcon(holder.vipImage, member.getMemberLevel());

        holder.levelView.setExperLevel(member.getExperLevel());
        holder.levelView.setCharmLevel(member.getCharmLevel());
        UserInfoViewHelper.INSTANCE.setCountry(holder.countryIcon, null, member.getCountryCode());

        // Each bind replaces the click listener, so the row reports the member bound at this
        // position.
        holder.itemView.setOnClickListener(v -> onMemberItemClick(member, v));
    }

    private void onMemberItemClick(IMChatRoomMember member, View v) {
        if (memberClickListener != null) {
            memberClickListener.onMemberClick(member);
        }
    }

    @Override
    public InviteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteViewHolder(inflater.inflate(R.layout.list_item_room_invite, parent, false));
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * An empty or null list is ignored, so the adapter keeps its previous members instead of
     * clearing them.
     */
    public void setNewData(List<IMChatRoomMember> members) {
        if (CollectionUtils.isEmpty(members)) return;
        this.members = members;
        notifyDataSetChanged();
    }

    public void addMembers(List<IMChatRoomMember> members) {
        if (CollectionUtils.isEmpty(members)) return;
        if (this.members == null) {
            this.members = new ArrayList<>();
        }
        // Appends without checking for duplicate accounts and redraws every row.
        this.members.addAll(members);
        notifyDataSetChanged();
    }

    public void updateMembers(List<IMChatRoomMember> members) {
        // With no current members the given list becomes the backing list and is reported as one
        // inserted range; for three members that is notifyItemRangeInserted(0, 3).
        if (CollectionUtils.isEmpty(this.members)) {
            this.members = members;
            notifyItemRangeInserted(0, members.size());
        } else {
            // The snapshot is copied before appending so ChatRoomMemberDiffCallback can compare
            // the list before and after, and the result is dispatched as item-level updates.
            List<IMChatRoomMember> oldMembers = new ArrayList<>(this.members);
            this.members.addAll(members);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChatRoomMemberDiffCallback(oldMembers, this.members), true);
            result.dispatchUpdatesTo(this);
        }
    }

    static class InviteViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private ImageView sex;
        private ImageView vipImage;
        private ImageView countryIcon;
        private TextView nick;
        private TextView onlineStatus;
        private LevelView levelView;

        InviteViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            sex = itemView.findViewById(R.id.sex);
            vipImage = itemView.findViewById(R.id.vip_img);
            countryIcon = itemView.findViewById(R.id.iv_country_icon);
            nick = itemView.findViewById(R.id.nick);
            onlineStatus = itemView.findViewById(R.id.dt_onlineStatus);
            levelView = itemView.findViewById(R.id.level_view_user_info);
        }
    }

    public List<IMChatRoomMember> getMembers() {
        return members;
    }

    /**
     * The owner must call this when the list is no longer needed, because nothing else in the
     * adapter disposes the subscription.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach creates a new subscription and stores it in disposable.
        disposable = SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }
                int event = roomEvent.getEvent();
                // events 8, 6, 35 and 2 drop the member from the list, event 34 adds one
                if (roomEvent.getEvent() == 8
                        || roomEvent.getEvent() == 6
                        || event == 35
                        || roomEvent.getEvent() == 2) {
                    if (CollectionUtils.isEmpty(members)) return;
                    // A ListIterator allows removal while walking the list, and every entry
                    // matching the account is removed, not only the first.
                    ListIterator<IMChatRoomMember> iterator = members.listIterator();

                    while (iterator.hasNext()) {
                        IMChatRoomMember next = iterator.next();
                        if (next != null && Objects.equals(next.getAccount(), roomEvent.getAccount())) {
                            iterator.remove();
                        }
                    }
                    // The redraw and the count callback run even when no entry matched.
                    notifyDataSetChanged();
                    if (countListener != null) {
                        countListener.onCountChanged(getItemCount());
                    }
                } else if (event == 34) {
                    addJoinedMember(roomEvent);
                }
            }
        });
    }

    private void addJoinedMember(RoomEvent event) {
        // The event carries only the account, so the full member record must already be in
        // AvRoomDataManager; otherwise nothing is added.
        IMChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(event.getAccount());
        if (chatRoomMember == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(members)) {
            // An already listed account returns here, so a repeated join event does not create a
            // duplicate row.
            for (IMChatRoomMember member : members) {
                if (Objects.equals(member.getAccount(), chatRoomMember.getAccount())) return;
            }
        }

        List<IMChatRoomMember> temp = new ArrayList<>(1);
        temp.add(chatRoomMember);
        // Going through updateMembers dispatches the join as item-level updates instead of a full
        // notifyDataSetChanged.
        updateMembers(temp);
        if (countListener != null) {
            countListener.onCountChanged(getItemCount());
        }
    }
}
