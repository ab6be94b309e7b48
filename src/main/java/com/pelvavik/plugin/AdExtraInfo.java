/*
 * Carries a request id, a request token and a mutable map of extra values as ExtraData.
 */
package com.pelvavik.plugin;

import java.util.HashMap;
import java.util.Map;

public class AdExtraInfo implements ExtraData {
    public String requestId;
    public String requestToken;
    
    public Map<String, Object> extras = new HashMap<>();
    
}
