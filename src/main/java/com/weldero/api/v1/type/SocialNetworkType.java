/*
 * Numbers the supported account providers 0 to 7, with NONE as 0, and converts between that
 * number, the constant and a lowercase label.
 */
package com.weldero.api.v1.type;

public enum SocialNetworkType {
    NONE(0), FACEBOOK(1), WELDERO(2), TWITTER(3), FOURSQUARE(4), INSTAGRAM(5), LINKEDIN(6), GOOGLE(7);

    private int value;
    private SocialNetworkType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null when no constant has the value. The argument is unboxed for the comparison, so
     * it must not be null.
     */
    public static SocialNetworkType typeForInteger(Integer i){
        SocialNetworkType retVal = null;

        for(SocialNetworkType type : SocialNetworkType.values()){
            if(type.value == i){
                retVal = type;
                break;
            }
        }

        return retVal;
    }

    public String getShortLabel() {
        return this.toString().toLowerCase();
    }
}
