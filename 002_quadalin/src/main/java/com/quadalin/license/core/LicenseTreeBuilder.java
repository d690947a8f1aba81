/*
 * Turns flat dotted property keys into a LicenseNode tree under one root. build sorts the keys so
 * that keys sharing a prefix sit next to each other. addNodes then walks them once with a shared
 * index, recursing for each nested group and returning where that group ends. The root is created
 * with the instance and filled on every build call, so a second call adds to the same tree.
 */
package com.quadalin.license.core;

import com.quadalin.license.model.LicenseAttribute;
import com.quadalin.license.model.LicenseNode;
import com.quadalin.annotation.NotApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Builds a {@link LicenseNode} structure out of the properties of the license.
 * Keys with more than two dot-separated parts become nested nodes, the others become attributes.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseTreeBuilder {
    
    private LicenseTreeBuilder() { }

    private LicenseNode root = new LicenseNode("root", true);
    
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseNode build(final String licenseText) throws Exception {
        Properties props = LicenseParser.parseProperties(licenseText)                ;
        return build(props);
    }
    
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseNode build(final Properties props) {
        List<String> propKeys = sortedKeys(props);
        addNodes(propKeys, "", 0, props, root);
        return root;
    }    
    /**
     * Consumes keys from lastProcessed while they start with intermediatePath and returns the
     * first index it did not consume. Traced on the sorted keys f.1.name, f.1.size and top:
     * f.1.name has three parts, so node f is added with path f.1. The recursion adds attributes
     * name and size, stops at top and returns 2. The root then adds attribute top.
     */
    private int addNodes(final List<String> propKeys, 
                         final String intermediatePath, 
                         final int lastProcessed, 
                         final Properties props, 
                         LicenseNode activeNode) {
        int returnValue = lastProcessed;
        final int propNr = propKeys.size(); 
        while (returnValue < propNr) {
            String currentKey = propKeys.get(returnValue);
            if (currentKey.startsWith(intermediatePath)) {
                String relativeKey = currentKey.substring(intermediatePath.length());
                String[] relativeKeySplitted = relativeKey.split("\\.");
                if (isLeaf(relativeKeySplitted)) {
                    // The attribute is named by the first part of the relative key only and takes
                    // the value of the full key.
                    LicenseAttribute newAttribute = new LicenseAttribute(relativeKeySplitted[0], 
                                                                         props.getProperty(currentKey), 
                                                                         true);
                    activeNode.add(newAttribute);
                    ++returnValue;
                } else {
                    LicenseNode newNode = new LicenseNode(relativeKeySplitted[0], true);
                    // The path keeps the first two parts, so f.1.x and f.2.x end up in two
                    // separate nodes, both named f.
                    final String newIntermediatePath = intermediatePath + relativeKeySplitted[0] + "." 
                                                       + relativeKeySplitted[1] + "."; 
                    activeNode.add(newNode);
                    returnValue = addNodes(propKeys, newIntermediatePath, returnValue, props, newNode);
                }
            } else {
                break;
            }
        }
        return returnValue;
    }

    private boolean isLeaf(final String[] relativeParts) {
        return relativeParts == null || relativeParts.length <= 2;
    }    
    
    private List<String> sortedKeys(final Properties props) {
        List<String> propKeys = new ArrayList<String>();
        for (Iterator<Object> iterator = props.keySet().iterator(); iterator.hasNext();) {
            // Each key is cast to String, so a non-String key fails with ClassCastException;
            // sorting uses natural String order.
            String keyString = (String) iterator.next();
            propKeys.add(keyString);
        }
        Collections.sort(propKeys);
        return propKeys;
    }

    /**
     * Package-private entry point. The marker is ignored and may be null, which is what
     * LicenseParser passes.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LicenseTreeBuilder(LicenseMarker marker) {
        this();
    }

}
