/*
 * Shows a centred, cancelable dialog with a horizontal list of room modes and a create button. The
 * caller must pass the tabs and a starting index through setData before the view is built, because
 * initRecyclerView reads them during onCreateView. Tapping a mode marks it in the adapter and
 * records its position. The create button hands that position to the registered listener.
 * ButterKnife binds the list and button when the view is created and releases them when it is
 * destroyed.
 */
package com.vellador.xxm.ui.home;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.ui.home.adpater.CreatRoomModeAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class CreatRoomModeDialog extends BaseDialog {

    Unbinder unbinder;
    @BindView(R.id.rv_room_mode)
    RecyclerView rvRoomMode;
    List<TabInfo> tabs;
    private OnRoomModeSelectedListener listener;
    private CreatRoomModeAdapter adapter;
    /**
     * Stays -1 until the user taps an item, so the listener receives -1 if create is pressed
     * first. selectedIndex only sets the adapter's starting mode and never reaches the listener.
     */
    private int selectedPosition = -1;
    private int selectedIndex;

    public CreatRoomModeDialog() {
    }

    public interface OnRoomModeSelectedListener {
        void onRoomModeSelected(int index);
    }

    private void initRecyclerView() {
        // Only the item at adapter position 0 gets a left inset of 10dp converted to pixels; later
        // items get no extra offset from this decoration.
        final int space = DensityUtil.dip2px(getContext(), 10.0F);
        rvRoomMode.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = space;
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRoomMode.setLayoutManager(layoutManager);
        adapter = new CreatRoomModeAdapter();
        rvRoomMode.setAdapter(adapter);
        // With no tabs the adapter stays empty and no click listener is set, so selectedPosition
        // can never change from -1.
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }
        adapter.setNewData(tabs);
        adapter.setMode(selectedIndex);
        adapter.setOnItemClickListener(new CreatRoomModeAdapter.OnModeClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.setSelectedPosition(position);
                selectedPosition = position;
            }
        });
    }

    public static CreatRoomModeDialog newInstance() {
        Bundle bundle = new Bundle();
        CreatRoomModeDialog fragment = new CreatRoomModeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The index is always stored, but a null or empty list is ignored, keeping any earlier tabs.
     */
    public void setData(List<TabInfo> mTabs, int mIndex) {
        selectedIndex = mIndex;
        if (!CollectionUtils.isEmpty(mTabs)) {
            this.tabs = mTabs;
        }
    }

    public void setOnRoomModeSelectedListener(OnRoomModeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content frame is used only to resolve layout parameters; with attachToRoot false the
        // view is returned rather than added.
        View view = inflater.inflate(R.layout.dialog_creat_room_mode, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this relies on the view having been created; a
        // second unbind throws.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_create:
                //确定创建
                if (listener != null) {
                    // Passes the tapped position, or -1 if nothing was tapped. The dialog is not
                    // dismissed here.
                    listener.onRoomModeSelected(selectedPosition);
                }
                break;
            default:
                break;
        }
    }
}
