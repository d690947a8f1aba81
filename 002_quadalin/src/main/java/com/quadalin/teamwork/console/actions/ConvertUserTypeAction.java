/*
 * Converts users of one type to another on the admin server after the user confirms a warning,
 * then reports the outcome in a message dialog. The constructor derives both the action label and
 * the warning text from resource keys built out of the two enum names, and actionPerformed reuses
 * them for the confirmation dialog. The server call goes through the shared AdminServerConnection
 * instance, whose connection state also decides whether the action is enabled.
 */
package com.quadalin.teamwork.console.actions;

import com.jidesoft.dialog.JideOptionPane;
import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserType;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.Action;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConvertUserTypeAction extends AbstractAction {
    /**
     * Source and target types are fixed at construction; their enum names also build the success
     * message key chosen after the conversion.
     */
    private final UserType sourceType;
    private final UserType targetType;
    /**
     * Confirmation text, looked up once in the constructor instead of on each run.
     */
    private final String warning;

    /**
     * The constructor creates new ConvertUserTypeAction instance.
     * @param sourceType the user type to convert from.
     * @param targetType the user type to convert to.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConvertUserTypeAction(final UserType sourceType, final UserType targetType) {
        // The label key joins both enum names, e.g. LOCAL and REMOTE give
        // CONVERT_USER_TYPE_LOCAL_TO_REMOTE; super must come first, so the label is set before any
        // field.
        super(Messages.getString("CONVERT_USER_TYPE_" + sourceType.name() + "_TO_"
                + targetType.name()));
        // The warning key appends _WARNING to the label key, e.g.
        // CONVERT_USER_TYPE_REMOTE_TO_LOCAL_WARNING.
        this.warning =
                Messages.getString("CONVERT_USER_TYPE_" + sourceType.name() + "_TO_"
                        + targetType.name() + "_WARNING");

        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the event
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Nothing reaches the server unless the user answers Yes; any other answer ends the action
        // with no message.
        if (JideOptionPane.showConfirmDialog(null, warning, getName(),
                                             JideOptionPane.YES_NO_OPTION,
                                             JideOptionPane.WARNING_MESSAGE) == JideOptionPane.YES_OPTION) {
            // The first argument is passed as null; the returned collection, or null, picks the
            // report text below.
            Collection failed =
                    AdminServerConnection.getInstance().convertUserTypes(null, sourceType,
                                                                         targetType);
            StringBuilder message = new StringBuilder();
            // A null result selects the generic failure text, an empty collection the NONE text,
            // and any other collection the text for this direction, e.g.
            // CONVERT_USER_TYPE_SUCCESSFULL_LOCAL_TO_REMOTE.
            if (failed == null) {
                message.append(Messages.getString("CONVERT_USER_TYPE_FAILED"));
            } else {
                if (failed.isEmpty()) {
                    message.append(Messages.getString("CONVERT_USER_TYPE_SUCCESSFULL_NONE"));
                } else {
                    message.append(Messages.getString("CONVERT_USER_TYPE_SUCCESSFULL_"
                            + sourceType.name() + "_TO_" + targetType.name()));
                }
            }
            JideOptionPane.showMessageDialog(null, message.toString());
        }
    }

    /**
     * Returns name for the action.
     * 
     * @return name for the action.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getName() {
        // Reads back the NAME value that the constructor set through super; actionPerformed uses
        // it as the confirmation dialog title.
        return (String) getValue(Action.NAME);
    }

    @Override
    public boolean isEnabled() {
        // Computed on each call from the live connection instead of the stored flag, so it follows
        // connects and disconnects.
        return AdminServerConnection.getInstance().isConnected();
    }
}
