// Stand-in for the location SDK's remote switches, read from the remote toggle service.
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.apollo.sdk.Apollo;

public class ApolloProxy {
    public static final String TOGGLE_BLUETOOTH_TRANSFER = "locsdk_bluetooth_transfer";
    public static final String TOGGLE_BLUETOOTH_TRANSFER_USER_OFF = "locsdk_bluetooth_transfer_user_off";
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public boolean isBluetoothTransferEnabled() {
        return Apollo.getToggle(TOGGLE_BLUETOOTH_TRANSFER, false).allow();
    }

    public boolean isBluetoothTransferAtUserOffEnabled() {
        return Apollo.getToggle(TOGGLE_BLUETOOTH_TRANSFER_USER_OFF, false).allow();
    }
}
