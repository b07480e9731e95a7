/*
 * A bottom-sheet dialog fragment whose inflated view becomes reachable through
 * CheckoutActivity.contentView as soon as the fragment creates it.
 */
package com.payu.ui.model.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.ui.view.activities.CheckoutActivity

/** Shows the layout given under "layoutId" and hands it to the checkout as its contentView. */
class LayoutBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireArguments throws when no arguments were set. A missing layoutId reads as 0, which
        // inflate rejects. attachToRoot is false because the dialog adds the view itself, and the
        // cast below fails under any other activity.
        val view = inflater.inflate(requireArguments().getInt("layoutId"), container, false)
        (requireActivity() as CheckoutActivity).contentView = view
        return view
    }
}
