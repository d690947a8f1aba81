/*
 * Orders reflection Field objects by their names using String.compareTo, so the order is
 * lexicographic and case-sensitive; two fields with the same name from different classes compare
 * as equal.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;

import java.lang.reflect.Field;
import java.util.Comparator;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
final class FieldNameComparator implements Comparator<Field> {

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    FieldNameComparator() {
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Override
    public int compare(final Field f1, final Field f2) {
        return f1.getName().compareTo(f2.getName());
    }
}
