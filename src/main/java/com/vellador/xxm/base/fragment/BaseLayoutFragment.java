package com.vellador.xxm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page whose view is the layout getRootLayoutId names.
 */
public abstract class BaseLayoutFragment extends Fragment {

    /** The page's own view, once created. */
    protected View mView;

    public abstract int getRootLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getRootLayoutId(), container, false);
        return mView;
    }
}
