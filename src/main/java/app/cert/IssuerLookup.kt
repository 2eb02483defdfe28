package app.cert

import java.security.cert.X509Certificate

/**
 * Looks up the certificate that signed a given certificate; null means no match was found.
 */
interface IssuerLookup {

    /** Returns the issuer [X509Certificate] for [certificate] if one is present, otherwise null. */
    fun findIssuer(certificate: X509Certificate): X509Certificate?
}
