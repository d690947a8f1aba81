/*
 * Turns license text into License model objects and collects identifiers of this machine. Files
 * are read either as plain text or entry by entry from a zip archive. Every path ends in
 * parseLicenseText, which gives the text to a new licsource.c instance and converts each returned
 * m object through FlexLicenseInfo and fromLicenseInfo. Machine ids come from findLicenseIds,
 * which first runs a checksum-verified tool chosen by forPlatform and otherwise falls back to
 * network interface hardware addresses; both sources drop the same blocked values.
 */
package com.quadalin.license.core;

import com.macrovision.flexlm.j;
import com.macrovision.flexlm.m;
import com.macrovision.flexlm.n;
import com.quadalin.license.PlatformDetector;
import com.quadalin.license.model.LicenseException;
import com.quadalin.license.tools.PlatformTool;
import com.quadalin.license.tools.ToolUtils;
import com.quadalin.annotation.NotApi;
import com.quadalin.cameo.resources.CameoResources;
import com.quadalin.utils.CameoUtilities;
import com.quadalin.utils.HexStringCodec;
import com.quadalin.utils.exec.CommandlineImpl;
import com.quadalin.utils.exec.ProcessOutput;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.CheckForNull;

/**
 * Loads License objects from FlexLM license files and finds the host ids of this machine.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseLoader {

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseLoader() { }
    
    /**
     * isAllowedMac lowercases the id before looking it up, so entries must be stored in lowercase;
     * an id such as FFFFFFFF from either source is dropped.
     */
    private static final Collection<String> BLOCKED_MAC_ADDRESSES = new ArrayList<String>(
                                                                        Arrays.asList("ffffffff", "00000000000000e0"));

    /**
     * Extract information from the license.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static com.quadalin.license.model.License fromFlexLicense(m flexLicense) throws Exception {
        // Wrapping the object lets one conversion path serve any LicenseInfo implementation;
        // exceptions from reading or parsing propagate unchanged.
        return fromLicenseInfo(new FlexLicenseInfo(flexLicense));    
    }
    
    /**
     * Properties are parsed first, so text that fails to parse throws before any other getter is
     * called and before a License is created.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static com.quadalin.license.model.License fromLicenseInfo(LicenseInfo license) throws Exception {
        final Properties props = LicenseParser.parseProperties(license.getLicenseText());
        final com.quadalin.license.model.License newLicense = new com.quadalin.license.model.License(license.getFeatureName(), 
                license.getFeatureVersion(), license.getExpirationDate(), props, license.getDescription());
        return newLicense;
    }    

    /**
     * The reader is chosen by file name only: a name ending in .zip is opened as an archive,
     * anything else as one text file. Try-with-resources closes either reader even when parsing
     * throws. A directory is never a zip by isZipFile, so it reaches FileInputStream, which throws
     * an IOException.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static List<com.quadalin.license.model.License> loadLicenseFile(File file, n lp) throws IOException, 
                                                                                                              j,
                                                                                                              LicenseException {
        List<com.quadalin.license.model.License> result;
        if (isZipFile(file)) {
            try (ZipFile zf = new ZipFile(file)) {
                result = loadZipEntries(zf, lp);
            }
        } else {
            try (FileInputStream input = new FileInputStream(file)) {
                result = loadLicenseStream(input, lp);
            }
        }
        return result;
    }

    /**
     * Loads the licenses of every non-directory entry of a zip file.
     * @param zf
     * @param lp
     * @throws IOException 
     * @throws j 
     * @throws LicenseException 
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static List<com.quadalin.license.model.License> loadZipEntries(ZipFile zf, n lp) 
                                                        throws IOException, j, LicenseException {
        // Licenses from all entries are concatenated in the archive's entry order; a failure in
        // any entry throws and discards what was already collected.
        List<com.quadalin.license.model.License> result = new ArrayList<com.quadalin.license.model.License>();
        Enumeration<? extends ZipEntry> elements = zf.entries();
        while (elements.hasMoreElements()) {
            ZipEntry ze = elements.nextElement();
            if (!ze.isDirectory()) {
                List<com.quadalin.license.model.License> loadedLicenses = loadLicenseStream(zf.getInputStream(ze), lp);
                result.addAll(loadedLicenses);
            }
        }
        return result;
    }

    /**
     * The whole stream is read into one string before parsing; the stream is not closed here and
     * stays with the caller.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static List<com.quadalin.license.model.License> loadLicenseStream(InputStream input, n lp) 
                                                                 throws IOException, j, LicenseException {
        return parseLicenseText(CameoUtilities.toString(input, null), lp);
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static List<com.quadalin.license.model.License> parseLicenseText(String licenseString, n lp) 
                                                           throws j, LicenseException {
        // The text and the line.separator property (or "\n" when it is unset) go to
        // CameoUtilities.replaceNewLine. The variable holds the resulting text, which is then
        // wrapped between "{{{" and "}}}".
        final String lineSeparator = CameoUtilities.replaceNewLine(licenseString, 
                                                                   System.getProperty("line.separator", "\n"));
        com.macrovision.flexlm.licsource.c lic = new com.macrovision.flexlm.licsource.c(
                     "{{{"  + lineSeparator + "}}}", lp, null);

        List<com.quadalin.license.model.License> licenses = new ArrayList<com.quadalin.license.model.License>();

        // Any non-null result from n() rejects the whole text, including any valid entries it
        // holds.
        com.macrovision.flexlm.licsource.d[] servers = lic.n();
        if (servers != null) {
            throw new LicenseException("The key is not valid. Provide a key without a SERVER.");
        }

        // Both the key array and each feature array are walked from last index to first, so
        // licenses are added in reverse of the order returned; a null array at either level
        // contributes nothing.
        String[] keys = lic.c(lp.a());
        if (keys != null) {
            for (int j = keys.length - 1; j >= 0; j--) {
                m[] mFeature = lic.a(keys[j]);
                if (mFeature != null) {
                    for (int k = mFeature.length - 1; k >= 0; k--) {
                        // Any conversion failure aborts the whole parse. An InvalidKeyException
                        // becomes the localized NOT_COMPATIBLE_CIPHER_IMPLEMENTATION message, any
                        // other exception becomes LicenseException(100), and licenses already
                        // added are discarded.
                        try {
                            licenses.add(fromFlexLicense(mFeature[k]));
                        } catch (InvalidKeyException incompatibleCipherImplementationException) {
                            throw new LicenseException(CameoResources.getString(
                                    "NOT_COMPATIBLE_CIPHER_IMPLEMENTATION"));
                        } catch (Exception e) {
                            throw new LicenseException(100);
                        }
                    }
                }
            }
        }

        return licenses;
    }

    /**
     * True if the file is not a directory and its name ends with <code>.zip</code> (caseless compare).
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isZipFile(File file) {
        // Locale.ENGLISH keeps the lowercasing independent of the default locale, so KEY.ZIP also
        // matches.
        return !file.isDirectory() && file.getName().toLowerCase(Locale.ENGLISH).endsWith(".zip");
    }
    
    /**
     * The tool result is used only when it is non-empty. An empty list, an I/O failure or an
     * interruption falls through to the network interfaces. Exceptions are printed, not thrown, so
     * the caller gets an empty list when both sources fail.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static List<String> findLicenseIds(String unpackDir) {
        try {
            List<String> licenseIds = runLicenseTool(unpackDir);
            if (!licenseIds.isEmpty()) {
                return licenseIds;
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }

        try {
            return getMacAddresses();
        } catch (SocketException | UnknownHostException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * Runs the verified platform tool from the given directory and returns the ids it prints.
     * @throws IOException
     * @throws InterruptedException
     */
    private static List<String> runLicenseTool(String unpackDir) throws IOException, InterruptedException {
        // With no tool for this platform, a missing file or a checksum mismatch, the result is an
        // empty list, which makes findLicenseIds fall back.
        PlatformTool tool = forPlatform(new PlatformDetector());
        if (tool != null) {
            File macGetter = new File(unpackDir, ToolUtils.decode(tool.getEncodedName()));
            if (macGetter.exists()) {
                if (ToolUtils.verify(macGetter, tool.getChecksum())) {
                    if (!macGetter.canExecute()) {
                        try {
                            // Passing false for ownerOnly grants execute permission to every user.
                            // An exception is rethrown as IOException so that findLicenseIds falls
                            // back.
                            macGetter.setExecutable(true, false);
                        } catch (Exception e) { // NOPMD POSIX permissions
                            throw new IOException(e);
                        }
                    }
                    final String command = macGetter.getAbsolutePath();
                    final String param1 = ToolUtils.decode("69686d6a76716c61");
                    final String param2 = ToolUtils.decode("2860716d6077");
                    final String param3 = ToolUtils.decode("286b");

                    ProcessOutput out = new CommandlineImpl().execute(new String[]{command, param1, param2, param3});
                    // Only a zero exit with output is parsed; every other outcome reaches the
                    // empty list at the end.
                    if ((out.exit == 0) && (out.out != null)) {
                        // Tokens are split on single spaces, then cleaned and filtered. For
                        // example, A1B2 and ffffffff, each in double quotes, separated by a space
                        // and followed by CR LF, clean to A1B2 and ffffffff. The second is
                        // blocked, so the result is [A1B2].
                        String[] results = out.out.toString().split(" ");
                        if (results.length > 0) {
                            List<String> licenseIds = new ArrayList<String>();
                            for (String str : results) {
                                str = stripQuotes(str);
                                if (!str.isEmpty() && isAllowedMac(str)) {
                                    licenseIds.add(str);
                                }
                            }
                            return licenseIds;
                        }
                    }
                } else {
                    return Collections.emptyList();
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Skips virtual interfaces and interfaces with a null or empty hardware address. The rest are
     * hex-encoded with HexStringCodec and kept in enumeration order unless blocked.
     */
    private static List<String> getMacAddresses() throws SocketException, UnknownHostException {
        final List<String> licenseIds = new ArrayList<String>();
        for (final Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces(); nets.hasMoreElements();) {
            final NetworkInterface networkInterface = nets.nextElement();
            if (!networkInterface.isVirtual()) {
                final byte[] address = networkInterface.getHardwareAddress();
                if ((address != null) && (address.length > 0)) {
                    final String str = HexStringCodec.encode(address);
                    if (isAllowedMac(str)) {
                        licenseIds.add(str);
                    }
                }
            }
        }
        return licenseIds;
    }

    private static boolean isAllowedMac(String macAddress) {
        return !BLOCKED_MAC_ADDRESSES.contains(macAddress.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Removes every double quote, CR and LF anywhere in the token and then trims, so a token of
     * only quotes becomes empty and the caller skips it.
     */
    private static String stripQuotes(String str) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            if ((ch != '\"') && (ch != '\r') && (ch != '\n')) {
                sb.append(ch);
            }
        }
        return sb.toString().trim();
    }
    
    /**
     * Six platform predicates are tested in order, and the first match wins, so a detector
     * answering true to several gets the earliest tool. Returns null when none match. Each tool
     * pairs an encoded file name with the checksum that runLicenseTool verifies.
     */
    @CheckForNull
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static PlatformTool forPlatform(PlatformDetector platform) {
        // CHECKSTYLE:OFF
        PlatformTool tool = null;
        if (platform.isFirstPlatform()) {
            tool = new PlatformTool("696870716c692b607d60", 
                                    "633d343360353134663c3d3d3c606363363d6133366333673434343263346332");
        } else if (platform.isSecondPlatform()) {
            tool = new PlatformTool("696870716c695a686466", 
                                    "673c3c6663346035353037343c36633037613061336167373666343c33353031");
        } else if (platform.isThirdPlatform()) {
            tool = new PlatformTool("696870716c695a696b7d", 
                                    "3c6331336634366737356166373c3c37633231303d3066633061666037316636");
        } else if (platform.isFourthPlatform()) {
            tool = new PlatformTool("696870716c695a76706b", 
                                    "33323437edce4fe37ec314ba4e9f04727c9856e167ae40110507edd2740fb3a9");
        } else if (platform.isFifthPlatform()) {
            tool = new PlatformTool("696870716c695a646c7d", 
                                    "6337bb69424e979a1e259b236face1dda2881d8973af72c5ca48543914873d95");
        } else if (platform.isSixthPlatform()){
            tool = new PlatformTool("696870716c695a6d75", 
                                    "303737666460636760366030356664306134603560376364603d353767666461");
        }
        // CHECKSTYLE:ON
        return tool;
    }
}
