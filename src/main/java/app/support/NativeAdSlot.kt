package app.support

/** The one object [SharedHolder] keeps for every thread; its callers use no member of it. */
class NativeAdSlot
