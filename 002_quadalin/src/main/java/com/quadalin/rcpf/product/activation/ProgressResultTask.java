/*
 * Runs one RegistrationServiceCall as a progress task and keeps either its return value or the
 * RemoteException it threw, to be read after run finishes. The progress shows the given
 * description with no measurable amount of work.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProgressResultTask<Answer> implements RunnableWithProgress {
  private RegistrationServiceCall<Answer> task;
  private RemoteException exception;
  private final String description;
  private Answer result;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProgressResultTask(RegistrationServiceCall<Answer> task, String description) {
    this.task = task;
    this.description = description;
  }

  @Override
  public void run(ProgressStatus progress) {
    progress.setDescription(description);
    progress.setIndeterminate(true);
    try {
      // Only RemoteException is caught and stored, and any other exception escapes run. On failure
      // result stays null, so check getException before relying on getResult.
      result = task.execute();
    }
    catch (RemoteException re) {
      exception = re;
    }
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public RemoteException getException() {
    return exception;
  }

  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Answer getResult() {
    return result;
  }
}
