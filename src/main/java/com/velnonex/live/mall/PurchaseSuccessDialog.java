/*
 * Dialog fragment that confirms a purchase, gift or renewal. It shows one of four things: a number
 * level badge, a head wear over an avatar, a single picture, or a picture taken from the main view
 * model's mall state. The factories store arguments whose "from" key picks the branch;
 * onViewCreated copies them into ErbanNoDetailViewModel fields, and onResume reads those fields
 * back to choose which views are shown. The view model's fields act as general slots, and status
 * serves both as the number level and as a -1 marker meaning no level is set.
 */
package com.velnonex.live.mall;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.vellador.xxm.utils.ImageLoader;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.GiftPanelBinding;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.viewmodel.main.MainViewModel;
import com.velnonex.live.viewmodel.erbanno.ErbanNoDetailViewModel;
import com.velnonex.live.ui.base.BaseMvpDialogFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.utils.SvgaUtil;

/**
 * 靓号购买成功
 */
public class PurchaseSuccessDialog extends BaseMvpDialogFragment {

    /**
     * Its fields act as slots. For a number, status holds the level, title the number and name the
     * heading. For head wear, name, desc, icon, price, tip and count hold the title, picture URL,
     * SVGA URL, avatar URL, time text and display type.
     */
    private ErbanNoDetailViewModel viewModel3;
    /**
     * Taken from the base class in onViewCreated, which Android runs before onResume, where these
     * views are used.
     */
    private GiftPanelBinding binding2;
    /**
     * Copied from the arguments in onViewCreated. "number" and "car" pick those branches in
     * onResume; any other value, including null, takes the fallback branch.
     */
    private String from ;
    private MainViewModel appViewModel;

