/*
 * Abstract holder for a search layout with cancel and confirm texts, an input field and a results
 * list. Protected slots hold a list adapter, a report view model and a click proxy that a subclass
 * fills. The constructor forwards the component, root and local field count to ViewDataBinding and
 * stores the four views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.velnonex.live.v2.business.ui.commonpage.room.report.ReportDialogFragment;
import com.velnonex.live.v2.business.ui.commonpage.room.report.ReportViewModel;

public abstract class RoomSearchBinding extends ViewDataBinding {
    protected ListAdapter adapter;
    protected ReportViewModel roomHandler;
    protected ReportDialogFragment.ClickProxy searchCallback;
    public final TextView  tvCancel;
    public final TextView  tvConfirm;
    public final EditText  etSearch;
    public final RecyclerView rvResult;

    protected RoomSearchBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            TextView tvCancel,
            TextView tvConfirm,
            EditText etSearch,
            RecyclerView rvResult
    ) {
        super(bindingComponent, view, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.etSearch = etSearch;
        this.rvResult = rvResult;
    }
}
