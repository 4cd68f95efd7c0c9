/*
 * Shows a paged list of purchasable numbers filtered by classify and level tabs, and lets the user
 * select, buy or give one. loadNumbers is the only server path: it fills the libraries, classifies
 * and levels live data of ErbanNoViewModel. The requestType field, set by tab and scroll handlers
 * before each call, decides whether a page replaces or extends the list, while the parameter
 * decides which tab lists are refilled. Selection is kept in selectedPosition and selectedNumber,
 * which the buy and give actions read. Purchase results go into the activity-scoped
 * ErbanNoDetailViewModel before the success dialog shows.
 */
package com.velnonex.live.mall.number;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.ListBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.velnonex.live.mall.PurchaseSuccessDialog;
import com.velnonex.live.data.bean.ContentMessageBean;
import com.velnonex.live.data.bean.mall.ErbanNoClassifyBean;
import com.velnonex.live.data.bean.mall.ErbanNoLevelBean;
import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;
import com.velnonex.live.data.bean.mall.MallNumberLibBean;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;
import com.velnonex.live.viewmodel.erbanno.ErbanNoDetailViewModel;
import com.velnonex.live.viewmodel.erbanno.ErbanNoViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MallNumberFragment extends BaseFragment<ListBinding> {

    private ErbanNoViewModel mallViewModel;
    private ErbanNoDetailViewModel mallActionViewModel;

    /**
     * Last page requested; onLoadMore pre-increments it and failures roll it back.
     */
    private int pageIndex;
    // 0: first load or tab switch, 1: refresh, 2: load more
    private int requestType = 0;
    public boolean firstLoad = true;
    /**
     * Index of the highlighted row in libraries, -1 when nothing is selected; reset whenever the
     * list is replaced.
     */
    private int selectedPosition = -1;
    /**
     * Current classify and level tabs; both start null and are set from the first entries of the
     * initial response, and the tab listeners ignore selections until then.
     */
    private ErbanNoClassifyBean selectedClassify;
    private ErbanNoLevelBean selectedLevel;
    /**
     * Number the buy and give actions act on, set only by selectNumber.
     */
    private ErbanNoLibraryBean selectedNumber;
    /**
     * Subscription of the in-flight loadNumbers request, kept so a newer request or onDestroyView
     * can cancel it.
     */
    private Disposable disposable2;


    // requestType here decides which tab lists are refilled: 0 both, 1 levels only, others none
    private void loadNumbers(int page, Integer cid, Integer lid, int requestType ) {
        // Cancelling the previous request first keeps a slow earlier response from overwriting the
        // list produced by a later one.
        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }
        pageIndex = page;
        mallViewModel.classifyState.loadNumberLibrary(page, cid, lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<MallNumberLibBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable2 = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<MallNumberLibBean> serviceResult) {
                        // These checks read the field, not the parameter: the field value 1
                        // (refresh) sets showClassifies and 2 (load more) sets showLevels, on
                        // success and on error alike.
                        if (MallNumberFragment.this.requestType == 1){
                            mallViewModel.showClassifies.setValue(true);
                        } else if (MallNumberFragment.this.requestType ==2){
                            mallViewModel.showLevels.setValue(true);
                        }
                        hideProgressBar();
                        MallNumberLibBean data = serviceResult.getData();
                        LogUtil.logDebugChunked("MallNumberFragment", "serviceResult: " + serviceResult.toString());
                        if (serviceResult.isSuccess() && data != null) {
                            if (data.getErbanNoLibrary() != null && data.getErbanNoLibrary().size() > 0) {
                                List<ErbanNoLibraryBean> items = data.getErbanNoLibrary();
                                // Load more appends to the list already in libraries, so that list
                                // must be non-null; every other request type replaces it and
                                // clears the selection and loading flag.
                                if (MallNumberFragment.this.requestType == 2) {
                                    List<ErbanNoLibraryBean> beans = mallViewModel.libraries.getValue();
                                    beans.addAll(items);
                                    mallViewModel.libraries.setValue(beans);
                                } else {
                                    selectedPosition = -1;
                                    mallViewModel.loading.setValue(false);
                                    mallViewModel.libraries.setValue(items);
                                }
                                // A page with fewer than 25 entries sets showLibraries, e.g. a
                                // page of 10; a full page of 25 leaves it as it was.
                                if (items == null || items.size() < 25) {
                                    mallViewModel.showLibraries.setValue(true);
                                }
                            } else if (MallNumberFragment.this.requestType == 0) {
                                showNoContent();
                            }

                            // Classify tabs are refilled only for parameter 0, and the first
                            // classify becomes the selected one.
                            if (data.getErbanNoClassify() != null && data.getErbanNoClassify().size() > 0 && requestType == 0) {
                                mallViewModel.classifies.setValue(data.getErbanNoClassify());
                                selectedClassify = data.getErbanNoClassify().get(0);
                            }
                            // Level tabs are refilled for parameter 0 or 1, so the initial load
                            // and a classify switch both reset the selected level to the first
                            // entry.
                            if (data.getErbanNoLevel() != null && data.getErbanNoLevel().size() > 0) {
                                if (requestType == 0 || requestType == 1) {
                                    mallViewModel.levels.setValue(data.getErbanNoLevel());
                                    selectedLevel = data.getErbanNoLevel().get(0);
                                }
                            }
                            // The field is reset after every success, so the next call starts as a
                            // plain load unless a handler sets it again.
                            MallNumberFragment.this.requestType = 0;
                        } else {
                            if (MallNumberFragment.this.requestType == 0) {
                                showLoadError(false);
                            }
                            if (MallNumberFragment.this.requestType == 2) {
                                // Rolls back the increment from onLoadMore so the same page is
                                // requested again next time, e.g. a failed page 3 leaves pageIndex
                                // at 2.
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logInfoChunked("MallNumberFragment", "e: "+e);
                        hideProgressBar();
                        if (MallNumberFragment.this.requestType == 1){
                            mallViewModel.showClassifies.setValue(true);
                        } else if (MallNumberFragment.this.requestType ==2){
                            mallViewModel.showLevels.setValue(true);
                        }
                        // For the field value 0, an error shows no-content if classify tabs are
                        // already loaded, otherwise a network error with a retry that reloads page
                        // 1 unfiltered.
                        List<ErbanNoClassifyBean> classifies1 = mallViewModel.classifies.getValue();
                        if (MallNumberFragment.this.requestType == 0 && classifies1 != null && classifies1.size() > 0) {
                            showNoContent();
                        } else if (MallNumberFragment.this.requestType == 0){
                            showLoadError(true);
                        }
                        if (MallNumberFragment.this.requestType == 2) {
                            pageIndex--;
                        }
                        MallNumberFragment.this.requestType = 0;
                    }
                });
    }

    /**
     * Clicking the selected row again does nothing, and a position past the end of libraries is
     * ignored.
     */
    private void selectNumber(MallNumberAdapter adapter, ErbanNoLibraryBean item, int position){
        if (position == selectedPosition){
            return;
        }
        List<ErbanNoLibraryBean> beans = mallViewModel.libraries.getValue();
        if (beans == null || position >= beans.size()){
            return;
        }
        // The old row is unflagged only if its index still falls inside the current list, which
        // may have shrunk since it was selected.
        if (selectedPosition != -1 && selectedPosition < beans.size()) {
            ErbanNoLibraryBean noLibraryBean = beans.get(selectedPosition);
            noLibraryBean.setSelect(false);
            beans.set(selectedPosition, noLibraryBean);
        }
        item.setSelect(true);
        beans.set(position, item);
        mallViewModel.libraries.setValue(beans);
        // Both rows are notified explicitly, the old index before selectedPosition is overwritten,
        // because the flags were changed on the same objects the list already holds.
        adapter.notifyItemChanged(selectedPosition);
        adapter.notifyItemChanged(position);
        selectedPosition = position;

        // The tip shows the discounted gold of the chosen number, and loading is set to true while
        // a number is selected.
        mallViewModel.tip.setValue(item.getDiscountGold()+"");
        mallViewModel.loading.setValue(true);
        selectedNumber = item;
    }

    private void onRetryClick(View view) {
        showProgressBar();
        loadNumbers(1, null, null, 0);
    }

    public static MallNumberFragment newInstance(){
        return new MallNumberFragment();
    }

    /**
     * true shows the network error view with the retry handler; false shows the empty view.
     */
    private void showLoadError(boolean isLoadingError) {
        if (isLoadingError) {
            showNetworkError(this::onRetryClick);
        } else {
            showEmptyContent();
        }
    }

    /**
     * Empties the existing list in place and posts the same instance back so observers see it
     * cleared.
     */
    public void clearNumbers(){
        List<ErbanNoLibraryBean> beans = mallViewModel.libraries.getValue();
        if (beans != null) {
            beans.clear();
            mallViewModel.libraries.setValue(beans);
        }
    }

    @Override
    protected BindingConfig getBindingConfig() {
        // Item clicks are routed to selectNumber together with this adapter so it can notify the
        // changed rows.
        MallNumberAdapter adapter = new MallNumberAdapter(getContext());
        adapter.setOnItemClickListener(((item, position) -> selectNumber(adapter, item, position)));
        return new BindingConfig(R.layout.fragment_mall_number, mallViewModel)
                .addBindingVariable(BR.click, new ClickHandler())
                .addBindingVariable(15, adapter);
    }


    @Override
    protected void setupAfterCreate() {
        mallActionViewModel = getActivityViewModel(ErbanNoDetailViewModel.class);
        mallViewModel = getFragmentViewModel(ErbanNoViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending load so its callbacks do not touch views that no longer exist.
        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logInfoChunked("MallNumberFragment", "onViewCreated: ");
        // The initial load uses no filters and parameter 0, so both tab lists are filled and their
        // first entries become selected.
        firstLoad = false;
        loadNumbers(1, null, null, 0);

        mallViewModel.classifyTab.set(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.logInfoChunked("MallNumberFragment", "ontTabSelectedListener: onTabSelected");
                // A classify switch resets paging, clears the list and selection, then loads page
                // 1 of that classify with parameter 1 so level tabs are refilled; choosing the
                // classify that is already selected reloads nothing.
                requestType = 0;
                pageIndex = 1;
                ErbanNoClassifyBean bean = mallViewModel.classifies.getValue().get(tab.getPosition());
                if (selectedClassify != null && !bean.equals(selectedClassify)) {
                    selectedClassify = bean;
                    showProgressBar();
                    selectedPosition = -1;
                    mallViewModel.loading.setValue(false);
                    clearNumbers();
                    loadNumbers(1, selectedClassify.getId(), null, 1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        mallViewModel.levelTab.set(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtil.logInfoChunked("MallNumberFragment", "twoTabSelectedListener: onTabSelected");
                // A level switch loads page 1 for that level's classify and id with parameter 2,
                // so neither tab list is refilled; choosing the current level reloads nothing.
                requestType = 0;
                pageIndex = 1;
                ErbanNoLevelBean bean = mallViewModel.levels.getValue().get(tab.getPosition());
                if (selectedLevel != null && !bean.equals(selectedLevel)) {
                    selectedLevel = bean;
                    showProgressBar();
                    selectedPosition = -1;
                    mallViewModel.loading.setValue(false);
                    clearNumbers();
                    loadNumbers(1, selectedLevel.getCid(), selectedLevel.getId(), 2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public class ClickHandler {

        /**
         * Sets the field to 2 before the null check, so the next response appends; parameter 3
         * leaves both tab lists untouched.
         */
        public void onLoadMore(){
            requestType = 2;
            if (selectedLevel == null) return;
            loadNumbers(++pageIndex, selectedLevel.getCid(), selectedLevel.getId(), 3);
        }

        public void onRefresh(){
            // Refresh reloads page 1 of the current level and replaces the list, again without
            // refilling tabs.
            requestType = 1;
            if (selectedLevel == null) return;
            loadNumbers(1, selectedLevel.getCid(), selectedLevel.getId(), 3);
        }

        /**
         * After the user confirms, the buy request for selectedNumber runs, so selectNumber must
         * have run first; cancelling only shows a toast.
         */
        public void onBuyClick() {
            String str = getString(R.string.ensure_buy);
            getDialogManager().showOkCancelDialog(str, true, 1, new DialogManager.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    getDialogManager().showProgressDialog(getContext(), getString(R.string.loading_toast_02));
                    mallViewModel.classifyState.buyNumber(selectedNumber.getErbanNo() + "", 1, null)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<ContentMessageBean>>() {
                                private void navigateToUser() {
                                    UserNavigator.openRecharge(getContext());
                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(ServiceResult<ContentMessageBean> serviceResult) {
                                    // The progress dialog is dismissed only while an activity
                                    // exists, and results are handled only while the fragment is
                                    // added.
                                    if (getActivity() == null) return;
                                    getDialogManager().dismissDialog();
                                    if (!isAdded()) return;
                                    if (serviceResult.isSuccess()) {
                                        // Code 1333 shows the server message in a confirm dialog
                                        // whose OK opens OpenMemberActivity.
                                        if (serviceResult.getData().getCode() == 1333) {
                                            getDialogManager().showOkCancelDialog(serviceResult.getData().getMessage(), true, 1, new DialogManager.ConfirmCallback() {
                                                @Override
                                                public void onConfirm() {
                                                    Intent intent = new Intent(getActivity(), OpenMemberActivity.class);
                                                    startActivity(intent);
                                                }
                                            });
                                        } else {
                                            // Code 2103 in the response data opens the charge
                                            // dialog, but only while the fragment is still
                                            // attached to an activity.
                                            if (serviceResult.getData().getCode() == 2103 && getActivity() != null && isAdded()) {
                                                ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                                                chargeEnterRoom.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
                                                chargeEnterRoom.setContent(MallNumberFragment.this.getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                                chargeEnterRoom.setOnConfirmListener(()->{
                                                    navigateToUser();
                                                });
                                            }else {
                                                // On a plain success the bought number and its level
                                                // go into the activity view model for
                                                // PurchaseSuccessDialog, then page 1 of the current
                                                // level is reloaded without refilling tabs.
                                                mallActionViewModel.title.setValue(selectedNumber.getErbanNo() + "");
                                                mallActionViewModel.status.setValue(selectedNumber.getRuleLevel());
                                                mallActionViewModel.name.setValue(getString(R.string.shop_buy_success));
                                                PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
                                                dialog.show(getChildFragmentManager(), "numberBuy");
                                                loadNumbers(1, selectedLevel.getCid(), selectedLevel.getId(), 3);
                                            }
                                        }
                                    } else{
                                        // A failed result shows its message as a toast only when
                                        // the message is non-empty.
                                        if(!TextUtils.isEmpty(serviceResult.getMessage())) ToastUtils.showShort(serviceResult.getMessage());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A request error only closes the progress dialog, and only
                                    // while an activity exists.
                                    if (getActivity() == null) return;
                                    getDialogManager().dismissDialog();
                                }
                            });
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    ToastUtils.showShort(R.string.vip_buy_tips_04);
                }
            });
        }

        /**
         * Opens GiveGoodsActivity for selectedNumber, passing a confirmation text, the number as
         * goodsId, its rule level as type and "mall" as the source.
         */
        public void onGiveClick() {
            Intent intent = new Intent(getContext(), GiveGoodsActivity.class);
            String notice = getString(R.string.ensure_number) + selectedNumber.getErbanNo() + "？";
            intent.putExtra("carName", notice);
            intent.putExtra("goodsId", selectedNumber.getErbanNo() + "");
            intent.putExtra("type", selectedNumber.getRuleLevel());
            intent.putExtra("from", "mall");
            getContext().startActivity(intent);
        }
    }
}
