/*
 * Abstract data-binding base for a member-privileges screen. The constructor stores seven views,
 * two of them SwitchButton toggles, in public final fields. The click proxy and view model are
 * kept in protected fields for an implementation to assign and bind.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegeViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegesActivity;

public abstract class MemberPrivilegesBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout vipLayout;

    @NonNull
    public final LinearLayout memberLayout;

    @NonNull
    public final SwitchButton remindSwitch;

    @NonNull
    public final SwitchButton chatSwitch;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    /**
     * Both fields start as null; nothing in this class sets or reads them.
     */
    protected MemberPrivilegesActivity.ClickProxy activityHandler;

    protected MemberPrivilegeViewModel viewModel;

    protected MemberPrivilegesBinding(Object component, View root, int localFieldCount, ImageView backImage, LinearLayout vipLayout, LinearLayout memberLayout, SwitchButton remindSwitch, SwitchButton chatSwitch, TextView descText, TextView nameText) {
        // localFieldCount tells ViewDataBinding how many observable fields the implementation
        // tracks. The views are stored exactly as passed.
        super(component, root, localFieldCount);
        this.backImage = backImage;
        this.vipLayout = vipLayout;
        this.memberLayout = memberLayout;
        this.remindSwitch = remindSwitch;
        this.chatSwitch = chatSwitch;
        this.descText = descText;
        this.nameText = nameText;
    }
}
