package app.adjust

/** What an entry of the image-adjust screen's image list is: ADD is the "add more images" entry at its end. */
enum class AdjustType { ADD }
