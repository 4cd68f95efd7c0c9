/*
 * Lists the cars or the headwear a user owns, one text row each with the days left. newInstance
 * stores the type and uid in the fragment's arguments. initiate sets up a single-text adapter, and
 * loadOwned fetches the user's whole property set and keeps only the part the type selects.
 */
package com.vellador.xxm.ui.friend.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.base.dialog.BaseFragment;
import com.velnonex.live.data.bean.me.PropertyAllBean;
import com.zalbevia.UriProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shop's "mine" tabs: the cars (type 1) or the headwear (type 0) a user owns, each with the
 * days it has left.
 */
public class ShopListFragment extends BaseFragment {
    private static final String KEY_TYPE = "type";
    private static final String KEY_SELF = "isSelfUser";
    private static final String KEY_UID = "uid";

    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public static ShopListFragment newInstance(int type, boolean isSelfUser, long uid) {
        ShopListFragment fragment = new ShopListFragment();
        // Arguments are kept when the fragment is recreated, so the type and uid are still there
        // after a restore.
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putBoolean(KEY_SELF, isSelfUser);
        args.putLong(KEY_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.vip_item_owned) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_item_name, item);
            }
        };
        // recyclerView must already be set by onFindViews before this line, otherwise it throws a
        // NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadOwned();
    }

    private void loadOwned() {
        // A type other than 0 or 1 matches neither branch below, so the list ends up empty.
        int type = getArguments().getInt(KEY_TYPE);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("queryUid", String.valueOf(getArguments().getLong(KEY_UID)));
        // The request asks for every property of queryUid; the type filter is applied to the
        // response only.
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/propertyAll", params,
                new OkHttpManager.ResponseCallback<ServiceResult<PropertyAllBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // getString and toast need an attached fragment, so after detach the error
                        // is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        toast(getString(R.string.toast_fetch_data_error));
                    }

                    @Override
                    public void onResponse(ServiceResult<PropertyAllBean> response) {
                        // A failed response, or a fragment that has been detached, leaves the
                        // current rows untouched.
                        if (response == null || !response.isSuccess() || response.getData() == null || !isAdded()) {
                            return;
                        }
                        List<String> rows = new ArrayList<>();
                        String days = getString(R.string.day);
                        if (type == 1 && response.getData().giftCar != null) {
                            for (PropertyAllBean.CarBean car : response.getData().giftCar) {
                                // Each row is name, separator, count, then the day string. For
                                // example, a car "Rover" with 7 days gives "Rover · 7" followed by
                                // R.string.day.
                                rows.add(car.getCarName() + " · " + car.getDaysRemaining() + days);
                            }
                        } else if (type == 0 && response.getData().headwear != null) {
                            for (PropertyAllBean.HeadwearBean headwear : response.getData().headwear) {
                                rows.add(headwear.getHeadwearName() + " · " + headwear.getDaysRemaining() + days);
                            }
                        }
                        // This replaces all rows, so an owner with nothing of this type gets an
                        // empty list.
                        adapter.setNewData(rows);
                    }
                });
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.rv_list);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onSetListener() {
    }
}
