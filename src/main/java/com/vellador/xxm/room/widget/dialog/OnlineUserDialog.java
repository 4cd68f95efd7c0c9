/*
 * Hosts the online-user list in a bottom dialog fragment that embeds an OnlineUserFragment.
 * newInstance stores a title and a type string, and onCreate restores them. onCreateView sets up
 * the window and the title. Each onResume builds a fresh child fragment into fl_container when the
 * type is "ONLINE_USER", handing it the member-select listener and this dialog as its dismiss
 * listener. The child can close the dialog through onDismiss, and onDestroyView detaches both
 * listeners before dismissing. setListener has to be called before the dialog resumes, because the
 * listener is handed over only when the child is created.
 */
package com.vellador.xxm.room.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.room.avroom.fragment.OnlineUserFragment;
import com.pelridor.erban.R;

/**
 * <p> 展示在线用户列表 </p>
 *
 */

public class OnlineUserDialog extends BaseDialog implements OnlineUserFragment.OnDismissListener {

    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TYPE = "KEY_TYPE";
    private String title;
    private String type;
    /**
     * This listener is passed to each new child fragment in onResume, so setting it later does not
     * reach a child that already exists.
     */
    private OnlineUserFragment.OnMemberSelectListener listener;
    private OnlineUserFragment userFragment;

    public OnlineUserDialog() {
    }

    public static OnlineUserDialog newInstance(String title, String type) {
        OnlineUserDialog fragment = new OnlineUserDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A convenience form that uses the localized online-user title and the only type onResume
     * handles.
     */
    public static OnlineUserDialog newInstance(Context context) {
        return newInstance(context.getString(R.string.online_user_text), "ONLINE_USER");
    }

    public void setListener(OnlineUserFragment.OnMemberSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Shows the dialog through the given FragmentManager, passing the type field as the tag.
        this.show(fragmentManager, type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE);
            title = title != null ? title : "";
            type = getArguments().getString(KEY_TYPE);
            type = type != null ? type : "";
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_list_data, (ViewGroup) window.findViewById(android.R.id.content), false);

        // Color 0 is fully transparent ARGB, so only the layout's own background shows. The window
        // spans the full width, sits at the bottom and uses the myMedalstyle animation.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_list_data_title);
        tvTitle.setText(title);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the listeners means the child no longer holds references to the caller's
        // listener or to this dialog.
        if (userFragment != null) {
            getChildFragmentManager().beginTransaction().remove(userFragment);
            userFragment.setMemberSelectListener(null);
            userFragment.setDismissListener(null);
            userFragment = null;
        }
        setListener(null);
        // The method ends by dismissing, so destroying the view also closes the dialog.
        onDismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is not built while the activity is finishing.
        if (!getActivity().isFinishing()) {
            // Only "ONLINE_USER" produces content; any other type leaves fl_container empty.
            switch (type) {
                case "ONLINE_USER":
                    userFragment = new OnlineUserFragment();
                    userFragment.setMemberSelectListener(null);
                    userFragment.setDismissListener(null);
                    userFragment.setMemberSelectListener(listener);
                    userFragment.setDismissListener(this);
                    // replace swaps out any child left from an earlier resume.
                    // commitAllowingStateLoss lets this run even after the host has saved its
                    // state.
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.fl_container, userFragment, "ONLINE_USER")
                            .commitAllowingStateLoss();
                    // Asks the newly created child to fetch the member list.
                    userFragment.reloadMembers();
                    break;
            }
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adds this dialog with an open transition and puts it on the back stack, so Back pops it.
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // host has saved its state. The commit id is returned.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
}
