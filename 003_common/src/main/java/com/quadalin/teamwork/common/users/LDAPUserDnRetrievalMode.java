package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

/**
 * Enum describing how to get user dn.
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public enum LDAPUserDnRetrievalMode {
    /**
     * There is no toString() override, so these display as their constant names TEMPLATE and
     * QUERY.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated TEMPLATE,
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated QUERY
}
