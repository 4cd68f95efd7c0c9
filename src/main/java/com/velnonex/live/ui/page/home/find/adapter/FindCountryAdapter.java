/*
 * Binds each CountryInfo row of a country list into a shared item layout. An entry whose code is
 * exactly "All" becomes a "more" cell with its own icon and text. Every other entry shows a
 * country icon and name, which UserInfoViewHelper fills in from the country code.
 */
package com.velnonex.live.ui.page.home.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.zalbevia.home.CountryInfo;
import com.velnonex.live.ui.helper.UserInfoViewHelper;

import java.util.List;

public class FindCountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {

    @SuppressLint("ResourceType")
    public FindCountryAdapter(@Nullable List<CountryInfo> data, Context context) {
        super(R.layout.adapter_country_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryInfo item) {
        // A null item returns early, so a recycled row keeps whatever the previous item left in
        // it.
        if (item == null) return;
        CustomRoundAngleImageView iv_country_icon = helper.getView(R.id.iv_country_icon);
        ImageView iv_more_icon = helper.getView(R.id.iv_more_icon);
        TextView tv_country_name = helper.getView(R.id.tv_country_name);
        TextView tv_more = helper.getView(R.id.tv_more);

        // The "All" entry shows the "more" item instead of a country
        if (!TextUtils.isEmpty(item.getCountryCode()) && item.getCountryCode().equals("All")) {
            // The comparison is case-sensitive, so "all" or "ALL" falls through to the country
            // branch. A null or empty code also takes that branch and is passed on to setCountry
            // unchanged.
            iv_country_icon.setVisibility(View.GONE);
            iv_more_icon.setVisibility(View.VISIBLE);
            tv_country_name.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
        } else {
            // Both branches set all four visibilities because rows are recycled. Without this, a
            // row last used for "All" would keep its country views hidden.
            iv_country_icon.setVisibility(View.VISIBLE);
            tv_country_name.setVisibility(View.VISIBLE);
            iv_more_icon.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);


            UserInfoViewHelper.INSTANCE.setCountry(iv_country_icon, tv_country_name,
                    item.getCountryCode());
        }
    }
}
