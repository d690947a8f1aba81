package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.common.projects.ProjectData;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectServer;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.server.ConnectIOExceptionHelper;
import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.server.MUServerHelper;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.common.server.SecureMUServerHelper;
import com.quadalin.teamwork.common.server.TWServerException;
import com.quadalin.teamwork.common.users.DuplicateSessionException;
import com.quadalin.teamwork.common.users.IncorrectLoginException;
import com.quadalin.teamwork.common.users.LoginInfo;
import com.quadalin.teamwork.common.users.LoginInfoFactory;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.common.users.UserType;
import com.quadalin.teamwork.common.users.UsersManager;
import com.quadalin.teamwork.common.util.APinger;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.utils.ServiceAddress;
import com.quadalin.utils.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

/**
 * Singleton class responsible for connection to the server for administration.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class AdminServerConnection
{
    /**
     * Property whether the login panel is disabled in AdminConsole.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String LOGIN_DISABLED_PROPERTY = "login.disabled";
    /**
     * Property whether the login is optional.
     * If optional, the user decides whether he wants to log in (for admin rights) or not (anonymous).
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String LOGIN_OPTIONAL_PROPERTY = "login.optional";
    private static AdminServerConnection instance;
    private APinger pinger;
    private boolean connected = false;
    private MUServer server;
    private ProjectsManager projectsManager;
    private UsersManager usersManager;
    /**
     * Both flags are read from system properties once, when the instance is built.
     * Boolean.parseBoolean yields true only for "true" in any case, so an absent or other value
     * means false.
     */
    private boolean loginDisabled = Boolean.parseBoolean(System.getProperty(LOGIN_DISABLED_PROPERTY));
    private boolean loginOptional = Boolean.parseBoolean(System.getProperty(LOGIN_OPTIONAL_PROPERTY));

    /**
     * Current admin session.
     */
    private SessionInfo session;

    /**
     * Default constructor
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public AdminServerConnection()
    {
        // Empty body
    }

    /**
     * Returns an instance of AdminServerConnection class.
     * @return instance of AdminServerConnection.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static AdminServerConnection getInstance()
    {
        // The instance is created lazily on first call. The constructor is public, so other
        // instances can still be made directly.
        if (instance == null)
        {
            instance = new AdminServerConnection();
        }
        return instance;
    }

    /**
     * Gets current admin session.
     * @return current admin session or null for anonymous mode
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SessionInfo getSession()
    {
        return session;
    }

    /**
     * Returns the server's public key.
     * @return the server's public key.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Key getSecurityKey() throws RemoteException
    {
        // Two NoSuchAlgorithmException paths are kept apart. If creating the local key fails, the
        // inner catch wraps the failure in a RemoteException. If the server's key call throws it,
        // the outer catch rethrows that exception unchanged, without declaring it in the
        // signature.
        try
        {
            if (isConnected())
            {
                return server.getSecurityKey();
            }
            else
            {
                try
                {
                    // When not connected, a fresh key is created locally on every call, so two
                    // calls made while disconnected can return different keys.
                    return com.quadalin.utils.crypto.PasswordCodec.getInstance().createKey();
                }
                catch (NoSuchAlgorithmException e)
                {
                    e.printStackTrace();
                    throw new RemoteException("RSA key creation failed.", e);
                }
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            // the server's exception is passed on unchanged
            throw AdminServerConnection.<RuntimeException>rethrowUnchecked(e);
        }
    }

    /**
     * Checks whether the given user has all administrative rights.
     * @param loginName The login name.
     * @return true if the user is server administrator, false otherwise
     * @throws RemoteException if something goes wrong
     */
    private boolean isAdministrator(String loginName) throws RemoteException
    {
        // The named administrator account passes without a rights lookup.
        String administratorLoginName = usersManager.getAdministratorLoginName(session);
        if (loginName.equals(administratorLoginName))
        {
            return true;
        }
        UserRights serverRights = usersManager.getUserRights(loginName, session);

        // Every one of these nine rights is required. A user missing any single one is not treated
        // as an administrator.
        return serverRights.hasRightTo("Create Project") &&
            serverRights.hasRightTo("Assign User To Project") &&
            serverRights.hasRightTo("Create User") &&
            serverRights.hasRightTo("Edit Model") &&
            serverRights.hasRightTo("Edit Project Properties") &&
            serverRights.hasRightTo("Edit User Properties") &&
            serverRights.hasRightTo("Read Model") &&
            serverRights.hasRightTo("Remove Project") &&
            serverRights.hasRightTo("Remove User");
    }

    /**
     * Connects to the server with given service, username, password and host.
     * @param userName User name.
     * @param password Password.
     * @param serverAddress Server address.
     * @param bindName Binding service name.
     * @param port Server port.
     * @param secure Creates secure connection if true.
     * @return true if connection is successful; otherwise, false.
     */
    @Deprecated
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    public boolean connect(String userName, String password, String serverAddress, String bindName, int port,
        boolean secure)
    {
        // This text is built up front because several failure branches below reuse it as the base
        // error message.
        String message = Messages.getString("CONNECTION_REFUSED") + " " + serverAddress;
        ServiceAddress serviceAddress;
        try
        {
            serviceAddress = MUServerHelper.parseMUServerAddress(serverAddress);
            if (secure)
            {
                server = SecureMUServerHelper.lookup(serviceAddress, bindName, port, null, true);
            }
            else
            {
                server = MUServerHelper.lookup(serviceAddress, bindName, port, true);
            }
            // The credentials are built with the server's own key, so the server must be looked up
            // before this line.
            LoginInfo loginInfo = LoginInfoFactory.createLoginInfo(userName, password, server.getSecurityKey());
            // The server may return a different canonical login name than the one typed. That name
            // replaces userName and is stored in loginInfo before login, and the administrator
            // check below uses it.
            userName = server.authenticate(loginInfo);
            loginInfo.setLoginName(userName);
            try
            {
                session = server.login(loginInfo, false);
            }
            catch (RemoteException e)
            {
                final Throwable cause = e.getCause();
                if (cause instanceof DuplicateSessionException)
                {
                    final DuplicateSessionException duplicateSessionException = (DuplicateSessionException) cause;
                    // showConfirmDialog returns 0 only for OK. Cancel or closing the dialog gives
                    // a nonzero value and aborts the connection with false.
                    if (JOptionPane
                        .showConfirmDialog(
                            AdminConsole.getInstance(),
                            Messages.getString("USER_ALREADY_CONNECTED_QUESTION", new String[] {
                                duplicateSessionException.getLoginName(),
                                duplicateSessionException.getHost() }), Messages
                                .getString("USER_ALREADY_CONNECTED_TITLE"), JOptionPane.OK_CANCEL_OPTION) != 0)
                    {
                        return false;
                    }
                    else
                    {
                        // The second login passes true so that the existing session of the same
                        // user is replaced rather than rejected again.
                        session = server.login(loginInfo, true);
                    }
                }
                else
                {
                    // Any other remote login failure is passed on to the RemoteException handler
                    // below.
                    throw e;
                }
            }
            // usersManager and session must both be set before isAdministrator, because that check
            // queries rights through them.
            usersManager = server.getUsersManager(session);
            if (!isAdministrator(userName))
            {
                // A user who is not an administrator is rejected after a successful login.
                // Session, usersManager and server are cleared, and connected is left unchanged.
                try
                {
                    usersManager.logout(userName, null, session);
                }
                catch (RemoteException e)
                {
                    Bridge.getLog().error("Logout failed.", e);
                }
                session = null;
                usersManager = null;
                server = null;
                showError(Messages.getString("LOGIN_NOT_ADMIN"));
                return false;
            }
            projectsManager = server.getProjectsManager(session);
            // The pinger is created only on the success path, which is why disconnect can stop it
            // whenever connected is true.
            pinger = new AdminPinger(this, server, session);
        }
        catch (ConnectIOException e)
        {
            // The helper may give no extra detail. In that case only the generic
            // connection-refused text is shown.
            final String message2 = ConnectIOExceptionHelper.getErrorMessage(e, secure);
            if (message2 != null)
            {
                showError(message + "\n" + message2);
                return false;
            }
            else
            {
                showError(message);
                return false;
            }
        }
        catch (RemoteException e)
        {
            Bridge.getLog().error("Login failed.", e);
            Throwable throwable = e.getCause();
            if (throwable != null)
            {
                throwable.printStackTrace();
            }

            // Login and server errors carry a message meant for the user, so it is shown directly.
            // Other remote causes fall back to the generic text.
            if (throwable instanceof IncorrectLoginException || throwable instanceof TWServerException)
            {
                showError(throwable.getMessage());
                return false;
            }
            else
            {
                showError(message);
                return false;
            }
        }
        catch (NotBoundException e)
        {
            showError(message);
            return false;
        }
        catch (Exception e)
        {
            Bridge.getLog().error("Login failed.", e);
            final String message2 = e.getMessage();
            if ((message2 != null) && (message2.length() > 0))
            {
                showError(message2);
                return false;
            }
            else
            {
                showError(Messages.getString("CANNOT_LOGIN"));
                return false;
            }
        }
        // connected becomes true only here. Every failure path above returns false before reaching
        // it.
        connected = true;
        return true;
    }

    /**
     * Disconnects administrator with information message.
     * @param message Disconnection message.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void disconnectWithMessage(String message)
    {
        JOptionPane.showMessageDialog(AdminConsole.getInstance(), message);
        // connected is cleared before the console refreshes, so the refresh sees the disconnected
        // state. Only then is the user sent back to the login prompt.
        connected = false;
        AdminConsole.getInstance().refresh();
        AdminConsole.getInstance().login();
    }

    /**
     * Shows error with given message.
     * @param msg Error message.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void showError(String msg)
    {
        JOptionPane.showMessageDialog(AdminConsole.getInstance(), msg);
    }

    /**
     * Returns connection status - connected or not.
     * @return true if connection to the server has been established; otherwise, false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isConnected()
    {
        return connected;
    }

    /**
     * Returns current sessions from the server.
     * @return list of current sessions from the server.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<SessionInfo> getSessions() throws RemoteException
    {
        if (isConnected())
        {
            return usersManager.getSessionsInfo(session);
        }
        return new ArrayList<SessionInfo>();
    }

    /**
     * Gets all projects in the server.
     * @return list of all projects in the server.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<ProjectCheckout> getProjectEntries()
    {
        List<ProjectCheckout> entries = new ArrayList<ProjectCheckout>();

        if (isConnected())
        {
            try
            {
                Collection<ProjectInfo> infos = projectsManager.getProjectsInfos(session);

                // One failing project aborts the loop. The entries gathered so far are still
                // returned.
                for (ProjectInfo info : infos)
                {
                    // This local ProjectServer hides the MUServer field of the same name inside
                    // the loop.
                    ProjectServer server = projectsManager.getProjectServer(info.getID(), session);
                    // While connected, getProjectFilePath returns the server's path rather than
                    // null.
                    String filename = getProjectFilePath(info.getID());
                    entries.add(new ProjectCheckout(info, server.getLastVersion(session), server
                        .getCheckoutData(session), filename));
                }
            }
            catch (RemoteException ex)
            {
                disconnectWithMessage(causeMessage(ex));
            }
            catch (Exception ex)
            {
                disconnectWithMessage(ex.getMessage());
            }
        }
        return entries;
    }

    /**
     * Gets all {@link ProjectInfo} from the server. The returned collection will never be null. In case of errors, the
     * collection will be empty.
     * @return List of all projects info in the server or empty list in case of error or when not connected.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<ProjectInfo> getProjectInfos()
    {
        List<ProjectInfo> infos = null;
        if (isConnected())
        {
            try
            {
                // The server's collection is copied into a new list.
                infos = new ArrayList<ProjectInfo>(projectsManager.getProjectsInfos(session));
            }
            catch (RemoteException ex)
            {
                disconnectWithMessage(causeMessage(ex));
            }
            catch (Exception ex)
            {
                disconnectWithMessage(ex.getMessage());
            }
        }

        if (infos == null)
        {
            // This keeps the promise of never returning null. The empty list returned here cannot
            // be modified.
            infos = Collections.emptyList();
        }
        return infos;
    }

    /**
     * Gets entry with given project id.
     * @param id Project id.
     * @return entry with given project id, or null if there is no entry with given project id.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectCheckout getProjectEntry(String id)
    {
        if (isConnected())
        {
            try
            {
                ProjectServer server = projectsManager.getProjectServer(id, session);
                return new ProjectCheckout(projectsManager.getProjectInfo(id, session), server.getLastVersion(session),
                    server.getCheckoutData(session), getProjectFilePath(id));
            }
            catch (RemoteException ex)
            {
                disconnectWithMessage(causeMessage(ex));
            }
        }
        // Null means either not connected or that the remote call failed and the connection was
        // dropped.
        return null;
    }

    /**
     * Disconnects admin connection from server.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void disconnect()
    {
        if (!isConnected())
        {
            return;
        }
        // Only the pinger and session are released. server, projectsManager and usersManager keep
        // their values until the next connect.
        pinger.stopPinging();
        session = null;
        connected = false;
    }

    /**
     * Logouts administrator and closes connection.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void logout()
    {
        if (!isConnected())
        {
            return;
        }
        try
        {
            // The logout must be sent while still connected, because logoutUser does nothing once
            // connected is false.
            logoutUser(null, getLoginName());
        }
        catch (RemoteException e)
        {
            showError(causeMessage(e));
        }
        finally
        {
            // The local connection is dropped even when the server-side logout fails.
            disconnect();
        }
    }

    /**
     * Gets login name of current logged-in administrator.
     * @return login name of current logged-in administrator.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLoginName()
    {
        if (!isConnected())
        {
            // Empty string rather than null when not connected.
            return "";
        }
        return session.getLoginName();
    }

    /**
     * Gets server log as String.
     * @return server log as String, or empty string if error occurred.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getServerLog()
    {
        String result = "";
        if (!isConnected())
        {
            return result;
        }
        try
        {
            ProjectData data = server.getServerLogFile(session);
            // A missing log or a missing stream yields an empty string rather than an error.
            if (data == null || data.getProjectInputInfo() == null)
            {
                return result;
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Utilities.copy(data.getProjectInputInfo().getInputStream(), outputStream);
            // The bytes are decoded with the platform default charset.
            result = outputStream.toString();
        }
        catch (RemoteException ex)
        {
            disconnectWithMessage(causeMessage(ex));
        }
        catch (IOException e)
        {
            // If copying fails, result is still the empty string, so partial log text is never
            // returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends to given user a message.
     * @param hostUserName User name which message will be send to.
     * @param message Text of the message.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void sendMessageToUser(String hostUserName, String message) throws RemoteException
    {
        if (!isConnected())
        {
            return;
        }
        usersManager.sendMessageToUser(hostUserName, message, session);
    }

    /**
     * Logouts user with given login name and host name.
     * @param hostName Host name.
     * @param loginName Login name.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void logoutUser(String hostName, String loginName) throws RemoteException
    {
        if (!isConnected())
        {
            return;
        }
        usersManager.logout(loginName, hostName, session);
    }

    /**
     * Gets list of user infos for given project.
     * @param projectId Project id.
     * @return list of user infos for given project.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<UserInfo> getProjectUsers(String projectId) throws RemoteException
    {
        if (!isConnected())
        {
            return new ArrayList<UserInfo>(0);
        }
        List<UserInfo> infos;
        // One remote user lookup is made per login name, and the result follows the order of the
        // names returned.
        Collection<String> loginNames = projectsManager.getUsersForProject(projectId, session);
        infos = new ArrayList<UserInfo>(loginNames.size());
        for (String loginName : loginNames)
        {
            UserInfo userInfo = usersManager.getUserInfo(loginName, session);
            infos.add(userInfo);
        }
        return infos;
    }

    /**
     * Returns server properties.
     * @return server properties.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Properties getServerProperties()
    {
        Properties properties = null;
        if (isConnected())
        {
            try
            {
                properties = server.getServerProperties(session);
            }
            catch (IOException e)
            {
                if (e instanceof RemoteException)
                {
                    disconnectWithMessage(causeMessage((RemoteException) e));
                }
                else
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // When disconnected, the properties come from the local server environment instead of
            // the server.
            properties = TWServerEnvironment.getProperties();
        }
        if (properties == null)
        {
            // The caller never gets null. A failed or empty read gives an empty Properties.
            properties = new Properties();
        }
        return properties;
    }

    /**
     * Sets server properties.
     * @param properties Server properties.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setServerProperties(Properties properties)
    {
        if (isConnected())
        {
            try
            {
                server.setServerProperties(properties, session);
            }
            catch (IOException e)
            {
                if (e instanceof RemoteException)
                {
                    disconnectWithMessage(causeMessage((RemoteException) e));
                    return;
                }
                else
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // When disconnected, the properties are written to the local environment instead.
            TWServerEnvironment.saveProperties(properties);
        }
    }



    /**
     * Checks whether the given user has a session on the server.
     * @param userName User to be checked.
     * @return true if the user is logged in, otherwise false.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isUserLoggedIn(String userName) throws RemoteException
    {
        // When not connected, getSessions returns an empty list, so this returns false. Names are
        // compared exactly, case included.
        for (SessionInfo sessionInfo : getSessions())
        {
            if (sessionInfo.getLoginName().equals(userName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Restarts server.
     * @param adminSession admin session
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void restartServer(SessionInfo adminSession)
    {
        try
        {
            // These server calls check only for a looked-up server, not for connected, and use the
            // session passed in rather than the stored one.
            if (server != null)
            {
                server.restartServer(adminSession);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shutdowns server.
     * @param adminSession admin session
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void shutdownServer(SessionInfo adminSession)
    {
        try
        {
            if (server != null)
            {
                server.shutdownServer(false, adminSession);
            }
        }
        catch (Exception e)
        {
            // Ignore
        }
    }

    /**
     * Checks if given project is busy.
     * @param projectId Project id.
     * @return true if given project is busy; otherwise, false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isProjectBusy(String projectId)
    {
        if (!isConnected())
        {
            return false;
        }
        boolean isBusy = false;

        try
        {
            ProjectServer server = projectsManager.getProjectServer(projectId, session);
            // Busy status is asked per project through a separate remote call.
            isBusy = server.isBusy(session);

        }
        catch (RemoteException ex)
        {
            disconnectWithMessage(causeMessage(ex));
        }

        // False covers three cases: not busy, not connected, or a remote failure that has just
        // dropped the connection.
        return isBusy;
    }

    /**
     * Checks if server has any busy project.
     * @return true if server has any busy project; otherwise, false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean hasBusyProject()
    {
        for (ProjectCheckout projectCheckout : getProjectEntries())
        {
            // Projects with no version are skipped without asking the server. The loop stops at
            // the first busy project.
            if (projectCheckout.getVersion() != null)
            {
                if (isProjectBusy(projectCheckout.getProjectId()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the full path for file which contains the project.
     * @param projectId project UID.
     * @return the file path, or null if the connection is not valid.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getProjectFilePath(String projectId) throws RemoteException
    {
        if (!isConnected())
        {
            return null;
        }
        else
        {
            return projectsManager.getFullPathToProjectFile(projectId, session);
        }
    }

    /**
     * Returns {@link RepositoryInfoProvider}.
     * @return {@link RepositoryInfoProvider}.
     * @throws RemoteException if something goes wrong.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RepositoryInfoProvider getRepositoryInfoProvider() throws RemoteException
    {
        if (isConnected())
        {
            return server.getRepositoryInfoProvider(session);
        }
        else
        {
            // A local provider is returned when disconnected, so the caller never gets null here.
            return new RepositoryInfoProviderImpl(this);
        }
    }

    /**
     * Returns the {@link RepositoryMigrationSupport}.
     * @return the {@link RepositoryMigrationSupport} instance or null if not connected.
     * @throws RemoteException if something goes wrong
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RepositoryMigrationSupport getRepositoryMigrationSupport() throws RemoteException
    {
        if (isConnected())
        {
            return server.getRepositoryMigrationSupport(session);
        }
        else
        {
            // Unlike the repository info provider, there is no local fallback, so callers must
            // handle null.
            return null;
        }
    }

    /**
     * Returns projectsManager of current connection to the server.
     * @return projectsManager of current connection to the server of null if not connected.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectsManager getProjectsManager()
    {
        return projectsManager;
    }

    /**
     * Returns MUServer of current connection to the server.
     * @return MUServer of current connection to the server of null if not connected.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public MUServer getMUServer()
    {
        return server;
    }

    /**
     * Returns UsersManager of current connection to the server.
     * @return UsersManager of current connection to the server of null if not connected.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public UsersManager getUsersManager()
    {
        return usersManager;
    }

    /**
     * Tells if the login is disabled for this Admin Console.
     * @return true if login option is hidden.
     * @see #LOGIN_DISABLED_PROPERTY
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isLoginDisabled()
    {
        return loginDisabled;
    }

    /**
     * Tells if the login is optional for this Admin Console.
     * @return true if the user can or not log in.
     * @see #LOGIN_OPTIONAL_PROPERTY
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isLoginOptional()
    {
        return loginOptional;
    }

    /**
     * Sets whether the login option should be hidden.
     * @param loginDisabled true to hide it.
     * @see #LOGIN_DISABLED_PROPERTY
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLoginDisabled(boolean loginDisabled)
    {
        this.loginDisabled = loginDisabled;
    }

    /**
     * Sets whether the login is optional.
     * @param loginOptional true if you want the user to decide whether to log in.
     * @see #LOGIN_OPTIONAL_PROPERTY
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLoginOptional(boolean loginOptional)
    {
        this.loginOptional = loginOptional;
    }

    /**
     * Returns server debug level
     *
     * @return String representation of current server debug level
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDebugLevel()
    {
        if (isConnected())
        {
            try
            {
                return server.getDebugLevel(session);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        // Null means either not connected or that the remote call failed.
        return null;
    }

    /**
     * Sets server debug level
     *
     * @param level The debug level in String representation
     * @return true if debug level on server was set successfully
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean setDebugLevel(String level)
    {
        if (isConnected())
        {
            try
            {
                server.setDebugLevel(level, session);
                return true;
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        // False covers both not connected and a failed remote call.
        return false;
    }

    /**
     * Reloads given project in the server
     *
     * @param projectID from the project to be reloaded, the projectID cannot be null
     * @return true if project was reloaded successfully
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean reloadProject(String projectID)
    {
        if (isConnected())
        {
            ProjectsManager manager = getProjectsManager();
            // projectsManager is set only by a connect that passed the administrator check, so it
            // is checked for null as well as connected.
            if (manager != null)
            {
                try
                {
                    manager.reloadProject(projectID, session);
                    return true;
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Converts given users to specified {@link UserType}s.
     * @param userNames to be converted
     * @param oldUserType current type
     * @param newUserType new type
     * @return result of the conversion, or null if not connected or the call failed
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<UserInfo> convertUserTypes(Collection<String> userNames, UserType oldUserType,
            UserType newUserType)
    {
        if (isConnected())
        {
            try
            {
                return usersManager.convertUserType(userNames, oldUserType, newUserType, session);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        // Null is returned when not connected or when the conversion call failed.
        return null;
    }

    /**
     * The message of the failure a remote exception carries, or its own when it carries none.
     */
    private static String causeMessage(RemoteException e)
    {
        return e.detail != null ? e.detail.getMessage() : e.getMessage();
    }

    /**
     * Throws the given throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased at runtime, so the original checked exception is
        // thrown as-is and no wrapper is added. The RuntimeException return type exists only so
        // callers can write "throw rethrowUnchecked(e)" and the compiler treats that branch as
        // ending.
        throw (T) thrown;
    }
}
