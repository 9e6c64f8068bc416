/*
 * Rebuilds a certificate chain from the first presented certificate up to a trusted issuer. clean
 * goes one link at a time: it asks rootFinder for a trusted issuer of the newest certificate, or
 * else takes the presented certificate that signed it. isIssuedBy decides each link by comparing
 * names and then checking the signature. equals and hashCode depend only on rootFinder.
 */
package ultra.ads;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends ChainCleaner {
    public final RootFinder rootFinder;

    public CertificateChainCleaner(RootFinder rootFinder) {
        this.rootFinder = rootFinder;
    }

    /**
     * The first presented certificate is taken as the leaf; an empty chain makes removeFirst
     * throw. A trusted issuer is appended unless it is the leaf itself as the only entry. One that
     * issued itself ends the walk. Otherwise isSelfSigned is set, so running out of presented
     * certificates later returns the chain instead of throwing. A matched presented certificate is
     * removed so it cannot be used twice. The loop allows at most 9 steps before reporting the
     * chain as too long.
     */
    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean isSelfSigned = false;
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trust = rootFinder.findTrustedIssuer(toVerify);
            if (trust != null) {
                // we have trusted CA
                if (result.size() > 1 || !toVerify.equals(trust)) {
                    result.add(trust);
                }
                if (isIssuedBy(trust, trust)) {
                    return result;
                }
                isSelfSigned = true;
            } else {
                Iterator iterator = queue.iterator();
                X509Certificate issuer;
                do {
                    if (!iterator.hasNext()) {
                        if (!isSelfSigned) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        return result;
                    }
                    issuer = (X509Certificate) iterator.next();
                } while (!isIssuedBy(toVerify, issuer));
                iterator.remove();
                result.add(issuer);
            }
        }
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * The name comparison comes first as a cheap filter; then any GeneralSecurityException from
     * signature verification counts as not issued.
     */
    public final boolean isIssuedBy(X509Certificate verifyFrom, X509Certificate keyCert) {
        if (!verifyFrom.getIssuerDN().equals(keyCert.getSubjectDN())) {
            return false;
        }
        try {
            verifyFrom.verify(keyCert.getPublicKey());
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
        return true;
    }

    /**
     * Two cleaners are equal when their rootFinders are equal, which matches hashCode using only
     * rootFinder.
     */
    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof CertificateChainCleaner && ((CertificateChainCleaner) other).rootFinder.equals(rootFinder));
    }

    @Override
    public int hashCode() {
        return rootFinder.hashCode();
    }
}
