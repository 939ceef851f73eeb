package androidx.appcompat.widget

/** An AppCompat class under an R8 name, typing a field the crop details screen never uses. */
typealias q3_2 = Any
