package com.quadalin.rcpf.product.license.utils;

import com.quadalin.annotation.InternalApi;
import com.quadalin.rcpf.product.e.f.d;

import org.apache.log4j.Logger;

/**
 * Log enable/disable.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class LogSetup {
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public LogSetup() {
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void setLog(final Logger log, final boolean enabled) {
        // Logger and flag are passed through as given; this method does no null check of its own.
        d.a(log, enabled);
    }
}
