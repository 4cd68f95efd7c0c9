/*
 * Binds the profile card layout by mapping 56 views into the superclass fields, while the root
 * ScrollView and the title TextView are kept in this class. One View.OnClickListener, supplied
 * through setVariable or setClickHandler, is set on the 19 clickable tagged views during
 * executeBindings. In the same method the title receives a fixed shape background. Dirty bit 0x1
 * means the handler changed and bit 0x2 means a full invalidate. The listener step runs on either
 * bit, the background step only on 0x2.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.BR;
import com.vellador.xxm.ui.shape.ShapeBindingAdapter;
import com.pelridor.erban.R;

public class UserProfileBinding extends ProfileCardBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    /**
     * The root and the title are held in this class instead of being passed to the superclass
     * constructor. The title gets the shape background in executeBindings.
     */
    private final android.widget.ScrollView scrollView;
    private final android.widget.TextView titleText;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        // 56 slots: 0 is the root, 1 is the title, the other tagged views follow, and slots 21 to
        // 55 come from VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 56, INCLUDES/*includes*/, VIEWS_WITH_IDS/*viewIds*/));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[44],
                (com.hncxco.library_ui.widget.DrawableTextView) bindings[39], (com.hncxco.library_ui.widget.DrawableTextView) bindings[42],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.Space) bindings[23],
                (android.widget.ImageView) bindings[32], (android.widget.ImageView) bindings[27], (android.widget.ImageView) bindings[48],
                (android.widget.ImageView) bindings[51], (android.widget.ImageView) bindings[50], (android.widget.ImageView) bindings[49],
                (android.widget.ImageView) bindings[47], (android.widget.ImageView) bindings[29], (android.widget.ImageView) bindings[52],
                (android.widget.ImageView) bindings[54], (android.widget.ImageView) bindings[53], (android.widget.ImageView) bindings[55],
                (android.widget.ImageView) bindings[30], (com.makeramen.roundedimageview.RoundedImageView) bindings[21],
                (android.widget.ImageView) bindings[24], (android.widget.ImageView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[31],
                (android.widget.LinearLayout) bindings[25], (android.widget.LinearLayout) bindings[4], (android.widget.LinearLayout) bindings[35],
                (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6], (com.vellador.xxm.ui.widget.LevelView) bindings[28],
                (android.widget.LinearLayout) bindings[46], (android.widget.LinearLayout) bindings[45], (android.widget.TextView) bindings[9],
                (android.widget.RelativeLayout) bindings[13], (android.widget.RelativeLayout) bindings[16], (android.widget.RelativeLayout) bindings[15],
                (android.widget.RelativeLayout) bindings[14], (android.widget.RelativeLayout) bindings[12], (android.widget.RelativeLayout) bindings[11],
                (android.widget.RelativeLayout) bindings[18], (android.widget.TextView) bindings[10], (android.widget.RelativeLayout) bindings[19],
                (android.widget.RelativeLayout) bindings[20], (android.widget.RelativeLayout) bindings[17], (com.opensource.svgaplayer.SVGAImageView) bindings[22],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[34],
                (android.widget.TextView) bindings[43], (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[38], (android.widget.TextView) bindings[40], (android.widget.TextView) bindings[33],
                (android.widget.TextView) bindings[26], (android.widget.TextView) bindings[41]);

        // The cleared tags belong to exactly the views that executeBindings writes to: the 19
        // click targets, the root and the title.
        clInfo.setTag(null);
        ivCharm.setTag(null);
        llFans.setTag(null);
        llGift.setTag(null);
        llRank.setTag(null);
        scrollView = ((android.widget.ScrollView) bindings[0]);
        scrollView.setTag(null);
        titleText = ((android.widget.TextView) bindings[1]);
        titleText.setTag(null);
        tvNick.setTag(null);
        rlStar.setTag(null);
        rlCar.setTag(null);
        rlHeadwear.setTag(null);
        rlBubble.setTag(null);
        rlEffect.setTag(null);
        rlTop.setTag(null);
        rlBottom.setTag(null);
        tvId.setTag(null);
        rlAge.setTag(null);
        rlSign.setTag(null);
        rlTag.setTag(null);
        tvLevelText.setTag(null);
        tvLevelDesc.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass sees bit 0x2 and sets both the listeners and the
        // background.
        invalidateAll();
    }

    static {
        // Ids 21 to 55 reach views that carry no binding tag. They are found only through this
        // table.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_user_head, 21);
        VIEWS_WITH_IDS.put(R.id.svga_room_headwear, 22);
        VIEWS_WITH_IDS.put(R.id.header_space, 23);
        VIEWS_WITH_IDS.put(R.id.iv_user_memberlevel, 24);
        VIEWS_WITH_IDS.put(R.id.lay_top_info, 25);
        VIEWS_WITH_IDS.put(R.id.tv_user_name, 26);
        VIEWS_WITH_IDS.put(R.id.iv_gender, 27);
        VIEWS_WITH_IDS.put(R.id.level_view, 28);
        VIEWS_WITH_IDS.put(R.id.iv_me_country_icon, 29);
        VIEWS_WITH_IDS.put(R.id.ivUnionIdentity, 30);
        VIEWS_WITH_IDS.put(R.id.lay_info_more, 31);
        VIEWS_WITH_IDS.put(R.id.iv_erbanNoLevel, 32);
        VIEWS_WITH_IDS.put(R.id.tv_user_id, 33);
        VIEWS_WITH_IDS.put(R.id.tv_medal, 34);
        VIEWS_WITH_IDS.put(R.id.lay_user_attentions_view, 35);
        VIEWS_WITH_IDS.put(R.id.tv_user_attentions, 36);
        VIEWS_WITH_IDS.put(R.id.tv_user_attention_text, 37);
        VIEWS_WITH_IDS.put(R.id.tv_user_fans, 38);
        VIEWS_WITH_IDS.put(R.id.dtv_user_fans_news, 39);
        VIEWS_WITH_IDS.put(R.id.tv_user_fans_text, 40);
        VIEWS_WITH_IDS.put(R.id.tv_visitors, 41);
        VIEWS_WITH_IDS.put(R.id.dtv_visitors_news, 42);
        VIEWS_WITH_IDS.put(R.id.tv_tipNumber_visitors, 43);
        VIEWS_WITH_IDS.put(R.id.cv_userinfo, 44);
        VIEWS_WITH_IDS.put(R.id.ll_me_gy, 45);
        VIEWS_WITH_IDS.put(R.id.list_box, 46);
        VIEWS_WITH_IDS.put(R.id.iv_item_sign, 47);
        VIEWS_WITH_IDS.put(R.id.iv_item_charge, 48);
        VIEWS_WITH_IDS.put(R.id.iv_item_recommend, 49);
        VIEWS_WITH_IDS.put(R.id.iv_item_medal, 50);
        VIEWS_WITH_IDS.put(R.id.iv_item_guild, 51);
        VIEWS_WITH_IDS.put(R.id.iv_remark_back, 52);
        VIEWS_WITH_IDS.put(R.id.iv_setting_icon1, 53);
        VIEWS_WITH_IDS.put(R.id.iv_setting_icon, 54);
        VIEWS_WITH_IDS.put(R.id.iv_setting_icon_web, 55);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.click is the only variable this layout takes, and other ids return false.
        if (BR.click == variableId) {
            setClickHandler(((android.view.View.OnClickListener) variable));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * requestRebind schedules the pass that applies the handler. Until that pass runs, the views
     * still hold the previous listener.
     */
    @Override
    public void setClickHandler(View.OnClickListener clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x1 lets the next pass re-set the listeners and skip the shape background, whose
            // arguments never change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock keeps any bit set during this pass for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once and handed, even when null, to every click target below.
        android.view.View.OnClickListener clickHandler = mClickHandler;

        // Mask 0x3 covers a handler change (0x1) and a full invalidate (0x2). Example:
        // setClickHandler after the first bind gives dirtyFlags = 0x1, so this block runs and the
        // background block does not.
        if ((dirtyFlags & 0x3L) != 0) {
            this.clInfo.setOnClickListener(clickHandler);
            this.ivCharm.setOnClickListener(clickHandler);
            this.llFans.setOnClickListener(clickHandler);
            this.llGift.setOnClickListener(clickHandler);
            this.llRank.setOnClickListener(clickHandler);
            this.tvNick.setOnClickListener(clickHandler);
            this.rlStar.setOnClickListener(clickHandler);
            this.rlCar.setOnClickListener(clickHandler);
            this.rlHeadwear.setOnClickListener(clickHandler);
            this.rlBubble.setOnClickListener(clickHandler);
            this.rlEffect.setOnClickListener(clickHandler);
            this.rlTop.setOnClickListener(clickHandler);
            this.rlBottom.setOnClickListener(clickHandler);
            this.tvId.setOnClickListener(clickHandler);
            this.rlAge.setOnClickListener(clickHandler);
            this.rlSign.setOnClickListener(clickHandler);
            this.rlTag.setOnClickListener(clickHandler);
            this.tvLevelText.setOnClickListener(clickHandler);
            this.tvLevelDesc.setOnClickListener(clickHandler);
        }
        // Only a full invalidate re-applies the background. Every argument is a constant, so
        // repeating the call on handler changes would give the same result.
        if ((dirtyFlags & 0x2L) != 0) {
            ShapeBindingAdapter.setShapeBackground(this.titleText, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -12382283, null,
                    -5029482, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
                    null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null,
                    null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, null, null, null, null);
        }
    }

    /**
     * Any remaining bit, including the all-ones start value, counts as pending until
     * executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because both masks in executeBindings include it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
