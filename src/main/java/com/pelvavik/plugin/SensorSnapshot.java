/*
 * Holds six sensor readings as strings and serializes them to a JSON string under keys named like
 * the fields.
 */
package com.pelvavik.plugin;

import org.json.JSONObject;

public class SensorSnapshot {
    public String lightIntensity;
    public String triaxialAcceleration;
    public String mobileDirection;
    public String magneticData;
    public String screenBrightness;
    public String angle;

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        // org.json removes a key when put with a null value, so unset fields are left out.
        // Exceptions are swallowed and the fields put so far are kept.
        try {
            jsonObject.put("lightIntensity", lightIntensity);
            jsonObject.put("triaxialAcceleration", triaxialAcceleration);
            jsonObject.put("mobileDirection", mobileDirection);
            jsonObject.put("magneticData", magneticData);
            jsonObject.put("screenBrightness", screenBrightness);
            jsonObject.put("angle", angle);
        } catch (Exception e) {}
        return jsonObject.toString();
    }
}
