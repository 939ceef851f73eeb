package c

/** The activity-result contract that starts an Intent, under the name R8 gave it. */
typealias c_2 = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
