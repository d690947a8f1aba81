/*
 * Mirrors a large native license record so that JNA can copy it from a native address through the
 * inherited read(Pointer). Field types map one to one onto native slots. Byte arrays are inline
 * buffers copied byte for byte, and Pointer fields keep raw addresses that are never followed.
 * String fields are pointer-sized slots whose text is copied into Java strings. The declaration
 * order and getFieldOrder must stay in step with the native definition, because JNA derives every
 * offset, including alignment padding, from them.
 */
package com.quadalin.license.flexlm;

import com.quadalin.annotation.InternalApi;
import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.List;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class InternalLicenseData extends ReadableStructure
{
    /**
     * A 2-byte short at offset 0. Byte arrays need no alignment, so the feature buffer that
     * follows starts directly at offset 2.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short type;

    /**
     * feature name
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] feature = new byte[531];

    /**
     * Worked offsets so far: feature fills 2 to 533, version 533 to 544, daemon 544 to 555, date
     * 555 to 567 and startdate 567 to 579.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] version = new byte[11];

    /**
     * daemon name
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] daemon = new byte[11];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] date = new byte[12];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] startdate = new byte[12];

    /**
     * A 4-byte int, so JNA inserts one byte of padding. Offset 579 rounds up to 580, and users
     * ends at 584.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int users;

    /**
     * Runs from 584 to 605. The server pointer then starts at 608 whether pointers take 4 or 8
     * bytes, because 605 rounds up to 608 under either alignment.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] code = new byte[21];

    /**
     * Holds a raw native address of pointer width. Reading copies the address but never what it
     * points to.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer server;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lf;

    /**
     * A String field occupies a native char pointer slot. On read, JNA copies the text at that
     * address into a Java String, or leaves null when the pointer is null.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_vendor_def;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer idptr;

    /**
     * Another inline buffer, not a pointer. Its 11 bytes are copied as raw bytes, and turning them
     * into text is up to the caller.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] fromversion = new byte[11];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int reg1;

    /**
     * options present
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short lc_got_options;

    /**
     * Follows the 2-byte lc_got_options, so two padding bytes come before this int.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_linger;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_dup_group;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_overdraft;

    /**
     * key for checksum
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_cksum;

    /**
     * A one-byte field followed by the int lc_type_mask, so three padding bytes separate them.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte lc_options_mask;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_type_mask;

    /**
     * Same pattern as lc_options_mask: three padding bytes follow before the int lc_suite_dup.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte lc_from_server;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_suite_dup;

    /**
     * vendor string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_vendor_info;

    /**
     * distributor string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_dist_info;

    /**
     * user name string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_user_info;

    /**
     * asset string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_asset_info;

    /**
     * issuer string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_issuer;

    /**
     * notice string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_notice;

    /**
     * list of platforms
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer lc_platforms;

    /**
     * list of vm platforms
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer lc_vm_platforms;

    /**
     * Like lc_platforms and lc_vm_platforms, only the address is copied, and no list is walked
     * here.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer lc_timezones;

    /**
     * prereq string in ASCII form
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_prereq;

    /**
     * sublic string in ASCII form
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_sublic;

    /**
     * dist_constraint string in ASCII form
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_dist_constraint;

    /**
     * serial number string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_serial;

    /**
     * Pointer-sized like the other String fields. Its text is copied on read only when the pointer
     * is non-null.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_issued;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_user_based;

    /**
     * A short placed between two ints, so two padding bytes follow it before lc_host_based.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public short lc_minimum;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_host_based;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_max_borrow_hours;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer lc_supersede_list;

    /**
     * A single byte followed by a pointer-sized String slot. JNA pads up to the pointer alignment,
     * which is 3 or 7 bytes depending on pointer width.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte lc_sort;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_w_binary;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_w_argv0;

    /**
     * A 17-byte inline buffer. The int lc_w_queue after it needs 4-byte alignment, so padding
     * fills the gap up to the next multiple of 4.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] php_next_conf_pos = new byte[17];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_w_queue;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_w_termsig;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_w_loss;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int lc_future_minor;

    /**
     * A single byte followed by the components pointer, so padding up to pointer alignment comes
     * after it.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte package_mask;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer components;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer parent_feat;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer parent_pkg;

    /**
     * conf_state, conf_featdata, decimal_fmt and borrow_flags are four consecutive bytes that
     * start right after a pointer. They fill exactly four bytes, so file_order follows without
     * padding.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte conf_state;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte conf_featdata;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte decimal_fmt;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte borrow_flags;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int file_order;

    /**
     * sorting string
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String sort_str;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String date_sort_str;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer lc_keylist;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String lc_sign;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int strength_override;

    /**
     * A 30-byte inline buffer followed by the floatid pointer. Padding rounds the offset up to
     * pointer alignment before that field.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public byte[] hash = new byte[30];

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer floatid;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int upgrade_count;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int upgrade_remaining;

    /**
     * next and prev keep only raw addresses. To visit a neighbouring record, a caller builds
     * another instance and passes the address to read(Pointer).
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer next;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer prev;

    /**
     * The last field. JNA rounds the total structure size up to the largest member alignment, so
     * trailing padding may follow it.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Pointer pPrivData;

    /**
     * An instance built here holds zeroed fields until read(Pointer) rebinds it to native memory
     * and copies the record in.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public InternalLicenseData() { }

    @Override
    protected List getFieldOrder()
    {
        // Holds one entry per public field, in the same order as the declarations. JNA rejects a
        // list that does not match the public fields, so any added or removed field must be
        // changed here too.
        return Arrays.asList(new String[]{"type", "feature", "version", "daemon", "date", "startdate", "users",
                "code", "server", "lf", "lc_vendor_def", "idptr", "fromversion", "reg1", "lc_got_options", "lc_linger",
                "lc_dup_group", "lc_overdraft", "lc_cksum", "lc_options_mask", "lc_type_mask", "lc_from_server",
                "lc_suite_dup", "lc_vendor_info", "lc_dist_info", "lc_user_info", "lc_asset_info", "lc_issuer",
                "lc_notice", "lc_platforms", "lc_vm_platforms", "lc_timezones", "lc_prereq", "lc_sublic",
                "lc_dist_constraint", "lc_serial", "lc_issued", "lc_user_based", "lc_minimum", "lc_host_based",
                "lc_max_borrow_hours", "lc_supersede_list", "lc_sort", "lc_w_binary", "lc_w_argv0",
                "php_next_conf_pos", "lc_w_queue", "lc_w_termsig", "lc_w_loss", "lc_future_minor", "package_mask",
                "components", "parent_feat", "parent_pkg", "conf_state", "conf_featdata", "decimal_fmt", "borrow_flags",
                "file_order", "sort_str", "date_sort_str", "lc_keylist", "lc_sign", "strength_override", "hash",
                "floatid", "upgrade_count", "upgrade_remaining", "next", "prev", "pPrivData"});
    }
}
