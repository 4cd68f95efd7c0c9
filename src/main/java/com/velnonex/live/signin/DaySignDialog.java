/*
 * Shows a daily sign-in dialog. It loads the sign-in state and the reward list from the view
 * model, then lets the user sign in once and shows a reward and VIP upsell panel built from the
 * result. loadSignInfo fills the shared view model and stores memberLevel, and onSignInClick later
 * reads both. The sign button stays hidden until that load succeeds, so a sign-in can only start
 * after this data is in place. Both Rx subscriptions are held in fields and disposed when the view
 * is destroyed. Posted UI callbacks check for a null binding first.
 */
package com.velnonex.live.signin;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.FragmentSignDialogBinding;
import com.pelridor.erban.binding.MengCoinBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.mengcoin.SignInEvent;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.data.bean.DaySignBean;
import com.velnonex.live.data.bean.DaySignResultBean;
import com.velnonex.live.viewmodel.sign.DaySignViewModel;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.ui.base.SingleLayoutAdapter;
import com.velnonex.live.utils.SvgaUtil;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelKt;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;

public class DaySignDialog extends BaseMvpDialogFragment {

    /**
     * Obtained in initView; holds the observable title, date, missions, loading and result state
     * that the layout binds to.
     */
    private DaySignViewModel viewModel;

    /**
     * Set in onViewCreated and nulled in onDestroyView; delayed callbacks check it for null before
     * touching views.
     */
    private FragmentSignDialogBinding binding;

    /**
     * In-flight sign-in request; while it is live and not disposed, further sign-in taps are
     * ignored.
     */
    private Disposable disposable;
    /**
     * Subscription for the sign-info load, disposed with the view.
     */
    private Disposable signInfoDisposable;
    /**
     * Member level from the last successful info load; 0 selects the normal result layout and is
     * the base for the next VIP level offered after sign-in.
     */
    private int memberLevel;


    /**
     * Passes whatever the viewModel field holds when called, which initView assigns; the action
     * handler and a new reward-list adapter are attached as extra binding variables.
     */
    @Override
    protected BindingConfig getViewConfig() {

        // 7 and 15 are the data binding variable ids of the layout
        return new BindingConfig(R.layout.fragment_sign_dialog, viewModel)
                .addBindingVariable(BR.click, new DaySignActions())
                .addBindingVariable(15, new DaySignAdapter(getContext()));

    }

    /**
     * Styles the dialog window instead of loading data: outside taps no longer dismiss it, and the
     * window background becomes fully transparent (color 0) so only the layout's own drawing
     * shows.
     */
    @Override
    protected void loadData() {

        Dialog dialog = getDialog();
        if (dialog != null) {

            Window window = dialog.getWindow();
            dialog.setCanceledOnTouchOutside(false);
            // getWindow can return null before the dialog is attached, hence the check.
            if (window != null)
                window.setBackgroundDrawable(new ColorDrawable(0));

        }
    }

    /**
     * Must run before the view model is used by the binding config, the loader and the click
     * handlers.
     */
    @Override
    protected void initView() {

        viewModel = getFragmentViewModel(DaySignViewModel.class);
    }

    /**
     * Disposing both subscriptions stops their callbacks from running after binding is set to
     * null, since they dereference it directly.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Releases the binding's references to views and variables before dropping the field.
        binding.unbind();
        binding = null;

        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        if (signInfoDisposable != null) signInfoDisposable.dispose();
    }

    /**
     * The binding is cast from the base class here, so it exists only from this point until
     * onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        binding = (FragmentSignDialogBinding) getBinding();

        loadSignInfo();

        // The "from" argument written by newInstance becomes the view model title;
        // onTaskCenterClick compares it with "me".
        Bundle arguments = getArguments();
        if (arguments != null) {
            String showFrom = arguments.getString("from");
            viewModel.title.setValue(showFrom);
        }

    }

    /**
     * Fetches the sign state on an IO thread and applies it on the main thread; it is also re-run
     * by the retry action after an error.
     */
    private void loadSignInfo() {

        showLoading();
        // Kept hidden so the user cannot sign in before memberLevel and the date count are loaded.
        binding.btnSign.setVisibility(View.GONE);

        viewModel.signState.getSignInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<DaySignBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        signInfoDisposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<DaySignBean> result) {

                        // A response that is not a success, or that has no data, only hides the
                        // loader, leaving the sign button hidden and nothing retried.
                        if (result.isSuccess() && result.getData() != null) {

                            // Stored as a string and later parsed and incremented after a sign-in,
                            // e.g. 4 becomes "5".
                            viewModel.date.set(result.getData().getSignNum() + "");

                            // The reward list bound to DaySignAdapter; items are appended to
                            // whatever the list already holds.
                            viewModel.missions.addAll(result.getData().getListMissions());
                            viewModel.loading.setValue(true);

                            memberLevel = result.getData().getMemberLevel();

                            binding.btnSign.setVisibility(View.VISIBLE);
                            binding.btnVip.setVisibility(View.GONE);


                            // Status 0 shows an active sign button; any other value shows a
                            // completed style and disables the button.
                            if (result.getData().getSignStatus() == 0) {//未签到
                                binding.btnSign.setBackground(getResources().getDrawable(R.drawable.bg_task_button_sign_rb));
                                binding.btnSign.setText(R.string.day_sign_05);

                            } else {//已签到
                                binding.btnSign.setBackground(getResources().getDrawable(R.drawable.bg_task_button_sign_complete_rb));
                                binding.btnSign.setEnabled(false);
                                binding.btnSign.setText(R.string.day_sign_06);
                            }

                        }

                        hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The retry action just restarts the whole load.
                        showFetchDataError(view -> retry(view));
                        hideLoading();

                    }

