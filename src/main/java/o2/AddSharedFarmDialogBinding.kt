package o2

/** The add-shared-farm dialog's binding (databinding.AddSharedFarmDialogBinding) under this package. */
typealias AddSharedFarmDialogBinding = databinding.AddSharedFarmDialogBinding
