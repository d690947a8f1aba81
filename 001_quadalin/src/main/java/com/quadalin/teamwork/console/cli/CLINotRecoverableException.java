package com.quadalin.teamwork.console.cli;

import com.quadalin.annotation.InternalApi;

/**
 * Indicates that CLI command execution cannot recover from non standard dataflow that triggers this exception.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CLINotRecoverableException
    extends RuntimeException
{
    /**
     * Tells the handler whether to print command usage along with the message; false unless set
     * through the two-argument constructor.
     */
    private boolean printUsage;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CLINotRecoverableException(String message, boolean printUsage){
        super(message);
        this.printUsage = printUsage;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CLINotRecoverableException(String message) {
        // Defaults to not printing usage.
        this(message, false);
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isPrintUsage() {
        return printUsage;
    }
}
