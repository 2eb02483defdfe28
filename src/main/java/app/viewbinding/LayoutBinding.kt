package app.viewbinding

import androidx.viewbinding.ViewBinding

/** A bottom sheet's binding (TipsDialog's ViewTextPairBinding). */
interface LayoutBinding : ViewBinding
