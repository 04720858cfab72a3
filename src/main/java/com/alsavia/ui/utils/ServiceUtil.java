package com.alsavia.ui.utils;

import com.quanelor.data.address.Address;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.common.mapper.AddressRemoteEntityMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the app's own types out of the maps that server answers are parsed into.
 */
public final class ServiceUtil {

    private ServiceUtil() {
    }

    /**
     * The addresses listed under the key; entries that are not maps are skipped.
     */
    @SuppressWarnings("unchecked")
    public static List<Address> getKeyValueAsAddressesList(String key, Map<?, ?> map) {
        final List<Address> addresses = new ArrayList<>();
        final AddressRemoteEntityMapper mapper = new AddressRemoteEntityMapper();
        for (Object item : RemoteServiceUtil.toArray(map.get(key))) {
            if (item instanceof Map) {
                addresses.add(mapper.toAddress((Map<String, ?>) item));
            }
        }
        return addresses;
    }
}
