package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;

/**
 * The interface for listening to product startup lifecycle steps.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public interface ProductLifecycleListener {
    /**
     * This method should be called before floating login operation.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void beforeFloatingLogin();

    /**
     * License has been initialized. This method should be called as soon as license is initialized.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void licenseInitialized();

    /**
     * This method should be called after plugins registration and initialization completed.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void pluginsInitialized();

    /**
     * This method should be called before license tracking starts.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void beforeLicenseTracking();

    /**
     * This method should be called at the end of product startup process.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void finished();
}
