/*
 * Binds the room main layout to a single View.OnClickListener variable. The listener is attached
 * to seven views whenever it changes or the binding is invalidated. A fixed shape background on
 * countText8 is applied only on invalidation, because it depends on no variable. Views listed in
 * sViewsWithIds only get field references in the base class, with no binding logic. A ViewStub is
 * wrapped in a ViewStubProxy, and once the stub is inflated its own binding is run at the end of
 * each pass of this one.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelridor.erban.BR;
import com.vellador.xxm.ui.shape.ShapeBindingAdapter;
import com.pelridor.erban.R;

public class RoomMainBindingImpl extends RoomMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views mapped to slots 8 to 46, following slots 0 to 7 used by tagged views. Adding
     * an entry means raising the slot count given to mapBindings, which must be greater than the
     * largest index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.micro_view, 8);
        sViewsWithIds.put(R.id.cl_online, 9);
        sViewsWithIds.put(R.id.rec_online, 10);
        sViewsWithIds.put(R.id.tv_newonline_num, 11);
        sViewsWithIds.put(R.id.rl_more_room, 12);
        sViewsWithIds.put(R.id.cl_top_left, 13);
        sViewsWithIds.put(R.id.room_rank_arrow, 14);
        sViewsWithIds.put(R.id.room_rank_avatar3, 15);
        sViewsWithIds.put(R.id.room_rank_avatar2, 16);
        sViewsWithIds.put(R.id.room_rank_avatar1, 17);
        sViewsWithIds.put(R.id.room_rank_crown, 18);
        sViewsWithIds.put(R.id.bottom_view, 19);
        sViewsWithIds.put(R.id.input_Layout, 20);
        sViewsWithIds.put(R.id.input_edit, 21);
        sViewsWithIds.put(R.id.guideline_game, 22);
        sViewsWithIds.put(R.id.message_view, 23);
        sViewsWithIds.put(R.id.svga_jewel_box_gift, 24);
        sViewsWithIds.put(R.id.svga_jewel_box, 25);
        sViewsWithIds.put(R.id.jewel_box, 26);
        sViewsWithIds.put(R.id.energy, 27);
        sViewsWithIds.put(R.id.tv_turntable, 28);
        sViewsWithIds.put(R.id.tv_turntable_num, 29);
        sViewsWithIds.put(R.id.iv_pk_tip, 30);
        sViewsWithIds.put(R.id.iv_pk_left, 31);
        sViewsWithIds.put(R.id.iv_pk_right, 32);
        sViewsWithIds.put(R.id.iv_pk_right_add, 33);
        sViewsWithIds.put(R.id.tv_pk_time, 34);
        sViewsWithIds.put(R.id.tv_pk_left_num, 35);
        sViewsWithIds.put(R.id.tv_pk_right_num, 36);
        sViewsWithIds.put(R.id.tv_red_start_time, 37);
        sViewsWithIds.put(R.id.vs_music_player, 38);
        sViewsWithIds.put(R.id.layout_come_msg, 39);
        sViewsWithIds.put(R.id.svga_come, 40);
        sViewsWithIds.put(R.id.iv_comein, 41);
        sViewsWithIds.put(R.id.iv_user_memberlevel, 42);
        sViewsWithIds.put(R.id.svga_medal_type, 43);
        sViewsWithIds.put(R.id.tv_msg_name, 44);
        sViewsWithIds.put(R.id.tv_marquee_name, 45);
        sViewsWithIds.put(R.id.tv_msg_car, 46);
    }

    /**
     * Bit 0x1 marks a new click listener and 0x2 a full invalidation. The initial -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RoomMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 47 slots cover indices 0 through 46: the tagged views plus every id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    private RoomMainBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange never has
        // anything to handle. The casts must match the view types in the layout at each index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.vellador.xxm.room.avroom.widget.BottomView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (com.vellador.xxm.room.jewelbox.RoomBoxEnergyView) bindings[27]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (android.widget.EditText) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ImageView) bindings[42]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.RelativeLayout) bindings[39]
                , (android.widget.LinearLayout) bindings[6]
                , (com.velnonex.live.ui.widget.msg.MessageView) bindings[23]
                , (com.velnonex.live.ui.widget.micro.MicroViewV2) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[14]
                , (com.shehuan.niv.NiceImageView) bindings[17]
                , (com.shehuan.niv.NiceImageView) bindings[16]
                , (com.shehuan.niv.NiceImageView) bindings[15]
                , (android.widget.ImageView) bindings[18]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[40]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[25]
                , (com.opensource.svgaplayer.SVGAImageView) bindings[24]
                , (android.widget.TextView) bindings[43]
                , (com.vellador.xxm.ui.widget.MarqueeTextView) bindings[45]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[29]
                , new ViewStubProxy((ViewStub) bindings[38])
        );
        // Only the tagged views, the ones that carry binding expressions, have their tags cleared.
        // The views in sViewsWithIds are left as inflated.
        this.layoutRoot.setTag(null);
        this.layoutBottom.setTag(null);
        this.titleText.setTag(null);
        this.layoutRecord.setTag(null);
        this.seatLayout.setTag(null);
        this.sideLayout.setTag(null);
        this.countText7.setTag(null);
        this.countText8.setTag(null);
        // Links the stub's binding, once inflated, back to this binding so it can be executed from
        // executeBindings.
        this.extraBinding.setContainingBinding(this);
        setRootTag(root);
        // Sets bit 0x2 and requests the first pass, which attaches the listener (still null unless
        // set) and draws the countText8 background.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.click is the click listener. Any other id returns false so the caller knows it was not
        // consumed. A value of another type under BR.click throws ClassCastException.
        if (BR.click == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener Listener) {
        // The same listener object is later attached to all seven clickable views. Passing null
        // leads the next pass to hand null to each setOnClickListener.
        this.clickListener = Listener;
        synchronized (this) {
            // 0x1 falls in mask 0x3 but not in 0x2, so the next pass reattaches listeners and
            // leaves the background alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a setter that runs mid-pass sets
        // bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // 0x3 is a listener change (0x1) or an invalidation (0x2). For example, after only
        // setClickListener the flags are 0x1, 0x1 & 0x3 is nonzero, and all seven views get the
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.layoutRoot.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
            this.layoutRecord.setOnClickListener(clickListener);
            this.seatLayout.setOnClickListener(clickListener);
            this.sideLayout.setOnClickListener(clickListener);
            this.countText7.setOnClickListener(clickListener);
            this.countText8.setOnClickListener(clickListener);
        }
        // Depends on no variable, so it runs only when 0x2 is set by the constructor or a later
        // invalidateAll. The arguments are positional, so their order must match the adapter's
        // parameter list exactly.
        if ((dirtyFlags & 0x2L) != 0) {
            // translucent white background with 12 corner radius
            ShapeBindingAdapter.setShapeBackground(this.countText8, 0, 452984831, 0, 0.0F, 0.0F, 0.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null,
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
        // The stub has a binding only after it is inflated. Before that the step is skipped, and
        // after it the nested layout's pending bindings run in the same pass as this one.
        if (this.extraBinding.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.extraBinding.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 instead of OR-ing. Since 0x2 is also inside mask 0x3, an invalidation
            // reapplies the listener as well as the background.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
