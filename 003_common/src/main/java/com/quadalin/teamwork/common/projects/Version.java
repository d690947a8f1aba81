package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.Utilities;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * This class represents a teamwork version and it correspondent properties. It wraps all information about versions available in the teamwork repository system.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class Version implements Serializable, Cloneable {
  
  /**
   * The id is fixed, so serialized instances stay readable after fields are added or removed.
   * Fields missing from the stream take their Java defaults: -1 is not restored for mRevertedFrom.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Null after the no-argument constructor, and setDate accepts null. Callers that format the date
   * must not assume one is present.
   */
  private Date mDate;
  private int mNumber;
  /**
   * -1 means {@link #mNumber} was not reverted to.
   */
  private int mRevertedFrom = -1;
  /**
   * Set separately from mRevertedFrom. Nothing here keeps the two consistent, so one can be set
   * while the other is not.
   */
  private String mRevertedFromID;

  /**
   * Null after the no-argument constructor.
   */
  private String mUser;
  /**
   * Non-null once set through {@link #setComment(String)}.
   */
  private String mComment;

  /**
   * Null means "no tags", and getTags turns that into an empty list. An array is kept rather than
   * the caller's list, so later changes to that list do not reach this version.
   */
  private String[] mTags;

  /**
   * Declared as HashMap rather than Map so clone() can call HashMap.clone(). Null means "no
   * modules", and getUsedModules turns that into an empty map.
   */
  private HashMap<String, Integer> mUsedModules;
  /**
   * False unless set; no constructor sets it.
   */
  private boolean mHasSharedPackages;
  /**
   * Remote version.
   */
  private String mRemoteVersion = null;

  /**
   * Create the Version object. It holds information about one of the available versions contained in teamwork repository system.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Version(String user, int versionNumber, Date date, String comment, @CheckForNull List<String> tags, @CheckForNull Map<String,Integer> usedModules) {
    // Every field goes through its setter, so the constructor applies the same null and copy rules
    // as later updates.
    super();
    setUser(user);
    setNumber(versionNumber);
    // A null comment becomes "", so versions built here always have a non-null comment.
    setComment(comment);
    setDate(date);
    // The tags list and the modules map are copied, not kept, so the caller may reuse or change
    // them afterwards.
    setTags(tags);
    setUsedModules(usedModules);
  }

  /**
   * Creates the Version object. This is an auxiliary constructor, with empty comment and no tags or used modules.
   * 
   * @see #Version(String, int, Date, String, List, Map).
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Version(String user, int versionNumber, Date date) {
    // The null tags and modules are stored as null, and the getters then return empty collections.
    this(user, versionNumber, date, "", null, null);
  }

  /**
   * Creates the Version object with default field values (version 0, no user, comment, date or tags).
   * 
   * @see #Version(String, int, Date, String, List, Map)
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Version() {
    // Only this constructor leaves mComment null, so getComment() can return null for such an
    // instance until setComment is called.
    super();
  }

  /**
   * Gets the date corresponding to the version.
   * @return  The {@code Date} of this version
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Date getDate() {
    return mDate;
  }

  /**
   * Sets the date of the version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setDate(Date date) {
    mDate = date;
  }

  /**
   * Gets the revision number.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public int getNumber() {
    return mNumber;
  }

  /**
   * Sets the revision number of the version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setNumber(int revision) {
    mNumber = revision;
  }

  /**
   * Gets the user that created this version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getUser() {
    return mUser;
  }

  /**
   * Sets the user that created this version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setUser(String user) {
    mUser = user;
  }

  /**
   * Gets the comment associated with the version.
   * 
   * @return  The comment for this version
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getComment() {
    return mComment;
  }

  /**
   * Sets the comment associated with this version; null is stored as an empty string.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setComment(String comment) {
    // Null is normalized here, so any caller of setComment can rely on a non-null comment
    // afterwards.
    mComment = comment != null ? comment : "";
  }

  @Override
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String toString() {
    // super.toString() adds the class name and identity hash, so two versions with the same number
    // still print differently. The remote version and the date print as "null" when unset.
    return super.toString() + "-" + getUser() + "-" + getNumber() + "|" + getRemoteVersion() + "-" + getDate();
  }

  /**
   * Returns a number of reverted from version or -1 if no {@link #getNumber()} wasn't reverted to make a new version on top of it.
   *
   * @return a number of reverted from version or -1 if no {@link #getNumber()} wasn't reverted to make new version on top of it.
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public int getRevertedFrom() {
    return mRevertedFrom;
  }

  /**
   * Sets a number of reverted from version or -1 if no new version on top of {@link #getNumber()}.
   *
   * @param revertedFrom
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setRevertedFrom(int revertedFrom) {
    mRevertedFrom = revertedFrom;
  }

  /**
   * Returns a String representation for the revision number, which is a string containing the {@link #getNumber()} revision number,
   * the reverted from number (if any) and the tags separated by commas.
   *
   * @return revision number as String.
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getNumberAsString() {
    // Example: number 7, reverted from 5, tags [a, b] gives "7/5 a, b". Number 7, not reverted, no
    // tags gives "7".
    String revision = "" + getNumber();
    // Any negative value, not only -1, is treated as "not reverted" and left out.
    if (getRevertedFrom() >= 0) {
      revision += "/" + getRevertedFrom();
    }
    // The space is added only when tags exist, so an untagged version has no trailing blank.
    if (getTags().size() > 0) {
      revision += " ";
      for (Iterator<String> iterator = getTags().iterator() ; iterator.hasNext() ; ) {
        final String tag = iterator.next();
        revision += tag;
        // The separator goes only between tags, never after the last one.
        if (iterator.hasNext()) {
          revision += ", ";
        }
      }
    }
    return revision;
  }

  /**
   * Returns a String representation for the date. Uses locale settings and format LONG for the date.
   *
   * @return the date as String.
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getDateAsString() {
    // getDate() is passed straight to the formatter, so the date must be set before this is
    // called.
    return Utilities.getSystemDateFormat(DateFormat.LONG).format(getDate());
  }

  /**
   * List of version tags.
   * @return    List of version tags.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public List<String> getTags() {
    // Arrays.asList returns a fixed-size view backed by mTags. set() on the returned list changes
    // this version's tags, and add or remove throw UnsupportedOperationException.
    if (mTags != null) {
      return Arrays.asList(mTags);
    }
    // The empty list is immutable, so callers must not try to add tags through it.
    return Collections.emptyList();
  }

  /**
   * Sets the list of version tags.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setTags(@CheckForNull List<String> tags) {
    // Duplicates and null elements are kept as given. An empty list is stored as an empty array,
    // not null, but getTags treats both the same.
    if (tags != null) {
      mTags = new String[tags.size()];
      tags.toArray(mTags);
    } else {
      mTags = null;
    }
  }

  /**
   * Provides a local copy of a Version.
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @Override
  @CheckForNull
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Version clone() {
    try {
      // Object.clone copies field by field. Without the copies below, the tags array and the
      // modules map would be shared, and changes to one version would show in the other. mDate is
      // still shared.
      Version copy = (Version) super.clone();
      if (mTags != null) {
        copy.mTags = new String[mTags.length];
        System.arraycopy(mTags, 0, copy.mTags, 0, mTags.length);
      }
      if (mUsedModules != null) {
        // HashMap.clone is shallow, which is enough here because String keys and Integer values
        // are immutable.
        copy.mUsedModules = (HashMap<String, Integer>) mUsedModules.clone();
      }
      return copy;
    }
    catch (CloneNotSupportedException e) {
      // This class implements Cloneable and extends Object, so this exception is not thrown here.
      // The null return only satisfies the compiler and the @CheckForNull contract.
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Whether this version has packages shared.
   *
   * @return true if this version has packages shared
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public boolean hasSharedPackages() {
    return mHasSharedPackages;
  }

  /**
   * Sets whether this version has packages shared.
   *
   * @param value true if this version has shared packages, false otherwise
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setHasSharedPackages(boolean value) {
    mHasSharedPackages = value;
  }
  
  /**
   * Returns {@code Map} of used modules, {@code Map.Entry#getKey()} returns module name, {@code Map.Entry#getValue()}
   * returns module version number, can be empty if no modules are used.
   * @return non-null {@code Map} of modules, key is module name, value is version number.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @Nonnull
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public Map<String, Integer> getUsedModules() {
    // Returns a copy, so callers can edit the result without changing this version. The empty map
    // for "no modules" is immutable.
    return mUsedModules != null ? new HashMap<String,Integer>(mUsedModules) : Collections.<String,Integer>emptyMap();
  }
  
  /**
   * Sets {@code Map} of used modules
   * 
   * @param usedModules {@code Map} of modules, key is module name, value is version number, can be null.
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setUsedModules(@CheckForNull Map<String, Integer> usedModules) {
    if (usedModules != null) {
      // The map is copied, so the caller's later changes do not reach this version. Null restores
      // the "no modules" state.
      mUsedModules = new HashMap<String, Integer>(usedModules);
    } else {
      mUsedModules = null;
    }
  }

  /**
   * Gets remote version
   * @return remote version
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getRemoteVersion() {
    return mRemoteVersion;
  }

  /**
   * Sets remote project version.
   * @param remoteVersion
   *
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setRemoteVersion(String remoteVersion) {
    mRemoteVersion = remoteVersion;
  }
  
  /**
   * Retrieves revertedFromID property for this version.
   * 
   * @return the revertedFromID property value for this version
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public String getRevertedFromID() {
    return mRevertedFromID;
  }

  /**
   * Sets the revertedFromID property for this version.
   * 
   * @param revertedFromID the revertedFromID property value for this version
   * 
   * @deprecated No Magic internal API. This code can change without any notification.
   */
  @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
  @Deprecated
  public void setRevertedFromID(String revertedFromID) {
    mRevertedFromID = revertedFromID;
  }
}
