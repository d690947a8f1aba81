package com.quadalin.teamwork.common.repository;

import java.io.Serializable;
import java.util.Map;

/**
 * This interface provides general description of repository.
 */
public interface  RepositoryInfo extends Serializable
{
    /**
     * These names are the values getAuthenticationType returns and that the repository types in
     * RepositoryInfoProvider list as supported.
     */
    public static final String AUTHENTICATION_TYPE_SVN_REMOTE = "Remote Login";
    public static final String AUTHENTICATION_TYPE_SVN_BASIC_HTTP ="Basic/Digest HTTP";
    public static final String AUTHENTICATION_TYPE_BUILT_IN = "Built-In";

    /**
     * Raw map; keys and values are not typed.
     */
    public Map getAdditionalProperties();

    public String getId();
    
    public String getUrl();

	/**
     * Get type of this repository.
     * @return type of this repository.
     */
	public RepositoryType getType();

	/**
	 * Name of authentication type used with repository.
     * We have <code>AUTHENTICATION_TYPE_SVN_REMOTE, AUTHENTICATION_TYPE_SVN_BASIC_HTTP, AUTHENTICATION_TYPE_BUILT_IN</code>
     * @return name of authentication type used with repository.
	 */
	public String getAuthenticationType();

    /**
     * Returns default projects location in the same format as specified when creating the repository.
     * @return default projects location in the same format as specified when creating the repository.
     */
    public String getDefaultProjectsLocation();

    /**
     * Returns server configuration location in the same format as specified when creating the repository.
     * @return server configuration location in the same format as specified when creating the repository.
     */
    public String getServerConfigLocation();

    /**
     * This interface extends Serializable, so implementations must keep every field serializable.
     */
    public void setAdministratorLoginName(String loginName);
    
    public String getAdministratorLoginName();
    
    public String getCacheLocation();

    public void setCacheLocation(String cacheLocation);

    public String getTemplateUserName();

    public void setTemplateUserName(String templateUserName);

    public boolean isAddUnknownUsers();

    public void setAddUnknownUsers(boolean addUnknownUsers);
    
}
