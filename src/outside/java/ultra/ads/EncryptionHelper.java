/*
 * Encrypts and decrypts strings for StringCipher using a Crypto object built from a PrefsKeyChain
 * with a 256-bit key config. Each call binds the data to an Entity made from the given key string,
 * so decrypt needs the same entity key that encrypt used. Ciphertext travels as Base64 without
 * line breaks.
 */
package ultra.ads;

import android.content.Context;
import android.util.Base64;

import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;

import java.io.IOException;

public class EncryptionHelper implements StringCipher {

    public final Crypto crypto;

    public EncryptionHelper(Context context) {
        PrefsKeyChain provider = new PrefsKeyChain(context, CryptoConfig.KEY_256);
        final ConcealFactory cryptoConfig = ConcealFactory.getInstance();
        crypto = cryptoConfig.createCrypto(provider);
    }

    @Override
    public boolean isAvailable() {
        return crypto.isAvailable();
    }

    @Override
    public String decrypt(String entityKey, String cypher) throws IOException, WrappedException {
        final Entity entity = Entity.create(entityKey);
        final byte[] encrypted = Base64.decode(cypher, Base64.NO_WRAP);
        final byte[] cleartext = crypto.decrypt(encrypted, entity);
        // Bytes and strings convert with the platform default charset in both directions, so both
        // ends must share that charset.
        return new String(cleartext);
    }

    @Override
    public String encrypt(String entityKey, String data) throws IOException, WrappedException {
        final Entity entity = Entity.create(entityKey);
        final byte[] cipherText = crypto.encrypt(data.getBytes(), entity);
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

}
