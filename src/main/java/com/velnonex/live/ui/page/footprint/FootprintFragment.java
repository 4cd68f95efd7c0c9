/*
 * Shows one paged list of footprint entries for the type given in its arguments, loaded through
 * the view model's repository and drawn by FootprintAdapter. onViewBound starts the first load.
 * The refresh and load-more callbacks in FootprintPagingHandler set loadType and then call
 * loadFootprints, whose observer reads loadType to choose between replacing and appending rows,
 * then resets it to 0. Rows and paging signals go out through FootprintViewModel's LiveData
 * fields, and an IReportEvent from EventBus removes the reported user's row. onDestroy clears the
 * CompositeDisposable that holds requests and drops the EventBus subscription.
 */
package com.velnonex.live.ui.page.footprint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.room.avroom.event.IReportEvent;
import com.vellador.xxm.room.avroom.event.RoomEventBus;
import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.FootPrintBinding;
import com.pelridor.erban.binding.FootprintBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.data.bean.FootPrintBean;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BaseListAdapter;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.utils.UiUtilsKt;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FootprintFragment extends BaseFragment<FootprintBinding> {
    FootprintViewModel viewModel;
    /**
     * Last page appended. Load-more asks for page + 1, and only a successful load-more advances
     * it. A first load or a refresh resets it to 1.
     */
    private int page = 1;
    // 0: first load, 1: refresh, 2: load more
    private int loadType = 0;
    /**
     * Filled from the "type" argument in onCreate; FootprintActivity passes 1 or 2. It is sent to
     * the repository as a string.
     */
    private int type;
    private int itemWidth;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected void loadFootprints(int page) {
        // The request runs on the io scheduler and the observer on the main thread, so setValue on
        // the LiveData fields happens there. type goes out as its decimal string; for example,
        // type 2 becomes "2".
        viewModel.repository.getFootprintList("" + type, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult<List<FootPrintBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Added so that clear() in onDestroy disposes a request that is still in flight.
                disposables.add(d);
            }

            @Override
            public void onSuccess(ServiceResult<List<FootPrintBean>> listServiceResult) {
                hideProgressBar();
                LogUtils.log("listServiceResult", listServiceResult.toString());
                // A failed result, null data and an empty list all go to the else branch below.
                if (listServiceResult.isSuccess() && listServiceResult.getData() != null && listServiceResult.getData().size() > 0) {
                    List<FootPrintBean> datas = listServiceResult.getData();
                    // A page shorter than 25 entries is taken as the last one. For example, 12
                    // rows sets noMoreData, while exactly 25 leaves it unset and allows another
                    // load-more.
                    if (datas.size() < 25) {
                        viewModel.noMoreData.setValue(true);
                    }
                    if (loadType == 2) {
                        viewModel.loadMoreEnd.setValue(true);
                        List<FootPrintBean> footPrintBeans = viewModel.footprints.getValue();
                        // Appends to the list footprints already holds and sets that same object
                        // back, so observers are notified. footprints must already hold a list
                        // here, since a load-more follows an earlier load.
                        footPrintBeans.addAll(datas);
                        viewModel.footprints.setValue(footPrintBeans);
                        // For example, after page 1 a successful load-more of page 2 leaves page
                        // at 2, so the next load-more asks for 3.
                        FootprintFragment.this.page++;
                        LogUtil.logDebugChunked("FootprintItemFragment", ": " + FootprintFragment.this.page);
                    } else {
                        viewModel.footprints.setValue(datas);
                        // Any result that is not an append replaces the list and restarts paging
                        // at 1.
                        FootprintFragment.this.page = 1;
                        viewModel.refreshEnd.setValue(true);
                    }
                } else {
                    // A first load or refresh with no rows shows an empty state whose retry shows
                    // the progress bar and reloads page 1. A load-more with no rows only ends the
                    // loading indicators.
                    if (loadType == 0 || loadType == 1) {
                        showEmptyContentWithRetry(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressBar();
                                loadFootprints(1);
                            }
                        });
                    } else {
                        viewModel.refreshEnd.setValue(true);
                        viewModel.loadMoreEnd.setValue(true);
                    }
                }
                // Reset so the next response counts as a first load unless a paging callback sets
                // loadType again.
                loadType = 0;
            }

            @Override
            public void onError(Throwable T) {
                hideProgressBar();
                // Only a first load shows the network-error view. A failed refresh or load-more
                // keeps the current rows and just ends both indicators.
                if (loadType == 0) {
                    showNetworkError(view -> {
                        showProgressBar();
                        loadFootprints(1);
                    });
                } else {
                    viewModel.refreshEnd.setValue(true);
                    viewModel.loadMoreEnd.setValue(true);
                }
                loadType = 0;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void IReportEvent(IReportEvent json) {
        LogUtil.logDebugChunked("FootprintItemFragment", "IReportEvent===>" + json.getReportedUid());
        RoomEventBus.INSTANCE.unregister(IReportEvent.class);
        removeFootprint(json.getReportedUid());
    }

    private void removeFootprint(long uid) {
        viewModel.removeByUid(uid);
    }

    private void openUserProfile(FootPrintBean data, int position) {
        // Opens the room for the tapped entry using its uid and avatar; position is not used.
        Navigator.INSTANCE.openRoom(getContext(), data.getUid(), data.getAvatar());
    }

    class FootprintAdapter extends SingleLayoutAdapter<FootPrintBean, FootPrintBinding> {
        private int type;

        public FootprintAdapter(Context context, int type) {
            // Rows are the same item when equals holds, and unchanged when uid, room id, tag id
            // and online count all match. Only those four fields decide whether a row is rebound.
            super(context, R.layout.adapter_footprint_list_item, new DiffUtil.ItemCallback<FootPrintBean>() {
                @Override
                public boolean areItemsTheSame(FootPrintBean oldItem, FootPrintBean newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(FootPrintBean oldItem, FootPrintBean newItem) {
                    return oldItem.getUid().longValue() == newItem.getUid().longValue() && oldItem.getRoomId().longValue() == newItem.getRoomId().longValue() && oldItem.getTagId() == newItem.getTagId() && oldItem.getOnlineNum().equals(newItem.getOnlineNum());
                }
            });
            this.type = type;
        }

        @Override
        protected void convert(FootPrintBinding binding, FootPrintBean data, RecyclerView.ViewHolder holder) {
            binding.setFootPrint(data);
            UserInfoViewHelper.INSTANCE.setCountry(binding.flagImage, null, data.getCountryCode());
            UserInfoViewHelper.INSTANCE.setUserTypeIcon(binding.userTypeIcon, (int) data.getDefUser());
            UserInfoViewHelper.INSTANCE.setRoomLabel(binding.roomLabel, data.getTagId());
            // An empty medal string clears the text, so a recycled row does not keep an earlier
            // medal.
            if (TextUtils.isEmpty(data.getMedalImgStr())) {
                binding.medalText.setText("");
            } else {
                UiUtilsKt.setMedalText(binding.medalText, data.getMedalImgStr());
            }
            // At most one badge shows, chosen in this order: turnplate status 1, then PK, then
            // ludo, then treasure box. Every branch sets all four views, so recycled rows never
            // keep a stale badge.
            if (data.getTurnplateStatus() == 1) {
                binding.turnplateIcon.setVisibility(View.VISIBLE);
                binding.pkView.setVisibility(View.GONE);
                binding.ludoView.setVisibility(View.GONE);
                binding.treasureBox.setVisibility(View.GONE);
            } else {
                binding.turnplateIcon.setVisibility(View.GONE);
                if (data.isPk()) {
                    binding.pkView.setVisibility(View.VISIBLE);
                    binding.ludoView.setVisibility(View.GONE);
                    binding.treasureBox.setVisibility(View.GONE);
                } else {
                    binding.pkView.setVisibility(View.GONE);
                    if (data.isLudo()) {
                        binding.ludoView.setVisibility(View.VISIBLE);
                        binding.treasureBox.setVisibility(View.GONE);
                    } else {
                        binding.ludoView.setVisibility(View.GONE);
                        if (data.isTreasureCharge()) {
                            binding.treasureBox.setVisibility(View.VISIBLE);
                            // Looks up the mipmap by name from the box level; for example, level 3
                            // resolves ic_room_jewel_box_level3. getIdentifier returns 0 when no
                            // resource has that name.
                            int treasureIcon = context.getResources().getIdentifier("ic_room_jewel_box_level" + data.getBoxLevel(), "mipmap", context.getPackageName());
                            binding.treasureBox.setImageResource(treasureIcon);
                        } else {
                            binding.treasureBox.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // Item taps go to openUserProfile. The adapter is bound under variable id 15 and
        // FootprintPagingHandler under BR.click, so the layout's refresh and load-more call back
        // into this fragment.
        BaseListAdapter adapter = new FootprintAdapter(getContext(), type);
        adapter.setOnItemClickListener((BaseListAdapter.ItemClickListener<FootPrintBean>) (data, position) -> openUserProfile(data, position));
        return new BindingConfig(R.layout.fragment_footprint_item, viewModel)
                .addBindingVariable(BR.click, new FootprintPagingHandler())
                .addBindingVariable(15, adapter);
    }

    @Override
    protected void setupAfterCreate() {
        viewModel = getFragmentViewModel(FootprintViewModel.class);
    }

    public class FootprintPagingHandler {
        public void onRefresh() {
            // Set before the call so the response handler replaces the rows and ends the refresh
            // indicator.
            loadType = 1;
            loadFootprints(1);
        }

        public void onLoadMore() {
            // Asks for the page after the last one appended. page moves forward only when this
            // load returns rows.
            loadType = 2;
            loadFootprints(page + 1);
        }
    }

    @Override
    protected void onViewBound() {
        super.onViewBound();
        // The first load keeps loadType 0, so an empty result or an error shows a retry view
        // instead of just ending the indicators.
        showProgressBar();
        loadFootprints(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for IReportEvent delivery on the default EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Screen width minus 136dp, in pixels. For example, a 1080px-wide screen at density 3
        // gives 1080 - 408 = 672.
        itemWidth = (dm.widthPixels - DensityUtil.dp2px(getContext(), 136.0F));
    }

    @Override
    public void onDestroy() {
        // Disposes in-flight requests first, so they stop delivering results once the fragment is
        // destroyed.
        disposables.clear();
        super.onDestroy();
        // Guarded so unregister is only called for a subscriber that is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
