/*
 * Holds the key names that an address-list request must carry, checked by MyAddressParams.
 */
package com.example.me_module.params.group;

public class MeConstant {

    public static String[] myAddress = new String[]{"uuid","pageSize","pageNum"};
}
