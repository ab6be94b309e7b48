// Stand-in for the Sigmob ad SDK (com.sigmob.windad), absent here.
package com.sigmob.windad;

public class WindAdError {
    public final int errorCode;
    public final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
