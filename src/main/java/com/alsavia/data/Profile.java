package com.alsavia.data;

import java.io.Serializable;

/**
 * A person the app shows a profile of: its id and name. Serializable, so a serialized subclass
 * keeps them.
 */
public class Profile implements Serializable {

    private String mId;
    private String mFirstName;
    private String mLastName;

    public Profile() {
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }
}
