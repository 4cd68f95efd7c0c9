package com.vellador.xxm.ui.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.sign.dialog.SignRuleDialog;
import com.pelridor.erban.R;

import butterknife.ButterKnife;

/**
 * The task centre's head as a view: the coins held, the sign-in strip, the rules and the PK and
 * lucky-draw entries, which lead to the room list where those take place.
 */
public class MengCoinHeadView extends LinearLayout {

    RecyclerView recyclerView;
    TextView tvDianDianCoinValue;

    public MengCoinHeadView(Context context) {
        this(context, null);
    }

    public MengCoinHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_meng_coin_head, this, true);
        ButterKnife.bind(this);
    }

    public void muliteClick(View view) {
        switch (view.getId()) {
            case R.id.tv_task_center_rule:
                if (getContext() instanceof FragmentActivity) {
                    new SignRuleDialog().show(((FragmentActivity) getContext()).getSupportFragmentManager(), "SignRuleDialog");
                }
                break;
            case R.id.ll_pk:
            case R.id.ll_lucky:
                MainActivity.startAtIndex(getContext(), 0);
                break;
        }
    }
}
