/*
 * Keeps the PK dialog views in step with a RoomMainViewModel and routes taps on six views to a
 * PkEventHandler. Changes to the four LiveData values that the model exposes arrive through
 * onFieldChange, which sets one bit per value in mDirtyFlags. The two setters set their own bits.
 * Each of these requests a rebind, and executeBindings later reads and clears the bits and
 * refreshes only the views whose inputs changed. Each click listener carries a source id that
 * onClick switches on, and the 0x40 bit from invalidateAll makes every block run and is the only
 * path that attaches the listeners.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.PkEnergyBinder;
import com.velnonex.live.binding.SvgaBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.data.bean.room.RoomPkInfoBean;
import com.velnonex.live.ui.page.room.main.RoomMainViewModel;
import com.velnonex.live.ui.page.room.pk.pkdialog.PkPopupWindow.PkEventHandler;
import com.velnonex.live.ui.widget.PkEnergyView;

/**
 * PK 面板数据绑定
 */
public class FragmentPkDialogBindingImpl extends FragmentPkDialogBinding implements ClickListenerImpl.ClickHandler {

    /**
     * No included layouts are bound, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no bound expression to their slots in the array that mapBindings
     * fills, after the tagged views at slots 0 to 27.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each private view below is read from a fixed slot of the mapped array in the constructor.
     */
    private final FrameLayout mLeftFrame;
    private final FrameLayout mRightFrame;
    private final ImageView mRightHeadwear;
    private final TextView mRightNick;
    private final FrameLayout mRightAvatarFrame;
    private final ImageView mRightAvatarIcon;
    private final SVGAImageView mLeftVggView;
    private final ImageView mLeftHeadwear;
    private final TextView mLeftScore;
    private final TextView mLeftNick;
    private final SVGAImageView mRightVggView;
    private final ImageView mRightHeadwearIcon;
    private final TextView mRightScore;
    /**
     * Each listener is a ClickListenerImpl that calls back onClick with its own source id. The
     * constructor pairs listener 1 with id 5, 2 with 6, 3 with 1, 4 with 3, 5 with 2 and 6 with 4,
     * so the field number and the id differ.
     */
    private final View.OnClickListener mClickListener1;
    private final View.OnClickListener mClickListener2;
    private final View.OnClickListener mClickListener3;
    private final View.OnClickListener mClickListener4;
    private final View.OnClickListener mClickListener5;
    private final View.OnClickListener mClickListener6;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 28 to 31 are handed to the base constructor as plain views; the 32 passed to
        // mapBindings covers slots 0 to 31.
        sViewsWithIds.put(R.id.cl_container, 28);
        sViewsWithIds.put(R.id.iv_pk_gift_left, 29);
        sViewsWithIds.put(R.id.iv_pk_gift_right, 30);
        sViewsWithIds.put(R.id.ll, 31);
    }

    public FragmentPkDialogBindingImpl(DataBindingComponent component, View view) {
        // Walks the inflated view tree once and returns one array holding the tagged views at 0 to
        // 27 and the id-only views at 28 to 31.
        this(component, view,
                ViewDataBinding.mapBindings(component, view, 32, sIncludes, sViewsWithIds));
    }

    private FragmentPkDialogBindingImpl(DataBindingComponent component, View root, Object[] objects) {
        // The 4 is the number of observed LiveData slots, 0 to 3, shared by
        // updateLiveDataRegistration and onFieldChange. The remaining arguments hand fixed array
        // slots to the base class in its parameter order, so a wrong index casts the wrong view.
        super(component, root, 4,
                (SVGAImageView) objects[11], (ConstraintLayout) objects[28], (Group) objects[16],
                (ImageView) objects[21], (ImageView) objects[2], (ImageView) objects[29],
                (ImageView) objects[30], (ImageView) objects[3], (ImageView) objects[10],
                (LinearLayout) objects[31], (PkEnergyView) objects[17], (TextView) objects[18],
                (TextView) objects[24], (TextView) objects[7], (TextView) objects[6],
                (TextView) objects[14], (TextView) objects[13], (TextView) objects[9],
                (TextView) objects[26]);
        // Clearing each tag removes the layout tags that mapBindings used to find the views, so
        // they are not left on the views.
        mReceiverVggView.setTag(null);
        this.mReceiverGroup.setTag(null);
        this.mWaitingAvatar.setTag(null);
        this.mCancelIcon.setTag(null);
        this.mCreatorAvatar.setTag(null);
        this.mReceiverAvatar.setTag(null);
        this.mLeftFrame = (FrameLayout) objects[0];
        this.mLeftFrame.setTag(null);
        this.mRightFrame = (FrameLayout) objects[1];
        this.mRightFrame.setTag(null);
        this.mRightHeadwear = (ImageView) objects[12];
        this.mRightHeadwear.setTag(null);
        this.mRightNick = (TextView) objects[15];
        this.mRightNick.setTag(null);
        this.mRightAvatarFrame = (FrameLayout) objects[19];
        this.mRightAvatarFrame.setTag(null);
        this.mRightAvatarIcon = (ImageView) objects[20];
        this.mRightAvatarIcon.setTag(null);
        this.mLeftVggView = (SVGAImageView) objects[22];
        this.mLeftVggView.setTag(null);
        this.mLeftHeadwear = (ImageView) objects[23];
        this.mLeftHeadwear.setTag(null);
        this.mLeftScore = (TextView) objects[25];
        this.mLeftScore.setTag(null);
        this.mLeftNick = (TextView) objects[27];
        this.mLeftNick.setTag(null);
        this.mRightVggView = (SVGAImageView) objects[4];
        this.mRightVggView.setTag(null);
        this.mRightHeadwearIcon = (ImageView) objects[5];
        this.mRightHeadwearIcon.setTag(null);
        this.mRightScore = (TextView) objects[8];
        this.mRightScore.setTag(null);
        this.mEnergyView.setTag(null);
        this.mCloseText.setTag(null);
        this.mWaitingNick.setTag(null);
        this.mCreatorId.setTag(null);
        this.mCreatorNick.setTag(null);
        this.mReceiverId.setTag(null);
        this.mReceiverNick.setTag(null);
        this.mStatusText.setTag(null);
        this.mWaitingStatusText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mClickListener1 = new ClickListenerImpl(this, 5);
        mClickListener2 = new ClickListenerImpl(this, 6);
        mClickListener3 = new ClickListenerImpl(this, 1);
        mClickListener4 = new ClickListenerImpl(this, 3);
        mClickListener5 = new ClickListenerImpl(this, 2);
        mClickListener6 = new ClickListenerImpl(this, 4);
        // Sets the full-rebind bit, so the first pass binds every view and attaches the listeners.
        invalidateAll();
    }

    /**
     * LiveData change callbacks report field id 0, so only that case marks the bit and reports
     * that a rebind is needed. Any other id returns false and leaves the flags alone. Slot 2 holds
     * the model's online count, which is compared with the creator uid.
     */
    private boolean onChangeUid(MutableLiveData<Long> query, int variableChanged) {
        if (variableChanged == 0) {
            synchronized (this) {
                // 0x04 drives only the block that recomputes the close text's visibility.
                mDirtyFlags |= 0x0004L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePkInfo(MutableLiveData<RoomPkInfoBean> query, int variableChanged) {
        if (variableChanged == 0) {
            synchronized (this) {
                // 0x02 feeds the pk-info block, the score and energy values, and the close text
                // check.
                mDirtyFlags |= 0x0002L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMicIndex(MutableLiveData<Integer> query, int variableChanged) {
        if (variableChanged == 0) {
            synchronized (this) {
                // 0x01 on its own recomputes only the mic index and scores for the energy view.
                mDirtyFlags |= 0x0001L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMicStateText(MutableLiveData<String> query, int variableChanged) {
        if (variableChanged == 0) {
            synchronized (this) {
                // 0x08 refreshes both status text views.
                mDirtyFlags |= 0x0008L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int variableIndex, Object query, int variableChanged) {
        // The index is the slot passed to updateLiveDataRegistration in executeBindings: 0 is the
        // mic index, 1 the pk info, 2 the online count and 3 the mic state text. A mismatch would
        // mark the wrong bit, and the unchecked casts rely on each slot holding that type.
        if (variableIndex == 0) {
            return onChangeMicIndex((MutableLiveData<Integer>) query, variableChanged);
        } else if (variableIndex == 1) {
            return onChangePkInfo((MutableLiveData<RoomPkInfoBean>) query, variableChanged);
        } else if (variableIndex == 2) {
            return onChangeUid((MutableLiveData<Long>) query, variableChanged);
        } else if (variableIndex == 3) {
            return onChangeMicStateText((MutableLiveData<String>) query, variableChanged);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is the literal id of the room view model variable. Returning false reports that the
        // id is neither of this layout's two variables.
        if (30 == variableId) {
            setRoomViewModel((RoomMainViewModel) variable);
        } else if (BR.click == variableId) {
            setPkEventHandler((PkEventHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPkEventHandler(PkEventHandler pkEventHandler) {
        this.pkEventHandler = pkEventHandler;
        synchronized (this) {
            // No block in executeBindings tests 0x20, so a new handler changes no view; onClick
            // reads the field at tap time instead.
            mDirtyFlags |= 0x0020L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setRoomViewModel(RoomMainViewModel roomViewModel) {
        this.roomViewModel = roomViewModel;
        synchronized (this) {
            // 0x10 is part of every data mask, so a new model recomputes all values and
            // re-registers all four LiveData observers.
            mDirtyFlags |= 0x0010L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null) {
                    pkEventHandler.onCancelClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RoomMainViewModel roomViewModel = this.roomViewModel;
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null && roomViewModel != null) {
                    // Reads the current pk info at tap time rather than a bound value. If the
                    // model, its LiveData or the value is null, the tap does nothing; otherwise
                    // the creator uid goes to onSelectUser.
                    LiveData roomViewModelPkInfo = roomViewModel.getPkInfo();
                    if (roomViewModelPkInfo != null) {
                        RoomPkInfoBean roomViewModelPkInfoGet = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                        if (roomViewModelPkInfoGet != null) {
                            pkEventHandler.onSelectUser(roomViewModelPkInfoGet.getCreatorUid());
                        }
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RoomMainViewModel roomViewModel = this.roomViewModel;
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null && roomViewModel != null) {
                    // Same pattern as case 2, but the receiver uid goes to onSelectUserById.
                    LiveData roomViewModelPkInfo = roomViewModel.getPkInfo();
                    if (roomViewModelPkInfo != null) {
                        RoomPkInfoBean roomViewModelPkInfoGet = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                        if (roomViewModelPkInfoGet != null) {
                            pkEventHandler.onSelectUserById(roomViewModelPkInfoGet.getReceiverUid());
                        }
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null) {
                    pkEventHandler.onCloseClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null) {
                    pkEventHandler.onCancelClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                PkEventHandler pkEventHandler = this.pkEventHandler;
                if (pkEventHandler != null) {
                    pkEventHandler.onCancelPkClick();
                }
                break;
            }
            default:
                break;
        }
    }

    // 脏标记：0x01 getMicIndex()，0x02 getPkInfo()，0x04 getOnlineCount()，0x08 getMicStateText()，
    // 0x10 roomViewModel，0x20 pkEventHandler，0x40 全部重绑
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flags and clears them under the lock. Bits set by a change
        // during this pass then survive and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RoomMainViewModel roomViewModel = this.roomViewModel;
        String creatorHeadwearUrl;
        boolean creatorVggUrlNull;
        boolean receiverVggUrlNull;
        boolean receiverNickNotNull;
        String creatorScoreText;
        String receiverAvatar;
        String creatorAvatar;
        String pkActionText;
        boolean creatorUidMatches;
        String receiverVggUrl;
        int micIndex;
        String creatorVggUrl;
        String creatorNick;
        String receiverScoreText;
        String receiverIdText;
        String receiverHeadwearUrl;
        String receiverNick;
        boolean receiverNickNull;
        String creatorIdText;
        String micStateText;

        // 0x5f is the union of every bit except 0x20. With none of them set, all locals take the
        // defaults in the final else.
        if ((dirtyFlags & 0x005fL) != 0L) {
            // The action text comes from a plain getter, not LiveData, so it is re-read only when
            // the model is replaced or everything rebinds.
            if ((dirtyFlags & 0x0050L) != 0L && roomViewModel != null) {
                pkActionText = roomViewModel.getPkActionText();
            } else {
                pkActionText = null;
            }

            long micIndexDirty = dirtyFlags & 0x0053L;
            if (micIndexDirty != 0L) {
                LiveData roomViewModelMicIndex;
                if (roomViewModel != null) {
                    roomViewModelMicIndex = roomViewModel.getMicIndex();
                } else {
                    roomViewModelMicIndex = null;
                }
                // Moves the slot 0 observer to the current LiveData, or drops it on null, so a
                // replaced model stops feeding this binding.
                updateLiveDataRegistration(0, roomViewModelMicIndex);
                // safeUnbox turns a null Integer into 0, so a missing index binds as 0.
                micIndex = ViewDataBinding.safeUnbox(
                        roomViewModelMicIndex != null ? (Integer) roomViewModelMicIndex.getValue() : null);
            } else {
                micIndex = 0;
            }

            long creatorUid;
            // 0x57 also covers the mic index and uid bits, because the scores and the creator uid
            // computed here feed the energy view and the close text.
            if ((dirtyFlags & 0x0057L) != 0L) {
                LiveData roomViewModelPkInfo;
                if (roomViewModel != null) {
                    roomViewModelPkInfo = roomViewModel.getPkInfo();
                } else {
                    roomViewModelPkInfo = null;
                }
                updateLiveDataRegistration(1, roomViewModelPkInfo);
                RoomPkInfoBean roomViewModelPkInfoGet;
                if (roomViewModelPkInfo != null) {
                    roomViewModelPkInfoGet = (RoomPkInfoBean) roomViewModelPkInfo.getValue();
                } else {
                    roomViewModelPkInfoGet = null;
                }

                // The texts, image urls and visibility flags change only with the pk info or the
                // model. With no pk info, all the strings are null.
                if ((dirtyFlags & 0x0052L) != 0L) {
                    String creatorErBanNo;
                    String receiverErBanNo;
                    if (roomViewModelPkInfoGet != null) {
                        creatorHeadwearUrl = roomViewModelPkInfoGet.getCreatorHeadwearUrl();
                        creatorErBanNo = roomViewModelPkInfoGet.getCreatorErBanNo();
                        receiverErBanNo = roomViewModelPkInfoGet.getReceiverErBanNo();
                        receiverAvatar = roomViewModelPkInfoGet.getReceiverAvatar();
                        creatorVggUrl = roomViewModelPkInfoGet.getCreatorVggUrl();
                        receiverVggUrl = roomViewModelPkInfoGet.getReceiverVggUrl();
                        creatorAvatar = roomViewModelPkInfoGet.getCreatorAvatar();
                        receiverHeadwearUrl = roomViewModelPkInfoGet.getReceiverHeadwearUrl();
                        creatorNick = roomViewModelPkInfoGet.getCreatorNick();
                        receiverNick = roomViewModelPkInfoGet.getReceiverNick();
                    } else {
                        receiverErBanNo = null;
                        creatorErBanNo = null;
                        creatorHeadwearUrl = null;
                        receiverAvatar = null;
                        creatorVggUrl = null;
                        receiverVggUrl = null;
                        creatorAvatar = null;
                        receiverHeadwearUrl = null;
                        creatorNick = null;
                        receiverNick = null;
                    }
                    // A null number still concatenates, so with no pk info both labels read
                    // "ID:null".
                    creatorIdText = "ID:" + creatorErBanNo;
                    receiverIdText = "ID:" + receiverErBanNo;
                    // Headwear images are shown only when there is no vgg url, and the receiver
                    // nick decides which right-hand layout shows.
                    creatorVggUrlNull = creatorVggUrl == null;
                    receiverVggUrlNull = receiverVggUrl == null;
                    receiverNickNotNull = receiverNick != null;
                    receiverNickNull = receiverNick == null;
                } else {
                    receiverIdText = null;
                    creatorIdText = null;
                    creatorVggUrlNull = false;
                    creatorHeadwearUrl = null;
                    receiverVggUrlNull = false;
                    receiverNickNotNull = false;
                    receiverAvatar = null;
                    creatorVggUrl = null;
                    receiverVggUrl = null;
                    creatorAvatar = null;
                    receiverHeadwearUrl = null;
                    creatorNick = null;
                    receiverNick = null;
                    receiverNickNull = false;
                }

                // The creator uid is kept for the online-count comparison below and is 0 when
                // there is no pk info.
                creatorUid = (dirtyFlags & 0x0056L) != 0L && roomViewModelPkInfoGet != null
                        ? roomViewModelPkInfoGet.getCreatorUid() : 0L;

                // Scores are recomputed whenever the mic index or the pk info changes, because the
                // energy view takes both.
                if (micIndexDirty != 0L) {
                    float creatorScore = 0.0F;
                    float receiverScore;
                    if (roomViewModelPkInfoGet != null) {
                        creatorScore = roomViewModelPkInfoGet.getCreatorScore();
                        receiverScore = roomViewModelPkInfoGet.getReceiverScore();
                    } else {
                        receiverScore = 0.0F;
                    }
                    // Float concatenation keeps a decimal, so a score of 12 becomes "12.0" and a
                    // missing score "0.0".
                    creatorScoreText = "" + creatorScore;
                    receiverScoreText = "" + receiverScore;
                } else {
                    creatorScoreText = null;
                    receiverScoreText = null;
                }
            } else {
                // These are defaults only: each view block below tests a mask contained in the one
                // that computed its values, so these never reach a view.
                creatorScoreText = null;
                receiverScoreText = null;
                receiverIdText = null;
                creatorIdText = null;
                creatorVggUrlNull = false;
                creatorHeadwearUrl = null;
                receiverVggUrlNull = false;
                receiverNickNotNull = false;
                receiverAvatar = null;
                creatorVggUrl = null;
                receiverVggUrl = null;
                creatorAvatar = null;
                receiverHeadwearUrl = null;
                creatorNick = null;
                receiverNick = null;
                receiverNickNull = false;
                creatorUid = 0L;
            }

            if ((dirtyFlags & 0x0056L) != 0L) {
                LiveData roomViewModelOnlineCount;
                if (roomViewModel != null) {
                    roomViewModelOnlineCount = roomViewModel.getOnlineCount();
                } else {
                    roomViewModelOnlineCount = null;
                }
                updateLiveDataRegistration(2, roomViewModelOnlineCount);
                // Compares against the online count, with null unboxed to 0. For example, with no
                // pk info (uid 0) and a null count, both sides are 0 and the close text shows.
                creatorUidMatches = creatorUid == ViewDataBinding.safeUnbox(
                        roomViewModelOnlineCount != null ? (Long) roomViewModelOnlineCount.getValue() : null);
            } else {
                creatorUidMatches = false;
            }

            if ((dirtyFlags & 0x0058L) != 0L) {
                LiveData roomViewModelMicStateText;
                if (roomViewModel != null) {
                    roomViewModelMicStateText = roomViewModel.getMicStateText();
                } else {
                    roomViewModelMicStateText = null;
                }
                updateLiveDataRegistration(3, roomViewModelMicStateText);
                if (roomViewModelMicStateText != null) {
                    // The cast assumes slot 3's LiveData holds a String.
                    micStateText = (String) roomViewModelMicStateText.getValue();
                } else {
                    micStateText = null;
                }
            } else {
                micStateText = null;
            }
        } else {
            creatorVggUrl = null;
            creatorScoreText = null;
            receiverHeadwearUrl = null;
            receiverVggUrl = null;
            creatorAvatar = null;
            receiverNickNull = false;
            creatorIdText = null;
            creatorNick = null;
            creatorVggUrlNull = false;
            receiverAvatar = null;
            creatorHeadwearUrl = null;
            receiverVggUrlNull = false;
            receiverNickNotNull = false;
            micStateText = null;
            creatorUidMatches = false;
            receiverScoreText = null;
            micIndex = 0;
            pkActionText = null;
            receiverNick = null;
            receiverIdText = null;
        }

        // Here receiverNickNotNull shows the receiver group and right frame, while
        // receiverNickNull shows the right avatar frame, so only one of them is visible after a
        // pass. The left score is also set here, since 0x52 lies inside 0x53, where the scores
        // were computed.
        if ((dirtyFlags & 0x0052L) != 0L) {
            SvgaBinder.loadSvga(this.mReceiverVggView, receiverVggUrl, null, 0, 0);
            ViewBindings.setVisibleOrGone(mReceiverGroup, receiverNickNotNull);
            ImageBinder.loadImage(mWaitingAvatar, creatorAvatar);
            ImageBinder.loadImage(mCreatorAvatar, creatorAvatar);
            ImageBinder.loadImage(mReceiverAvatar, receiverAvatar);
            ViewBindings.setVisibleOrGone(mRightFrame, receiverNickNotNull);
            ImageBinder.loadPlainImage(mRightHeadwear, receiverHeadwearUrl);
            ViewBindings.setVisibleOrGone(mRightHeadwear, receiverVggUrlNull);
            ViewBindings.setVisibleOrGone(mRightAvatarFrame, receiverNickNull);
            SvgaBinder.loadSvga(mLeftVggView, creatorVggUrl, null, 0, 0);
            ImageBinder.loadPlainImage(mLeftHeadwear, creatorHeadwearUrl);
            ViewBindings.setVisibleOrGone(mLeftHeadwear, creatorVggUrlNull);
            TextViewBindingAdapter.setText(mLeftScore, creatorScoreText);
            SvgaBinder.loadSvga(mRightVggView, creatorVggUrl, null, 0, 0);
            ImageBinder.loadPlainImage(mRightHeadwearIcon, creatorHeadwearUrl);
            ViewBindings.setVisibleOrGone(mRightHeadwearIcon, creatorVggUrlNull);
            TextViewBindingAdapter.setText(mWaitingNick, creatorNick);
            TextViewBindingAdapter.setText(mCreatorId, creatorIdText);
            TextViewBindingAdapter.setText(mCreatorNick, creatorNick);
            TextViewBindingAdapter.setText(mReceiverId, receiverIdText);
            TextViewBindingAdapter.setText(mReceiverNick, receiverNick);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x0040L) != 0L) {
            this.mCancelIcon.setOnClickListener(mClickListener3);
            this.mRightNick.setOnClickListener(mClickListener4);
            mRightAvatarIcon.setOnClickListener(mClickListener1);
            mLeftNick.setOnClickListener(mClickListener2);
            mRightScore.setOnClickListener(mClickListener5);
            this.mCloseText.setOnClickListener(mClickListener6);
        }
        if ((dirtyFlags & 0x0050L) != 0L) {
            TextViewBindingAdapter.setText(mLeftNick, pkActionText);
        }
        if ((dirtyFlags & 0x0053L) != 0L) {
            // The energy view takes the mic index and both score strings together.
            PkEnergyBinder.bindEnergy(this.mEnergyView, micIndex, creatorScoreText, receiverScoreText);
        }
        if ((dirtyFlags & 0x0056L) != 0L) {
            // The close text is visible only when the creator uid equals the observed count value.
            ViewBindings.setVisibleOrGone(this.mCloseText, creatorUidMatches);
        }
        if ((dirtyFlags & 0x0058L) != 0L) {
            // The same mic state text goes to both status views.
            TextViewBindingAdapter.setText(mStatusText, micStateText);
            TextViewBindingAdapter.setText(mWaitingStatusText, micStateText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts, including 0x20, which executeBindings never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone is enough: every mask tested in
            // executeBindings contains it.
            mDirtyFlags = 0x0040L;
        }
        requestRebind();
    }
}
