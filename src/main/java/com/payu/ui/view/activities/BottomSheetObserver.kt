/*
 * Opens a new bottom sheet for each layout id it observes. The id is passed to the sheet in its
 * arguments under the key layoutId, and the activity is marked as showing a sheet.
 */
package com.payu.ui.view.activities

import android.os.Bundle
import androidx.lifecycle.Observer
import com.payu.ui.model.widgets.LayoutBottomSheet

class BottomSheetObserver(private val activity: CheckoutActivity) : Observer<Int> {
    override fun onChanged(layoutId: Int) {
        activity.bottomSheetShown = true
        // Each change creates a new fragment and overwrites the activity's reference to any
        // earlier sheet.
        activity.bottomSheetFragment = LayoutBottomSheet()
        val arg = Bundle()
        arg.putInt("layoutId", layoutId)
        activity.bottomSheetFragment?.arguments = arg
        activity.bottomSheetFragment?.show(
            activity.supportFragmentManager,
            "bottomSheetFragment"
        )
    }
}
