/*
 * Connects the admin console to the shared pinging base class, which gets the server and session
 * from the constructor. It also keeps the console's own server connection. It supplies the
 * protected handlers for logging out, a failed commit and a message to show. Logout closes the
 * connection and opens the login prompt again, a failed commit is only logged, and messages appear
 * in a dialog over the console window.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.util.APinger;

import java.rmi.RemoteException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class AdminPinger extends APinger {
   /**
    * Connection that the deferred logout task closes; it is set once in the constructor.
    */
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final AdminServerConnection admin;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public AdminPinger(AdminServerConnection admin, MUServer server, SessionInfo session) throws RemoteException {
      super(server, session);
      this.admin = admin;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   protected void logout() {
      System.out.println("AdminPinger.logout:");
      // Both steps run later on the Swing event thread, so the calling thread does no Swing work;
      // the connection is logged out before the login prompt opens again.
      SwingUtilities.invokeLater(() -> {
         this.admin.logout();
         AdminConsole.getInstance().login();
      });
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   protected void commitFailed(ProjectInfo pinfo) throws RemoteException {
      // Only writes an error to the log; no dialog is shown and nothing is retried.
      Bridge.getLog().error("commit failed for admin console ?");
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   protected void showMessage(String message) {
      // The console window is the parent, so this modal dialog appears over it and blocks the
      // calling thread until it is dismissed.
      JOptionPane.showMessageDialog(AdminConsole.getInstance(), message);
   }
}
