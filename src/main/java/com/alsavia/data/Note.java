/*
 * Holds one note as read from the server: fromMap builds it from the response map, supplying
 * defaults where needed. Every field is fixed at construction except the read status, which
 * setReadStatus can change. Author gives each writer side a lowercase string key.
 */
package com.alsavia.data;

import com.quanelor.remotedatasource.common.RemoteServiceUtil;

import java.util.Date;
import java.util.Map;

/**
 * A note (a message) between an agent and its client, about a listing or not.
 */
public class Note {

    /**
     * Who wrote a note: the agent (broker) or its client.
     */
    public enum Author {
        BROKER("broker"),
        CLIENT("client");

        private final String key;

        Author(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private final String mDescription;
    private final String mAuthorId;
    private final boolean mAuthorIsMe;
    private final Date mLastModified;
    private final String mListingId;
    /**
     * The only mutable field, changed through setReadStatus.
     */
    private boolean mReadStatus;

    public Note(String description, String authorId, boolean authorIsMe, Date lastModified, String listingId, boolean readStatus) {
        mDescription = description;
        mAuthorId = authorId;
        mAuthorIsMe = authorIsMe;
        mLastModified = lastModified;
        mListingId = listingId;
        mReadStatus = readStatus;
    }

    /**
     * A note as the server writes it (desc, author, authorIsMe, date, listingId, isRead).
     */
    public static Note fromMap(Map<?, ?> map) {
        // A missing string defaults to empty and a missing boolean to false. The date has no
        // default here, so a missing key yields whatever getKeyValueAsDateTime returns.
        return new Note(RemoteServiceUtil.getKeyValueAsString("desc", map, ""),
                RemoteServiceUtil.getKeyValueAsString("author", map, ""),
                RemoteServiceUtil.getKeyValueAsBoolean("authorIsMe", map, false),
                RemoteServiceUtil.getKeyValueAsDateTime("date", map),
                RemoteServiceUtil.getKeyValueAsString("listingId", map, ""),
                RemoteServiceUtil.getKeyValueAsBoolean("isRead", map, false));
    }

    public String getDescription() {
        return mDescription;
    }

    public String getAuthorId() {
        return mAuthorId;
    }

    /**
     * Comes straight from the server's authorIsMe flag, not from comparing authorId.
     */
    public boolean doesAuthorIsMe() {
        return mAuthorIsMe;
    }

    public Date getLastModified() {
        return mLastModified;
    }

    public String getListingId() {
        return mListingId;
    }

    public boolean isReadStatus() {
        return mReadStatus;
    }

    public void setReadStatus(boolean readStatus) {
        mReadStatus = readStatus;
    }
}
