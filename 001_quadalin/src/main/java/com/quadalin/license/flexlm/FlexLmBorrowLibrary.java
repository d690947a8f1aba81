package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

/**
 * JNA binds each method to the native function with the same name. Argument types and order must
 * match the native signatures exactly, because JNA does not check them and a mismatch corrupts the
 * call. Every job Pointer passed in is the address that createNewJob wrote into jobOut.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public interface FlexLmBorrowLibrary extends Library
{
    /**
     * Create a new License Borrow Job
     *
     * @param jobName An optional user defined character string that may be used to distinguish between several
     * borrow jobs.
     *
     * @param vendorCode The vendor code structure.
     *
     * @param jobOut Pointer to a pointer that receives the address of the new borrow job.
     *
     * @return Returns a status code indicating the success or failure of this operation.
     * 0 indicates success; Non-0 is an error code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int createNewJob(Pointer jobName, VendorCode vendorCode, PointerByReference jobOut);

    /**
     * Set Information About a borrow Job
     *
     * @param job The job for which the attribute should be set
     * @param attr The attribute to set.
     * @param attr_val The value to which the attribute should be set.
     *
     * @return Returns a status code indicating the success or failure of this operation.
     * 0 indicates success; Non-0 is an error code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int setAttribute(Pointer job, int attr, String attr_val);

    /**
     * Get Information about a borrow Job
     *
     * @param job The job for which the attribute is requested.
     * @param attr The attribute to get.
     * @param attr_val An address of a pointer that receives the address of the attribute value.
     *
     * @return Returns a status code indicating the success or failure of this operation.
     * 0 indicates success; Non-0 is an error code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int getAttribute(Pointer job, int attr, PointerByReference attr_val);

    /**
     * Check out a feature for a borrow Job
     *
     * @param job The job for which the feature should be checked out.
     * @param product The name of the feature to check out.
     * @param version The minimum version of product you can check out.
     * @param num_lic The number of product licenses to borrow.
     * @param flag A bit mask of checkout flags.
     * @param vendor_id Pointer to the vendor code structure.
     * @param dur_seconds The number of seconds that the borrowed license(s) are to be held.
     *
     * @return Returns a status code indicating the success or failure of this operation.
     * 0 indicates success; Non-0 is an error code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int checkout(Pointer job, String product, String version, int num_lic, int flag, VendorCode vendor_id, int dur_seconds);

    /**
     * Check in a feature of a borrow Job
     *
     * @param job The job for which the feature should be checked in.
     * @param product The name of the feature to check in.
     * @param num_lic The number of product licences to check in.
     *
     * @return Returns a status code indicating the success or failure of this operation.
     * 0 indicates success; Non-0 is an error code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int checkin(Pointer job, String product, int num_lic);

    /**
     * Release All Memory and File Handles Associated with a borrow Job
     *
     * @param job The job for which the call is made.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    void closeJob(Pointer job);

    /**
     * Takes no job and returns no status, so failures here cannot be seen from Java.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    void cleanup();

    /**
     * Returns a status code, like the other job calls.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    int returnLicense(Pointer job, String product, String version);

    /**
     * The returned address can be handed to InternalLicenseData.read. A null result leaves that
     * structure's fields unchanged.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    Pointer getLicenseData(Pointer job, String product);

    /**
     * JNA copies the returned char pointer into a Java String using the default native encoding. A
     * null pointer yields null.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    String getLastErrorMessage(Pointer job);
}
