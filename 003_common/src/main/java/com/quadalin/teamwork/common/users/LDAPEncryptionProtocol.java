/*
 * Defines three choices of connection encryption for LDAP, and each constant overrides toString to
 * give a display label instead of relying on the constant name.
 */
package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

/**
 *  This enum describes which protocol we are using for connection encryption.
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public enum LDAPEncryptionProtocol {
    /**
     * Because each constant has a body, it is an anonymous subclass, so getClass() is not
     * LDAPEncryptionProtocol; use getDeclaringClass() when comparing types.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated NONE {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            // This label differs from the name NONE only in case, so valueOf("None") would throw
            // IllegalArgumentException.
            return "None";
        }
    },
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated TLS {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            // The TLS and SSL labels equal their constant names.
            return "TLS";
        }
    },
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated SSL {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            return "SSL";
        }
    }
}
