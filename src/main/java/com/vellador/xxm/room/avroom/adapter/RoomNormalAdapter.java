/*
 * Lists chat room members with nickname, gender icon and avatar, and gives each row a remove
 * control. The members come from setMembers. A tap on a row's remove control passes the member
 * stored in that control's tag to the OnItemClickListener. The adapter itself is the click handler
 * shared by every row.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.pelridor.erban.R;
import com.zalbevia.bean.IMChatRoomMember;

import java.util.List;

public class RoomNormalAdapter extends RecyclerView.Adapter<RoomNormalAdapter.NormalViewHolder> implements View.OnClickListener {
    private Context context;
    private List<IMChatRoomMember> members;

    public RoomNormalAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(IMChatRoomMember member);
    }

    private OnItemClickListener itemClickListener;

    public List<IMChatRoomMember> getMembers() {
        return members;
    }

    @Override
    public void onBindViewHolder(NormalViewHolder holder, int position) {
        // getItemCount returns 0 while no list has been set, so a bind only happens after
        // setMembers has supplied one.
        IMChatRoomMember member = members.get(position);

        holder.nick.setText(member.getNick());
        // The member is stored in the tag so the one shared onClick can tell which row was tapped;
        // rebinding a recycled row overwrites it.
        holder.removeView.setTag(member);
        holder.removeView.setOnClickListener(this);
        // Gender 1 gets ic_gender_1, and every other value, including unknown ones, gets
        // ic_gender_2.
        holder.genderIcon.setBackground(
                member.getGender() == 1 ?
                        context.getResources().getDrawable(R.drawable.ic_gender_1) :
                        context.getResources().getDrawable(R.drawable.ic_gender_2));
        ImageLoader.loadCenterCrop(context, member.getAvatar(), holder.avatar, R.drawable.ic_circle_avatar_default);
    }

    @Override
    public NormalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_room_normal, parent, false);
        NormalViewHolder holder = new NormalViewHolder(view);
        return holder;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        if (members == null) return 0;
        return members.size();
    }

    /**
     * Only swaps the reference and sends no change notification, so the list redraws only after
     * the caller notifies the adapter.
     */
    public void setMembers(List<IMChatRoomMember> members) {
        this.members = members;
    }

    @Override
    public void onClick(View v) {
        // Views whose tag is missing or of another type are ignored, and nothing happens while no
        // listener is set.
        if (v.getTag() == null || !(v.getTag() instanceof IMChatRoomMember))
            return;

        IMChatRoomMember member = (IMChatRoomMember) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(member);
        }
    }

    public class NormalViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView avatar;
        private TextView nick;
        private TextView removeView;
        private ImageView genderIcon;

        public NormalViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nick = itemView.findViewById(R.id.nick);
            removeView = itemView.findViewById(R.id.remove_opration);
            genderIcon = itemView.findViewById(R.id.iv_gender);
        }
    }
}
