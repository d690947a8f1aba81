/*
 * Decides which license types satisfy a required type, using a table built once in the static
 * initializer, and builds label text for license types. diffSelection compares a user's newly
 * selected license entries with the licenses currently held. Caller-supplied matchers split both
 * sides into matched and unmatched sets, and the unmatched entries become readable lines
 * describing what would be replaced. Because the matchers and converters are passed in, the same
 * logic serves any entry type.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.resources.LicenseResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseCompatibility
{
    /**
     * Maps each required license type to every actual type accepted for it. The relation is not
     * symmetric: after the static block, "Academic Seat" accepts "Seat", but "Seat" accepts only
     * itself.
     */
    private static final Map<String, Collection<String>> COMPATIBILITY_MAP = new HashMap<
            String, Collection<String>>();

    static
    {
        // Each single-member group makes a type accept only itself; for example, "Seat" maps to
        // {"Seat"}.
        addCompatibilityGroup("Seat");
        addCompatibilityGroup("Mobile");
        addCompatibilityGroup("Floating");

        // Academic Seat and Academic Site are compatible with each other
        addCompatibilityGroup("Academic Seat", "Academic Site");
        // These calls add to the sets created by the group above, so "Academic Seat" ends up
        // accepting "Academic Seat", "Academic Site" and "Seat".
        addCompatibility("Academic Seat", Collections.singletonList("Seat"));
        addCompatibility("Academic Site", Collections.singletonList("Seat"));
        addCompatibility("Academic Floating", Arrays.asList("Academic Floating", "Floating"));
        addCompatibility("Student Seat", Arrays.asList("Student Seat", "Seat"));
        addCompatibility("Student Floating", Arrays.asList("Student Floating", "Floating"));
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseCompatibility()
    {
        super();
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isCompatibleWith(final String licenseType, final LicenseState licenseData)
    {
        // When any type is accepted, the table lookup is skipped and the license's own type is
        // never consulted.
        return licenseData.isAnyTypeAccepted() || LicenseCompatibility.isCompatibleEdition(licenseType, licenseData.getLicenseType());
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isCompatibleEdition(final String requiredType, final String actualType)
    {
        // A null actual type counts as compatible with every requirement, including a required
        // type that is missing from the table.
        if (null == actualType)
        {
            // no license type to compare
            return true;
        }

        final Collection<String> allowedValues = LicenseCompatibility.COMPATIBILITY_MAP.get(requiredType);
        // A required type missing from the table is never satisfied, so ("Site", "Seat") gives
        // false, while ("Academic Seat", "Seat") gives true.
        return (null != allowedValues) && allowedValues.contains(actualType);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static String getQualifiedName(final LicenseState ls)
    {
        return LicenseCompatibility.qualify(ls.getName(), ls.getLicenseType());
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static String qualify(final String type, final String qualification)
    {
        // Puts the qualification first, so qualify("Editor", "Floating") gives "Floating Editor".
        // A null qualification becomes the text "null" through string concatenation.
        return qualification + " " + type;
    }

    /**
     * Diffs user's selection with the active licenses.
     * 
     * @param checkcurrent
     *            whether to include currently active licenses in the
     *            comparison
     * @param active
     *            context to pass on to various matchers
     * @param currentLicenses
     *            list of user's current licenses
     * @param isActiveVersion
     *            associates a list of license entries with a context
     * @param newEntries
     *            list of licenses the user has selected
     * @param isVersionPresent
     *            associates a list of licenses with a context
     * @param converter
     *            determines a string representation of a license version
     * @return diff result
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static <A, P> LicenseResult<P> diffSelection(boolean checkcurrent, A active, @CheckForNull Collection<LicenseState> currentLicenses,
                                                        LicenseMatcher<A, LicenseState> isActiveVersion,
                                                        Collection<P> newEntries,
                                                        LicenseMatcher<A, P> isVersionPresent,
                                                        LicenseConverter<P> converter)
    {

        // Starts empty, so when current licenses are not checked or are null, nothing is reported
        // as currently used and the matched-current result is empty.
        Partition<LicenseState> licensePartition = new Partition<LicenseState>(Collections.emptyList(), Collections.emptyList());
        final Partition<P> newPartition = partition(active, newEntries, isVersionPresent);

        if (checkcurrent && (currentLicenses != null))
        {
            // Release candidates are dropped before partitioning, so they never appear as matched
            // or as replaced.
            Collection<LicenseState> currentWithoutRC = currentLicenses.stream().filter(l -> !l.isReleaseCandidate()).collect(Collectors.toList());
            licensePartition = partition(active, currentWithoutRC, isActiveVersion);
        }

        LicenseConverter<LicenseState> existingConverter = new LicenseConverter2();

        // Keyed by version so that a matched selection of the same version cancels the current
        // license below. When two unmatched current licenses share a version, only the later one
        // is kept.
        Map<Object, LicenseState> toAdd = new HashMap<Object, LicenseState>();
        for (LicenseState r : licensePartition.getUnmatched())
        {
            toAdd.put(existingConverter.toVersion(r), r);
        }

        // Only matched new entries cancel current ones; unmatched new entries are listed
        // separately below.
        for (P n : newPartition.getMatched())
        {
            toAdd.remove(converter.toVersion(n));
        }

        // What remains are current licenses that are not active for the context and whose version
        // no matched selection shares. They are iterated in HashMap order, which is unspecified.
        Collection<LicenseState> licenseStates = toAdd.values();
        List<String> allReplaced = new ArrayList<String>();
        for (LicenseState r : licenseStates)
        {
            allReplaced.add(existingConverter.toLabel(r) + " (" + LicenseResources.getString("CURRENTLY_USED") + ")");
        }

        // Unmatched selections are listed after all current ones, each tagged with the
        // JUST_SELECTED resource text.
        Collection<P> addedNew = newPartition.getUnmatched();
        for (P p : addedNew)
        {
            String newEntryStr = converter.toLabel(p) + " (" + LicenseResources.getString("JUST_SELECTED") + ")";
            allReplaced.add(newEntryStr);
        }

        // The label list mixes both sources, while the first two arguments are the matched sets
        // from each partition.
        return new LicenseResult<P>(licensePartition.getMatched(), newPartition.getMatched(), allReplaced);
    }

    /**
     * Both results are HashSets, so duplicates in the input collapse, order is lost and the
     * entries' equality decides membership. An empty input yields two empty sets.
     */
    private static <A, P> Partition<P> partition(A context, Collection<P> licenses,
                                                 LicenseMatcher<A, P> isLicensePresentForContext)
    {

        final Set<P> matched = licenses.stream().filter(l -> isLicensePresentForContext.test(context, l)).collect(Collectors.toSet());
        final Set<P> remaining = new HashSet<>(licenses);
        remaining.removeAll(matched);

        return new Partition<P>(matched, remaining);
    }

    private static void addCompatibility(final String licenseType, final Collection<String> compatibleTypes)
    {
        // computeIfAbsent creates the set on first use, so repeated calls for one type merge their
        // values rather than replace them.
        Collection<String> list = LicenseCompatibility.COMPATIBILITY_MAP.computeIfAbsent(licenseType, k -> new HashSet<>());
        list.addAll(compatibleTypes);
    }

    private static void addCompatibilityGroup(final String... qualifications)
    {
        // Every member becomes compatible with every member, itself included, so ("A", "B") yields
        // A to {A, B} and B to {A, B}.
        Collection<String> all = new ArrayList<String>(Arrays.asList(qualifications));
        for (String qual : all)
        {
            addCompatibility(qual, all);
        }
    }
}
