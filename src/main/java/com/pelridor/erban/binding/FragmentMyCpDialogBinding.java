/*
 * Holds the views of a dialog layout as eleven public final fields, plus two protected variables
 * for a concrete subclass to read when it binds: a CpViewModel and a CpDialog.ClickProxy. Nothing
 * in this class assigns those two variables. The constructor only passes the first three arguments
 * to ViewDataBinding and stores each view it is given.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.me.cp.CpDialog;
import com.velnonex.live.ui.page.me.cp.CpViewModel;

public abstract class FragmentMyCpDialogBinding extends ViewDataBinding {
    public final TextView cpDays;

    public final TextView cpDesc;

    public final ImageView cpIcon1;

    public final ImageView cpIcon2;

    public final ImageView cpIcon3;

    public final Group infoGroup;

    public final TextView cpLevel;

    public final TextView cpRank;

    public final TextView cpName;

    public final TextView cpScore;

    public final TextView cpTime;

    /**
     * Both variables start as null and stay null until a subclass assigns them.
     */
    protected CpViewModel cpPageHeader;

    protected CpDialog.ClickProxy cpPageInfo;

    /**
     * Parameters arrive in a different order from the field declarations: the group and the three
     * icons first, the description last. A subclass must pass views in this parameter order.
     * Swapping two same-typed TextViews compiles and fails silently.
     */
    protected FragmentMyCpDialogBinding(Object object, View view, int viewId, Group infoGroup,
                             ImageView cpIcon1, ImageView cpIcon2, ImageView cpIcon3,
                             TextView cpName, TextView cpDays, TextView cpLevel,
                             TextView cpScore, TextView cpRank, TextView cpTime,
                             TextView cpDesc) {
        super(object, view, viewId);
        this.infoGroup = infoGroup;
        this.cpIcon1 = cpIcon1;
        this.cpIcon2 = cpIcon2;
        this.cpIcon3 = cpIcon3;
        this.cpName = cpName;
        this.cpDays = cpDays;
        this.cpLevel = cpLevel;
        this.cpScore = cpScore;
        this.cpRank = cpRank;
        this.cpTime = cpTime;
        this.cpDesc = cpDesc;
    }
}
