/*
 * Java RMI remote interface; every method can throw RemoteException when the remote call fails.
 */
package com.quadalin.teamwork.common.users;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LDAPUsersManager extends Remote {
    /**
     * Besides RemoteException, callers must also handle the checked IncorrectLoginException.
     */
    public UserInfo login(LoginInfo loginInfo) throws RemoteException, IncorrectLoginException;

    public boolean isEnabled() throws RemoteException;

    public String getAdministratorLoginName() throws RemoteException;
}
