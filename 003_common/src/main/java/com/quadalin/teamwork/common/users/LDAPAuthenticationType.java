package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

/**
 * This enum describes how users are authenticated for LDAP.
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public enum LDAPAuthenticationType {
    /**
     * toString() returns a display label that differs from the constant name. For example, SIMPLE
     * shows "Simple User+Password", so valueOf(toString()) fails for it.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated SIMPLE {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            return "Simple User+Password";
        }
    },
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated SASL {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            return "SASL";
        }
    }
}
