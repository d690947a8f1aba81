/*
 * Answers edition and evaluation questions through static boolean checks. Each check fetches
 * m.t().ab() again on every call and returns one of its flags, so nothing is cached and results
 * follow what that object reports at call time.
 */
package com.quadalin.rcpf.product.license.utils;

import com.quadalin.annotation.InternalApi;
import com.quadalin.rcpf.product.m;

/**
 * Product utils .
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class LicenseUtils {
    /**
     * Empty constructor; every member is static, so instances carry no state.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public LicenseUtils() {
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isReaderEdition() {
        return m.t().ab().ah();
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isStandardEditionOrHigher() {
        return m.t().ab().Z();
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isHigherThanStandardEdition() {
        // Reuses isStandardEditionOrHigher and then excludes the ag() case, so Z() true with ag()
        // true yields false.
        return (LicenseUtils.isStandardEditionOrHigher()) && (!m.t().ab().ag());
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isEvaluationVersion() {
        return m.t().ab().M();
    }
}
