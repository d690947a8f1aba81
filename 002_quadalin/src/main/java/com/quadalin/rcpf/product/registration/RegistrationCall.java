/*
 * Base for progress tasks that make one call to the registration service. run sets an
 * indeterminate progress description, calls the subclass's requestAnswer and records either the
 * answer or the exception. Callers must check getError after the task has run, because run never
 * throws; after an error the answer stays null.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.registration.user.RegistrationAnswer;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.task.ProgressStatus;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
abstract class RegistrationCall extends RegistrationTask {

    private RegistrationAnswer answer;

    private RegistrationService service;

    private String description;

    private Exception error;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected RegistrationCall(final String description, final RegistrationService service) {
        super(null);
        this.description = description;
        this.service = service;
    }

    @Override
    public final void run(final ProgressStatus ps) {
        try {
            ps.setIndeterminate(true);
            ps.setDescription(description);
            answer = requestAnswer(getService());
        } catch (Exception  e) {
            // Catches every Exception type, runtime ones included, so a failed call is visible
            // only through getError.
            error = e;
        }
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected abstract RegistrationAnswer requestAnswer(RegistrationService service) throws RemoteException;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected RegistrationService getService() {
        return this.service;
    }

    @CheckForNull
    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public RegistrationAnswer getAnswer() {
        // Null before run, after a failure, or when the subclass returned null.
        return this.answer;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public Exception getError() {
        return this.error;
    }
}
