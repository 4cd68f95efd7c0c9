/*
 * Ties a presenter's life to an activity's life. onCreate builds the presenter from the activity's
 * class with PresenterFactory, lets it restore from the saved bundle, and attaches the activity as
 * its view. onSaveInstanceState hands the outgoing bundle on to it, and onDestroy detaches and
 * destroys it. getViewModel gives out view models scoped to this activity.
 */
package com.vellador.xxm.base.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.erban.libcommon.base.factory.PresenterFactory;

/**
 * A screen with a presenter: the one its class names with @PresenterBinding (or
 * @CreatePresenter) is created before onCreate's work, gets this screen as its view, and is
 * detached and destroyed with it.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends BaseMvpPresenter<V>> extends BaseActivity implements MvpView {

    private P mMvpPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built and attached before super.onCreate, so any code in BaseActivity's onCreate can
        // already reach getMvpPresenter. A null result means the class has no presenter, which is
        // why every later step checks for null.
        mMvpPresenter = PresenterFactory.create(getClass());
        if (mMvpPresenter != null) {
            mMvpPresenter.onCreatePresenter(savedInstanceState);
            // Unchecked cast that holds only when the concrete activity implements the V it
            // declares.
            mMvpPresenter.attachMvpView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    public P getMvpPresenter() {
        return mMvpPresenter;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMvpPresenter != null) {
            mMvpPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (mMvpPresenter != null) {
            mMvpPresenter.detachMvpView();
            mMvpPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }

    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // A new provider is made on each call, but the activity's store keeps one instance per
        // class, so the same class returns the same view model.
        return new ViewModelProvider(this).get(modelClass);
    }
}
