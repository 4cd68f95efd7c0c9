/*
 * Abstract binding holder for a country list: the constructor fixes references to a close image,
 * the country RecyclerView, a search container and an empty-state text. The protected listener,
 * countryAdapter and listHandler fields hold a click handler, an adapter and a
 * HomeCountryViewModel. They stay null until a subclass or code in this package assigns them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.viewmodel.home.HomeCountryViewModel;
import com.velnonex.live.ui.page.home.CountryListFragment;

public abstract class CountryListBinding extends ViewDataBinding {

  public final ImageView ivClose;

  public final RecyclerView rvCountry;

  protected CountryListFragment.CountryListClickHandler listener;

  protected CountryListFragment.CountryListAdapter countryAdapter;

  protected HomeCountryViewModel listHandler;

  public final LinearLayout layoutSearch;

  public final TextView tvEmpty;

  protected CountryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvCountry, LinearLayout layoutSearch, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvCountry = rvCountry;
    this.layoutSearch = layoutSearch;
    this.tvEmpty = tvEmpty;
  }
}
