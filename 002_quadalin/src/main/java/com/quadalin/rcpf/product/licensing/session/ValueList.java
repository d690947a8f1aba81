/*
 * Pairs one head value with a list of further items; the head is fixed, while add appends to the
 * list.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

import java.util.ArrayList;
import java.util.List;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ValueList<E> {

    private final E value;
    private final List<E> items;

    /**
     * The list is stored as given, so the caller and this object share it, and add fails if that
     * list does not support adding.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ValueList(E value, List<E> items) {
        this.value = value;
        this.items = items;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ValueList(E value) {
        // Starts from a fresh empty ArrayList, so add always works for instances made this way.
        this(value, new ArrayList());
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public E getValue() {
        return this.value;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public List<E> getItems() {
        return this.items;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void add(E item) {
        this.items.add(item);
    }
}
