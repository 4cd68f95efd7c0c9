package com.vellador.xxm.base.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.base.factory.PresenterFactory;
import com.vellador.xxm.base.activity.BaseActivity;

/**
 * A page with a presenter: the one its class names with @PresenterBinding is created in onCreate,
 * gets this page as its view, and is detached and destroyed with the page.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends BaseMvpPresenter<V>> extends BaseFragment implements MvpView {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getMvpPresenter() != null) {
            mMvpPresenter.onCreatePresenter(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    /** Made on first use: a pager may tell a page it is shown before the page is created. */
    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (mMvpPresenter == null) {
            mMvpPresenter = PresenterFactory.create(getClass());
            if (mMvpPresenter != null) {
                mMvpPresenter.attachMvpView((V) this);
            }
        }
        return mMvpPresenter;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        if (mMvpPresenter != null) {
            mMvpPresenter.detachMvpView();
            mMvpPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    private boolean lazyLoaded;

    /** Runs once per view, the first time the page is resumed while visible. */
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /** View models shared with the host activity. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }
}
