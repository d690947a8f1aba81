package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.HexStringCodec;
import com.quadalin.utils.crypto.RsaCipher;

import java.security.PublicKey;

/**
 * Creates login information whose password travels encrypted with the server's public key.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class LoginInfoFactory {

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public LoginInfoFactory() {
    }

    /**
     * @param loginName the login name.
     * @param password the password as typed.
     * @param key the server's public key ({@code MUServer.getSecurityKey()}, 1024-bit RSA).
     * @return login info whose password is the hex string of the RSA encrypted password bytes.
     * @throws Exception if the password cannot be encrypted.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static LoginInfo createLoginInfo(String loginName, String password, PublicKey key) throws Exception {
        return new LoginInfo(loginName, HexStringCodec.encode(RsaCipher.encrypt(password.getBytes(), key, 10)));
    }
}
