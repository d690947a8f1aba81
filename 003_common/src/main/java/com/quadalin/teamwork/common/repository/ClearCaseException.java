package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

/**
 * Concrete implementation exception for ClearCase repository system. It acts like a simple TWRepositoryException.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ClearCaseException extends TWRepositoryException {

  /**
   * The id is fixed, so serialized instances stay compatible while the class shape is unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new instance of <code>ClearCaseException</code> without detail message.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException() {
  }

  /**
   * Constructs an instance of <code>ClearCaseException</code> with the specified detail message.
   * 
   * @param msg the detail message.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(String msg) {
    // Every constructor only forwards to the TWRepositoryException constructor with the same
    // parameters. This class adds no state or behavior, so it can be caught wherever
    // TWRepositoryException is caught and still be told apart by type.
    super(msg);
  }

  /**
   * Creates a new instance of ClearCaseException exception with the specified detail message.
   * @param info         info about repository caused exception
   * @param msg the detail message.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(RepositoryInfo info, String msg) {
    super(info, msg);
  }

  /**
   * Creates a new instance of ClearCaseException exception without detail message.
   * @param info         info about repository caused exception
   * @param cause        the third party exception that was thrown
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(RepositoryInfo info, Throwable cause) {
    // No message is given here, so the detail message is whatever the parent derives from the
    // repository info and the cause.
    super(info, cause);
  }

  /**
   * Creates a new instance of ClearCaseException exception with the specified detail message.
   * @param cause the third party exception that was thrown
   * @param info         info about repository caused exception
   * @param msg the detail message.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(RepositoryInfo info, String msg, Throwable cause) {
    // The parameter order (info, message, cause) differs from the javadoc's @param order. Callers
    // must follow the signature.
    super(info, msg, cause);
  }

  /**
   * Creates a new instance of ClearCaseException exception without detail message.
   * @param cause the third party exception that was thrown
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(Throwable cause) {
    super(cause);
  }

  /**
   * Creates a new instance of ClearCaseException exception with the specified detail message.
   * @param cause the third party exception that was thrown
   * @param msg the detail message.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public ClearCaseException(String msg, Throwable cause) {
    // This constructor and the one taking only a cause carry no repository info, so code that
    // reads the info from the exception has none for them.
    super(msg, cause);
  }
}
