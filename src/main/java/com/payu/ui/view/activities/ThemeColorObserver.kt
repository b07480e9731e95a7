/*
 * Applies the configured theme to the checkout activity's chrome each time the observed flag
 * changes. If the value is true, it first builds a back arrow tinted with the base text color and
 * shows the title, subtitle, icon and header views. On every change, whatever the value, it then
 * colors the coordinator and root layouts, tints the collapsing toolbar scrim, sets the status bar
 * color, requests the merchant logo and recolors the header text and images. Color strings come
 * from the API layer's config and are checked with ColorValidator before they are parsed.
 */
package com.payu.ui.view.activities

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ColorValidator
import com.payu.ui.model.utils.ConnectivityUtils

class ThemeColorObserver (private val activity: CheckoutActivity) : Observer<Boolean?>{
    override fun onChanged(showBackIcon: Boolean?) {

            // A null or false value skips only the back arrow and the header visibility step.
            if (showBackIcon == true) {

                val backIcon = activity.resources.getDrawable(R.drawable.payu_left_arrow)
                val baseTxtColor = SdkUiInitializer.getApiLayer()?.config?.baseTextColor
                val baseTextColorDefault: Int = R.color.one_payu_baseTextColor
                // A missing or invalid base text color uses the library's base text color
                // resource, so parseColor only receives strings that the validator accepted.
                if (baseTxtColor.isNullOrEmpty() || !ColorValidator.isValidColor(baseTxtColor)) {
                    // SRC_IN keeps the arrow's shape and fills its pixels with the tint color.
                    backIcon.colorFilter = PorterDuffColorFilter(
                        activity.resources.getColor(baseTextColorDefault),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    backIcon.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(baseTxtColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                activity.supportActionBar?.setHomeAsUpIndicator(backIcon)
                activity.titleView!!.visibility = View.VISIBLE
                activity.toolbarSubtitle!!.visibility = View.VISIBLE
                activity.toolbarIcon!!.visibility = View.VISIBLE
                activity.headerLayout!!.visibility = View.VISIBLE


            }

            ConnectivityUtils.applyColor(
                activity, activity.coordinatorLayout,
                SdkUiInitializer.getApiLayer()?.config?.primaryColor,
                R.color.one_payu_colorPrimary
            )
            ConnectivityUtils.applyColor(
                activity, activity.rootLayout,
                SdkUiInitializer.getApiLayer()?.config?.primaryColor,
                R.color.one_payu_colorPrimary
            )

            //collapsing toolbar
            val collapsingToolbarLayout = activity.collapsingToolbar
            val primaryColorString = SdkUiInitializer.getApiLayer()?.config?.primaryColor
            // The scrim is tinted only when the primary color is valid and the toolbar has a
            // scrim; otherwise it keeps its current color.
            if (!primaryColorString.isNullOrEmpty() && ColorValidator.isValidColor(
                    primaryColorString
                ) &&
                collapsingToolbarLayout != null && collapsingToolbarLayout.contentScrim != null
            ) {
                val wrappedDrawable =
                    DrawableCompat.wrap(collapsingToolbarLayout.contentScrim!!)
                // mutate gives the wrapped drawable its own state, so the tint does not spread to
                // other drawables loaded from the same resource.
                wrappedDrawable.mutate()
                DrawableCompat.setTint(wrappedDrawable, Color.parseColor(primaryColorString))
            }

            val primaryColorDarkString = SdkUiInitializer.getApiLayer()?.config?.primaryColorDark
            // Uses the same validation as the scrim, but here a missing or invalid dark color
            // falls back to the library's dark primary resource.
            if (!primaryColorDarkString.isNullOrEmpty() && ColorValidator.isValidColor(
                    primaryColorDarkString
                )
            ) {
                CheckoutActivity.setStatusBarColor(
                    activity,
                    Color.parseColor(primaryColorDarkString)
                )
            } else {
                CheckoutActivity.setStatusBarColor(
                    activity,
                    activity.resources.getColor(R.color.one_payu_colorPrimaryDark)
                )
            }


            if (!SdkUiInitializer.getApiLayer()!!.config.merchantLogoUrl.isNullOrEmpty()) {
                val merchantLogoUrl =
                    SdkUiInitializer.getApiLayer()!!.config.merchantLogoUrl
                merchantLogoUrl?.let {
                    val model = activity.checkoutViewModel
                    // The logo is requested only when a checkout view model exists to pass along
                    // with the URL.
                    if (model != null) {
                        SdkUiInitializer.getApiLayer()?.getBitmapImageFormURL(
                            it, model
                        )
                    }
                }

            }

            // If no base text color string is configured, the header text and images keep their
            // current colors.
            if (!SdkUiInitializer.getApiLayer()?.config?.baseTextColor.isNullOrEmpty()) {
                ConnectivityUtils.applyColor(
                    activity,
                    activity.titleView,
                    SdkUiInitializer.getApiLayer()?.config?.baseTextColor,
                    R.color.one_payu_baseTextColor
                )
                ConnectivityUtils.applyColor(
                    activity,
                    activity.descriptionView,
                    SdkUiInitializer.getApiLayer()?.config?.baseTextColor,
                    R.color.one_payu_baseTextColor
                )
                ConnectivityUtils.applyColor(
                    activity,
                    activity.detailView,
                    SdkUiInitializer.getApiLayer()?.config?.baseTextColor,
                    R.color.one_payu_baseTextColor
                )
                ConnectivityUtils.applyColor(
                    activity, activity.logoImageView!!,
                    SdkUiInitializer.getApiLayer()?.config?.baseTextColor,
                    R.color.one_payu_baseTextColor
                )
                ConnectivityUtils.applyColor(
                    activity, activity.arrowImageView!!,
                    SdkUiInitializer.getApiLayer()?.config?.baseTextColor,
                    R.color.one_payu_baseTextColor
                )
            }

    }
}
