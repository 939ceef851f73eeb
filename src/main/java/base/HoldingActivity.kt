package base

/** AppCompatActivity under the name the list adapters import. */
typealias HoldingActivity = androidx.appcompat.app.AppCompatActivity
