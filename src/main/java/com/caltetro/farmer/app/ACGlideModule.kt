package com.caltetro.farmer.app

import com.bumptech.glide.module.AppGlideModule as a_2

/**
 * No options; no other setup happens here.
 */
class ACGlideModule : a_2()
