/*
 * Contract for a licensing job that runs under a ProgressStatus and then exposes its results as
 * LicenseEntry lists grouped by string key; ExecuteTaskRunnable calls execute and keeps the
 * boolean it returns.
 */
package com.quadalin.rcpf.product.licensing;

import com.macrovision.flexlm.j;
import com.quadalin.annotation.NotApi;
import com.quadalin.license.base.LicenseException;
import com.quadalin.task.ProgressStatus;

import java.util.List;
import java.util.Map;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface LicenseTask {

    /**
     * ExecuteTaskRunnable catches both declared exceptions the same way, so an implementation may
     * signal failure by throwing instead of returning false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean execute(ProgressStatus status) throws j, LicenseException;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Map<String, List<LicenseEntry>> getEntryMap();

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Map<String, List<LicenseEntry>> getStoredEntryMap();
}
