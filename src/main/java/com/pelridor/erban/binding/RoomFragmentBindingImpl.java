/*
 * Connects the room screen layout to a RoomMainViewModel, a RoomFragment.ClickProxy and an
 * included header binding held as micViewModel. Setting either variable ORs a bit into dirtyFlags
 * and requests a rebind. Changes to the observed ObservableField and LiveData arrive through
 * onFieldChange, which maps local slots 0–4 to bits 0x1, 0x2, 0x4, 0x8 and 0x10. executeBindings
 * snapshots and clears the flags and re-reads only the view-model values whose bit, or the
 * view-model bit 0x20, is set. It re-registers their observers, then pushes the values into the
 * header binding, the background image and the online text. Bit 0x80, set by invalidateAll, wires
 * the click listeners and a fixed shape background once.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelridor.erban.BR;
import com.vellador.xxm.ui.shape.ShapeBindingAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.room.main.RoomFragment;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;

/**
 * Binds the room screen to a RoomMainViewModel and a RoomFragment.ClickProxy. Twelve click
 * listeners all route through onClick, which tells them apart by source id.
 */
public class RoomFragmentBindingImpl extends RoomFragmentBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Table of 53 slots; the header layout is included inside the root view and its binding lands
     * at slot 15.
     */
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    /**
     * Maps the id-only views to slots 16 through 52; the lower slots are found through the
     * layout's binding tags.
     */
    private static final SparseIntArray viewIdsMap;
    /**
     * The root layout and background image live at slots 0 and 1 and are kept here rather than in
     * the superclass, so the constructor assigns them itself.
     */
    private final ConstraintLayout rootLayout;
    private final ImageView backgroundImage;
    /**
     * Each of the twelve listener fields wraps this binding together with the number in its name;
     * onClick switches on that number to choose the ClickProxy method.
     */
    private final View.OnClickListener onClickCallback7;
    private final View.OnClickListener onClickCallback3;
    private final View.OnClickListener onClickCallback11;
    private final View.OnClickListener onClickCallback10;
    private final View.OnClickListener onClickCallback4;
    private final View.OnClickListener onClickCallback12;
    private final View.OnClickListener onClickCallback5;
    private final View.OnClickListener onClickCallback1;
    private final View.OnClickListener onClickCallback8;
    private final View.OnClickListener onClickCallback6;
    private final View.OnClickListener onClickCallback2;
    private final View.OnClickListener onClickCallback9;
    /**
     * Bit layout: 0x1 room title field, 0x2 mic open state, 0x4 refresh result, 0x8 room info,
     * 0x10 header binding, 0x20 view model, 0x40 event handler, 0x80 full pass from invalidateAll.
     * The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;

    static {
        includeLayouts = new ViewDataBinding.IncludedLayouts(53);
        // The include sits in the view at slot 0, and the header's own binding is stored in slot
        // 15 of the bindings array.
        includeLayouts.setIncludes(0, new String[]{"fragment_room_header"}, new int[]{15}, new int[]{R.layout.fragment_room_header});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.fl_room, 16);
        viewIdsMap.put(R.id.micro_view, 17);
        viewIdsMap.put(R.id.cl_online, 18);
        viewIdsMap.put(R.id.rec_online, 19);
        viewIdsMap.put(R.id.iv_rank_golden_cup, 20);
        viewIdsMap.put(R.id.tv_room_week_flow, 21);
        viewIdsMap.put(R.id.bottom_view, 22);
        viewIdsMap.put(R.id.input_Layout, 23);
        viewIdsMap.put(R.id.input_edit, 24);
        viewIdsMap.put(R.id.guideline_game, 25);
        viewIdsMap.put(R.id.message_view, 26);
        viewIdsMap.put(R.id.svga_jewel_box_gift, 27);
        viewIdsMap.put(R.id.svga_jewel_box, 28);
        viewIdsMap.put(R.id.jewel_box, 29);
        viewIdsMap.put(R.id.energy, 30);
        viewIdsMap.put(R.id.ll_image, 31);
        viewIdsMap.put(R.id.iv_fixed, 32);
        viewIdsMap.put(R.id.rl_lu_turntable, 33);
        viewIdsMap.put(R.id.tv_turntable, 34);
        viewIdsMap.put(R.id.tv_turntable_num, 35);
        viewIdsMap.put(R.id.iv_ludo, 36);
        viewIdsMap.put(R.id.tv_ludo, 37);
        viewIdsMap.put(R.id.iv_pk_left, 38);
        viewIdsMap.put(R.id.iv_pk_right, 39);
        viewIdsMap.put(R.id.iv_pk_right_add, 40);
        viewIdsMap.put(R.id.iv_pk_tip, 41);
        viewIdsMap.put(R.id.tv_pk_time, 42);
        viewIdsMap.put(R.id.tv_pk_left_num, 43);
        viewIdsMap.put(R.id.tv_pk_right_num, 44);
        viewIdsMap.put(R.id.lay_red_start_svga, 45);
        viewIdsMap.put(R.id.iv_red_start_svga, 46);
        viewIdsMap.put(R.id.tv_red_start_time, 47);
        viewIdsMap.put(R.id.vs_music_player, 48);
        viewIdsMap.put(R.id.layout_come_msg, 49);
        viewIdsMap.put(R.id.svga_come, 50);
        viewIdsMap.put(R.id.gift_view, 51);
        viewIdsMap.put(R.id.cwv_fruit, 52);
    }

    public RoomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 53 must match the IncludedLayouts size and cover every slot index used below, 0 to
        // 52.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, includeLayouts, viewIdsMap));
    }

    private RoomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching cases 0–4 in onFieldChange.
        super(bindingComponent, root, 5
                , (com.youth.banner.Banner) bindings[11]
                , (com.vellador.xxm.room.avroom.widget.BottomView) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.velnonex.live.ui.widget.CusWebView) bindings[52]
                , (com.vellador.xxm.room.jewelbox.RoomBoxEnergyView) bindings[30]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (com.vellador.xxm.room.avroom.widget.GiftV2View) bindings[51]
                , (androidx.constraintlayout.widget.Guideline) bindings[25]
                , (FragmentRoomHeaderBinding) bindings[15]
                , (com.hncxco.library_ui.widget.NoMemoryLeakEditText) bindings[24]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[20]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[46]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[45]
                , (android.widget.RelativeLayout) bindings[49]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (com.velnonex.live.ui.widget.msg.MessageView) bindings[26]
                , (com.velnonex.live.ui.widget.micro.MicroViewV2) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (android.widget.RelativeLayout) bindings[33]
                , (android.widget.TextView) bindings[4]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[50]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[28]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[27]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[47]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[48])
        );
        this.banner.setTag(null);
        this.contentLayout.setTag(null);
        this.roomLayout.setTag(null);
        // Attaches the included header binding to this binding as its container before any binding
        // pass runs.
        setContainedBinding(this.micViewModel);
        this.tipText.setTag(null);
        this.ivGift.setTag(null);
        this.llGame.setTag(null);
        this.llMicBottom.setTag(null);
        this.llRight.setTag(null);
        this.llTools.setTag(null);
        // Slot 0 is the root view itself; its tag is cleared like the others so View.getTag stays
        // free.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImage = (android.widget.ImageView) bindings[1];
        this.backgroundImage.setTag(null);
        this.tvInfo2.setTag(null);
        this.tvOnline.setTag(null);
        this.tvInfo7.setTag(null);
        this.tvInfo8.setTag(null);
        // Gives the ViewStub proxy its container so that a binding inflated from the stub can be
        // run at the end of executeBindings.
        this.errorViewStub.setContainingBinding(this);
        setRootTag(root);
        // Listeners are created after the superclass constructor and before invalidateAll, because
        // the full pass triggered by invalidateAll attaches them to views.
        this.onClickCallback7 = new ClickListenerImpl(this, 7);
        this.onClickCallback3 = new ClickListenerImpl(this, 3);
        this.onClickCallback11 = new ClickListenerImpl(this, 11);
        this.onClickCallback10 = new ClickListenerImpl(this, 10);
        this.onClickCallback4 = new ClickListenerImpl(this, 4);
        this.onClickCallback12 = new ClickListenerImpl(this, 12);
        this.onClickCallback5 = new ClickListenerImpl(this, 5);
        this.onClickCallback1 = new ClickListenerImpl(this, 1);
        this.onClickCallback8 = new ClickListenerImpl(this, 8);
        this.onClickCallback6 = new ClickListenerImpl(this, 6);
        this.onClickCallback2 = new ClickListenerImpl(this, 2);
        this.onClickCallback9 = new ClickListenerImpl(this, 9);
        invalidateAll();
    }

    /**
     * Only fieldId 0 (the whole object changed) is handled: it sets the matching bit and returns
     * true so a rebind is requested. Any other field id returns false and is ignored. The four
     * methods below follow the same rule with their own bits.
     */
    private boolean onChangeHeaderViewModel(FragmentRoomHeaderBinding headerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x0010L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOpenMic(androidx.lifecycle.MutableLiveData<Boolean> openMic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x0002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomInfoLiveData(androidx.lifecycle.MutableLiveData<RoomInfo> RoomInfoLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x0008L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableText(ObservableField<String> ObservableText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRefreshRoom(androidx.lifecycle.MutableLiveData<Boolean> refreshRoom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x0004L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0–3 match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings (title, mic state, refresh result, room info). Slot 4 is the header
        // binding. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeObservableText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeOpenMic((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeRefreshRoom((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeRoomInfoLiveData((androidx.lifecycle.MutableLiveData<RoomInfo>) object, fieldId);
            case 4:
                return onChangeHeaderViewModel((FragmentRoomHeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the header binding's LiveData observation follows the same
        // lifecycle as this one.
        this.micViewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Variable id 30 sets the view model and BR.click sets the click proxy. Any other id
        // returns false.
        if (30 == variableId) {
            setRoomViewModel((RoomMainViewModel) value);
        } else if (BR.click == variableId) {
            setEventHandler((RoomFragment.ClickProxy) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(RoomFragment.ClickProxy EventHandler) {
        this.eventHandler = EventHandler;
        synchronized (this) {
            // Bit 0x40 is checked only by mask 0xc0, so a new handler just re-sends
            // setRoomListener to the header. The click listeners read eventHandler at click time
            // and need no rewiring.
            this.dirtyFlags |= 0x0040L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // eventHandler
        RoomFragment.ClickProxy eventHandler = this.eventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;

        // Example: llMicBottom is given onClickCallback1, built with id 1, so its click lands in
        // case 1 and calls onLotteryClick. An id outside 1–12 matches no case and is ignored.
        switch (sourceId) {
            case 1: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onLotteryClick();
                }
                break;
            }
            case 2: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onLudoClick();
                }
                break;
            }
            case 3: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onInputLayoutClick();
                }
                break;
            }
            case 4: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onRankClick();
                }
                break;
            }
            case 5: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onInputClick();
                }
                break;
            }
            case 6: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onShareClick();
                }
                break;
            }
            case 7: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onCloseClick();
                }
                break;
            }
            case 8: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onSettingClick();
                }
                break;
            }
            case 9: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onBannerClick();
                }
                break;
            }
            case 10: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onTurntableClick();
                }
                break;
            }
            case 11: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onGameClick();
                }
                break;
            }
            case 12: {
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onOnlineClick();
                }
                break;
            }
        }
    }

    public void setRoomViewModel(RoomMainViewModel RoomViewModel) {
        this.viewModel = RoomViewModel;
        synchronized (this) {
            // 0x20 appears in each of the masks 0xa1, 0xa2, 0xa4 and 0xa8, so a new view model
            // re-reads all four observed values and moves their registrations.
            this.dirtyFlags |= 0x0020L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; flags set by observers during this pass survive for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // roomViewModel.getRoomTitle()
        ObservableField<String> component0 = null;
        // roomViewModel.getRoomTitle().get()
        java.lang.String component0Get = null;
        // roomViewModel.getMicOpenState()
        LiveData<Boolean> component1 = null;
        // roomViewModel.getMicOpenState().getValue()
        java.lang.Boolean component1Getvalue = null;
        // roomViewModel.getRefreshResult().getValue()
        java.lang.Boolean component2Getvalue = null;
        // roomViewModel.getRefreshResult()
        LiveData<Boolean> component2 = null;
        // roomViewModel.getRoomInfo().getValue().getBackPicUrl()
        java.lang.String component3RoomInfoLiveDatBackPicUrl = null;
        // roomViewModel.getRoomInfo()
        LiveData<RoomInfo> component3 = null;
        // roomViewModel.getRoomInfo().getValue()
        RoomInfo component3RoomInfoLiveDat = null;
        // roomViewModel
        RoomMainViewModel roomViewModel = this.viewModel;
        // component3RoomInfoLiveDat != null
        boolean component3RoomInfoLiveDatJavaLangObjectNull = false;
        // eventHandler
        RoomFragment.ClickProxy eventHandler = this.eventHandler;

        // 0xaf is 0x80, 0x20 and the four observable bits 0x0f; 0x10 is not in it, so a header
        // change alone reads no view-model values.
        if ((dirtyFlags & 0x00afL) != 0) {


            // Example: the title field changes, setting 0x1. Since 0x1 & 0xa1 is nonzero, the
            // title is re-read. Since 0x1 & 0xa2, 0xa4 and 0xa8 are all zero, the other three
            // values are left alone.
            if ((dirtyFlags & 0x00a1L) != 0) {

                    // read roomViewModel.getRoomTitle()
                    component0 = (roomViewModel != null) ? roomViewModel.getRoomTitle() : null;
                    // Re-points slot 0 at the current field. When the view model is null, a null
                    // is passed and the slot observes nothing.
                    updateRegistration(0, component0);
                    // read roomViewModel.getRoomTitle().get()
                    component0Get = (component0 != null) ? component0.get() : null;
            }
            if ((dirtyFlags & 0x00a2L) != 0) {

                    // read roomViewModel.getMicOpenState()
                    component1 = (roomViewModel != null) ? roomViewModel.getMicOpenState() : null;
                    // Registration must happen before reading the value, so that later LiveData
                    // updates set bit 0x2 and trigger another pass.
                    updateLiveDataRegistration(1, component1);
                    // read roomViewModel.getMicOpenState().getValue()
                    component1Getvalue = (component1 != null) ? component1.getValue() : null;
            }
            if ((dirtyFlags & 0x00a4L) != 0) {

                    // read roomViewModel.getRefreshResult()
                    component2 = (roomViewModel != null) ? roomViewModel.getRefreshResult() : null;
                    updateLiveDataRegistration(2, component2);
                    // read roomViewModel.getRefreshResult().getValue()
                    component2Getvalue = (component2 != null) ? component2.getValue() : null;
            }
            if ((dirtyFlags & 0x00a8L) != 0) {

                    // read roomViewModel.getRoomInfo()
                    component3 = (roomViewModel != null) ? roomViewModel.getRoomInfo() : null;
                    updateLiveDataRegistration(3, component3);
                    // read roomViewModel.getRoomInfo().getValue()
                    component3RoomInfoLiveDat = (component3 != null) ? component3.getValue() : null;


                    // read roomViewModel.getRoomInfo().getValue() != null
                    component3RoomInfoLiveDatJavaLangObjectNull = (component3RoomInfoLiveDat) != (null);
                if (component3RoomInfoLiveDatJavaLangObjectNull) {


                        // read roomViewModel.getRoomInfo().getValue().getBackPicUrl()
                        component3RoomInfoLiveDatBackPicUrl = component3RoomInfoLiveDat.getBackPicUrl();
                }
            }
        }

        // Listeners and the tvInfo8 shape are constant, so they are applied only on a full pass,
        // not on every data change.
        if ((dirtyFlags & 0x0080L) != 0) {

            this.banner.setOnClickListener(this.onClickCallback9);
            this.contentLayout.setOnClickListener(this.onClickCallback12);
            this.roomLayout.setOnClickListener(this.onClickCallback4);
            this.tipText.setOnClickListener(this.onClickCallback6);
            this.ivGift.setOnClickListener(this.onClickCallback8);
            this.llGame.setOnClickListener(this.onClickCallback7);
            this.llMicBottom.setOnClickListener(this.onClickCallback1);
            this.llRight.setOnClickListener(this.onClickCallback11);
            this.llTools.setOnClickListener(this.onClickCallback10);
            this.tvInfo2.setOnClickListener(this.onClickCallback2);
            this.tvInfo7.setOnClickListener(this.onClickCallback5);
            this.tvInfo8.setOnClickListener(this.onClickCallback3);
            // Every argument is a literal, so this call depends on no bound value and sits under
            // the full-pass bit only.
            ShapeBindingAdapter.setShapeBackground(this.tvInfo8, 0, 452984831, 0, 0.0F, 0.0F, 0.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null,
                    0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
                    null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, null, null, null, null);
        }

        // Runs when the handler changes (0x40) or on a full pass (0x80).
        if ((dirtyFlags & 0x00c0L) != 0) {

            this.micViewModel.setRoomListener(eventHandler);
        }
        if ((dirtyFlags & 0x00a2L) != 0) {

            // setFull may receive null, whenever the view model, its LiveData or the current value
            // is null.
            this.micViewModel.setFull(component1Getvalue);
        }
        if ((dirtyFlags & 0x00a8L) != 0) {

            this.micViewModel.setRoomInfo(component3RoomInfoLiveDat);
            // The url is null when room info is missing; bg_live_room is passed for both drawable
            // arguments.
            ImageBinder.showImage(this.backgroundImage, component3RoomInfoLiveDatBackPicUrl, R.drawable.bg_live_room, R.drawable.bg_live_room, 0);
        }
        if ((dirtyFlags & 0x00a4L) != 0) {

            // As with setFull, setLocked may receive null when the refresh result is not
            // available.
            this.micViewModel.setLocked(component2Getvalue);
        }
        if ((dirtyFlags & 0x00a1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOnline, component0Get);
        }
        // Runs the header binding on every pass, after its inputs were set above, so its own
        // pending changes are applied in the same frame.
        ViewDataBinding.executeBindingsOn(this.micViewModel);
        // The stub's binding exists only after the stub has been inflated, hence the null check.
        if (this.errorViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.errorViewStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since this binding runs it at the end
        // of executeBindings.
        if (micViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment drops any other pending bits; 0x80 matches every mask used in
                // executeBindings (0xaf, 0xa1, 0xa2, 0xa4, 0xa8, 0xc0), so the next pass rebinds
                // everything.
                dirtyFlags = 0x0080L;
        }
        // The header is invalidated as well, so the full pass rebinds both bindings.
        micViewModel.invalidateAll();
        super.requestRebind();
    }
}
