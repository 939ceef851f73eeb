package e

/** AppCompat's activity under the name the farm list adapter imports. */
typealias HoldingActivity = androidx.appcompat.app.AppCompatActivity
