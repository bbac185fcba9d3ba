/*
 * Immutable holder of seven session strings, set once in the constructor and read back through
 * getters. No field is checked, so any of them may be null.
 */
package mobi.welvoria.adapter.android.adage.api;

/**
 * The session values that ApiSession sends as request headers.
 */
public final class Credentials {
    private final String token;
    private final String uid;
    private final String oid;
    private final String atype;
    private final String version;
    private final String ostype;
    private final String vertype;

    /**
     * Argument order matters: all seven are Strings, so swapped arguments compile and go
     * unnoticed.
     */
    public Credentials(String token, String uid, String oid, String atype,
                       String version, String ostype, String vertype) {
        this.token = token;
        this.uid = uid;
        this.oid = oid;
        this.atype = atype;
        this.version = version;
        this.ostype = ostype;
        this.vertype = vertype;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getOid() {
        return oid;
    }

    public String getAtype() {
        return atype;
    }

    public String getVersion() {
        return version;
    }

    public String getOstype() {
        return ostype;
    }

    public String getVertype() {
        return vertype;
    }
}
