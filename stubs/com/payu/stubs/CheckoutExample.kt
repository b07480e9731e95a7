// Example of a merchant app's part, run under Robolectric: hands the stand-in api layer to the
// library, runs the checkout it opens and prints what the screen shows.
package com.payu.stubs

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.payu.base.BaseApiLayer
import com.payu.base.BaseConfig
import com.payu.ui.SdkUiInitializer
import com.payu.ui.view.activities.CheckoutActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val exampleConfig = BaseConfig("#3F51B5", "#303F9F", "#FFEB3B",
    File("src/main/res/drawable/payu_credit_debit_cards.png").toURI().toString())

fun startCheckout(apiLayer: BaseApiLayer): CheckoutActivity {
    val merchantActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
    SdkUiInitializer.startPayment(merchantActivity, apiLayer)
    val intent = shadowOf(merchantActivity).nextStartedActivity
    return Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class CheckoutExample {
    @Test
    fun run() {
        val activity = startCheckout(StubApiLayer(RuntimeEnvironment.getApplication(), exampleConfig))
        val logo = (activity.toolbarIcon!!.drawable as BitmapDrawable).bitmap
        println("header visible: ${activity.headerLayout!!.visibility == View.VISIBLE}\n" +
            "status bar colour: #%08X\ntitle text colour: #%08X\nlogo size: %dx%d".format(
                activity.window.statusBarColor, activity.titleView!!.currentTextColor, logo.width, logo.height))
    }
}
