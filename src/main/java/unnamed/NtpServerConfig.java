/*
 * The server list is read once, when the class is first used, and the system property takes
 * precedence over the resource.
 */
package unnamed;

import com.st.calculator.MainApp;

import math.calculator.all.in.one.R;

/**
 * The time servers NtpTimeSync asks ("host" or "host:port", comma-separated), taken from the system
 * property "startup.ntp.server" or else the string startup_ntp_server. An empty setting means none.
 */
public class NtpServerConfig {

    public static String[] SERVERS = read();

    static String[] read() {
        String setting = System.getProperty("startup.ntp.server");
        if (setting == null) {
            setting = MainApp.getAppContext().getString(R.string.startup_ntp_server);
        }
        setting = setting.trim();
        // Spaces around commas are dropped, so "a , b" gives [a, b]; a blank setting gives an
        // empty array rather than one empty name.
        return setting.isEmpty() ? new String[0] : setting.split("\\s*,\\s*");
    }
}
