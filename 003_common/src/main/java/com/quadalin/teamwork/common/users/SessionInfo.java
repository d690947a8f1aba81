/*
 * Records a user, the host string given for the session and the time the object was created, and
 * is serializable.
 */
package com.quadalin.teamwork.common.users;

import java.io.Serializable;
import java.util.Date;

/**
 * This class contains informations about user's session.
 * 
 */
public class SessionInfo implements Serializable {
	private UserInfo mUserInfo;
	private String mHost;
	private Date mDate;

	public SessionInfo(UserInfo user, String host) {
		mUserInfo = user;
		mHost = host;
		mDate = new Date();
	}

	public UserInfo getUserInfo() {
		return mUserInfo;
	}

	public String getLoginName() {
		return mUserInfo.getLoginName();
	}

	public String getRealName() {
		return mUserInfo.getRealName();
	}

	public String getHostName() {
		// Expects mHost in the form "name/ip": "box/ip" gives "box" here and "ip" from getHostIP.
		return mHost.substring(0, mHost.indexOf("/"));
	}

	public String getHostIP() {
		return mHost.substring(mHost.indexOf("/") + 1, mHost.length());
	}

	public Date getDate() {
		return mDate;
	}
}
