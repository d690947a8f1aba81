package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

/**
 * This enum describes scope of the search for users.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public enum LDAPUserSearchScope {
    /**
     * scope() gives a JNDI SearchControls scope value. The numbers are literals, not read from
     * SearchControls, so they must stay equal to it.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated ONELEVEL {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public int scope() {
            // SearchControls.OBJECT_SCOPE (0) has no constant in this enum, so only 1 and 2 are
            // produced.
            return 1; //SearchControls.ONELEVEL_SCOPE
        }

        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            // Display label only. Persist name() rather than this text, since valueOf("One level")
            // fails.
            return "One level";
        }
    },
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated SUBTREE {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public int scope() {
            return 2; // SearchControls.SUBTREE_SCOPE
        }

        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Override
        @Deprecated
        public String toString() {
            return "Subtree";
        }
    };

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public abstract int scope();
}
