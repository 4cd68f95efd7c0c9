/*
 * Shows the fruit machine H5 game in a bottom-anchored dialog built around a WebView. onCreateView
 * sizes the window, registers with EventBus and sets the isFruitMachineGame preference to true. It
 * then builds the game URL from the cached user's uid, the flyUrl argument as token and a language
 * code, and calls loadGameUrl, which configures the WebView before loading it. While the dialog is
 * shown, TextHolder events push XGUpdateCoin() into the page through callJavascript, and page
 * script gets a JsBridge built around this fragment under the name VelnonexAndroid. onDismiss
 * undoes the EventBus registration and the preference, so these steps must stay paired with
 * onCreateView.
 */
package com.velnonex.live.ui.page.room.main.dialog

import com.zalbevia.UriProvider
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.blankj.utilcode.util.SPUtils
import com.facebook.FacebookSdk
import com.vellador.xxm.base.dialog.LevelDialogFragment
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.zalbevia.user.IUserCore
import com.velnonex.live.ui.page.room.event.TextHolder
import com.velnonex.live.utils.JsBridge
import com.velnonex.live.utils.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FruitMachineDialogFragment : LevelDialogFragment() {
    /**
     * Filled from the "flyUrl" argument in onCreateView and sent as the token query parameter; it
     * is never loaded as a page itself.
     */
    private var flyUrl: String? = ""
    /**
     * Full game URL, built in onCreateView and read once by loadGameUrl; its token part is cut off
     * before logging.
     */
    private var url: String? = ""
    private var unbinder: Unbinder? = null

    @BindView(R.id.web_view)
    lateinit var webView: WebView

    private var chromeClient: WebChromeClient? = null

    @BindView(R.id.iv_put_away)
    lateinit var iv_put_away: ImageView

    @BindView(R.id.mProgressBar)
    lateinit var mProgressBar: ProgressBar

    /**
     * Must run before loadUrl so that JavaScript, storage, the bridge and both clients are in
     * place for the first page load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val setWebSetting = webView.settings
        // 网页被阻止混合内容 https 引入 http 资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWebSetting.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        setWebSetting?.let {
            //支持js
            it.javaScriptEnabled = true
            it.cacheMode = WebSettings.LOAD_DEFAULT //设置缓存模式
            it.domStorageEnabled = true //开启 DOM storage API 功能
            it.databaseEnabled = true //开启 database storage API 功能
            // Both the database path and the app cache path point at the app's internal files
            // directory, taken from the Facebook SDK's application context.
            it.databasePath = FacebookSdk.getApplicationContext().filesDir
                .absolutePath //设置数据库缓存路径
            it.setAppCacheEnabled(true) //开启 Application Caches 功能
            it.setAppCachePath(FacebookSdk.getApplicationContext().filesDir.absolutePath)
        }

        // The bridge depends on the JavaScript setting above; without it the page could not call
        // VelnonexAndroid.
        webView.addJavascriptInterface(JsBridge(this), "VelnonexAndroid")
        webView.webViewClient = object : WebViewClient() {
            /*--在页面加载结束时调用--*/
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    webView.evaluateJavascript("shareInfo()") { value ->  }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                super.onPageFinished(view, url)
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // requireContext throws when the fragment is no longer attached; the surrounding
                // catch prints that, and no dialog is shown.
                try {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
                    builder.setMessage(getString(R.string.ssl_fail_toast))
                    builder.setPositiveButton(getString(R.string.go_on)) { dialog, which -> handler.cancel() } //证书无效时不加载
                        .setNegativeButton(
                            getString(R.string.cancel)
                        ) { dialog, which -> handler.cancel() } //cancel
                        .setOnKeyListener(object : DialogInterface.OnKeyListener {
                            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                                // Only the release of the back key is consumed: it cancels the
                                // request and closes the dialog, and every other key returns false
                                // for default handling.
                                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                    handler.cancel()
                                    dialog.dismiss()
                                    return true
                                }
                                return false
                            }
                        })
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                    // getButton is called after show() because AlertDialog creates its buttons
                    // only when shown and returns null before that.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.BLACK)
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.BLACK)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }

        // FruitWebChromeClient passes progress and title callbacks to the base class unchanged.
        chromeClient = FruitWebChromeClient()
        webView.webChromeClient = chromeClient
        // 添加spartApp，h5中使用标识判断为app内嵌h5  默认追加到原有ua后面
        webView.settings.userAgentString = webView.settings.userAgentString + "spartApp"
    }


    /**
     * Runs the script by loading a javascript: URL into the given fragment's WebView; for example,
     * "XGUpdateCoin()" becomes "javascript:XGUpdateCoin()".
     */
    private fun runJavascript(webViewFragment: FruitMachineDialogFragment, value: String) {
        webViewFragment.webView.loadUrl("javascript:$value")
    }

    /**
     * Configures the WebView first, then loads url only when it is not null. The log keeps only
     * the text before "&token=", so "…index.html?uid=7&token=T&lang=en-US" is printed as
     * "…index.html?uid=7".
     */
    private fun loadGameUrl() {
        initWebView()
        url?.let {
            webView.loadUrl(it)
        }
        // 日志中不输出 token
        LogUtils.log("=====水果机==url==" + url?.substringBefore("&token="))
    }

    /**
     * Posts to the WebView's message queue, so the script runs on the UI thread whichever thread
     * calls this.
     */
    fun callJavascript(value: String) {
        webView.post(Runnable {
            runJavascript(this, value)
        })
    }

    fun openWallet(){
        WalletActivity.start(context)
    }

    /**
     * Reverses the two side effects of onCreateView: it drops the EventBus subscription, so coin
     * events stop reaching a closed dialog, and sets isFruitMachineGame back to false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
        SPUtils.getInstance().put("isFruitMachineGame", false)
    }
    /**
     * Every TextHolder event, whatever its content, asks the page to refresh its coins by calling
     * XGUpdateCoin(); delivery is on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goldNumUpdateEvent(event: TextHolder) { //更新金币
        callJavascript("XGUpdateCoin()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog and its window must exist here, because window!! throws otherwise; the view
        // is inflated against the window's content container but not attached to it.
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(
            R.layout.dialog_room_fruit_machine_web_view,
            window!!.findViewById<ViewGroup>(
                com.facebook.R.id.content
            ), false
        )
        // Registered here and unregistered in onDismiss; registration needs the @Subscribe method
        // below.
        EventBus.getDefault().register(this)

        // Stays true for readers of this preference until onDismiss sets it back to false.
        SPUtils.getInstance().put("isFruitMachineGame", true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置显示宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //设置显示位置在底部
        window.setGravity(Gravity.BOTTOM)
        //清除dim
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        //设置动画
        window.setWindowAnimations(R.style.myMedalstyle)

        // Binding must precede loadGameUrl, which uses the bound webView.
        unbinder = ButterKnife.bind(this, view)
         flyUrl = arguments?.getString("flyUrl")
        // Logged-in user info must be cached, because the !! used when building the URL throws on
        // null.
        val cacheLoginUserInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
        url = if (BasicConfig.INSTANCE.isDebuggable()) {
            UriProvider.H5_URL + "/games/wheel3_half/index.html"
        }else{
            UriProvider.H5_URL + "/games/wheel3_half/index.html"
        }
        // Maps the app language to the page locale: "en" becomes en-US, "ar" becomes ar-EG, and
        // anything else becomes zh-CN.
        val currentLanguage = LanguageUtils.getCurrentLanguage()
        // 语言
        val lang = if (currentLanguage == "en") {
            "en-US"
        } else if (currentLanguage == "ar") {
            "ar-EG"
        } else {
            "zh-CN"
        }
        // Example: uid 42, flyUrl "T" and Arabic give "…/index.html?uid=42&token=T&lang=ar-EG"; a
        // null flyUrl is written as the text "null".
        url = "$url?uid=${cacheLoginUserInfo!!.uid}&token=$flyUrl&lang=$lang"
        loadGameUrl()
        return view
    }

    /**
     * Dismissing closes the dialog, which in turn runs onDismiss and its cleanup.
     */
    @OnClick
    fun onViewClicked(view: View) {
        dismiss()
    }


}
