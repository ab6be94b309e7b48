/*
 * Gives each ad type value, named in its AdTypeValue annotation, its own bit, so several types
 * combine into one int mask: FLAG_2 | FLAG_10 is 1 | 4 = 5.
 */
package com.pelvavik.plugin;

public interface AdTypeFlags {

    @AdTypeValue(2)
    int FLAG_2 = 1 << 0;

    @AdTypeValue(3)
    int FLAG_3 = 1 << 1;

    @AdTypeValue(10)
    int FLAG_10 = 1 << 2;

    @AdTypeValue(13)
    int FLAG_13 = 1 << 3;

    @AdTypeValue(12)
    int FLAG_12 = 1 << 4;

    @AdTypeValue(8)
    int FLAG_8 = 1 << 5;

    @AdTypeValue(14)
    int FLAG_14 = 1 << 6;

    @AdTypeValue(15)
    int FLAG_15 = 1 << 7;

    @AdTypeValue(17)
    int FLAG_17 = 1 << 8;

    @AdTypeValue(18)
    int FLAG_18 = 1 << 9;
}
