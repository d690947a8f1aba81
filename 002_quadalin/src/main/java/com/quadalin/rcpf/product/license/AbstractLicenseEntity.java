package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

/**
 * Base class for matching items of a product licensing process against license states.
 */
@NotApi
@Deprecated
public abstract class AbstractLicenseEntity<T> implements LicenseMatcher<T, LicenseState> {

}
