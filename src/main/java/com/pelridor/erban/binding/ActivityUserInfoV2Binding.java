/*
 * Binds the user profile screen's views to the LiveData of a MeViewModel and sends view clicks and
 * load-more events to a UserInfoActivity.ClickProxy. The constructor resolves the views from the
 * inflated layout, builds nine listeners, each keyed by a source id, and calls invalidateAll.
 * Setters and LiveData change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, reads only the LiveData whose bits are
 * set, and re-registers them under local ids 0–4 so that later changes come back through
 * onFieldChange. It then pushes the results into the views, while clicks reach onClick or
 * onLoadMore and are forwarded to the current handler.
 */
package com.pelridor.erban.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.pelridor.erban.generated.callback.FindListLoadMoreListener;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.SmartRefreshBindings;
import com.velnonex.live.binding.SvgaBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.ui.page.me.MeViewModel;
import com.velnonex.live.ui.page.me.UserInfoActivity;
import com.youth.banner.Banner;

public class ActivityUserInfoV2Binding extends UserInfoBinding implements ClickListenerImpl.ClickHandler, FindListLoadMoreListener.LoadListener {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout view ids to slots 15–48 of the bindings array; slots 0–14 are views found
	 * through their binding tags, so these indexes must match the casts in the private
	 * constructor.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.appbar_layout, 15);
		sViewsWithIds.put(R.id.collapse_layout, 16);
		sViewsWithIds.put(R.id.user_info_bgList, 17);
		sViewsWithIds.put(R.id.banner_user_pic, 18);
		sViewsWithIds.put(R.id.user_des_lay, 19);
		sViewsWithIds.put(R.id.lay_1, 20);
		sViewsWithIds.put(R.id.tv_user_name, 21);
		sViewsWithIds.put(R.id.iv_user_gender, 22);
		sViewsWithIds.put(R.id.lv_user_monkey, 23);
		sViewsWithIds.put(R.id.ivUnionIdentity, 24);
		sViewsWithIds.put(R.id.ivService, 25);
		sViewsWithIds.put(R.id.tv_medal, 26);
		sViewsWithIds.put(R.id.lay_2, 27);
		sViewsWithIds.put(R.id.iv_user_num_level, 28);
		sViewsWithIds.put(R.id.tv_user_num_id, 29);
		sViewsWithIds.put(R.id.tv_user_line, 30);
		sViewsWithIds.put(R.id.iv_user_country_icon, 31);
		sViewsWithIds.put(R.id.tv_user_country_name, 32);
		sViewsWithIds.put(R.id.tv_user_signture, 33);
		sViewsWithIds.put(R.id.tv_user_line2, 34);
		sViewsWithIds.put(R.id.tv_user_follow, 35);
		sViewsWithIds.put(R.id.tv_user_follow_text, 36);
		sViewsWithIds.put(R.id.tv_user_fans, 37);
		sViewsWithIds.put(R.id.tv_user_fans_text, 38);
		sViewsWithIds.put(R.id.tv_user_visitor_text, 39);
		sViewsWithIds.put(R.id.tv_user_footprint_text, 40);
		sViewsWithIds.put(R.id.img_follow_room, 41);
		sViewsWithIds.put(R.id.tv_follow_text, 42);
		sViewsWithIds.put(R.id.lay_flow, 43);
		sViewsWithIds.put(R.id.iv_user_member_level, 44);
		sViewsWithIds.put(R.id.cl_list, 45);
		sViewsWithIds.put(R.id.rv, 46);
		sViewsWithIds.put(R.id.vs_error_or_no_data_container, 47);
		sViewsWithIds.put(R.id.svag_car, 48);
	}

	private final CoordinatorLayout coordinatorLayout;
	private final View.OnClickListener videoCallListener;
	private final View.OnClickListener followListener;
	private final View.OnClickListener voiceCallListener;
	private final View.OnClickListener openRoomSettingsListener;
	private final View.OnClickListener backListener;
	private final com.scwang.smartrefresh.layout.listener.OnLoadMoreListener refreshListener;
	private final View.OnClickListener avatarListener;
	private final View.OnClickListener bottomActionListener;
	private final View.OnClickListener inviteListener;
	/**
	 * Pending-change bits: 0x1 show-more icon, 0x2 friend count, 0x4 coin count, 0x8 user info,
	 * 0x10 CP-enabled LiveData, 0x20 view model, 0x40 handler, 0x80 full rebind; 0x100 and 0x200
	 * exist only in the local copy inside executeBindings. It starts at -1 so every bit is pending
	 * until invalidateAll narrows it to 0x80.
	 */
	private long mDirtyFlags = -1L;

	public ActivityUserInfoV2Binding(DataBindingComponent bindingComponent, View view) {
		// 49 is the slot count, the highest index used (48) plus one.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 49, sIncludes, sViewsWithIds));
	}

	private ActivityUserInfoV2Binding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		// 5 is the number of LiveData observer slots, one for each local field id 0–4 used by
		// updateLiveDataRegistration and onFieldChange.
		super(bindingComponent, view, 5
				, (AppBarLayout) bindings[15]
				, (Banner) bindings[18]
				, (BottomNavigationView) bindings[14]
				, (ConstraintLayout) bindings[45]
				, (CollapsingToolbarLayout) bindings[16]
				, (DrawableTextView) bindings[7]
				, (ImageView) bindings[41]
				, (ConstraintLayout) bindings[10]
				, (ImageView) bindings[25]
				, (ImageView) bindings[24]
				, (AppCompatImageView) bindings[11]
				, (AppCompatImageView) bindings[1]
				, (AppCompatImageView) bindings[31]
				, (AppCompatImageView) bindings[2]
				, (ImageView) bindings[22]
				, (ImageView) bindings[44]
				, (ImageView) bindings[28]
				, (ConstraintLayout) bindings[20]
				, (ConstraintLayout) bindings[27]
				, (ConstraintLayout) bindings[43]
				, (LinearLayout) bindings[4]
				, (LinearLayout) bindings[3]
				, (LinearLayout) bindings[8]
				, (LinearLayout) bindings[5]
				, (LevelView) bindings[23]
				, (RecyclerView) bindings[46]
				, (SmartRefreshLayout) bindings[13]
				, (SVGAImageView) bindings[48]
				, (SVGAImageView) bindings[12]
				, (TextView) bindings[42]
				, (TextView) bindings[26]
				, (TextView) bindings[32]
				, (TextView) bindings[37]
				, (TextView) bindings[38]
				, (TextView) bindings[35]
				, (TextView) bindings[36]
				, (TextView) bindings[9]
				, (TextView) bindings[40]
				, (View) bindings[30]
				, (View) bindings[34]
				, (MarqueeTextView) bindings[21]
				, (TextView) bindings[29]
				, (TextView) bindings[33]
				, (TextView) bindings[39]
				, (TextView) bindings[6]
				, (ConstraintLayout) bindings[19]
				, (ConstraintLayout) bindings[17]
				, new ViewStubProxy((ViewStub) bindings[47])
		);
		// These views were located through their binding tags; the tags are cleared now that the
		// references are held in fields.
		this.bottomNav.setTag(null);
		this.actionText.setTag(null);
		this.headerContainer.setTag(null);
		this.genderIcon.setTag(null);
		this.ageIcon.setTag(null);
		this.starIcon.setTag(null);
		this.followLayout.setTag(null);
		this.fansLayout.setTag(null);
		this.visitLayout.setTag(null);
		this.tagLayout.setTag(null);
		this.coordinatorLayout = (CoordinatorLayout) bindings[0];
		this.coordinatorLayout.setTag(null);
		this.refreshLayout.setTag(null);
		this.svgaTwo.setTag(null);
		this.cityText.setTag(null);
		this.rankText.setTag(null);
		// Ties the stub's binding, once the stub is inflated, to this one so that executeBindings
		// can flush it at the end of each pass.
		this.stubHolder.setContainingBinding(this);
		setRootTag(view);
		// Each listener carries the source id that onClick switches on, for example id 3 leads to
		// onVideoCallClick, so ids must stay unique and match the switch; the load-more listener
		// uses id 9, which onLoadMore does not check.
		videoCallListener = new ClickListenerImpl(this, 3);
		followListener = new ClickListenerImpl(this, 7);
		voiceCallListener = new ClickListenerImpl(this, 4);
		openRoomSettingsListener = new ClickListenerImpl(this, 5);
		backListener = new ClickListenerImpl(this, 1);
		refreshListener = new FindListLoadMoreListener(this, 9);
		avatarListener = new ClickListenerImpl(this, 8);
		bottomActionListener = new ClickListenerImpl(this, 2);
		inviteListener = new ClickListenerImpl(this, 6);

		// Marks everything dirty so the first pass attaches the listeners and reads every
		// LiveData.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning instead of OR-ing is enough, because 0x80 is part of every mask tested in
			// executeBindings and so every value is recomputed.
			mDirtyFlags = 128L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Stays true until executeBindings clears the flags; both -1 and 0x80 count as
			// pending.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
        // 30 selects the view model and BR.click selects the handler; any other id returns false
        // so the caller knows the variable does not belong to this binding.
        if (30 == variableId) {
            setUserInfoViewModel((MeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setUserInfoHandler((UserInfoActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
		// show-more, 1 friend count, 2 coin count, 3 user info, 4 CP enabled; unknown slots report
		// no change.
		switch (localFieldId) {
			case 0 :
				return onChangeShowMoreIcon((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
			case 1 :
				return onChangeFriendCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
			case 2 :
				return onChangeCoinCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
			case 3 :
				return onChangeUserInfo((androidx.lifecycle.MutableLiveData<UserInfo>) object, fieldId);
			case 4 :
				return onChangeCpEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeShowMoreIcon(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
		// A LiveData change arrives with fieldId 0; the method only records the dirty bit, and
		// returning true makes the ViewDataBinding base schedule the rebind.
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeFriendCount(androidx.lifecycle.MutableLiveData<Integer> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCoinCount(androidx.lifecycle.MutableLiveData<Integer> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeUserInfo(androidx.lifecycle.MutableLiveData<UserInfo> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeCpEnabled(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Bit 0x40 is tested by no mask in executeBindings, so no view is redrawn; onClick and
	 * onLoadMore read the field at click time instead.
	 */
	public void setUserInfoHandler(UserInfoActivity.ClickProxy UserInfoHandler) {
		this.userInfoHandler = UserInfoHandler;
		synchronized(this) {
			mDirtyFlags |= 0x40L;
		}
		notifyPropertyChanged(7);
		super.requestRebind();
	}
	/**
	 * Bit 0x20 is in every value mask, so a new view model makes executeBindings re-read and
	 * re-register all five LiveData, which moves the observers off the old model's LiveData.
	 */
	public void setUserInfoViewModel(MeViewModel UserInfoViewModel) {
		this.userInfoViewModel = UserInfoViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Snapshot and clear under the lock, so a change that arrives during the pass sets
			// fresh bits and causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MeViewModel userInfoViewModel = this.userInfoViewModel;
		boolean userInfoShowMoreIconGetValue;
		boolean userInfoNotShowMoreIcon;
		String userInfoFriendCountText;
		LiveData<Integer> userInfoCoinCount;
		Integer userInfoCoinCountGetValue;
		String userInfoAvatar;
		String userInfoVggUrl;
		String userInfoFootprintNumText;
		boolean userInfoCpEnabledGetValue;
		Drawable userInfoMore;
		String userInfoCoinCountText;

		// 0xbf is every data bit except the handler's 0x40; when none is set, every local falls
		// back to null or false in the else branch.
		if ((dirtyFlags & 0xbfL) != 0L) {
			// 0xa5 is show-more (0x1), coin count (0x4), view model (0x20) and full rebind (0x80);
			// a coin change also needs the show-more value, because actionText is visible only
			// when both conditions hold.
			if ((dirtyFlags & 0xa5L) != 0L) {
				// read userInfoViewModel.getShowMoreIcon().getValue()
				LiveData<Boolean> userInfoShowMoreIcon = userInfoViewModel != null ? userInfoViewModel.getShowMoreIcon() : null;
				updateLiveDataRegistration(0, userInfoShowMoreIcon);
				// safeUnbox turns a null LiveData or a null value into false.
				userInfoShowMoreIconGetValue = ViewDataBinding.safeUnbox(userInfoShowMoreIcon != null ? userInfoShowMoreIcon.getValue() : null);
				if ((dirtyFlags & 0xa5L) != 0L) {
					if (userInfoShowMoreIconGetValue) {
							// 0x200 or 0x100 records which branch the show-more value took, in the
							// local copy only; 0x200 gates the coin-count comparison further down.
							dirtyFlags |= 0x200L;
					}
					else {
							dirtyFlags |= 0x100L;
					}
				}

				if ((dirtyFlags & 0xa1L) != 0L) {
					// Example: show-more true gives false here, so bottomNav is hidden.
					userInfoNotShowMoreIcon = ViewDataBinding.safeUnbox(!userInfoShowMoreIconGetValue);
				}
				else {
					userInfoNotShowMoreIcon = false;
				}
			}
			else {
				userInfoShowMoreIconGetValue = false;
				userInfoNotShowMoreIcon = false;
			}

			if ((dirtyFlags & 0xa2L) != 0L) {
				// read userInfoViewModel.getFriendCount().getValue()
				LiveData<Integer> userInfoFriendCount = userInfoViewModel != null ? userInfoViewModel.getFriendCount() : null;
				updateLiveDataRegistration(1, userInfoFriendCount);
				// A null count unboxes to 0, so the text reads "0" and not "null".
				userInfoFriendCountText = String.valueOf(ViewDataBinding.safeUnbox(userInfoFriendCount != null ? userInfoFriendCount.getValue() : null));
			}
			else {
				userInfoFriendCountText = null;
			}

			// The coin LiveData is kept in a variable declared outside this block because the
			// 0x200 step below reuses it.
			if ((dirtyFlags & 0xa4L) != 0L) {
				// read userInfoViewModel.getCoinCount().getValue()
				userInfoCoinCount = userInfoViewModel != null ? userInfoViewModel.getCoinCount() : null;
				updateLiveDataRegistration(2, userInfoCoinCount);
				userInfoCoinCountGetValue = userInfoCoinCount != null ? userInfoCoinCount.getValue() : null;
				userInfoCoinCountText = String.valueOf(ViewDataBinding.safeUnbox(userInfoCoinCountGetValue));
			}
			else {
				userInfoCoinCount = null;
				userInfoCoinCountGetValue = null;
				userInfoCoinCountText = null;
			}

			// One UserInfo snapshot feeds three views; a null UserInfo gives footprint text "0"
			// and a null avatar and SVGA URL.
			if ((dirtyFlags & 0xa8L) != 0L) {
				// read userInfoViewModel.getUserInfo().getValue()
				LiveData<UserInfo> userInfo = userInfoViewModel != null ? userInfoViewModel.getUserInfo() : null;
				updateLiveDataRegistration(3, userInfo);
				UserInfo userInfoValue = userInfo != null ? userInfo.getValue() : null;
				int userInfoFootprintNum;
				if (userInfoValue != null) {
					userInfoFootprintNum = userInfoValue.getFootprintNum();
					userInfoAvatar = userInfoValue.getAvatar();
					userInfoVggUrl = userInfoValue.getVggUrl();
				}
				else {
					userInfoVggUrl = null;
					userInfoFootprintNum = 0;
					userInfoAvatar = null;
				}
				userInfoFootprintNumText = String.valueOf(userInfoFootprintNum);
			}
			else {
				userInfoVggUrl = null;
				userInfoFootprintNumText = null;
				userInfoAvatar = null;
			}

			if ((dirtyFlags & 0xb0L) != 0L) {
				// read userInfoViewModel.getCpEnabled().getValue()
				LiveData<Boolean> userInfoCpEnabled = userInfoViewModel != null ? userInfoViewModel.getCpEnabled() : null;
				updateLiveDataRegistration(4, userInfoCpEnabled);
				userInfoCpEnabledGetValue = ViewDataBinding.safeUnbox(userInfoCpEnabled != null ? userInfoCpEnabled.getValue() : null);
			}
			else {
				userInfoCpEnabledGetValue = false;
			}

			// The drawable is fetched only on a view-model change or a full rebind, never on a
			// LiveData change.
			if ((dirtyFlags & 0xa0L) != 0L && userInfoViewModel != null) {
				userInfoMore = userInfoViewModel.getMoreDrawable();
			}
			else {
				userInfoMore = null;
			}
		}
		else {
			userInfoShowMoreIconGetValue = false;
			userInfoNotShowMoreIcon = false;
			userInfoCoinCount = null;
			userInfoFriendCountText = null;
			userInfoVggUrl = null;
			userInfoFootprintNumText = null;
			userInfoAvatar = null;
			userInfoCpEnabledGetValue = false;
			userInfoMore = null;
			userInfoCoinCountGetValue = null;
			userInfoCoinCountText = null;
		}

		boolean userInfoCoinCountPositive;
		// Runs only when show-more was true. Example: a coin count of 3 gives 3 > 0, so true; a
		// count of 0 or null gives false. Registering slot 2 again keeps the coin observer active
		// when only the show-more bit triggered this pass and the 0xa4 block was skipped.
		if ((dirtyFlags & 0x200L) != 0L) {
			if (userInfoViewModel != null) {
				userInfoCoinCount = userInfoViewModel.getCoinCount();
			}
			updateLiveDataRegistration(2, userInfoCoinCount);
			userInfoCoinCountPositive = ViewDataBinding.safeUnbox(userInfoCoinCount != null ? userInfoCoinCount.getValue() : userInfoCoinCountGetValue) > 0;
		}
		else {
			userInfoCoinCountPositive = false;
		}
		// the coin count is only shown together with the more icon
		long showMoreIconFlags = dirtyFlags & 0xa5L;
		if (showMoreIconFlags == 0L || !userInfoShowMoreIconGetValue) {
			userInfoCoinCountPositive = false;
		}

		if ((dirtyFlags & 0xa1L) != 0L) {
			// bottomNav is shown only while the more icon is not.
			ViewBindings.setVisibleOrGone(this.bottomNav, userInfoNotShowMoreIcon);
		}
		if (showMoreIconFlags != 0L) {
			ViewBindings.setVisibleOrGone(this.actionText, userInfoCoinCountPositive);
		}
		if ((dirtyFlags & 0xa4L) != 0L) {
			// The visibility and the text of actionText are set under different masks: a show-more
			// change updates only visibility, and a coin change (0x4, also in 0xa5) updates both.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, userInfoCoinCountText);
		}
		if ((dirtyFlags & 0xb0L) != 0L) {
			ViewBindings.setVisibleOrGone(this.headerContainer, userInfoCpEnabledGetValue);
		}
		// Listeners are attached only on a full rebind, because the listener objects never change
		// after construction.
		if ((dirtyFlags & 0x80L) != 0L) {
			this.headerContainer.setOnClickListener(followListener);
			this.genderIcon.setOnClickListener(avatarListener);
			this.ageIcon.setOnClickListener(backListener);
			this.starIcon.setOnClickListener(bottomActionListener);
			this.followLayout.setOnClickListener(voiceCallListener);
			this.fansLayout.setOnClickListener(videoCallListener);
			this.visitLayout.setOnClickListener(inviteListener);
			this.tagLayout.setOnClickListener(openRoomSettingsListener);
			SmartRefreshBindings.setLoadMoreListener(this.refreshLayout, refreshListener);
		}
		// The avatar, SVGA animation and footprint text are all refreshed together from the same
		// UserInfo snapshot.
		if ((dirtyFlags & 0xa8L) != 0L) {
			ImageBinder.loadImage(this.genderIcon, userInfoAvatar);
			SvgaBinder.loadSvga(this.svgaTwo, userInfoVggUrl, null, 0, 0);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, userInfoFootprintNumText);
		}
		if ((dirtyFlags & 0xa0L) != 0L) {
			androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.starIcon, userInfoMore);
		}
		if ((dirtyFlags & 0xa2L) != 0L) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, userInfoFriendCountText);
		}
		// A stub's binding exists only after the stub is inflated; its pending changes are flushed
		// in this same pass.
		if (this.stubHolder.getBinding() != null) {
			ViewDataBinding.executeBindingsOn(this.stubHolder.getBinding());
		}
	}


	// callback impls
	@Override
	public final void onClick(int sourceId, android.view.View callbackArg0) {
		// The handler is copied once, so a concurrent setUserInfoHandler cannot swap it between
		// the null check and the call; with no handler the click is dropped.
		com.velnonex.live.ui.page.me.UserInfoActivity.ClickProxy userInfoHandler = this.userInfoHandler;
		// localize variables for thread safety
		// userInfoHandler != null
		boolean userInfoHandlerJavaLangObjectNull = false;
		// sourceId is the id given to ClickListenerImpl in the constructor; for example, a tap on
		// ageIcon carries id 1 (backListener) and calls onBackClick. Unknown ids do nothing.
		switch (sourceId) {
			case 1 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onBackClick();
				}
				break;
			case 2 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onBottomActionClick();
				}
				break;
			case 3 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onVideoCallClick();
				}
				break;
			case 4 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onVoiceCallClick();
				}
				break;
			case 5 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onOpenRoomSettings();
				}
				break;
			case 6 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onInviteClick();
				}
				break;
			case 7 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onFollowClick();
				}
				break;
			case 8 :
				userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
				if (userInfoHandlerJavaLangObjectNull) {
					userInfoHandler.onAvatarClick();
				}
				break;
			default:
				break;
		}
	}

	// callback impls
	@Override
	public final void onLoadMore(int sourceId, com.scwang.smartrefresh.layout.api.RefreshLayout callbackArg0) {
		com.velnonex.live.ui.page.me.UserInfoActivity.ClickProxy userInfoHandler = this.userInfoHandler;
		// localize variables for thread safety
		// userInfoHandler != null
		boolean userInfoHandlerJavaLangObjectNull = false;


		// sourceId is not checked because refreshListener (id 9) is the only load-more listener; a
		// null handler drops the event.
		userInfoHandlerJavaLangObjectNull = (userInfoHandler) != (null);
		if (userInfoHandlerJavaLangObjectNull) {
			userInfoHandler.onLoadMoreVisitors();
		}
	}

}
