/*
 * Shows the IM SDK's recent contacts, newest first, and hosts a FriendListFragment in
 * R.id.fl_friends. loadRecentContacts queries the whole recent list, sorts a copy and hands it to
 * RecentAdapter.setData. It runs in initiate, on every recent-contact change pushed to
 * recentObserver, and each time the fragment is shown again. The observer registered in initiate
 * is removed in onDestroy, so change pushes stop with the fragment.
 */
package com.vellador.xxm.ui.message.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.utils.ChatNavigator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab of the main screen: the recent conversations, newest first, each with its last
 * message and unread count, and below them the friends list (FriendListFragment). A tap opens the
 * private chat.
 */
public class NewMsgFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView emptyView;
    /**
     * Created with the fragment rather than with its views, and it keeps its own copy of the rows.
     */
    private final RecentAdapter adapter = new RecentAdapter();

    /**
     * The pushed list is ignored: any change starts a full query, so the adapter always gets the
     * complete sorted list rather than only the changed contacts.
     */
    private final Observer<List<RecentContact>> recentObserver = recents -> loadRecentContacts();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_new_msg;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        emptyView = mView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initiate() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // true registers the observer; the call with false in onDestroy removes it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        loadRecentContacts();
        // The friends fragment is added only when the container holds none, so running initiate
        // again does not stack a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_friends) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_friends, new FriendListFragment()).commit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // recyclerView is still null if this is called before onFindViews; the reload is skipped
        // then.
        if (!hidden && recyclerView != null) {
            loadRecentContacts();
        }
    }

    private void loadRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                // An answer that arrives after the view is gone is dropped, as is a null list; the
                // result code is not checked.
                if (recents == null || getView() == null) {
                    return;
                }
                // Sorting a copy leaves the SDK's list in its original order.
                List<RecentContact> sorted = new ArrayList<>(recents);
                // b before a gives descending time: contacts with times 300, 100 and 200 show as
                // 300, 200, 100.
                sorted.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
                adapter.setData(sorted);
                // Only the empty label toggles; the list itself stays visible even when it has no
                // rows.
                emptyView.setVisibility(sorted.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    /**
     * Holds the three text views, found once per inflated row and reused when the row is recycled.
     */
    private static class RecentHolder extends RecyclerView.ViewHolder {
        final TextView nick;
        final TextView content;
        final TextView unread;

        RecentHolder(View itemView) {
            super(itemView);
            nick = itemView.findViewById(R.id.tv_nick);
            content = itemView.findViewById(R.id.tv_content);
            unread = itemView.findViewById(R.id.tv_unread);
        }
    }

    private static class RecentAdapter extends RecyclerView.Adapter<RecentHolder> {
        private final List<RecentContact> data = new ArrayList<>();

        /**
         * Replaces all rows with a copy of the given list and rebinds everything.
         */
        void setData(List<RecentContact> list) {
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecentHolder holder, int position) {
            RecentContact recent = data.get(position);
            // Name comes from the user info held by the SDK; with no info or an empty name, the
            // contact id is shown instead.
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
            String name = user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : recent.getContactId();
            holder.nick.setText(name);
            holder.content.setText(recent.getContent());
            int unread = recent.getUnreadCount();
            // Counts above 99 are capped: 150 shows "99+", 5 shows "5", and 0 hides the badge.
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled row opens the contact it
            // currently shows.
            holder.itemView.setOnClickListener(v -> ChatNavigator.startP2PChat(v.getContext(), recent.getContactId()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
