package com.velnonex.live.ui.base.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A result handed from a repository callback to the screen: set as `value`, observed by the page.
 */
class LiveDataCallback<T> : MutableLiveData<T>() {

    /**
     * Observes for the life of the fragment's view, so a view rebuilt from the back stack does not
     * collect a second observer.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        observe(fragment.viewLifecycleOwner, observer)
    }
}
