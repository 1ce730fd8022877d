/*
 * A serializable record of a client's browser properties (code name, name, version, platform and
 * user agent) together with its remote IP address.
 */
package me.syvirex.pojo;

import java.io.Serializable;

public class BrowserInfo implements Serializable {

    public String appCodeName;
    public String appName;
    public String appVersion;

    public String platform;
    public String userAgent;
    public String remoteIP;
}
