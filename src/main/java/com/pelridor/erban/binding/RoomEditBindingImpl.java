/*
 * Binds a room-editing screen's views to a RoomEditViewModel, a PopupViewModel and two list
 * adapters, using a bit mask so only changed parts are redrawn. Setters and LiveData change
 * callbacks set bits under the object lock, and requestRebind schedules executeBindings. That
 * method takes the mask, re-reads and re-registers each LiveData whose bits are set, then pushes
 * values into text views, an image and two RecyclerViews. Four inverse listeners send user edits
 * from editable text views back into the view model's LiveData. The constructor's invalidateAll
 * forces the first full pass, which is also the pass that attaches those listeners.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.zalbevia.home.TabInfo;
import com.velnonex.live.activity.viewmodel.PopupViewModel;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.data.bean.room.RoomSettingItemBean;
import com.velnonex.live.room.menu.PopupState;
import com.velnonex.live.state.tab.TabState;
import com.velnonex.live.ui.page.roomEdit.RoomEditViewModel;

import java.util.List;

public class RoomEditBindingImpl extends RoomEditBinding {

    /**
     * This layout has no included layouts, so mapBindings gets null here and resolves only this
     * layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots 11 to 29 of the bindings array. Slots 0 to 10 have no entry here;
     * they are the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bound views held only by this class. reminderText shows the cover-hint LiveData, nameEdit is
     * two-way bound to the desc-count LiveData, and coverImage loads the string from getToast.
     */
    private final ImageView coverImage;

    private final TextView nameEdit;

    private final FrameLayout rootLayout;

    private final TextView reminderText;

    static {
        // Every index here must stay below the 30 passed to mapBindings and must match the cast
        // position used in the private constructor.
        sViewsWithIds.put(R.id.dtv_room_edit_top, 11);
        sViewsWithIds.put(R.id.iv_room_edit_back, 12);
        sViewsWithIds.put(R.id.lay_room_cover_img, 13);
        sViewsWithIds.put(R.id.iv_re_cover, 14);
        sViewsWithIds.put(R.id.lay_line1, 15);
        sViewsWithIds.put(R.id.tv_room_name, 16);
        sViewsWithIds.put(R.id.tv_room_notice, 17);
        sViewsWithIds.put(R.id.lay_room_reminder, 18);
        sViewsWithIds.put(R.id.tv_room_reminder, 19);
        sViewsWithIds.put(R.id.lay_room_theme, 20);
        sViewsWithIds.put(R.id.tv_room_theme, 21);
        sViewsWithIds.put(R.id.iv_theme_setting, 22);
        sViewsWithIds.put(R.id.lay_room_mode, 23);
        sViewsWithIds.put(R.id.tv_room_mode, 24);
        sViewsWithIds.put(R.id.iv_room_mode_tips, 25);
        sViewsWithIds.put(R.id.tv_room_type, 26);
        sViewsWithIds.put(R.id.cl_room_mode, 27);
        sViewsWithIds.put(R.id.dtv_room_mode_bg, 28);
        sViewsWithIds.put(R.id.tv_room_mode_select, 29);
    }

    /**
     * Bit layout: 0x1 through 0x200 are the LiveData registered at local ids 0 to 9 (bit = 1 <<
     * id). 0x400 marks the RoomEditViewModel, 0x800 the PopupViewModel, 0x1000 and 0x2000 the top
     * and bottom adapters, and 0x4000 a full invalidation. The constructor's invalidateAll
     * replaces the starting value before any pass runs. Every read and write happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Copies the current text of etName into roomEdit.getHint() each time the user edits it. It
     * reads mRoomEdit at change time, so it follows whichever view model is currently set, and it
     * does nothing while that model or its LiveData is null.
     */
    private InverseBindingListener avatarListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textVal = TextViewBindingAdapter.getTextString(etName);
                    RoomEditViewModel roomEdit = mRoomEdit;
                    boolean roomNameJavaLangObjectNull = (roomEdit) != (null);
                    if (roomNameJavaLangObjectNull) {
                        MutableLiveData<String> roomNameVal = roomEdit.getHint();
                        boolean roomNameRoomNameJavaLangObjectNull =
                                (roomNameVal) != (null);
                        if (roomNameRoomNameJavaLangObjectNull) {
                            // setValue, not postValue, is used, so this relies on text-change
                            // callbacks arriving on the main thread. The write makes slot 1 fire
                            // and etName is set from the same LiveData, but setText leaves the
                            // view alone when the text is unchanged, so the round trip does not
                            // loop.
                            roomNameVal.setValue(textVal);
                        }
                    }
                }
            };
    /**
     * Two-way partner of the forward binding at 0x4420: edits in etDescription go into
     * getWarning(), the same LiveData that fills etDescription, with the same null checks as
     * avatarListener.
     */
    private InverseBindingListener coverListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textVal = TextViewBindingAdapter.getTextString(etDescription);
                    RoomEditViewModel roomEdit = mRoomEdit;
                    boolean roomEditDescriptionJavaLangObjectNull =
                            (roomEdit) != (null);
                    if (roomEditDescriptionJavaLangObjectNull) {
                        MutableLiveData<String> descriptionVal = roomEdit.getWarning();
                        boolean descriptionDescriptionJavaLangObjectNull =
                                (descriptionVal) != (null);
                        if (descriptionDescriptionJavaLangObjectNull) {
                            descriptionVal.setValue(textVal);
                        }
                    }
                }
            };
    /**
     * Edits in nameEdit are written to getDescCount(), which slot 4 reads back into nameEdit.
     * Nothing happens while the view model or the LiveData is null.
     */
    private InverseBindingListener nameListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textVal = TextViewBindingAdapter.getTextString(nameEdit);
                    RoomEditViewModel roomEdit = mRoomEdit;
                    boolean roomEditAbilityTagTempJavaLangObjectNull =
                            (roomEdit) != (null);
                    if (roomEditAbilityTagTempJavaLangObjectNull) {
                        MutableLiveData<String> abilityTagTempVal = roomEdit.getDescCount();
                        boolean abilityAbilityTagTempJavaLangObjectNull =
                                (abilityTagTempVal) != (null);
                        if (abilityAbilityTagTempJavaLangObjectNull) {
                            abilityTagTempVal.setValue(textVal);
                        }
                    }
                }
            };
    /**
     * Edits in etContent are written to getAnnouncementHint(), the LiveData behind slot 6 that
     * also sets etContent's text.
     */
    private InverseBindingListener noticeListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    String textVal = TextViewBindingAdapter.getTextString(etContent);
                    RoomEditViewModel roomEdit = mRoomEdit;
                    boolean roomEditAbilityJavaLangObjectNull = (roomEdit) != (null);
                    if (roomEditAbilityJavaLangObjectNull) {
                        MutableLiveData<String> abilityAnnouncementVal = roomEdit.getAnnouncementHint();
                        boolean abilityAnnouncementJavaLangObjectNull =
                                (abilityAnnouncementVal) != (null);
                        if (abilityAnnouncementJavaLangObjectNull) {
                            abilityAnnouncementVal.setValue(textVal);
                        }
                    }
                }
            };

    /**
     * mapBindings walks the view tree under root once and fills a 30-slot array, taking slots 0 to
     * 10 from layout tags and 11 to 29 from sViewsWithIds.
     */
    public RoomEditBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * A local field count of 10 reserves observer slots 0 to 9, the exact ids later passed to
     * updateLiveDataRegistration. The casts must follow the superclass constructor's parameter
     * order, so reordering a slot here moves a view into a different field.
     */
    private RoomEditBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 10
                , (ConstraintLayout) bindings[27]
                , (ImageView) bindings[11]
                , (DrawableTextView) bindings[28]
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (ImageView) bindings[14]
                , (ImageView) bindings[12]
                , (ImageView) bindings[25]
                , (ImageView) bindings[22]
                , (View) bindings[15]
                , (RelativeLayout) bindings[13]
                , (ConstraintLayout) bindings[23]
                , (ConstraintLayout) bindings[18]
                , (ConstraintLayout) bindings[20]
                , (EditText) bindings[1]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[24]
                , (TextView) bindings[29]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[6]
                , (TextView) bindings[21]
                , (TextView) bindings[26]);
        // Clearing the tags removes the markers mapBindings used to find these views, leaving the
        // tag free for other code.
        this.etName.setTag(null);
        this.etDescription.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reminderText = (TextView) bindings[2];
        this.reminderText.setTag(null);
        this.nameEdit = (TextView) bindings[4];
        this.nameEdit.setTag(null);
        this.coverImage = (ImageView) bindings[7];
        this.coverImage.setTag(null);
        this.etContent.setTag(null);
        this.rvFirst.setTag(null);
        this.rvSecond.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTime.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from the view.
        setRootTag(root);
        // Sets the 0x4000 bit and schedules the first executeBindings, which fills every view and
        // attaches the four text watchers.
        invalidateAll();
    }

    /**
     * Called by the library when a LiveData registered at a local id changes; returning true makes
     * it request a rebind. Example: the getTitle LiveData sits at id 9, so a change lands in case
     * 9 and sets 0x200. The next pass then matches only the 0x4600 test and updates tvTitle alone.
     * Any unknown id returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int bindingLocalFieldId, Object bindingObject,
            int bindingRealFieldId) {
        switch (bindingLocalFieldId) {
            case 0:
                return onChangeRoomCover((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 1:
                return onChangeRoomName((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 2:
                return onChangeRoomNotes((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 3:
                return onChangeRoomNotice((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 4:
                return onChangeRoomMode((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 5:
                return onChangeRoomSubtitle((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 6:
                return onChangeRoomTheme((MutableLiveData<String>) bindingObject, bindingRealFieldId);
            case 7:
                return onChangeRoomMemberList((MutableLiveData<List<RoomSettingItemBean>>) bindingObject, bindingRealFieldId);
            case 8:
                return onChangeRoomTabs((MutableLiveData<List<TabInfo>>) bindingObject, bindingRealFieldId);
            case 9:
                return onChangeRoomReminder((MutableLiveData<String>) bindingObject, bindingRealFieldId);
        }
        return false;
    }

    /**
     * A real field id of 0 means the whole value changed, which is how a LiveData change is
     * reported. Any other id returns false and leaves the mask untouched. The nine helpers below
     * follow the same rule and differ only in the bit they set.
     */
    private boolean onChangeRoomCover(MutableLiveData<String> ViewModelRoomCover,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomName(MutableLiveData<String> ViewModelRoomName,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomNotes(MutableLiveData<String> ViewModelRoomNotes,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomNotice(MutableLiveData<String> ViewModelRoomNotice,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomMode(MutableLiveData<String> ViewModelRoomMode,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomSubtitle(MutableLiveData<String> ViewModelRoomSubtitle,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomTheme(MutableLiveData<String> ViewModelRoomTheme,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomMemberList(
            MutableLiveData<List<RoomSettingItemBean>> ViewModelRoomMemberList,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomTabs(MutableLiveData<List<TabInfo>> ViewModelRoomTabs,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRoomReminder(MutableLiveData<String> ViewModelRoomReminder,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * An unknown id returns false without storing anything, telling the caller this layout has no
     * such variable. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setViewModel((RoomEditViewModel) variable);
        } else if (23 == variableId) {
            setModeBean((PopupViewModel) variable);
        } else if (BR.adapter == variableId) {
            setTopAdapter((ListAdapter) variable);
        } else if (27 == variableId) {
            setBottomAdapter((ListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The adapter is used for rvSecond. Bit 0x1000 is part of the 0x5880 mask, so the next pass
     * rebinds rvSecond with the current member list and touches no other view.
     */
    public void setTopAdapter(ListAdapter topAdapter) {
        this.mListAdapterTwo = topAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Stores the PopupViewModel in mViewModel and sets 0x800, which lies only in the 0x5880 mask.
     * The next pass therefore fetches getPopupState().getItems() from the new model, moves the
     * slot-7 registration to it and rebinds rvSecond.
     */
    public void setModeBean(PopupViewModel modeBean) {
        this.mViewModel = modeBean;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in the outer 0x677f test and in the 0x6500 mask. Setting a new bottom adapter
     * therefore re-reads the tab list and rebinds rvFirst, while every other view is skipped.
     */
    public void setBottomAdapter(ListAdapter bottomAdapter) {
        this.mListAdapterOne = bottomAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in all nine masks that read from this model. Swapping the model re-fetches and
     * re-registers the LiveData at ids 0 to 6, 8 and 9, so the old model's LiveData stop
     * triggering rebinds. The text watchers are not reattached; they read mRoomEdit when they
     * fire.
     */
    public void setViewModel(RoomEditViewModel viewModel) {
        this.mRoomEdit = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * The mask is copied and zeroed inside the lock. A change that arrives while views are being
     * written sets fresh bits for the next pass instead of being cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each field is read once, so a setter running mid-pass cannot mix two objects within one
        // pass.
        RoomEditViewModel roomEdit = mRoomEdit;
        PopupViewModel modeBean = mViewModel;
        ListAdapter topAdapter = mListAdapterTwo;
        ListAdapter bottomAdapter = mListAdapterOne;
        String reminderValue;
        String hintValue;
        List tabList;
        String coverUrl;
        String descCountValue;
        String warningValue;
        String announcementHintValue;
        String titleValue;
        String timeValue;
        // 0x677f covers every bit that needs roomEdit data (0x1 to 0x40, 0x100, 0x200, 0x400,
        // 0x2000 and 0x4000). Example: if only 0x80 is set, this test fails and every value below
        // is null. The view setters then skip all of them, because none of their masks contain
        // 0x80, so those nulls never reach a view.
        if ((dirtyFlags & 0x677fL) != 0L) {
            if ((dirtyFlags & 0x4401L) != 0L) {
                LiveData reminderData;
                if (roomEdit != null) {
                    reminderData = roomEdit.getCoverHint();
                } else {
                    reminderData = null;
                }
                // Moves slot 0's observer to the current LiveData. Passing null drops the previous
                // observation, so a cleared view model leaves no stale callbacks.
                updateLiveDataRegistration(0, reminderData);
                if (reminderData != null) {
                    reminderValue = (String) reminderData.getValue();
                } else {
                    reminderValue = null;
                }
            } else {
                reminderValue = null;
            }
            if ((dirtyFlags & 0x4402L) != 0L) {
                LiveData hintData;
                if (roomEdit != null) {
                    hintData = roomEdit.getHint();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(1, hintData);
                if (hintData != null) {
                    hintValue = (String) hintData.getValue();
                } else {
                    hintValue = null;
                }
            } else {
                hintValue = null;
            }
            // The tab list is reached through getTabState(). If either the model or the TabState
            // is null, slot 8 is unregistered and rvFirst receives a null list.
            if ((dirtyFlags & 0x6500L) != 0L) {
                TabState tabState;
                if (roomEdit != null) {
                    tabState = roomEdit.getTabState();
                } else {
                    tabState = null;
                }
                LiveData tabData;
                if (tabState != null) {
                    tabData = tabState.getTabList();
                } else {
                    tabData = null;
                }
                updateLiveDataRegistration(8, tabData);
                if (tabData != null) {
                    tabList = (List) tabData.getValue();
                } else {
                    tabList = null;
                }
            } else {
                tabList = null;
            }
            if ((dirtyFlags & 0x4404L) != 0L) {
                LiveData timeData;
                if (roomEdit != null) {
                    timeData = roomEdit.getCreateText();
                } else {
                    timeData = null;
                }
                updateLiveDataRegistration(2, timeData);
                if (timeData != null) {
                    timeValue = (String) timeData.getValue();
                } else {
                    timeValue = null;
                }
            } else {
                timeValue = null;
            }
            if ((dirtyFlags & 0x4408L) != 0L) {
                LiveData coverData;
                if (roomEdit != null) {
                    coverData = roomEdit.getToast();
                } else {
                    coverData = null;
                }
                updateLiveDataRegistration(3, coverData);
                if (coverData != null) {
                    coverUrl = (String) coverData.getValue();
                } else {
                    coverUrl = null;
                }
            } else {
                coverUrl = null;
            }
            if ((dirtyFlags & 0x4410L) != 0L) {
                LiveData descCountData;
                if (roomEdit != null) {
                    descCountData = roomEdit.getDescCount();
                } else {
                    descCountData = null;
                }
                updateLiveDataRegistration(4, descCountData);
                if (descCountData != null) {
                    descCountValue = (String) descCountData.getValue();
                } else {
                    descCountValue = null;
                }
            } else {
                descCountValue = null;
            }
            if ((dirtyFlags & 0x4420L) != 0L) {
                LiveData warningData;
                if (roomEdit != null) {
                    warningData = roomEdit.getWarning();
                } else {
                    warningData = null;
                }
                updateLiveDataRegistration(5, warningData);
                if (warningData != null) {
                    warningValue = (String) warningData.getValue();
                } else {
                    warningValue = null;
                }
            } else {
                warningValue = null;
            }
            if ((dirtyFlags & 0x4440L) != 0L) {
                LiveData announcementHintData;
                if (roomEdit != null) {
                    announcementHintData = roomEdit.getAnnouncementHint();
                } else {
                    announcementHintData = null;
                }
                updateLiveDataRegistration(6, announcementHintData);
                if (announcementHintData != null) {
                    announcementHintValue = (String) announcementHintData.getValue();
                } else {
                    announcementHintValue = null;
                }
            } else {
                announcementHintValue = null;
            }
            if ((dirtyFlags & 0x4600L) != 0L) {
                LiveData titleData;
                if (roomEdit != null) {
                    titleData = roomEdit.getTitle();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(9, titleData);
                if (titleData != null) {
                    titleValue = (String) titleData.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
        } else {
            titleValue = null;
            warningValue = null;
            announcementHintValue = null;
            reminderValue = null;
            hintValue = null;
            tabList = null;
            timeValue = null;
            coverUrl = null;
            descCountValue = null;
        }
        // 0x5880 is made of the member list (0x80), the PopupViewModel (0x800), the top adapter
        // (0x1000) and full invalidation (0x4000). This block depends on modeBean rather than
        // roomEdit, which is why it sits outside the outer test.
        long memberListFlags = 0x5880L & dirtyFlags;
        List memberList;
        if (memberListFlags != 0L) {
            PopupState popupState;
            if (modeBean != null) {
                popupState = modeBean.getPopupState();
            } else {
                popupState = null;
            }
            LiveData memberData;
            if (popupState != null) {
                memberData = popupState.getItems();
            } else {
                memberData = null;
            }
            updateLiveDataRegistration(7, memberData);
            if (memberData != null) {
                memberList = (List) memberData.getValue();
            } else {
                memberList = null;
            }
        } else {
            memberList = null;
        }
        // Uses the same mask as the tab-list fetch, so rvFirst is rebound exactly when its list or
        // adapter may have changed.
        long tabListFlags = dirtyFlags & 0x6500L;

        // Each setter below repeats the mask that filled its value, so a view is written only when
        // its value was freshly read in this pass.
        if ((dirtyFlags & 0x4402L) != 0L) {
            TextViewBindingAdapter.setText(this.etName, hintValue);
        }
        // The watchers are attached only on a full invalidation (0x4000), so they are wired once
        // per invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, this.avatarListener);
            TextViewBindingAdapter.setTextWatcher(this.etDescription, null, null, null, this.coverListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.nameListener);
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, this.noticeListener);
        }
        if ((dirtyFlags & 0x4420L) != 0L) {
            TextViewBindingAdapter.setText(this.etDescription, warningValue);
        }
        if ((dirtyFlags & 0x4401L) != 0L) {
            TextViewBindingAdapter.setText(this.reminderText, reminderValue);
        }
        if ((dirtyFlags & 0x4410L) != 0L) {
            TextViewBindingAdapter.setText(this.nameEdit, descCountValue);
        }
        if ((dirtyFlags & 0x4408L) != 0L) {
            // Loads coverUrl into coverImage, passing R.drawable.bg_live_room for both drawable
            // arguments. A null URL is passed through unchanged.
            ImageBinder.showImage(this.coverImage, coverUrl, R.drawable.bg_live_room, R.drawable.bg_live_room, 0);
        }
        if ((dirtyFlags & 0x4440L) != 0L) {
            TextViewBindingAdapter.setText(this.etContent, announcementHintValue);
        }
        // rvFirst is bound with the bottom adapter and the tab list, and rvSecond with the top
        // adapter and the member list. Each is rebound only when its own mask matched.
        if (tabListFlags != 0L) {
            RecyclerViewBindings.bindList(this.rvFirst, bottomAdapter, tabList, false, false);
        }
        if (memberListFlags != 0L) {
            RecyclerViewBindings.bindList(this.rvSecond, topAdapter, memberList, false, false);
        }
        if ((dirtyFlags & 0x4600L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, titleValue);
        }
        if ((dirtyFlags & 0x4404L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTime, timeValue);
        }
    }

    /**
     * Any nonzero bit counts as pending, including a full invalidation that has not run yet.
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

    /**
     * Assigns the mask rather than OR-ing into it. 0x4000 is contained in every mask in
     * executeBindings, so dropping the other bits loses no update: the next pass re-reads and
     * redraws everything.
     */
    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }
}
