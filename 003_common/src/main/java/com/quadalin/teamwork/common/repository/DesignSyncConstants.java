package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

import java.io.File;

/**
 * Constants for DesignSync repository integration.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class DesignSyncConstants {

  /**
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public DesignSyncConstants() {
  }

  /*****************************************************************************************************************
  * Generic options that applies to more than one shell commands
  *****************************************************************************************************************/
  
  
  /**
   * Path parameter that tells where they DesignSync to find the object to query
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String PATH = "-path";
  
  /**
   * If the shell needs to format the output by defining it
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String FORMAT = "-format";
  
  /**
   * Command used to list some data (modules, folders, etc)
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String LIST = "list";

  /**
   * Command used to specify a filter for listing data (modules, folders, etc)
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String FILTER = "-filter";
  
  /**
   * If the shell needs a comment for an operation
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String COMMENT = "-comment";

  /**
   * Version id field name.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String VERSIONID = "versionid";
  
  /**
   * a label version if a particular state is necessary
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String VERSION = "-version";
  
  /**
   * A list of version labels in case many labels must be analyzed
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String VERSIONS = "-versions";
  
  /**
   * User option.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String USER = "-user";  
  
  /**
   * Local machine option.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String LOCAL_MACHINE = "-localmachine";
  
  /**
   * Current user option.
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String CURRENT_USER = "-currentuser";
  
  /**
   * Option to mention the type of an object
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String TYPE = "-type";
  
  /**
   * Module context option.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String MODULECONTEXT = "-modulecontext";
  
  /**
   * Options about the nature of the object to show, update, etc
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String OBJECTS = "-objects";
  
  /**
   * Command used as an option for performing an operation recursively on a directory
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String RECURSIVE = "-recursive";

  /*****************************************************************************************************************
  * Checks whether the DesignSync integration is enabled by the "enable.designsync.server" system property.
  **
  * @return true, if the DesignSync integration is enabled.
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static boolean isIntegrationEnabled() {
    // Only the presence of the property is checked, not its value.
    // -Denable.designsync.server=false or an empty value still turns the integration on, and only
    // leaving the property unset turns it off. The property is read on every call rather than
    // cached, so setting or clearing it at runtime with System.setProperty or System.clearProperty
    // changes the result of the next call. Code that calls this once and keeps the result will not
    // see such a change. Under a security manager that denies property access, System.getProperty
    // throws SecurityException rather than returning null, so the check fails with an exception
    // instead of returning false.
    return System.getProperty("enable.designsync.server") != null;
  }
  
  
  /*****************************************************************************************************************
  * Path part under which modules are placed in the server URL.
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String MODULES = "Modules" + "/";
  
  /*****************************************************************************************************************
  * Defines the prefix used as first part of the connecting URL.
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SYNC_PROTOCOL = "sync://";
  
  /*****************************************************************************************************************
  * Defines the prefix used as first part of the connecting URL for secure connections.
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SYNCS_PROTOCOL = "syncs://";

  /*****************************************************************************************************************
  * Defines the format of the connecting URL.
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SYNC_URL_TEMPLATE = "sync[s]://" + "<host>:<port>/" + MODULES + "<moduleName>";
  
  
  /*****************************************************************************************************************
  * The characters that are considered as illegal to be used within the name of the module
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String ILLEGAL_MODULE_NAME_CHARS = " ~!@#$%^&*(),;:|`'\"=[]/\\<>";

  /**
  * This is the name of the DesignSync shell program.
  * @deprecated No Magic internal API. This code can change without any notification.
  */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SHELL_NAME = "dssc";
  
  /**
  * This is the name of the DesignSync script shell program.
  * @deprecated No Magic internal API. This code can change without any notification.
  */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SCRIPT_SHELL_NAME = "stclc";
  
  /**
  * This is the default name of the module where projects are stored.
  * @deprecated No Magic internal API. This code can change without any notification.
  */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String DEFAULT_PROJECTS_MODULE_NAME = "MagicDrawProjects";
  
  /**
  * Placeholder for the user name in the credentials hook.
  * @deprecated No Magic internal API. This code can change without any notification.
  */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String USER_HOOK = "MY_USER";
  
  /**
  * Placeholder for the password in the credentials hook.
  * @deprecated No Magic internal API. This code can change without any notification.
  */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String PASS_HOOK = "MY_PASS";

  /**
   * This is the custom property name where will be stored default resource
   * path.
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String TW_CUSTOM_PROPERTY_NAME = "TWP";
  
  
  /**
   * Property key of the DesignSync administrator account password.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String DESIGN_SYNC_ADMINISTRATOR_ACCOUNT_PASSWORD = "designsync.administrator.account.password";

  /**
   * Property key of the DesignSync administrator account name.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String DESIGN_SYNC_ADMINISTRATOR_ACCOUNT_NAME = "designsync.administrator.account.name";

  /**
   * Separator of multiple values in a DesignSync selector
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SELECTOR_SEPARATOR = ";";
  
  /*****************************************************************************************************************
  * This is the file (relative to the data folder) which contains the credentials hook
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String CREDENTIAL_HOOK_LOCATION_IN_DATA = new File("designsynctcl", "credential.tcl").getPath();
  
  /**************************************************************************************************************
  * This is an option that the designsync shell uses to test the existence of a connection
  @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String REPO_TEST = "REPO_TEST";
  
  /*****************************************************************************************************************
  * Checks if an object in the repository exists
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String EXISTS = "exists";
  
  /*****************************************************************************************************************
  * DesignSync command used to retrieve the URL of an object in the path
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String URL = "url";

  
  /**Gets a member resource from the vault.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String VAULT = "vault";
  
  /**Creates a module with all the members of a directory in the current synchronized library.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String MKMOD = "mkmod";
 
  /**
   * Creates an empty folder in the Vault
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String MKFOLDER = "mkfolder"; 

  /*****************************************************************************************************************
  * Command used to list modules in the vault
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SHOWMODS = "showmods";
  
  /*****************************************************************************************************************
  * Command used to show status of the DesignSync repository
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SHOWSTATUS = "showstatus";
  
  /**Gets all the files and folders from a module and copies them in a specified path.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String POPULATE = "populate";
  
  /**Checks out and adds a new version of a file to
   * the vault, making it available for all users.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String ADD = "add";
  
  /**Commits a version for a module member.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String CI = "ci";  
  
  /**Imports the full contents of a module from the registry to
   * the current synchronized library. The module content imported
   * is the current version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String IMPORT = "import";  
  
  /*****************************************************************************************************************
  * DesignSync command used to manage registry settings.
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SREGISTRY = "sregistry";
  
  /*****************************************************************************************************************
  * DesignSync command used to set a registry path.
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SET = "set";
  
  /*****************************************************************************************************************
  * DesignSync command used to show history version
  **
  * @deprecated No Magic internal API. This code can change without any notification.
  *****************************************************************************************************************/
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String VHISTORY = "vhistory";
  
  /**Sets a property to a file or directory within the DesignSync Data Area.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SETPROP = "setprop";
  
  /**Local files only. Shows the value of a property of a file or directory under Data Area control in the DesignSync
   * vault.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String GETPROP = "getprop";
  
  /**Lists the modules in the registry.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String CONTENTS = "contents";
  
  /**Moves a module member from one directory to another in the registry or in synchronized directory.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String MVMEMBER = "mvmember";
  
  /**Removes the members of a module in the registry and marks them as Removed in the Administrator Browser.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String REMOVE = "remove";
  
  /**Command used to manage DesignSync triggers.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String TRIGGER = "trigger";
  
  /**Name of the credentials DesignSync trigger.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String TRIGGER_NAME = "credentialsHook";
  
  /**Command used when creating a new DesignSync trigger.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String CREATE = "create";
  
  /**Command used to determine if a feature is enabled.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String IS_ENABLED = "isEnabled";
  
  /**
   * Command shell option.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String REPORT = "-report";

  /**
   * Command shell option. Brief report mode.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String BRIEF = "brief";
  
  /**
   * Command shell option. Summary is used to skip some extra text that is not needed.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String SUMMARY = "summary";

  /**
   * Command shell option. Force option.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String FORCE = "-force";
  
  /**
   * Command shell option. Unify is used for cases where we need to compare the files from the current folder against 
   * the data area.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String UNIFYSTATE = "-unifystate";
  
  /**
   * Command shell option. Batch is used for saving changes to repository in batches.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String BATCH = "-batch";

  /**
   * Command shell option. Exp is used to expand the fileset.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public static final String EXP = "-exp";
  
}
