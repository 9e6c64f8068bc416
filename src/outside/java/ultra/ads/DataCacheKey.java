/*
 * Composite cache key pairing a source key with a signature. Two keys are equal only when both
 * parts are equal. The disk-cache digest is fed from both parts.
 */
package ultra.ads;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class DataCacheKey implements Transform {
  public final Transform sourceKey;
  public final Transform signature;

  /**
   * Neither part is null-checked; equals, hashCode and the digest all dereference both.
   */
  public DataCacheKey(Transform sourceKey, Transform signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    // Standard 31-multiplier combine, so part hashes 2 and 5 give 31*2+5 = 67.
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Source key first, then signature; swapping the order would produce a different digest.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
  }
}
