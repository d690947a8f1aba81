package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;

import java.net.InetAddress;
import java.rmi.server.UID;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Generates unique id for project/diagrams/elements.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TWSIDGenerator {
    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWSIDGenerator() {
    }

    private final static char[] REPLACE = {' ', ':', '-', '.', ',', '/', '\\',};

    /**
     * Constructs unique ID for project and elements.
     * @return unique id.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String constructID() {
        // Locale.US fixes the date text, so the id format does not vary with the default locale.
        Calendar calendar = Calendar.getInstance(Locale.US);
        String gregorianDateTime = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                DateFormat.MEDIUM, Locale.US).format(calendar.getTime());
        // The short date plus medium time repeats within the same second, so new UID() supplies
        // uniqueness on this host.
        String uid = "ID_" + gregorianDateTime + "_" + new UID().toString();
        try {
            // Appending the local host separates ids made on different machines. If it cannot be
            // obtained, the id is built without it.
            uid = uid.concat("_" + InetAddress.getLocalHost().toString());
        } catch (Exception exception) {
            Bridge.getLog().warn("UUID error, can not get localhost address " + exception.getMessage()
                    + " address will be not appended to UUID");
        }
        // Every space, colon, dash, dot, comma, slash and backslash becomes '_'. The order does
        // not matter, since each maps to the same character.
        for (int i = REPLACE.length - 1; i >= 0; i--) {
            uid = uid.replace(REPLACE[i], '_');
        }
        return uid;
    }
}
