/*
 * Reads the license agreement text from license.txt in the install directory. Returns an empty
 * string when the file is absent.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.Loggers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

@NotApi
@Deprecated
public class LicenseAgreementReader {

  private static final String LICENSE_FILE_NAME = "license.txt";

  @NotApi
  @Deprecated
  public static String readLicenseText(String installHome) {
    // Plain concatenation, so installHome must end with a separator; for example, "/opt/app/"
    // gives "/opt/app/license.txt".
    String filepath = installHome + LICENSE_FILE_NAME;
    String licenseText = "";
    File licenseFile = new File(filepath);
    if (licenseFile.exists()) {
      try (FileReader fileReader = new FileReader(licenseFile);
           BufferedReader bufferReader = new BufferedReader(fileReader)) {
        String line = "";
        // The loop starts with an empty line, so a file with lines a and b yields separator,
        // separator, a, separator, b. If reading fails, the error is logged and the text appended
        // so far is returned.
        while (line != null) {
          licenseText += System.getProperty("line.separator") + line;
          line = bufferReader.readLine();
        }
      } catch (Exception e) {
        Loggers.getLicenseLogger().error(e.getMessage(), e);
      }
    } else {
      Loggers.getLicenseLogger().error("The license agreement file should be provided.");
    }
    return licenseText;
  }
}
