package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

/**
 * The exception class for MagicDraw Teamwork Repository operations. Teamwork
 * repository is as follows:
 * <ul>
 * <li>Native MagicDraw Teamwork Server.</li>
 * <li>With SVN</li>
 * </ul>
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TWRepositoryException extends RemoteException {

    /**
     * Instances cross RMI boundaries by serialization. Changing this value makes streams written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -2856045331448496777L;

    /*
     * Message kept separately; returned by getMessage().
     */
    private final String mMessage;

    /**
     * Keeps a reference to repository info for which exceptional operation was performed.
     */
    private RepositoryInfo mRepositoryInfo;

    /**
     * Default constructor for the exception.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWRepositoryException() {
        super();
        // The message stays null, so getMessage returns null.
        mMessage = null;
    }

    /**
     * Constructor that sets exception message.
     *
     * @param message
     *            message string.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWRepositoryException(String message) {
        super( message );
        mMessage = message;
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
    public TWRepositoryException(String message, @CheckForNull Throwable cause) {
        super( message, cause );
        mMessage = message;
    }

    /**
     * Constructor that sets reference to original cause.
     *
     * @param cause
     *            reference to original cause.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWRepositoryException(Throwable cause) {
        // The cause must not be null. It is dereferenced before the superclass constructor runs,
        // so a null cause throws NullPointerException.
        super( cause.getLocalizedMessage(), cause );
        mMessage = cause.getLocalizedMessage();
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
    public TWRepositoryException(
            RepositoryInfo repositoryInfo,
            String message,
            Throwable cause) {
        super( message, cause );
        mMessage = message;
        // The repository info can be replaced later through setRepositoryInfo.
        mRepositoryInfo = repositoryInfo;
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
    public TWRepositoryException(RepositoryInfo repositoryInfo, String message) {
        super( message );
        mMessage = message;
        mRepositoryInfo = repositoryInfo;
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
    public TWRepositoryException(RepositoryInfo repositoryInfo, Throwable cause) {
        // Unlike the Throwable-only constructor, no message is taken from the cause. getMessage
        // returns null here.
        super( null, cause );
        mMessage = null;
        mRepositoryInfo = repositoryInfo;
    }

    /**
     * @return the repository info that was used when exception occured.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryInfo getRepositoryInfo() {
        return mRepositoryInfo;
    }

    /**
     * @param mRepositoryInfo
     *            the repository info that was used when exception occured.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setRepositoryInfo(RepositoryInfo mRepositoryInfo) {
        // The parameter shadows the field, so "this." is required. Without it the assignment would
        // go to the parameter.
        this.mRepositoryInfo = mRepositoryInfo;
    }

    /**
     * RemoteException.getMessage normally appends the cause's message as "nested exception is".
     * This override returns only the stored message, so the cause text never appears in it.
     */
    @Override
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getMessage() {
        return mMessage;
    }

}
