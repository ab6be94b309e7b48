/*
 * Turns an SDK error code into a two-element result: a numeric code and a "code:message" text.
 * buildErrorMessage picks a message from the code and passes it to buildErrorResult.
 * buildErrorResult adds a type prefix chosen by action type, and formatErrorCode pads the code
 * with zeros to 8 or 9 digits. If either step fails, the raw error code is used with the chosen
 * message.
 */
package com.pelvavik.plugin;

public class AdErrorHelper {

    /**
     * Every code in this list gets the same message in buildErrorMessage.
     */
    public static final int[] knownErrorCodes = {5009, 5013, 102006, 109506, 109507, 109511, 112001, 40020, 330003, 320003, 310003};

    @Deprecated
    public static Object[] buildErrorResult(int actionType, int errorCode, String errorMsg) {
        Object[] resultArray = null;
        try {
            String errorCodeDigits = String.valueOf(Math.abs(errorCode));
            // Codes with eight or more digits count as already formatted and are returned
            // unchanged, e.g. 10005013 stays 10005013.
            if(errorCodeDigits.length() >= 8){
                resultArray = new Object[2];
                resultArray[0] = errorCode;
                resultArray[1] = errorCode + ":" + errorMsg;
            } else {
                
                // Example: action 2 maps to type 1 with length 8, so error 5013 becomes
                // "10005013". Actions 8 and 18 get two-digit types and length 9, so action 8 with
                // error 40020 becomes "100040020".
                int typeCode;
                int codeLength = 8;
                switch (actionType) {
                    case 1:
                        typeCode = 3;
                        break;
                    case 2:
                        typeCode = 1;
                        break;
                    case 3:
                        typeCode = 2;
                        break;
                    case 8:
                        typeCode = 10;
                        codeLength = 9;
                        break;
                    case 10:
                        typeCode = 4;
                        break;
                    case 12:
                        typeCode = 5;
                        break;
                    case 13:
                        typeCode = 6;
                        break;
                    case 14:
                        typeCode = 7;
                        break;
                    case 15:
                        typeCode = 8;
                        break;
                    case 17:
                        typeCode = 9;
                        break;
                    case 18:
                        typeCode = 11;
                        codeLength = 9;
                        break;
                    default:
                        typeCode = 0;
                        codeLength = 8;
                        break;
                }

                String formattedCode = formatErrorCode(typeCode, errorCode, codeLength);
                if (null != formattedCode) {
                    int resultCode = 0;
                    // formatErrorCode works on the absolute value, so the sign is put back here:
                    // -8 with action 2 becomes -10000008.
                    if (errorCode < 0) resultCode = Integer.parseInt(formattedCode) * -1;
                    else resultCode = Integer.parseInt(formattedCode);
                    resultArray = new Object[2];
                    resultArray[0] = resultCode;
                    resultArray[1] = resultCode + ":" + errorMsg;
                }
            }
        } catch (Exception e) {

        }
        return resultArray;
    }

    public static Object[] buildErrorMessage(int actionType, int errorCode, String msg) {

        String errMsg = "请稍后再试";
        // Code 0 gets a message chosen by action type alone, with separate texts for actions 2 and
        // 3.
        if (errorCode == 0) {
            switch (actionType) {
                case 2:
                    errMsg = "广点通服务器异常";
                    break;
                case 3:
                    errMsg = "穿山甲服务器异常";
                    break;
                default:
                    errMsg = "其他错误";
                    break;
            }

        } else {
            try {
                boolean found = false;
                if (null != knownErrorCodes && knownErrorCodes.length > 0) {
                    for (int knownCode : knownErrorCodes) {
                        if (knownCode == errorCode) {
                            found = true;
                            break;
                        }
                    }
                }

                // Any code in knownErrorCodes gets the first message, -8 gets its own message, and
                // every other code gets the default.
                if (found) {
                    errMsg = "请明天再请求广告";
                } else if (-8 == errorCode || 5013 == errorCode) {
                    errMsg = "请求过于频繁，请多等会再试";
                } else {
                    errMsg = "请稍后再试";
                }

            } catch (Exception e) {
                errMsg = msg;
                return new Object[]{errorCode, errMsg};
            }
        }
        
        try {
            Object[] result = buildErrorResult(actionType, errorCode, errMsg);
            // Only a two-element result is used; a null from buildErrorResult falls through to the
            // raw code.
            if (null != result && result.length == 2) {
                return new Object[]{result[0], result[1]};
            } 
            
        } catch (Exception e) {
            // nop
        }
        
        return new Object[]{errorCode, errMsg};
    }

    /**
     * Builds typeCode, then zeros, then the digits of the absolute error code, padded so the whole
     * string is codeLength long. Example: type 2, code 109506 and length 8 give 1 + 6 digits and
     * one zero, so "20109506".
     */
    public static String formatErrorCode(int typeCode, long errorCode, int codeLength) {
        String formattedCode = "";

        try {
            int typeCodeLength = typeCode < 10 ? 1 : 2;
            String code = String.valueOf(Math.abs(errorCode));
            int zeroCount = codeLength - typeCodeLength - code.length();

            // When the type and digits together are longer than codeLength, no zeros are added and
            // the result exceeds codeLength.
            if(typeCodeLength + code.length() <= codeLength){
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < zeroCount; i++) {
                    sb.append("0");
                }
                String zeros = sb.toString().trim();
                formattedCode = (typeCode + zeros + Math.abs(errorCode)).trim();
            } else {
                formattedCode = (typeCode + "".trim() + Math.abs(errorCode)).trim();
            }
        } catch (Exception e) {
            // On failure only the absolute code's digits are returned, with no type prefix.
            formattedCode = String.valueOf(Math.abs(errorCode));
        }

        return formattedCode;

    }

}
