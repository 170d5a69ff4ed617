// Stand-in for the Baidu location SDK: the address of a fix (null when none is known).
package com.baidu.location;

public class Address {
    public final String address;

    Address(String address) {
        this.address = address;
    }
}
