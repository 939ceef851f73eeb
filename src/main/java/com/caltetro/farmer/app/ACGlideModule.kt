package com.caltetro.farmer.app

import g6.a_2

/**
 * Passes 0 to the base class; no other setup happens here.
 */
class ACGlideModule : a_2(0)
