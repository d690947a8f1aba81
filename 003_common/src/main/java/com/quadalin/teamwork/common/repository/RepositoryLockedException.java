package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

/**
 * The exception if the repository has been locked by any process. This prevents to query transactions if the
 * repository is locked.
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class RepositoryLockedException extends TWRepositoryException {

    /**
     * Instances cross RMI boundaries by serialization. Changing this value makes streams written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor for the exception.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException() {
        // No message is set, so getMessage returns null.
        super();
    }

    /**
     * Constructor that sets repository info, exception message and reference to original
     * cause.
     *
     * @param repositoryInfo
     *            repository info.
     * @param message
     *            message string.
     * @param cause
     *            reference to original cause.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(
            RepositoryInfo repositoryInfo,
            String message,
            Throwable cause) {
        super( repositoryInfo, message, cause );
    }

    /**
     * Constructor that sets repository info and message.
     *
     * @param repositoryInfo
     *            repository info.
     * @param message
     *            message string.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(RepositoryInfo repositoryInfo, String message) {
        super( repositoryInfo, message );
    }

    /**
     * Constructor that sets repository info and reference to original cause.
     *
     * @param repositoryInfo
     *            repository info.
     * @param cause
     *            reference to original cause.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(RepositoryInfo repositoryInfo, Throwable cause) {
        // The parent passes a null message here, so getMessage returns null even though a cause is
        // set. The Throwable-only constructor behaves differently.
        super( repositoryInfo, cause );
    }

    /**
     * Constructor that sets exception message and reference to original cause.
     *
     * @param message
     *            message string.
     * @param cause
     *            reference to original cause.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(String message, Throwable cause) {
        super( message, cause );
    }

    /**
     * Constructor that sets exception message.
     *
     * @param message
     *            message string.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(String message) {
        super( message );
    }

    /**
     * Constructor that sets reference to original cause.
     *
     * @param cause
     *            reference to original cause.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryLockedException(Throwable cause) {
        // The cause must not be null. The parent reads cause.getLocalizedMessage() and throws
        // NullPointerException otherwise. The message becomes the cause's localized message.
        super( cause );
    }

}
