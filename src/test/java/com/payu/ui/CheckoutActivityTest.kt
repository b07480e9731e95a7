/*
 * Robolectric tests that open the checkout through startCheckout with a StubApiLayer and
 * exampleConfig. They post values into the view models, then check the views, the api-layer
 * records, the preferences and the receivers. Each test calls start, directly or through sheet or
 * showCard, so it gets a fresh activity and stub. idle runs queued main-looper work, such as
 * fragment transactions, before the asserts.
 */
package com.payu.ui

import android.content.Context
import android.content.Intent
import android.graphics.*
import android.graphics.drawable.*
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R as MaterialR
import com.google.android.material.appbar.AppBarLayout
import com.payu.base.BaseConfig
import com.payu.base.models.*
import com.payu.stubs.*
import com.payu.ui.model.managers.NetworkManager
import com.payu.ui.model.utils.*
import com.payu.ui.view.activities.CheckoutActivity
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CheckoutActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val primary = Color.parseColor("#3F51B5")
    private val number = "6074400000001234"
    private lateinit var api: StubApiLayer
    private lateinit var activity: CheckoutActivity
    /**
     * These are getters, so they follow the activity made by the latest start call.
     */
    private val checkout get() = activity.checkoutViewModel!!
    private val ads get() = activity.adsViewModel!!

    private fun start(config: BaseConfig = exampleConfig) {
        api = StubApiLayer(app, config)
        activity = startCheckout(api)
    }

    /**
     * Advances the paused main looper by two seconds, running posted work and finishing delayed
     * steps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * The fragment stores its inflated layout in contentView during onCreateView, which only runs
     * after idle.
     */
    private fun sheet(layoutId: Int): View {
        start()
        checkout.bottomSheetLayoutId.value = layoutId
        idle()
        return activity.contentView!!
    }

    /**
     * Idles after the click so that dismissals and finish requests have taken effect.
     */
    private fun click(view: View, id: Int) = view.findViewById<View>(id).performClick().also { idle() }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * setBackgroundColor leaves a ColorDrawable; any other background makes this cast throw.
     */
    private fun background(view: View?) = (view!!.background as ColorDrawable).color

    private fun bitmap(view: ImageView?) = (view!!.drawable as BitmapDrawable).bitmap

    @Test
    fun opensCheckoutWithThemeAndLogo() {
        start()
        // Infix and binds tighter than !=, so this tests the single flag bit.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertEquals(View.VISIBLE, activity.headerLayout!!.visibility)
        // exampleConfig gives primary #3F51B5 for the background, dark #303F9F for the status bar
        // and text #FFEB3B for the title.
        assertEquals(primary, background(activity.rootLayout))
        assertEquals(Color.parseColor("#303F9F"), activity.window.statusBarColor)
        assertEquals(Color.parseColor("#FFEB3B"), activity.titleView!!.currentTextColor)
        // The logo comes from the file URL in exampleConfig, through getBitmapImageFormURL.
        assertNotNull(bitmap(activity.toolbarIcon))
    }

    @Test
    fun invalidColorsFallBackToResources() {
        assertTrue(ColorValidator.isValidColor("#3F51B5") && ColorValidator.isValidColor("#803F51B5"))
        // Only a full #RRGGBB or #AARRGGBB passes. "#FFF" is too short and "3F51B5" lacks the
        // hash. "red" fails even though Color.parseColor would accept it.
        for (color in listOf(null, "red", "#FFF", "3F51B5")) assertFalse(ColorValidator.isValidColor(color))
        start(BaseConfig("red", "#12", "blue"))
        // Each invalid string falls back to its one_payu resource colour.
        assertEquals(app.getColor(R.color.one_payu_colorPrimary), background(activity.coordinatorLayout))
        assertEquals(app.getColor(R.color.one_payu_colorPrimaryDark), activity.window.statusBarColor)
        assertEquals(app.getColor(R.color.one_payu_baseTextColor), activity.titleView!!.currentTextColor)
    }

    @Test
    fun expandsAndCollapsesAppBar() {
        start()
        val appBar = activity.appBarLayout!!
        val behavior = (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        checkout.appBarExpanded.value = false
        idle()
        // Collapsed means shifted up by the whole scroll range; expanding returns the offset to 0.
        assertEquals(-appBar.totalScrollRange, behavior.topAndBottomOffset)
        checkout.appBarExpanded.value = true
        idle()
        assertEquals(0, behavior.topAndBottomOffset)
    }

    @Test
    fun bottomSheetShowsLayoutAsContentViewThatToggles() {
        val content = sheet(R.layout.layout_offer)
        assertTrue(activity.bottomSheetShown && activity.bottomSheetFragment!!.isAdded)
        // No idle is needed, because setValue dispatches to active observers at once. Posting true
        // again still toggles, since LiveData delivers every set, equal or not.
        checkout.toggleView.value = true
        assertEquals(View.GONE, content.visibility)
        checkout.toggleView.value = true
        assertEquals(View.VISIBLE, content.visibility)
    }

    @Test
    fun confirmationButtonsCloseSheetAndFinish() {
        val content = sheet(R.layout.layout_confirmation)
        checkout.showConfirmButtons.value = true
        // The confirmation's btnNo takes the primary colour as background and the base text colour
        // as text.
        assertEquals(primary, background(content.findViewById(R.id.btnNo)))
        assertEquals(Color.parseColor("#FFEB3B"), content.findViewById<TextView>(R.id.btnNo).currentTextColor)
        click(content, R.id.btnNo)
        // btnNo only closes the sheet; tvYes also finishes the activity.
        assertFalse(activity.bottomSheetFragment!!.isAdded || activity.isFinishing)
        click(content, R.id.tvYes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offerButtonsEachCloseSheet() {
        for (id in listOf(R.id.btnPayBy, R.id.tvUseAnotherOffer, R.id.ivCloseIcon)) {
            // sheet calls start, so every button is tried on a freshly opened sheet.
            val content = sheet(R.layout.layout_offer)
            checkout.showOffer.value = true
            click(content, id)
            assertFalse(activity.bottomSheetFragment!!.isAdded || activity.isFinishing)
        }
    }

    private fun showCard(card: SodexoCardOption): View {
        val content = sheet(R.layout.layout_sodexo_card)
        // This is set before the card is posted. tvBankName shows "Sodexo" from this option,
        // although the card's own bankName is null.
        checkout.paymentOption = PaymentOption("Sodexo")
        checkout.sodexoCard.value = card
        return content
    }

    @Test
    fun showsSodexoCardAndHidesSheetOnOverlayClick() {
        val content = showCard(SodexoCardOption(number, CardBinInfo(CardScheme.SODEXO), "500.00"))
        val texts = listOf(R.id.tvBankName, R.id.tvPaymentOption, R.id.tvPaymentOptionDetail, R.id.tvAmount)
        // The SODEXO scheme groups the 16 digits 4-4-4-4 and labels the option FOOD CARD.
        assertEquals(listOf("Sodexo", "FOOD CARD", "6074 4000 0000 1234", "500.00"), texts.map { text(content, it) })
        assertNotNull(bitmap(content.findViewById(R.id.ivPaymentOptionIcon)))
        assertEquals(primary, background(activity.payButton))
        // The overlay's click reaches CheckoutActivity.onClick.
        click(content, R.id.transparentView)
        assertEquals(View.GONE, activity.savedCardBottomSheet!!.visibility)
        assertEquals(View.GONE, activity.transparentView!!.visibility)
    }

    @Test
    fun groupsCardNumberByScheme() {
        val amex = showCard(SodexoCardOption("378282246310005", CardBinInfo(CardScheme.AMEX), null))
        // AMEX groups its 15 digits 4-6-5; with no bin info the number stays ungrouped.
        assertEquals("3782 822463 10005", text(amex, R.id.tvPaymentOptionDetail))
        assertEquals(number, text(showCard(SodexoCardOption(number, null, null)), R.id.tvPaymentOptionDetail))
    }

    @Test
    fun payOnlineSavesAndSelectsCard() {
        val card = SodexoCardOption(number, null, null)
        click(showCard(card), R.id.btnPay)
        // Robolectric reports a connected network by default, so paying here selects this exact
        // instance and saves its number.
        assertSame(card, checkout.paymentOption)
        val preferences = app.getSharedPreferences(CardOptionHelper.PREFERENCES, Context.MODE_PRIVATE)
        assertEquals(number, preferences.getString("cardNumber", null))
    }

    @Test
    fun payOfflineShowsOfflineStateUntilNetworkIsBack() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Kept so connectivity can be restored at the end.
        val network = manager.activeNetworkInfo
        val content = showCard(SodexoCardOption(number, null, null))
        shadowOf(manager).setActiveNetworkInfo(null)
        // Two offline clicks must still leave a single registered receiver.
        repeat(2) { click(content, R.id.btnPay) }
        assertFalse(checkout.paymentOption is SodexoCardOption)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvNoInternet).visibility)
        // Snackbar.make was given the content view, which sits inside the decor view searched
        // here.
        val message = text(activity.window.decorView, MaterialR.id.snackbar_text)
        assertEquals(app.getString(R.string.payu_no_internet_connection), message)
        val registered = { shadowOf(app).registeredReceivers.count { it.broadcastReceiver is NetworkManager.ConnectivityReceiver } }
        assertEquals(1, registered())
        shadowOf(manager).setActiveNetworkInfo(network)
        // The broadcast runs ConnectivityReceiver.onReceive, which now sees a connection and
        // unregisters itself.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idle()
        assertEquals(0, registered())
    }

    @Test
    fun adBitmapIsShownAndImpressionSaved() {
        start()
        ads.adsInformation.value = AdsInformation("request-1", "home")
        // adsInformation is set first because the impression is saved with its request id when the
        // bitmap arrives.
        ads.adsBitmap.value = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        assertNotNull(bitmap(activity.adsImageView))
        assertEquals(listOf("request-1"), api.impressions)
    }

    @Test
    fun payUIdIsSentOnlyWithRequestIdAndSource() {
        start()
        // A null source withholds the update. Once both request id and source are set, the next
        // payUId is sent as one model, compared by data-class equality.
        ads.adsInformation.value = AdsInformation("request-1", null)
        ads.payUId.value = "payu-1"
        assertTrue(api.payUIdUpdates.isEmpty())
        ads.adsInformation.value = AdsInformation("request-1", "home")
        ads.payUId.value = "payu-2"
        assertEquals(listOf(AdsPayuIdDetailsModel("request-1", "payu-2", "home")), api.payUIdUpdates)
    }
}
