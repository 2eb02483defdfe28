@file:JvmName("MimeKt")

package app.mime

/** The part of a MIME type after its slash ("application/pdf" gives "pdf"); "" when there is none. */
fun String?.getMimeSubtype(): String = this?.substringAfter('/', "") ?: ""
