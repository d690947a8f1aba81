/*
 * Stands in for the bug-report web service when no service address is configured, and no call
 * reaches the network. The two submissions that return a result both carry the text "Service
 * unavailable". Both lookups return null, and the time check accepts every time. The void
 * submissions discard their arguments. Callers can use it wherever an MdService is expected, but
 * they must handle null from the lookup methods and must not read a returned status as success.
 */
package com.quadalin.rcpf.product.bugreport;

import com.quadalin.annotation.NotApi;
import com.quadalin.magicdraw.webservice.MdService;
import com.quadalin.magicdraw.webservice.Products;
import com.quadalin.magicdraw.webservice.Query;
import com.quadalin.magicdraw.webservice.ResponseStatus;
import com.quadalin.magicdraw.webservice.Status;
import com.quadalin.magicdraw.webservice.User;
import com.quadalin.magicdraw.webservice.messages.BugMessage;
import com.quadalin.magicdraw.webservice.messages.ExceptionMessage;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class UnavailableBugService implements MdService
{
    /**
     * Both failure statuses share this text, so callers see the same message whichever submission
     * they used.
     */
    private static final String UNAVAILABLE_MESSAGE = "Service unavailable";

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public UnavailableBugService()
    {
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Status submitIssue(BugMessage message) {
        return new Status(UNAVAILABLE_MESSAGE);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ResponseStatus submitInternalException(ExceptionMessage message) {
        // Carries the same message as submitIssue, together with a false flag.
        return new ResponseStatus(UNAVAILABLE_MESSAGE, false);
    }

    @CheckForNull
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Products getProducts(Query query) {
        // Returns null rather than an empty result, so callers must test for null, as the
        // CheckForNull annotation declares.
        return null;
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isValidTime(long localTime) {
        // Always returns true, so a caller that checks the local time against this stub never sees
        // the time as invalid.
        return true;
    }

    /**
     * Drops the report, including all three byte arrays, without signalling anything to the
     * caller.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void submitBug(String summary, String description, String customerName, String customerEmail, String username,
            String product, String envDesc, byte[] diagram, byte[] moduleState, byte[] frameScreen) {
    }

    /**
     * Discards every argument and reports nothing back.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void submitUnhandledErrors(String instanceId, String licenseId, String productName, String edition, String temporyErrMsg,
            String version, byte[] archive, byte[] stacktrace, byte[] state,
            byte[] diagram) {
    }

    /**
     * Discards its input like the other overload; the declared RemoteException is never thrown
     * here.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void submitUnhandledErrors(String instanceId, String productName, String edition, String version, String licenseType,
            String temporyErrMsg, byte[] stacktrace)
            throws RemoteException {
    }

    @CheckForNull
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public User getAssignedAccountExecutive(String customerEmail) {
        // Without the service no account can be looked up, so this returns null.
        return null;
    }

    /**
     * Sends nothing and gives no indication that the message was dropped.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void sendUpSellableMessage(String templateName, String customerEmail, String productName, String parameters[]) {
    }
}
