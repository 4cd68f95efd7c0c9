/*
 * Shows a text field and a button that opens the entered address in AlphaWebViewActivity. On each
 * tap the text is checked against Android's Patterns.WEB_URL, and input that does not match shows
 * a short toast instead.
 */
package com.velnonex.live.ui.page.me

import android.os.Bundle
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.ui.web.AlphaWebViewActivity
import com.pelridor.erban.R

class WebTestActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_test)

        val etUrl = findViewById<EditText>(R.id.et_test_url)

        findViewById<Button>(R.id.bt_go_web).setOnClickListener {
            if (etUrl != null && etUrl.text != null) {
                val matcher = Patterns.WEB_URL.matcher(etUrl.text)
                // matches() needs the whole text to be a URL, so an address followed by other
                // words fails.
                if (matcher.matches()) {
                    AlphaWebViewActivity.start(this, etUrl.text.toString())
                } else {
                    ToastUtils.showShort("请输入正确的Url")
                }
            }
        }
    }
}
