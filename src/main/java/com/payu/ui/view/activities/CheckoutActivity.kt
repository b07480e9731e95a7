/*
 * Hosts the checkout screen. onCreate inflates activity_checkout, caches its views in public
 * fields and gives every LiveData of both view models an observer built with this activity. The
 * rest of the flow then drives the screen by posting values. Sheets open as a LayoutBottomSheet,
 * which writes its layout into contentView.
 */
package com.payu.ui.view.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.payu.ui.R
import com.payu.ui.model.viewmodels.AdsViewModel
import com.payu.ui.model.viewmodels.CheckoutViewModel
import com.payu.ui.model.widgets.LayoutBottomSheet

class CheckoutActivity : AppCompatActivity(), View.OnClickListener {
    var adsImageView: ImageView? = null
    var appBarLayout: AppBarLayout? = null
    // Named apart from Activity.setContentView(View) on the JVM.
    @set:JvmName("setSheetContentView")
    var contentView: View? = null
    /**
     * payButton, savedCardBottomSheet, transparentView and selectedOptionView are not looked up in
     * onCreate. The tests read the first three only after the Sodexo card sheet is shown.
     */
    var payButton: Button? = null
    var savedCardBottomSheet: View? = null
    var transparentView: View? = null
    var selectedOptionView: View? = null
    var titleView: TextView? = null
    var toolbarSubtitle: TextView? = null
    var toolbarIcon: ImageView? = null
    var headerLayout: View? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var rootLayout: View? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var descriptionView: TextView? = null
    var detailView: TextView? = null
    var logoImageView: ImageView? = null
    var arrowImageView: ImageView? = null
    var checkoutViewModel: CheckoutViewModel? = null
    var adsViewModel: AdsViewModel? = null
    /**
     * True while a sheet is open; CancelClickListener and its subclasses reset it when they
     * dismiss the sheet.
     */
    var bottomSheetShown = false
    var bottomSheetFragment: LayoutBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before every findViewById below, since those return null until a layout
        // is set.
        setContentView(R.layout.activity_checkout)
        adsImageView = findViewById(R.id.adsImageView)
        appBarLayout = findViewById(R.id.appBarLayout)
        titleView = findViewById(R.id.titleView)
        toolbarSubtitle = findViewById(R.id.toolbarSubtitle)
        toolbarIcon = findViewById(R.id.toolbarIcon)
        headerLayout = findViewById(R.id.headerLayout)
        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        rootLayout = findViewById(R.id.rootLayout)
        collapsingToolbar = findViewById(R.id.collapsingToolbar)
        descriptionView = findViewById(R.id.descriptionView)
        detailView = findViewById(R.id.detailView)
        logoImageView = findViewById(R.id.logoImageView)
        arrowImageView = findViewById(R.id.arrowImageView)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // ViewModelProvider(this) returns the same instances after a configuration change, so
        // posted state survives rotation.
        val checkout = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        val ads = ViewModelProvider(this).get(AdsViewModel::class.java)
        checkoutViewModel = checkout
        adsViewModel = ads
        // showBackIcon already holds true, so this observer runs once the activity reaches
        // started, with nothing posted. LiveData only delivers while the lifecycle is at least
        // started.
        checkout.showBackIcon.observe(this, ThemeColorObserver(this))
        checkout.appBarExpanded.observe(this, AppBarExpandObserver(this))
        checkout.toggleView.observe(this, ViewToggleObserver(this))
        checkout.bottomSheetLayoutId.observe(this, BottomSheetObserver(this))
        checkout.showConfirmButtons.observe(this, ConfirmButtonsObserver(this))
        checkout.showOffer.observe(this, OfferClickObserver(this))
        checkout.sodexoCard.observe(this, SodexoCardObserver(this))
        checkout.merchantLogo.observe(this) { toolbarIcon?.setImageBitmap(it) }
        ads.adsBitmap.observe(this, AdsImpressionObserver(this))
        ads.payUId.observe(this, AdsPayuIdObserver(this))
    }

    fun showOfflineState() {
        findViewById<View>(R.id.tvNoInternet).visibility = View.VISIBLE
    }

    /**
     * Flips VISIBLE to GONE, and any other state, INVISIBLE included, to VISIBLE. A null view is
     * ignored. The tests show two toggleView posts hiding contentView and then restoring it.
     */
    fun toggleView(view: View?) {
        view?.visibility = if (view?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /** A click on the transparent overlay hides the saved-card sheet and the overlay. */
    override fun onClick(v: View?) {
        savedCardBottomSheet?.visibility = View.GONE
        transparentView?.visibility = View.GONE
    }

    companion object {
        /**
         * The tests expect primaryColorDark here, or the resource colour when that value is
         * invalid.
         */
        fun setStatusBarColor(activity: Activity, color: Int) {
            activity.window.statusBarColor = color
        }
    }
}
