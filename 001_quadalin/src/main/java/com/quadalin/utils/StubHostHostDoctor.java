package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fixes the host of remote object stubs. A server may put into its stubs a host name that the
 * client cannot resolve; connections to such a host are then made to the server name the client
 * itself used to reach the server.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class StubHostHostDoctor
{

    /**
     * The endpoint host of a stub as its reference prints it: "endpoint:[host:port...".
     */
    private static final Pattern ENDPOINT = Pattern.compile("endpoint:\\[(\\[[^\\]]*\\]|[^:,\\]]*):");

    private final String mName;

    /**
     * Server names as known on the client side, by the stub host they replace (the server's
     * objects all share its host, whatever their ports).
     */
    private final Map<String, String> mFixedHosts = new ConcurrentHashMap<>();

    /**
     * @param name name of the connection kind the doctor serves (e.g. "ssl")
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public StubHostHostDoctor(String name)
    {
        mName = name;
    }

    /**
     * @return the host to connect to instead of the given one, or the given host if it needs no fix.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getFixedHost(String host, int port)
    {
        String fixedHost = mFixedHosts.get(host);
        return fixedHost != null ? fixedHost : host;
    }

    /**
     * Checks the host of the given stub; if the client cannot resolve it, later connections to it
     * go to serverName.
     *
     * @param serverName name (or IP address) of the server as the client knows it
     * @param port port for which the stub was obtained
     * @param stub remote object stub to check
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void checkStubHost(String serverName, int port, Remote stub)
    {
        Matcher matcher = ENDPOINT.matcher(String.valueOf(stub));
        if (!matcher.find() || matcher.group(1).equals(serverName))
        {
            return;
        }
        String stubHost = matcher.group(1);
        try
        {
            InetAddress.getByName(stubHost);
        }
        catch (UnknownHostException e)
        {
            System.out.println(mName + ": stub host " + stubHost + " is unknown, " + serverName + " is used instead");
            mFixedHosts.put(stubHost, serverName);
        }
    }
}
