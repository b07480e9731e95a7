/*
 * Provides a connectivity check, snackbar messages and colouring for checkout views. Colour
 * strings go through ColorValidator before Color.parseColor, so a bad config value falls back or
 * is ignored instead of throwing.
 */
package com.payu.ui.model.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

object ConnectivityUtils {
    fun isConnected(context: Context) =
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    fun showMessage(message: String, icon: Int, activity: Activity) {
        // The snackbar is anchored on the activity's content root. R here is Material's, so
        // snackbar_text is the Snackbar's own message view. That view gets icon as a left compound
        // drawable, and 0 gives none.
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        snackbar.view.findViewById<TextView>(R.id.snackbar_text)
            .setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        snackbar.show()
    }

    /**
     * A button or a layout takes the colour as background, a TextView as text colour and an
     * ImageView as tint; a missing or invalid colour uses the resource colour defaultColor.
     */
    fun applyColor(context: Context, view: View?, color: String?, defaultColor: Int) {
        val value = if (ColorValidator.isValidColor(color)) Color.parseColor(color)
        else ContextCompat.getColor(context, defaultColor)
        // Button is checked first because it is also a TextView. Any other view type, or null, is
        // left unchanged. Example: "#12" fails validation, so defaultColor's resource value is
        // used.
        when (view) {
            is Button, is ViewGroup -> view.setBackgroundColor(value)
            is TextView -> view.setTextColor(value)
            is ImageView -> view.setColorFilter(value)
        }
    }

    /** Sets a button's text colour; a missing or invalid colour leaves the button as it is. */
    fun applyColor(button: Button?, color: String?) {
        if (ColorValidator.isValidColor(color)) button?.setTextColor(Color.parseColor(color))
    }
}