                    private void retry(View view) {

                        loadSignInfo();
                    }
                });
    }

    /**
     * Handler object exposed to the layout as a binding variable; its public methods are the click
     * targets.
     */
    public class DaySignActions {

        public void close() {
            dismiss();
        }

        public void onTaskCenterClick() {
            // Opening from the "me" entry point only dismisses, without starting the task center.
            if (!"me".equals(viewModel.title.getValue())) {
                TaskCenterActivity.start(getActivity());
            }
            dismiss();
        }

        public void onSignInClick() {

            // Blocks a second request while one is still running; the success and error paths
            // dispose the handle so a later tap can proceed.
            if (disposable != null && !disposable.isDisposed()) {
                return;
            }

            viewModel.signState.signIn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult<DaySignResultBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                            disposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult<DaySignResultBean> result) {

                            if (result.isSuccess() && result.getData() != null) {

                                // Hidden as soon as the sign-in succeeds, so it cannot be tapped
                                // again.
                                binding.btnSign.setVisibility(View.GONE);

                                viewModel.loading.setValue(false);
                                viewModel.signResult.setValue(result.getData());

                                DaySignResultBean bean = result.getData();


                                String pic = bean.getPic();

                                // The reward value is a type prefix and a URL joined by the first
                                // underscore; the limit of 2 keeps later underscores in the URL,
                                // e.g. "2_a_b.svga" gives "2" and "a_b.svga". Type 1 loads a
                                // static image and type 2 plays an SVGA animation, and each hides
                                // the other view.
                                String[] s = pic.split("_", 2);
                                if (s[0].equals("1")) {
                                    //普通的头像
                                    ImageLoader.loadWithError(getContext(), s[1], binding.ivRewardIcon, R.drawable.ic_default_circle_avatar);
                                    binding.svgaReward.setVisibility(View.INVISIBLE);

                                } else if (s[0].equals("2")) {
                                    //svga效果
                                    SvgaUtil.INSTANCE.playSvgaDefault(binding.svgaReward, s[1], null, 0, 999, null, false);

                                    binding.ivRewardIcon.setVisibility(View.INVISIBLE);
                                }

                                // Both branches swap the result panels 120 ms later, on the view's
                                // message queue.
                                if (memberLevel == 0) {
                                    //展示效果，延迟展示
                                    binding.ivResultBg.setImageResource(R.mipmap.ic_day_sign_result_v1);
                                    // The delayed runnable may run after the view is destroyed,
                                    // which is why showResultViews and hideResultViews check
                                    // binding for null.
                                    binding.vipResultLayout.postDelayed(() -> showResultViews(), 120);
                                } else {
                                    binding.ivResultBg.setImageResource(R.mipmap.ic_day_sign_result_vip_v1);
                                    binding.vipResultLayout.postDelayed(() -> hideResultViews(), 120);

                                }


                                // The level offered next: a level of 0 or less offers 1, the VIP6
                                // level offers itself, and any other level offers one higher, e.g.
                                // 2 gives 3.
                                int lv = memberLevel <= 0 ? 1 : (memberLevel == VipLevelEnum.VIP6.getMemberLevel()) ? memberLevel : (memberLevel + 1);

                                //vip状态 0:未成为vip，1：低级vip，2:高级vip
                                if (bean.getVipStatus() == 0) {
                                    //未成为vip用户


                                    binding.tvVipTips.setText(R.string.day_sign_11);
                                    binding.tvVipTips.setVisibility(View.VISIBLE);
                                    binding.tvVipLevel.setVisibility(View.GONE);
                                    binding.vipLevelStart.setVisibility(View.GONE);
                                    binding.vipLevelEnd.setVisibility(View.GONE);
                                    binding.btnVip.setVisibility(View.VISIBLE);
                                    binding.btnVip.setText(R.string.open_vip);
                                    binding.btnVip.setOnClickListener(view -> openVip(view));


                                } else if (bean.getVipStatus() == 1) {
//                                    低级VIP
                                    binding.tvVipTips.setText(R.string.day_sign_02);
                                    binding.tvVipTips.setVisibility(View.VISIBLE);


                                    // Status 1 shows the next level's name and a button that opens
                                    // the membership page at that level.
                                    binding.tvVipLevel.setText(VipLevelKt.getRepresentativeName(lv));
                                    binding.tvVipLevel.setVisibility(View.VISIBLE);
                                    binding.vipLevelStart.setVisibility(View.VISIBLE);
                                    binding.vipLevelEnd.setVisibility(View.VISIBLE);
                                    binding.btnVip.setVisibility(View.VISIBLE);

                                    binding.btnVip.setText(getString(R.string.vip_buy_tips_03) + VipLevelKt.getRepresentativeName(lv));
                                    binding.btnVip.setOnClickListener(view -> openVipLevel(lv, view));

                                } else if (bean.getVipStatus() == 2) {
                                    //高级vip
                                    binding.tvVipTips.setText(R.string.day_sign_03);
                                    binding.tvVipTips.setVisibility(View.VISIBLE);

                                    binding.tvVipLevel.setText(VipLevelKt.getRepresentativeName(lv));
                                    binding.tvVipLevel.setVisibility(View.VISIBLE);
                                    binding.vipLevelStart.setVisibility(View.VISIBLE);
                                    binding.vipLevelEnd.setVisibility(View.VISIBLE);
                                    binding.btnVip.setVisibility(View.GONE);
                                }

                                // Adds today's sign-in to the count from loadSignInfo; a value
                                // that is not numeric would make Integer.valueOf throw here.
                                String strDate = viewModel.date.get();
                                int i = Integer.valueOf(strDate);
                                i += 1;
                                viewModel.date.set(i + "");
                                // Combines the gold amount from the result with a localized
                                // suffix, separated by a space.
                                viewModel.subTitle.setValue(bean.getVipBuyGold() + " " + getString(R.string.day_sign_tips));

                                // Notifies any EventBus subscribers that a sign-in completed.
                                EventBus.getDefault().post(new SignInEvent());


                            } else {
                                ToastUtils.showShort(R.string.day_sign_04);
                            }

                            // Explicitly disposing the handle makes the guard in onSignInClick
                            // pass on the next tap.
                            if (disposable != null && !disposable.isDisposed())
                                disposable.dispose();
                        }

                        // Normal result: shows the normal layout and its effect, hides the VIP
                        // layout.
                        private void showResultViews() {
                            if (binding == null) return;
                            binding.normalResultLayout.setVisibility(View.VISIBLE);
                            binding.vipResultLayout.setVisibility(View.GONE);
                            binding.normalResultEffect.setVisibility(View.VISIBLE);
                        }

                        // VIP result: the inverse of showResultViews.
                        private void hideResultViews() {
                            if (binding == null) return;
                            binding.normalResultEffect.setVisibility(View.GONE);
                            binding.normalResultLayout.setVisibility(View.GONE);
                            binding.vipResultLayout.setVisibility(View.VISIBLE);
                        }

                        // Maps the numeric level computed above to its enum before navigating.
                        private void openVipLevel(int level, View v) {
                            Navigator.INSTANCE.openVipMembership(getContext(), VipLevelKt.findVipLevel(level));
                        }

                        // Users without VIP are always sent to the first VIP level.
                        private void openVip(View v) {
                            Navigator.INSTANCE.openVipMembership(getContext(), VipLevelEnum.VIP1);
                        }

                        @Override
                        public void onError(Throwable e) {

                            ToastUtils.showShort(R.string.day_sign_04);

                            if (disposable != null && !disposable.isDisposed())
                                disposable.dispose();

                        }

                    });

        }

    }

    /**
     * Row adapter for the reward list; each MengCoinBean is one day's reward.
     */
    class DaySignAdapter extends SingleLayoutAdapter<MengCoinBean, MengCoinBinding> {

        public DaySignAdapter(Context context) {
            // Both callbacks return false, so DiffUtil treats every item as different and each
            // update rebinds all rows.
            super(context, R.layout.adapter_day_sign_item_layout, new DiffUtil.ItemCallback<MengCoinBean>() {

                @Override
                public boolean areItemsTheSame(MengCoinBean oldItem, MengCoinBean newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(MengCoinBean oldItem, MengCoinBean newItem) {
                    return false;
                }

            });

        }

        /**
         * Picks one of three status icons and a text color from missionStatus, then the reward
         * visual, then the day label.
         */
        @Override
        protected void convert(MengCoinBinding binding, MengCoinBean mengCoinBean, RecyclerView.ViewHolder holder) {

            binding.setMengCoin(mengCoinBean);

            // Status 3 shows ivIcon1 in grey, status 1 shows ivIcon4 in the other color, and every
            // other value shows ivIcon2 in grey.
            if (mengCoinBean.getMissionStatus() == 3) {
                binding.ivIcon2.setVisibility(View.GONE);
                binding.tvCoinCount.setTextColor(DaySignDialog.this.getResources().getColor(R.color.color_CCCCCC));
                binding.ivIcon4.setVisibility(View.GONE);
                binding.ivIcon1.setVisibility(View.VISIBLE);
            } else if (mengCoinBean.getMissionStatus() == 1) {
                binding.ivIcon2.setVisibility(View.GONE);
                binding.tvCoinCount.setTextColor(DaySignDialog.this.getResources().getColor(R.color.color_FFAC35));
                binding.ivIcon4.setVisibility(View.VISIBLE);
                binding.ivIcon1.setVisibility(View.GONE);
            } else {
                binding.tvCoinCount.setTextColor(DaySignDialog.this.getResources().getColor(R.color.color_CCCCCC));
                binding.ivIcon4.setVisibility(View.GONE);
                binding.ivIcon1.setVisibility(View.GONE);
                binding.ivIcon2.setVisibility(View.VISIBLE);
            }


            String picUrl = mengCoinBean.getPicUrl();
            // Both icon views are hidden first, so an empty or null picUrl, which skips this
            // block, leaves neither shown.
            binding.ivIcon3.setVisibility(View.GONE);
            binding.svgaEffect.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(picUrl)) {
                // Same prefix format as the sign-in reward: 1 for a static image, 2 for an SVGA
                // animation.
                String[] s = picUrl.split("_", 2);
                if (s[0].equals("1")) {
                    //普通的头像
                    ImageLoader.loadWithError(DaySignDialog.this.getContext(), s[1], binding.ivIcon3, R.drawable.ic_default_circle_avatar);
                    binding.ivIcon3.setVisibility(View.VISIBLE);
                    binding.svgaEffect.setVisibility(View.GONE);
                } else if (s[0].equals("2")) {
                    //svga效果
                    loadSvga(s[1], binding.svgaEffect);
                }
            }

            // The label comes from the row position, not the bean, e.g. position 0 reads "1day".
            binding.tvCoinCount.setText((holder.getLayoutPosition() + 1) + "day");

        }

        /**
         * Downloads and plays an SVGA file into the given view; the view stays hidden until
         * decoding completes.
         */
        private void loadSvga(String avatar, SVGAImageView svga) {

            SVGAParser parser = new SVGAParser(DaySignDialog.this.getContext());

            try {
                // A malformed URL throws here and falls to the catch below, so nothing is shown
                // for that row.
                URL url = new URL(avatar);
                parser.decodeFromURL(url, new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity mVideoItem) {
                        SVGADrawable drawable = new SVGADrawable(mVideoItem);
                        svga.setImageDrawable(drawable);
                        svga.startAnimation();
                        // Made visible only after the drawable is set, then faded in by changing
                        // alpha over 800 ms.
                        svga.setVisibility(View.VISIBLE);

                        //创建ObjectAnimator对象，这里传入3个参数，svga表示动画作用的对象；alpha是属性名称，0，2表示属性变化的范围
                        ObjectAnimator animator = ObjectAnimator.ofFloat(svga, "alpha", 0f, 2f).setDuration(800);
                        //设置插值器
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        //执行动画
                        animator.start();
                    }

                    @Override
                    public void onError() {
                        // On a decode failure only a placeholder background is set.
                        svga.setBackgroundResource(R.drawable.ic_default_circle_avatar);
                    }
                });
            } catch (Exception ex) {
                // Errors are printed and otherwise ignored; binding continues.
                ex.printStackTrace();
            }

        }
    }


    /**
     * Factory that carries the entry point name to onViewCreated through the fragment arguments,
     * so it survives fragment re-creation.
     */
    public static DaySignDialog newInstance(String showFrom) {
        DaySignDialog signDialog = new DaySignDialog();

        Bundle bundle = new Bundle();

        // Read back under the same key in onViewCreated.
        bundle.putString("from", showFrom);


        signDialog.setArguments(bundle);

        return signDialog;

    }
}
