/*
 * Repository info provider for the admin server connection that works only from local data: it
 * lists the repository types offered and builds a RepositoryInfo from the properties
 * TWServerEnvironment returns. The list is native and SVN, plus DesignSync while that integration
 * is enabled, and getRepositoryInfo matches the configured type name against that same list.
 * testConnection returns false without contacting anything.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.common.repository.DesignSyncConstants;
import com.quadalin.teamwork.common.repository.RepositoryInfo;
import com.quadalin.teamwork.common.repository.RepositoryInfoImpl;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.repository.RepositoryType;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class RepositoryInfoProviderImpl implements RepositoryInfoProvider
{
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final AdminServerConnection owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    RepositoryInfoProviderImpl(AdminServerConnection owner)
    {
        this.owner = owner;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<RepositoryType> getAvailableRepositoryTypes() throws RemoteException
    {
        // Capacity 4, though at most three types are added.
        List<RepositoryType> result = new ArrayList<>(4);
        result.add(NATIVE_REPOSITORY_TYPE);
        result.add(SVN_REPOSITORY_TYPE);
        // The integration flag is checked on every call, not cached.
        if (DesignSyncConstants.isIntegrationEnabled()) {
            result.add(DESIGN_SYNC_REPOSITORY_TYPE);
        }
        return result;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RepositoryInfo getRepositoryInfo() throws RemoteException
    {
        // Not logged in, the repository is the one the local server settings name; the built-in
        // repository when they name no available type.
        Properties p = TWServerEnvironment.getProperties();
        RepositoryType type = NATIVE_REPOSITORY_TYPE;
        // The loop has no break, so with duplicate names the last match wins.
        for (RepositoryType available : getAvailableRepositoryTypes()) {
            // If repository.type equals the SVN type's name, SVN is chosen; a missing key compares
            // against null, matches nothing and leaves the native type.
            if (available.getName().equals(p.getProperty("repository.type"))) {
                type = available;
            }
        }
        // Every other value is passed as read, so a missing key becomes null; the last argument is
        // always null.
        return new RepositoryInfoImpl(p.getProperty("repository.id"), type, p.getProperty("repository.url"),
                p.getProperty("repository.authentication.type"), p.getProperty("repository.default.project.location"),
                p.getProperty("repository.configurations.location"), p.getProperty("repository.cacheDirectory"),
                p.getProperty("repository.administrator.account.name"), null);
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean testConnection(String param1, String param2, String param3, String param4, String param5, String param6, String param7, String param8, Map<String, String> param9) throws RemoteException
    {
        // All arguments are ignored and the result is always false.
        return false;
    }

}
