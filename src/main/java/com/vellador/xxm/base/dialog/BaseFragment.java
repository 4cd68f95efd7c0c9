/*
 * Gives a fragment a fixed set of hooks across its life. Arguments reach onInitArguments in
 * onCreate, and onViewCreated runs the setup hooks. onDestroy unregisters from CoreManager and
 * dismisses any dialog manager the page built for itself. Loading, no-data and network-error pages
 * share one child container under one tag, so a new one replaces the old and hideStatus can find
 * it. Dialog access prefers the host BaseActivity's manager and falls back to one the page owns.
 */
package com.vellador.xxm.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.status.fragment.LoadingFragment;
import com.vellador.xxm.ui.status.fragment.NetworkErrorFragment;
import com.vellador.xxm.ui.status.fragment.NoDataFragment;
import com.vellador.xxm.ui.status.fragment.StatusFragment;

/**
 * Base page. The root view comes from onCreateContentView (by default getRootLayoutId inflated)
 * into mView; then bindView, onFindViews, onSetListener and initiate run in that order. Status
 * pages go into the view's status_layout.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Marks the current status page in the child fragment manager; both the replace in showStatus
     * and the lookup in hideStatus depend on it.
     */
    private static final String STATUS_TAG = "STATUS_TAG";

    protected View mView;
    protected Context mContext;
    protected FragmentActivity mActivity;
    private DialogManager dialogManager;

    /**
     * 0 names no layout, so a page keeping this default must override onCreateContentView, because
     * inflating id 0 throws.
     */
    public int getRootLayoutId() {
        return 0;
    }

    protected void onInitArguments(Bundle bundle) {
    }

    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getRootLayoutId(), container, false);
    }

    public void onFindViews() {
    }

    /** Binds the page's annotated views (pages that bind themselves override this). */
    public void bindView() {
        // Runs first in onViewCreated so bound fields are set before onFindViews, onSetListener
        // and initiate use them.
        butterknife.ButterKnife.bind(this, mView);
    }

    public void onSetListener() {
    }

    public void initiate() {
    }

    /** True makes the page a CoreManager client from onCreate to onDestroy. */
    protected boolean shouldRegisterCoreClients() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both fields are set on attach and nothing here clears them on detach.
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onInitArguments(getArguments());
        }
        if (shouldRegisterCoreClients()) {
            CoreManager.addClient(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = onCreateContentView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView();
        onFindViews();
        onSetListener();
        initiate();
    }

    @Override
    public void onDestroy() {
        // Asked again here, so it must answer as it did in onCreate, or the page is added as a
        // client and never removed, or the reverse.
        if (shouldRegisterCoreClients()) {
            CoreManager.removeClient(this);
        }
        // Only a manager this page built is dismissed; one borrowed from a BaseActivity is never
        // stored in the field and stays with the activity.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
            dialogManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /** The visible page may consume a key before its activity. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public DialogManager getDialogManager() {
        // A BaseActivity host shares its manager, so the page's dialogs and the activity's dialogs
        // go through one instance. Other hosts get a manager built on first use and kept until
        // onDestroy.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getDialogManager();
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager(getActivity());
        }
        return dialogManager;
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void toast(String msg) {
        // getContext is null once the page is detached, so a toast asked for after that is
        // dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A centred message for a list's empty state. */
    public View getEmptyView(RecyclerView recyclerView, String text) {
        TextView empty = new TextView(recyclerView.getContext());
        empty.setText(text);
        empty.setGravity(Gravity.CENTER);
        // Filling both directions lets the centred text sit in the middle of the list's whole
        // area.
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return empty;
    }

    /** Reload taps from the status pages come here. */
    public View.OnClickListener getLoadListener() {
        return v -> onReloadData();
    }

    public void onReloadData() {
    }

    private void showStatus(StatusFragment fragment, boolean reloadable) {
        // Does nothing without a view or a status_layout in it, or when the page is not added,
        // since the child fragment manager needs an added host.
        View statusLayout = mView == null ? null : mView.findViewById(R.id.status_layout);
        if (statusLayout == null || !isAdded()) {
            return;
        }
        // Only the no-data and network-error pages pass true, so only their reload taps end in
        // onReloadData.
        if (reloadable) {
            fragment.setOnReloadListener(getLoadListener());
        }
        // replace drops whatever status page held the container. commitAllowingStateLoss lets this
        // run after state was saved, but the change may be lost on restore.
        getChildFragmentManager().beginTransaction().replace(statusLayout.getId(), fragment, STATUS_TAG).commitAllowingStateLoss();
    }

    public void showLoading() {
        showStatus(LoadingFragment.newInstance(0, 0), false);
    }

    public void showNoData() {
        showNoData("");
    }

    public void showNoData(CharSequence tip) {
        showStatus(NoDataFragment.newInstance(0, tip), true);
    }

    public void showNetworkErr() {
        showStatus(new NetworkErrorFragment(), true);
    }

    public void hideStatus() {
        if (!isAdded()) {
            return;
        }
        // When no status page is showing, the lookup is null and nothing is removed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(STATUS_TAG);
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
