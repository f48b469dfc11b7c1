/** Stand-in for com.thanosfisherman.wifiutils's ConnectionSuccessListener (not served by any reachable registry). */
package com.thanosfisherman.wifiutils.wifiConnect;

public interface ConnectionSuccessListener {
    void success();

    void failed(ConnectionErrorCode errorCode);
}
