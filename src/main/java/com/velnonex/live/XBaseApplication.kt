/*
 * Acts as the app's Application. onCreate stores the single instance, creates an app-wide
 * ViewModelStore, and then starts crash reporting, SVGA, Fresco and SPEasySDK. The static getters
 * return that instance as a Context, so they work only after onCreate has run.
 * getViewModelProvider builds providers on this one store, using a factory that is created on
 * first use and then reused. ViewModels obtained through it are therefore shared by every activity
 * and outlive any single one.
 */
package com.velnonex.live

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.bugly.crashreport.CrashReport
import com.ushareit.easysdk.entry.SPEasySDK
import com.velnonex.live.utils.SvgaUtil

open class XBaseApplication : Application(), ViewModelStoreOwner {

    private var viewModelStore: ViewModelStore? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null

    companion object {
        /**
         * Throws instead of returning null when called before onCreate has assigned instance.
         */
        fun getAppContext(): Context {
            return instance
                ?: throw UninitializedPropertyAccessException("lateinit property XBaseApplication has not been initialized")
        }

        private var instance: XBaseApplication ? = null

        /**
         * The cast cannot fail because instance is declared as XBaseApplication.
         */
        fun getInstance(): XBaseApplication = getAppContext() as XBaseApplication

        fun getContext(): Context = getAppContext()
    }

    private fun requireApplication(activity: Activity): Application {
        return activity.application
            ?: throw IllegalStateException(
                "Your activity/fragment is not yet attached to Application. " +
                        "You can't request ViewModel before onCreate call."
            )
    }

    private fun getViewModelFactory(activity: Activity): ViewModelProvider.Factory {
        val application = requireApplication(activity)
        // The factory is created once, from the first activity's application, and cached; later
        // calls ignore which activity is passed.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        }
        return viewModelFactory!!
    }

    fun getViewModelProvider(activity: Activity): ViewModelProvider {
        // Casts the activity's application context, so it throws ClassCastException unless the
        // running Application is this class or a subclass.
        return ViewModelProvider(
            (activity.applicationContext as XBaseApplication), (activity.applicationContext as XBaseApplication).getViewModelFactory(
                activity
            )
        )
    }

    fun getAppViewModelProvider(activity: Activity): ViewModelProvider = getViewModelProvider(activity)

    override public fun getViewModelStore(): ViewModelStore {
        // The store is non-null only after onCreate, so a provider request before then fails with
        // NullPointerException.
        return viewModelStore!!
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        viewModelStore = ViewModelStore()

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        SvgaUtil.init()
        Fresco.initialize(this)
        SPEasySDK.init(this, "YOUR_SPEASY_APP_ID")
    }
}
