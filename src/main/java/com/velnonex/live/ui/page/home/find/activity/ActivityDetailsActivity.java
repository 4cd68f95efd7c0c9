/*
 * Shows one activity's details, using the id passed in the "aid" extra, and lets the user join its
 * room, share it, or toggle a subscription flag. onCreate reads the id and calls
 * loadActivityDetail. That method fetches the detail on the io scheduler and, on the main thread,
 * fills the HomeViewModel values the layout binds to: bannerData, tagItems, currentPage (which
 * holds the attention flag), totalCount and isNetworkOk. ActivityClickHandler, bound as BR.click,
 * reads bannerData and currentPage, so its actions depend on a load having succeeded. Both network
 * calls keep their handle in the inherited disposable field, so a new load cancels whichever
 * request stored it last.
 */
package com.velnonex.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.vellador.xxm.utils.DateUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ActivityDetailsBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DensityUtil;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.base.BaseActivity;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;
import com.velnonex.live.ui.page.home.widget.GridCell;
import com.velnonex.live.ui.page.home.find.adapter.SupporterAdapter;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class ActivityDetailsActivity extends BaseActivity<ActivityDetailsBinding> {
    HomeViewModel viewModel;

    private SupporterAdapter adapter;

    /**
     * Read from the "aid" extra in onCreate. It stays 0 when the extra is absent, and
     * toggleSubscribe refuses to send anything in that case.
     */
    private int activityId;

    /**
     * Set from getBinding() in onCreate and used to set the content background and icon directly,
     * outside the data binding.
     */
    private ActivityDetailsBinding binding7;

    /**
     * Stores the id under "aid", the same key onCreate reads it back from.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ActivityDetailsActivity.class);
        intent.putExtra("aid", id);
        context.startActivity(intent);
    }

    /**
     * Reset to 0 after every success, error and retry; onError only shows the fetch error view
     * while it is 0.
     */
    private int retryCount = 0;

    /**
     * Loads the detail for aid and pushes it into the view model. retry calls it again with the
     * same id when the user taps the error view.
     */
    public void loadActivityDetail(final int aid) {
        // Cancels a request from this activity that is still running, so its callbacks no longer
        // write to the view model.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        viewModel.repository.getActivityDetail(aid).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<AttentionFeed>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.logInfoChunked("ActivityDetailsActivity", ":onSubscribe ");
                        // Keeps the handle so the next load, or the end of this one, can cancel
                        // it.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<AttentionFeed> result) {
                        LogUtil.logInfoChunked("ActivityDetailsActivity", ":roomList ");
                        getDialogManager().dismissDialog();
                        hideProgress();

                        // A server-side failure shows its message. Code 5107 closes the page; any
                        // other code switches to the empty view and marks the network state as
                        // failed.
                        if (!result.isSuccess()) {
                            showToast(result.getMessage());
                            if (result.getCode() == 5107) {
                                finish();
                            } else {
                                viewModel.isEmpty.setValue(true);
                                showEmptyView();
                                viewModel.isNetworkOk.setValue(false);
                            }
                        } else {
                            // A successful response without data or without an activity is handled
                            // like a failure, because the bindings and click handlers read
                            // getActivity().
                            if (result.getData() == null || result.getData().getActivity() == null) {
                                viewModel.isEmpty.setValue(true);
                                showEmptyView();
                                viewModel.isNetworkOk.setValue(false);
                                return;
                            }
                            viewModel.bannerData.setValue(result.getData());
                            viewModel.tagItems.setValue(result.getData().getAttentionInfo().getRecord());
                            // The attention flag is kept in currentPage, and toggleSubscribe reads
                            // it from there.
                            viewModel.currentPage.setValue(result.getData().getAttentionFlag());
                            viewModel.totalCount.setValue(result.getData().getActivity().getUserNum());
                            // Flag 2 selects the 7a5efe background and the ic_add_activity icon;
                            // any other value selects the d1d1d1 background and ic_yes_activity.
                            // toggleSubscribe repeats this mapping after a change.
                            binding7.llContent.setBackgroundResource(result.getData().getAttentionFlag() == 2 ? R.drawable.shape_7a5efe_conner_23dp : R.drawable.shape_d1d1d1_conner_23dp);
                            binding7.ivShare.setImageResource(result.getData().getAttentionFlag() == 2 ? R.mipmap.ic_add_activity : R.mipmap.ic_yes_activity);
                            viewModel.isNetworkOk.setValue(true);
                            retryCount = 0;
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("ActivityDetailsActivity", ": e");
                        hideProgress();
                        if (retryCount == 0) {
                            // The error view's click calls retry, which shows loading and reloads
                            // the same aid.
                            showFetchError(view -> {
                                retry(aid, view);
                            });
                            viewModel.isNetworkOk.setValue(false);
                        }

                        retryCount = 0;

                        getDialogManager().dismissDialog();
                        disposable.dispose();
                    }
                });
    }

    private void retry(final int aid, View view) {
        retryCount = 0;
        showLoading();
        loadActivityDetail(aid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding7 = getBinding();

        activityId = getIntent().getIntExtra("aid", 0);
        loadActivityDetail(activityId);

        WindowManager wm = this.getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Makes the cover square and 30dp narrower than the screen. On a 1080px-wide display where
        // dip2px gives 90px for 30dp, the width is 990px and the height is set to the same 990px.
        // Only the height is written into the layout params.
        int width = metrics.widthPixels - DensityUtil.dip2px(this, 30);
        int height = width;
        ViewGroup.LayoutParams params = binding7.ivCover.getLayoutParams();
        params.height = height;

    }

    @Override
    protected void initViews() {
        viewModel = getViewModel(HomeViewModel.class);
    }

    @Override
    protected BindingConfig createBindingConfig() {
        // The adapter is created here so it exists when the binding config that carries it is
        // built.
        adapter = new SupporterAdapter(this);

        // The click handler is exposed to the layout as BR.click, and the adapter under variable
        // id 15.
        final BindingConfig bindingConfig = new BindingConfig(R.layout.activity_activity_details, viewModel)
                .addBindingVariable(BR.click, new ActivityClickHandler())
                .addBindingVariable(15, adapter);
        return bindingConfig;
    }

    public class ActivityClickHandler {
        public void finish() {
            ActivityDetailsActivity.this.finish();

        }

        /**
         * The millisecond value is turned into its decimal string and passed to DateUtil together
         * with the date-time pattern.
         */
        public String formatStartTime(long targetTimeMillis) {
            String target = targetTimeMillis + "";
            return DateUtil.formatTimestamp(target, "yyyy-MM-dd HH:mm:ss");
        }

        /**
         * Depends on bannerData having been set by a successful load. Returns without doing
         * anything when the loaded feed has no activity.
         */
        public void joinRoom() {
            if (viewModel.bannerData.getValue().getActivity() == null) {
                return;
            }

            // Opens the room by the activity's room uid and passes the room image along.
            Navigator.INSTANCE.openRoom(ActivityDetailsActivity.this, viewModel.bannerData.getValue().getActivity().getRoomUid(),
                    viewModel.bannerData.getValue().getActivity().getRoomImage());
        }

        public void shareActivity() {

            // A missing image, title or formatted start time shows the retry toast instead of
            // opening the friend list.
            if (viewModel.bannerData.getValue().getActivity() == null
                    || viewModel.bannerData.getValue().getActivity().getImage() == null
                    || viewModel.bannerData.getValue().getActivity().getTitle() == null
                    || formatStartTime(viewModel.bannerData.getValue().getActivity().getStartTime()) == null
                    || viewModel.bannerData.getValue().getActivity().getErbanNo() + "" == null
                    || viewModel.bannerData.getValue().getActivity().getId() + "" == null) {
                showToast(getString(R.string.room_fail_and_retry_toast));
                return;
            }
            String activityImage = viewModel.bannerData.getValue().getActivity().getImage();
            String activityTitle = viewModel.bannerData.getValue().getActivity().getTitle();
            long activityStartTime = viewModel.bannerData.getValue().getActivity().getStartTime();
            int activityShortUserId = viewModel.bannerData.getValue().getActivity().getErbanNo();
            int activityId = viewModel.bannerData.getValue().getActivity().getId();

            // Passes the image, title, start time, erban number and id to
            // FriendListActivity.start.
            FriendListActivity.start(ActivityDetailsActivity.this, activityImage, activityTitle, activityStartTime, activityShortUserId, activityId);

        }


        /**
         * Flips the attention flag on the server: with the current flag 2 it requests 1, otherwise
         * it requests 2. The screen is only updated after the server accepts.
         */
        public void toggleSubscribe() {
            // Without an id or a loaded flag there is nothing to send, so the load-failed toast is
            // shown instead.
            if (activityId == 0 || viewModel.currentPage.getValue() == null) {
                showToast(getString(com.chad.library.R.string.load_failed));
                return;
            }
            viewModel.repository.subscribeActivity(activityId,
                    viewModel.currentPage.getValue() == 2 ? 1 : 2)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult<AttentionFeed.AttentionInfo2>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            LogUtil.logInfoChunked("ActivityDetailsActivity", ":onSubscribe ");
                            // Overwrites the shared disposable field, so a loadActivityDetail
                            // started while this request runs would cancel it.
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult<AttentionFeed.AttentionInfo2> result) {
                            if (result.isSuccess()) {
                                // Mirrors the value that was sent. For example, flag 2 is sent as
                                // 1 and becomes 1 locally, which gives the d1d1d1 background, the
                                // ic_yes_activity icon and the subscription_success toast.
                                viewModel.currentPage.setValue(viewModel.currentPage.getValue() == 2 ? 1 : 2);
                                binding7.llContent.setBackgroundResource(viewModel.currentPage.getValue() == 2 ? R.drawable.shape_7a5efe_conner_23dp : R.drawable.shape_d1d1d1_conner_23dp);
                                binding7.ivShare.setImageResource(viewModel.currentPage.getValue() == 2 ? R.mipmap.ic_add_activity : R.mipmap.ic_yes_activity);
                                // The response's record list and user count replace the ones from
                                // the detail load.
                                viewModel.tagItems.setValue(result.getData().getRecord());
                                int userNum = result.getData().getUserNum();
                                viewModel.totalCount.setValue(userNum);
                                showToast(
                                        viewModel.currentPage.getValue() == 2 ? getString(R.string.unsubscribe) : getString(R.string.subscription_success));
                                // Posted sticky, so a GridCell subscriber that registers later
                                // still receives the new flag and count for this activity id.
                                EventBus.getDefault().postSticky(new GridCell(activityId, viewModel.currentPage.getValue(), userNum));

                            } else {
                                showToast(result.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network error leaves the flag and the screen unchanged.
                            showToast(getString(com.chad.library.R.string.load_failed));
                        }
                    });
        }

    }
}
