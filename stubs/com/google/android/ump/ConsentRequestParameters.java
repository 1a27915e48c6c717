// Stand-in for the User Messaging Platform class com.google.android.ump.ConsentRequestParameters (not the real SDK).
package com.google.android.ump;

public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * Unlike UMP's builder, this one has no setters.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
