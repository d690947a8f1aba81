/*
 * Turns license text into Properties and passes those to LicenseTreeBuilder to build LicenseNode
 * trees. parseProperties loads the visible key-value pairs. When the encrypted entry is present,
 * it decrypts that entry with the embedded public key and merges the decrypted pairs in. Both tree
 * methods build on that result.
 */
package com.quadalin.license.core;

import com.quadalin.license.model.LicenseAttribute;
import com.quadalin.license.model.LicenseCrypto;
import com.quadalin.license.model.LicenseNode;
import com.quadalin.license.LicenseDates;
import com.quadalin.annotation.NotApi;

import java.io.ByteArrayInputStream;
import java.util.Properties;

/**
 * Parses license text into properties and license trees.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseParser {

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseParser() {
    }

    // Public key (hex-encoded) passed to the decoder of the encrypted properties.
    private static final String RSA_PUBLIC_KEY_HEX = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100980022fc34c299bb920ce8b37505b64c860bd9cda5a4db2509400e6cb3e9a2cf9c10787cad65ffe16fd5e0e89903cde424c3754b690608c9a0a2699563cb0ad00d6721c412109a4f9722c08ac6844b0b778c177557c88bf7cd684568bf407e35ea7e833e8cf839b3ff5801ec6eba48018eabe0a1cbc241dd908bd70f065cd2274ab6e9ddf3de1d5604348ce271fc1e670fe70d597f8c738b918f2d9498dca6ba0b652c2a132d4be7233331988904537d3a7b36dc41a4a204614acb60d2044768b32e003ba0044437906a2ecd88c42037ddc868863ac1f6c800422e45c056210a8aa116294f91a5fcf2d40a5068461ac44048e9401911b6920f3bb905d06ad85d0203010001";
    
    private static final String DOT = ".";

    /**
     * Parses:
     * <ul>
     * <li>All non-encoded values
     * <li>Optional encoded values
     * </ul>
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static Properties parseProperties(final String licenseText) throws Exception {

        Properties props = new Properties();

        // load the visible properties, separated by '|'
        DelimiterFilter reader = new DelimiterFilter(new ByteArrayInputStream(licenseText.getBytes("UTF-8")), '|');

        props.load(reader);

        String encoded = props.getProperty(LicenseDates.ENCRYPTED_PROPERTIES_KEY);
        if (encoded != null) {
            // The encrypted entry is removed before merging, so the returned properties hold only
            // its decrypted pairs, never the entry itself.
            props.remove(LicenseDates.ENCRYPTED_PROPERTIES_KEY);
            String decoded = LicenseCrypto.decrypt(encoded, RSA_PUBLIC_KEY_HEX);
            // getBytes here uses the platform default charset, and the decrypted text is loaded as
            // a separate Properties set.
            ByteArrayInputStream bais = new ByteArrayInputStream(decoded.getBytes());
            Properties tmpProps = new Properties();
            tmpProps.load(bais);
            bais.close();

            // putAll lets a decrypted pair replace a visible pair with the same key; for example,
            // visible a=1 and decrypted a=2 leave a=2.
            props.putAll(tmpProps);

        }

        return props;
    }

    /**
     * Builds a specific structure from the license text
     * @param licenseText the license text
     * @throws Exception 
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static LicenseNode buildTreeFromText(final String licenseText) throws Exception {
        // Each call needs a new builder, because a builder adds into its single root on every
        // build, and reusing one would merge trees.
        return new LicenseTreeBuilder(null).build(licenseText);
    }
    
    /**
     * Builds a specific structure from the license properties
     * @param props the license properties
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static LicenseNode buildTree(final Properties props) {
        return new LicenseTreeBuilder(null).build(props);
    }

    /**
     * Copies every character of s into a new array of the same length; an empty string gives an
     * empty array.
     */
    private static char[] toCharArray(String s) {
        final int number = s.length();
        char[] c = new char[number];
        s.getChars(0, number, c, 0);
        return c;
    }

    /**
     * Converts a String to a char-array.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static char[] asCharArray(String s) {
        return toCharArray(s);
    }
}
