/*
 * Pairs the code and user input returned by ProductMetadata.askRegistration. RegistrationManager
 * branches on the code, with 1 accepting the input and 0 allowing postponement, and copies the
 * data.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.registration.user.UserRegistrationData;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public final class RegistrationResult {

    private int code;

    /**
     * Must not be null when handed to RegistrationManager, which reads its user and feedback
     * without a check.
     */
    private UserRegistrationData data;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public RegistrationResult(final int code, final UserRegistrationData data) {
        this.code = code;
        this.data = data;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public int getCode() {
        return this.code;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public UserRegistrationData getData() {
        return this.data;
    }
}
