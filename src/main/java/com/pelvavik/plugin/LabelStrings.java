/*
 * Holds string keys and labels that other classes read as inherited constants by implementing this
 * interface. Each value is produced by ByteUtils.decode when the interface is first initialised.
 * CONST_M to CONST_P are aliases of CONST_A to CONST_D rather than separate values.
 */
package com.pelvavik.plugin;

public interface LabelStrings {
    /**
     * Interface fields are implicitly public static final. Because decode is a method call, these
     * are not compile-time constants: each is computed once at interface initialisation and read
     * at run time, never inlined into callers.
     */
    String CONST_A = ByteUtils.decode("");

    String CONST_B = ByteUtils.decode("");

    String CONST_C = ByteUtils.decode("");

    String CONST_D = ByteUtils.decode("");

    String CONST_E = ByteUtils.decode("");

    String CONST_F = ByteUtils.decode("");

    String CONST_G = ByteUtils.decode("");

    String CONST_H = ByteUtils.decode("");

    String CONST_I = ByteUtils.decode("");

    String CONST_J = ByteUtils.decode("");

    String CONST_K = ByteUtils.decode("");

    String CONST_L = ByteUtils.decode("");

    /**
     * The alias holds the same String instance as CONST_A, so CONST_M == CONST_A is true, and
     * changing CONST_A's source changes both.
     */
    String CONST_M = CONST_A;

    String CONST_N = CONST_B;

    String CONST_O = CONST_C;

    String CONST_P = CONST_D;

    String CONST_Q = ByteUtils.decode("");

    String CONST_R = ByteUtils.decode("");

    String CONST_S = ByteUtils.decode("");

    String CONST_T = ByteUtils.decode("");

    String CONST_U = ByteUtils.decode("");

    String CONST_V = ByteUtils.decode("");

    String CONST_W = ByteUtils.decode("");

    String CONST_X = ByteUtils.decode("");

    String CONST_Y = ByteUtils.decode("");

    String CONST_Z = ByteUtils.decode("");

    String CONST_AA = ByteUtils.decode("");

    String CONST_AB = ByteUtils.decode("");

    String CONST_AC = ByteUtils.decode("");

    String CONST_AD = ByteUtils.decode("");

    String CONST_AE = ByteUtils.decode("");

    String CONST_AF = ByteUtils.decode("");

    String CONST_AG = ByteUtils.decode("");

    String CONST_AH = ByteUtils.decode("");

    String CONST_AI = ByteUtils.decode("");

    String CONST_AJ = ByteUtils.decode("");

    String CONST_AK = ByteUtils.decode("");

    String CONST_AL = ByteUtils.decode("");

    String CONST_AM = ByteUtils.decode("");

    String CONST_AN = ByteUtils.decode("");

    String CONST_AO = ByteUtils.decode("");

    String CONST_AP = ByteUtils.decode("");

    String CONST_AQ = ByteUtils.decode("");

    String CONST_AR = ByteUtils.decode("");

    /**
     * DEVICE_ID_KEY and KEY_DEVICE_ID are decoded separately, and nothing here ties their values
     * together. A lookup must use whichever one the writer used.
     */
    String DEVICE_ID_KEY = ByteUtils.decode("");

    String KEY_DEVICE_ID = ByteUtils.decode("");

    String KEY_ANDROID_ID = ByteUtils.decode("");

    String KEY_REPORT_TYPE = ByteUtils.decode("");

    String KEY_IMEI = ByteUtils.decode("");

    String KEY_VERSION = ByteUtils.decode("");

    String KEY_PACKAGE_NAME = ByteUtils.decode("");

    String KEY_TARGET_PACKAGE = ByteUtils.decode("");

    String REPORT_PATH = ByteUtils.decode("");
}
