/** Stand-in for com.thanosfisherman.wifiutils's ConnectionErrorCode (not served by any reachable registry). */
package com.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    COULD_NOT_CONNECT,
    TIMEOUT_OCCURRED
}
