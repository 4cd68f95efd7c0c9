/*
 * Defers loading until a fragment both has its activity created and is visible to the user,
 * calling lazyLoad once per view lifetime from whichever of the two events comes second.
 */
package com.vellador.xxm.base.dialog;

import android.os.Bundle;
import android.view.View;

public abstract class LazyFragment extends BaseFragment {

    private boolean activityCreated;

    private boolean userVisible;

    private boolean needsLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        if (getUserVisibleHint() && needsLoad) {
            needsLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view must load again, so the next visible, created state triggers lazyLoad
        // anew.
        needsLoad = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void lazyLoad();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example: an offscreen pager page gets onActivityCreated with the hint false, so
            // nothing loads; the later true hint loads it here.
            if (activityCreated && ! userVisible && needsLoad) {
                needsLoad = false;
                userVisible = true;
                lazyLoad();
            }
        } else {
            userVisible = false;
        }
    }

}
