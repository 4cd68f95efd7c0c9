/*
 * Binds an activity-details screen to a HomeViewModel, a SupporterAdapter and a click handler
 * through Android data binding. The setters and three LiveData observers (total count, supporter
 * list, feed) each OR one bit into dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, and refreshes only the views whose mask overlaps them. The
 * feed's activity fills the images and texts, the handler formats the start time, and the list
 * reaches the RecyclerView with the adapter. Clicks on four views come back through onClick, which
 * forwards each one to the handler when a handler is set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.erban.BR;
import com.vellador.xxm.ui.shape.ShapeBindingAdapter;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.RecyclerViewBindings;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.velnonex.live.ui.page.home.find.adapter.SupporterAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import java.util.List;

public class ActivityDetailsBindingImpl extends ActivityDetailsBinding implements ClickListenerImpl.ClickHandler {

    /**
     * No included layouts are declared, so mapBindings finds every view from its tag or from
     * viewIdMap alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views with no binding expression are found by id, and each entry gives their slot in the
     * bindings array, 15 to 19. Tagged views fill slots 0 to 14, with the root in slot 0.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_footprint_title, 15);
        viewIdMap.put(R.id.iv_subscription, 16);
        viewIdMap.put(R.id.ll_bottom_btn, 17);
        viewIdMap.put(R.id.loading_progress, 18);
        viewIdMap.put(R.id.vs_error_or_no_data_container, 19);
    }

    private final View.OnClickListener cancelClick;
    private final View.OnClickListener enterClick;
    private final View.OnClickListener joinClick;
    private final View.OnClickListener detailClick;

    /**
     * These views are bound only by this class; the constructor casts each one from its bindings
     * slot.
     */
    private final CustomRoundAngleImageView coverImage;
    private final TextView footprintTitle;
    private final TextView actionText;
    private final TextView subscribeText;
    private final ConstraintLayout rootLayout;
    private final TextView activityTitle;
    private final TextView numberText;
    private final TextView timeText;
    private final TextView roomTitleText;
    private final TextView remarkText;
    /**
     * Pending-update bits: 0x1 count, 0x2 list, 0x4 feed LiveData, 0x8 view model, 0x10 adapter,
     * 0x20 click handler and 0x40 full pass. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x40. Every read and write of it happens under the lock on this.
     */
    private long dirtyFlags = -1L;

    public ActivityDetailsBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a 20-slot array with one slot per tagged or id-mapped view, and the
        // private constructor then casts each slot to its view type.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, includes, viewIdMap));
    }

    private ActivityDetailsBindingImpl(@Nullable DataBindingComponent component, @NonNull View view, Object[] bindings) {
        // The 3 passed here is the number of observed local fields, matching LiveData
        // registrations 0 to 2 in executeBindings. The ViewStubProxy wraps the stub in slot 19 so
        // it can be inflated later.
        super(component, view, 3, (CustomRoundAngleImageView) bindings[3], (ImageView) bindings[16], (ImageView) bindings[2], (LinearLayout) bindings[17], (LinearLayout) bindings[10], (ProgressBar) bindings[18], (RecyclerView) bindings[12], (TextView) bindings[15], (TextView) bindings[1], new ViewStubProxy((ViewStub) bindings[19]));
        ivCover.setTag(null);
        ivBack.setTag(null);
        llContent.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        footprintTitle = (TextView) bindings[11];
        footprintTitle.setTag(null);
        actionText = (TextView) bindings[13];
        actionText.setTag(null);
        subscribeText = (TextView) bindings[14];
        subscribeText.setTag(null);
        coverImage = (CustomRoundAngleImageView) bindings[4];
        coverImage.setTag(null);
        activityTitle = (TextView) bindings[5];
        activityTitle.setTag(null);
        numberText = (TextView) bindings[6];
        numberText.setTag(null);
        timeText = (TextView) bindings[7];
        timeText.setTag(null);
        roomTitleText = (TextView) bindings[8];
        roomTitleText.setTag(null);
        remarkText = (TextView) bindings[9];
        remarkText.setTag(null);
        rvList.setTag(null);
        tvSubtitle.setTag(null);
        // Once the stub is inflated, this lets the stub's own binding be tied to this binding.
        mDataBinder.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // The id, not the field name, sets the action in onClick: 1 finish, 2
        // toggleSubscribe, 3 shareActivity, 4 joinRoom.
        cancelClick = new ClickListenerImpl(this, 4);
        enterClick = new ClickListenerImpl(this, 3);
        joinClick = new ClickListenerImpl(this, 1);
        detailClick = new ClickListenerImpl(this, 2);
        // Sets the full-pass bit 0x40, so the first executeBindings fills every view and sets the
        // click listeners and the shape background.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int i) {
        switch (localFieldId) {
            case 0:
                return onCountChanged((MutableLiveData<Integer>) object, i);
            case 1:
                return onListChanged((MutableLiveData<List<AttentionFeed.AttentionInfo2.AttentionUser>>) object, i);
            case 2:
                return onActivityChanged((MutableLiveData<AttentionFeed>) object, i);
        }
        return false;
    }

    /**
     * Only property id 0 sets the feed bit 0x4 and returns true, which tells the base binding to
     * schedule a rebind. Any other id is ignored.
     */
    private boolean onActivityChanged(MutableLiveData<AttentionFeed> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as onActivityChanged, with bit 0x2; the next pass rebinds the
     * RecyclerView.
     */
    private boolean onListChanged(MutableLiveData<List<AttentionFeed.AttentionInfo2.AttentionUser>> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule, with bit 0x1; the next pass rewrites the count text.
     */
    private boolean onCountChanged(MutableLiveData<Integer> liveData, int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (30 == variableId) {
            setViewModel((HomeViewModel) value);
        } else if (15 == variableId) {
            setAdapter((SupporterAdapter) value);
        } else if (BR.click == variableId) {
            setPresenter((ActivityDetailsActivity.ActivityClickHandler) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Stores the handler that onClick and the start-time label read. Bit 0x20 falls only inside
     * mask 0x6c, so the next pass redoes the feed block and the time text but not the list, the
     * count or the other feed views.
     */
    public void setPresenter(@Nullable ActivityDetailsActivity.ActivityClickHandler presenter) {
        mDetailsHandler = presenter;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 0x10 appears only in mask 0x5a. With flags 0x10, the next pass skips the count and the
     * feed, re-reads the supporter list and hands it to the RecyclerView with this adapter.
     */
    public void setAdapter(@Nullable SupporterAdapter adapter) {
        mActivityAdapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 0x8 is part of every data mask, so replacing the view model re-registers all three
     * LiveData slots and rebinds every data-driven view. With null, each slot is given null, the
     * count text reads "null" and the number text reads "0".
     */
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        mActivityHandler = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean viewModelNotNull2 = false;

        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ActivityDetailsActivity.ActivityClickHandler presenter = mDetailsHandler;
                        viewModelNotNull2 = (null != presenter) ? true : false;
                        if (viewModelNotNull2) {
                            presenter.joinRoom();
                        }
                    }
                } else {
                    ActivityDetailsActivity.ActivityClickHandler activeHandler = mDetailsHandler;
                    viewModelNotNull2 = (null != activeHandler) ? true : false;
                    if (viewModelNotNull2) {
                        activeHandler.shareActivity();
                    }
                }
            } else {
                ActivityDetailsActivity.ActivityClickHandler openClickHandler = mDetailsHandler;
                viewModelNotNull2 = (null != openClickHandler) ? true : false;
                if (viewModelNotNull2) {
                    openClickHandler.toggleSubscribe();
                }
            }
        } else {
            ActivityDetailsActivity.ActivityClickHandler closePresenter = mDetailsHandler;
            viewModelNotNull2 = (null != closePresenter) ? true : false;
            if (viewModelNotNull2) {
                closePresenter.finish();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long local;
        synchronized (this) {
            local = dirtyFlags;
            dirtyFlags = 0L;
        }
        HomeViewModel viewModel = mActivityHandler;
        ActivityDetailsActivity.ActivityClickHandler presenter = mDetailsHandler;
        SupporterAdapter adapter = mActivityAdapter;
        String remark = null;

        String subtitle = null;
        String countText = null;
        long startTime = 0L;

        String erbanNoText = null;
        String image = null;
        String roomTitle = null;
        String roomImage = null;
        List<AttentionFeed.AttentionInfo2.AttentionUser> listData = null;

        if ((local & 0x7fL) != 0L) {
            // Mask 0x49 covers a full pass, a view-model change or a count change. Example: a
            // count of 12 gives "12", while with no view model or no value yet, string
            // concatenation gives "null".
            if ((local & 0x49L) != 0L) {
                LiveData<Integer> count = null;
                if (viewModel != null) {
                    count = viewModel.totalCount;
                }
                // Registering on each pass keeps field 0 observing the current view model's count,
                // so a later change arrives in onFieldChange with id 0.
                updateLiveDataRegistration(0, count);
                countText = ("" + (count != null ? count.getValue() : null));
            }

            // Mask 0x5a covers a full pass, a view-model change, an adapter change or a list
            // change. listData stays null when there is no view model or no value.
            if ((local & 0x5aL) != 0L) {
                LiveData<List<AttentionFeed.AttentionInfo2.AttentionUser>> users = null;
                if (viewModel != null) {
                    users = viewModel.tagItems;
                }
                updateLiveDataRegistration(1, users);
                if (users != null) {
                    listData = users.getValue();
                }
            }

            // Mask 0x6c covers a full pass, a view-model change, a feed change or a handler
            // change. The handler bit is included because the handler formats the start time read
            // here.
            if ((local & 0x6cL) != 0L) {
                LiveData<AttentionFeed> feedData = null;
                if (viewModel != null) {
                    feedData = viewModel.bannerData;
                }
                updateLiveDataRegistration(2, feedData);
                AttentionFeed feed = null;
                if (feedData != null) {
                    feed = feedData.getValue();
                }
                AttentionFeed.ActivityInfo activity = null;
                if (feed != null) {
                    activity = feed.getActivity();
                }

                // The narrower mask 0x4c leaves out the handler bit, so a handler change alone
                // recomputes only the start time. With no activity, these texts stay null and the
                // number text becomes "0".
                if ((local & 0x4cL) != 0L) {
                    int erbanNo = 0;
                    if (activity != null) {
                        remark = activity.getRemark();
                        subtitle = activity.getTitle();
                        erbanNo = activity.getErbanNo();
                        roomImage = activity.getRoomImage();
                        image = activity.getImage();
                        roomTitle = activity.getRoomTitle();
                    }
                    erbanNoText = ("" + erbanNo);
                }
                // startTime stays 0 when the feed or its activity is missing, and that 0 is the
                // value passed to formatStartTime.
                if (activity != null) {
                    startTime = activity.getStartTime();
                }
            }
        }
        // Without a handler the label is null, and the 0x6c block below then sets that null on
        // timeText.
        String timeLabel = ((local & 0x6cL) != 0L && presenter != null) ? presenter.formatStartTime(startTime) : null;

        // ivCover gets the activity image and coverImage the room image. roomTitle goes to
        // activityTitle, and the activity's title goes to roomTitleText.
        if ((local & 0x4cL) != 0L) {
            ImageBinder.loadImageOrHide(ivCover, image, false, 0, false);
            ImageBinder.loadImageOrHide(coverImage, roomImage, false, 0, false);
            TextViewBindingAdapter.setText(activityTitle, roomTitle);
            TextViewBindingAdapter.setText(numberText, erbanNoText);
            TextViewBindingAdapter.setText(roomTitleText, subtitle);
            TextViewBindingAdapter.setText(remarkText, remark);
        }

        // 0x40 is only set by invalidateAll(), so listeners and the shape are bound once
        if ((local & 0x40L) != 0L) {
            // By their ids, these route ivBack to finish, llContent to toggleSubscribe, actionText
            // to shareActivity and subscribeText to joinRoom.
            ivBack.setOnClickListener(joinClick);
            llContent.setOnClickListener(detailClick);
            actionText.setOnClickListener(enterClick);
            subscribeText.setOnClickListener(cancelClick);
            // Every argument is a fixed literal with no bound data, so the background only needs
            // setting on the full pass.
            ShapeBindingAdapter.setShapeBackground(tvSubtitle, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -8430082, null,
                    -6272261, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0,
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
        if ((local & 0x49L) != 0L) {
            TextViewBindingAdapter.setText(footprintTitle, countText);
        }
        if ((local & 0x6cL) != 0L) {
            TextViewBindingAdapter.setText(timeText, timeLabel);
        }
        if ((local & 0x5aL) != 0L) {
            // Runs on a list, view-model or adapter change, and hands both the adapter and the
            // current list, which may be null, to RecyclerViewBindings.
            RecyclerViewBindings.bindList(rvList, adapter, listData, false, false);
        }
        // getBinding is non-null only once the stub is inflated, and its binding is then brought
        // up to date in the same pass as this one.
        if (mDataBinder.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(mDataBinder.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
