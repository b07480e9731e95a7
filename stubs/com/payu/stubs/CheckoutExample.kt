// Example: does a merchant app's part (builds the api layer stand-in, opens the checkout) under
// Robolectric and prints what the screen shows.
package com.payu.stubs

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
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

@RunWith(RobolectricTestRunner::class)
class CheckoutExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val logo = File("src/main/res/drawable/payu_credit_debit_cards.png").toURI().toString()
        val config = BaseConfig("#3F51B5", "#303F9F", "#FFEB3B", logo)
        val merchantActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkUiInitializer.startPayment(merchantActivity, StubApiLayer(app, config))
        val intent = shadowOf(merchantActivity).nextStartedActivity
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get()
        val bitmap = (activity.toolbarIcon!!.drawable as BitmapDrawable).bitmap
        println("header visible: " + (activity.headerLayout!!.visibility == View.VISIBLE))
        println("status bar colour: #%08X".format(activity.window.statusBarColor))
        println("title text colour: #%08X".format(activity.titleView!!.currentTextColor))
        println("logo size: ${bitmap.width}x${bitmap.height}")
    }
}
