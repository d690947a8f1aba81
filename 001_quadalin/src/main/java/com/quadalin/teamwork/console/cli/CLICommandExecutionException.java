package com.quadalin.teamwork.console.cli;

import com.quadalin.annotation.InternalApi;

/**
 * Indicates that CLI command failed to execute.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CLICommandExecutionException
    extends Exception
{

    /**
     * Checked exception carrying only a message, so callers must catch or declare it, unlike the
     * unchecked CLINotRecoverableException.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CLICommandExecutionException(String message){
        super(message);
    }
}
