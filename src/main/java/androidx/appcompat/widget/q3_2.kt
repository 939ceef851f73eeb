package androidx.appcompat.widget

/** An AppCompat class under a short name, typing a field the crop details screen never uses. */
typealias q3_2 = Any