    /**
     * Creates the number variant; numLevel later selects the level badge drawable.
     */
    public static PurchaseSuccessDialog newNumberInstance(String  erbanNo, int numLevel,String from) {
        PurchaseSuccessDialog fragment = new PurchaseSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("erbanNo", erbanNo);
        bundle.putInt("numLevel", numLevel);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 座驾
     */
    public static PurchaseSuccessDialog newCarInstance(String name, String headWearSvgaUrl,String headWearPicUrl,String headUrl,String time,String from,int type) {
        // The type argument becomes count. Type 0 later shows the head wear over an avatar, type 1
        // a single picture, and any other value changes no views.
        PurchaseSuccessDialog fragment = new PurchaseSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", name);
        bundle.putString("headWearSvgaUrl", headWearSvgaUrl);
        bundle.putString("headWearPicUrl", headWearPicUrl);
        bundle.putString("headUrl", headUrl);
        bundle.putString("day", time);
        bundle.putString("from", from);
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PurchaseSuccessDialog() {
        // Required empty public constructor
    }

    @Override
    protected BindingConfig getViewConfig() {
        // Bound to whatever viewModel3 holds when the base class asks for this config. viewModel3
        // is assigned in initView.
        return new BindingConfig(R.layout.dialog_buy_number_success, viewModel3)
                .addBindingVariable(BR.click, new CloseHandler());
    }

    @Override
    protected void loadData() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected void initView() {
        // appViewModel is read only in the fallback branch of onResume, for the mall item being
        // confirmed.
        appViewModel = ((XBaseApplication) getContext().getApplicationContext()).getViewModelProvider(getActivity()).get(MainViewModel.class);
        viewModel3 = getActivityViewModel(ErbanNoDetailViewModel.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fallback branch of onResume tests status for -1. Resetting it means a later dialog
        // without "from" shows the mall item instead of a stale number level.
        viewModel3.status.setValue(-1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if ("number".equals(from)) {
            binding2.groupCover.setVisibility(View.VISIBLE);
            // The drawable is looked up by name, so level 3 resolves ic_erban_no_level_03. Only
            // the cover group and this badge stay visible.
            int level =viewModel3.status.getValue();
            int	drawboomIcon = getResources().getIdentifier("ic_erban_no_level_0" + level, "drawable", getContext().getPackageName());
            binding2.iconFive.setImageResource(drawboomIcon);
            binding2.svgaEffect.setVisibility(View.GONE);
            binding2.iconTwo.setVisibility(View.GONE);
            binding2.iconThree.setVisibility(View.GONE);
            binding2.nameText.setVisibility(View.GONE);
            binding2.iconOne.setVisibility(View.GONE);
        } else if ("car".equals(from)) {
            binding2.groupCover.setVisibility(View.GONE);
            // count carries the type argument: 0 shows head wear over an avatar, 1 a single
            // picture, and any other value changes no views.
            if (viewModel3.count.getValue() == 0) {
                String svgaUrl = viewModel3.icon.getValue();
                String picUrl = viewModel3.desc.getValue();
                // 动态头像框，头像框是SVGA文件
                if (!TextUtils.isEmpty(svgaUrl)) {
                    binding2.iconThree.setVisibility(View.GONE);
                    SvgaUtil.INSTANCE.playSvgaDefault(binding2.svgaEffect, svgaUrl, null, 0, 999, null, false);
                } else if (!StringUtil.isEmpty(picUrl)) {
                    // Used only when no SVGA URL is given; the SVGA view is hidden so just this
                    // picture shows.
                    binding2.iconThree.setVisibility(View.VISIBLE);
                    binding2.svgaEffect.setVisibility(View.GONE);
                    ImageLoader.loadGif(binding2.iconThree.getContext(), picUrl, binding2.iconThree, 0);
                }
                // price holds the headUrl argument, loaded as the avatar under the head wear.
                ImageLoader.loadAvatar(binding2.iconTwo.getContext(), viewModel3.price.getValue(),binding2.iconTwo,true);
                binding2.iconTwo.setVisibility(View.VISIBLE);
                binding2.iconOne.setVisibility(View.GONE);
                // The name line shows only when tip, which holds the day argument, is non-empty.
                if (TextUtils.isEmpty(viewModel3.tip.getValue())) {
                    binding2.nameText.setVisibility(View.GONE);
                } else {
                    binding2.nameText.setVisibility(View.VISIBLE);
                }
            } else if (viewModel3.count.getValue() == 1) {
                binding2.iconOne.setVisibility(View.VISIBLE);
                // desc holds the picture URL; the placeholder drawable shows until Glide finishes
                // loading it.
                Glide.with(binding2.iconOne.getContext()).load(viewModel3.desc.getValue()).placeholder(R.drawable.ic_home_banner_placeholder).into(binding2.iconOne);
                binding2.svgaEffect.setVisibility(View.GONE);
                binding2.iconTwo.setVisibility(View.GONE);
                binding2.iconThree.setVisibility(View.GONE);
                if (TextUtils.isEmpty(viewModel3.tip.getValue())) {
                    binding2.nameText.setVisibility(View.GONE);
                } else {
                    binding2.nameText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Without "from", a status other than -1 means a level is still set on the view model,
            // so the badge is shown the same way as in the number branch.
            if (viewModel3.status.getValue() != -1) {
                binding2.groupCover.setVisibility(View.VISIBLE);
                int level =viewModel3.status.getValue();
                int	drawboomIcon = getResources().getIdentifier("ic_erban_no_level_0" + level, "drawable", getContext().getPackageName());
                binding2.iconFive.setImageResource(drawboomIcon);
                binding2.svgaEffect.setVisibility(View.GONE);
                binding2.iconTwo.setVisibility(View.GONE);
                binding2.iconThree.setVisibility(View.GONE);
                binding2.nameText.setVisibility(View.GONE);
                binding2.iconOne.setVisibility(View.GONE);
            } else {
                // Otherwise the item comes from the main view model's uiEvent value. Its effective
                // day goes into tip, and the heading follows its buy type: 2 gives the send text,
                // 0 the purchase text, and any other value the renewal text.
                MallInfoBean mallInfoBean = appViewModel.uiEvent.getValue();
                binding2.groupCover.setVisibility(View.GONE);
                binding2.svgaEffect.setVisibility(View.GONE);
                binding2.iconTwo.setVisibility(View.GONE);
                binding2.iconThree.setVisibility(View.GONE);
                binding2.iconOne.setVisibility(View.VISIBLE);
                viewModel3.tip.setValue(mallInfoBean.getEffectiveDay());
                Glide.with(binding2.iconOne.getContext()).load(mallInfoBean.getPicUrl()).placeholder(R.drawable.ic_home_banner_placeholder).into(binding2.iconOne);
                if (mallInfoBean.getBuyType()==2){
                    viewModel3.name.setValue(getString(R.string.send_success));
                }else if (mallInfoBean.getBuyType()==0){
                    viewModel3.name.setValue(getString(R.string.shop_buy_success));
                }else {
                    viewModel3.name.setValue(getString(R.string.shop_renew_success));
                }

            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Obtained here, once the view exists, so onResume can use it.
        binding2 = (GiftPanelBinding) getBinding();
        Bundle args = getArguments();
        if (args != null) {
            // Only "number" and "car" copy arguments into the view model. Any other value leaves
            // it as it was, which is what the fallback branch of onResume reads.
            from = args.getString("from");
            //靓号购买成功的提醒
            if ("number".equals(from)) {
                int level = args.getInt("numLevel");
                // status carries the level that onResume uses for the badge lookup.
                viewModel3.status.setValue(level);
                String erbanNo = args.getString("erbanNo");
                viewModel3.title.setValue(erbanNo);
                viewModel3.name.setValue(getString(R.string.send_success));
            } else if ("car".equals(from)) {
                String name = args.getString("title");
                viewModel3.name.setValue(name);
                String icon = args.getString("headWearPicUrl");
                viewModel3.desc.setValue(icon);
                String svga = args.getString("headWearSvgaUrl");
                viewModel3.icon.setValue(svga);
                // headUrl goes into price, which onResume passes to loadAvatar.
                String time = args.getString("headUrl");
                viewModel3.price.setValue(time);
                String use = args.getString("day");
                viewModel3.tip.setValue(use);
                // type goes into count, which picks the car layout in onResume.
                int t = args.getInt("type");
                viewModel3.count.setValue(t);
            }
        }
    }



    public class CloseHandler {
        /**
         * Bound as the click variable; close only dismisses the dialog.
         */
        public void close(){
            PurchaseSuccessDialog.this.dismiss();
        }
    }
}
