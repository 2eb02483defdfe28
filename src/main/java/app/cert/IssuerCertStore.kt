package app.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.security.auth.x500.X500Principal

/**
 * A simple in-memory store of CA certificates, indexed by subject, used to look up the issuer
 * of a certificate.
 */
class IssuerCertStore(vararg caCerts: X509Certificate) : IssuerLookup {

    @JvmField
    val certsByIssuer: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> = LinkedHashMap()

    /**
     * Certificates are grouped by their own subject, since that is the name a child certificate
     * gives as its issuer.
     */
    init {
        for (caCert in caCerts) {
            val subject = caCert.subjectX500Principal
            // Several CA certificates may share one subject, as with re-keyed CAs, so each subject
            // maps to a set and none is overwritten.
            val issuerCerts = certsByIssuer.getOrPut(subject) { LinkedHashSet() }
            issuerCerts.add(caCert)
        }
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        // Find the CA candidate(s) matching the issuer name.
        val candidates = certsByIssuer[certificate.issuerX500Principal] ?: return null

        // A matching name is not enough; only a candidate whose public key verifies the signature
        // is returned, and the first to succeed in insertion order wins.
        for (candidate in candidates) {
            try {
                certificate.verify(candidate.publicKey)
                return candidate
            } catch (e: Exception) {
                // Continue processing with next candidate
            }
        }
        // Null here means names matched but no candidate's key verified the signature.
        return null
    }

    /**
     * Equality rests only on the map contents, so two stores built from the same certificates
     * compare equal.
     */
    public override fun equals(other: Any?): Boolean {
        return other === this || (
            other is IssuerCertStore &&
            other.certsByIssuer == certsByIssuer
        )
    }

    public override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
