/*
 * Base for the data binding of one country row in the find list. The constructor forwards the root
 * and local field count to ViewDataBinding and keeps the card, flag, arrow, name and code views.
 * The bound CountryInfo stays null until a subclass sets it.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.CountryInfo;

public abstract class AdapterFindCountryItemLayoutBinding extends ViewDataBinding {
    
    // views
    public final CardView cvRoot;
    public final ImageView ivFlag;
    public final ImageView ivCountryArrow;
    public final TextView tvName;
    public final TextView tvCode;
    // variables
    protected CountryInfo mCountryInfo;
    
    /**
     * tvName and tvCode share a type, so the caller must pass them in this order or the name and
     * code land in each other's views.
     */
    protected AdapterFindCountryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cvRoot
            , ImageView ivFlag
            , ImageView ivCountryArrow
            , TextView tvName
            , TextView tvCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvRoot = cvRoot;
        this.ivFlag = ivFlag;
        this.ivCountryArrow = ivCountryArrow;
        this.tvName = tvName;
        this.tvCode = tvCode;
    }
    
}
