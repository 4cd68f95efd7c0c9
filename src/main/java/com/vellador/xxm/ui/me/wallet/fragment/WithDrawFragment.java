/*
 * Shows the cached wallet's diamond count at once, then asks IPayCore for a fresh copy. The answer
 * comes back asynchronously through the two IPayCoreClient methods, both of which redraw the
 * count. Refreshes also run on every resume and on a tap of the update row, and both exchange
 * entries open ExchangeGoldActivity.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.dialog.BaseFragment;
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The wallet's exchange page: the diamond balance and the way to exchange diamonds for gold.
 */
public class WithDrawFragment extends BaseFragment {
    /**
     * Filled by ButterKnife in bindView, from the fragment's root view.
     */
    @BindView(R.id.diamond_menu)
    ImageView diamondMenu;
    @BindView(R.id.withdrawGold)
    DrawableTextView withDrawGold;
    @BindView(R.id.withdraw)
    DrawableTextView withDraw;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.ll_withdraw_update)
    LinearLayout ivWithdraUpdate;

    public static Fragment newInstance() {
        return new WithDrawFragment();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void bindView() {
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        withDrawGold.setOnClickListener(this);
        withDraw.setOnClickListener(this);
        ivWithdraUpdate.setOnClickListener(this);
    }

    @Override
    public void initiate() {
        // The cached wallet gives the label a value while the request runs. It may be null, which
        // showDiamonds ignores.
        showDiamonds(CoreManager.getCore(IPayCore.class).getCurrentWalletInfo());
        refreshWallet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up balance changes made while another screen was in
        // front.
        refreshWallet();
    }

    private void refreshWallet() {
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    private void showDiamonds(WalletInfo walletInfo) {
        // Skips a null wallet, and calls that arrive before the views are bound.
        if (walletInfo != null && tvDiamond != null) {
            // Two decimals with a US locale, so 12.5 shows as "12.50" with a dot on any device.
            tvDiamond.setText(String.format(Locale.US, "%.2f", walletInfo.diamondNum));
        }
    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        showDiamonds(walletInfo);
    }

    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        showDiamonds(walletInfo);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both exchange entries lead to the same page.
        if (id == R.id.withdrawGold || id == R.id.withdraw) {
            ExchangeGoldActivity.start(getActivity());
        } else if (id == R.id.ll_withdraw_update) {
            refreshWallet();
        }
    }
}
