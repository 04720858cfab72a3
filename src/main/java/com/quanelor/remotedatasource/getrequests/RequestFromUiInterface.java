package com.quanelor.remotedatasource.getrequests;

/**
 * A request that can be sent either because the user asked for it on screen or from the
 * background.
 */
public interface RequestFromUiInterface {
    boolean isFromUI();
}
