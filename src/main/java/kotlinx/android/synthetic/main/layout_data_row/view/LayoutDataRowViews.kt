package kotlinx.android.synthetic.main.layout_data_row.view

import android.view.View
import android.widget.TextView
import com.caltetro.farmer.R
import com.google.android.material.card.MaterialCardView

// The views of R.layout.layout_data_row (a season card), looked up by id under the names the
// kotlin-android-extensions synthetics gave them.

val View.cardView: MaterialCardView get() = findViewById(R.id.cardView)!!

/**
 * Each read searches the view tree again and throws NullPointerException when the id is absent.
 */
val View.textView2: TextView get() = findViewById(R.id.textView2)!!
