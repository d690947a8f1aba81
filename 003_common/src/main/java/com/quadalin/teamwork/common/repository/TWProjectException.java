package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

/**
 * The common exception for MagicDraw Teamwork Successor Project Server Repository operations
 * involving projects.
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TWProjectException extends TWRepositoryException {

    /**
     * Instances cross RMI boundaries by serialization. Changing this value makes streams written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = -7448353248048432902L;

    /**
     * Keeps a reference to ProjectInfo object for which exceptional operation was
     * performed.
     */
    private ProjectInfo mProjectInfo;

    /**
     * Default constructor for the exception.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException() {
        // Project info and message stay null here.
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
    public TWProjectException(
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
    public TWProjectException(RepositoryInfo repositoryInfo, String message) {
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
    public TWProjectException(RepositoryInfo repositoryInfo, Throwable cause) {
        // The message is null, so getMessage returns null even with a cause set.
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
    public TWProjectException(String message, Throwable cause) {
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
    public TWProjectException(String message) {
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
    public TWProjectException(Throwable cause) {
        // The cause must not be null. The parent reads cause.getLocalizedMessage() and throws
        // NullPointerException otherwise.
        super( cause );
    }

    /**
     * Constructor that sets project info.
     *
     * @param projectInfo
     *            project info
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(ProjectInfo projectInfo) {
        // The message is null, so getMessage returns null. Only the project info is carried.
        super();
        mProjectInfo = projectInfo;
    }

    /**
     * Constructor that sets repository info, message, cause and project info.
     *
     * @param repositoryInfo
     *            repository info.
     * @param message
     *            message string.
     * @param cause
     *            Throwable cause
     * @param p_projectInfo
     *            project info
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(
            RepositoryInfo repositoryInfo,
            String message,
            Throwable cause,
            ProjectInfo p_projectInfo) {
        super( repositoryInfo, message, cause );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(RepositoryInfo repositoryInfo, String message, ProjectInfo p_projectInfo) {
        super( repositoryInfo, message );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(
            RepositoryInfo repositoryInfo,
            Throwable cause,
            ProjectInfo p_projectInfo) {
        // The parent passes a null message, so getMessage returns null here even though a cause is
        // given.
        super( repositoryInfo, cause );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(
            String message,
            Throwable cause,
            ProjectInfo p_projectInfo) {
        super( message, cause );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(String message, ProjectInfo p_projectInfo) {
        super( message );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWProjectException(Throwable cause, ProjectInfo p_projectInfo) {
        // The cause must not be null, for the same reason as the Throwable-only constructor. The
        // message becomes the cause's localized message.
        super( cause );
        mProjectInfo = p_projectInfo;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProjectInfo getProjectInfo() {
        // This is null for every constructor that takes no project info.
        return mProjectInfo;
    }

}
