package com.pelridor.erban.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.report.ReportInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A report reason row: the layout is inflated through DataBindingUtil, the binding that the mapper gives finds the row's views by tag, and the
 * reason set as the binding's view model shows in the row's text once the bindings run.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportItemBindingTest {

    @Test
    public void reasonSetOnTheBindingShowsInTheRow() {
        // through the app's mapper, as the report screen's adapter inflates its rows
        ReportInfoBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.adapter_report_item, null, false);
        View root = binding.getRoot();
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root, binding.container);

        assertTrue(binding.setVariable(30, new ReportInfoBean(1, "Spam or advertising", false)));
        assertFalse(binding.setVariable(BR.click, new Object()));
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Spam or advertising", binding.textView.getText().toString());
        assertFalse(binding.hasPendingBindings());

        binding.setReportInfo(new ReportInfoBean(2, "Abusive language", true));
        binding.executePendingBindings();
        assertEquals("Abusive language", binding.textView.getText().toString());
    }
}
